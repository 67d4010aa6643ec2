package com.quanorio.tougu.module.quotation.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quanorio.jrjcommonlib.rxbus.JRJRxBus;
import com.quanorio.jrjcommonlib.rxbus.JRJUserEvent;
import com.quanorio.jrjcommonlib.utils.SharedPrefUtils;
import com.quanorio.modular.dataRequest.KlineBody;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.minchart.RtBody;
import com.quanorio.tougu.module.quotation.activity.QuotationLandActivity;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationRegularBean;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.views.MyScrollView;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.quanorio.tougu.views.live.NoScrollViewPager;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.diagram.GuidDiagram;
import mh.quotationchart.stock.diagram.KLineDiagram;
import mh.quotationchart.stock.view.GuideItemView;
import mh.quotationchart.stock.view.KLineView;
import mh.quotationchart.stock.view.StockView;

public abstract class QuotationsBaseFragment extends AbstractQuotationFragment implements  AppOper, QuotationTimeLineDataChangeInterface,
        TradeBuyOrSellRequestCallBack {
    protected LinearLayout layoutMainGuide;
    protected LinearLayout layoutGuide;
    protected LinearLayout layoutTitle;
    protected NoScrollViewPager containerViewPager;
    LinearLayout mMinLayout;
    RelativeLayout mCharLayout;
    RelativeLayout chartRoot;
    private KLineView v_kView;
    private LinearLayout mStockTrade;//分时界面买卖盘
    protected MyScrollView mRootView;
    RtBody minData;
    KlineBody kData;
    private long minid;
    private long maxid;
    protected boolean isAutoRefreshRequest = false;
    private SwipeRefreshLayout refreshLy = null;
    protected ImageView imgDeployCloseButton;
    protected ImageView imgChipMode;
    protected ImageView imgLandMode;
    protected LinearLayout landButuonsLayout;
    protected RelativeLayout layoutChart;
    protected View scrollGuide;//副图列表
    protected TextView mainGuidStyleName;//主图列表标题
    protected View mKlinePopView;
    PopupWindow minuteKLinePopWin;
    private TgMinChart.MinChartType mChartType = TgMinChart.MinChartType.mtDay;
    String kLineMaxId;
    String kLineGuidMaxId;


    /**
     * Selection goes through performClick, so each matching item's click listener runs. Every
     * child whose guide matches is clicked, not just the first. Each child's tag must be a
     * GuideItemView.
     */
    private void selectMainGuideView(ChartData.MainDiagramGuide curGuide) {
        if (layoutMainGuide != null && layoutMainGuide.getChildCount() > 0) {
            for (int i = 0; i < layoutMainGuide.getChildCount(); i++) {
                GuideItemView cv = (GuideItemView) layoutMainGuide.getChildAt(i).getTag();
                if (cv.getCurGuide() == curGuide.ordinal()) {
                    layoutMainGuide.getChildAt(i).performClick();
                }
            }
        }

    }

    protected void selectGuideView(ChartData.GuideStyle curGuide) {
        if (layoutGuide != null && layoutGuide.getChildCount() > 0) {
            for (int i = 0; i < layoutGuide.getChildCount(); i++) {
                GuideItemView cv = (GuideItemView) layoutGuide.getChildAt(i).getTag();
                if (cv.getCurGuide() == curGuide.ordinal()) {
                    layoutGuide.getChildAt(i).performClick();
                }
            }
        }
    }

    /**
     * Returns the first item matching both guide type and index. Returns null when the layout is
     * missing, empty or has no match.
     */
    protected GuideItemView getViewByGuide(int mainGuide, int index) {
        if (layoutMainGuide != null && layoutMainGuide.getChildCount() > 0) {
            for (int i = 0; i < layoutMainGuide.getChildCount(); i++) {
                GuideItemView cv = (GuideItemView) layoutMainGuide.getChildAt(i).getTag();
                if (cv.getGuideType() == mainGuide && cv.getCurGuide() == index) {
                    return cv;
                }
            }
        }
        return null;
    }

    @Override
    protected void changeMinutes() {
        if (minChartView == null)
            return;
        // The time-line cursor goes back to 0 so the next time-line data starts over for the new
        // chart type.
        timeLineMaxId = 0;


        if (curDiagramStyle == ChartData.DiagramStyle.MLine) {
            mChartType = TgMinChart.MinChartType.mtDay;
            if (mStockTrade != null) {
                if (showTradeView()) {
                    mStockTrade.setVisibility(View.VISIBLE);
                } else {
                    mStockTrade.setVisibility(View.GONE);
                }
            }
        } else if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine) {
            mChartType = TgMinChart.MinChartType.mtFiveDay;
            if (mStockTrade != null) {
                if (showTradeView()) {
                    mStockTrade.setVisibility(View.VISIBLE);
                } else {
                    mStockTrade.setVisibility(View.GONE);
                }
            }

        }

        // Child views are swapped only when the minute layout is not already attached. Switching
        // between one-day and five-day keeps the existing views.
        if (mCharLayout.indexOfChild(mMinLayout) < 0) {
            mCharLayout.removeAllViews();
            mCharLayout.addView(mMinLayout);
            addImageLandView(layoutChart);
        }
        // The chart type is set before clearing and redrawing so the empty chart is drawn for the
        // new type.
        minChartView.setMinChartType(mChartType);
        minChartView.clearData();
        minChartView.invalidate();
        minData = null;
        isAutoRefreshRequest = false;

        scrollGuide.setVisibility(View.GONE);
        hideMainGuidStyleLy();
        hideUnSupportGuideDescibe();

        // The parent is called last, after the minute chart state has been reset.
        super.changeMinutes();


    }

    @Override
    protected void changeKLine() {
        // Unlike changeMinutes, the parent runs first here, and the local K-line setup follows it.
        super.changeKLine();
        if (v_kView == null)
            return;
        // A guide chosen by the server takes priority over the locally selected main guide.
        if (mainGuideFromServer != ChartData.MainDiagramGuide.None) {
            selectMainGuideView(mainGuideFromServer);
        } else {
            selectMainGuideView(mainGuide);
            mainGuideFromServer = ChartData.MainDiagramGuide.None;
        }


        mChartType = TgMinChart.MinChartType.mtOther;
        mStockTrade.setVisibility(View.GONE);
        v_kView.setDiagramStyle(curDiagramStyle);

        // The K-line view is attached only when absent, but the landscape buttons are re-added to
        // chartRoot on every switch.
        if (mCharLayout.indexOfChild(v_kView) < 0) {
            mCharLayout.removeAllViews();
            mCharLayout.addView(v_kView);
            addImageLandView(chartRoot);
        } else {
            addImageLandView(chartRoot);
        }

        scrollGuide.setVisibility(View.VISIBLE);
        showMainGuidStyleLy();
        // All paging cursors and cached K data are cleared before a fresh request. Stale max ids
        // would otherwise make the next request continue from the previous style's position.
        kData = null;
        clearKLineData();
        kLineGuidMaxId = "";
        kLineMaxId = "";
        minid = 0;
        maxid = 0;
        // The cjdx option is appended only when the server-chosen main guide is CJDX. Every other
        // case requests plain K-line data.
        if (mainGuideFromServer == ChartData.MainDiagramGuide.CJDX) {
            requestKData("&option=cjdx", true);
        } else {
            requestKData("", true);
        }
    }

    private void showMainGuidStyleLy() {
        if (mainGuidStyleLy != null)
            mainGuidStyleLy.setVisibility(View.VISIBLE);
    }

    private void hideMainGuidStyleLy() {
        if (mainGuidStyleLy != null)
            mainGuidStyleLy.setVisibility(View.GONE);
    }


    /**
     * This only acts while the labels are visible. The "more" arrow is shown only when there is
     * more than one main guide to choose from.
     */
    private void hideMainGuideLables() {
        if (layoutMainGuide != null && layoutMainGuide.getVisibility() == View.VISIBLE) {
            layoutMainGuide.setVisibility(View.GONE);
            if (layoutMainGuide != null && layoutMainGuide.getChildCount() > 1) {
                mainGuidStyleName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.jrj_icon_main_guide_more_right, 0);
            } else {
                mainGuidStyleName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);
            }
        }
    }

    /**
     * K线项目
     */
    @Override
    protected void chartTabClicked(int position) {
        super.chartTabClicked(position);

        if (position == 5) {

            int location[] = new int[2];
            mKLineIndicator.getLocationOnScreen(location);
            // Worked example: an indicator whose screen top is 200 px and height is 88 px, with a
            // 1 px divider, puts the popup top at y = 289, just below the tab strip. The x offset
            // of 30 is measured from the end edge.
            int y = (int) (location[1] + mKLineIndicator.getHeight() + getResources().getDimension(R.dimen.divider_1));
            minuteKLinePopWin.showAtLocation(mKLineIndicator, Gravity.END | Gravity.TOP, 30, y);//需要指定Gravity，默认情况是center.
            setMKLineSelectUI((ViewGroup) mKlinePopView);
        }
    }

    @Override
    protected void changeDiagramStyle(ChartData.DiagramStyle style) {
        super.changeDiagramStyle(style);


        setDefaultDiagramStyle(style);
        resetMLineTabText();
        if (v_kView != null)
            v_kView.setDiagramStyle(style);
        // The title follows curDiagramStyle, not the style argument.
        setTitleView(curDiagramStyle);



    }

    /**
     * The ids 1001 to 1003 tell the three title layouts apart. Styles not listed leave the title
     * unchanged.
     */
    protected void setTitleView(ChartData.DiagramStyle style) {
        switch (style) {
            case MLine://分时
            case FiveMLine://5日
                addTitleView(R.layout.jrj_title_chart_v_minutes, 1001, layoutTitle);
                break;
            case KLine_Day:
            case KLine_Week:
            case KLine_Month:
            case KLine_One_Minute:
            case KLine_Five_Minute:
            case KLine_Fifteen_Minute:
            case KLine_Half_Hour:
            case KLine_Hour:
            case KLine_Year:
                addTitleView(R.layout.jrj_title_chart_v_kline, 1002, layoutTitle);
                break;
            case FundLine://资金曲线
                addTitleView(R.layout.jrj_title_chart_v_fund, 1003, layoutTitle);
                break;
            default:
                break;
        }
    }


    /**
     * Returns -1 as soon as a tab is missing or untagged, even if a later tab would match. Tags
     * are compared by identity with the style enum.
     */
    protected int getIndicatorIndex(ChartData.DiagramStyle style) {
        for (int i = 0; i < CHART_NAME.length; i++) {
            View tab = mKLineIndicator.getTabItemAt(i);
            Object obj = null;
            if (tab != null && tab.getTag() != null) {
                obj = tab.getTag();
            } else {
                return -1;
            }
            if (style == obj) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public boolean supportChip() {
        // Chip view is offered only for stocks on the daily K-line.
        if (isStock() && curDiagramStyle == ChartData.DiagramStyle.KLine_Day) {
            return true;
        }

        return false;
    }

    boolean imgDeployCloseButtonClose = false;

    /**
     * Collapsed: show the deploy icon and hide the landscape and chip buttons. Expanded: show the
     * close icon, the landscape button, and the chip button only where supportChip allows it.
     */
    private void doDeployCloseButton() {


        if (imgDeployCloseButtonClose) {
            imgDeployCloseButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_icon_quotation_deploy));
        } else {
            imgDeployCloseButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_icon_quotatoin_close));
        }

        if (imgLandMode != null && !imgDeployCloseButtonClose)

        {
            imgLandMode.setVisibility(View.VISIBLE);
        } else

        {
            imgLandMode.setVisibility(View.GONE);

        }

        if (supportChip())

        {
            if (imgChipMode != null && !imgDeployCloseButtonClose)
                imgChipMode.setVisibility(View.VISIBLE);
            else
                imgChipMode.setVisibility(View.GONE);
        } else

        {
            imgChipMode.setVisibility(View.GONE);
        }


    }


    /**
     * The key is stored in application-wide preferences, so the collapsed state outlives this
     * fragment. When nothing is stored it defaults to false, meaning expanded.
     */
    private boolean getDeployCloseButtonCloseStatus() {
        return (Boolean) SharedPrefUtils.getValue(JrjMyApplication.getInstance(), "DeployCloseButtonCloseStatus", Boolean.valueOf(false));
    }

    private void setDeployCloseButtonCloseStatus(boolean value) {
        SharedPrefUtils.setValue(JrjMyApplication.getInstance(), "DeployCloseButtonCloseStatus", Boolean.valueOf(value));

    }

    private void initKLine(View view) {
        // Inflated without a parent. The buttons are attached later to whichever chart container
        // is active.
        landButuonsLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.jrj_layout_quotation_land_changebuttons, null, false);

        imgDeployCloseButton = (ImageView) (landButuonsLayout.findViewById(R.id.deployAndCloseButton));
        imgDeployCloseButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_icon_quotatoin_close));
        // The icon starts as "close" whatever the stored status is. The stored flag only drives
        // later toggles.
        imgDeployCloseButtonClose = getDeployCloseButtonCloseStatus();
        imgDeployCloseButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order: toggle the flag, update the buttons, persist the flag, then broadcast it.
                // Receivers of event 33 see the already-stored value.
                imgDeployCloseButtonClose = !imgDeployCloseButtonClose;
                doDeployCloseButton();
                setDeployCloseButtonCloseStatus(imgDeployCloseButtonClose);

                QuotationRegularBean regularBean = new QuotationRegularBean();
                regularBean.setData(imgDeployCloseButtonClose);
                // The sender is this fragment's toString(), so a receiver can tell which instance
                // posted the change.
                regularBean.setSender(QuotationsBaseFragment.this.toString());
                JRJRxBus.getInstance().post(new JRJUserEvent(33, regularBean));

            }
        }));
        imgLandMode = (ImageView) landButuonsLayout.findViewById(R.id.landModeButton);
        imgChipMode = (ImageView) landButuonsLayout.findViewById(R.id.chipViewButton);
        imgChipMode.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server-chosen main guide is passed when set, otherwise the K-line diagram's
                // own guide. The trailing true is what this launch differs in from the landscape
                // button's.
                if ((((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer()) != ChartData.MainDiagramGuide.None) {

                    QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle,
                            (((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer()),
                            (((GuidDiagram) v_kView.getGuidDiagram()).getGuideStyle()), (v_kView.getRightStyle()), getLandClass(), true);
                } else {

                    QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle, (((KLineDiagram) v_kView.getkLineDiagram()).getGuide()), (((GuidDiagram) v_kView.getGuidDiagram()).getGuideStyle()), (v_kView.getRightStyle()), getLandClass(), true);
                }
            }
        }));
        imgLandMode.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minute styles pass this fragment's guide fields. K-line styles read the guides
                // from the K-line view's diagrams.
                if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine || curDiagramStyle == ChartData.DiagramStyle.MLine) {
                    if (mainGuideFromServer == ChartData.MainDiagramGuide.None) {

                        QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle, mainGuide, guideStyle, v_kView.getRightStyle(), getLandClass());
                    } else {
                        QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle, mainGuideFromServer, guideStyle, v_kView.getRightStyle(), getLandClass());

                    }
                } else {
                    if ((((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer()) != ChartData.MainDiagramGuide.None) {

                        QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle,
                                (((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer()),
                                (((GuidDiagram) v_kView.getGuidDiagram()).getGuideStyle()), (v_kView.getRightStyle()), getLandClass());
                    } else {

                        QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle, (((KLineDiagram) v_kView.getkLineDiagram()).getGuide()), (((GuidDiagram) v_kView.getGuidDiagram()).getGuideStyle()), (v_kView.getRightStyle()), getLandClass());
                    }
                }
            }
        }));
        chartRoot = (RelativeLayout) view.findViewById(R.id.chartRoot);
        layoutChart = (RelativeLayout) view.findViewById(R.id.layout_chart);
        mCharLayout = (RelativeLayout) view.findViewById(R.id.HStockChartLayout);
        mMinLayout = (LinearLayout) view.findViewById(R.id.HStockMinLayout);

        layoutTitle = (LinearLayout) view.findViewById(R.id.layout_title);

        layoutGuideDescribe = (LinearLayout) rootView.findViewById(R.id.layout_guide_describe);
        layoutMainGuidStyleDes = (LinearLayout) rootView.findViewById(R.id.layoutMainGuidStyleDes);
        layoutCrossMA = (LinearLayout) rootView.findViewById(R.id.layoutCrossMA);
        layoutMask = (LinearLayout) rootView.findViewById(R.id.layout_mask);
        layoutMask.findViewById(R.id.layout_mask_z).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        layoutMask.findViewById(R.id.iv_close_mask_z).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMainGuideView(ChartData.MainDiagramGuide.MA);
            }
        }));
        layoutMask.findViewById(R.id.layout_mask_gdty).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        layoutMask.findViewById(R.id.layout_mask_gdty_bt).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // The K-line view starts with touch disabled and in portrait mode.
        v_kView = (KLineView) kLineView;
        v_kView.setEnableTouch(false);
        v_kView.setLandscap(false);
        v_kView.setCrossShowListener(new StockView.CrossShowListener() {

            // While the crosshair is shown, the outer scroll view, pull-to-refresh and view pager
            // are all locked, so a drag moves the crosshair instead of the page. onRelease must
            // undo exactly these three.
            @Override
            public void onCrossShow() {
                hideMainGuideLables();
                mRootView.canScroll = false;
                refreshLy.setEnableRefresh(false);
                // The pager is optional. The scroll and refresh changes above are applied even
                // when it is null.
                if (containerViewPager == null)
                    return;
                containerViewPager.setNoScroll(true);
            }
        });
        v_kView.setReleaseListener(new StockView.ReleaseListener() {
            @Override
            public void onRelease() {
                mRootView.canScroll = true;
                refreshLy.setEnableRefresh(true);
                if (containerViewPager == null)
                    return;
                containerViewPager.setNoScroll(false);
            }
        });

        v_kView.setkLineViewAreaClickListener(new CustomListening.IKLineViewAreaClickListener() {
            @Override
            public void onMainCharAreaClickListener() {
                onMainCharAreaClick();
            }

            @Override
            public void onSubCharAreaClickListener() {
                ChartData.GuideStyle style = getNextGuideStyle();
                if (style != null) {
                    // The history tendency guide is skipped for unpaid users. Only one step is
                    // skipped, so the guide after it is taken as returned.
                    if(style == ChartData.GuideStyle.HISTORYTENDENCY && !hasPayed){
                        style = getNextGuideStyle(style);
                    }
                    selectGuideView(style);
                }
            }
        });

        v_kView.setClickListener(new StockView.TouchClickListener() {
            @Override
            public void DoClick() {
                hideMainGuideLables();
            }
        });

        // The minute layout is the initial chart, with the landscape buttons on layoutChart.
        mCharLayout.removeAllViews();
        mCharLayout.addView(mMinLayout);
        addImageLandView(layoutChart);

    }
}
