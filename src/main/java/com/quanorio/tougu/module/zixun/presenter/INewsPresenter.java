/*
 * Fetches news lists and reports each outcome through overridable hook methods: an aggregated list
 * from a caller-supplied URL, a pushed news list and an announcement list. Each request shows the
 * loading view on FIRST_LOAD. On other load types, when an XListView was given, onEnd stops
 * stopLoadMore for LOAD_MORE and stopRefresh for PULL_TO_REFRESH. The aggregated list arrives as a
 * raw string and is parsed here with Gson, while the other two are parsed by JsonRequest into
 * their result types. The push-news path passes an isClickMenu flag into every one of its hooks.
 */
package com.quanorio.tougu.module.zixun.presenter;

import com.google.gson.Gson;
import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.zixun.jsonbean.GoodNoticeListResult;
import com.quanorio.tougu.module.zixun.jsonbean.IndexNewsResult;
import com.quanorio.tougu.module.zixun.jsonbean.PushNewsListResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.xlistview.XListView;

import java.util.Locale;

/**
 * 类描述：咨询界面：算法聚合新闻列表，新闻推送的处理类
 */
public abstract class INewsPresenter extends IBasePresenter {
    private static final String TAG = INewsPresenter.class.getName();
    private static final int REQ_NEWS_BY_CODE = 1;
    private static final int REQ_NEWS_BY_USERID = 2;
    private static final int FIRST_LOAD = 3;

    public INewsPresenter(BaseViewImpl baseView) {
        super(baseView);
    }

    /**
     * 获取新闻列表，【算法聚合：关注总体】
     *
     * @param xListView listview
     * @param loadType  首次加载 or 刷新 or 加载更多
     * @param url       要请求的url
     */
    public void requestNewsList(final XListView xListView, final REQUEST_TYPE loadType, String url) {
        // StringRequest with a raw RequestHandlerListener, so onSuccess gets an untyped Object and
        // parsing happens in this class.
        StringRequest mRequest = new StringRequest(Request.GET, url,
                new RequestHandlerListener(getContext()) {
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
                            // A first load only hides the loading view and leaves the list view
                            // alone. A null xListView skips the stop calls. Any load type other
                            // than LOAD_MORE or PULL_TO_REFRESH stops nothing.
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
                    public void onSuccess(String requestUrl, Object message) {
                        IndexNewsResult result = null;
                        // If the body is null or not a String, neither onNewsListSuccess nor
                        // onNewsListFail runs.
                        if (message != null && message instanceof String) {
                            // The body goes through StringUtils.getJSONString before Gson parses
                            // it.
                            String newMessage = StringUtils.getJSONString((String) message);
                            Gson gson = new Gson();
                            // A parse error leaves result null and goes to onNewsListFail, with
                            // no toast; onNewsListSuccess is skipped.
                            try {
                                result = gson.fromJson(newMessage, IndexNewsResult.class);
                            } catch (Exception e) {
                                onNewsListFail(loadType);
                            }
                            // Gson returns null rather than throwing for empty input, and in that
                            // case neither hook is called.
                            if (result != null) {
                                onNewsListSuccess(loadType, result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        // A network failure always gives both the fixed toast and the fail hook,
                        // in that order.
                        showToast("网络连接异常，请稍后再试");
                        onNewsListFail(loadType);
                    }
                }
        );
        send(mRequest);
    }

    /** 以下部分为 “推送的新闻列表” */

    /**
     * 获取产品推送的新闻列表集合
     *
     * @param loadType     首次加载 or 刷新 or 加载更多
     * @param ps           size
     * @param d            时间
     * @param isClickMenu  是否为点击菜单查询条件菜单
     */
    public void getPushNewsList(final XListView xListView, final REQUEST_TYPE loadType,
                                long id, int ps, String d, final boolean isClickMenu) {
        // Locale.US keeps the %d digits in ASCII whatever the device locale is. id 100, ps 20 and
        // d "x" give ?id=100&ps=20&d=x, with d inserted as given.
        String url = String.format(Locale.US, "http://mapi.example/wireless/news/default/21?id=%d&ps=%d&d=%s", id, ps, d);
        JsonRequest<PushNewsListResult> mRequest = new JsonRequest<PushNewsListResult>(Request.GET, url,
                new RequestHandlerListener<PushNewsListResult>(getContext()) {

                    @Override
                    public void onSuccess(String requestUrl, PushNewsListResult result) {
                        onPushNewsListSuc(loadType, result, isClickMenu);
                    }

                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                        if (REQUEST_TYPE.FIRST_LOAD == loadType) {
                            showLoading(request);
                        }
                        // The start hook runs on every load type, after the loading view on a
                        // first load, so it also fires for refreshes and page loads.
                        onPushNewsStart(isClickMenu);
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
                        // request.isSuccess() gives the End hook the outcome, so an override can
                        // finish in one place for both success and failure.
                        onPushNewsEnd(loadType, request.isSuccess(), isClickMenu);
                    }

                    @Override
                    public void onFailure(String requestUrl, int errorNo, String strMsg, Object message) {
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        showToast("网络连接异常，请稍后再试");
                        // Failure shows the fixed toast before the failure hook, with isClickMenu
                        // passed through unchanged.
                        onPushNewsFailure(loadType, isClickMenu);
                    }
                }, PushNewsListResult.class);

        send(mRequest);
    }

    protected void onPushNewsEnd(REQUEST_TYPE loadType, boolean isSuccess, boolean isClickMenu) {
    }

    protected void onPushNewsFailure(REQUEST_TYPE loadType, boolean isClickMenu) {
    }

    protected void onPushNewsListSuc(REQUEST_TYPE loadType, PushNewsListResult result, boolean isClickMenu) {
    }

    protected void onPushNewsStart(boolean isClickMenu) {
    }



    /**
     * 获取公告列表
     *
     * @param loadType  首次加载 or 刷新 or 加载更多
     * @param skip      从第几条开始
     * @param limit     获取长度
     */
    public void getGoodNoticeList(final XListView xListView, final REQUEST_TYPE loadType, int skip, int limit) {
        // "%%" is the format escape for a literal percent, so the sort value keeps %20. skip and
        // limit are turned into strings first; skip 0 and limit 20 give
        // ...DECLAREDATE%20desc&skip=0&limit=20&filter-STOCK_TYPE-int=1.
        String url = String.format("http://glink.genius.com.cn/base/STK_DISK_UNSCRAMBLE/full=2&zip=Gzip&sort=DECLAREDATE%%20desc&skip=%s&limit=%s&filter-STOCK_TYPE-int=1",
                String.valueOf(skip), String.valueOf(limit));
        JsonRequest<GoodNoticeListResult> mRequest = new JsonRequest<GoodNoticeListResult>(Request.GET, url,
                new RequestHandlerListener<GoodNoticeListResult>(getContext()) {

                    @Override
                    public void onSuccess(String requestUrl, GoodNoticeListResult result) {
                        onGoodNoticeListSuccess(loadType, result);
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
                        super.onFailure(requestUrl, errorNo, strMsg, message);
                        // Unlike the other two requests here, failure shows no toast and only
                        // passes the server message to the hook.
                        onGoodNoticeListFailure(loadType, strMsg);
                    }
                }, GoodNoticeListResult.class);

        send(mRequest);
    }

    protected void onGoodNoticeListEnd(REQUEST_TYPE loadType) {
    }

    protected void onGoodNoticeListFailure(REQUEST_TYPE loadType, String strMsg) {
    }

    protected void onGoodNoticeListSuccess(REQUEST_TYPE loadType, GoodNoticeListResult result) {
    }

    /**
     * Public, unlike the other hooks. It runs on network failure and when the news-list body fails
     * to parse.
     */
    public void onNewsListFail(REQUEST_TYPE loadType) {
    }

    /**
     * Called only with a non-null result that Gson has parsed.
     */
    protected void onNewsListSuccess(REQUEST_TYPE loadType, IndexNewsResult result) {
    }



}
