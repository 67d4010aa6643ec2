/*
 * Shows the chip distribution of a stock. It asks a caller-supplied ChipDataBusiness for chip
 * data, hands the result to the JetonGraphView and fills the text fields with the cost range,
 * average cost, a high/medium/low status with a percentage, and a weighted profit/loss bar.
 * setChipDataBusiness must be called before getChipDataById; otherwise the request is skipped
 * without notice. The hide button hides the whole view and then notifies the registered callback.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.module.quotation.business.chip.ChipData;
import com.quanorio.tougu.module.quotation.business.chip.ChipDataBusiness;
import com.quanorio.tougu.module.quotation.business.chip.ChipInfo;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class StockJeTonView extends BaseSelfView implements View.OnClickListener {

    /**
     * Decimal places used for every number formatted in this view.
     */
    private final static int DECIMAL = 2;

    TextView costIntroduce;
    TextView avgCost; //成本
    TextView costMainArea; //筹码
    TextView costStatus;
    JetonGraphView jetonGraph;
    TextView costAnalize; //成本分析
    TextView hideenButton;
    TextView lossProfitRate;
    TextView profitRate;
    TextView profitRateValue;

    /**
     * Null until setChipDataBusiness is called. While it is null, getChipDataById does nothing.
     */
    ChipDataBusiness chipDataBusiness;

    IStockJeTonViewCallBack iStockJeTonViewCallBack;
    
    public StockJeTonView(Context context) {
        super(context);
    }

    public StockJeTonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_stockjetonview;
    }

    @Override
    protected void initView() {
        super.initView();
        costIntroduce = JRJViewUtils.getView(this, R.id.costIntroduce);
        costIntroduce.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        avgCost = JRJViewUtils.getView(this, R.id.avgCost);
        costMainArea = JRJViewUtils.getView(this, R.id.costMainArea);
        costStatus = JRJViewUtils.getView(this, R.id.costStatus);
        jetonGraph = JRJViewUtils.getView(this, R.id.jetonGraph);
        costAnalize = JRJViewUtils.getView(this, R.id.costAnalize);
        hideenButton = JRJViewUtils.getView(this, R.id.hideenButton);
        lossProfitRate = JRJViewUtils.getView(this, R.id.lossProfitRate);
        profitRate = JRJViewUtils.getView(this, R.id.profitRate);
        profitRateValue = JRJViewUtils.getView(this, R.id.profitRateValue);
        
        costAnalize.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        hideenButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only hideenButton's id is acted on here, though costIntroduce and costAnalize also route
        // their clicks to this method.
        int i = v.getId();
        if (i == R.id.hideenButton) {
            // The view is hidden before the callback runs, so the callback already sees it as
            // GONE.
            setVisibility(GONE);
            if (getiStockJeTonViewCallBack() != null) {
                getiStockJeTonViewCallBack().onHiddenButtonClick();
            }
        }
    }

    public IStockJeTonViewCallBack getiStockJeTonViewCallBack() {
        return iStockJeTonViewCallBack;
    }

    public void setiStockJeTonViewCallBack(IStockJeTonViewCallBack iStockJeTonViewCallBack) {
        this.iStockJeTonViewCallBack = iStockJeTonViewCallBack;
    }

    public ChipDataBusiness getChipDataBusiness() {
        return chipDataBusiness;
    }

    public void setChipDataBusiness(ChipDataBusiness chipDataBusiness) {
        this.chipDataBusiness = chipDataBusiness;
    }

    public void getChipDataById(String code) {
        if (chipDataBusiness != null) {
            // Replies with null data are dropped, leaving the previous graph and text in place.
            chipDataBusiness.getChipDataById(code, new ChipDataBusiness.IChipDataBusinessCallBack() {
                @Override
                public void onGetChipData(String code, ChipData data) {
                    if (jetonGraph != null && data != null) {
                        jetonGraph.setChipData(data);

                        fillJetTonProperty(data.getChipInfo());
                    }
                }
            });
        }
    }

    /**
     * Forwards the price bounds to the graph, and does nothing if the graph view was not found.
     */
    public void setMaxMinPx(float max,float min){
        if (jetonGraph != null){
            jetonGraph.setMaxMinPx(max,min);
        }
    }
    
    public void fillJetTonProperty(ChipInfo info) {

        if (info != null) {
            //筹码都乘以100，所以这里都除以100
            costMainArea.setText(NumberUtils.formatDoubleToStr(info.getPercent5Price()/100.0f, DECIMAL) + "-" + NumberUtils.formatDoubleToStr(info.getPercent95Price()/100.0f, DECIMAL));
            if (info.getAvgCost() != null) {
                // intValue drops any fraction before the division. Example: an average cost of
                // 1234 shows as 12.34.
                avgCost.setText(NumberUtils.formatDoubleToStr((info.getAvgCost().intValue())/100.0f, DECIMAL));
            }

            // Relative spread of the 5% to 95% cost band. The shared factor of 100 cancels in this
            // ratio. Example: prices 1000 and 1200 give 200 / 2200 ≈ 0.0909. If both are zero, the
            // double division yields NaN, and getCostStatus then returns "低".
            double rate = (double) (info.getPercent95Price() - info.getPercent5Price()) / (double) (info.getPercent95Price() + info.getPercent5Price());
            // Produces text such as "高(9.09%)" from the ratio above.
            costStatus.setText(getCostStatus(rate) + "(" + NumberUtils.formatDoubleToStr(rate * 100, DECIMAL) + "%)");

            //调整盈亏条形幅度
            LinearLayout.LayoutParams profitParams = (LinearLayout.LayoutParams) profitRate.getLayoutParams();
            LinearLayout.LayoutParams lossParams = (LinearLayout.LayoutParams) lossProfitRate.getLayoutParams();

            // Only the upper bound is capped here, so the bar weight never exceeds 1.
            float rate2 = info.getPercentProfit();
            if (rate2 >= 1) {
                rate2 = 1;
            }
            // The two weights split the bar. Example: a rate of 0.3 gives the profit part 0.3 and
            // the loss part 0.7.
            profitParams.weight = rate2;
            lossParams.weight = 1 - rate2;

            // Setting the params again makes the layout re-measure with the new weights.
            profitRate.setLayoutParams(profitParams);
            lossProfitRate.setLayoutParams(lossParams);
            profitRateValue.setText(NumberUtils.formatDoubleToStr(rate2 * 100, DECIMAL) + "%");
        }
    }

    /**
     * The rate is clamped to 0..1, then mapped: ≤ 0.15 gives "高", ≤ 0.4 gives "中", and anything
     * above gives "低". NaN passes all the comparisons as false and ends at "低".
     */
    private String getCostStatus(double rate) {
        if (rate < 0) {
            rate = 0;
        }
        if (rate > 1) {
            rate = 1;
        }
        if (rate <= 0.15) {
            return "高";
        } else if (rate <= 0.4) {
            return "中";
        } else {
            return "低";
        }
    }

    /**
     * Lets the host react after the hide button has hidden this view.
     */
    public interface IStockJeTonViewCallBack {
        void onHiddenButtonClick();
    }
}
