/*
 * Fetches treemap data over HTTP and passes each stage of the request to hook methods. getData
 * builds a GET URL from the category, days and sector code and sends a JsonRequest that is parsed
 * into StockSector. Its listener then calls onGetDataStart, onGetData or onGetDataFailure, and
 * finally onGetDataEnd. It shows and hides the loading indicator around the request only when
 * isShowLoading is true.
 */
package com.quanorio.tougu.module.marketquotation.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.marketquotation.jsonbean.StockSector;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

public class TreeMapPresenter extends IBasePresenter {
    public TreeMapPresenter(BaseViewImpl view) {
        super(view);
    }

    public void getData(boolean isShowLoading, int days, int category, String platCode) {
        /**
         * category 1：查询大盘云图的板块摘要信息
         * category 2：查询板块成份股列表
         */
        String url = "";
        // Category 1 needs only days, while category 2 also puts platCode into the query. Any
        // other value leaves url empty, and the request is still sent.
        if (category == 1) {
            url = String.format("https://api.example/zxhq/sapi/plat/query_simple_info?day=%d", days);// 大盘
        } else if (category == 2) {
            url = String.format("https://api.example/zxhq/sapi/plat/query_stock_list?day=%d&plat_code=%s", days, platCode); // 板块详情
        }
        send(new JsonRequest<>(Request.GET, url, new RequestHandlerListener<StockSector>(getContext()) {
            @Override
            public void onSuccess(String tag, StockSector object) {
                TreeMapPresenter.this.onGetData(object);
            }

            @Override
            public void onStart(Request request) {
                TreeMapPresenter.this.onGetDataStart();
                if (isShowLoading) {
                    TreeMapPresenter.this.showLoading(request);
                }
            }

            @Override
            public void onFailure(String tag, int errorType, String errorDesc, Object errorObject) {
                // The base failure handling runs first, then the hook, then a toast with the
                // server's error text.
                super.onFailure(tag, errorType, errorDesc, errorObject);
                TreeMapPresenter.this.onGetDataFailure();
                TreeMapPresenter.this.showToast(errorDesc);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                if (isShowLoading) {
                    TreeMapPresenter.this.hideLoading(request);
                }
                TreeMapPresenter.this.onGetDataEnd();
            }
        }, StockSector.class));
    }

    /**
     * This hook and the three below it are empty, so a subclass has to override them to act on the
     * results.
     */
    public void onGetData(StockSector object) {
    }

    public void onGetDataFailure() {
    }

    public void onGetDataStart() {
    }

    public void onGetDataEnd() {
    }
}
