/*
 * Landscape index detail screen. It disables the right panel, trade view, price and turnover
 * features of the shared landscape screen. On minute and five-day minute charts it renames the
 * average label to "领先：", skipping the change when the label is absent, and it reports stock type
 * "index" with price type "i".
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.renroren.jrjsdkdemo.R;

import mh.quotationchart.stock.ChartData;

/**
 * 指数行情详情(横向)
 */
public class QuotationsIndexLandFragment extends QuotationsLandBaseFragment {

    @Override
    protected boolean showRightView() {
        return false;
    }


    @Override
    protected boolean showTradeView() {
        return false;
    }

    @Override
    protected boolean hasPrice() {
        return false;
    }

    @Override
    protected boolean hasHuanshou() {
        return false;
    }


    @Override
    protected void addTitleView(int titleCtrlType, int titleCtrlHeight, LinearLayout layoutParent) {
        super.addTitleView(titleCtrlType, titleCtrlHeight, layoutParent);
        if (((this.curDiagramStyle == ChartData.DiagramStyle.MLine)
                || (this.curDiagramStyle == ChartData.DiagramStyle.FiveMLine))) {
            // Title layouts without this label are left unchanged.
            if (this.layoutTitle.findViewById(R.id.tv_m_avg_lb) == null) {
                return;
            }
            ((TextView) this.layoutTitle.findViewById(R.id.tv_m_avg_lb)).setText("领先：");
        }
    }

    @Override
    protected String getStockType() {
        return "index";
    }


    @Override
    protected String getStockPriceType() {
        return "i";
    }
}
