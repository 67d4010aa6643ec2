/*
 * Landscape counterpart of the plate base. It returns false for hasPrice, hasHuanshou,
 * showTradeView and showRightView, and trims the chart title for minute-line styles.
 */
package com.quanorio.tougu.module.quotation.fragment.plate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.module.quotation.fragment.QuotationsLandBaseFragment;
import com.renroren.jrjsdkdemo.R;

import mh.quotationchart.stock.ChartData;

public abstract class QuotationsBasePlateLandFragment extends QuotationsLandBaseFragment{

    @Override
    protected boolean hasPrice() {
        return false;
    }

    @Override
    protected boolean hasHuanshou() {
        return false;
    }

    @Override
    protected boolean showTradeView() {
        return false;
    }

    @Override
    protected boolean showRightView() {
        return false;
    }

    protected void addTitleView(int w, int h, final LinearLayout llTitle){

        super.addTitleView(w, h, llTitle);

        // Same rule as the portrait base: in the MLine and FiveMLine styles it hides tv_m_avg_lb
        // and then tv_m_avg, stopping early if the title or a label is missing.
        if(ChartData.DiagramStyle.MLine == curDiagramStyle || ChartData.DiagramStyle.FiveMLine == curDiagramStyle){

            if(null == layoutTitle){
                return;
            }

            if(null == layoutTitle.findViewById(R.id.tv_m_avg_lb)){
                return;
            }

            ((TextView)layoutTitle.findViewById(R.id.tv_m_avg_lb)).setVisibility(View.GONE);

            if(null == layoutTitle.findViewById(R.id.tv_m_avg)){
                return;
            }

            ((TextView)layoutTitle.findViewById(R.id.tv_m_avg)).setVisibility(View.GONE);
        }
    }

    public void onClick(View v){

        // Click handling is left entirely to the landscape base class.
        super.onClick(v);

    }
}
