package com.quanorio.tougu.module.marketquotation.responsebean;

import java.util.List;

public class SimilarStockResponse {
    public static class SimilarkDataListBean {
    }
}
