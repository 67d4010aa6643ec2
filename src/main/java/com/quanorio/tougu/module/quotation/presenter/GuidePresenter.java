/*
 * Requests two per-stock analyses, each by a GET to a fixed address whose path ends with the stock
 * code and the market. getQSYP and getJYCZ follow the same pattern. The listener optionally shows
 * a dialog on start and hides it on end, then passes the parsed result to onGetQSYP or onGetJYCZ,
 * both of which are empty here. Failures get only the base listener handling.
 */
package com.quanorio.tougu.module.quotation.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.quotation.jsonbean.GuideJYCZResult;
import com.quanorio.tougu.module.quotation.jsonbean.GuideQSYPResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

public class GuidePresenter extends IBasePresenter {
    public GuidePresenter(BaseViewImpl baseView) {
        super(baseView);
    }


    /**
     * 个股-->“走势研判”
     */
    public void getQSYP(String stockCode, String market, final boolean isShowLoading) {
        // String.format fills the last two path segments in order, without URL-encoding; for
        // example, stockCode 600621 and market SH produce a path ending in /600621/SH.
        String url = String.format("http://mobile.example/wireless/smartStock/singleStock/trendAnalysisNew/%s/%s", stockCode, market);
        // method 0: GET
        JsonRequest<GuideQSYPResult> request = new JsonRequest<>(Request.GET, url, new RequestHandlerListener<GuideQSYPResult>(getContext()) {

            @Override
            public void onSuccess(String tag, GuideQSYPResult qsypResult) {
                // Passed on without a null check.
                onGetQSYP(qsypResult);
            }

            @Override
            public void onStart(Request param) {
                super.onStart(param);
                // The same final isShowLoading gates both showDialog here and hideDialog in onEnd,
                // which keeps the two calls paired.
                if (isShowLoading) {
                    showDialog(param);
                }
            }

            @Override
            public void onFailure(String tag, int statusCode, String responseBody, Object error) {
                super.onFailure(tag, statusCode, responseBody, error);
            }

            @Override
            public void onEnd(Request param) {
                super.onEnd(param);
                if (isShowLoading) {
                    hideDialog(param);
                }

            }
        }, GuideQSYPResult.class);
        send(request);
    }

    public void onGetQSYP(GuideQSYPResult qsypResult) {

    }


    /**
     * Same flow as getQSYP, with a different path segment and the result class GuideJYCZResult.
     */
    public void getJYCZ(String stockCode, String market, final boolean isShowLoading) {
        String url = String.format("http://mobile.example/wireless/smartStock/singleStock/leanOperation/%s/%s", stockCode, market);
        // method 0: GET
        JsonRequest<GuideJYCZResult> request = new JsonRequest<>(Request.GET, url, new RequestHandlerListener<GuideJYCZResult>(getContext()) {

            @Override
            public void onSuccess(String tag, GuideJYCZResult result) {
                onGetJYCZ(result);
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
                // No hook is called on failure, so callers learn of errors only through the base
                // listener.
                super.onFailure(tag, statusCode, responseBody, error);
            }

            @Override
            public void onEnd(Request param) {
                super.onEnd(param);
                if (isShowLoading) {
                    hideDialog(param);
                }

            }
        }, GuideJYCZResult.class);
        send(request);
    }

    /**
     * Empty here; a subclass that overrides it receives the parsed GuideJYCZResult.
     */
    public void onGetJYCZ(GuideJYCZResult result) {

    }
}
