/*
 * Requests a diagnosis result with a single GET to a fixed endpoint and passes the parsed result
 * to onData, which is empty here. getData adds the stock code parameter only when one is given. It
 * optionally wraps the request in a dialog shown on start and hidden on end, and leaves failures
 * to the base listener.
 */
package com.quanorio.tougu.module.quotation.presenter;

import android.text.TextUtils;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationStockAnalyseResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

import java.util.HashMap;
import java.util.Map;

public class QuotationStockAnalysePresenter extends IBasePresenter {

    public QuotationStockAnalysePresenter(BaseViewImpl baseView) {
        super(baseView);
    }

    /**
     * 获取数据
     *
     * @param stockCode 获取个股需要传递 code， 获取市场诊断时不需要传递！
     */
    public void getData(String stockCode, final boolean isShowLoading) {

        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either value sends the request with
        // no parameters, while "600621" sends stock_code=600621.
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stock_code", stockCode);
        }

        // method 0: GET
        final JsonRequest<QuotationStockAnalyseResult> request = new JsonRequest<>(Request.GET, "https://diagnose.example/zxhq/sapi/diagnose/query_stock",
                params,
                new RequestHandlerListener<QuotationStockAnalyseResult>(getContext()) {

                    @Override
                    public void onSuccess(String s, QuotationStockAnalyseResult quotationStockAnalyseResult) {
                        // Forwarded without a null check.
                        onData(quotationStockAnalyseResult);
                    }

                    @Override
                    public void onStart(Request param) {
                        super.onStart(param);
                        // The same final flag gates hideDialog in onEnd, so a dialog shown here is
                        // hidden by the matching check there.
                        if(isShowLoading){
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
                        if(isShowLoading){
                            hideDialog(param);
                        }
                    }
                }, QuotationStockAnalyseResult.class);

        send(request);
    }

    /**
     * Empty here; override it to receive the result.
     */
    public void onData(QuotationStockAnalyseResult result) {
    }
}
