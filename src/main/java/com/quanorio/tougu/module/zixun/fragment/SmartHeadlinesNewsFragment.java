/*
 * Shows a scrolling feed of market news modules in a pull-to-refresh list and sends taps on its
 * rows to detail, quote and channel screens. onLoad and pull-to-refresh ask the presenter for the
 * home list. Its success callback flattens each module into header rows and item rows in the
 * shared homeItems list, and the adapter picks one of nine row layouts from each row's moduleType.
 * A Runnable posted on the application handler asks for the article count every five seconds, and
 * the count callback writes that number into the subtitle of the first header row with title type
 * 1. Each tappable view carries its data bean as a tag, so onClick dispatches on the view id and
 * then on the tag's type.
 */
package com.quanorio.tougu.module.zixun.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.activity.StockNoticeActivity;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.global.Constans;
import com.quanorio.tougu.jsonbean.BannerItem;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.activity.ImportantNewsActivity;
import com.quanorio.tougu.module.zixun.activity.MoreChannelActivity;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.module.zixun.jsonbean.ArticleNumResult;
import com.quanorio.tougu.module.zixun.jsonbean.InformationHomeResult;
import com.quanorio.tougu.module.zixun.presenter.ISmartNewsPresenter;
import com.quanorio.tougu.module.zixun.utils.ClickableSpanUtils;
import com.quanorio.tougu.module.zixun.utils.Utils;
import com.quanorio.tougu.module.zixun.views.HorizontalPlatView;
import com.quanorio.tougu.module.zixun.views.HorizontalSwitchView;
import com.quanorio.tougu.net.volley.ImageLoader;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment must sit inside an InformationFragment for the branches that cast
 * getParentFragment(), because those casts are not checked.
 */
public class SmartHeadlinesNewsFragment extends BaseFragment {

    private View footView;

    /**
     * Rotating hint texts for the list's pull-down header. updateCount indexes into this array and
     * wraps to 0 after the last entry, so with ten entries the eleventh refresh shows the first
     * text again.
     */
    private static final String[] topShowArrs = new String[]{"贪婪与恐惧，投资之大忌", "高位不放量，安全有保障", "牛股也有调整期", "一旦有变，落袋为安", "适可而止，见好就收", "先学会做空，再学会做多", "买股勿冲动，卖股要果断", "涨时重势，跌时重质", "手中有股，心中无股", "有子万事足，无股一身轻"};

    private static final int TAB_ID = 0;
    private static final String TAG = SmartHeadlinesNewsFragment.class.getName();
    /**
     * 自定义的listiew
     */
    private XListView mXListView;
    /**
     * Created in findViews over homeItems. The presenter callbacks call notifyDataSetChanged on it
     * after editing homeItems, so findViews must run before any result arrives.
     */
    private MyListAdapter mAdapter;


    String titles[] = {"智能小鑫24小时重要情报", "实时行情"};

    /**
     * Used only by the big-image ad rows (type 8) to load their picture.
     */
    protected ImageLoader imageLoader;

    //震股引导支持
    private LinearLayout mZhenguGuid;
    private View mSwitchLine;
    private LinearLayout mLlTopReadWhole;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs once per fragment instance, so the same loader serves
        // every later view recreation.
        imageLoader = new ImageLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The base fragment builds the root view and exposes the content container. The feed
        // layout is inflated with attachToRoot false and then added to that container by hand.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Clears the shared LOGIN_FLAG each time this view is created.
        Constans.LOGIN_FLAG = false;

        // 将其他布局添加到主布局中
        View mView = inflater.inflate(R.layout.jrj_fragment_smart_lines_news, container, false);
        content.addView(mView);
        hideTitle();
        // Looks up the list inside the root view v, which now holds the inflated feed layout.
        findViews(v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets isViewInit only on the first call; later calls leave it true.
        if (!isViewInit) {
            isViewInit = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void findViews(View v) {

        // Sets up the list in this order: footer colour, pull-up loading off, first hint text,
        // refresh and load-more callbacks, touch and scroll listeners, and finally the adapter.
        mXListView = (XListView) v.findViewById(R.id.zixun_xlist_view);
        mXListView.getFooterView().setCustomBackgroundColor(R.color.jrj_background_f6f6f6);
        mXListView.setPullLoadEnable(false);
        mXListView.getHeaderView().setHintText(topShowArrs[updateCount]);
        // A refresh stops the pending article-count poll, requests the list as a pull-to-refresh,
        // resets the news timestamp and moves to the next hint text. It then posts the poll again
        // with a five-second delay, so the next count request is timed from this refresh.
        mXListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                JrjMyApplication.get().getHandler().removeCallbacks(mHQTimer);
                mISmartNewsPresenter.getNewsHomeList(mXListView, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH);
                resetTopNewsData();
                // Moves to the next hint and wraps around. For example, at index 9 of 10 the index
                // becomes 10, fails the bound check and resets to 0.
                updateCount++;
                if (updateCount >= topShowArrs.length) {
                    updateCount = 0;
                }
                mXListView.getHeaderView().setHintText(topShowArrs[updateCount]);
                JrjMyApplication.get().getHandler().postDelayed(mHQTimer, 5000);
            }

            @Override
            public void onLoadMore() {
                // Acts only when the adapter holds zero rows, and then requests the whole home
                // list again as a pull-to-refresh. When rows are present, a load-more does
                // nothing.
                if(mAdapter != null && mAdapter.getCount() == 0) {
                    resetTopNewsData();
                    mISmartNewsPresenter.getNewsHomeList(mXListView, IBasePresenter.REQUEST_TYPE.PULL_TO_REFRESH);
                }
            }
        });
        // Any touch on the list hides the guide view. Returning false leaves the event to the
        // list, so scrolling and clicks still work.
        mXListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideGuideView();
                return false;
            }
        });
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mListViewFirstItem = 0;
            private int mScreenY = 0;
            private boolean visiableInOuter = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs a deferred refresh once scrolling stops. autoScrollRefresh sets
                // refreshYaoWen before a smooth scroll to the top. The flag is cleared before the
                // refresh starts, so each request triggers only one refresh.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // 滚动停止时处理待执行的刷新
                    if (JrjMyApplication.get().refreshYaoWen) {
                        JrjMyApplication.get().refreshYaoWen = false;
                        mXListView.startAutoRefresh();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Tracks scroll direction by comparing the first visible position with the one
                // stored last time. A larger position calls onScrollUp and hides footView; a
                // smaller one calls onScrollDuwn and shows it. For example, going from first item
                // 5 to 6 calls onScrollUp, and going from 6 back to 4 calls onScrollDuwn.
                if (view.getChildCount() > 0 && firstVisibleItem > 0) {
                    View firstView = view.getChildAt(0);
                    final int[] location = new int[2];
                    firstView.getLocationOnScreen(location);
                    // Positions 0 and 1 show footView and return before mListViewFirstItem is
                    // updated. The next comparison after leaving this range therefore uses the
                    // last position stored below it.
                    if (firstVisibleItem <= 1) {
                        mScreenY = location[1];
                        onScrollDuwn(view, firstVisibleItem);
                        return;
                    }
                    // The same first item as last time means no row boundary was crossed, so
                    // nothing changes and nothing is stored.
                    if (firstVisibleItem == mListViewFirstItem) {
                        return;
                    }
                    if (firstVisibleItem > mListViewFirstItem) {
                        //向上滚动
                        onScrollUp(view, firstVisibleItem);
                    } else {
                        onScrollDuwn(view, firstVisibleItem);
                    }
                    mListViewFirstItem = firstVisibleItem;
                    mScreenY = location[1];
                } else if (firstVisibleItem == 0) {
                    onScrollDuwn(view, firstVisibleItem);
                    onTopPosition(view);
                }
            }

            private void onTopPosition(AbsListView view) {
            }

            private void onScrollUp(AbsListView view, int firstVisibleItem) {
                if (null != footView) {
                    footView.setVisibility(View.GONE);
                }

            }

            private void onScrollDuwn(AbsListView view, int firstVisibleItem) {
                if (null != footView) {
                    footView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter is given homeItems itself. The presenter callbacks clear and refill that
        // same list before notifying the adapter.
        mAdapter = new MyListAdapter<InformationHomeResult.HomeItemBean>(getContext(), homeItems);
        mXListView.setAdapter(mAdapter);
    }

    @Override
    protected void onLoad() {
        // 初始化加载刷新
        mISmartNewsPresenter.getNewsHomeList(mXListView, IBasePresenter.REQUEST_TYPE.FIRST_LOAD);
        resetTopNewsData();
        JrjMyApplication.get().getHandler().postDelayed(mHQTimer, 5000);
        isFirstLoad = false;

    }

    /**
     * Turns the banner row's image list into BannerItem objects, each marked to open as "web",
     * then shows the switch view and starts its auto scroll. A null or empty list stops the
     * scrolling and hides the view, so a reused row view does not keep showing a moving banner.
     */
    private void updateADFragment(List<InformationHomeResult.IndexLoopImg> indexLoopImgs, HorizontalSwitchView horizontalSwitchView) {
        if (indexLoopImgs != null && indexLoopImgs.size() > 0) {
            List<BannerItem> bannerItems = new ArrayList<BannerItem>();
            for (int i = 0; i < indexLoopImgs.size(); i++) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.setSrc(indexLoopImgs.get(i).getSrc());
                bannerItem.setLinkurl(indexLoopImgs.get(i).getLinkurl());
                bannerItem.setOpentype("web");
                bannerItems.add(bannerItem);
            }
            horizontalSwitchView.updateView(bannerItems);
            horizontalSwitchView.startAutoScroll();

            horizontalSwitchView.setExtendClickListener(new HorizontalSwitchView.ExtendClickListener() {

                @Override
                public void onClick(int index, View v) {
                }
            });
            horizontalSwitchView.setVisibility(View.VISIBLE);
        } else {
            horizontalSwitchView.stopAutoScroll();
            horizontalSwitchView.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the guide view only when it exists and is not already GONE, so repeated touches
     * cause no extra visibility changes.
     */
    public void hideGuideView() {
        if (null != mZhenguGuid && View.GONE != mZhenguGuid.getVisibility()) {
            mZhenguGuid.setVisibility(View.GONE);
        }
    }

    ////////////////////////////////////////点击事件监听/////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // Each row stores its bean as the tag of the tapped view. This dispatch checks the view id
        // first, then the tag's type, before casting. instanceof also rejects a null tag.
        super.onClick(v);
        Object tag = v.getTag();
        int id = v.getId();
        // Today-news rows open the article URL in the news web view. An empty URL does nothing.
        if (id == R.id.item_whole) {
            if (v.getTag() != null && v.getTag() instanceof InformationHomeResult.TodayNews) {
                String url = ((InformationHomeResult.TodayNews) v.getTag()).getUrl();
                if (!StringUtils.isEmpty(url)) {
                    NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", url);
                }
            }
        } else if (id == R.id.jihuiItemLlt) {
            if (v.getTag() != null && v.getTag() instanceof InformationHomeResult.Chance) {
                String url = ((InformationHomeResult.Chance) v.getTag()).getUrl();
                if (!StringUtils.isEmpty(url)) {
                    NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", url);
                }
            }
        } else if (id == R.id.concept_panel) {
            // The concept panel opens the board quote screen with the board name and code. The
            // constant 21 is passed through unchanged.
            if (tag != null && tag instanceof InformationHomeResult.HotNews) {
                InformationHomeResult.HotNews homeItemBean = (InformationHomeResult.HotNews) tag;
                if (homeItemBean != null) {
                    QuotationActivity.launchPlat(getContext(), homeItemBean.getBkname(), homeItemBean.getBkcode(), 21);
                }
            }
        } else if (id == R.id.title) {
            // A title tap on a hot-concept row opens the article together with the board name,
            // code, signed percentage text and its colour. These are built the same way as in the
            // row, so the detail header matches the list. For example, 2.5 gives "+2.50%", -1.2
            // gives "-1.20%" and 0 gives "0.00%".
            if (tag != null && tag instanceof InformationHomeResult.HotNews) {
                InformationHomeResult.HotNews homeItemBean = (InformationHomeResult.HotNews) tag;
                if (homeItemBean != null && (!TextUtils.isEmpty(homeItemBean.getUrl()))) {
                    String bkprofit;
                    if (homeItemBean.getBkprofit() <= 0) {
                        bkprofit = String.format("%.2f%%", homeItemBean.getBkprofit());
                    } else {
                        bkprofit = String.format("+%.2f%%", homeItemBean.getBkprofit());
                    }

                    int bkprofitColor = getResources().getColor(Utils.getColorByValue(homeItemBean.getBkprofit()));

                    NewsWebViewActivity.gotoWebViewActivity(getActivity(), "资讯详情", homeItemBean.getUrl(), "hot_stock_concept", homeItemBean.getBkname(), homeItemBean.getBkcode(), bkprofit, bkprofitColor, false);
                }
            }
        } else if (id == R.id.summary) {
            // A summary tap opens the quote screen for the top contributing stock named in the
            // summary line.
            if (tag != null && tag instanceof InformationHomeResult.HotNews) {
                InformationHomeResult.HotNews homeItemBean = (InformationHomeResult.HotNews) tag;
                if (homeItemBean != null) {
                    QuotationActivity.launch(getActivity(), homeItemBean.getStockname(), homeItemBean.getStockcode(), "", "stock");
                }
            }
        } else if (id == R.id.item_whole_big) {
            // The big ad area opens its link URL in the general web view with an empty title.
            if (tag != null && tag instanceof InformationHomeResult.AdInfo) {
                InformationHomeResult.AdInfo adInfo = (InformationHomeResult.AdInfo) tag;
                if (adInfo != null) {
                    WebViewActivity.gotoWebViewActivity(getContext(), "", adInfo.getLinkurl());
                }
            }
        } else if (id == R.id.lihaoStockLlt) {
            // On a bull-notice row, the stock area opens that stock's quote screen.
            if (tag != null && tag instanceof InformationHomeResult.BullNews) {
                InformationHomeResult.BullNews bullNews = (InformationHomeResult.BullNews) tag;
                if (bullNews != null) {
                    QuotationActivity.launch(getActivity(), bullNews.getStockname(), bullNews.getStockcode(), "", "stock");
                }
            }
        } else if (id == R.id.lihaoContentLlt) {
            // The content area opens the notice screen only when a disclosure id is present. It
            // builds the document address from that id and passes the first ten characters of the
            // declare date.
            if (tag != null && tag instanceof InformationHomeResult.BullNews) {
                InformationHomeResult.BullNews bullNews = (InformationHomeResult.BullNews) tag;
                if (bullNews != null && (!TextUtils.isEmpty(bullNews.getDiscId()))) {
                    StockNoticeActivity.startStockNoticeActivity(getContext(), "http://glink.genius.com.cn/file/" + bullNews.getDiscId(), bullNews.getStockname(), 4, bullNews.getTitle(), "", bullNews.getDeclaredate().substring(0, 10), "", "");
                }
            }
        } else if (id == R.id.quiteLlt) {
            // Tapping the body of a flash row opens its URL, unless the URL is empty.
            if (tag != null && tag instanceof InformationHomeResult.NewsFlash) {
                InformationHomeResult.NewsFlash newsFlashBean = (InformationHomeResult.NewsFlash) tag;
                if (newsFlashBean != null) {
                    if (!StringUtils.isEmpty(newsFlashBean.getUrl())) {
                        NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", newsFlashBean.getUrl());
                    }
                }
            }
        } else if (id == R.id.sourceInfoTv) {
            // Tapping the source label of a flash row hands its infocls code to sourceTurnPage,
            // but only when the code is not empty.
            if (tag != null && tag instanceof InformationHomeResult.NewsFlash) {
                InformationHomeResult.NewsFlash newsFlashBean = (InformationHomeResult.NewsFlash) tag;
                if (newsFlashBean != null) {
                    if (!StringUtils.isEmpty(newsFlashBean.getInfocls())) {
                        sourceTurnPage(newsFlashBean, newsFlashBean.getInfocls());
                    }
                }
            }
        } else if (id == R.id.moreTv) {
            // The "more" link on a header row routes by the title type set in
            // onNewsHomeListSuccess. Type 1 opens the important-news screen. Types 2, 3 and 5
            // switch the parent InformationFragment to a named channel. Type 4 opens the channel
            // screen for notices. Any other type does nothing.
            if (tag != null && tag instanceof InformationHomeResult.HomeItemBean) {
                InformationHomeResult.HomeItemBean itemBean = (InformationHomeResult.HomeItemBean) tag;
                if (itemBean != null) {
                    if (itemBean.getTitleType() == 1) {
                        ImportantNewsActivity.gotoImportantNewsActivity(getContext());
                    } else if (itemBean.getTitleType() == 2) {
                        ((InformationFragment)getParentFragment()).gotoFragment("opportunity_knows");
                    } else if (itemBean.getTitleType() == 3) {
                        ((InformationFragment)getParentFragment()).gotoFragment("subject_concept");
                    } else if (itemBean.getTitleType() == 4) {
                        MoreChannelActivity.goMoreChannelActivity(getContext(), "good_notice", 0);
                    } else if (itemBean.getTitleType() == 5) {
                        ((InformationFragment)getParentFragment()).gotoFragment("quick_flash");
                    }

                }
            }
        }
    }

    /**
     * Routes a flash item's source code. "1" switches the parent to the concept channel and "3"
     * opens the item's URL. "2", "4", "5" and "7" to "10" do nothing. Any other code, such as "6",
     * is turned into a channel id by Utils.getChannelIdByType and opened in the parent fragment.
     * The caller has already checked that source is not empty.
     */
    private void sourceTurnPage(InformationHomeResult.NewsFlash newsFlashBean, String source) {
        if (source.equals("1")) {
            ((InformationFragment)getParentFragment()).gotoFragment("subject_concept");
        } else if (source.equals("2")) {

        } else if (source.equals("3")) {
            NewsWebViewActivity.gotoWebViewActivity(getContext(), "资讯详情", newsFlashBean.getUrl());
        } else if (source.equals("4")) {

        } else if (source.equals("5")) {

        } else if (source.equals("7")) {

        } else if (source.equals("8")) {

        } else if (source.equals("9")) {

        } else if (source.equals("10")) {

        } else {
            String sourceStr = "" + source;
            String channelId = Utils.getChannelIdByType(sourceStr);
            ((InformationFragment)getParentFragment()).gotoFragment(channelId);
        }
    }


    /**
     * Refresh request from outside. At the top of the list it refreshes at once. More than 10 rows
     * down it jumps to row 0 without animation and refreshes right away. Otherwise it
     * smooth-scrolls and leaves the refresh to the scroll-idle handler. For example, a first
     * visible position of 25 jumps, while 6 smooth-scrolls.
     */
    public void autoScrollRefresh() {
        if (null != mXListView) {
            if (mXListView.getFirstVisiblePosition() == 0) {
                mXListView.startAutoRefresh();
            } else {
                // The flag is set only in the smooth-scroll branch, where the refresh waits for
                // scrolling to stop.
                if (mXListView.getFirstVisiblePosition() > 10) {
                    mXListView.setSelection(0);
                    mXListView.startAutoRefresh();
                } else {
                    JrjMyApplication.get().refreshYaoWen = true;
                    mXListView.smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * The flattened rows behind the adapter: each module's header row (moduleType 0) is followed
     * by its item rows. The whole list is rebuilt on each successful list response.
     */
    private List<InformationHomeResult.HomeItemBean> homeItems = new ArrayList<>();

    /**
     * Chooses one view type per row moduleType. The type parameter T is never used; rows are
     * HomeItemBean through the superclass binding.
     */
    class MyListAdapter<T> extends MyBaseAdapter<InformationHomeResult.HomeItemBean> {

        public MyListAdapter(Context context, List<InformationHomeResult.HomeItemBean> list) {
            super(context, list);
        }

        public List<InformationHomeResult.HomeItemBean> getDataList() {
            return mList;
        }

        /**
         * Edits homeItems directly. With refresh true it clears the list first; a null data list
         * only triggers a redraw.
         */
        public void addDataList(List<InformationHomeResult.HomeItemBean> data, boolean refresh) {
            if (refresh) {
                homeItems.clear();
            }

            if (data != null) {
                homeItems.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps rows to layouts 0 to 8 by moduleType. An empty list, a null row, or a
            // moduleType of 9 or more falls back to type 1, the banner layout. For example,
            // moduleType 12 maps to 1 and 5 maps to 5. Returned values must stay below
            // getViewTypeCount.
            if (NullCheckUtil.isNullOrEmpty(homeItems) || homeItems.get(position) == null ||
                    (homeItems.get(position).getModuleType() >= 9 && homeItems.get(position).getModuleType() != 0)) {
                return 1;
            } else {
                return homeItems.get(position).getModuleType();
            }
        }

        /**
         * Must be larger than the highest type returned above, which is 8, because the list keeps
         * its reusable views by type index.
         */
        @Override
        public int getViewTypeCount() {
            // 共 9 种布局
            return 9;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each branch gets a holder from ViewHolder.getInstance for the given convertView. It
            // uses the holder's view only when convertView is null, and stores the holder as the
            // view's tag at the end.
            View view = convertView;
            int type = getItemViewType(position);
            InformationHomeResult.HomeItemBean homeItemBean = getItem(position);
            // A null row returns null instead of a view.
            if (homeItemBean == null) {
                return null;
            } else if (type == 1) {
                // Banner row: the row's item is a list of loop images passed to updateADFragment.
                ViewHolder item = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_smart_turn_ad);
                if (convertView == null) {
                    view = item.getView();
                }
                HorizontalSwitchView hori_ad_switch = (HorizontalSwitchView) item.getView(R.id.hori_ad_switch);
                List<InformationHomeResult.IndexLoopImg> list = (List<InformationHomeResult.IndexLoopImg>) homeItemBean.getItem();
                updateADFragment(list, hori_ad_switch);

                view.setTag(item);

            } else if (type == 2) {
                // Today-news row. The rank picks a number image, the bear flag picks a tag image,
                // up to two analysis lines are shown, and the divider choice marks the module's
                // last row.
                ViewHolder item = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_smart_big_news);
                if (convertView == null) {
                    view = item.getView();
                }

                ImageView numIv = (ImageView) item.getView(R.id.numIv);
                ImageView lihaoTag = (ImageView) item.getView(R.id.lihaoTag);
                TextView titleTv = (TextView) item.getView(R.id.titleTv);
                final LinearLayout detailLlt = (LinearLayout) item.getView(R.id.detailLlt);
                TextView detailOneTv = (TextView) item.getView(R.id.detailOneTv);
                TextView detailTwoTv = (TextView) item.getView(R.id.detailTwoTv);
                final View divider = item.getView(R.id.divider);
                final View one_divider = item.getView(R.id.widthDivider);

                InformationHomeResult.TodayNews todayNews = (InformationHomeResult.TodayNews) homeItemBean.getItem();
                item.getView(R.id.item_whole).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                item.getView(R.id.item_whole).setTag(todayNews);
                int numRes = R.drawable.jrj_num1;

                // Ranks outside 1 to 4 keep the default number image set just above.
                switch (todayNews.getRank()) {
                    case 1:
                        numRes = R.drawable.jrj_num1;
                        break;
                    case 2:
                        numRes = R.drawable.jrj_num2;
                        break;
                    case 3:
                        numRes = R.drawable.jrj_num3;
                        break;
                    case 4:
                        numRes = R.drawable.jrj_num4;
                        break;
                }
                numIv.setImageResource(numRes);

                // Flags 1 and 3 show a tag image and pad the title with nine spaces. Flags 0 and
                // 2, and any other value, hide the tag and leave the title unpadded.
                String blankChar = "";
                if (todayNews.getIsBear() == 0 || 2 == todayNews.getIsBear()) {
                    lihaoTag.setVisibility(View.GONE);
                } else if (1 == todayNews.getIsBear()) {
                    lihaoTag.setVisibility(View.VISIBLE);
                    lihaoTag.setImageResource(R.drawable.jrj_lihao);
                    blankChar = "         ";
                } else if (3 == todayNews.getIsBear()) {
                    lihaoTag.setVisibility(View.VISIBLE);
                    lihaoTag.setImageResource(R.drawable.jrj_likong);
                    blankChar = "         ";
                } else {
                    lihaoTag.setVisibility(View.GONE);
                }

                titleTv.setText(blankChar + todayNews.getTitle());

                // Shows the first analysis line when the list has items, and a second only when it
                // has two or more; further entries are not shown. Each shown line is tagged with
                // its analysis bean and sends taps to onClick.
                if (todayNews.getAnalyse() != null && todayNews.getAnalyse().size() > 0) {
                    detailLlt.setVisibility(View.VISIBLE);
                    detailOneTv.setText(todayNews.getAnalyse().get(0).getAnalyseTitle());
                    detailOneTv.setTag(todayNews.getAnalyse().get(0));
                    detailOneTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                    if (todayNews.getAnalyse().size() > 1) {
                        detailTwoTv.setText(todayNews.getAnalyse().get(1).getAnalyseTitle());
                        detailTwoTv.setTag(todayNews.getAnalyse().get(1));
                        detailTwoTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                        detailTwoTv.setVisibility(View.VISIBLE);
                    } else {
                        detailTwoTv.setVisibility(View.GONE);
                    }
                } else {
                    detailLlt.setVisibility(View.GONE);
                }

                // The module's last row shows widthDivider and hides divider; every other row does
                // the reverse.
                if (homeItemBean.islast()) {
                    divider.setVisibility(View.GONE);
                    one_divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    one_divider.setVisibility(View.GONE);
                }
                view.setTag(item);
            } else if (type == 3) {
                // Plate row: the module's whole exclusive-news list goes into the horizontal plate
                // view in a single row.
                ViewHolder item = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_smart_content_plate);
                if (convertView == null) {
                    view = item.getView();
                }
                HorizontalPlatView horiPlate = (HorizontalPlatView) item.getView(R.id.horiPlate);
                List list = (List) homeItemBean.getItem();
                horiPlate.update(list);
                view.setTag(item);
            } else if (type == 4) {
                // Chance row: title, up to two linked stocks, up to three linked concepts, and a
                // divider that depends on the row's place in the module.
                ViewHolder item4 = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_smart_jihui);
                if (convertView == null) {
                    view = item4.getView();
                }
                TextView titleTv = (TextView) item4.getView(R.id.titleTv);
                TextView conceptInfoTv = (TextView) item4.getView(R.id.conceptInfoTv);
                TextView conceptTv = (TextView) item4.getView(R.id.conceptTv);
                TextView stocksTv = (TextView) item4.getView(R.id.stocksTv);
                View divider = item4.getView(R.id.divider);
                InformationHomeResult.Chance chance = (InformationHomeResult.Chance) homeItemBean.getItem();
                item4.getView(R.id.jihuiItemLlt).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                item4.getView(R.id.jihuiItemLlt).setTag(chance);

                titleTv.setText(chance.getTitle());

                if (!NullCheckUtil.isNullOrEmpty(chance.getInfostocks())) {
                    // LinkMovementMethod lets the clickable spans in this TextView receive taps.
                    stocksTv.setMovementMethod(LinkMovementMethod.getInstance());
                    // Lists at most two stocks, separated by four spaces. For example, three
                    // stocks show only the first two. Each name is a clickable span that opens
                    // that stock, and its signed percentage is coloured by the value.
                    int size = chance.getInfostocks().size() > 2 ? 2 : chance.getInfostocks().size();
                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    for (int i = 0; i < size; i++) {
                        if (i > 0) {
                            builder.append("    ");
                        }
                        InformationHomeResult.Infostock stock = chance.getInfostocks().get(i);
                        double stockprofit = stock.getStockprofit();
                        String infostockSign = Utils.getSign2Percentage(stockprofit);
                        String infostockText = stock.getStockname() + "  " + infostockSign;
                        SpannableString spannableString = new SpannableString(infostockText);
                        // The colour span covers the first occurrence of the percentage text
                        // inside the item string.
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(Utils.getColorByValue(stockprofit))), infostockText.indexOf(infostockSign), infostockText.indexOf(infostockSign) + infostockSign.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ClickableSpanUtils.MyStockClicSpan(stock.getStockcode(), stock.getStockname(), getActivity()), 0, stock.getStockname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                    }
                    stocksTv.setText(builder);
                } else {
                    stocksTv.setText("");
                }

                // Lists up to three concept names, each a clickable span for its board. With no
                // concepts, both the label view and the list view are hidden.
                if (!NullCheckUtil.isNullOrEmpty(chance.getInfobk())) {
                    conceptInfoTv.setVisibility(View.VISIBLE);
                    conceptTv.setVisibility(View.VISIBLE);
                    conceptTv.setMovementMethod(LinkMovementMethod.getInstance());
                    int size = chance.getInfobk().size() > 3 ? 3 : chance.getInfobk().size();
                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    for (int i = 0; i < size; i++) {
                        if (i > 0) {
                            builder.append("    ");
                        }
                        InformationHomeResult.Infobk infobk = chance.getInfobk().get(i);
                        SpannableString spannableString = new SpannableString(infobk.getBkname());
                        spannableString.setSpan(new ClickableSpanUtils.MyConceptClicSpan(infobk.getBkcode(), infobk.getBkname(), getActivity()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                    }
                    conceptTv.setText(builder);
                } else {
                    conceptTv.setVisibility(View.GONE);
                    conceptInfoTv.setVisibility(View.GONE);
                }

                // The module's last row gets a 10dp band in the background colour; other rows get
                // a 0.7dp line. The height is set through the divider's layout params.
                if (homeItemBean.islast()) {
                    divider.setBackgroundColor(getResources().getColor(R.color.jrj_color_f6f6f6));
                    divider.getLayoutParams().height = Function.dip2px(context, 10);
                } else {
                    divider.setBackgroundColor(getResources().getColor(R.color.jrj_color_e6e6e6));
                    divider.getLayoutParams().height = Function.dip2px(context, 0.7f);
                }

                view.setTag(item4);
            } else if (type == 5) {
                // Hot-concept row: a board panel with its percentage, the article title, a summary
                // naming the top contributing stock, a date and a rank tag.
                ViewHolder item = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_zixun_layout_hot_concept_item);
                if (convertView == null) {
                    view = item.getView();
                }
                TextView conceptName = (TextView) item.getView(R.id.concept_name);
                TextView conceptValue = (TextView) item.getView(R.id.concept_value);
                TextView title = (TextView) item.getView(R.id.title);
                TextView summary = (TextView) item.getView(R.id.summary);
                TextView date = (TextView) item.getView(R.id.date);
                View divider = item.getView(R.id.divider);
                ImageView hotTag = (ImageView) item.getView(R.id.hot_tag);


                // White text on a red panel is set on every bind.
                conceptName.setTextColor(getResources().getColor(R.color.jrj_white));
                conceptValue.setTextColor(getResources().getColor(R.color.jrj_white));
                item.getView(R.id.conceptPanelLlt).setBackgroundColor(getResources().getColor(R.color.jrj_color_F54949));

                InformationHomeResult.HotNews hotNews = (InformationHomeResult.HotNews) homeItemBean.getItem();
                conceptName.setText(hotNews.getBkname());

                String conceptProfit = "";
                // Zero and negative values are formatted without a sign; positive values get a
                // leading plus. For example, 3.1 gives "+3.10%" and -0.25 gives "-0.25%".
                if (hotNews.getBkprofit() <= 0) {
                    conceptProfit = String.format("%.2f%%", hotNews.getBkprofit());
                } else {
                    conceptProfit = String.format("+%.2f%%", hotNews.getBkprofit());
                }

                conceptValue.setText(conceptProfit);
                title.setText(hotNews.getTitle());

                String stockProfit = "";
                if (hotNews.getStockprofit() <= 0) {
                    stockProfit = String.format("%.2f%%", hotNews.getStockprofit());
                } else {
                    stockProfit = String.format("+%.2f%%", hotNews.getStockprofit());
                }

                // The summary line joins a fixed label, the stock name and its signed percentage.
                // The name is coloured with the panel blue and the percentage by its value; both
                // ranges are found with indexOf in the built text.
                String summaryInfo = "贡献最大: " + (hotNews.getStockname() + "  " + stockProfit);
                SpannableStringBuilder builder = new SpannableStringBuilder(summaryInfo);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jrj_font_stock_panel_blue)), summaryInfo.indexOf(hotNews.getStockname()), summaryInfo.indexOf(hotNews.getStockname()) + hotNews.getStockname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(Utils.getColorByValue(hotNews.getStockprofit()))), summaryInfo.indexOf(stockProfit), summaryInfo.indexOf(stockProfit) + stockProfit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                summary.setText(builder);
                date.setText(DateUtils.getNewsUniteTimeFormat(hotNews.getTimestamp()));

                // onNewsHomeListSuccess sets each rank to the row's index within the module. So
                // the module's first three rows get hot tags 1 to 3, and later rows hide the tag.
                if (hotNews.getRank() == 0) {
                    hotTag.setImageResource(R.drawable.jrj_smart_hot_tag_1);
                    hotTag.setVisibility(View.VISIBLE);
                } else if (hotNews.getRank() == 1) {
                    hotTag.setImageResource(R.drawable.jrj_smart_hot_tag_2);
                    hotTag.setVisibility(View.VISIBLE);
                } else if (hotNews.getRank() == 2) {
                    hotTag.setImageResource(R.drawable.jrj_smart_hot_tag_3);
                    hotTag.setVisibility(View.VISIBLE);
                } else {
                    hotTag.setVisibility(View.GONE);
                }

                // Only the adapter's final row hides its divider, while keeping its space. The
                // islast block below still sets the divider's colour and height.
                if (position == getCount() - 1) {
                    divider.setVisibility(View.INVISIBLE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                // Three separate tap targets carry the same HotNews tag; onClick tells them apart
                // by view id.
                item.getView(R.id.concept_panel).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                item.getView(R.id.concept_panel).setTag(hotNews);

                item.getView(R.id.title).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                item.getView(R.id.title).setTag(hotNews);

                item.getView(R.id.summary).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                item.getView(R.id.summary).setTag(hotNews);

                if (homeItemBean.islast()) {
                    divider.setBackgroundColor(getResources().getColor(R.color.jrj_color_f6f6f6));
                    divider.getLayoutParams().height = Function.dip2px(context, 10);
                } else {
                    divider.setBackgroundColor(getResources().getColor(R.color.jrj_color_e6e6e6));
                    divider.getLayoutParams().height = Function.dip2px(context, 0.7f);
                }

                view.setTag(item);
            } else if (type == 6) {
                // Bull-notice row. The stock area and the content area share the same BullNews tag
                // but lead to different screens in onClick.
                ViewHolder item = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_smart_lihao_news);
                if (convertView == null) {
                    view = item.getView();
                }
                TextView stockNameTv = (TextView) item.getView(R.id.stockNameTv);
                TextView stockProfitTv = (TextView) item.getView(R.id.stockProfitTv);
                TextView titleTv = (TextView) item.getView(R.id.titleTv);
                TextView contentTv = (TextView) item.getView(R.id.contentTv);
                View divider = item.getView(R.id.divider);
                InformationHomeResult.BullNews bullNews = (InformationHomeResult.BullNews) homeItemBean.getItem();

                item.getView(R.id.lihaoStockLlt).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                item.getView(R.id.lihaoStockLlt).setTag(bullNews);

                item.getView(R.id.lihaoContentLlt).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                item.getView(R.id.lihaoContentLlt).setTag(bullNews);

                stockNameTv.setText(bullNews.getStockname());
                titleTv.setText(bullNews.getTitle());
                contentTv.setText(bullNews.getContent());

                // The percentage text is coloured by the value's sign and formatted with a plus
                // only when positive.
                stockProfitTv.setTextColor(getResources().getColor(Utils.getColorByValue(bullNews.getStockprofit())));
                String stockProfit = "";
                if (bullNews.getStockprofit() <= 0) {
                    stockProfit = String.format("%.2f%%", bullNews.getStockprofit());
                } else {
                    stockProfit = String.format("+%.2f%%", bullNews.getStockprofit());
                }
                stockProfitTv.setText(stockProfit);
                stockProfitTv.setTextColor(getResources().getColor(Utils.getColorByValue(bullNews.getStockprofit())));

                if (homeItemBean.islast()) {
                    divider.setBackgroundColor(getResources().getColor(R.color.jrj_color_f6f6f6));
                    divider.getLayoutParams().height = Function.dip2px(context, 10);
                } else {
                    divider.setBackgroundColor(getResources().getColor(R.color.jrj_color_e6e6e6));
                    divider.getLayoutParams().height = Function.dip2px(context, 0.7f);
                }

                view.setTag(item);
            } else if (type == 7) {
                // Flash row: time, bear tag, title coloured by importance, source label, read
                // count, and linked concepts and stocks.
                ViewHolder item10 = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_smart_quite);
                if (convertView == null) {
                    view = item10.getView();
                }

                TextView timeTv = (TextView) item10.getView(R.id.timeTv);
                TextView titleTv = (TextView) item10.getView(R.id.titleTv);

                ImageView lihaoTag = (ImageView) item10.getView(R.id.lihaoTag);
                TextView conceptTv = (TextView) item10.getView(R.id.conceptTv);
                TextView stockInfoTv = (TextView) item10.getView(R.id.stockInfoTv);
                TextView stocksTv = (TextView) item10.getView(R.id.stocksTv);
                TextView conceptInfoTv = (TextView) item10.getView(R.id.conceptInfoTv);
                View divider = item10.getView(R.id.divider);

                TextView sourceInfoTv = (TextView) item10.getView(R.id.sourceInfoTv);
                TextView sourceTv = (TextView) item10.getView(R.id.sourceTv);

                InformationHomeResult.NewsFlash newsFlashBean = (InformationHomeResult.NewsFlash) homeItemBean.getItem();
                // Shows the timestamp as hours and minutes.
                timeTv.setText(DateUtils.getHM(newsFlashBean.getTimestamp()));
                String blankChar = "";
                if (newsFlashBean.getIsBear() == 0 || 2 == newsFlashBean.getIsBear()) {
                    lihaoTag.setVisibility(View.GONE);
                } else if (1 == newsFlashBean.getIsBear()) {
                    lihaoTag.setVisibility(View.VISIBLE);
                    lihaoTag.setImageResource(R.drawable.jrj_lihao);
                    blankChar = "         ";
                } else if (3 == newsFlashBean.getIsBear()) {
                    lihaoTag.setVisibility(View.VISIBLE);
                    lihaoTag.setImageResource(R.drawable.jrj_likong);
                    blankChar = "         ";
                } else {
                    lihaoTag.setVisibility(View.GONE);
                }

                titleTv.setText(blankChar + newsFlashBean.getTitle());

                // Flag value 1 draws the title in red; any other value uses the dark text colour.
                if (newsFlashBean.getIsImportant() == 1) {
                    titleTv.setTextColor(getResources().getColor(R.color.jrj_color_F54949));
                } else {
                    titleTv.setTextColor(getResources().getColor(R.color.jrj_font_333333));
                }

                // The source label comes from the infocls code, converted to a String. When the
                // mapping is empty the label is blank. The label also sends taps to sourceTurnPage
                // through onClick.
                if (!TextUtils.isEmpty(Utils.getSourceByType("" + newsFlashBean.getInfocls()))) {
                    sourceInfoTv.setText(Utils.getSourceByType("" + newsFlashBean.getInfocls()) + "    ");
                } else {
                    sourceInfoTv.setText("");
                }

                // The shown read count is the click count times READ_NUM_RATIO, so 7 clicks show
                // as 91.
                sourceTv.setText(newsFlashBean.getClick() * READ_NUM_RATIO + "阅读");
                item10.getView(R.id.quiteLlt).setTag(newsFlashBean);
                item10.getView(R.id.quiteLlt).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));

                sourceInfoTv.setTag(newsFlashBean);
                sourceInfoTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));

                if (!NullCheckUtil.isNullOrEmpty(newsFlashBean.getInfobk())) {
                    conceptInfoTv.setVisibility(View.VISIBLE);
                    conceptTv.setVisibility(View.VISIBLE);
                    conceptTv.setMovementMethod(LinkMovementMethod.getInstance());
                    int size = newsFlashBean.getInfobk().size() > 3 ? 3 : newsFlashBean.getInfobk().size();
                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    for (int i = 0; i < size; i++) {
                        if (i > 0) {
                            builder.append("    ");
                        }
                        InformationHomeResult.Infobk infobk = newsFlashBean.getInfobk().get(i);
                        SpannableString spannableString = new SpannableString(infobk.getBkname());
                        spannableString.setSpan(new ClickableSpanUtils.MyConceptClicSpan(infobk.getBkcode(), infobk.getBkname(), getActivity()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                    }
                    conceptTv.setText(builder);
                } else {
                    conceptTv.setVisibility(View.GONE);
                    conceptInfoTv.setVisibility(View.GONE);
                }

                // The first stock's clickable span covers its whole text, including the
                // percentage. A second stock, if present, is prefixed with four spaces, so its
                // clickable span starts at index 4 and covers only the name; for a four-character
                // name that is 4 to 8. Further stocks are dropped.
                if (!NullCheckUtil.isNullOrEmpty(newsFlashBean.getInfostocks())) {
                    stockInfoTv.setVisibility(View.VISIBLE);
                    stocksTv.setVisibility(View.VISIBLE);
                    stocksTv.setMovementMethod(LinkMovementMethod.getInstance());
                    double stockprofit0 = newsFlashBean.getInfostocks().get(0).getStockprofit();
                    String infostockSign = Utils.getSign2Percentage(stockprofit0);
                    String infostockText = newsFlashBean.getInfostocks().get(0).getStockname() + "  " + infostockSign;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    SpannableString spannableString0 = new SpannableString(infostockText);
                    spannableString0.setSpan(new ClickableSpanUtils.MyStockClicSpan(newsFlashBean.getInfostocks().get(0).getStockcode(), newsFlashBean.getInfostocks().get(0).getStockname(), getActivity()), 0, infostockText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString0.setSpan(new ForegroundColorSpan(getResources().getColor(Utils.getColorByValue(stockprofit0))), infostockText.indexOf(infostockSign), infostockText.indexOf(infostockSign) + infostockSign.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.append(spannableString0);
                    if (newsFlashBean.getInfostocks().size() > 1) {
                        stocksTv.setVisibility(View.VISIBLE);
                        double stockprofit1 = newsFlashBean.getInfostocks().get(1).getStockprofit();
                        String infostockSign1 = Utils.getSign2Percentage(stockprofit1);
                        String infostockText1 = "    " + newsFlashBean.getInfostocks().get(1).getStockname() + "  " + infostockSign1;
                        SpannableString spannableString1 = new SpannableString(infostockText1);
                        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(Utils.getColorByValue(stockprofit1))), infostockText1.indexOf(infostockSign1), infostockText1.indexOf(infostockSign1) + infostockSign1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString1.setSpan(new ClickableSpanUtils.MyStockClicSpan(newsFlashBean.getInfostocks().get(1).getStockcode(), newsFlashBean.getInfostocks().get(1).getStockname(), getActivity()), 4, 4 + newsFlashBean.getInfostocks().get(1).getStockname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString1);
                    }

                    stocksTv.setText(builder);
                } else {
                    stocksTv.setText("");
                    stocksTv.setVisibility(View.GONE);
                    stockInfoTv.setVisibility(View.GONE);
                }
                view.setTag(item10);
            } else if (type == 8) {
                // The row object is itself the AdInfo, so it is cast directly instead of read from
                // getItem(). Only the big image area is shown, tagged and loaded.
                ViewHolder item = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_list_right_ad);
                if (convertView == null) {
                    view = item.getView();
                }
                InformationHomeResult.AdInfo adInfo = (InformationHomeResult.AdInfo) homeItemBean;
                item.getView(R.id.item_whole_small).setVisibility(View.GONE);
                item.getView(R.id.item_title_big).setVisibility(View.GONE);

                item.getView(R.id.item_whole_big).setVisibility(View.VISIBLE);
                item.getView(R.id.item_whole_big).setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                item.getView(R.id.item_whole_big).setTag(adInfo);
                imageLoader.downLoadImage(adInfo.getSrc(), (ImageView) item.getView(R.id.item_image_big), R.drawable.jrj_bg_channel_shape, R.drawable.jrj_bg_channel_shape);
                view.setTag(item);
            } else if (type == 0) {
                // Header row. It shows the tab title, and shows the subtitle when the subtitle is
                // not empty or when the header has title type 1. That keeps the today-news
                // subtitle line visible before the article count arrives.
                ViewHolder item6 = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_smart_title);
                if (convertView == null) {
                    view = item6.getView();
                }
                TextView titleTv = (TextView) item6.getView(R.id.titleTv);
                TextView subTitleTv = (TextView) item6.getView(R.id.subTitleTv);
                TextView moreTv = (TextView) item6.getView(R.id.moreTv);
                moreTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(SmartHeadlinesNewsFragment.this));
                moreTv.setTag(homeItemBean);

                titleTv.setText(homeItemBean.getTabTitle());
                if (!TextUtils.isEmpty(homeItemBean.getSubTitle()) || homeItemBean.getTitleType() == 1) {
                    subTitleTv.setText(homeItemBean.getSubTitle());
                    subTitleTv.setVisibility(View.VISIBLE);
                } else {
                    subTitleTv.setVisibility(View.GONE);
                    subTitleTv.setText("");
                }

                view.setTag(item6);
            }
            return view;
        }

    }

    /**
     * Presenter bound to this fragment. One callback rebuilds homeItems; the other writes the
     * article count into a header.
     */
    private ISmartNewsPresenter mISmartNewsPresenter = new ISmartNewsPresenter(SmartHeadlinesNewsFragment.this) {
        //新闻列表请求成功
        @Override
        public void onNewsHomeListSuccess(InformationHomeResult mResultObj) {
            // A null result or null module list leaves homeItems unchanged, but the adapter is
            // still notified at the end. On success the callback first asks for the article count,
            // then clears and rebuilds the rows.
            if (mResultObj != null && mResultObj.getArrayList() != null) {
                mISmartNewsPresenter.getArticleNum();
                homeItems.clear();
                for (int i = 0; i < mResultObj.getArrayList().size(); i++) {
                    InformationHomeResult.HomeBean homeBean = mResultObj.getArrayList().get(i);
                    int moduleType = homeBean.getModuleType();
                    // Modules 2 and 4 to 7 each add a header row with moduleType 0, a title type
                    // from 1 to 5 and a fixed tab title. Then they add one row per item, flagging
                    // the last one. A null list adds nothing, while an empty list adds the header
                    // alone. For example, three today-news items add four rows, with the third
                    // item flagged as last.
                    if (moduleType == 2) {
                        //《今日大事》
                        if (homeBean.getTodayNewsList() != null) {
                            InformationHomeResult.HomeItemBean background = new InformationHomeResult.HomeItemBean();
                            background.setModuleType(0);
                            background.setTitleType(1);
                            background.setTabTitle("今日大事");
                            homeItems.add(background);
                            int size = homeBean.getTodayNewsList().size();
                            for (int j = 0; j < size; j++) {
                                InformationHomeResult.HomeItemBean homeItemBean = new InformationHomeResult.HomeItemBean();
                                homeItemBean.setModuleType(moduleType);
                                homeItemBean.setItem(homeBean.getTodayNewsList().get(j));
                                if (j == size - 1) {
                                    homeItemBean.setIslast(true);
                                }
                                homeItems.add(homeItemBean);
                            }
                        }
                    } else if (moduleType == 3) {
                        // Module 3 becomes a single row holding the whole exclusive-news list,
                        // with no header.
                        InformationHomeResult.HomeItemBean homeItemBean = new InformationHomeResult.HomeItemBean();
                        homeItemBean.setModuleType(moduleType);
                        homeItemBean.setItem(homeBean.getExclusiveNewsList());

                        homeItems.add(homeItemBean);
                    } else if (moduleType == 4) {
                        //《机会早知道》
                        if (homeBean.getChanceList() != null) {
                            InformationHomeResult.HomeItemBean background = new InformationHomeResult.HomeItemBean();
                            background.setModuleType(0);
                            background.setTitleType(2);
                            background.setTabTitle("机会早知道");
                            homeItems.add(background);

                            int size = homeBean.getChanceList().size();
                            for (int j = 0; j < size; j++) {
                                InformationHomeResult.HomeItemBean homeItemBean = new InformationHomeResult.HomeItemBean();
                                homeItemBean.setModuleType(moduleType);
                                homeItemBean.setItem(homeBean.getChanceList().get(j));
                                if (j == size - 1) {
                                    homeItemBean.setIslast(true);
                                }
                                homeItems.add(homeItemBean);
                            }
                        }
                    } else if (moduleType == 5) {
                        // 《今日资金追捧》
                        if (homeBean.getHotNewsList() != null) {
                            InformationHomeResult.HomeItemBean background = new InformationHomeResult.HomeItemBean();
                            background.setModuleType(0);
                            background.setTitleType(3);
                            background.setTabTitle("今日资金追捧");
                            homeItems.add(background);
                            int size = homeBean.getHotNewsList().size();
                            for (int j = 0; j < size; j++) {
                                InformationHomeResult.HomeItemBean homeItemBean = new InformationHomeResult.HomeItemBean();
                                homeItemBean.setModuleType(moduleType);
                                // Stores each hot item's index in the module as its rank, which
                                // selects the hot tag in the row.
                                homeBean.getHotNewsList().get(j).setRank(j);
                                homeItemBean.setItem(homeBean.getHotNewsList().get(j));
                                if (j == size - 1) {
                                    homeItemBean.setIslast(true);
                                }
                                homeItems.add(homeItemBean);
                            }
                        }
                    } else if (moduleType == 6) {
                        //《今日利好公告》
                        if (homeBean.getBullNewsList() != null) {
                            InformationHomeResult.HomeItemBean background = new InformationHomeResult.HomeItemBean();
                            background.setModuleType(0);
                            background.setTitleType(4);
                            background.setTabTitle("今日利好公告");
                            homeItems.add(background);
                            int size = homeBean.getBullNewsList().size();
                            for (int j = 0; j < size; j++) {
                                InformationHomeResult.HomeItemBean homeItemBean = new InformationHomeResult.HomeItemBean();
                                homeItemBean.setModuleType(moduleType);
                                homeItemBean.setItem(homeBean.getBullNewsList().get(j));
                                if (j == size - 1) {
                                    homeItemBean.setIslast(true);
                                }
                                homeItems.add(homeItemBean);
                            }
                        }
                    } else if (moduleType == 7) {
                        // 《快讯》
                        if (homeBean.getNewsFlashList() != null) {
                            InformationHomeResult.HomeItemBean background = new InformationHomeResult.HomeItemBean();
                            background.setModuleType(0);
                            background.setTitleType(5);
                            background.setTabTitle("快讯");
                            homeItems.add(background);
                            int size = homeBean.getNewsFlashList().size();
                            for (int j = 0; j < size; j++) {
                                InformationHomeResult.HomeItemBean homeItemBean = new InformationHomeResult.HomeItemBean();
                                homeItemBean.setModuleType(moduleType);
                                homeItemBean.setItem(homeBean.getNewsFlashList().get(j));
                                if (j == size - 1) {
                                    homeItemBean.setIslast(true);
                                }
                                homeItems.add(homeItemBean);
                            }
                        }
                    } else if (moduleType == 8) {
                        // 《大图》
                        homeBean.getAdInfo().setModuleType(moduleType);
                        homeItems.add(homeBean.getAdInfo());
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onArticleNumSuccess(ArticleNumResult result) {
            // Writes the count into the first header with moduleType 0 and title type 1, then
            // stops searching. If no such header exists, only the redraw happens. A null result
            // changes nothing.
            if (result != null) {
                for (int i = 0; i < homeItems.size(); i++) {
                    InformationHomeResult.HomeItemBean temp = homeItems.get(i);
                    if(temp.getModuleType() == 0 && temp.getTitleType() == 1) {
                        temp.setSubTitle(String.format("实时监控文章%d篇", result.getArticleNum()));
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Multiplier applied to flash click counts before they are displayed.
     */
    private int READ_NUM_RATIO = 13;


    /**
     * Index into topShowArrs for the header hint, advanced on each pull-to-refresh.
     */
    private int updateCount = 0;
    private boolean scrolling = false;

    private volatile long lastNewsTimestamp = 0;
    /**
     * Zeroes the volatile timestamp; it is called alongside each home list request in onLoad,
     * onRefresh and onLoadMore.
     */
    private void resetTopNewsData() {
        lastNewsTimestamp = 0;
    }
    /**
     * Article-count poll. Each run first removes any queued copy of itself from the shared
     * handler, so only one stays queued. It then requests the count and posts itself again five
     * seconds later. It keeps repeating until a removeCallbacks call, such as the one in
     * onDestroy.
     */
    private Runnable mHQTimer = new Runnable() {
        @Override
        public void run() {
            JrjMyApplication.get().getHandler().removeCallbacks(mHQTimer);
            //不断来获取新闻条目个数
            mISmartNewsPresenter.getArticleNum();

            JrjMyApplication.get().getHandler().postDelayed(this, 5 * 1000);
        }
    };

    private boolean isFirstLoad = true;
    private boolean isHasDakaNews = true;
    private boolean isFirstRefresh = true;

    @Override
    public void onStart() {
        super.onStart();
        // Reports the fragment as visible on each start. onPause reports it as hidden through
        // setUserVisibleHint, which forwards to setUserVisibleHintExt as well.
        setUserVisibleHintExt(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards every visibility change to the extended hook, so both base hooks receive it.
        setUserVisibleHintExt(isVisibleToUser);
    }

    @Override
    public void setUserVisibleHintExt(boolean isVisibleToUser) {
        super.setUserVisibleHintExt(isVisibleToUser);
    }

    private void startAutoRefresh() {
        // Queues the poll with no delay, unlike onLoad and onRefresh, which wait five seconds.
        JrjMyApplication.get().getHandler().post(mHQTimer);
    }

    private void stopAutoRefresh() {
        // Removes any queued poll without running it.
        JrjMyApplication.get().getHandler().removeCallbacks(mHQTimer);
    }

    private boolean isViewInit = false;
    private boolean isXiaojiaoLoad = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public synchronized void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The handler belongs to the application object. Without this removal, a queued poll would
        // keep requesting counts and keep referencing this fragment after it is destroyed.
        if (null != JrjMyApplication.get().getHandler() && null != mHQTimer) {
            JrjMyApplication.get().getHandler().removeCallbacks(mHQTimer);
        }
    }
}
