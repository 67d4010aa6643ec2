/*
 * A clickable card that shows one similar-stock entry: a title line, a date-range subtitle and a
 * SimilarKlineView candle chart built from the entry's item rows. updateView turns each row of
 * strings into a KLineData and passes the list to the chart. The title and subtitle text come from
 * two overridable methods that subclasses replace. A click opens QuotationActivity for the entry's
 * name and code.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.module.marketquotation.responsebean.SimilarStockResponse;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.utils.SpanableUtil;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.view.KLineView;

/**
 * 相似K线条目视图
 */
public class SimilarKlineItemView extends BaseSelfView implements View.OnClickListener {
    TextView klineTitle;
    TextView klineCompareCycle;
    LinearLayout klineParent;
    KLineView kLineView;
    SimilarKlineView similarKlineView;
    View divideView;

    /**
     * Reused across updateView calls and cleared before each refill.
     */
    List<KLineData> lineDataList = new ArrayList<>();

    public SimilarKlineItemView(Context context) {
        super(context);
    }

    public SimilarKlineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_stock_similarkline_item;
    }

    @Override
    protected void initView() {
        super.initView();
        klineTitle = (TextView) JRJViewUtils.getView(this, R.id.klineTitle);
        klineCompareCycle = (TextView) JRJViewUtils.getView(this, R.id.klineCompareCycle);
        klineParent = (LinearLayout) JRJViewUtils.getView(this, R.id.klineParent);
        divideView = JRJViewUtils.getView(this, R.id.divider_view);
        // The chart is created in code and appended to klineParent rather than inflated from the
        // layout.
        similarKlineView = new SimilarKlineView(getContext());
        klineParent.addView(similarKlineView);
        // Clicks anywhere on the card reach onClick through the listener returned by
        // DotOnclickListener.
        setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

    }
    SimilarStockResponse.SimilarkDataListBean mSimilarkDataListBean;
    public void updateView(SimilarStockResponse.SimilarkDataListBean similarkDataListBean) {
        // A null bean leaves everything as it was.
        if (similarkDataListBean != null) {
            mSimilarkDataListBean=similarkDataListBean;
            klineTitle.setText(getTitleSpanString(similarkDataListBean));
            // With no rows, only the title changes; the subtitle and chart keep their earlier
            // content.
            if (similarkDataListBean.getItems() != null && similarkDataListBean.getItems().size() > 0){
                int size = similarkDataListBean.getItems().size();
                klineCompareCycle.setText(getSubTitleSpanString(similarkDataListBean));

                // Both the chart and the list are emptied first so that rows from a previous entry
                // do not mix with the new ones.
                similarKlineView.clear();
                lineDataList.clear();
                for (int i = 0; i < size; i++) {

                    // Each row holds strings in the order date, open, close, high, low. A row that
                    // is too short or has a non-numeric price is skipped, and the remaining rows
                    // still load.
                    try {
                        KLineData itemLine = new KLineData();
                        itemLine.setDateStr(similarkDataListBean.getItems().get(i).get(0));
                        itemLine.setOpen(Float.valueOf(similarkDataListBean.getItems().get(i).get(1)));
                        itemLine.setClose(Float.valueOf(similarkDataListBean.getItems().get(i).get(2)));
                        itemLine.setHigh(Float.valueOf(similarkDataListBean.getItems().get(i).get(3)));
                        itemLine.setLow(Float.valueOf(similarkDataListBean.getItems().get(i).get(4)));
                        lineDataList.add(itemLine);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The chart receives the same list instance on every call.
                similarKlineView.setItems(lineDataList);
            }
        }
    }

    public void hideDividerView(){
        divideView.setVisibility(GONE);
    }

    public void hideHXQS(){
        if (similarKlineView != null){
            similarKlineView.setDrawHXZS(false);
        }
    }

    protected Spannable getTitleSpanString(SimilarStockResponse.SimilarkDataListBean similarkDataListBean) {
        if (similarkDataListBean != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(similarkDataListBean.getName()+ "  ");
            // The name is followed by two spaces and then a red similarity part made of 相似度 and
            // the bean's similarity string.
            spannableStringBuilder.append(SpanableUtil.getFrountColorSpanStr("相似度" + similarkDataListBean.getSimilarityStr(), Color.parseColor("#ff4040")));
            return spannableStringBuilder;
        }

        return new SpannableString("");
    }
    protected Spannable getSubTitleSpanString(SimilarStockResponse.SimilarkDataListBean similarkDataListBean) {
        if (similarkDataListBean != null
                && similarkDataListBean.getItems() != null
                && similarkDataListBean.getItems().size() > 0) {
            int size = similarkDataListBean.getItems().size();
            //最多取30个交易日
            if(size>30){
                size = 30;
            }
            return new SpannableString("相似周期：" + similarkDataListBean.getItems().get(0).get(0) + "-" + similarkDataListBean.getItems().get(size -1).get(0));
        }

        // Shown when the bean is null or has no rows.
        return new SpannableString("相似周期：--");
    }

    @Override
    public void onClick(View v) {
        int position = getPosition();
        if (mSimilarkDataListBean != null) {
            // Opens the quotation screen for this entry's name and code, passing null and "s" as
            // the remaining arguments.
            QuotationActivity.launch(getContext(), mSimilarkDataListBean.getName(), mSimilarkDataListBean.getCode(), null,"s");
        }
    }
    /**
     * Holds -1 until setPosition is called.
     */
    private int position = -1;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
