/*
 * Shows up to three index summaries side by side, each with name, last value, change text and a
 * background tint chosen by the sign of the change. initPanView binds the three slot containers
 * and their text views once; fillData then writes each summary into its slot and replaces the
 * slot's click handler with one that opens QuotationActivity for that security. Text colours come
 * from AppInfo.getUpDownColor1 using the change amount.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * description 大盘指数轮播控件
 */
public class DapanIndexItemView extends BaseSelfView implements View.OnClickListener {

    public DapanIndexItemView(Context context) {
        super(context);
        initPanView(this);
    }

    public DapanIndexItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanView(this);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_hangqing_dapanview;
    }

    private class PanData {
        TextView name;
        TextView zhishu;
        TextView fudu;
        ImageView arrow;
    }

    /**
     * Slot i of mPanViews and of mDapan describe the same container; both arrays have length
     * three, which caps how many summaries fillData shows.
     */
    PanData[] mPanViews = new PanData[3];

    View[] mDapan = new View[3];

    DecimalFormat mDf = new DecimalFormat("0.00");

    /**
     * Runs from the constructors after field initializers, so both arrays already exist and are
     * filled in place. The first listener on each slot is this view, whose onClick body is empty,
     * so a slot does nothing when clicked until fillData installs its own handler.
     */
    private void initPanView(View v) {

        for (int i = 0; i < mPanViews.length; i++) {
            mPanViews[i] = new PanData();
        }

        mDapan[0] = v.findViewById(R.id.dapan1);
        mDapan[1] = v.findViewById(R.id.dapan2);
        mDapan[2] = v.findViewById(R.id.dapan3);

        mDapan[0].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mDapan[1].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mDapan[2].setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        mPanViews[0].name = (TextView) v.findViewById(R.id.stockshname);
        mPanViews[0].zhishu = (TextView) v.findViewById(R.id.stockshzhishu);
        mPanViews[0].fudu = (TextView) v.findViewById(R.id.stockshzhangfu);
        mPanViews[0].arrow = (ImageView) v.findViewById(R.id.stockshzhishu_arrow);

        mPanViews[1].name = (TextView) v.findViewById(R.id.stockzhname);
        mPanViews[1].zhishu = (TextView) v.findViewById(R.id.stockzhzhishu);
        mPanViews[1].fudu = (TextView) v.findViewById(R.id.stockzhzhangfu);
        mPanViews[1].arrow = (ImageView) v.findViewById(R.id.stockzhzhishu_arrow);

        mPanViews[2].name = (TextView) v.findViewById(R.id.stockcyname);
        mPanViews[2].zhishu = (TextView) v.findViewById(R.id.stockcyzhishu);
        mPanViews[2].fudu = (TextView) v.findViewById(R.id.stockcyzhangfu);
        mPanViews[2].arrow = (ImageView) v.findViewById(R.id.stockcyzhishu_arrow);

    }

    public void fillData(List<HqInterface.SecuritySummary> generalStock) {
        if (generalStock == null) {
            return;
        }
        // Summaries past the third are ignored; with fewer than three, the remaining slots keep
        // their previous text.
        for (int i = 0; i < generalStock.size(); i++) {
            if (i >= mPanViews.length) {
                return;
            }
            HqInterface.SecuritySummary item = generalStock.get(i);
            mPanViews[i].name.setText(item.getSecurityName());
            // The last value goes through NumberUtils with 2 decimals, while the change and the
            // rate use mDf's 0.00 pattern; the rate is the ratio times 100, so a ratio of 0.0125
            // shows as 1.25%.
            mPanViews[i].zhishu.setText(NumberUtils.formatDoubleToStr(item.getLastPx(), 2));
            String fudu = mDf.format(item.getNPxChg());
            String fudu_rate = mDf.format(item.getPxChgRadio() * 100.0F) + "%";
            mPanViews[i].fudu.setTextColor(AppInfo.getUpDownColor1(item.getNPxChg()));
            mPanViews[i].zhishu.setTextColor(AppInfo.getUpDownColor1(item.getNPxChg()));
            mPanViews[i].name.setTextColor(AppInfo.getUpDownColor1(item.getNPxChg()));
            // Exact comparisons against zero: only a change of exactly 0 gets the white
            // background.
            if (item.getNPxChg() == 0.f) {
                mDapan[i].setBackgroundColor(Color.parseColor("#ffffffff")); // 白色背景
            } else if (item.getNPxChg() < 0.f) {
                mDapan[i].setBackgroundColor(Color.parseColor("#ffeff6f0")); //涨跌背景色
            } else {
                mDapan[i].setBackgroundColor(Color.parseColor("#fffaf1f1")); //涨跌背景色
            }
            // The sign is taken from the formatted change amount alone and applied to both parts:
            // change 12.5 with ratio 0.0125 gives "+12.50     +1.25%", while -3.2 with -0.004
            // gives "-3.20     -0.40%", both minus signs coming from the formatter.
            if (fudu.startsWith("-")) {
                mPanViews[i].fudu.setText(fudu + "     " + fudu_rate);
            } else {
                mPanViews[i].fudu.setText("+" + fudu + "     +" + fudu_rate);
            }

            mPanViews[i].name.getPaint();
            TextPaint zhishutp = mPanViews[i].zhishu.getPaint();
            zhishutp.setFakeBoldText(true);
            // A fresh listener is set on every fill and captures this item, so the slot opens the
            // latest security; it replaces the one installed in initPanView.
            mDapan[i].setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuotationActivity.launch(getContext(),item.getSecurityName(), item.getSecurityCode(), null, "i");
                }
            }));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
