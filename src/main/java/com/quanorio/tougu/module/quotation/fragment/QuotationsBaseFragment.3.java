package com.quanorio.tougu.module.quotation.fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.quanorio.myviews.MyFootListView;
import com.quanorio.myviews.StockPriceView;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.optionalstock.AnimationStatusDeal;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.views.ControlScrollViewParent;
import com.quanorio.tougu.views.MyScrollView;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.diagram.KLineDiagram;
import mh.quotationchart.stock.view.KLineView;

public abstract class QuotationsBaseFragment extends
        AbstractQuotationFragment implements AppOper,
        QuotationTimeLineDataChangeInterface, TradeBuyOrSellRequestCallBack {

    private ListView listview_trademx;

    protected MyViewPageIndicator mIndicator;

    private TextView chooseStockTextView;
    protected View holdpositionLv;
    protected TextView holdposition_priceTv;
    protected TextView holdposition_profitandlossTv;
    protected View holdposition_closeImg;
    PopupWindow minuteKLinePopWin;
    private View mklineArrow;
    protected View mKlinePopView;
    /**
     * 弹出窗口.
     */
    protected View mPopStockView;
    private View mStockMid;
    private TextView stockBuyTextView;
    private TextView stockSellTextView;
    private TextView stockWarningTextView;
    private LinearLayout simulStockLinearLayout;
    private StockPriceView mPriceView;
    private LinearLayout detailTradeView;
    private ControlScrollViewParent tradeListParent;
    private ScrollView scroller_price;
    private LinearLayout mStockTrade;
    private ControlScrollViewParent rl_price_view_list_root;
    private int mMidHight;
    String todayStr, yestodayStr;
    private RelativeLayout rlBottomIndexHq;
    private TextView tvBottomIndexHq;
    private TextView tvBottomZdf;
    private TextView tvBottomIndexName;
    public TextView mStock5DangTv;
    private TextView mStockDetailTv;

    private SwipeRefreshLayout refreshLy = null;

    // 是否已创建
    private boolean isCreated = false;
    ListView m_listView;

    private LinearLayout bitmapLayout;

    private TgMinChart.MinChartType mChartType = TgMinChart.MinChartType.mtDay;
    private LinearLayout shareLayout;

    private TextView title1, title2;
    private ImageView shareIv;
    private AnimationStatusDeal animationStatusDeal;
    SimpleDateFormat format;
    SimpleDateFormat formatDay;

    protected ViewPager mViewPager;

    private LinearLayout priceLayout;

    protected LinearLayout layoutMainGuide;

    protected LinearLayout layoutGuide;

    protected View scrollGuide;

    protected View imgArrow;

    protected TextView tvGuide;

    protected View hsvStockTag;

    protected LinearLayout layoutStockTag;

    protected LinearLayout layoutStockTags;

    protected TextView mainGuidStyleName;

    protected LinearLayout layoutStockHead;

    protected MyScrollView mRootView;

    /**
     * K线指标标题
     */
    protected LinearLayout layoutTitle;

    protected TextView tv_m_date;
    protected TextView tv_m_price;
    protected TextView tv_m_vol;
    protected TextView tv_m_diff;
    protected TextView tv_m_avg;

    protected TextView tv_k_date;
    protected TextView tv_k_high;
    protected TextView tv_k_low;
    protected TextView tv_k_open;
    protected TextView tv_k_close;
    protected TextView tv_k_diffrate;
    private String[] TITLES;

    protected boolean showMLine = false;

    protected LinearLayout mStockZhan;

    private KLineView v_kView;

    protected LinearLayout contentRoot;


    @Override
    public void onGDTYMaskClick() {
        super.onGDTYMaskClick();
        onMainCharAreaClick();
    }

    public void onMainCharAreaClick() {
        ChartData.MainDiagramGuide mainGuide = null;
        // A main guide set from the server takes precedence over the local guide when choosing the
        // next style. MA is used when no next style is returned.
        if (((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer() != ChartData.MainDiagramGuide.None)
            mainGuide = getNextMainGuideStyle(((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer());
        else
            mainGuide = getNextMainGuideStyle(((KLineDiagram) v_kView.getkLineDiagram()).getGuide());
        if (mainGuide == null) {
            mainGuide = ChartData.MainDiagramGuide.MA;
        }
        hideMainGuideLables();
    }

    @Override
    protected void initTitleControls(View view, int type) {
        // Type 1001 binds the minute-line title fields and 1002 the K-line ones. Any other type
        // binds nothing.
        if (type == 1001) {
            tv_m_date = (TextView) view.findViewById(R.id.tv_m_date);
            tv_m_price = (TextView) view.findViewById(R.id.tv_m_price);
            tv_m_vol = (TextView) view.findViewById(R.id.tv_m_vol);
            tv_m_diff = (TextView) view.findViewById(R.id.tv_m_diff);
            tv_m_avg = (TextView) view.findViewById(R.id.tv_m_avg);
        } else if (type == 1002) {
            tv_k_date = (TextView) view.findViewById(R.id.tv_k_date);
            tv_k_high = (TextView) view.findViewById(R.id.tv_k_high);
            tv_k_low = (TextView) view.findViewById(R.id.tv_k_low);
            tv_k_open = (TextView) view.findViewById(R.id.tv_k_open);
            tv_k_close = (TextView) view.findViewById(R.id.tv_k_close);
            tv_k_diffrate = (TextView) view.findViewById(R.id.tv_k_diffrate);
        }
    }

    @Override
    protected boolean setTitleData(int type, Object extra, int index, Object extra1) {

        // With no data, type -1, or the fund line, the K-line tabs come back and the crosshair
        // title is hidden. Every path returns false.
        if (type == -1 || extra == null || kLineView.getDiagramStyle() == ChartData.DiagramStyle.FundLine) {
            mKLineIndicator.setVisibility(View.VISIBLE);
            if (showMLine) {
                mklineArrow.setVisibility(View.VISIBLE);
            }
            layoutTitle.setVisibility(View.GONE);
            return false;
        }
        mklineArrow.setVisibility(View.GONE);
        mKLineIndicator.setVisibility(View.GONE);
        layoutTitle.setVisibility(View.VISIBLE);
        KLineData data = (KLineData) extra;

        if (curDiagramStyle != ChartData.DiagramStyle.FundLine) {
            if (isMinKLine()) {
                // Minute K-lines show the date without the year, plus the bar time. Other periods
                // show the date only.
                tv_k_date.setText(String.format("%s %s", Function.convertDateExceptYear(data.getDate()),
                        Function.convertTime(data.getTime())));
            } else {
                tv_k_date.setText(Function.convertDateExceptYear(data.getDate()));
            }
            // Close and change rate share one colour, based on close minus previous close. Open,
            // high and low are each coloured against the previous close on their own. With a
            // previous close of 10.00, an open of 9.80 gets the down colour and a high of 10.20
            // the up colour on the same bar.
            int color = AppInfo.getUpDownColor(data.getClose() - data.getPreClose());
            tv_k_close.setText(Function.FormatFloat(data.getClose(), DecimalNum));
            tv_k_diffrate.setText(Function.FormatFloat(data.getDiffrate(), 2) + "%");

            tv_k_close.setTextColor(color);
            tv_k_diffrate.setTextColor(color);
            tv_k_open.setTextColor(AppInfo.getUpDownColor(data.getOpen() - data.getPreClose()));
            tv_k_open.setText(Function.FormatFloat(data.getOpen(), DecimalNum));

            tv_k_high.setTextColor(AppInfo.getUpDownColor(data.getHigh() - data.getPreClose()));
            tv_k_high.setText(Function.FormatFloat(data.getHigh(), DecimalNum));

            tv_k_low.setTextColor(AppInfo.getUpDownColor(data.getLow() - data.getPreClose()));
            tv_k_low.setText(Function.FormatFloat(data.getLow(), DecimalNum));
        }
        return false;
    }

    private void resetMLineTabText() {
        // This uses an exact match on "s", unlike the prefix checks used elsewhere. All other
        // types keep their tab text unchanged.
        if (!m_strStockType.equals("s")) {
            return;
        }
        if (showMLine) {
            mklineArrow.setVisibility(View.VISIBLE);
        } else {
            mklineArrow.setVisibility(View.GONE);
        }
        if (isMinKLine()) {
            return;
        } else {
            // The last tab is the minute tab. Outside minute K-lines it reads "分钟" and cannot be
            // selected, so picking a period goes through the popup.
            mKLineIndicator.setTabItemText(CHART_NAME.length - 1, "分钟");
            mKLineIndicator.setTabItemSelectable(CHART_NAME.length - 1, false);
        }
    }

    /**
     * Puts the chosen period on the last tab, makes it selectable again and selects it.
     */
    private void setMLineTab(String text) {
        mKLineIndicator.setTabItemText(CHART_NAME.length - 1, text);
        mKLineIndicator.setTabItemSelectable(CHART_NAME.length - 1, true);
        mKLineIndicator.setCurrentItem(CHART_NAME.length - 1);
    }

    private void initStockPart(View view) {
        mStockZhan = (LinearLayout) view.findViewById(R.id.stockcolect);
        mStockZhan.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mStockMid = view.findViewById(R.id.stockmid);
        initStockPopup(mPopStockView);
    }

    private void initHoldPositionInfo(View view) {
        holdpositionLv = view.findViewById(R.id.holdpositioninfo);
        holdposition_priceTv = (TextView) view.findViewById(R.id.holdposition_price);
        holdposition_profitandlossTv = (TextView) view.findViewById(R.id.holdposition_profitandloss);
        holdposition_closeImg = view.findViewById(R.id.holdposition_close);
        // Closing only hides the hold-position bar. It is not removed, so it can be shown again.
        holdposition_closeImg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holdpositionLv.setVisibility(View.GONE);
            }
        }));
    }

    protected void setUI() {
        if (mViewPager == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // The pager fills the scroll root below its tab strip. For example, a root of 1800 px and
        // tabs of 120 px give a 1680 px pager. Both heights are 0 until the views have been
        // measured.
        lp.height = mRootView.getHeight() - mIndicator.getHeight();
        mViewPager.setLayoutParams(lp);

        mStockMid.getLayoutParams().height = mRootView.getHeight() - mStockMid.getHeight();


        // 计算popStockView的父类高度
        int[] heigth = new int[2];

        // getLocationOnScreen writes x into index 0 and y into index 1. Only the y value is kept
        // as the top edge of the popup area.
        mKLineIndicator.getLocationOnScreen(heigth);
        int y = heigth[1];

        if ("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
            simulStockLinearLayout.getLocationOnScreen(heigth);
        }

        // The location array is reused. In the "talrinex" case it now holds the bottom bar's
        // position, so the height is the gap from the K-line tabs down to that bar. For example,
        // tabs at y=400 and the bar at y=1700 give 1300. Otherwise it still holds the tabs' own
        // position, and the height comes out as 0.
        mMidHight = heigth[1] - y;
        ViewGroup.LayoutParams popViewLayoutParams = mPopStockView.getLayoutParams();
        // A freshly generated popup view may have no layout params yet. Both branches end with
        // full width and mMidHight as the height.
        if (popViewLayoutParams != null) {
            popViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            popViewLayoutParams.height = mMidHight;
            mPopStockView.setLayoutParams(popViewLayoutParams);
        } else {
            mPopStockView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mMidHight));
        }

        // Only these type prefixes make the stock head clickable. Other types leave it without a
        // listener.
        if (m_strStockType.startsWith("s") || m_strStockType.startsWith("i") || m_strStockType.startsWith("f") || m_strStockType.startsWith("plateconceptual") || m_strStockType.startsWith("plateindustry")) {
            rootView.findViewById(R.id.layout_stock_head).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
    }

    public void loadTab(boolean forceReload) {
        try {
            // TITLES is refreshed before the early return, so it stays current even when the pager
            // is not rebound.
            TITLES = getTitles();
            if (forceReload || mIndicator.getViewPager() != null) {
                return;
            }

            mViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
            mIndicator.setViewPager(mViewPager, TITLES);

            if (isHorizontalScroll()) {
                mIndicator.setCurrentItem(getDefaultPageIndex());
            } else {
                // A bottomPageIndex outside 0 to TITLES.length-1 falls back to the first page.
                // With 4 titles, an index of 4 or -1 selects page 0.
                if (bottomPageIndex >= 0 && bottomPageIndex < TITLES.length) {
                    mIndicator.setCurrentItem(bottomPageIndex);
                } else {
                    mIndicator.setCurrentItem(0);
                }
            }
            mIndicator.setOnPageChangeListener(getOnPageChangeListener());
            mIndicator.setOnTabReselectedListener(getOnTabReselectedListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViewPager(View view) {
        mIndicator = (MyViewPageIndicator) view.findViewById(R.id.indicator);

        // setUI needs measured sizes, so the UI pass is deferred by 500 ms. Nothing is scheduled
        // if handler is still null here. createInnerView calls initHandler before this method.
        if (handler != null) {
            handler.postDelayed(uiRunnable, 500);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.jrj_activity_stocks_minchartnew;
    }

    @Override
    protected void createInnerView() {
        super.createInnerView();
        shareLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.jrj_layout_share, null);
        title1 = (TextView) shareLayout.findViewById(R.id.title1);
        title2 = (TextView) shareLayout.findViewById(R.id.title2);
        shareIv = (ImageView) shareLayout.findViewById(R.id.iv);

        contentRoot = (LinearLayout) rootView.findViewById(R.id.contentRoot);
        initKLine(rootView);
        initStockMiddle(rootView);


        minChartView.setGuideTitleClickListener(new TgMinChart.OnGuideTitleClickListener() {
            @Override
            public void onClick(Object data) {

            }
        });

        mChartType = TgMinChart.MinChartType.mtDay;
        bitmapLayout = (LinearLayout) rootView.findViewById(R.id.layout_bitmap);
        layoutStockHead = (LinearLayout) rootView.findViewById(R.id.layout_stock_head);
        searchRightImg.setVisibility(View.VISIBLE);

        // "ddcl" swaps in its own search icon and hides sharing. Every other flag shows the share
        // button.
        if ("ddcl".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
            searchRightImg.setImageResource(R.drawable.jrj_ddcl_btn_search);
            shareRightImg.setVisibility(View.GONE);
        } else {
            shareRightImg.setVisibility(View.VISIBLE);
        }


        titleRightImg.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        titleRightImg.setVisibility(View.GONE);

        mRootView = (MyScrollView) rootView.findViewById(R.id.ScrollViewId);
        mRootView.scrollTo(0, 0);
        // The root starts at the top with its own scrolling turned off. It is scrolled to the top
        // again after the views are wired.
        mRootView.canScroll = false;

        mainGuidStyleLy = (RelativeLayout) rootView.findViewById(R.id.mainGuidStyleLy);
        layoutMainGuide = (LinearLayout) rootView.findViewById(R.id.layoutMainGuide);

        mainGuidStyleName = (TextView) rootView.findViewById(R.id.mainGuidStyleName);

        layoutGuide = (LinearLayout) rootView.findViewById(R.id.layoutGuide);
        scrollGuide = rootView.findViewById(R.id.scroll_guid);
        tvGuide = (TextView) rootView.findViewById(R.id.tv_guide);
        tvGuide.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        imgArrow = rootView.findViewById(R.id.img_arrow);

        // The popup view must exist before initStockPart, which hands mPopStockView to
        // initStockPopup.
        mPopStockView = generatePopStockView();

        v_kView.setRightStyle(getRightStyle());

        mKlinePopView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_pop_minuteline, null);
        mKlinePopView.findViewById(R.id.tv_m_1).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mKlinePopView.findViewById(R.id.tv_m_5).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mKlinePopView.findViewById(R.id.tv_m_15).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mKlinePopView.findViewById(R.id.tv_m_30).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mKlinePopView.findViewById(R.id.tv_m_60).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Width comes from a dimension resource and height wraps the five period items. The
        // transparent background together with outside-touchable lets a tap outside close the
        // window.
        minuteKLinePopWin = new PopupWindow(mKlinePopView, (int) getResources().getDimension(R.dimen.space_100), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        minuteKLinePopWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        minuteKLinePopWin.setOutsideTouchable(true);
        minuteKLinePopWin.setFocusable(true);

        // Yesterday is today minus one day of the year. Calendar carries this across month and
        // year ends, so 1 January yields 31 December of the previous year. formatDay must already
        // be set at this point.
        Calendar cal = Calendar.getInstance();
        todayStr = formatDay.format(cal.getTime());
        cal.add(Calendar.DAY_OF_YEAR, -1);
        yestodayStr = formatDay.format(cal.getTime());

        initStockPart(rootView);
        initHoldPositionInfo(rootView);

        initHandler();

        // The pager is looked up inside the scroll root. Until this line runs, setUI returns
        // early.
        mViewPager = (ViewPager) mRootView.findViewById(R.id.viewpager);

        hsvStockTag = mRootView.findViewById(R.id.scroll_stock_tag);
        layoutStockTag = (LinearLayout) mRootView.findViewById(R.id.layout_stock_tag);
        layoutStockTags = (LinearLayout) mRootView.findViewById(R.id.layout_stock_tag_items);
        initViewPager(rootView);

        titleCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleCenter2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        FindViews();
        InitData();
        ((MyFootListView) m_listView).setEmptyText("暂时没有相关观点");
        refreshLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                requestData();
                doOnSwipRefresh();
                // Plate types skip the extra requests. Other types send them only under the
                // "talrinex" flag.
                if (!m_strStockType.startsWith("plateindustry") && !m_strStockType.startsWith("plateconceptual")) {
                    if ("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
                        requestTalrinexUrl(1);
                        requestTalrinexUrl(9);
                    }
                }
            }
        });
        // The refresh layout yields to these inner scroll containers. Each container hands
        // scrolling between the root scroll view and its own list or price scroller.
        refreshLy.setInnerControlScrollViews(tradeListParent);
        refreshLy.setInnerControlScrollViews(rl_price_view_list_root);
        tradeListParent.setBeControlView(mRootView, listview_trademx);
        rl_price_view_list_root.setBeControlView(mRootView, scroller_price);

        initScrollListener();

        mRootView.scrollTo(0, 0);
        // Trade details are hidden for types where showTradeMX returns false.
        if (!showTradeMX()) {
            mStockTrade.setVisibility(View.GONE);
        }
        setStockHeadView();
        initGuideLayout();
        initMainGuideLable();
        initBottomButton();


        // Default guides and diagram style are applied last, after every view above has been
        // found. initCrossTitleView reads curDiagramStyle, which selectDiagramStyle sets.
        initDefaultGuideRegular();
        selectDiagramStyle(getDefaultDiagramStyle());
        initCrossTitleView();
    }

    private void initCrossTitleView() {
        setTitleView(curDiagramStyle);

    }

    protected void initDefaultGuideRegular() {
        guideStyle = getDefaultGuid();

        ChartData.MainDiagramGuide dmg = getDefaultMainGuid();

        // A null default means MA. MA is kept in the local slot with the server slot set to None.
        // Any other value goes into the server slot and the local slot becomes None.
        if (dmg != null) {
            if (ChartData.MainDiagramGuide.MA == dmg) {
                mainGuide = ChartData.MainDiagramGuide.MA;
                mainGuideFromServer = ChartData.MainDiagramGuide.None;
                selectMainGuideView(mainGuide);
            } else {
                mainGuide = ChartData.MainDiagramGuide.None;
                mainGuideFromServer = dmg;
                selectMainGuideView(mainGuideFromServer);
            }
        } else {
            mainGuide = ChartData.MainDiagramGuide.MA;
            mainGuideFromServer = ChartData.MainDiagramGuide.None;
            selectMainGuideView(mainGuide);
        }

        selectGuideView(guideStyle);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        InitTitle();
        isCreated = true;
        animationStatusDeal = new AnimationStatusDeal();
        animationStatusDeal.setStockUpAnimator(R.drawable.jrj_stock_up_animator_left);
        animationStatusDeal.setStockDownAnimator(R.drawable.jrj_stock_down_animator_left);
        initSpecialKlineMinCallback();
        initQuotaInfoCallback();
        minChartView.setListener(this);
        // The page opens on the five-level price view with trade details hidden. The two tab
        // labels are coloured to match.
        priceLayout.setVisibility(View.VISIBLE);
        detailTradeView.setVisibility(View.GONE);
        mPriceView.setShowFive(true);

        mStockDetailTv.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
        mStock5DangTv.setTextColor(getResources().getColor(R.color.jrj_color_3996F2));
        return view;
    }

    protected void initBottomButton() {
        getUserInfo();
        // Outside "talrinex", hasPayed is forced true whatever getUserInfo reports.
        if (!"talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag()))
            hasPayed = true;
        simulStockLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll_simulation_stock_bottom);
        simulStockLinearLayout.setVisibility(View.VISIBLE);
        rlBottomIndexHq = (RelativeLayout) rootView.findViewById(R.id.rl_simulation_stock_index_hq);
        tvBottomIndexHq = (TextView) rootView.findViewById(R.id.tv_simulation_stock_index);
        tvBottomZdf = (TextView) rootView.findViewById(R.id.tv_simulation_stock_index_zdf);

        tvBottomIndexName = (TextView) rootView.findViewById(R.id.tv_simulation_stock_index_name);
        stockBuyTextView = (TextView) rootView.findViewById(R.id.text_simulation_stock_buy);
        stockSellTextView = (TextView) rootView.findViewById(R.id.text_simulation_stock_sell);
        chooseStockTextView = (TextView) rootView.findViewById(R.id.text_simulation_stock_choose);
        stockWarningTextView = (TextView) rootView.findViewById(R.id.text_simulation_stock_warning);
        if (!m_strStockType.startsWith("i")) {
            m_strStockType.startsWith("f");
        }
        rlBottomIndexHq.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        stockBuyTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        stockSellTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        chooseStockTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        stockWarningTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Plate types hide the bottom trading bar, even though it was made visible above.
        if (m_strStockType.startsWith("plateindustry") || m_strStockType.startsWith("plateconceptual")) {
            simulStockLinearLayout.setVisibility(View.GONE);
        }
    }


}
