/*
 * Fetches tag data for one stock with a POST whose filter is written into the URL, then passes the
 * parsed StockTagResult to onGetTag, which is empty here. A dialog is shown and hidden around the
 * call when isShowLoading is true, and a failure toasts the raw response body.
 */
package com.quanorio.tougu.module.quotation.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.quotation.jsonbean.StockTagResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

public class StockTagPresenter extends IBasePresenter {


    public StockTagPresenter(BaseViewImpl baseView) {
        super(baseView);
    }


    /**
     * 获取个股类型
     */
    public void getData(String mCode, final boolean isShowLoading) {
        // method 1: POST
        JsonRequest<StockTagResult> request = new JsonRequest<>(Request.POST, String.format("http://tags.example/base/ITG_STK_TAG/full=2&filter-STOCKCODE-str=%s", mCode), new RequestHandlerListener<StockTagResult>(getContext()) {

            @Override
            public void onSuccess(String tag, StockTagResult stockTagResult) {
                onGetTag(stockTagResult);
            }

            @Override
            public void onStart(Request param) {
                super.onStart(param);
                if (isShowLoading) {
                    showDialog(param);
                }
            }

            @Override
            public void onFailure(String tag, int statusCode, String responseBody, Object error) {
                super.onFailure(tag, statusCode, responseBody, error);
                // Shown after base handling, whatever responseBody contains, including null.
                showToast(responseBody);
            }

            @Override
            public void onEnd(Request param) {
                super.onEnd(param);
                if (isShowLoading) {
                    hideDialog(param);
                }
            }
        }, StockTagResult.class);

        // The request's URL already embeds mCode through String.format, without encoding, and no
        // params map is passed even though it is a POST.
        send(request);
    }

    public void onGetTag(StockTagResult stockTagResult) {

    }
}
