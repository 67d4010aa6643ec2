/*
 * Fetches index-analysis data for a given code with a GET request and hands each stage of that
 * request to overridable hooks. getData builds the URL and sends a JsonRequest that parses the
 * reply into IndexAnalyseResult. Its listener forwards a parsed result to onData together with the
 * requested code, a failure to failure, and the end of the request to dataEnd. The loading
 * indicator is shown at start and hidden at end only when isShowLoading is true. The three hooks
 * are empty here, so a subclass overrides them to receive the outcome.
 */
package com.quanorio.tougu.module.zhinengxuangu.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.zhinengxuangu.jsonbean.IndexAnalyseResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

public class IndexAnalysePresenter extends IBasePresenter {
    public IndexAnalysePresenter(BaseViewImpl view) {
        super(view);
    }

    public void getData(final String code, final boolean isShowLoading) {
        // The code is inserted verbatim through %s, so getData("000001", true) requests
        // ...home?code=000001, and a null code puts the text null into the query.
        String url = String.format("http://api.advisor-app.example/wireless/smartStock/hermograph/home?code=%s", code);
        // 0 = GET
        send(new JsonRequest<IndexAnalyseResult>(Request.GET, url, null, new RequestHandlerListener<IndexAnalyseResult>(getContext()) {
            @Override
            public void onSuccess(String url, IndexAnalyseResult result) {
                // Passes the code captured from getData rather than anything read from the
                // response, so an override of onData can tell which request this result answers.
                IndexAnalysePresenter.this.onData(code, result);
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                if (isShowLoading) {
                    IndexAnalysePresenter.this.showLoading(request);
                }
            }

            @Override
            public void onFailure(String url, int errorNo, String strMsg, Object rawData) {
                super.onFailure(url, errorNo, strMsg, rawData);
                IndexAnalysePresenter.this.failure();
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                // dataEnd runs before hideLoading, so when isShowLoading is true an override of
                // dataEnd still runs while the indicator is showing.
                IndexAnalysePresenter.this.dataEnd();
                if (isShowLoading) {
                    IndexAnalysePresenter.this.hideLoading(request);
                }
            }
        }, IndexAnalyseResult.class));
    }

    public void dataEnd() {

    }

    public void onData(String code, IndexAnalyseResult result) {

    }

    public void failure() {

    }
}
