/*
 * Shows the date of one K-line bar and its trend name in a text line, with an image view that is
 * wired to this view's click handler but hidden at start. setTrendType reads the bar's date and
 * integer trend code and writes "date trendName" into tv_trade_des. tv_trade_des is assigned only
 * in initView, so setTrendType depends on initView having run first.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.module.quotation.jsonbean.GuideJYCZResult;
import com.quanorio.tougu.utils.DateUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import mh.quotationchart.stock.data.KLineData;

public class QuotationGuideJYCZDes extends BaseSelfView implements View.OnClickListener {
    /**
     * Indexed by trend code: 0 means no trend, 1 an uptrend, and any other code falls to index 2,
     * a downtrend.
     */
    private static final String[] QSTypes = {"无趋势", "上涨趋势", "下跌趋势",};

    private ImageView tvQSDesc;

    public TextView tv_trade_des;


    public QuotationGuideJYCZDes(Context context) {
        super(context);
    }

    public QuotationGuideJYCZDes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_quotation_guide_jycz_describe;
    }

    @Override
    protected void initView() {
        super.initView();
        tvQSDesc = JRJViewUtils.getView(this,R.id.tv_qs);

        tvQSDesc.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // INVISIBLE hides the image but keeps its layout space, unlike GONE.
        tvQSDesc.setVisibility(View.INVISIBLE);
        tv_trade_des = JRJViewUtils.getView(this,R.id.tv_trade_des);
    }

    public ImageView getTvQSDesc() {
        return tvQSDesc;
    }

    public void setTvQSDesc(ImageView tvQSDesc) {
        this.tvQSDesc = tvQSDesc;
    }

    public void fillData(GuideJYCZResult result) {
    }


    public void setTrendType(KLineData dataBean) {
        if (getContext() == null || dataBean == null) return;
        // String concatenation turns whatever getDate returns into text before it is reformatted.
        String string = dataBean.getDate() + "";
        if (string != null) {
            // Parses the text with the DATETIMEFORMAT pattern and rewrites it with DATE_FORMAT.
            // The result replaces the raw text.
            String dateFormat = DateUtils.formatDateStr(string, DateUtils.DATETIMEFORMAT, DateUtils.DATE_FORMAT);
            string = dateFormat;
        }
        int trendDay = dataBean.getTrendType();

        String TrendName = QSTypes[0];
        if (TrendName != null) {
            // Trace: a trend code of 1 picks QSTypes[1]. Codes 2, -1 or 7 all reach the else
            // branch and pick QSTypes[2].
            if (trendDay == 0) {
                TrendName = QSTypes[0];
            } else if (trendDay == 1) {
                TrendName = QSTypes[1];
            } else {
                TrendName = QSTypes[2];
            }
        }

        tv_trade_des.setText(string + " " + TrendName);
    }

    @Override
    public void onClick(View view) {
    }
}
