/*
 * Loads similar-stock data for one stock code, or the most recent similar-stock data, as JSON
 * mapped into response beans, and passes each result to an overridable empty hook. Both requests
 * follow the same steps: when isShowLoading is true, a loading indicator is shown on start and
 * hidden on end; failure() runs on failure and dataEnd() runs on end. Because failure and dataEnd
 * are shared, a subclass cannot tell from them which of the two requests they belong to.
 */
package com.quanorio.tougu.module.marketquotation.present;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.marketquotation.Urls;
import com.quanorio.tougu.module.marketquotation.responsebean.RecentSimilarStockResponse;
import com.quanorio.tougu.module.marketquotation.responsebean.SimilarStockResponse;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

/**
 * class desc:获取相似个股数据
 */

public class StockSimilarPresenter extends IBasePresenter{

    /**
     * Passes the view on to IBasePresenter, which provides getContext, showLoading and
     * hideLoading.
     */
    public StockSimilarPresenter(BaseViewImpl baseView) {
        super(baseView);
    }



    /**
     * 获取所选个股的相似个股的信息
     */
    public void getSimilarDataByStock(String marketType, String code,final boolean isShowLoading){
        // Urls.SIMILARDATA is filled with code as its only format argument.
        String url = String.format(Urls.SIMILARDATA,code);
        send(new JsonRequest<SimilarStockResponse>(Request.GET, url, null, new RequestHandlerListener<SimilarStockResponse>(getContext()){

            @Override
            public void onSuccess(String requestUrl, SimilarStockResponse response) {
                onGetSimilarDataByStock(response);
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The same final flag controls showing here and hiding in onEnd, so the two calls
                // always come in pairs.
                if(isShowLoading){
                    StockSimilarPresenter.this.showLoading(request);
                }
            }

            @Override
            public void onFailure(String requestUrl, int statusCode, String error, Object data) {
                super.onFailure(requestUrl, statusCode, error, data);
                // Base failure handling runs first, then the shared failure hook.
                failure();
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                // dataEnd runs before the loading indicator is hidden.
                dataEnd();
                if(isShowLoading){
                    StockSimilarPresenter.this.hideLoading(request);
                }
            }
        }, SimilarStockResponse.class,true));
    }

    public void getLastSimilarStock(final boolean isShowLoading){
        // Formats Urls.LASTSIMILARDATA with no arguments.
        String url = String.format(Urls.LASTSIMILARDATA);
        send(new JsonRequest<RecentSimilarStockResponse>(Request.GET, url, null, new RequestHandlerListener<RecentSimilarStockResponse>(getContext()){

            @Override
            public void onSuccess(String requestUrl, RecentSimilarStockResponse response) {
                onGetLastSimilarStock(response);
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                if(isShowLoading){
                    StockSimilarPresenter.this.showLoading(request);
                }
            }

            @Override
            public void onFailure(String requestUrl, int statusCode, String error, Object data) {
                super.onFailure(requestUrl, statusCode, error, data);
                failure();
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                dataEnd();
                if(isShowLoading){
                    StockSimilarPresenter.this.hideLoading(request);
                }
            }
        }, RecentSimilarStockResponse.class,true));
    }




    /**
     * Empty hook; a subclass overrides it to receive the mapped similar-stock response.
     */
    public void onGetSimilarDataByStock(SimilarStockResponse response){

    }

    public void onGetLastSimilarStock(RecentSimilarStockResponse response){

    }

    /**
     * Empty hook shared by both requests' failure paths.
     */
    public void failure(){

    }

    /**
     * Empty hook shared by both requests' end paths.
     */
    public void dataEnd(){

    }

}
