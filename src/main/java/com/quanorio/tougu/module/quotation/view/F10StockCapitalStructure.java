/*
 * Shows the share capital structure part of the stock F10 page: total shares, tradable shares and
 * restricted tradable shares, each with an amount and a percentage. initExtView must run first so
 * the six TextViews exist. updateF10View fills them from an EquityShareholdersBean, and any other
 * object is passed to the base class.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

/**
 * description : 个股详情F10股本结构
 */

public class F10StockCapitalStructure extends F10BaseitemView {

    /**
     * Each share class has a pair of views: one for the amount and one for the percentage.
     */
    TextView allCaptal;
    TextView allCaptalPercent;

    TextView negotiableCapital;
    TextView negotiableCapitalPercent;

    TextView negotiableCapitalLimit;
    TextView negotiableCapitalLimitPercent;

    public F10StockCapitalStructure(Context context) {
        super(context);
    }

    public F10StockCapitalStructure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getIndicatorPointStr() {
        return "click_ggxqy_gbgdnr";
    }

    @Override
    protected String getContentPointStr() {
        return "click_ggxqy_gbgdgd";
    }

    @Override
    public void initExtView() {
        super.initExtView();
        allCaptal = (TextView) JRJViewUtils.getView(this, R.id.allCaptal);
        allCaptalPercent = (TextView) JRJViewUtils.getView(this, R.id.allCaptalPercent);
        negotiableCapital = (TextView) JRJViewUtils.getView(this, R.id.negotiableCapital);
        negotiableCapitalPercent = (TextView) JRJViewUtils.getView(this, R.id.negotiableCapitalPercent);
        negotiableCapitalLimit = (TextView) JRJViewUtils.getView(this, R.id.negotiableCapitalLimit);
        negotiableCapitalLimitPercent = (TextView) JRJViewUtils.getView(this, R.id.negotiableCapitalLimitPercent);
    }

    @Override
    public void updateF10View(Object obj) {
        if (obj != null && obj instanceof StockF10Result.StockF10Bean.EquityShareholdersBean) {
            StockF10Result.StockF10Bean.EquityShareholdersBean bean = (StockF10Result.StockF10Bean.EquityShareholdersBean) obj;
            // A blank URL is passed to the base class as null, not as the blank string.
            if(StringUtils.isBlank(bean.getUrl())) {
                super.updateF10View(null);
            } else {
                super.updateF10View(bean.getUrl());
            }
            // Amounts are formatted with doubleToStringAmount and followed by the shares unit 股.
            // Rates are formatted with doubleToStringVol, using the decimal count from
            // getNumberDecimalNum, and followed by %.
            allCaptal.setText(CommonUtils.doubleToStringAmount(bean.getTotalEquity()) + "股");
            allCaptalPercent.setText(CommonUtils.doubleToStringVol(bean.getTotalRate(),getNumberDecimalNum()) + "%");
            negotiableCapital.setText(CommonUtils.doubleToStringAmount(bean.getFlowOfEquity()) + "股");
            negotiableCapitalPercent.setText(CommonUtils.doubleToStringVol(bean.getFlowOfEquityRate(),getNumberDecimalNum())+ "%");
            negotiableCapitalLimit.setText(CommonUtils.doubleToStringAmount(bean.getRestrictedflowOfEquity()) + "股");
            negotiableCapitalLimitPercent.setText(CommonUtils.doubleToStringVol(bean.getRestrictedflowOfEquityRate(),getNumberDecimalNum())+ "%");
        } else {
            super.updateF10View(obj);
        }
    }

    @Override
    public int getExtResId() {
        return R.layout.jrj_layout_stock_f10_capital_structure;
    }

    @Override
    public CharSequence getTitleText() {
        return "股本结构";
    }
}
