/*
 * Pops up a panel for one of four index codes, chosen with a RadioGroup, showing its name, value
 * and change percent in a header above a minute chart. The constructor inflates and configures the
 * window, then wires the touch and radio listeners, measures the content and binds
 * QuotationDataUtils to the chart. show stores the data bean and checks the radio button for the
 * requested code. That check fires setTopData, which fills the header, colours it, reports the
 * code to the callback and reloads the chart. indexHqBean must be set by show before any check
 * change reaches setTopData, which reads it without a null check.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.module.quotation.jsonbean.TradeIndexHqBean;
import com.quanorio.tougu.module.quotation.utils.QuotationDataUtils;
import com.quanorio.tougu.utils.DdclUtils;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.renroren.jrjsdkdemo.R;

/**
 * function: 交易指数的弹出层
 */
public class TradeBottomHqPopupWindow extends PopupWindow {

    private View mMenuView;
    /**
     * Measured once in initData with unspecified bounds, and used only to place the popup in show.
     */
    private int measuredHeight, measuredWidth;
    private Context context;
    private TgMinChart minChart;
    private TextView tvTopHqName, tvTopHqIndex, tvTopHqZdf;
    private RadioGroup rgpTradeHq;
    private TradeIndexHqBean.DataBean indexHqBean;
    private SelectHqIndexCallBack callBack;
    /**
     * Keeps its previous value whenever setTopData matches no branch.
     */
    private String selectIndexCode;//用户选择的指数代码

    private String stockCodeString;//用户选择的指数code
    private String stockNameString = "";//用户选择的指数名称
    private String stockMarketString = "";//用户选择的指数市场

    public QuotationDataUtils quotationDataUtils;//分时走势图工具类

    public void setSelectIndexCallBack(SelectHqIndexCallBack callBack) {
        this.callBack = callBack;
    }

    public TradeBottomHqPopupWindow(Context context) {
        super(context);
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.jrj_popupwindow_bottom_hq, null);
        setContentView(mMenuView);
        //显示的高，宽，聚焦事件
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.jrj_popupAnimation);
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        // initView must run first, because the listeners and the chart setup use the views it
        // finds.
        initView();
        initListenter();
        initData();
    }

    private void initView() {
        minChart = (TgMinChart) mMenuView.findViewById(R.id.minchart_trade_bottom_hq_view);
        tvTopHqName = (TextView) mMenuView.findViewById(R.id.tv_trade_bottom_hq_name);
        tvTopHqIndex = (TextView) mMenuView.findViewById(R.id.tv_trade_bottom_hq_index);
        tvTopHqZdf = (TextView) mMenuView.findViewById(R.id.tv_trade_bottom_hq_zdf);
        rgpTradeHq = (RadioGroup) mMenuView.findViewById(R.id.rgp_trade_bottom_hq);
    }

    private void initData() {
        // UNSPECIFIED specs give the content's natural size regardless of any parent; this can
        // differ from the MATCH_PARENT width used when the popup is shown.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mMenuView.measure(w, h);
        measuredWidth = mMenuView.getMeasuredWidth();
        measuredHeight = mMenuView.getMeasuredHeight();
        //创建分时数据类
        quotationDataUtils = new QuotationDataUtils();
        quotationDataUtils.init(context);
        //设置分时图表
        quotationDataUtils.setMinChartView(minChart);
    }

    private void initListenter() {
        //根布局的触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event's y is relative to this view, and top is the view's offset in its
                // parent; a finger lifted above that offset closes the popup. Every touch is
                // consumed.
                int top = mMenuView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        //rgp的回调
        rgpTradeHq.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setTopData(checkedId);
            }
        }));
    }

    //设置头部数据
    private void setTopData(int checkedId) {
        // Each branch also needs that index's entry in the bean. When none matches, the header
        // text is unchanged, but the colour, the callback and the chart reload still run with the
        // previous selection.
        if (checkedId == R.id.rb_trade_bottom_hq_sh && indexHqBean.sh000001 != null) {
            selectIndexCode = "sh000001";
            stockNameString = indexHqBean.sh000001.stockName;
            stockCodeString = indexHqBean.sh000001.stockId;
            stockMarketString = indexHqBean.sh000001.maket;

            tvTopHqName.setText(indexHqBean.sh000001.stockName);
            tvTopHqIndex.setText(indexHqBean.sh000001.nowprice);
            tvTopHqZdf.setText(indexHqBean.sh000001.zd + "%");
        } else if (checkedId == R.id.rb_trade_bottom_hq_sz && indexHqBean.sz399001 != null) {
            stockNameString = indexHqBean.sz399001.stockName;
            stockCodeString = indexHqBean.sz399001.stockId;
            stockMarketString = indexHqBean.sz399001.maket;
            selectIndexCode = "sz399001";
            tvTopHqName.setText(indexHqBean.sz399001.stockName);
            tvTopHqIndex.setText(indexHqBean.sz399001.nowprice);
            tvTopHqZdf.setText(indexHqBean.sz399001.zd + "%");
        } else if (checkedId == R.id.rb_trade_bottom_hq_cy && indexHqBean.sz399006 != null) {
            stockNameString = indexHqBean.sz399006.stockName;
            stockCodeString = indexHqBean.sz399006.stockId;
            stockMarketString = indexHqBean.sz399006.maket;
            selectIndexCode = "sz399006";
            tvTopHqName.setText(indexHqBean.sz399006.stockName);
            tvTopHqIndex.setText(indexHqBean.sz399006.nowprice);
            tvTopHqZdf.setText(indexHqBean.sz399006.zd + "%");
        } else if (checkedId == R.id.rb_trade_bottom_hq_hs && indexHqBean.sh000300 != null) {
            stockNameString = indexHqBean.sh000300.stockName;
            stockCodeString = indexHqBean.sh000300.stockId;
            stockMarketString = indexHqBean.sh000300.maket;
            selectIndexCode = "sh000300";
            tvTopHqName.setText(indexHqBean.sh000300.stockName);
            tvTopHqIndex.setText(indexHqBean.sh000300.nowprice);
            tvTopHqZdf.setText(indexHqBean.sh000300.zd + "%");
        }
        // Both header values take one colour, derived from the percent text just set, for example
        // "1.23%".
        tvTopHqIndex.setTextColor(context.getResources().getColor(DdclUtils.getStockValueColor(tvTopHqZdf.getText().toString())));
        tvTopHqZdf.setTextColor(context.getResources().getColor(DdclUtils.getStockValueColor(tvTopHqZdf.getText().toString())));
        if (callBack != null) callBack.getSelectIndex(selectIndexCode);
        //更新分时图表
        quotationDataUtils.updateCurrentStock(stockNameString, stockCodeString, stockMarketString, "i");
    }

    public void show(View parent, TradeIndexHqBean.DataBean dataBean, String selectIndexCodeStr, final Fragment fragment) {
        indexHqBean = dataBean;
        // An unknown code leaves the current button checked and refreshes nothing. RadioGroup.check
        // on the already checked id fires no change, so that case is refreshed directly below.
        int checkedBefore = rgpTradeHq.getCheckedRadioButtonId();
        if ("sh000001".equals(selectIndexCodeStr)) {
            rgpTradeHq.check(R.id.rb_trade_bottom_hq_sh);
        } else if ("sz399001".equals(selectIndexCodeStr)) {
            rgpTradeHq.check(R.id.rb_trade_bottom_hq_sz);
        } else if ("sz399006".equals(selectIndexCodeStr)) {
            rgpTradeHq.check(R.id.rb_trade_bottom_hq_cy);
        } else if ("sh000300".equals(selectIndexCodeStr)) {
            rgpTradeHq.check(R.id.rb_trade_bottom_hq_hs);
        }
        // For example, a second show with "sz399001" while that button is already checked fires no
        // change, so checkedBefore equals the current id and the header and chart are refreshed
        // here with the new bean.
        if (selectIndexCodeStr != null && selectIndexCodeStr.matches("sh000001|sz399001|sz399006|sh000300")
                && checkedBefore == rgpTradeHq.getCheckedRadioButtonId()) {
            setTopData(checkedBefore);
        }
        // As an example, an anchor at x 100 and 200 wide, with a popup measuring 300, gives x =
        // 100 + 100 - 150 = 50; y is the anchor's top minus the popup's height.
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // If the popup is already showing, only its data is refreshed and it stays where it is.
        if (!isShowing()) {
            // horizontally centred on the anchor, directly above it
            TradeBottomHqPopupWindow.this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight);
        }
    }

    /**
     * Receives the selected index code each time setTopData runs, including when no branch
     * matched.
     */
    public interface SelectHqIndexCallBack {
        void getSelectIndex(String selectIndexCode);
    }
}
