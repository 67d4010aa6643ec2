/*
 * Loads a saved group setting with a GET and saves unselected codes with a POST, both against
 * fixed endpoints. Each method sends one request whose listener forwards the outcome to an empty
 * hook. getDxjlSetData reports to OnDxjlSetSuccess or OnSetDxjlSetFail, and getDxjlSelectedData
 * reports to OnDxjlSelectedSuccess or OnSetDxjlSelectedFail. Neither shows a loading indicator,
 * and the presenter keeps no state between calls.
 */
package com.quanorio.tougu.module.quotation.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.quotation.jsonbean.DxjlResultBean;
import com.quanorio.tougu.module.quotation.jsonbean.DxjlSetBean;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

public class DxjlSetPresenter extends IBasePresenter {

    public DxjlSetPresenter(BaseViewImpl baseView) {
        super(baseView);
    }


    public void getDxjlSetData() {
        String url = "https://quotes.example/stock-quotes/sapi/short-term/query-my-short-term-group";
        // method 0: GET
        final JsonRequest<DxjlSetBean> request = new JsonRequest<>(Request.GET, url,
                new RequestHandlerListener<DxjlSetBean>(getContext()) {

                    @Override
                    public void onSuccess(String s, DxjlSetBean dxjlSetBean) {
                        // The parsed bean is forwarded without a null check, so the hook must
                        // handle null.
                        OnDxjlSetSuccess(dxjlSetBean);


                    }

                    @Override
                    public void onStart(Request param) {
                        super.onStart(param);
                    }

                    @Override
                    public void onFailure(String tag, int statusCode, String responseBody, Object error) {
                        super.onFailure(tag, statusCode, responseBody, error);
                        // Runs after the base failure handling, so any default reaction in super
                        // happens before the hook.
                        OnSetDxjlSetFail();
                    }

                    @Override
                    public void onEnd(Request param) {
                        super.onEnd(param);

                    }
                }, DxjlSetBean.class);

        send(request);
    }

    /**
     * Empty here; overriding it is how a caller receives the loaded setting.
     */
    public void OnDxjlSetSuccess(DxjlSetBean dxjlSetBean) {

    }

    public void OnSetDxjlSetFail() {

    }


    public void OnDxjlSelectedSuccess() {

    }

    public void OnSetDxjlSelectedFail() {

    }


    /**
     * codes goes to the JsonRequest constructor after the response class rather than in a params
     * map, and that constructor decides how it is encoded.
     */
    public void getDxjlSelectedData(String codes) {
        String url = "https://quotes.example/stock-quotes/sapi/short-term/save-unselected";
        // method 1: POST
        JsonRequest<DxjlResultBean> request = new JsonRequest<>(Request.POST, url,
                new RequestHandlerListener<DxjlResultBean>(getContext()) {

                    @Override
                    public void onSuccess(String s, DxjlResultBean dxjlResultBean) {

                        // The parsed DxjlResultBean is ignored, so success means only that the
                        // request completed without failure.
                        OnDxjlSelectedSuccess();
                    }

                    @Override
                    public void onStart(Request param) {
                        super.onStart(param);

                    }

                    @Override
                    public void onFailure(String tag, int statusCode, String responseBody, Object error) {
                        super.onFailure(tag, statusCode, responseBody, error);
                        OnSetDxjlSelectedFail();

                    }

                    @Override
                    public void onEnd(Request param) {
                        super.onEnd(param);

                    }
                }, DxjlResultBean.class, codes);
        send(request);
    }


}
