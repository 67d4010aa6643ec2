/*
 * Requests the new information home page data, a hot-article count and a today-read list, each
 * from a fixed URL with no parameters. Each parsed result goes to an empty protected success hook
 * that is meant to be overridden. Only getNewsHomeList uses loadType. It shows the loading view on
 * FIRST_LOAD and otherwise stops the given XListView's load-more or refresh animation when the
 * request ends. The other two requests show no loading view and have no failure or end hook.
 */
package com.quanorio.tougu.module.zixun.presenter;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.zixun.jsonbean.ArticleNumResult;
import com.quanorio.tougu.module.zixun.jsonbean.InformationHomeResult;
import com.quanorio.tougu.module.zixun.jsonbean.TopReadResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.views.xlistview.XListView;

public class ISmartNewsPresenter extends IBasePresenter {
    private static final String TAG = ISmartNewsPresenter.class.getName();

    public ISmartNewsPresenter(BaseViewImpl baseView) {
        super(baseView);
    }

    /**
     * 新资讯首页列表数据
     */
    public void getNewsHomeList(final XListView xListView, final REQUEST_TYPE loadType) {
        JsonRequest<InformationHomeResult> mRequest = new JsonRequest<InformationHomeResult>(Request.GET,
                "http://mapi.example/wireless/information/newInformationIndex.jspa",
                new RequestHandlerListener<InformationHomeResult>(getContext()) {
                    @Override
                    public void onSuccess(String requestUrl, InformationHomeResult result) {
                        // The hook gets only the result, not loadType, so an override cannot tell
                        // a first load from a refresh or page load.
                        onNewsHomeListSuccess(result);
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
                        } else if (xListView != null) {
                            if (loadType == REQUEST_TYPE.LOAD_MORE) {
                                xListView.stopLoadMore();
                            } else if (loadType == REQUEST_TYPE.PULL_TO_REFRESH) {
                                xListView.stopRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object message) {
                        // Failure reaches only the base listener's handling; there is no hook, so
                        // stopping the list animations relies on onEnd.
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                    }

                },
                InformationHomeResult.class
        );

        send(mRequest);
    }

    protected void onNewsHomeListSuccess(InformationHomeResult result) {

    }

    /**
     * 热点文章首页数目
     */
    public void getArticleNum() {
        JsonRequest<ArticleNumResult> mRequest = new JsonRequest<ArticleNumResult>(Request.GET,
                "http://mapi.example/wireless/information/getArticleNum.jspa",
                new RequestHandlerListener<ArticleNumResult>(getContext()) {
                    @Override
                    public void onSuccess(String requestUrl, ArticleNumResult result) {
                        onArticleNumSuccess(result);
                    }

                    // These onStart and onEnd overrides only call super, so this request behaves
                    // as if they were absent and never shows the loading view.
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                    }

                },
                ArticleNumResult.class
        );

        send(mRequest);
    }

    protected void onArticleNumSuccess(ArticleNumResult result) {

    }

    /**
     * 今日必读列表接口 此接口与新闻首页接口无关
     */
    public void getTopReadList() {
        JsonRequest<TopReadResult> mRequest = new JsonRequest<TopReadResult>(Request.GET,
                "http://mapi.example/wireless/information/todayRead.jspa",
                new RequestHandlerListener<TopReadResult>(getContext()) {
                    @Override
                    public void onSuccess(String requestUrl, TopReadResult result) {
                        onTopReadListSuccess(result);
                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                    }

                    // The empty body does not call super.onFailure, so this request alone skips
                    // the base listener's failure handling and reports nothing on failure.
                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object message) {

                    }

                },
                TopReadResult.class
        );

        send(mRequest);
    }

    protected void onTopReadListSuccess(TopReadResult result) {

    }

}
