package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

/**
 * Result type of IConceptPresenter's concept news request; no caller reads its content yet.
 * StockListBean is the element type of ConceptDetailResult's stock lists.
 */
public class ConceptNewListResult extends BaseResultWeb {

    public static class DataBean {

        public static class StockListBean {
        }
    }
}
