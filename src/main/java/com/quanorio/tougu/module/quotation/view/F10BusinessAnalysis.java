/*
 * Shows a company's income split by product as a pie chart, up to four name/value rows and a
 * total. initExtView looks up every child view and hides all four rows. updateF10View then takes
 * an OperationAnalysisBean and forwards its URL to the base class, or null when the URL is blank.
 * It builds one pie slice per item and fills and shows one row for each of the first four items.
 * Any other input, including null, reaches the base class as null.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.myviews.PieGraph;
import com.quanorio.tougu.module.quotation.jsonbean.StockF10Result;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营分析
 */
public class F10BusinessAnalysis extends F10BaseitemView {

    /**
     * Slice colours picked by item position modulo the array length, so a fifth item reuses the
     * first colour.
     */
    public static int[] COLORS = new int[]{0xFFFF5959,
            0xFFFBA04F,
            0xFF7CE744,
            0xFFcccccc
    };
    PieGraph pieGraph;
    /**
     * Name labels for the first four items, in list order.
     */
    TextView businessTv1;
    TextView businessTv2;
    TextView businessTv3;
    TextView businessTv4;

    /**
     * Formatted income for the matching name label above.
     */
    TextView businessTv1Value;
    TextView businessTv2Value;
    TextView businessTv3Value;
    TextView businessTv4Value;

    /**
     * Row containers, kept hidden until an item fills them.
     */
    View     line1;
    View     line2;
    View     line3;
    View     line4;

    /**
     * Shows the bean's own total income, which is not summed from the items.
     */
    TextView businessTotal;

    public F10BusinessAnalysis(Context context) {
        super(context);
    }

    public F10BusinessAnalysis(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getTitleText() {
        return "经营分析";
    }

    @Override
    protected String getContentPointStr() {
        return "click_ggxqy_jyfxnr";
    }

    @Override
    protected String getIndicatorPointStr() {
        return "click_ggxqy_jyfxgd";
    }

    @Override
    public int getExtResId() {
        return R.layout.jrj_layout_stock_f10_business_analize;
    }

    @Override
    public void initExtView() {
        super.initExtView();
        // Views are looked up once here and reused by every later updateF10View call.
        line1 = JRJViewUtils.getView(this, R.id.line1);
        line2 = JRJViewUtils.getView(this, R.id.line2);
        line3 = JRJViewUtils.getView(this, R.id.line3);
        line4 = JRJViewUtils.getView(this, R.id.line4);

        // Rows start hidden so that a list shorter than four never shows empty placeholder rows.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);

        businessTv1 = (TextView) JRJViewUtils.getView(this, R.id.businessTv1);
        businessTv2 = (TextView) JRJViewUtils.getView(this, R.id.businessTv2);
        businessTv3 = (TextView) JRJViewUtils.getView(this, R.id.businessTv3);
        businessTv4 = (TextView) JRJViewUtils.getView(this, R.id.businessTv4);

        businessTv1Value = (TextView) JRJViewUtils.getView(this, R.id.businessTv1Value);
        businessTv2Value = (TextView) JRJViewUtils.getView(this, R.id.businessTv2Value);
        businessTv3Value = (TextView) JRJViewUtils.getView(this, R.id.businessTv3Value);
        businessTv4Value = (TextView) JRJViewUtils.getView(this, R.id.businessTv4Value);

        businessTotal = (TextView) JRJViewUtils.getView(this, R.id.businessTotal);
        pieGraph = (PieGraph) JRJViewUtils.getView(this, R.id.pie);
        pieGraph.setGraphName("按产品");
    }

    @Override
    public void updateF10View(Object object) {
        if (object != null && object instanceof StockF10Result.StockF10Bean.OperationAnalysisBean) {
            StockF10Result.StockF10Bean.OperationAnalysisBean operationAnalysis = (StockF10Result.StockF10Bean.OperationAnalysisBean) object;
            // A blank URL is forwarded as null rather than as the blank string.
            if (StringUtils.isBlank(operationAnalysis.getUrl())) {
                super.updateF10View(null);
            }else{
                super.updateF10View(operationAnalysis.getUrl());
            }
            // When the item list is absent or empty, the chart, rows and total keep whatever the
            // previous update set.
            if (operationAnalysis != null && operationAnalysis.getItemList() != null && operationAnalysis.getItemList().size() > 0) {
                List<PieGraph.Val> list = new ArrayList<PieGraph.Val>();
                // Each slice holds the item's income divided by 10000 and has an empty label, so
                // an income of 2500000 becomes a slice of 250.0. The scaling leaves the
                // proportions between slices unchanged.
                for (int i = 0; i < operationAnalysis.getItemList().size(); i++) {
                    // colors repeat when there are more items than colors
                    list.add(new PieGraph.Val(COLORS[i % COLORS.length], operationAnalysis.getItemList().get(i).getIncome() / (10000f), ""));
                }
                pieGraph.setData(list, true);
                if (operationAnalysis.getItemList().size() > 0) {
                    businessTv1.setText(operationAnalysis.getItemList().get(0).getItemName());
                    businessTv1Value.setText(getMoneyFormatString(operationAnalysis.getItemList().get(0).getIncome()));
                    line1.setVisibility(View.VISIBLE);
                }

                // Rows two to four are hidden when the list is too short. If an update with four
                // items is followed by one with two, rows three and four go back to GONE.
                if (operationAnalysis.getItemList().size() > 1) {
                    businessTv2.setText(operationAnalysis.getItemList().get(1).getItemName());
                    businessTv2Value.setText(getMoneyFormatString(operationAnalysis.getItemList().get(1).getIncome()));
                    line2.setVisibility(View.VISIBLE);
                } else {
                    line2.setVisibility(View.GONE);
                }

                if (operationAnalysis.getItemList().size() > 2) {
                    businessTv3.setText(operationAnalysis.getItemList().get(2).getItemName());
                    businessTv3Value.setText(getMoneyFormatString(operationAnalysis.getItemList().get(2).getIncome()));
                    line3.setVisibility(View.VISIBLE);
                } else {
                    line3.setVisibility(View.GONE);
                }

                // Items after the fourth appear only as pie slices and get no row.
                if (operationAnalysis.getItemList().size() > 3) {
                    businessTv4.setText(operationAnalysis.getItemList().get(3).getItemName());
                    businessTv4Value.setText(getMoneyFormatString(operationAnalysis.getItemList().get(3).getIncome()));
                    line4.setVisibility(View.VISIBLE);
                } else {
                    line4.setVisibility(View.GONE);
                }

                // Formatted with the same money helper as the row values.
                businessTotal.setText(getMoneyFormatString(operationAnalysis.getTotalIncome()));
            }

        } else {
            super.updateF10View(null);
        }
    }
}
