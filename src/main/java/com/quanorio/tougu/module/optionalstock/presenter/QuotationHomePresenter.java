/*
 * Fetches two data sets for the quotation home page, sector fund flow parsed into HomeResult68 and
 * market analysis parsed into MarketAnalizeResult, each through a JsonRequest with method code 0
 * and a null body argument. Each request gets an anonymous listener that calls back into this
 * presenter. A success goes to onGetData or onGetMarketAnalize. A failure shows its message as a
 * toast. onEnd hides the loader if one was shown, clears the shared requesting flag and calls the
 * matching End hook. Subclasses override these empty hooks to update the view.
 */
package com.quanorio.tougu.module.optionalstock.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.marketquotation.jsonbean.MarketAnalizeResult;
import com.quanorio.tougu.module.optionalstock.jsonbean.HomeResult68;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

/**
 * <p/>
 * 行情首页presenter<br/>
 */
public class QuotationHomePresenter extends IBasePresenter {

    /** The shared requesting flag; the end of either request clears it. */
    protected volatile boolean requesting;

    public QuotationHomePresenter(BaseViewImpl view) {
        super(view);
    }

    /**
     * 获取板块资金流数据
     */
    public void getData(final boolean isShowLoading) {
        // The listener is an anonymous class that reaches the presenter through
        // QuotationHomePresenter.this. isShowLoading is captured as final so that onStart and
        // onEnd agree on whether a loader was shown.
        JsonRequest<HomeResult68> resultJsonRequest = new JsonRequest<HomeResult68>(
                0,
                "https://api.quotes.example/zxhq/sapi/hqindex/query_plat_fund_flow_pkg",
                null,
                new RequestHandlerListener<HomeResult68>(getContext()) {

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        if (isShowLoading) {
                            QuotationHomePresenter.this.showLoading(request);
                        }
                    }

                    @Override
                    public void onSuccess(String url, HomeResult68 result) {
                        QuotationHomePresenter.this.onGetData(result);
                    }

                    @Override
                    public void onFailure(String url, int errorCode, String errorMsg, Object extra) {
                        // The base listener handles the failure first, then errorMsg is shown to
                        // the user as a toast.
                        super.onFailure(url, errorCode, errorMsg, extra);
                        QuotationHomePresenter.this.showToast(errorMsg);
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        if (isShowLoading) {
                            QuotationHomePresenter.this.hideLoading(request);
                        }
                        QuotationHomePresenter.this.requesting = false;
                        QuotationHomePresenter.this.onGetDataEnd();
                    }
                },
                HomeResult68.class);

        // send is inherited from IBasePresenter and returns nothing, so results arrive only
        // through the hooks below.
        send(resultJsonRequest);
    }

    /**
     * Empty hook that receives the parsed fund-flow result on success; subclasses override it to
     * pass the data to the view.
     */
    public void onGetData(HomeResult68 result) {

    }

    /**
     * Empty hook called from onEnd after the loader is hidden and requesting is cleared.
     */
    public void onGetDataEnd() {

    }

    /**
     * Follows the same flow as getData. Success goes to onGetMarketAnalize and onEnd finishes with
     * onGetMarketAnalizeEnd.
     */
    public void getMarketAnalysis(final boolean isShowLoading) {
        JsonRequest<MarketAnalizeResult> resultJsonRequest = new JsonRequest<MarketAnalizeResult>(
                0,
                "https://api.quotes.example/zxhq/sapi/hqindex/query_market_analysis",
                null,
                new RequestHandlerListener<MarketAnalizeResult>(getContext()) {

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        if (isShowLoading) {
                            QuotationHomePresenter.this.showLoading(request);
                        }
                    }

                    @Override
                    public void onSuccess(String url, MarketAnalizeResult result) {
                        QuotationHomePresenter.this.onGetMarketAnalize(result);
                    }

                    @Override
                    public void onFailure(String url, int errorCode, String errorMsg, Object extra) {
                        super.onFailure(url, errorCode, errorMsg, extra);
                        QuotationHomePresenter.this.showToast(errorMsg);
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        if (isShowLoading) {
                            QuotationHomePresenter.this.hideLoading(request);
                        }
                        QuotationHomePresenter.this.requesting = false;
                        QuotationHomePresenter.this.onGetMarketAnalizeEnd();
                    }
                },
                MarketAnalizeResult.class);

        send(resultJsonRequest);
    }


    /**
     * Empty hook that receives the parsed market-analysis result on success.
     */
    public void onGetMarketAnalize(MarketAnalizeResult result) {

    }

    /**
     * Empty hook called from onEnd of the market-analysis request.
     */
    public void onGetMarketAnalizeEnd() {

    }

}
