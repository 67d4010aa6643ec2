/*
 * Draws one timeline entry: date, event type, event text and an optional closing-price line.
 * fillBigMomentsItem fills the text views and shows the price line only when both close and ratio
 * are present and close is non-zero; getProfitSpan builds that line as coloured spans. showTopLine
 * lets the parent hide the connector above the first entry.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.module.quotation.jsonbean.BigMomentsData;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.SpanableUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.Locale;

public class BigMomentsItemView extends BaseSelfView {

    TextView momentsDate;
    TextView momentsTitle;
    TextView momentsContent;
    TextView tv_k_diffrate;
    /**
     * The connector line above the entry's dot; BigMomentsHeadView hides it for the first event.
     */
    View shijianzhoutop;

    public BigMomentsItemView(Context context) {
        super(context);
    }

    public BigMomentsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_item_big_moments;
    }

    @Override
    protected void initView() {
        super.initView();
        momentsDate=(TextView) JRJViewUtils.getView(this,R.id.bigmoments_date);
        momentsTitle=(TextView) JRJViewUtils.getView(this,R.id.bigmoments_title);
        momentsContent=(TextView) JRJViewUtils.getView(this,R.id.bigmoments_content);
        tv_k_diffrate=(TextView) JRJViewUtils.getView(this,R.id.tv_k_diffrate);
        shijianzhoutop=JRJViewUtils.getView(this,R.id.shijianzhoutop);
    }

    public void fillBigMomentsItem(BigMomentsData.RowsBean bigMomentsData){
        if(bigMomentsData!=null){
            // Shows shortDate, not the decalreDate field that the header view rewrites.
            momentsDate.setText(bigMomentsData.shortDate);
            momentsTitle.setText(bigMomentsData.eventType);
            momentsContent.setText(bigMomentsData.event);

            // The checks run left to right, so parseFloat runs only on a non-blank close. A
            // non-numeric close throws NumberFormatException from here, because nothing in this
            // method catches it.
            if(!StringUtils.isBlank(bigMomentsData.close)&&!StringUtils.isBlank(bigMomentsData.ratio)&&Float.parseFloat(bigMomentsData.close)!=0f){
                tv_k_diffrate.setVisibility(VISIBLE);
                tv_k_diffrate.setText(getProfitSpan(bigMomentsData.close,bigMomentsData.ratio));
            }else {
                tv_k_diffrate.setVisibility(GONE);
            }
        }
        
    }

    /**
     * Builds "label, close, two spaces, signed ratio", with each part coloured separately. The
     * ratio is treated as already being a percentage and is not scaled: "1.234" gives "+1.23%",
     * "-0.5" gives "-0.50%", and 0 gives "0.00%". The ratio colour comes from comparing the ratio
     * with 0.0.
     */
    public Spannable getProfitSpan(String dynamicClose,String dynamicRadio){
        SpannableStringBuilder pre=new SpannableStringBuilder();
        pre.append(SpanableUtil.getFrountColorSpanStr("当日收盘: ", 0xff888888));
        String nowPrisceValue = CommonUtils.FormatFloat(Float.valueOf(dynamicClose), 2)+"  ";
        pre.append(SpanableUtil.getFrountColorSpanStr(nowPrisceValue, 0xff333333));
        float floatDiffRateval = Float.valueOf(dynamicRadio);
        int color=com.quanorio.tougu.module.quotation.utils.CommonUtils.getColor(floatDiffRateval,0.0f);
        String diffRate;
        if(floatDiffRateval==0f){
            diffRate="0.00%";
        }else if(floatDiffRateval>0f){
            // The default locale is used, so the decimal separator can be a comma in some locales.
            diffRate=String.format(Locale.getDefault(),"+%.2f%%", floatDiffRateval);
        }else {
            diffRate=String.format(Locale.getDefault(),"%.2f%%", floatDiffRateval);
        }
        pre.append(SpanableUtil.getFrountColorSpanStr(diffRate,color));
        return pre;
    }

    public void showTopLine(boolean isShow){
        if(shijianzhoutop!=null){
            if(isShow){
                shijianzhoutop.setVisibility(VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the line's space, so the entry stays aligned
                // with the others.
                shijianzhoutop.setVisibility(INVISIBLE);
            }
        }


    }
}
