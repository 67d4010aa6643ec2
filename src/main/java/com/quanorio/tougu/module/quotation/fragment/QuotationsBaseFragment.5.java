package com.quanorio.tougu.module.quotation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.quanorio.myviews.StockPriceView;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.activity.QuotationStyleSettingActivity;
import com.quanorio.tougu.module.quotation.business.QuotationSettingItem;
import com.quanorio.tougu.module.quotation.dialog.TradeBottomHqPopupWindow;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.TradeIndexHqBean;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.live.NoScrollViewPager;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.ChartData.DiagramStyle;
import mh.quotationchart.stock.ChartData.GuideStyle;
import mh.quotationchart.stock.ChartData.MainDiagramGuide;
import mh.quotationchart.stock.view.GuideItemView;
import mh.quotationchart.stock.view.KLineView;

/**
 * Base stock quotation page. It handles the bottom trade bar, the stock head popup, main and sub
 * chart guide lists, minute K-line switching and sharing a screenshot.
 */
public abstract class QuotationsBaseFragment extends AbstractQuotationFragment implements AppOper, QuotationTimeLineDataChangeInterface, TradeBuyOrSellRequestCallBack {


    protected NoScrollViewPager containerViewPager;
    private View view;

    private boolean isChoose;
    private TradeIndexHqBean indexHqBean;
    private int buySellType = 1;//1买，2卖
    /**
     * Default bottom index, in the market-prefix-plus-six-digit form parsed on dismiss.
     */
    private String selectIndexCodeString = "sh000001";
    private LinearLayout priceLayout, detailTradeView, bitmapLayout, shareLayout, simulStockLinearLayout;
    private ImageView shareIv;
    private StockPriceView mPriceView;
    private TextView mStockDetailTv;
    public TextView mStock5DangTv;
    private TextView tvLevel2;
    private TextView tv_500dan;
    StockPriceInfo spi;
    private KLineView v_kView;
    PopupWindow minuteKLinePopWin;
    String kLineMaxId;
    int minIndex;


    /**
     * 个股页显示股票名停容器
     */
    protected LinearLayout layoutStockHead;
    protected TextView tvPrice;
    protected TextView tvDiff;
    /* 动画 */
    protected ImageView quotationAni;

    private long minid, maxid;

    protected View mPopStockView;
    private int mMidHight;
    PopupWindow mStockPopup;

    /**
     * 主图指向切换
     */
    protected LinearLayout layoutMainGuide;
    protected TextView mainGuidStyleName;
    protected LinearLayout layoutGuide;
    protected View imgArrow;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_simulation_stock_index_hq:   //底部行情弹层类型选择
                // A new popup is created on every tap. indexHqBean must already be loaded, since
                // its data is read here.
                final TradeBottomHqPopupWindow hqPopupWindow = new TradeBottomHqPopupWindow(getContext());
                hqPopupWindow.show(simulStockLinearLayout, indexHqBean.data, selectIndexCodeString, this);
                hqPopupWindow.setSelectIndexCallBack(new TradeBottomHqPopupWindow.SelectHqIndexCallBack() {
                    @Override
                    public void getSelectIndex(String selectIndexCode) {
                        selectIndexCodeString = selectIndexCode;
                        setBottomHqData(selectIndexCode);
                    }
                });
                hqPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The popup's data source is torn down first, so the push for this page is
                        // set up again only after it.
                        hqPopupWindow.quotationDataUtils.onDestroyOver();
                        // Codes are a two-letter market plus a six-digit code, e.g. "sh000001"
                        // gives "sh" and "000001". Shorter codes are ignored. The push is
                        // restarted only when the chosen index is the stock shown on this page.
                        if (selectIndexCodeString.length() >= 8) {
                            if (m_strStockMarket.contains(selectIndexCodeString.substring(0, 2)) && m_strStockCode.contains(selectIndexCodeString.substring(2, 8))) {
                                //添加推送
                                getPushStockData();
                            }
                        }
                    }
                });
                break;
            case R.id.text_simulation_stock_buy:
                if (talrinexUserInfo.islogin) {
                    // Buy and sell share request 8, and buySellType is the only thing telling them
                    // apart.
                    buySellType = 1;
                    requestTalrinexUrl(8);
                } else {
                    toLoginPage(1);
                }
                break;
            case R.id.text_simulation_stock_sell:   //卖出
                if (talrinexUserInfo.islogin) {
                    buySellType = 2;
                    requestTalrinexUrl(8);
                } else {
                    toLoginPage(1);
                }
                break;
            case R.id.text_simulation_stock_choose:
                if (talrinexUserInfo.islogin) {
                    // Request 3 when isChoose is set, otherwise request 2.
                    if (isChoose) {
                        requestTalrinexUrl(3);
                    } else {
                        requestTalrinexUrl(2);
                    }
                } else {
                    toLoginPage(1);
                }
                break;
            case R.id.text_simulation_stock_warning:
                if (talrinexUserInfo.islogin) {
                    try {
                        // The remind settings page and its bean are looked up by name. If a class,
                        // field or cast fails, the exception is swallowed and the tap does
                        // nothing.
                        Class<?> clChooseStock = Class.forName("com.tech.galvetec.model.ChooseStock");
                        Object chooseStock = clChooseStock.newInstance();
                        Field chooseStock_stock_code = clChooseStock.getDeclaredField("stock_code");
                        chooseStock_stock_code.set(chooseStock, m_strStockCode);
                        Field chooseStock_stock_name = clChooseStock.getDeclaredField("stock_name");
                        chooseStock_stock_name.set(chooseStock, m_strStockName);
                        Field chooseStock_stock_type = clChooseStock.getDeclaredField("stock_type");
                        chooseStock_stock_type.set(chooseStock, actual_stock_type);
                        Intent intent = new Intent(getContext(), Class.forName("com.tech.galvetec.ui.activity.StockPriceRemindSettingActivity"));
                        intent.putExtra("stock_bean", (Serializable) chooseStock);
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                } else {
                    toLoginPage(1);
                }
                break;
            case R.id.jrj_title_right2:
                Bitmap shotBitmap = getShareBitmap(bitmapLayout, shareLayout);
                com.quanorio.tougu.utils.CommonUtils.shareShow(mActivity, "", shotBitmap);
                break;
            case R.id.tv_level2:
            case R.id.tv_500dan:
                break;
            case R.id.tv_guide:
                QuotationStyleSettingActivity.gotoQuotationStyleSettingActivity(getContext(), getStockType());
                break;
            case R.id.VStocksTradeMxTv:
            case R.id.stockPrice5View:
                // The trade detail push is started before the detail view is shown.
                addStockTradeMxDataPush();//发起交易明细数据推送
                mPriceView.setShowFive(false);
                priceLayout.setVisibility(View.GONE);
                detailTradeView.setVisibility(View.VISIBLE);
                mStockDetailTv.setTextColor(getResources().getColor(R.color.jrj_color_3996F2));
                mStock5DangTv.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
                break;
            case R.id.VStocksFiveTv:
                priceLayout.setVisibility(View.VISIBLE);
                detailTradeView.setVisibility(View.GONE);
                mPriceView.setShowFive(true);
                mStockDetailTv.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
                mStock5DangTv.setTextColor(getResources().getColor(R.color.jrj_color_3996F2));
                break;
            case R.id.title_left1:
            case R.id.title_right_img:
                break;
            case R.id.stockcolect:
            case R.id.layout_stock_head:
                // Created once on first tap and reused. Tapping the content or the head again
                // closes it.
                if (mStockPopup == null) {
                    mStockPopup = new PopupWindow(mPopStockView,
                            ViewGroup.LayoutParams.FILL_PARENT, mMidHight, false);
                    mStockPopup.setBackgroundDrawable(new ColorDrawable(0));
                    mStockPopup.setOutsideTouchable(true);
                    mStockPopup.setFocusable(true);
                }
                mPopStockView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mStockPopup.isShowing()) {
                            mStockPopup.dismiss();
                        }
                    }
                }));
                if (mStockPopup.isShowing()) {
                    mStockPopup.dismiss();
                } else {
                    ViewGroup.LayoutParams popFrameParms = mPopStockView
                            .getLayoutParams();
                    // The popup is shown only when mPopStockView already has layout params. Its
                    // height is reset to mMidHight on every show, not just at creation.
                    if (null != popFrameParms) {
                        popFrameParms.width = ViewGroup.LayoutParams.FILL_PARENT;
                        // 剩余头部bar显示
                        popFrameParms.height = mMidHight;
                        mPopStockView.setLayoutParams(popFrameParms);
                        mStockPopup.setContentView(mPopStockView);
                        // view is assigned only in setStockHeadView, so that must have run before
                        // this popup is shown.
                        mStockPopup.showAsDropDown(view, 0, 0);
                    }
                }
                break;
            case R.id.tv_m_1:
            case R.id.tv_m_5:
            case R.id.tv_m_15:
            case R.id.tv_m_30:
            case R.id.tv_m_60:
                // Switching the minute period resets all paging state (minIndex, kLineMaxId,
                // maxid, minid) before the style change, so loading for the new period starts
                // fresh and does not continue from the old period's ids.
                minuteKLinePopWin.dismiss();
                //需要加载数据
                if (v.getId() == R.id.tv_m_1) {
                    curDiagramStyle = DiagramStyle.KLine_One_Minute;
                } else if (v.getId() == R.id.tv_m_5) {
                    curDiagramStyle = DiagramStyle.KLine_Five_Minute;
                } else if (v.getId() == R.id.tv_m_15) {
                    curDiagramStyle = DiagramStyle.KLine_Fifteen_Minute;
                } else if (v.getId() == R.id.tv_m_30) {
                    curDiagramStyle = DiagramStyle.KLine_Half_Hour;
                } else if (v.getId() == R.id.tv_m_60) {
                    curDiagramStyle = DiagramStyle.KLine_Hour;
                }
                minIndex = 0;
                kLineMaxId = "";
                maxid = 0;
                minid = 0;


                changeDiagramStyle(curDiagramStyle);
                setChartTabSelectedByDiagramStyle(curDiagramStyle);
                sendDiagramStyleChangeMessage(curDiagramStyle);
                break;

            case R.id.tv_ma:
            case R.id.tv_xyzb:
            case R.id.tv_qsyp:
            case R.id.tv_jycz:
            case R.id.tv_gdty:
            case R.id.layout_unpay:
                break;

            case R.id.mainGuidStyleName:
                exchangeMainGuidStyle();
                break;
        }
    }

    protected void initGuideLayout() {
        // 初始化主图指标/副图指标
        fillMainGuideStyle();
        fillGuideStyle();
    }

    /**
     * Rebuilt from scratch each time, so views are removed first to avoid duplicates. Null items
     * and styles not in contansMainStyle are skipped.
     */
    private void fillMainGuideStyle() {
        layoutMainGuide.removeAllViews();
        List<QuotationSettingItem> list = getMainGuidStyleList();
        MainDiagramGuide curGuid = getDefaultMainGuid();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QuotationSettingItem settingItem = list.get(i);
                if (settingItem != null
                        && contansMainStyle(settingItem.getMainDiagramGuide())) {
                    GuideItemView guideItemView = new GuideItemView(
                            getContext());
                    guideItemView.setGuideName(settingItem.getIndexName());
                    // Only the item matching the default main guide is highlighted.
                    if (settingItem.getMainDiagramGuide() == curGuid) {
                        guideItemView.setTextColor(getResources().getColor(
                                R.color.jrj_guide_selected));
                    }
                    // Type 1 marks main-chart items. Sub-chart items leave the type unset.
                    guideItemView.setGuideType(1);
                    guideItemView.setCurGuide(settingItem.getCurGuide());
                    guideItemView.getInnerView().setOnClickListener(
                            DotOnclickListener
                                    .getDotOnclickListener(guideItemClick));
                    layoutMainGuide.addView(guideItemView.getInnerView());
                }

            }
        }
    }

    private void fillGuideStyle() {
        layoutGuide.removeAllViews();
        List<QuotationSettingItem> list = getGuidStyleList();
        GuideStyle curGuid = getDefaultGuid();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QuotationSettingItem settingItem = list.get(i);
                // Sub-chart items must also be enabled in the style settings.
                if (settingItem != null
                        && contansStyle(settingItem.getGuideStyle())
                        && subIndexIsEnable(settingItem)) {
                    GuideItemView guideItemView = new GuideItemView(
                            getContext());
                    guideItemView.setGuideName(settingItem.getIndexName());
                    if (settingItem.getGuideStyle() == curGuid) {
                        guideItemView.setTextColor(getResources().getColor(
                                R.color.jrj_guide_selected));
                    }
                    guideItemView.setCurGuide(settingItem.getCurGuide());
                    guideItemView.getInnerView().setOnClickListener(
                            DotOnclickListener
                                    .getDotOnclickListener(guideItemClick));
                    layoutGuide.addView(guideItemView.getInnerView());
                }

            }
        }
        // The arrow appears only with 5 or more sub-chart items, e.g. 4 items hide it.
        if (layoutGuide.getChildCount() < 5) {
            imgArrow.setVisibility(View.GONE);
        } else {
            imgArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onJYCZMainGuidClick() {
        super.onJYCZMainGuidClick();

        // Trading guide also selects the history tendency sub-chart, but only when it is supported
        // and enabled.
        if (contansStyle(GuideStyle.HISTORYTENDENCY)
                && subIndexIsEnable(GuideStyle.HISTORYTENDENCY)) {
            selectGuideView(GuideStyle.HISTORYTENDENCY);
        }
    }

    @Override
    protected void updateOnStyleSettingChanged() {
        super.updateOnStyleSettingChanged();
        fillGuideStyle();
        // If the settings disabled the current sub-chart guide, the next one is selected instead.
        if (!subIndexIsEnable(guideStyle)) {
            // 副图指向变更
            guideStyle = getNextGuideStyle(guideStyle);
        }
        selectGuideView(guideStyle);
    }

    /**
     * Captures two layouts off screen at screen width and their full content height. The first
     * snapshot is put into shareIv before the second layout is measured and captured, and only the
     * second bitmap is returned. The caller passes bitmapLayout as bgLayout and shareLayout as the
     * second argument.
     */
    private Bitmap getShareBitmap(LinearLayout bgLayout,
                                  LinearLayout bitmapLayout) {
        WindowManager wm = (WindowManager) mActivity
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        bgLayout.setDrawingCacheEnabled(true);
        bgLayout.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        bgLayout.layout(0, 0, bgLayout.getMeasuredWidth(),
                bgLayout.getMeasuredHeight());
        // The cache is copied before caching is turned off, because turning it off releases the
        // cache bitmap.
        Bitmap bgBitmap = Bitmap.createBitmap(bgLayout.getDrawingCache());
        shareIv.setImageBitmap(bgBitmap);
        bgLayout.setDrawingCacheEnabled(false);
        bitmapLayout.setDrawingCacheEnabled(true);
        bitmapLayout.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        bitmapLayout.layout(0, 0, bitmapLayout.getMeasuredWidth(),
                bitmapLayout.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(bitmapLayout.getDrawingCache());
        return bitmap;
    }

    protected void initMainGuideLable() {
        mainGuidStyleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mainGuidStyleName.setOnClickListener(DotOnclickListener
                .getDotOnclickListener(null));
    }

    @Override
    protected boolean changeMainDiagramGuide(MainDiagramGuide guide) {
        // Returns false without touching the chart when the parent refuses the guide or a
        // time-share chart (MLine or FiveMLine) is shown.
        if (!super.changeMainDiagramGuide(guide)) {
            return false;
        }
        if (curDiagramStyle == DiagramStyle.MLine
                || curDiagramStyle == DiagramStyle.FiveMLine) {
            return false;
        }
        // CJDX has its own data, so paging is reset, the chart cleared and K data fetched again
        // with the cjdx option.
        if (guide == MainDiagramGuide.CJDX) {
            // 获取成交对数据
            minIndex = 0;
            kLineMaxId = "";
            minid = 0;
            maxid = 0;
            clearKLineData();
            requestKData("&option=cjdx", true);
        } else if (isServerGuide(guide)
                && curDiagramStyle != DiagramStyle.MLine
                && curDiagramStyle != DiagramStyle.FiveMLine) {
            // Server-side guides load only on the daily K line. On other periods a "no data for
            // this period" notice names the guide through the name table indexed by the enum
            // ordinal.
            if (curDiagramStyle == DiagramStyle.KLine_Day) {
                hideMainGuideDescibe();
                if (layoutMask != null) {
                    layoutMask.setVisibility(View.GONE);
                }
                requestServerGuide();
            } else {
                if (guide == MainDiagramGuide.JYCZ) {
                    showMainGuideDescibe("该周期无"
                            + ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.JYCZ
                            .ordinal()] + "数据");
                } else if (guide == MainDiagramGuide.QSYP) {
                    showMainGuideDescibe("该周期无"
                            + ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.QSYP
                            .ordinal()] + "数据");
                } else if (guide == MainDiagramGuide.GDTY) {
                    showMainGuideDescibe("该周期无"
                            + ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.GDTY
                            .ordinal()] + "数据");
                }
            }
        } else {
            hideMainGuideDescibe();
            if (layoutMask != null) {
                layoutMask.setVisibility(View.GONE);
            }
            // Leaving a server-driven guide reloads plain K data once. When mainGuideFromServer is
            // already None, nothing is reloaded.
            if (mainGuideFromServer != MainDiagramGuide.None) {
                mainGuideFromServer = MainDiagramGuide.None;
                minIndex = 0;
                kLineMaxId = "";
                minid = 0;
                maxid = 0;
                clearKLineData();
                requestKData("", true);
            }
        }
        v_kView.changeMainGuide(guide);
        mainGuidStyleName.setText(ChartData.MainDiagramGuideName[guide
                .ordinal()]);
        hideMainGuideLables();
        return true;
    }

    @Override
    protected void changeDiagramGuide(GuideStyle style) {
        super.changeDiagramGuide(style);

        v_kView.changeGuide(style);
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerReceiver();
        // The pager can swipe only when hosted by QuotationActivity. Under any other activity
        // containerViewPager stays null.
        if (activity instanceof QuotationActivity) {
            containerViewPager = ((QuotationActivity) activity).getmViewPager();
            containerViewPager.setNoScroll(false);
        }
    }

    /**
     * 初始化个股头部view
     */
    protected void setStockHeadView() {
        LinearLayout.LayoutParams PARAMS = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view = LayoutInflater.from(getContext()).inflate(
                getStockHeadViewResId(), null);
        layoutStockHead.addView(view, PARAMS);
        tvPrice = (TextView) view.findViewById(R.id.quotation_tv_price);
        tvDiff = (TextView) view.findViewById(R.id.quotation_tv_diff);
        quotationAni = (ImageView) view.findViewById(R.id.quotation_ani);
        initHead(view);
    }

    @Override
    protected void getParamsFromIntent(Bundle bundle) {
        super.getParamsFromIntent(bundle);
        // Plate codes skip the database lookup entirely.
        if (getStockType().contains("plate")) {
            return;
        } else if (bundle != null
                && (StringUtils.isEmpty(m_strStockName) || StringUtils
                .isEmpty(m_strStockType)
                || StringUtils.isEmpty(m_strStockMarket)
                || m_stockSubType == 0 || m_stockStatus == 0)) {
            Stock stock = null;
            // Without a name the stock is found by code, market and type, and its name is
            // converted with toDBC. With a name, the name is also used as a key.
            if (TextUtils.isEmpty(m_strStockName)) {
                stock = IMinChartPresenter.getStockFromDb(m_strStockCode, m_strStockMarket,
                        m_strStockType);
                if (stock != null) {
                    m_strStockName = stock.getStockName();
                    m_strStockName = IMinChartPresenter.toDBC(m_strStockName);
                }
            } else {
                stock = IMinChartPresenter.getStockFromDb(m_strStockCode, m_strStockName,
                        m_strStockMarket, m_strStockType);
            }
            // When no row is found, the values from the intent are kept.
            if (stock != null) {
                m_strStockType = stock.getType();
                m_strStockMarket = stock.getMarketID();
                m_stockSubType = stock.getStockSubType();
                m_stockStatus = stock.getStockStatus();

            }
        }

    }

    /**
     * level2显示设置l
     **/
    private void setBtnL2() {
        // Created on demand so realQuotesLevel can be set before the panel refreshes.
        if (spi == null) {
            spi = new StockPriceInfo();
        }
        // tvLevel2 is hidden in every branch, and its tag records the state: 0 for upgrade, 1 for
        // switch to Level2. Not logged in sets neither spi level nor text.
        if (!UserInfo.getInstance().isLogin()) {
            SpannableString spanS = new SpannableString("免费升级10档行情");
            spanS.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#F54949")), 0, spanS.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvLevel2.setVisibility(View.GONE);
            tv_500dan.setVisibility(View.GONE);
            tvLevel2.setTag(0);
        } else if (UserInfo.getInstance().getTrueLevelType() == 2
                && UserInfo.getInstance().getLevelType() == 2) {
            spi.realQuotesLevel = 10;
            tvLevel2.setVisibility(View.GONE);
            if (m_strStockMarket.contains("sz") && m_strStockType.startsWith("s")) {
                tv_500dan.setVisibility(View.VISIBLE);
            }
        } else if (UserInfo.getInstance().getTrueLevelType() == 2
                && UserInfo.getInstance().getLevelType() == 1) {
            spi.realQuotesLevel = 5;
            tvLevel2.setVisibility(View.GONE);
            tvLevel2.setText("切换Level2极速行情");
            tv_500dan.setVisibility(View.GONE);
            tvLevel2.setTag(1);
        } else {
            spi.realQuotesLevel = 5;
            tvLevel2.setVisibility(View.GONE);
            tv_500dan.setVisibility(View.GONE);
            SpannableString spanS = new SpannableString("免费升级10档行情");
            spanS.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#F54949")), 0, spanS.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvLevel2.setText(spanS);
            tvLevel2.setTag(0);
        }
        updatePriceViewPanel();
    }
}
