/*
 * Shows a scrolling news feed in one of three modes, chosen by curType: index news, headline news
 * or recommended push news. One adapter reads whichever list the current mode selects. Index and
 * headline pages are fetched as raw JSON. processNetResult parses them on a worker thread and
 * posts the result to MyHandler, which calls handleResult on the main thread to merge it into the
 * list. Push news goes through the INewsPresenter callbacks, which update pushNewsList directly.
 * All three paths share the list view and the loading/no-network panel mLlLoading. The panel's
 * click handler retries the current mode only while isNoNet is set.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.ActionDefine;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.global.Actions;
import com.quanorio.tougu.jsonbean.ConceptBean;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.activity.MoreChannelActivity;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.IndexNewsResult;
import com.quanorio.tougu.module.zixun.jsonbean.PushNewsListResult;
import com.quanorio.tougu.module.zixun.presenter.INewsPresenter;
import com.quanorio.tougu.module.zixun.utils.ClickableSpanUtils;
import com.quanorio.tougu.module.zixun.utils.Utils;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * onCreateView builds the views and picks the mode. No data is requested until onLoadLazy runs, so
 * curType must be settled before that call.
 */
public class MoreQuickFlashFragment extends BaseChannelFragment {

    private static final String TAG = MoreQuickFlashFragment.class.getName();

    private XListView xListView;
    private MyListAdapter myListAdapter;
    private MyHandler uiHandler;
    /**
     * These are the Message.what codes that MyHandler switches on. handleResult also uses them to
     * choose between dataList and headLineDataList.
     */
    private static final int DATA_TYPE_INDEXNEWS = 1;
    private static final int DATA_TYPE_INDEXHEADLINENEWS = 2;

    /**
     * curType is read on every adapter call and on every refresh or load-more gesture. Changing it
     * and then notifying the adapter switches which list is displayed. Within this class it only
     * ever changes from TYPE_ALL to TYPE_TJ.
     */
    private static final int TYPE_ALL = 1;
    private static final int TYPE_TJ = 2;
    private static final int TYPE_HEADLINE = 3;
    private volatile int curType = TYPE_ALL;

    /**
     * Index news in server order. The timestamp of the last item is the cursor for the next
     * load-more request.
     */
    private List<IndexNewsResult.NewsItem> dataList = new ArrayList<IndexNewsResult.NewsItem>();

    /**
     * Headline news, paged by page number. mHeadLinePageNo tracks the last page merged into this
     * list.
     */
    private List<IndexNewsResult.NewsItem> headLineDataList = new ArrayList<IndexNewsResult.NewsItem>();

    /**
     * Recommended push news. The realid of the last item is the cursor for the next page.
     */
    private List<PushNewsListResult.DataBean.ListBean> pushNewsList = new ArrayList<>();
    /**
     * 阅读倍数系数比
     */
    private int READ_NUM_RATIO = 13;

    /**
     * True only while showNoNet's panel is on screen. onClick retries only in that state, and
     * showDataLoading clears it again.
     */
    private boolean isNoNet = false;
    private boolean isOpenPush = true;

    /**
     * Page size for push and headline requests. It is also the threshold for deciding that a push
     * or headline page was the last one.
     */
    private int pageSize = 30;

    /**
     * Callbacks for the push-news mode. They write pushNewsList and the list view directly,
     * without going through MyHandler.
     */
    private INewsPresenter iNewsPresenter = new INewsPresenter(this) {

        @Override
        protected void onPushNewsListSuc(REQUEST_TYPE requestType, PushNewsListResult result, boolean scrollToTop) {
            // A missing result or missing data leaves the current list and the load-more state
            // untouched.
            if (result != null && result.getData() != null) {
                if (myListAdapter != null) {
                    // First loads and pull-to-refresh replace the whole list. Only LOAD_MORE
                    // appends after the existing items.
                    if (requestType != REQUEST_TYPE.LOAD_MORE) {
                        pushNewsList.clear();
                        pushNewsList.addAll(result.getData().getList());
                    } else {
                        pushNewsList.addAll(result.getData().getList());
                    }
                    myListAdapter.notifyDataSetChanged();
                }
                // A page of fewer than pageSize (30) items switches load-more off.
                if (result.getData().getList().size() < pageSize) {
                    xListView.setPullLoadEnable(false);
                } else {
                    xListView.setPullLoadEnable(true);
                }
                // Scrolls to the first row after a reload, so the new first page is what the user
                // sees.
                if (scrollToTop) {
                    xListView.setSelection(0);
                }
            }
        }

        @Override
        protected void onPushNewsStart(boolean isShowLoading) {
            if (isShowLoading) {
                showDataLoading();
            }
        }

        @Override
        protected void onPushNewsEnd(REQUEST_TYPE requestType, boolean isSuccess, boolean flag) {
            // The footer or header indicator is stopped for every outcome. This prevents the
            // spinner from staying visible after a failure.
            if (REQUEST_TYPE.PULL_TO_REFRESH == requestType) {
                xListView.stopRefresh();
            } else if (REQUEST_TYPE.LOAD_MORE == requestType) {
                xListView.stopLoadMore();
            }

            // When flag is false, only the list indicators are handled and the loading panel is
            // left as it is.
            if (!flag) return;
            if (mLlLoading != null) {
                if (isSuccess) {
                    // The panel is hidden only if there are rows to show. An empty success leaves
                    // the panel on screen.
                    if (myListAdapter.getCount() > 0) {
                        mLlLoading.setVisibility(View.GONE);
                        xListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On failure, any push items already held are shown again instead of an empty
                    // screen.
                    showCacheData();
                }
            }
        }

        @Override
        protected void onPushNewsFailure(REQUEST_TYPE requestType, boolean isShowEmptyView) {
            // Switches to the tap-to-retry no-network panel only when the presenter asks for the
            // empty view.
            if (isShowEmptyView) {
                showNoNet();
            }
        }

    };
    private LinearLayout mLlLoading;
    private ImageView mIvLoading;
    private TextView mTvLoading;
    private boolean isNewsNewCountRequesting = false;
    private boolean isNewsRequesting = false;
    /**
     * Cursor of the last index-news request. A load-more with the same cursor is dropped so the
     * same page is not requested twice. onFailure resets it to -1 so that retrying that page can
     * go through.
     */
    private long lastIIID = -1; // 已请求的 iiid
    /**
     * Load types decide which indicator a request starts and stops. FIRSTLOAD uses
     * showLoading/hideLoading, REFRESH uses stopRefresh and LOADMORE uses stopLoadMore.
     */
    private int LOADTYPE_REFRESH = 2;
    private int LOADTYPE_LOADMORE = 3;
    private int LOADTYPE_FIRSTLOAD = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The quick-news layout is added to the base view's content container. findViews can
        // therefore find the list and the panel by searching rootView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View rootView1 = inflater.inflate(R.layout.jrj_fragment_list_quick_news, container, false);
        content.addView(rootView1);
        hideTitle();
        // Must run before onLoadLazy, because the mode it sets decides which request the first
        // load sends.
        getIntentData();
        findViews(rootView);
        return rootView;
    }
    private void getIntentData() {


        // Without a host activity, or with a host other than MoreChannelActivity, the default
        // TYPE_ALL mode is kept.
        if (getActivity() == null) return;
        if (getActivity() instanceof MoreChannelActivity) {
            MoreChannelActivity moreChannelActivity = (MoreChannelActivity) getActivity();
            if (moreChannelActivity != null && moreChannelActivity.getTitleType() == 1) {
                curType = TYPE_TJ;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Binds the panel and list views, installs the refresh and load-more handlers, and creates
     * uiHandler. uiHandler has to exist before any parsed result is posted to it.
     */
    private void findViews(View v) {
        mLlLoading = (LinearLayout) v.findViewById(R.id.xlist_load);
        // Taps on the panel are routed to this fragment's onClick, wrapped by a listener factory.
        mLlLoading.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mIvLoading = (ImageView) v.findViewById(R.id.xlist_load_img);
        mTvLoading = (TextView) v.findViewById(R.id.xlist_load_text);
        xListView = (XListView) v.findViewById(R.id.zixun_xlist_view);
        xListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A refresh always asks for the newest page: op "b" with cursor 0. handleResult
                // then replaces the list rather than appending to it.
                if (curType == TYPE_ALL) {
                    requestIndexNews(LOADTYPE_REFRESH, "b", 0, false);
                }else if(curType==TYPE_HEADLINE){
                    mHeadLinePageNo = 1;
                    getHeadlineNews1(LOADTYPE_REFRESH, 1, false);
                } else {// 推荐
                    iNewsPresenter.getPushNewsList(xListView, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, 0, pageSize, "b", false);

                }
            }

            @Override
            public void onLoadMore() {
                if (curType == TYPE_ALL) {
                    // With nothing loaded yet, there is no cursor to continue from, so load-more
                    // falls back to a full refresh.
                    if (dataList.size() == 0) {
                        requestIndexNews(LOADTYPE_REFRESH, "b", 0, false);
                    } else {
                        // Continues from the timestamp of the last item shown, using op "f". The
                        // response is appended to the list.
                        IndexNewsResult.NewsItem newsItem = dataList.get(dataList.size() - 1);
                        requestIndexNews(LOADTYPE_LOADMORE, "f", newsItem.getTimestamp(), false);
                    }
                } else if(curType==TYPE_HEADLINE){
                    if(headLineDataList.size()==0){
                        mHeadLinePageNo = 1;
                        getHeadlineNews1(LOADTYPE_REFRESH, 1, false);
                    }else{
                        // Asks for the page after the last merged one. mHeadLinePageNo advances
                        // only in handleResult, so a failed request retries the same page number
                        // next time.
                        getHeadlineNews1(LOADTYPE_LOADMORE, mHeadLinePageNo + 1, false);
                    }

                } else {
                    if (pushNewsList.size() == 0) {
                        // An empty push list has no realid to continue from, so load-more falls
                        // back to a refresh from cursor 0.
                        iNewsPresenter.getPushNewsList(xListView, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, 0, pageSize, "b", false);
                    } else {
                        PushNewsListResult.DataBean.ListBean item = pushNewsList.get(pushNewsList.size() - 1);
                        iNewsPresenter.getPushNewsList(xListView, IBasePresenter.REQUEST_TYPE.LOAD_MORE, item.getRealid(), pageSize, "f", false);
                    }
                }

            }
        });
        xListView.setEasyStartRefresh(false);
        myListAdapter = new MyListAdapter();
        xListView.setAdapter(myListAdapter);
        // Holds this fragment only weakly. Parsed results that arrive after the fragment is
        // released therefore do not keep it in memory.
        uiHandler = new MyHandler(this);
    }



    @Override
    public void onLoadLazy() {
        super.onLoad();
        // The first load for each mode uses LOADTYPE_FIRSTLOAD or FIRST_LOAD. That type shows the
        // full-screen loading state instead of the list's header indicator.
        if (curType == TYPE_ALL) {
            requestIndexNews(LOADTYPE_FIRSTLOAD, "b", 0, false);
        }else if(curType==TYPE_HEADLINE){
            mHeadLinePageNo = 1;
            getHeadlineNews1(LOADTYPE_FIRSTLOAD, 1, false);
        } else {
            iNewsPresenter.getPushNewsList(xListView, IBasePresenter.REQUEST_TYPE.FIRST_LOAD, 0, pageSize, "b", false);
            UserInfo.getInstance().isLogin();
        }
    }


    /**
     * Fetches one page of 20 index-news items. op "b" with cursor 0 means newest; op "f" continues
     * from the cursor timestamp iid. When flag is true (a retry from the panel), the panel shows
     * progress and then either the list or the no-network state.
     */
    private void requestIndexNews(final int loadType, final String op, final long iid, final boolean flag) {

        // Duplicate load-more guard. If the list's last timestamp has not changed since the
        // previous request, for example because that page is still loading, no second request is
        // sent.
        if (LOADTYPE_LOADMORE == loadType) {
            if (lastIIID == iid) {
                return;
            }
        }
        isNewsRequesting = true;
        lastIIID = iid;
        // Locale.US keeps the formatted numbers in ASCII digits whatever the device locale is. The
        // size of 20 matches the end-of-data threshold in handleResult.
        String url = String.format(Locale.US, "http://api.newsfeed.example/wireless/information/sevenTwentyFourNews.jspa?size=%d&d=%s&date=%d", 20, op, iid);
        StringRequest stringRequest = new StringRequest(Request.GET, url, new RequestHandlerListener(getContext()) {

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The full-screen loader is only for the first load. A retry (flag) uses the
                // in-list panel instead.
                if (LOADTYPE_FIRSTLOAD == loadType) {
                    showLoading(request);
                }
                if (flag) {
                    showDataLoading();
                }
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                // onEnd stops whichever indicator the matching load type started, whether the
                // request succeeded or failed.
                isNewsRequesting = false;
                if (LOADTYPE_FIRSTLOAD == loadType) {
                    hideLoading(request);
                } else if (LOADTYPE_REFRESH == loadType) {
                    xListView.stopRefresh();
                } else if (LOADTYPE_LOADMORE == loadType) {
                    xListView.stopLoadMore();
                }
                if (dataList.size() > 0 && LOADTYPE_LOADMORE != loadType) {
                    for (IndexNewsResult.NewsItem item : dataList) {
                        if (item.getApptop() != 1) {
                            long time = item.getTimestamp();
                            break;
                        }
                    }
                }
                // Only a retry from the panel changes the panel here. Otherwise the panel is left
                // to handleResult.
                if(flag){
                    if (mLlLoading != null) {
                        mLlLoading.setVisibility(View.GONE);
                        if(request.isSuccess()){
                            if(myListAdapter.getCount()>0) {
                                xListView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            showCacheData();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String url, Object response) {
                // A response that is not a String is ignored. The list and the refresh time are
                // then left unchanged.
                if (response == null || !(response instanceof String)) return;
                // The refresh-time key is shared with headline requests, so both modes show the
                // same last-updated time.
                saveRefreshTime("refresh_zixun_yaowen");
                xListView.setRefreshTime(getRefreshTime("refresh_zixun_yaowen"));
                String json = (String) response;
                // op "b" replaces the list and any other op appends. For example, a load-more sent
                // with "f" reaches handleResult with isLoadMore true.
                processNetResult("b".equals(op) ? false : true, json, IndexNewsResult.class, DATA_TYPE_INDEXNEWS, flag);
            }

            @Override
            public void onFailure(String url, int statusCode, String error, Object obj) {
                super.onFailure(url, statusCode, error, obj);
                showToast("网络连接异常，请稍后再试");
                if (LOADTYPE_LOADMORE == loadType) {
                    // Clears the cursor only if no newer request has replaced it. The next
                    // load-more for the same timestamp is then allowed through.
                    if (lastIIID == iid) {
                        lastIIID = -1;
                    }
                }
                // Panel-triggered retries fall back to the no-network panel, so the user can tap
                // again.
                if(flag){
                    showNoNet();
                }

            }
        });
        send(stringRequest);

    }

    /**
     * Last headline page merged into headLineDataList. A refresh resets it to 1, and each
     * successfully parsed load-more increments it.
     */
    private volatile int mHeadLinePageNo = 1;

    /**
     * Fetches page pageNo of headline news at pageSize items per page. The synchronized modifier
     * covers only building and sending the request, not its asynchronous callbacks.
     */
    public synchronized void getHeadlineNews1(final int loadType, final int pageNo, final boolean flag) {
        String url = String.format(Locale.US, "http://api.newsfeed.example/wireless/information/getMajorInfoList.jspa?pn=%d&ps=%d", pageNo, pageSize);
        StringRequest stringRequest = new StringRequest(Request.GET, url, new RequestHandlerListener(getContext()) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                if (LOADTYPE_FIRSTLOAD == loadType) {
                    showLoading(request);
                }
                if (flag) {
                    showDataLoading();
                }
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                if (LOADTYPE_FIRSTLOAD == loadType) {
                    hideLoading(request);
                } else if (LOADTYPE_REFRESH == loadType) {
                    xListView.stopRefresh();
                } else if (LOADTYPE_LOADMORE == loadType) {
                    xListView.stopLoadMore();
                }

                if(flag){
                    if (mLlLoading != null) {
                        mLlLoading.setVisibility(View.GONE);
                        if(request.isSuccess()){
                            if(myListAdapter.getCount()>0) {
                                xListView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            showCacheData();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String url, Object response) {
                // An unusable response shows the empty view at once. The parsing step is skipped,
                // so the list keeps its old contents.
                if (response == null || !(response instanceof String)) {
                    showEmptyView();
                    return;
                }
                saveRefreshTime("refresh_zixun_yaowen");
                xListView.setRefreshTime(getRefreshTime("refresh_zixun_yaowen"));
                String json = (String) response;

                // Page 1 replaces the list and any later page appends. For example, pageNo 3
                // reaches handleResult with isLoadMore true and increments mHeadLinePageNo from 2
                // to 3.
                processNetResult(pageNo == 1 ? false : true, json, IndexNewsResult.class, DATA_TYPE_INDEXHEADLINENEWS, flag);
            }

            @Override
            public void onFailure(String url, int statusCode, String error, Object obj) {
                super.onFailure(url, statusCode, error, obj);
                showToast("网络连接异常，请稍后再试");
                // As with index news, only a retry from the panel switches to the no-network
                // panel.
                if(flag){
                    showNoNet();
                }

            }
        });
        send(stringRequest);
    }

    /**
     * Parses json into clz on a new thread so Gson does not block the UI. The result travels to
     * the main thread as a Message: what is dataType, arg1 is the load-more flag and arg2 is the
     * retry flag. Empty input returns before any thread is started. A parse error or a null result
     * posts nothing, so that request leaves the list unchanged.
     */
    private <T> void processNetResult(final boolean isLoadType, final String json, final Class<T> clz, final int dataType, final boolean flag) {

        if (StringUtils.isEmpty(json)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                Gson gson = new Gson();
                T data = null;
                try {
                    data = gson.fromJson(json, clz);
                } catch (Exception e) {

                }
                if (data != null) {
                    Message msg = uiHandler.obtainMessage(dataType, data);
                    msg.arg1 = isLoadType ? 1 : 0;
                    msg.arg2 = flag ? 1 : 0;
                    msg.sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Runs on the main thread through MyHandler. It merges one parsed page into the list for
     * dataType, updates load-more, refreshes the adapter and switches between the empty view and
     * the list.
     */
    private void handleResult(boolean isLoadMore, int dataType, Object data, boolean flag) {

        if (DATA_TYPE_INDEXNEWS == dataType || DATA_TYPE_INDEXHEADLINENEWS == dataType) {
            IndexNewsResult indexNewsResult = (IndexNewsResult) data;
            if (DATA_TYPE_INDEXNEWS == dataType) {
                // A non-load-more result clears the list before adding. An empty page therefore
                // leaves an empty list with the empty view shown, not stale rows.
                if (!isLoadMore) {
                    dataList.clear();
                    if (indexNewsResult != null && !NullCheckUtil.isNullOrEmpty(indexNewsResult.getData())) {
                        dataList.addAll(indexNewsResult.getData());
                    }else{
                        showEmptyView();
                    }
                } else {
                    if (indexNewsResult.getData() != null) {
                        dataList.addAll(indexNewsResult.getData());
                    }
                }

            } else if (DATA_TYPE_INDEXHEADLINENEWS == dataType) {
                if (!isLoadMore) {
                    // A refresh restarts headline paging, so the next load-more requests page 2.
                    mHeadLinePageNo = 1;
                    headLineDataList.clear();
                    if (indexNewsResult != null && !NullCheckUtil.isNullOrEmpty(indexNewsResult.getData())) {
                        headLineDataList.addAll(indexNewsResult.getData());
                    }else{
                        showEmptyView();
                    }
                } else {
                    // The page number advances before the data check. A parsed page with null data
                    // still counts as merged.
                    mHeadLinePageNo++;
                    if (indexNewsResult.getData() != null) {
                        headLineDataList.addAll(indexNewsResult.getData());
                    }
                }
            }
            // Fewer items than asked for (20 news, pageSize headlines) means the server has no
            // further page, so pull-to-load is switched off. A full page keeps it on.
            if(indexNewsResult.getData() == null || indexNewsResult.getData().size()<(DATA_TYPE_INDEXHEADLINENEWS == dataType ? pageSize : 20)){
                xListView.setPullLoadEnable(false);
            }else{
                xListView.setPullLoadEnable(true);
            }
            // Hides the loading panel once the current mode has rows. This covers first loads that
            // were not retries from the panel.
            if(myListAdapter.getCount()>0){
                mLlLoading.setVisibility(View.GONE);
                xListView.setVisibility(View.VISIBLE);
            }
        }
        myListAdapter.notifyDataSetChanged();
        // After a retry from the panel, the list jumps back to the first row.
        if (flag) {
            xListView.setSelection(0);
        }
        // The final visibility check uses the count for the current mode. A result merged into
        // another mode's list can still show the empty view.
        if(myListAdapter.getCount()>0){
            hideEmptyView();
        }else{
            showEmptyView();
        }
    }


    public static MoreQuickFlashFragment newInst() {
        return new MoreQuickFlashFragment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps are ignored unless the no-network panel is up. While data is loading, the same
        // panel is clickable but does nothing.
        if (v.getId() == R.id.xlist_load) {// 点击重新加载
            if (!isNoNet) return;
            if (curType == TYPE_ALL) {
                // Every retry passes true as its last argument, so its callbacks drive the panel
                // rather than only the list indicators.
                requestIndexNews(LOADTYPE_REFRESH, "b", 0, true);
            } else if(curType==TYPE_HEADLINE){
                mHeadLinePageNo = 1;
                getHeadlineNews1(LOADTYPE_REFRESH, 1, true);
            }else if(curType==TYPE_TJ) {
                iNewsPresenter.getPushNewsList(xListView, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH, 0, pageSize, "b", true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onAttach(Activity activity) {
        // The receiver is registered on the attaching activity, which requires onDetach to
        // unregister it from the same activity.
        super.onAttach(activity);
        innerReceiver = new InnerReceiver();
        IntentFilter intentFilter = new IntentFilter(Actions.ACTION_LOGIN_SUCCESS);
        intentFilter.addAction(ActionDefine.LOGOUT_ACTION);
        intentFilter.addAction(Actions.ACTION_REGIST_SUCCESS);
        intentFilter.addAction(ActionDefine.ACTION_NEWS_MESSAGE_SWITCH_UPDATE);
        activity.registerReceiver(innerReceiver, intentFilter);
    }

    @Override
    public synchronized void onDetach() {
        super.onDetach();
        // innerReceiver is cleared after unregistering, so a repeated detach does not unregister
        // it a second time.
        if (innerReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(innerReceiver);
            innerReceiver = null;
        }
    }

    private InnerReceiver innerReceiver;

    class InnerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * 没有网络
     */
    private void showNoNet() {
        // Hides the list and turns the panel into the tap-to-retry state. Setting isNoNet is what
        // lets onClick act on the next tap.
        if (mLlLoading != null) {
            xListView.setVisibility(View.GONE);
            mIvLoading.setVisibility(View.VISIBLE);
            mIvLoading.setBackgroundResource(R.drawable.jrj_icon_nonet);
            mTvLoading.setText("网络连接异常，请点击屏幕重试");
            isNoNet = true;
            mLlLoading.setClickable(true);
        }
    }

    /**
     * Reveals the list only when the current mode already holds items. With an empty list, the
     * panel's current state is left as it is.
     */
    private void showCacheData() {
        if (curType == TYPE_ALL && dataList.size() > 0) {
            mLlLoading.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
            myListAdapter.notifyDataSetChanged();
        } else if (curType == TYPE_HEADLINE && headLineDataList.size() > 0) {
            mLlLoading.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
            myListAdapter.notifyDataSetChanged();
        } else if (curType == TYPE_TJ && pushNewsList.size() > 0) {
            mLlLoading.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
            myListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches the panel to the animated loading state and clears isNoNet, so taps during loading
     * do not start another request.
     */
    private void showDataLoading() {
        if (mLlLoading != null) {
            mLlLoading.setVisibility(View.VISIBLE);
            mIvLoading.setVisibility(View.VISIBLE);
            mIvLoading.setBackgroundResource(R.drawable.jrj_frame_loading);
            final AnimationDrawable anim = (AnimationDrawable) mIvLoading.getBackground();
            // The frame animation is started through post, on a later turn of the view's message
            // queue, rather than inline.
            mIvLoading.post(new Runnable() {
                @Override
                public void run() {
                    anim.start();
                }
            });
            mTvLoading.setText("加载中...");
            isNoNet = false;
            mLlLoading.setClickable(true);
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the fragment alive. Only the
     * two DATA_TYPE codes are handled; any other what value is ignored.
     */
    static class MyHandler extends Handler {

        private WeakReference<MoreQuickFlashFragment> refreence;

        public MyHandler(MoreQuickFlashFragment mFragment) {
            refreence = new WeakReference<MoreQuickFlashFragment>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case DATA_TYPE_INDEXNEWS:
                    refreence.get().handleResult(msg.arg1 == 1 ? true : false, DATA_TYPE_INDEXNEWS, msg.obj, msg.arg2 == 1 ? true : false);
                    break;
                case DATA_TYPE_INDEXHEADLINENEWS:
                    refreence.get().handleResult(msg.arg1 == 1 ? true : false, DATA_TYPE_INDEXHEADLINENEWS, msg.obj, msg.arg2 == 1 ? true : false);
                    break;

            }
        }
    }

    /**
     * Every call reads the list chosen by curType at that moment. Index and headline rows use the
     * full layout binding, and push rows use the shortened branch in getView.
     */
    private class MyListAdapter extends BaseAdapter {


        /**
         * One shared listener for every row. It reads the item from the clicked view's tag. For
         * news items, the view id decides whether the row opens the article or the source label is
         * routed through sourceTurnPage. Push items always open their content id.
         */
        private View.OnClickListener myItemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (obj != null) {
                    if (obj instanceof IndexNewsResult.NewsItem) {
                        IndexNewsResult.NewsItem newsItem = (IndexNewsResult.NewsItem) obj;
                        int id = v.getId();
                        if (id == R.id.quiteLlt) {
                            if (newsItem != null && !StringUtils.isEmpty(newsItem.getInfourl())) {
                                NewsWebViewActivity.gotoWebViewActivity(mActivity, "资讯详情", newsItem.getInfourl());
                                // The adapter is notified after opening the article, so rows are
                                // redrawn when the user comes back.
                                myListAdapter.notifyDataSetChanged();
                            }
                        } else if (id == R.id.sourceInfoTv) {
                            if (newsItem != null && !StringUtils.isEmpty(newsItem.getInfocls())) {

                                String infoClas = newsItem.getInfocls();
                                sourceTurnPage(newsItem, infoClas);
                            }
                        }
                    } else if (obj instanceof PushNewsListResult.DataBean.ListBean) {
                        PushNewsListResult.DataBean.ListBean newsItem = (PushNewsListResult.DataBean.ListBean) obj;
                        if (newsItem != null) {
                            NewsWebViewActivity.gotoWebViewActivity(mActivity, "资讯详情", newsItem.getContentid());
                        }
                    }
                }
            }
        };

        @Override
        public int getCount() {
            if (curType == TYPE_ALL) {
                return dataList.size();
            }else if(curType==TYPE_HEADLINE){
                return headLineDataList.size();
            } else {
                return pushNewsList.size();
            }

        }

        @Override
        public Object getItem(int position) {
            if (curType == TYPE_ALL) {
                return dataList.get(position);
            } else if(curType==TYPE_HEADLINE){
                return headLineDataList.get(position);
            } else {
                return pushNewsList.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions. They change whenever the list is replaced or appended
            // in front.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // The holder reuses convertView when one is given. A new row view is taken from the
            // holder only when nothing was recycled.
            MyBaseAdapter.ViewHolder viewHolder = MyBaseAdapter.ViewHolder.getInstance(getContext(), convertView, parent, R.layout.jrj_item_smart_quite);
            if (convertView == null) {
                view = viewHolder.getView();
            }
            TextView timeTv = (TextView) viewHolder.getView(R.id.timeTv);
            TextView titleTv = (TextView) viewHolder.getView(R.id.titleTv);
            ImageView lihaoTag = (ImageView) viewHolder.getView(R.id.lihaoTag);
            TextView conceptTv = (TextView) viewHolder.getView(R.id.conceptTv);
            TextView stockInfoTv = (TextView) viewHolder.getView(R.id.stockInfoTv);
            TextView stocksTv = (TextView) viewHolder.getView(R.id.stocksTv);
            TextView conceptInfoTv = (TextView) viewHolder.getView(R.id.conceptInfoTv);
            TextView sourceInfoTv = (TextView) viewHolder.getView(R.id.sourceInfoTv);
            TextView sourceTv = (TextView) viewHolder.getView(R.id.sourceTv);
            // A push item sets only time, summary and the row click. The remaining views keep
            // whatever a recycled row last showed.
            if (getItem(position) instanceof PushNewsListResult.DataBean.ListBean) {
                // A recommended push item has only its summary and time; its row opens its content.
                PushNewsListResult.DataBean.ListBean pushItem = (PushNewsListResult.DataBean.ListBean) getItem(position);
                timeTv.setText(DateUtils.getNewsUniteTimeFormat(pushItem.getCtime()));
                titleTv.setText(pushItem.getSummary());
                viewHolder.getView(R.id.quiteLlt).setTag(pushItem);
                viewHolder.getView(R.id.quiteLlt).setOnClickListener(DotOnclickListener.getDotOnclickListener(myItemClickListener));
                view.setTag(viewHolder);
                return view;
            }
            IndexNewsResult.NewsItem newsItem = (IndexNewsResult.NewsItem) getItem(position);

            String time = newsItem.getListdate();
            // Takes the full list date and shows only the hour and minute.
            time = DateUtils.format(DateUtils.parser(time, "yyyy-MM-dd HH:mm:ss"), "HH:mm");
            timeTv.setText(time);
            String lihao = "";
            // isBear 1 and 3 show a tag image and prefix the title with spaces, so the image sits
            // over blank space instead of over the text. Values 0, 2 and any other value hide the
            // tag and add no prefix.
            if (newsItem.getIsBear() == 0 || 2 == newsItem.getIsBear()) {
                lihaoTag.setVisibility(View.GONE);
            } else if (1 == newsItem.getIsBear()) {
                lihao = "         ";
                lihaoTag.setVisibility(View.VISIBLE);
                lihaoTag.setImageResource(R.drawable.jrj_lihao);

            } else if (3 == newsItem.getIsBear()) {
                lihao = "         ";
                lihaoTag.setVisibility(View.VISIBLE);
                lihaoTag.setImageResource(R.drawable.jrj_likong);
            } else {
                lihaoTag.setVisibility(View.GONE);
                lihao = "";
            }
            titleTv.setText(lihao + newsItem.getTitle());
            // Items flagged important (value 1) are drawn in the highlight colour. Every other
            // value resets the colour, which a recycled row needs.
            if (newsItem.getIsImportant() == 1) {
                titleTv.setTextColor(getResources().getColor(R.color.jrj_color_F54949));
            } else {
                titleTv.setTextColor(getResources().getColor(R.color.jrj_font_333333));
            }
            // The source label is padded with four spaces when a source is known and cleared
            // otherwise, so recycled rows do not keep an old label.
            if (!TextUtils.isEmpty(Utils.getSourceByType("" + newsItem.getInfocls()))) {
                sourceInfoTv.setText(Utils.getSourceByType("" + newsItem.getInfocls()) + "    ");
            } else {
                sourceInfoTv.setText("");
            }

            sourceTv.setText((newsItem.getClick() * READ_NUM_RATIO) + "阅读");

            viewHolder.getView(R.id.quiteLlt).setTag(newsItem);
            viewHolder.getView(R.id.quiteLlt).setOnClickListener(DotOnclickListener.getDotOnclickListener(myItemClickListener));
            sourceInfoTv.setTag(newsItem);
            sourceInfoTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(myItemClickListener));
            // Shows at most the first 3 concepts, separated by four spaces, each as a clickable
            // span. Setting LinkMovementMethod is what lets those spans receive taps.
            if (!NullCheckUtil.isNullOrEmpty(newsItem.getConceptList())) {
                conceptInfoTv.setVisibility(View.VISIBLE);
                conceptTv.setVisibility(View.VISIBLE);
                conceptTv.setMovementMethod(LinkMovementMethod.getInstance());
                int tagSize = 0;
                // For example, 5 concepts give tagSize 3 and 2 give tagSize 2. An empty or null
                // list is handled by the else branch below.
                if (newsItem.getConceptList().size() > 3) {
                    tagSize = 3;
                } else {
                    tagSize = newsItem.getConceptList().size();
                }

                SpannableStringBuilder builder = new SpannableStringBuilder("");
                for (int i = 0; i < tagSize; i++) {
                    if (i > 0) {
                        builder.append("    ");
                    }
                    ConceptBean label = newsItem.getConceptList().get(i);
                    SpannableString spannableString = new SpannableString(label.getConceptName());
                    spannableString.setSpan(new ClickableSpanUtils.MyConceptClicSpan(label.getConceptId(), label.getConceptName(), mActivity), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);
                }
                conceptTv.setText(builder);

            } else {
                conceptTv.setVisibility(View.GONE);
                conceptInfoTv.setVisibility(View.GONE);
            }

            // Stocks use the same rule: at most 3 clickable names, separated by four spaces.
            // Without stocks, both the label and its values are hidden and the text is cleared.
            if (!NullCheckUtil.isNullOrEmpty(newsItem.getInfostocks())) {
                stockInfoTv.setVisibility(View.VISIBLE);
                stocksTv.setVisibility(View.VISIBLE);
                stocksTv.setMovementMethod(LinkMovementMethod.getInstance());
                int stockTagSize = 0;
                if (newsItem.getInfostocks().size() > 3) {
                    stockTagSize = 3;
                } else {
                    stockTagSize = newsItem.getInfostocks().size();
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (int i = 0; i < stockTagSize; i++) {
                    IndexNewsResult.NewsStock stockLabel = newsItem.getInfostocks().get(i);
                    if (i > 0) {
                        builder.append("    ");
                    }
                    SpannableString spannableString = new SpannableString(stockLabel.getStockname());
                    spannableString.setSpan(new ClickableSpanUtils.MyStockClicSpan(stockLabel.getStockcode(), stockLabel.getStockname(), mActivity), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString);
                }
                stocksTv.setText(builder);
            } else {
                stocksTv.setText("");
                stocksTv.setVisibility(View.GONE);
                stockInfoTv.setVisibility(View.GONE);
            }

            view.setTag(viewHolder);
            return view;
        }

        /**
         * Routes a tapped source label by its class code. "1" opens the subject concept channel
         * and "3" opens the item's URL in the web view. "2", "4", "5" and "7" to "10" do nothing.
         * Any other code is mapped to a channel name by Utils.getChannelIdByType and opened in
         * MoreChannelActivity.
         */
        private void sourceTurnPage(IndexNewsResult.NewsItem newsItem, String infoClas) {


            if (infoClas.equals("1")) {
                //合并 to 专题页面
                MoreChannelActivity.goMoreChannelActivity(getContext(), "subject_concept", 0);
            } else if (infoClas.equals("2")) {
            } else if (infoClas.equals("3")) {
                //咨询 to 咨询详情
                NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", newsItem.getInfourl());
            } else if (infoClas.equals("4") || infoClas.equals("5") || infoClas.equals("7") || infoClas.equals("8")|| infoClas.equals("9")|| infoClas.equals("10")) {

            } else {
                String channelName = Utils.getChannelIdByType("" + infoClas);

                MoreChannelActivity.goMoreChannelActivity(getContext(), channelName, 0, true);

            }
        }
    }

    /**
     * Stock link span drawn in a fixed blue without underline. A tap opens the quotation screen
     * for the stock's code.
     */
    private class MyStockClicSpan extends ClickableSpan {

        private IndexNewsResult.NewsStock newsStock;

        public MyStockClicSpan(IndexNewsResult.NewsStock newsStock) {
            this.newsStock = newsStock;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#2e7cd7"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            QuotationActivity.launch(getContext(), "", newsStock.getStockcode(), null, "stock");
        }
    }
}
