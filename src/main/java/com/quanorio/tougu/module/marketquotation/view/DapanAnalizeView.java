/*
 * Builds a card from a layout resource, sets its title to a fixed string and forwards chart data
 * to the graph view it contains. Clicks on the title, the top container and the graph go through
 * DotOnclickListener wrappers to this view's onClick. Any of those three ids opens the index
 * analysis screen.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.module.marketquotation.jsonbean.MarketAnalizeResult;
import com.quanorio.tougu.module.zhinengxuangu.activity.IndexAnalyseActivity;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class DapanAnalizeView extends BaseSelfView implements View.OnClickListener {
    int _talking_data_codeless_plugin_modified;
    TextView marketAnalizeTitle;
    DapanAnalizeGraphView dapanAnalizeGraphView;

    public DapanAnalizeView(Context context) {
        super(context);
        findViews();
    }

    public DapanAnalizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_market_analize_view;
    }

    private void findViews() {
        // Both constructors call this after super, and it looks up the three views by id in the
        // attached layout.
        marketAnalizeTitle = JRJViewUtils.getView(this, R.id.marketAnalizeTitle);
        marketAnalizeTitle.setText("大盘分析图");
        dapanAnalizeGraphView = JRJViewUtils.getView(this, R.id.marketAnalizeGraph);
        JRJViewUtils.getView(this, R.id.ll_top).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // This replaces the listener the graph view set on itself in its constructor.
        dapanAnalizeGraphView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        marketAnalizeTitle.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.marketAnalizeTitle || id == R.id.marketAnalizeGraph || id == R.id.ll_top) {
            //跳转大盘分析图
            IndexAnalyseActivity.gotoIndexAnalyseActivity(getContext());
        }
    }

    public void setMarketAnalizeData(MarketAnalizeResult markDeliver) {
        // The null check matters because setDapanAnalizeGraphView can replace the reference with
        // null.
        if (dapanAnalizeGraphView != null) {
            dapanAnalizeGraphView.setMarketAnalizeData(markDeliver);
        }
    }

    public DapanAnalizeGraphView getDapanAnalizeGraphView() {
        return dapanAnalizeGraphView;
    }

    public void setDapanAnalizeGraphView(DapanAnalizeGraphView dapanAnalizeGraphView) {
        this.dapanAnalizeGraphView = dapanAnalizeGraphView;
    }
}
