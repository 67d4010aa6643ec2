/*
 * Checks a product authorization with a parameterless GET request and routes the request's
 * lifecycle to overridable hooks. check_Z_Valid sends a JsonRequest that parses the reply into
 * ValidCheckResult. Its listener passes a parsed result to onData, a failure to failure, and the
 * end of the request to dataEnd. The loading indicator is shown and hidden only when isShowLoading
 * is true. All three hooks are empty here, so a subclass overrides them to act on the answer.
 */
package com.quanorio.tougu.module.zhinengxuangu.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.zhinengxuangu.jsonbean.ValidCheckResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

public class ValidCheckPresenter extends IBasePresenter {
    public ValidCheckPresenter(BaseViewImpl view) {
        super(view);
    }

    /**
     * The URL is fixed and takes no arguments, so the caller's only choice is whether the loading
     * indicator appears.
     */
    public void check_Z_Valid(final boolean isShowLoading) {
        String url = "http://api.advisor-app.example/wireless/smartStock/product/checkLeanOperationAuth";
        // 0 = GET
        send(new JsonRequest<ValidCheckResult>(Request.GET, url, null, new RequestHandlerListener<ValidCheckResult>(getContext()) {

            @Override
            public void onSuccess(String url, ValidCheckResult result) {
                ValidCheckPresenter.this.onData(result);
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                if (isShowLoading) {
                    ValidCheckPresenter.this.showLoading(request);
                }
            }

            @Override
            public void onFailure(String url, int errorNo, String strMsg, Object rawData) {
                super.onFailure(url, errorNo, strMsg, rawData);
                // The listener's base failure handling runs first, and the failure hook is called
                // after it.
                ValidCheckPresenter.this.failure();
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                // dataEnd is called before hideLoading, so an override still runs while the
                // indicator is visible when isShowLoading is true.
                ValidCheckPresenter.this.dataEnd();
                if (isShowLoading) {
                    ValidCheckPresenter.this.hideLoading(request);
                }
            }
        }, ValidCheckResult.class, true));
    }

    public void dataEnd() {

    }

    public void onData(ValidCheckResult result) {

    }

    public void failure() {

    }
}
