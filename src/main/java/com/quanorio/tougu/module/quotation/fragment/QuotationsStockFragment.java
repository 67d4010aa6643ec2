/*
 * Shows a single stock's quote screen: it fills the header and a popup of market figures from
 * pushed snapshot, calculation and stock-info messages, and builds the tab pager and chart guide
 * buttons on top of the base quotation fragment. A snapshot may arrive before a stock-info push,
 * so the latest stock-info message is cached and drawn again on each snapshot. The
 * needReloadViewPager flag is set on resume or a level change and cleared on stop or by the first
 * snapshot that rebuilds the tabs. Page changes go out and come back in on the rx bus so other
 * instances keep the same tab. A separate popup of guides switches the chart's "Z point" guide.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.rxbus.JRJRxBus;
import com.quanorio.jrjcommonlib.rxbus.JRJUserEvent;
import com.quanorio.jrjcommonlib.utils.SharedPrefUtils;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.global.ProductData;
import com.quanorio.tougu.minchart.BuyAndSell;
import com.quanorio.tougu.module.optionalstock.StockTagUtils;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationRegularBean;
import com.quanorio.tougu.module.quotation.jsonbean.StockTagResult;
import com.quanorio.tougu.module.quotation.presenter.StockTagPresenter;
import com.quanorio.tougu.module.quotation.tabfragment.NewTodayFunds;
import com.quanorio.tougu.module.quotation.tabfragment.QuotationStockAnalyseFragment;
import com.quanorio.tougu.module.quotation.tabfragment.StockF10;
import com.quanorio.tougu.module.quotation.tabfragment.StockNews;
import com.quanorio.tougu.module.quotation.tabfragment.StockNotice;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.module.quotation.view.JRJPopupView;
import com.quanorio.tougu.module.tougu.info.IStockTgdtCallback;
import com.quanorio.tougu.net.jrjNet.StockInfoCallback;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.view.GuideItemView;

public class QuotationsStockFragment extends QuotationsBaseFragment implements IStockTgdtCallback {


    private JRJPopupView popupView;
    private StockTagPresenter presenter;
    /**
     * Created in initPushCallBack and registered in addPushCallBack, so it must exist before
     * registration.
     */
    private StockInfoCallback stockInfoCallback;
    /**
     * Last stock-info push, kept so fillSnapshot can redraw limit prices and market values; stays
     * null until the first push, and onStockInfo then does nothing.
     */
    private StockInfoMessage stockInfoMessage;

    private ImageView tvTagSGT;
    private ImageView tvTagRong;
    private TextView tvOpen;  //  开盘
    private TextView tvHigh;
    private TextView tvLow; //  最低价
    private TextView tvTurn;//  换手率
    private TextView tvVolumn; //  成交量
    private TextView tvPreClose; //  昨收
    private TextView tvHighLimit; //   涨停
    private TextView tvLowLimit;//跌停


    private TextView tvNeiPan; ////内盘
    private TextView tvWaiPan; //// 外盘
    private TextView tvWeiBi; ////委比
    private TextView tvZhenFu;  ////振幅
    private TextView tvLTSZ; // 流通市值
    private TextView tvLB; //量比
    private TextView tvPE;//  市盈
    private TextView tvAmount; ///成交金额
    private TextView tvMarket; //  总市值

    private BuyAndSell buyAndSell; //买卖盘口主页签的买卖
    private NewTodayFunds newTodayFunds;

    /**
     * Tab titles by pager position; getFragItem must return a fragment for each index, in the same
     * order.
     */
    private String[] tabs = {"测股", "情报", "公告", "信息"};
    private String[] tabsSmart = {"测股", "情报", "公告", "信息"};

    /**
     * True after onResume or onChangeLevel; the next fillSnapshot clears it and rebuilds the level
     * panel and tabs once. onStop clears it, so no rebuild is triggered while stopped.
     */
    private boolean needReloadViewPager = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        needReloadViewPager = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        needReloadViewPager = false;
    }

    @Override
    protected void createInnerView() {
        // Set before super.createInnerView so that the base setup sees the minute-line mode.
        showMLine = true;
        super.createInnerView();

        initTitle();
        tvTagSGT = (ImageView) rootView.findViewById(R.id.tv_tag_sgt);
        tvTagRong = (ImageView) rootView.findViewById(R.id.tv_tag_rong);

        updateNewStockUi();

        initLevelTwoInfo();


        // The popup field views are looked up only when a popup view exists; otherwise they stay
        // null, and the writers in fillSnapshotCalc and onStockInfo check the same condition
        // first.
        if (mPopStockView != null) {
            tvNeiPan = (TextView) mPopStockView.findViewById(R.id.quotation_tv_neipan);
            tvWaiPan = (TextView) mPopStockView.findViewById(R.id.quotation_tv_waipan);
            tvWeiBi = (TextView) mPopStockView.findViewById(R.id.quotation_tv_weibi);
            tvZhenFu = (TextView) mPopStockView.findViewById(R.id.quotation_tv_zhenfu);
            tvLTSZ = (TextView) mPopStockView.findViewById(R.id.quotation_tv_ltsz);
            tvLB = (TextView) mPopStockView.findViewById(R.id.quotation_tv_lb);
            tvPE = (TextView) mPopStockView.findViewById(R.id.quotation_tv_pe);
            tvAmount = (TextView) mPopStockView.findViewById(R.id.quotation_tv_amount);
            tvMarket = (TextView) mPopStockView.findViewById(R.id.quotation_tv_market);
        }

        mStockZhan.setVisibility(View.VISIBLE);
        minChartView.setShowCPX(true);
    }


    /**
     * Reapplies the depth label and reloads the tab pages with loadTab(true); it is called from
     * onChangeLevel and from the first snapshot after a reload is flagged.
     */
    protected void resetLevelTowPanel() {
        initLevelTwoInfo();
        loadTab(true);
    }

    /**
     * 设置level，刷新
     */
    @Override
    protected void onChangeLevel() {
        // The flag is set as well as resetting now, so the next snapshot reloads the tabs a second
        // time with the new level's data.
        super.onChangeLevel();
        needReloadViewPager = true;
        resetLevelTowPanel();
    }

    /**
     * Users whose level type is 2 see the order-book tab labelled "十档"; every other level gets
     * "五档".
     */
    public void initLevelTwoInfo() {
        initTitle();
        int levelType = UserInfo.getInstance().getLevelType();
        if (levelType == 2) {
            mStock5DangTv.setText("十档");
        }else {
            mStock5DangTv.setText("五档");

        }

    }

    /**
     * 下面的新股类型--申新--申购股票
     */
    @Override
    public boolean isNewStock() {
        // A stock is treated as new when its type is "s" and its status is 104, or when the base
        // class already says so.
        return ("s".equals(m_strStockType) && m_stockStatus == 104) || super.isNewStock();
    }

    /**
     * 回购判断
     */
    @Override
    public boolean isHuiGou() {
        // Repurchase is decided only by an exact match of the sub-type against this constant.
        return m_stockSubType == 1074069504;
    }

    /**
     * 申购，申剩，申剩0，申购成功 对涨跌的设置
     */
    @Override
    public void setIsNewStock(boolean isNewStock) {
        super.setIsNewStock(isNewStock);
        updateNewStockUi();
    }

    private void updateNewStockUi() {
    }


    @Override
    protected void updateSnapUi(StockPriceInfo stockPriceInfo) {
        super.updateSnapUi(stockPriceInfo);
    }

    @Override
    protected String[] getTitles() {
        // Smart-app builds use tabsSmart; other builds use tabs.
        String[] titles = tabs;
        if (ProductData.isSmartApp()) {
            titles = tabsSmart;
        }
        return titles;
    }

    @Override
    protected void initHead(View rootView) {
        tvOpen = (TextView) rootView.findViewById(R.id.quotation_tv_open);
        tvHigh = (TextView) rootView.findViewById(R.id.quotation_tv_high);
        tvLow = (TextView) rootView.findViewById(R.id.quotation_tv_low);
        tvTurn = (TextView) rootView.findViewById(R.id.quotation_tv_turn);
        tvVolumn = (TextView) rootView.findViewById(R.id.quotation_tv_volumn);
        tvPreClose = (TextView) rootView.findViewById(R.id.quotation_tv_preclose);
        tvHighLimit = (TextView) rootView.findViewById(R.id.quotation_tv_highlimit);
        tvLowLimit = (TextView) rootView.findViewById(R.id.quotation_tv_lowlimit);
    }

    @Override
    protected int getStockHeadViewResId() {
        return R.layout.jrj_quotation_head_stock;
    }

    @Override
    protected String getStockType() {
        return "stock";
    }

    @Override
    protected String getAlarmStockType() {
        return "gp";
    }

    @Override
    protected View generatePopStockView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the layout's root params are not applied until the caller
        // attaches it.
        View popStockView = inflater.inflate(R.layout.jrj_popup_stock, null);
        return popStockView;
    }

    @Override
    protected void initStockPopup(final View popup) {
    }

    @Override
    protected boolean showTradeView() {
        // The trade view is offered only in minute-line style, and only once the minute chart view
        // exists.
        return curDiagramStyle == ChartData.DiagramStyle.MLine && minChartView != null;
    }

    @Override
    protected Fragment getFragItem(int position, Bundle args) {

        // Positions 0 to 3 map to analysis, news, notices and F10; any other position falls
        // through to null.
        if (ProductData.isSmartApp()) {
            if (position == 0) {
                return new QuotationStockAnalyseFragment();
            } else if (position == 1) {
                return new StockNews();
            } else if (position == 2) {
                return new StockNotice();
            } else if (position == 3) {
                return new StockF10();
            }
        } else {
            if (position == 0) {
                return new QuotationStockAnalyseFragment();
            } else if (position == 1) {
                return new StockNews();
            } else if (position == 2) {
                return new StockNotice();
            } else if (position == 3) {
                return new StockF10();
            }
        }

        return null;
    }

    @Override
    protected ViewPager.OnPageChangeListener getOnPageChangeListener() {
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only in horizontal-scroll mode: the page is saved as the default, and event 23
                // is posted with this instance's toString as sender so that
                // updateOnPageRegularChanged in other instances can skip their own events.
                if (isHorizontalScroll()) {
                    setDefaultPageIndex(position);

                    //通知其他页面的滑动
                    QuotationRegularBean bean = new QuotationRegularBean();
                    bean.setSender(QuotationsStockFragment.this.toString());
                    bean.setData(position);
                    JRJRxBus.getInstance().post(new JRJUserEvent(23, bean));
                }
                if (ProductData.isSmartApp()) {

                } else {

                }
            }
        };
        return listener;
    }

    /**
     * Rebuilds the tag row from nothing: one inflated item per result row, each with a right
     * margin of space_7. It does nothing if the fragment has no activity, and with zero rows it
     * leaves the row empty.
     */
    private void fillStockTags(StockTagResult result) {
        QuotationsStockFragment fragment = this;
        if (fragment.getActivity() != null) {
            layoutStockTags.removeAllViews();
            LinearLayout.LayoutParams layoutTagParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int width = (int) getResources().getDimension(R.dimen.space_7);
            layoutTagParams.setMargins(0, 0, width, 0);
            for (int i = 0; i < result.getRows().size(); i++) {
                View tagItem = LayoutInflater.from(fragment.getContext()).inflate(R.layout.jrj_item_stock_tag, null);
                TextView tvTag = (TextView) tagItem.findViewById(R.id.tv_stock_tag);
                tvTag.setText(result.getRows().get(i).getSECTION_NAME());
                layoutStockTags.addView(tagItem, layoutTagParams);
            }
        }
    }

    @Override
    protected void changeDiagramStyle(ChartData.DiagramStyle diagramStyle) {
        super.changeDiagramStyle(diagramStyle);
        if (diagramStyle == ChartData.DiagramStyle.KLine_Day) {
            String v = (String) SharedPrefUtils.getValue(this.getContext(), "smart_buysell_guid_flag", "0");
            if ("1".equals(v)) {

            }
        }
    }

    @Override
    protected void changeTitleState(int landscape) {
        super.changeTitleState(landscape);
        // Both icons look their drawable up by market plus code, e.g. "cn.sh" and "600000" give
        // "cn.sh600000". A null drawable hides the icon. onGetTag also sets the visibility of
        // tvTagRong, so whichever runs last decides.
        if (StockTagUtils.getStockTagPortfolioConnectDrawable(m_strStockMarket + m_strStockCode) != null) {
            tvTagSGT.setVisibility(View.VISIBLE);
            tvTagSGT.setImageDrawable(
                    StockTagUtils.getStockTagPortfolioConnectDrawable(m_strStockMarket + m_strStockCode));
        } else {
            tvTagSGT.setVisibility(View.GONE);
        }

        //是否融资标的
        if (StockTagUtils.getStockTagPortfolioDrawable(m_strStockMarket + m_strStockCode) != null) {
            tvTagRong.setVisibility(View.VISIBLE);

            tvTagRong.setImageDrawable(
                    StockTagUtils.getStockTagPortfolioDrawable(m_strStockMarket + m_strStockCode));
        } else {
            tvTagRong.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onQuoteInfo(QuoteInfoMessage tejs) {
        // Each quote-info push only refreshes the buy/sell panel; the message content itself is
        // not read here.
        if (buyAndSell != null) {
            buyAndSell.refreshBuyAndSell();
        }
    }

    @Override
    protected void fillSnapshot(SnapshotMessage tmsm) {
        super.fillSnapshot(tmsm);

        // The first snapshot after resume or a level change rebuilds the level panel and tabs. The
        // flag is cleared first, so later snapshots skip this.
        if (needReloadViewPager) {
            needReloadViewPager = false;
            resetLevelTowPanel();
        }
        // Prices arrive as integers scaled by 10000, e.g. 123400 becomes 12.34.
        preClose = tmsm.getnPreClosePx() / 10000f;
        if (mPopStockView != null) {
            tvPreClose.setText(CommonUtils.FormatFloat(preClose, DecimalNum));
            // Volume is divided by 100 and shown in lots (手), e.g. 250000 becomes 2500手. Integer
            // division drops the remainder.
            tvVolumn.setText(CommonUtils.doubleToStringVolInteger(tmsm.getLlVolume() / 100L) + "手");

        }

        tvOpen.setText(CommonUtils.FormatFloat(tmsm.getnOpenPx() / 10000f, DecimalNum));
        // Each price is coloured by comparing its raw scaled value with the previous close.
        tvOpen.setTextColor(CommonUtils.getColor(tmsm.getnOpenPx(), tmsm.getnPreClosePx()));
        tvHigh.setText(CommonUtils.FormatFloat(tmsm.getnHighPx() / 10000f, DecimalNum));
        tvHigh.setTextColor(CommonUtils.getColor(tmsm.getnHighPx(), tmsm.getnPreClosePx()));
        tvLow.setText(CommonUtils.FormatFloat(tmsm.getnLowPx() / 10000f, DecimalNum));
        tvLow.setTextColor(CommonUtils.getColor(tmsm.getnLowPx(), tmsm.getnPreClosePx()));


        // The traded value is divided by 10000 with integer division before it is formatted.
        tvAmount.setText(CommonUtils.doubleToStringAmount(tmsm.getLlValue() / 10000L));



        // Redraws the cached stock-info figures, because market values depend on the price that
        // super.fillSnapshot has just processed.
        onStockInfo(stockInfoMessage);

        if (buyAndSell != null) {
            //curentPrice 没有赋值先赋值，在刷新数据
            if (buyAndSell.curentPrice < 0) {
                buyAndSell.curentPrice = super.curPrice;
                buyAndSell.refreshBuyAndSell();
            } else {
                buyAndSell.curentPrice = super.curPrice;
            }

            // The panel keeps the first StockPriceInfo it is given and does not replace it later.
            if (buyAndSell.stockPriceInfo == null) {
                buyAndSell.stockPriceInfo = spi;
            }
        }
    }

    @Override
    protected void fillSnapshotCalc(SnapshotCalcMessage tmcc) {
        if (mPopStockView != null) {
            long volInner = tmcc.getLlInnerVolume();
            tvNeiPan.setText(CommonUtils.doubleToStringVolInteger(volInner / 100L) + "手");
            long volOuter = tmcc.getLlOuterVolume();
            tvWaiPan.setText(CommonUtils.doubleToStringVolInteger(volOuter / 100L) + "手");
            int amplitude = tmcc.getnPxAmplitude();
            // Amplitude is scaled by 10000 and shown as a percent, e.g. 523 * 100 / 10000 = 5.23%.
            tvZhenFu.setText(CommonUtils.FormatFloat(amplitude * 100 / (10000f), 2) + "%");
            int Wb = tmcc.getnWeibi();
            // Order ratio and volume ratio are scaled by 100, e.g. 1250 becomes 12.50%.
            tvWeiBi.setText(CommonUtils.FormatFloat(Wb / 100f, 2) + "%");
            int lb = tmcc.getnLiangbi();
            tvLB.setText(CommonUtils.FormatFloat(lb / 100f, DecimalNum));

            String nullTxt = getString(R.string.txt_null_num);
            // A P/E of 0 shows the placeholder text instead of 0.00.
            if (tmcc.getnPE() == 0) {
                tvPE.setText(nullTxt);
            } else {
                tvPE.setText(CommonUtils.FormatFloat(tmcc.getnPE() / 10000f, DecimalNum));
            }
        }
        // Turnover is written even without a popup, because tvTurn belongs to the header, e.g. 345
        // becomes 3.45%.
        tvTurn.setText(CommonUtils.FormatFloat(tmcc.getnTurnOver() / 100f, DecimalNum) + "%");

    }

    private void onStockInfo(StockInfoMessage message) {
        if (message == null) {
            return;
        }
        // Skipped when the fragment is not attached, since getString and getContext below need a
        // host.
        if (!isAdded()) {
            return;
        }

        if (mPopStockView != null) {
            tvHighLimit.setText(CommonUtils.FormatFloat(message.getnHighLimitPx() / 10000f, DecimalNum));
            tvHighLimit.setTextColor(-900039);
            tvLowLimit.setText(CommonUtils.FormatFloat(message.getnLowLimitPx() / 10000f, DecimalNum));
            tvLowLimit.setTextColor(-15028654);
        }
        // Market value is total shares times the current price; a zero price or zero share count
        // shows the placeholder. Free-float value below follows the same rule with the free-float
        // shares.
        if (curPrice == 0.0f || message.getLlTotalShare() == 0) {
            tvMarket.setText(getString(R.string.txt_null_num));
        } else {
            tvMarket.setText(CommonUtils.doubleToStringAmount(message.getLlTotalShare() * curPrice));
        }
        if (curPrice == 0.0f || message.getLlPFShare() == 0) {
            tvLTSZ.setText(getString(R.string.txt_null_num));
        } else {
            tvLTSZ.setText(CommonUtils.doubleToStringAmount(message.getLlPFShare() * curPrice));
        }

        // Trading statuses map to labels in the price-change field: 2 and 107 show "停牌" with the
        // price in the neutral colour, 104 and 105 show "未上市", 901 "暂停上市" and 902 "终止上市". Any
        // other status only makes the field visible again.
        if (message.getnTradingStatus() == 2 || message.getnTradingStatus() == 107) {
            //停牌
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.jrj_equal));
            tvDiff.setText("停牌");
            tvPrice.setText(CommonUtils.FormatFloat(curPrice, DecimalNum));
            tvPrice.setTextColor(CommonUtils.getColor(0, 0));
        } else if (message.getnTradingStatus() == 104 || message.getnTradingStatus() == 105) {
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.jrj_equal));
            tvDiff.setText("未上市");
        } else if (message.getnTradingStatus() == 901) {
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.jrj_equal));
            tvDiff.setText("暂停上市");

        } else if (message.getnTradingStatus() == 902) {
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.jrj_equal));
            tvDiff.setText("终止上市");

        } else {
            tvDiff.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initPushCallBack() {
        super.initPushCallBack();
        // Each stock-info push is cached for later snapshots and drawn right away; the callback
        // always returns false.
        stockInfoCallback = new StockInfoCallback() {
            @Override
            public boolean call(StockInfoMessage tmsm) {
                stockInfoMessage = tmsm;
                onStockInfo(tmsm);
                return false;
            }
        };
    }

    @Override
    protected void addPushCallBack() {
        // This stock's callback is registered before the base callbacks.
        levelTwoMessageLisener.addStockInfoCallBack(stockInfoCallback);
        super.addPushCallBack();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Tag results: an empty or null result hides the tag row. Otherwise the rows are drawn,
        // and only the first row's IS_MARGIN decides the margin icon: 1 shows it with tag 1, any
        // other value hides it and clears the tag.
        presenter = new StockTagPresenter(this) {
            @Override
            public void onGetTag(StockTagResult stockTagResult) {
                super.onGetTag(stockTagResult);
                QuotationsStockFragment fragment = QuotationsStockFragment.this;
                if (fragment.getActivity() == null) {
                    return;
                }

                if (stockTagResult == null || stockTagResult.getRows().size() <= 0) {
                    fragment.layoutStockTag.setVisibility(View.GONE);
                } else {
                    fragment.layoutStockTag.setVisibility(View.VISIBLE);
                    fillStockTags(stockTagResult);
                    if (stockTagResult.getRows().get(0).getIS_MARGIN() == 1) {
                        fragment.tvTagRong.setTag(1);
                        fragment.tvTagRong.setVisibility(View.VISIBLE);
                    } else {
                        fragment.tvTagRong.setTag(null);
                        fragment.tvTagRong.setVisibility(View.GONE);
                    }
                }
            }
        };

    }

    @Override
    protected void addExtraMainGuide() {
        super.addExtraMainGuide();

        // The popup anchors to the "Z point" main guide and holds the MACD/KDJ preferred guides.
        // It is shown by guideItemClicked and dismissed by guideItemClicking.
        popupView = new JRJPopupView(getContext(), getScreenW(), R.layout.jrj_pop_z_guide);
        popupView.setGravity(18);

        GuideItemView guideItemView = new GuideItemView(getContext());
        guideItemView.setGuideName(getString(R.string.jrj_z_point_guide));
        guideItemView.setCurGuide(ChartData.MainDiagramGuide.JYCZ.ordinal());
        guideItemView.setGuideType(1);
        // This main-guide entry gets no click listener of its own here; it serves as the popup's
        // target view.
        layoutMainGuide.addView(guideItemView.getInnerView());
        popupView.setTargetView(guideItemView.getInnerView());
        LinearLayout layoutZGuide = (LinearLayout) popupView.getContentView()
                .findViewById(R.id.layout_pop_z_guide);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //MACD优选 KDJ优选
        GuideItemView guideItem = new GuideItemView(getContext());
        guideItem.setGuideName("MACD优选");
        guideItem.setCurGuide(ChartData.GuideStyle.MACDYX.ordinal());
        guideItem.setGuideType(2);
        // Type-2 entries are chart-style choices, placed inside the popup. The type-1 entries
        // added below go straight into the main guide row.
        guideItem.getInnerView().setOnClickListener(DotOnclickListener.getDotOnclickListener(guideItemClick));
        layoutZGuide.addView(guideItem.getInnerView(), params);

        guideItem = new GuideItemView(getContext());
        guideItem.setGuideName("KDJ优选");
        guideItem.setCurGuide(ChartData.GuideStyle.KDJYX.ordinal());
        guideItem.setGuideType(2);
        guideItem.getInnerView().setOnClickListener(DotOnclickListener.getDotOnclickListener(guideItemClick));
        layoutZGuide.addView(guideItem.getInnerView(), params);

        //趋势分析 拐点预判
        GuideItemView guideItem1 = new GuideItemView(getContext());
        guideItem1.setGuideName("趋势分析");
        guideItem1.setCurGuide(ChartData.MainDiagramGuide.QSYP.ordinal());
        guideItem1.setGuideType(1);
        guideItem1.getInnerView().setOnClickListener(DotOnclickListener.getDotOnclickListener(guideItemClick));
        layoutMainGuide.addView(guideItem1.getInnerView());

        guideItem1 = new GuideItemView(getContext());
        guideItem1.setGuideName("拐点预判");
        guideItem1.setCurGuide(ChartData.MainDiagramGuide.GDTY.ordinal());
        guideItem1.setGuideType(1);
        guideItem1.getInnerView().setOnClickListener(DotOnclickListener.getDotOnclickListener(guideItemClick));
        layoutMainGuide.addView(guideItem1.getInnerView());
    }

    @Override
    protected void guideItemClicking(GuideItemView guideItemView) {
        super.guideItemClicking(guideItemView);
        // Any guide click closes the Z-point popup first, so it never stays open over a new
        // selection.
        if (popupView != null && popupView.isShowing()) {
            popupView.dismiss();
        }
        //如果是优选的话 就更新z点guide名字
        if (guideItemView.getCurGuide() == ChartData.GuideStyle.MACDYX.ordinal() ||
                guideItemView.getCurGuide() == ChartData.GuideStyle.KDJYX.ordinal()) {

            // Picking a preferred guide renames the Z-point entry to that guide's name, e.g.
            // "MACD优选", and then resets the guides.
            GuideItemView jycz = getViewByGuide(1,
                    ChartData.MainDiagramGuide.JYCZ.ordinal());
            if (jycz != null) {
                jycz.setGuideName(guideItemView.getGuideName());
                resetGuide();
            }
        } else {
            GuideItemView jycz = getViewByGuide(1,
                    ChartData.MainDiagramGuide.JYCZ.ordinal());
            // Only when a preferred guide is active: a type-2 click restores the default Z-point
            // name, and a type-1 click on a different main guide also switches the chart style
            // back to VOLUMN and selects it.
            boolean isZPointGuide = guideStyle == ChartData.GuideStyle.MACDYX
                    || guideStyle == ChartData.GuideStyle.KDJYX;

            if (isZPointGuide) {
                if (guideItemView.getGuideType() == 2) {
                    if (jycz != null) {
                        jycz.setGuideName(getString(R.string.jrj_z_point_guide));
                    }
                } else if (guideItemView.getGuideType() == 1) {
                    //如果是切换的主图的话
                    if (guideItemView.getCurGuide() != ChartData.MainDiagramGuide.JYCZ.ordinal()) {
                        if (jycz != null) {
                            jycz.setGuideName(getString(R.string.jrj_z_point_guide));
                            guideStyle = ChartData.GuideStyle.VOLUMN;
                            selectGuideView(guideStyle);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void guideItemClicked(GuideItemView guideItemView) {
        super.guideItemClicked(guideItemView);
        if (guideItemView.getCurGuide() == ChartData.MainDiagramGuide.JYCZ.ordinal()) {
            // The popup opens only for the Z-point entry, and only while zPointValid is true.
            if (popupView != null && zPointValid) {
                popupView.show();
            }
        }
    }

    @Override
    public void updateView() {
        loadTab(false);
    }

    @Override
    protected void updateOnPageRegularChanged(QuotationRegularBean data) {
        if (isHorizontalScroll()) {
            // Applies tab changes posted by other instances; events whose sender matches this
            // instance's toString are ignored. The payload is expected to be an Integer page
            // index.
            if (data != null && !this.toString().equals(data.getSender())) {
                int pagerIndex = (Integer) data.getData();
                if (mIndicator != null) {
                    mIndicator.setCurrentItem(pagerIndex);
                }
            }
        }
    }

    public void initTitle() {
    }
}
