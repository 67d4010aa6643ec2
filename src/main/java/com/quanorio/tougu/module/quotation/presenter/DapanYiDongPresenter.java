/*
 * Fetches one page of items for a list keyed by maxId and hands them to two hook methods that do
 * nothing here. getDapanYiDongData builds a GET request. Its listener passes parsed items to
 * OnGetDapanYiDongDataSuccess and, from onEnd, calls OnGetDapanYiDongDataEnd with the same
 * loadType. Only loadType 0 shows and hides the loading indicator, so other values fetch silently.
 */
package com.quanorio.tougu.module.quotation.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.quotation.Urls;
import com.quanorio.tougu.module.quotation.jsonbean.DapanYiDongResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DapanYiDongPresenter extends IBasePresenter {

    public DapanYiDongPresenter(BaseViewImpl baseView) {
        super(baseView);
    }


    public void getDapanYiDongData(final int loadType, int maxId) {
        String url = Urls.DAPAN_YIDONG_URL;
        Map<String, String> params = new HashMap<>();
        // maxId is sent as a decimal string; for example, 120 becomes "120".
        params.put("maxId", maxId + "");
        // method 0: GET
        final JsonRequest<DapanYiDongResult> request = new JsonRequest<>(Request.GET, url, params,
                new RequestHandlerListener<DapanYiDongResult>(getContext()) {

                    @Override
                    public void onSuccess(String s, DapanYiDongResult dapanYiDongResult) {
                        // Items reach the hook only when both the result and its data are
                        // non-null, and the items list itself may still be null.
                        if (dapanYiDongResult != null && dapanYiDongResult.getData() != null) {
                            OnGetDapanYiDongDataSuccess(dapanYiDongResult.getData().getItems(), loadType);
                        }
                    }

                    @Override
                    public void onStart(Request param) {
                        super.onStart(param);
                        if (loadType == 0) {
                            showLoading(param);
                        }
                    }

                    @Override
                    public void onFailure(String tag, int statusCode, String responseBody, Object error) {
                        super.onFailure(tag, statusCode, responseBody, error);
                    }

                    @Override
                    public void onEnd(Request param) {
                        super.onEnd(param);
                        if (loadType == 0) {
                            hideLoading(param);
                        }
                        // Called after the loading check whatever loadType is, so the end hook
                        // also fires for silent loads.
                        OnGetDapanYiDongDataEnd(loadType);
                    }
                }, DapanYiDongResult.class);

        send(request);
    }

    /**
     * Empty here; a subclass must override it to receive the items.
     */
    public void OnGetDapanYiDongDataSuccess(List<DapanYiDongResult.Data.DapanYiDongData> list, int loadType) {

    }

    public void OnGetDapanYiDongDataEnd(int loadType) {
    }

}
