/*
 * Issues the concept-related GET requests and turns each network callback into a call on an empty
 * hook method that a subclass or anonymous override fills in. Every request method builds its URL,
 * wraps a RequestHandlerListener bound to the view's context, and hands the request to send(). The
 * listener shows the loading view in onStart and hides it in onEnd only when loadType is
 * FIRST_LOAD, so other load types run without it. The concept list, detail and news requests
 * report failure through a hook carrying the server message. The radar, fund and hot-news requests
 * show a generic retry toast instead and have no failure hook.
 */
package com.quanorio.tougu.module.zixun.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.zixun.jsonbean.ConceptDetailResult;
import com.quanorio.tougu.module.zixun.jsonbean.ConceptListResult;
import com.quanorio.tougu.module.zixun.jsonbean.ConceptNewListResult;
import com.quanorio.tougu.module.zixun.jsonbean.ConceptRadarResult;
import com.quanorio.tougu.module.zixun.jsonbean.FundConceptListResult;
import com.quanorio.tougu.module.zixun.jsonbean.HotConceptListResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.renroren.jrjsdkdemo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 概念的页面使用的Presenter
 */

public class IConceptPresenter extends IBasePresenter {
    private static final String TAG = IConceptPresenter.class.getName();

    /**
     * The view given here is what getContext, showLoading, hideLoading and showToast in the
     * listeners below act on, through the base presenter.
     */
    public IConceptPresenter(BaseViewImpl baseView) {
        super(baseView);
    }

    /**
     * 获取概念列表集合
     */
    public void getConceptList(final REQUEST_TYPE loadType, int page, int ps) {

        // page and ps go in through %s, so page 2 with ps 20 gives the query
        // pn=2&ps=20&item=1&isJson=1, with the last two parameters fixed.
        String url = String.format("http://stock.example/action/concept/queryConceptNewsList.jspa?pn=%s&ps=%s&item=1&isJson=1", page,
                ps);
        // The class literal passed last tells JsonRequest which type to parse the body into, and
        // that is the type onSuccess receives.
        JsonRequest<ConceptListResult> mRequest = new JsonRequest<ConceptListResult>(Request.GET,
                url,
                new RequestHandlerListener<ConceptListResult>(getContext()) {

                    @Override
                    public void onSuccess(String requestUrl, ConceptListResult result) {
                        onConceptListSuccess(loadType, result);
                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        // Only FIRST_LOAD shows the loading view; refreshes and page loads start
                        // without one.
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            showLoading(request);
                        }
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            hideLoading(request);
                        }
                        // The End hook runs after the loading view is hidden; the radar, fund and
                        // hot-news requests below use the opposite order.
                        onConceptListEnd(loadType);
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object
                            message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        // Only the server's message text reaches the hook; the error number and
                        // message object are dropped.
                        onConceptListFailure(loadType, strMsg);
                    }

                },
                ConceptListResult.class
        );

        send(mRequest);
    }

    /**
     * Empty hook: overriding it is the only way a caller receives the result. loadType comes back
     * unchanged so an override can tell a first load from a later one.
     */
    protected void onConceptListSuccess(REQUEST_TYPE loadType, ConceptListResult result) {
    }

    protected void onConceptListEnd(REQUEST_TYPE loadType) {
    }

    protected void onConceptListFailure(REQUEST_TYPE loadType, String strMsg) {
    }


    public void getConceptDetail(final REQUEST_TYPE loadType, String conceptcode) {

        // conceptcode is placed into the query as given, so a code "X1" yields
        // conceptcode=X1&isJson=1&isShow=1.
        String url = String.format("http://stock.example/action/concept/queryConceptInfoByCode.jspa?conceptcode=%s&isJson=1&isShow=1", conceptcode);
        JsonRequest<ConceptDetailResult> mRequest = new JsonRequest<ConceptDetailResult>(Request.GET,
                url,
                new RequestHandlerListener<ConceptDetailResult>(getContext()) {

                    @Override
                    public void onSuccess(String requestUrl, ConceptDetailResult result) {
                        onConceptDetailSuccess(loadType, result);
                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            showLoading(request);
                        }
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            hideLoading(request);
                        }
                        onConceptDetailEnd(loadType);
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object
                            message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        onConceptDetailFailure(loadType, strMsg);
                    }

                },
                ConceptDetailResult.class
        );

        send(mRequest);
    }

    protected void onConceptDetailSuccess(REQUEST_TYPE loadType, ConceptDetailResult result) {
    }

    protected void onConceptDetailEnd(REQUEST_TYPE loadType) {
    }

    protected void onConceptDetailFailure(REQUEST_TYPE loadType, String strMsg) {

    }


    public void getConceptNewsList(final REQUEST_TYPE loadType, String conceptcode, int pn, int ps) {

        // Arguments fill conceptcode, pn and ps in that order; conceptcode "X1" with pn 1 and ps
        // 10 gives conceptcode=X1&pn=1&ps=10&isJson=1.
        String url = String.format("http://stock.example/action/concept/queryNews.jspa?conceptcode=%s&pn=%s&ps=%s&isJson=1", conceptcode,
                pn, ps);
        JsonRequest<ConceptNewListResult> mRequest = new JsonRequest<ConceptNewListResult>(Request.GET,
                url,
                new RequestHandlerListener<ConceptNewListResult>(getContext()) {

                    @Override
                    public void onSuccess(String requestUrl, ConceptNewListResult result) {
                        onConceptNewsListSuccess(loadType, result);
                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            showLoading(request);
                        }
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            hideLoading(request);
                        }
                        onConceptNewsListEnd(loadType);
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object
                            message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        onConceptNewsListFailure(loadType, strMsg);
                    }

                },
                ConceptNewListResult.class
        );

        send(mRequest);
    }

    protected void onConceptNewsListSuccess(REQUEST_TYPE loadType, ConceptNewListResult result) {

    }

    protected void onConceptNewsListEnd(REQUEST_TYPE loadType) {

    }

    protected void onConceptNewsListFailure(REQUEST_TYPE loadType, String strMsg) {

    }

    //======================概念相关网络请求=====================

    /**
     * 获取概念雷达数据
     */
    public void getConseptionRadarInfo(final REQUEST_TYPE loadType ){
        // Fixed URL with no parameters; loadType only decides whether the loading view is shown
        // and is echoed back to the hooks.
        JsonRequest<ConceptRadarResult> mRequest = new JsonRequest<ConceptRadarResult>(Request.GET,
                "http://mapi.example/wireless/information/getConseptionRadarInfo.jspa",
                new RequestHandlerListener<ConceptRadarResult>(getContext()){
                    @Override
                    public void onSuccess(String requestUrl, ConceptRadarResult result) {
                        OnGetConseptionRadarInfoSuccess(loadType, result);
                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            showLoading(request);
                        }
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        // Here the End hook runs before hideLoading, so on a first load the
                        // loading view is still up while the hook runs.
                        OnGetConseptionRadarInfoEnd(loadType);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            hideLoading(request);
                        }
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object
                            message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        // getContext is read again at failure time; when it returns null the
                        // method stops before getString, which needs a context to resolve the
                        // retry message.
                        if (IConceptPresenter.this.getContext() == null) {
                            return;
                        }
                         // This request has no failure hook, so the toast is its only failure
                         // output.
                         showToast(IConceptPresenter.this.getContext().getString(R.string
                                .jrj_txt_net_error_retry_later));
                    }
                }, ConceptRadarResult.class);
        send(mRequest);

    }

    /**
     * Unlike the protected hooks above, these are public, so code outside a subclass can call them
     * as well as override them.
     */
    public void OnGetConseptionRadarInfoSuccess(REQUEST_TYPE loadType, ConceptRadarResult result) {
    }

    public void OnGetConseptionRadarInfoEnd(REQUEST_TYPE loadType) {
    }



    /**
     * 获取基金概念列表
     */
    public void getFundConceptionList(REQUEST_TYPE loadType){
        // loadType is not declared final but is captured by the listener; this compiles only
        // because it is never reassigned, and adding an assignment would break the build.
        JsonRequest<FundConceptListResult> mRequest = new JsonRequest<FundConceptListResult>(Request.GET,
                "http://mapi.example/wireless/information/getConseptionInfoList.jspa",
                new RequestHandlerListener<FundConceptListResult>(getContext()){
                    @Override
                    public void onSuccess(String requestUrl, FundConceptListResult result) {
                        OnGetFundConceptionListSuccess(loadType, result);
                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            showLoading(request);
                        }
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        // Same order as the radar request: End hook first, then hideLoading.
                        OnGetFundConceptionListEnd(loadType);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            hideLoading(request);
                        }
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object
                            message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        if (IConceptPresenter.this.getContext() == null) {
                            return;
                        }
                        showToast(IConceptPresenter.this.getContext().getString(R.string
                                .jrj_txt_net_error_retry_later));
                    }
                }, FundConceptListResult.class);
        send(mRequest);
    }
    public void OnGetFundConceptionListSuccess(REQUEST_TYPE loadType, FundConceptListResult result) {
    }

    public void OnGetFundConceptionListEnd(REQUEST_TYPE loadType) {
    }


    /**
     * 获取概念热点新闻列表
     */
    public void getConceptionHotNewsList(REQUEST_TYPE loadType,int ps,int pn){
        // ps and pn are not formatted into the URL; they go to JsonRequest as string values in a
        // map, so ps 20 and pn 1 give entries "ps"→"20" and "pn"→"1".
        Map<String, String> mRequestBody = new HashMap<String, String>();
        mRequestBody.put("ps", ps+"");
        mRequestBody.put("pn", pn+"");
        JsonRequest<HotConceptListResult> mRequest = new JsonRequest<HotConceptListResult>(Request.GET,
                "http://mapi.example/wireless/information/getConseptionHotNewsList.jspa",mRequestBody,
                new RequestHandlerListener<HotConceptListResult>(getContext()){
                    @Override
                    public void onSuccess(String requestUrl, HotConceptListResult result) {
                        OnGetConseptionHotNewsListSuccess(loadType, result);
                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            showLoading(request);
                        }
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        OnGetConseptionHotNewsListEnd(loadType);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            hideLoading(request);
                        }
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object
                            message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        if (IConceptPresenter.this.getContext() == null) {
                            return;
                        }
                        // As with the other two fixed-URL requests, failure produces only the
                        // retry toast and no hook call.
                        showToast(IConceptPresenter.this.getContext().getString(R.string
                                .jrj_txt_net_error_retry_later));
                    }
                }, HotConceptListResult.class);
        send(mRequest);
    }
    /**
     * Receives loadType unchanged, so an override can append on a page load and replace on a first
     * load or refresh.
     */
    public void OnGetConseptionHotNewsListSuccess(REQUEST_TYPE loadType, HotConceptListResult result) {
    }

    public void OnGetConseptionHotNewsListEnd(REQUEST_TYPE loadType) {
    }

}
