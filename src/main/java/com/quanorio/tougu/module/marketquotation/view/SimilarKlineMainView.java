/*
 * A variant of the similar-stock card for the stock being looked up. It keeps the parent's chart
 * loading and click handling and changes only the two text lines: the title becomes the name plus
 * a fixed 30-trading-day caption, and the subtitle uses the 分析周期 prefix.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.quanorio.tougu.module.marketquotation.responsebean.SimilarStockResponse;

/**
 * 查个股 相似K线
 */

public class SimilarKlineMainView extends SimilarKlineItemView {

    public SimilarKlineMainView(Context context) {
        super(context);
    }

    public SimilarKlineMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Spannable getTitleSpanString(SimilarStockResponse.SimilarkDataListBean similarkDataListBean) {
        if (similarkDataListBean != null) {
            // Unlike the parent, the title has no red similarity part.
            return new SpannableString(similarkDataListBean.getName() + "最近30个交易日走势分析");
        }
        return new SpannableString("");
    }

    @Override
    protected Spannable getSubTitleSpanString(SimilarStockResponse.SimilarkDataListBean similarkDataListBean) {
        if (similarkDataListBean != null
                && similarkDataListBean.getItems() != null
                && similarkDataListBean.getItems().size() > 0) {
            int size = similarkDataListBean.getItems().size();
            //最多取30个交易日
            if(size>30){
                size = 30;
            }
            return new SpannableString("分析周期：" + similarkDataListBean.getItems().get(0).get(0) + "-" + similarkDataListBean.getItems().get(size -1).get(0));
        }
        return new SpannableString("分析周期：--");
    }


}
