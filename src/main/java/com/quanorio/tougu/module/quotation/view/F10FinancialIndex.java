/*
 * Fills a grid of main financial indicators from a MainFinancialIndicatorBean. Ratios and growth
 * rates go through CommonUtils.doubleToStringVol using the decimal count from getNumberDecimalNum.
 * Earnings, revenue, profit and book value per share go through the inherited money formatter.
 * Each growth rate gets a percent sign and a colour from CommonUtils.getColor. A non-blank report
 * type is appended in grey to the title. The bean's URL, or null when blank, is forwarded to the
 * base class, and input of any other type is passed there unchanged.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.utils.SpanableUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

/**
 * @类描述: 主要的财务指标
 */
public class F10FinancialIndex extends F10BaseitemView {

    /**
     * 市盈率
     */
    protected TextView tv_shiyinglv;
    /**
     * 营业收入增长率
     */
    protected TextView zengzhang;
    /**
     * 净利润增长率
     */
    protected TextView zengzhang1;
    /**
     * 每股收益
     */
    protected TextView tv_shouyi;
    /**
     * 市净率
     */
    protected TextView tv_shijinglv;
    /**
     * 每股净资产
     */
    protected TextView tv_jingzican;
    /**
     * 经营收入
     */
    protected TextView tv_shouru;
    /**
     * 净利润
     */
    protected TextView tv_lirun;

    public F10FinancialIndex(Context context) {
        
        super(context);
    }

    public F10FinancialIndex(Context context, AttributeSet attrs) {
        
        super(context, attrs);
    }

    @Override
    public CharSequence getTitleText() {
        // The trailing spaces separate this text from the report type that updateF10View may
        // append.
        return "主要财务指标  ";
    }

    @Override
    protected String getContentPointStr() {
        return "click_ggxqy_cwzbnr";
    }

    @Override
    protected String getIndicatorPointStr() {
        return "click_ggxqy_cwzbgd";
    }

    @Override
    public int getExtResId() {
        return R.layout.jrj_layout_stock_f10_financial_index;
    }

    @Override
    public void initExtView() {
        super.initExtView();
        tv_shiyinglv = (TextView) JRJViewUtils.getView(this, R.id.tv_shiyinglv);
        tv_shouyi = (TextView) JRJViewUtils.getView(this, R.id.tv_shouyi);
        tv_shouru = (TextView) JRJViewUtils.getView(this, R.id.tv_shouru);
        tv_lirun = (TextView) JRJViewUtils.getView(this, R.id.tv_lirun);
        tv_shijinglv = (TextView) JRJViewUtils.getView(this, R.id.tv_shijinglv);
        tv_jingzican = (TextView) JRJViewUtils.getView(this, R.id.tv_jingzican);
        zengzhang = (TextView) JRJViewUtils.getView(this, R.id.zengzhang);
        zengzhang1 = (TextView) JRJViewUtils.getView(this, R.id.zengzhang1);
    }

    /**
     * 更新财务指标的数据
     *
     * @param data
     */
    @Override
    public void updateF10View(Object data) {
        if (data != null && data instanceof StockF10Result.StockF10Bean.MainFinancialIndicatorBean) {
            StockF10Result.StockF10Bean.MainFinancialIndicatorBean financialbean = (StockF10Result.StockF10Bean.MainFinancialIndicatorBean) data;
            // A blank URL is forwarded as null rather than as the blank string.
            if (StringUtils.isBlank(financialbean.getUrl())) {
                super.updateF10View(null);
            }else{
                super.updateF10View(financialbean.getUrl());
            }
            // Price-to-earnings and, below, price-to-book are shown as plain numbers rather than
            // money amounts.
            tv_shiyinglv.setText(CommonUtils.doubleToStringVol(financialbean.getPeRatio(), getNumberDecimalNum()));
            // Per-share earnings and per-share book value use the same money formatter as the
            // totals.
            tv_shouyi.setText(getMoneyFormatString(financialbean.getPerShareEarning()));
            tv_shouru.setText(getMoneyFormatString(financialbean.getOperatingReceipt()));
            tv_lirun.setText(getMoneyFormatString(financialbean.getNetMargin()));
            tv_shijinglv.setText(CommonUtils.doubleToStringVol(financialbean.getPbRatio(), getNumberDecimalNum()));
            tv_jingzican.setText(getMoneyFormatString(financialbean.getBvps()));
            // The percent sign is appended without any multiplication, so the bean value is
            // displayed as already being a percentage.
            zengzhang.setText(CommonUtils.doubleToStringVol(financialbean.getOperatingReceiptGrew(), getNumberDecimalNum()) + "%");
            // The colour comes from comparing the growth value with a 0.0 baseline. Net profit
            // growth below is handled the same way.
            zengzhang.setTextColor(CommonUtils.getColor(financialbean.getOperatingReceiptGrew(), 0.0F));

            zengzhang1.setText(CommonUtils.doubleToStringVol(financialbean.getNetMarginGrew(), getNumberDecimalNum()) + "%");
            zengzhang1.setTextColor(CommonUtils.getColor(financialbean.getNetMarginGrew(), 0.0F));

            // The title is rebuilt from getTitleText rather than from the current title, so
            // repeated updates show one report type instead of a growing chain. A type X gives
            // "主要财务指标  (X)", with "(X)" in grey.
            if (!StringUtils.isBlank(financialbean.getRptType())) {
                SpannableStringBuilder title = new SpannableStringBuilder(getTitleText());
                title.append(SpanableUtil.getFrountColorSpanStr("(" + financialbean.getRptType() + ")", 0xFF888888));
                setTitleText(title);
            }
        } else {
            // Unmatched input, including null, goes to the base class unchanged.
            super.updateF10View(data);
        }
    }


}
