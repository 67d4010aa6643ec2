/*
 * Shows a trade-operation description: the template text from a GuideJYCZResult, optionally
 * followed by a profit percentage coloured by its sign. The trend image is made visible in
 * initView, and every fillData call hides it again, even when the result or its data is null.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.module.quotation.jsonbean.GuideJYCZResult;
import com.quanorio.tougu.utils.SpanableUtil;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.renroren.jrjsdkdemo.R;

public class QuotationMainGuideJYCZDes extends BaseSelfView implements View.OnClickListener {

    private TextView tv;
    private ImageView tvTrend;

    public QuotationMainGuideJYCZDes(Context context) {
        super(context);
    }

    public QuotationMainGuideJYCZDes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_quotation_main_guide_jycz_describe;
    }

    @Override
    protected void initView() {
        super.initView();
        tv = JRJViewUtils.getView(this, R.id.tv_discribe);
        tvTrend = JRJViewUtils.getView(this, R.id.tv_trade_trend);
        tvTrend.setVisibility(VISIBLE);
    }

    public void fillData(GuideJYCZResult result) {
        if (result != null && result.getData() != null) {
            // The builder starts from the template text, so the percentage is appended after it.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result.getData().getOptTemp());
            // The profit is shown only when the flag is exactly 1. Any other value leaves the
            // template text alone.
            if (1 == result.getData().getOptShowProfit()) {
                //获利数-数字：0%为黑色，大于0为红色，小于0为绿色
                float s = result.getData().getOptProfit();
                // Exact float comparison: only a profit of exactly zero takes this colour, and
                // tiny non-zero values take the red or green branch.
                if (s == 0) {
                    // The profit is a fraction multiplied by 100 before formatting, so 0.05 is
                    // shown as 5 in df2's format, followed by "%".
                    spannableStringBuilder.append(SpanableUtil.getFrountColorSpanStr(  NumberUtils.df2.format(s*100) + "%", 0xff333333));

                } else if (result.getData().getOptProfit() > 0) {


                    // The condition re-reads getOptProfit instead of using s, but it tests the
                    // same value.
                    spannableStringBuilder.append(SpanableUtil.getFrountColorSpanStr( NumberUtils.df2.format(s*100) + "%", 0xffff4040));
                } else {
                    spannableStringBuilder.append(SpanableUtil.getFrountColorSpanStr(NumberUtils.df2.format(s*100) + "%", 0xff26be6a));
                }

            }
            tv.setText(spannableStringBuilder);
        }

        // Runs whether or not data arrived, so the trend image is always hidden after fillData.
        tvTrend.setVisibility(GONE);


    }

    @Override
    public void onClick(View view) {
    }
}
