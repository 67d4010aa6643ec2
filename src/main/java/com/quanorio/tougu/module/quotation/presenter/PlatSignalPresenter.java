/*
 * Fetches signal data for one plate with a GET to Urls.PLAT_SIGNAL and passes the parsed result to
 * onData, which is empty here. The request carries the plate code plus fixed type and day values,
 * and a failure shows the raw response body as a toast.
 */
package com.quanorio.tougu.module.quotation.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.quotation.Urls;
import com.quanorio.tougu.module.quotation.jsonbean.PlatZSSignalResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

import java.util.HashMap;

public class PlatSignalPresenter extends IBasePresenter {
    public PlatSignalPresenter(BaseViewImpl baseView) {
        super(baseView);
    }


    /**
     * 智能指数策略
     */
    public void getData(String platCode, final boolean isShowLoading) {
        HashMap<String, String> params = new HashMap<>();
        params.put("plat-code", platCode);
        // type and day are fixed at "1" and "3"; only plat-code varies from call to call.
        params.put("type", "1");
        params.put("day", "3");
        // method 0: GET
        JsonRequest<PlatZSSignalResult> request = new JsonRequest<>(Request.GET, Urls.PLAT_SIGNAL, params, new RequestHandlerListener<PlatZSSignalResult>(getContext()) {

            @Override
            public void onSuccess(String tag, PlatZSSignalResult resultBean) {
                onData(resultBean);
            }

            @Override
            public void onStart(Request param) {
                super.onStart(param);
                // Without braces, the if governs only the showDialog call below it.
                if (isShowLoading)
                    showDialog(param);

            }

            @Override
            public void onFailure(String tag, int statusCode, String responseBody, Object error) {
                super.onFailure(tag, statusCode, responseBody, error);
                // responseBody is shown as-is after base handling, with no fallback text if it is
                // null or empty.
                showToast(responseBody);
            }

            @Override
            public void onEnd(Request param) {
                super.onEnd(param);
                if (isShowLoading)
                    hideDialog(param);
            }
        }, PlatZSSignalResult.class);
        send(request);
    }

    public void onData(PlatZSSignalResult resultBean) {

    }
}
