/*
 * Portrait index detail screen. It turns off the price, turnover, hand-number and trade features
 * of the base screen and fills its header and popup from pushed snapshot, snapshot-calc and
 * up/down/flat-count messages. Prices arrive as integers scaled by 10000. For the index whose id
 * is sh000001, an extra "异动" tab is inserted at position 1: getTitles adds its label, loadTab
 * preselects it, the reselect listener scrolls to it, and getFragItem shifts the later positions
 * down so all indexes share one switch. The up/down/flat callback is created in initPushCallBack
 * and registered in addPushCallBack, so creation must come first.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.global.ProductData;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.minchart.StockCf;
import com.quanorio.tougu.module.quotation.tabfragment.DapanYiDongFragment;
import com.quanorio.tougu.module.quotation.tabfragment.StockNews;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.net.jrjNet.UdaInfoCallback;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.UdaInfoMessage;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.renroren.jrjsdkdemo.R;

import mh.quotationchart.stock.ChartData;

/**
 * 指数行情详情
 */
public class QuotationsIndexFragment extends QuotationsBaseFragment {
    /**
     * The popup fields are assigned in initStockPopup only when mPopStockView exists, and the
     * header fields are assigned in initHead.
     */
    private TextView tvLB, tvUpCount, tvDownCount, tvEqualCount, tvZhenFu, tvVolumn, tvAmount, tvOpen, tvHigh, tvLow, tvHs, tvPreClose, tvLTZ, tvMarket;
    /**
     * This is null until initPushCallBack runs, and addPushCallBack registers whatever value it
     * holds at that moment.
     */
    private UdaInfoCallback udaInfoCallback;

    @Override
    protected View generatePopStockView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.jrj_popup_index, null);
    }

    protected int getStockHeadViewResId() {
        return R.layout.jrj_quotation_head_index;
    }

    @Override
    protected void initStockPopup(View view) {
        if (null != mPopStockView) {
            tvLB = (TextView) mPopStockView.findViewById(R.id.quotation_tv_liangbi);
            tvUpCount = (TextView) mPopStockView.findViewById(R.id.quotation_tv_upcount);
            tvDownCount = (TextView) mPopStockView.findViewById(R.id.quotation_tv_downcount);
            tvEqualCount = (TextView) mPopStockView.findViewById(R.id.quotation_tv_equalcount);
            tvZhenFu = (TextView) mPopStockView.findViewById(R.id.quotation_tv_zhenfu);
        }
    }

    @Override
    protected void createInnerView() {
        super.createInnerView();
        this.mStockZhan.setVisibility(View.VISIBLE);
    }

    protected void initBottomButton() {
        super.initBottomButton();
    }

    @Override
    protected boolean hasPrice() {
        return false;
    }

    @Override
    protected boolean hasHuanshou() {
        return false;
    }

    @Override
    protected boolean hasHorNum() {
        return false;
    }

    @Override
    protected boolean showTradeView() {
        return false;
    }

    @Override
    protected String[] getTitles() {
        // The label order must match the positions handled in getFragItem, with "异动" at index 1
        // only for sh000001.
        if (ProductData.isSmartApp()) {
            if ("sh000001".equalsIgnoreCase(getStid())) {
                return new String[]{"情报", "异动", "领涨", "领跌", "换手率", "主力净流入"};
            } else {
                return new String[]{"情报", "领涨", "领跌", "换手率", "主力净流入"};
            }
        } else {
            if ("sh000001".equalsIgnoreCase(getStid())) {
                return new String[]{"情报", "异动", "领涨", "领跌", "换手率", "主力净流入"};
            } else {
                return new String[]{"情报", "领涨", "领跌", "换手率", "主力净流入"};
            }
        }
    }

    @Override
    public void loadTab(boolean isSet) {
        super.loadTab(isSet);
        // For sh000001 the "异动" tab at index 1 is preselected. When the launch-source argument is
        // 33, the page also scrolls down 435 dp after a 200 ms delay.
        if ("sh000001".equalsIgnoreCase(getStid())) {
            if (null != mIndicator) {
                mIndicator.setCurrentItem(1);
                //按启动来源滚动页面
                if (33 == getArguments().getInt("INTENT_KEY_LAUNCH_FROM", -1)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mRootView) {
                                mRootView.scrollTo(0, Function.dip2px(getContext(), 435));
                            }
                        }
                    }, 200);
                }
            }
        }
    }

    @Override
    protected void initHead(View view) {
        // Only these six header views are bound, and they are looked up in the layout from
        // getStockHeadViewResId.
        tvOpen = (TextView) view.findViewById(R.id.quotation_tv_open);
        tvHigh = (TextView) view.findViewById(R.id.quotation_tv_high);
        tvLow = (TextView) view.findViewById(R.id.quotation_tv_low);
        tvAmount = (TextView) view.findViewById(R.id.quotation_tv_amount);
        tvVolumn = (TextView) view.findViewById(R.id.quotation_tv_volumn);
        tvPreClose = (TextView) view.findViewById(R.id.quotation_tv_preclose);
    }

    protected void addTitleView(int titleCtrlType, int titleCtrlHeight, LinearLayout layoutParent) {
        super.addTitleView(titleCtrlType, titleCtrlHeight, layoutParent);
        // Only the minute and five-day minute charts rename the average-price label to "领先：", and
        // only when the title layout contains that label.
        if (((this.curDiagramStyle == ChartData.DiagramStyle.MLine) || (this.curDiagramStyle == ChartData.DiagramStyle.FiveMLine))
                && (this.layoutTitle != null)) {
            if(this.layoutTitle==null||this.layoutTitle.findViewById(R.id.tv_m_avg_lb)!=null)
            ((TextView) this.layoutTitle.findViewById(R.id.tv_m_avg_lb)).setText("领先：");
        }
    }

    protected ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Selecting a page performs no action here, even for tab 1 of sh000001.
            public void onPageSelected(int position) {
                if ("sh000001".equalsIgnoreCase(getStid())) {
                    if (position == 1) {
                    }
                }
            }
        };
    }

    /**
     * Tapping the already-selected "异动" tab of sh000001 scrolls to the same 435 dp offset used on
     * launch.
     */
    protected MyViewPageIndicator.OnTabReselectedListener getOnTabReselectedListener() {
        return new MyViewPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int i) {
                // 押第2次时滚动
                if ("sh000001".equalsIgnoreCase(getStid())) {
                    if (i == 1) {
                        if (null != mRootView) {
                            mRootView.scrollTo(0, Function.dip2px(getContext(), 435));
                        }
                    }
                }
            }
        };
    }

    /**
     * The positions for sh000001 are shifted down by one after its extra tab. For example, i=3
     * becomes 2 and gives the "slide" list, whereas for other indexes i=3 gives "turnover".
     * Indexes outside the handled range return null.
     */
    protected Fragment getFragItem(int i, Bundle bundle) {
        if ("sh000001".equalsIgnoreCase(getStid()) && i > 0) {
            if (i == 1) {
                DapanYiDongFragment fragment = new DapanYiDongFragment();
                fragment.setQuotationTimeLineDataChangeInterface(this);
                return fragment;
            }
            i = i - 1;
        }
        switch (i) {
            case 0:
                // The switch writes into the bundle it is given, so the caller must pass the
                // bundle belonging to the returned fragment.
                bundle.putString("type", "qb");
                bundle.putBoolean("isdp", true);
                return new StockNews();
            case 1:
                bundle.putString("type", "inc");
                return new StockCf();
            case 2:
                bundle.putString("type", "slide");
                return new StockCf();
            case 3:
                bundle.putString("type", "turnover");
                return new StockCf();
            case 4:
                bundle.putString("type", "zjjlr");
                return new StockCf();
        }
        return null;
    }

    @Override
    protected void setUI() {
        super.setUI();
    }

    @Override
    protected void addPushCallBack() {
        this.levelTwoMessageLisener.addUdaInfoCallback(this.udaInfoCallback);
        super.addPushCallBack();
    }

    @Override
    protected void initPushCallBack() {
        super.initPushCallBack();
        this.udaInfoCallback = new UdaInfoCallback() {   // 获取上涨，下跌，平盘数
            @Override
            public boolean call(UdaInfoMessage data) {
                fillUDA(data);
                return false;
            }
        };
    }

    /**
     * Prices are scaled by 10000. For example, nOpenPx 32105000 shows as 3210.5. Open, high and
     * low are colored by comparison with the previous close. Volume is divided by 100 and shown in
     * hands (手), and value is divided by 10000 before formatting.
     */
    protected void fillSnapshot(SnapshotMessage info) {
        super.fillSnapshot(info);

        if (null != mPopStockView) {
            this.tvPreClose.setText(CommonUtils.FormatFloat((float) info.getnPreClosePx() / 10000, this.DecimalNum));
        }
        this.tvOpen.setText(CommonUtils.FormatFloat((float) info.getnOpenPx() / 10000, this.DecimalNum));
        tvOpen.setTextColor(CommonUtils.getColor(info.getnOpenPx(), info.getnPreClosePx()));
        tvHigh.setText(CommonUtils.FormatFloat((float) info.getnHighPx() / 10000, this.DecimalNum));
        tvHigh.setTextColor(CommonUtils.getColor(info.getnHighPx(), info.getnPreClosePx()));
        tvLow.setText(CommonUtils.FormatFloat((float) info.getnLowPx() / 10000, this.DecimalNum));
        tvLow.setTextColor(CommonUtils.getColor(info.getnLowPx(), info.getnPreClosePx()));

        tvVolumn.setText(CommonUtils.doubleToStringVolInteger(info.getLlVolume() / 100) + "手");
        tvAmount.setText(CommonUtils.doubleToStringAmount(info.getLlValue() / 10000));
    }

    /**
     * The three counts are written as plain integers and are updated only when the popup exists.
     */
    private void fillUDA(UdaInfoMessage data) {
        if (null != mPopStockView) {
            this.tvEqualCount.setText(data.getnEqualCount() + "");
            this.tvUpCount.setText(data.getnUpCount() + "");
            this.tvDownCount.setText(data.getnDownCount() + "");
        }
    }

    protected void fillSnapshotCalc(SnapshotCalcMessage info) {
        super.fillSnapshotCalc(info);
        if (null != mPopStockView) {
            // Liangbi is scaled by 100, so 125 shows as 1.25. Amplitude is effectively divided by
            // 100 to give a percent, so 253 shows as 2.53 followed by "%".
            this.tvLB.setText(CommonUtils.FormatFloat((float) (info.getnLiangbi()) / 100, 2));
            this.tvZhenFu.setText(CommonUtils.FormatFloat((float) (info.getnPxAmplitude() * 100) / 10000, this.DecimalNum) + "%");
        }
    }

    /**
     * Three entries of the guide popup are made invisible rather than gone, so the popup keeps its
     * layout spacing.
     */
    protected void dealPopGuideView(View toolView) {
        super.dealPopGuideView(toolView);
        toolView.findViewById(R.id.tv_qsyp).setVisibility(View.INVISIBLE);
        toolView.findViewById(R.id.tv_jycz).setVisibility(View.INVISIBLE);
        toolView.findViewById(R.id.tv_gdty).setVisibility(View.INVISIBLE);
    }

    /**
     * The alarm type "zs" is separate from the stock type "index" returned below.
     */
    @Override
    protected String getAlarmStockType() {
        return "zs";
    }

    @Override
    protected String getStockType() {
        return "index";
    }
}
