/*
 * Shows a line chart that compares two change-percentage series, the user's ("我") and another
 * party's, from a PkResultBean. initView creates the PkDataParse and styles the chart while a
 * progress animation runs. setData stops the animation, labels the second checkbox, stores the
 * ZstBean and draws it. The two checkboxes change the visibility flags and redraw from the stored
 * bean. Each draw rebuilds the entries, sets the first and last point times as text, and posts a
 * delayed message; the handler then turns on axis auto-scaling and refreshes the chart. onDestroy
 * removes pending messages.
 */
package com.tech.galvetec.chart.fragments;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.tech.galvetec.R;
import com.tech.galvetec.chart.data.PkDataParse;
import com.tech.galvetec.model.PkResultBean;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnCheckedChangeListener;

import java.util.ArrayList;

public class PkChartFragment extends BaseFragment {

    int _talking_data_codeless_plugin_modified;
    @Bind(R.id.cbox_pk_chart_my)
    CheckBox cboxPkChartMy;
    @Bind(R.id.cbox_pk_chart_other)
    CheckBox cboxPkChartOther;
    @Bind(R.id.tv_pk_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_pk_end_time)
    TextView tvEndTime;
    protected XAxis xAxisKline;

    @Bind(R.id.progress_img_view)
    ImageView mProgressImgView;
    @Bind(R.id.progress_layout)
    View mProgressView;
    private AnimationDrawable mAnimationDrawable;

    @Bind(R.id.combinedchart)
    LineChart mChart;
    private PkDataParse mData;
    // handler，延迟刷新图表
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; updateAchartData sends it 300 ms after setting new data.
            if (msg.what == 0) {
                // 允许自动缩放坐标轴
                mChart.setAutoScaleMinMaxEnabled(true);
                mChart.notifyDataSetChanged();
                mChart.invalidate();
            }
        }
    };
    /**
     * Both lines start visible, so the first setData draws both series.
     */
    private boolean checkedMy = true;
    private boolean checkedOther = true;
    private int checkedOtherId = R.id.rb_user_details_chart_sh;
    /**
     * Kept so the checkbox listeners can redraw; until setData receives points it stays null, and
     * updateAchartData then does nothing.
     */
    private PkResultBean.DataBean.ZstBean achartDataBean = null;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_pk_chart;
    }

    @Override
    protected void initView(View view) {
        mData = new PkDataParse();
        initChartView(view);
    }

    @Override
    protected void initUtils() {

    }

    private void initChartView(View view) {
        (mAnimationDrawable = (AnimationDrawable) mProgressImgView.getDrawable())
                .start();
        mChart.setNoDataText("当前没有数据");
        mChart.setDescription("");
        mChart.setDrawBorders(true);
        mChart.setBorderColor(ContextCompat.getColor(parentContext, R.color.public_line_color_eeeeee));
        mChart.setBorderWidth(0.5f);
        mChart.setTouchEnabled(false);// 是否可触屏
        mChart.setDragEnabled(false);// 是否可拖拽
        mChart.setScaleEnabled(false);// 是否整体可缩放
        mChart.setScaleYEnabled(false);// y轴是否可缩放
        mChart.setDoubleTapToZoomEnabled(true);// 是否可双击放大
        mChart.setDragDecelerationEnabled(true);// 是否拖拽减速
        mChart.setDragDecelerationFrictionCoef(0.8f);// 摩擦系数
        // Animates the drawing along both axes over 2000 ms each.
        mChart.animateXY(2000, 2000);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setExtraBottomOffset(5f);

        Legend legend = mChart.getLegend(); // 图例标识
        // The legend is switched off, so the legend settings below show only if it is enabled
        // again.
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setWordWrapEnabled(true);

        XAxis xAxis = mChart.getXAxis();// x轴分布设置
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);// false:
        // 确定轴线是否应该被画出
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(ContextCompat.getColor(parentContext, R.color.public_line_color_eeeeee));
        // X labels are hidden; the range is shown instead by tvStartTime and tvEndTime in
        // updateAchartData.
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setTextSize(9f);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // Exactly five evenly spaced labels are forced on the left axis.
        leftAxis.setLabelCount(5, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(ContextCompat.getColor(parentContext, R.color.public_line_color_eeeeee));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(Color.parseColor("#666666"));
        leftAxis.setTextSize(9f);
        leftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                // Values are percent numbers, so they are divided by 100 before formatting; 12.5
                // is passed on as 0.125.
                return LUtils.getDecimalFormatPercent(v / 100);
            }
        });
        YAxis rightAxis = mChart.getAxisRight();
        // The right axis is off; every line from setLine depends on the left axis.
        rightAxis.setEnabled(false);
    }


    /**
     * Whatever the data, this ends the loading state: the animation stops and the progress view is
     * hidden.
     */
    public void setData(PkResultBean.DataBean bean) {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        mProgressView.setVisibility(View.GONE);

        if (bean != null && bean.pk != null) {
            // The second checkbox shows bean.pk.nike, and "他人" when there is no pk.
            cboxPkChartOther.setText(bean.pk.nike);
        } else {
            cboxPkChartOther.setText("他人");
        }

        // Only a non-empty zst list is stored and drawn; otherwise the chart is cleared and
        // achartDataBean keeps its previous value.
        if (bean != null && bean.zst != null
                && bean.zst.list != null && bean.zst.list.size() > 0) {
            achartDataBean = bean.zst;
            updateAchartData(bean.zst, checkedOther, checkedMy);
        } else {
            mChart.clear();
            mChart.setNoDataText("当前没有数据");
        }
    }

    @Override
    protected void initListener() {
        setChartListener();
        cboxPkChartMy.setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is kept so later draws, including the next setData, still honour this
                // choice.
                checkedMy = isChecked;
                updateAchartData(achartDataBean, checkedOther, checkedMy);
            }
        }));

        cboxPkChartOther.setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedOther = isChecked;
                updateAchartData(achartDataBean, checkedOther, checkedMy);
            }
        }));


    }

    private void setChartListener() {
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; callers pass the fields. Each call
     * rebuilds all entries, even when only visibility changed.
     */
    private void updateAchartData(PkResultBean.DataBean.ZstBean achartDataBean, boolean checkedOther, boolean checkedMy) {

        if (achartDataBean != null && achartDataBean.list != null && achartDataBean.list.size() > 0) {
            // The chart is cleared first so no old data shows while the new data is built.
            mChart.clear();
            mData.initXVals(achartDataBean);
            mData.initYVals(achartDataBean);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            // "我" is added before "他人"; with both flags off, LineData gets only the x labels and
            // no lines.
            if (checkedMy) {
                dataSets.add(setLine("我", mData.getXVals(),
                        mData.getMyZdf()));
            }

            if (checkedOther) {
                dataSets.add(setLine("他人", mData.getXVals(),
                        mData.getOtherZdf()));
            }
            LineData lineData = new LineData(mData.getXVals(), dataSets);
            // The guard above ensures the list is non-empty, so indices 0 and size-1 are valid.
            tvStartTime.setText(achartDataBean.list.get(0).time);
            tvEndTime.setText(achartDataBean.list.get(achartDataBean.list.size() - 1).time);
            mChart.setData(lineData);
            // Each call queues another message, so several quick redraws each trigger a refresh
            // 300 ms later.
            myHandler.sendEmptyMessageDelayed(0, 300);
        }
    }

    /**
     * Styles one series by name: "我" is drawn pink (#ff188a) and every other name blue (#186fff).
     * Lines are 1 wide, with no values or circles, on the left axis.
     */
    private LineDataSet setLine(String name, ArrayList<String> mValue,
                                ArrayList<Entry> yVal) {
        LineDataSet lineDataSet = new LineDataSet(yVal, name);
        if (name.equals("我")) {

            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setHighLightColor(parentContext.getResources().getColor(R.color.marker_bg));

        } else {
            lineDataSet.setHighlightEnabled(false);
        }
        lineDataSet.setDrawValues(false);
        if (name.equals("我")) {
            lineDataSet.setColor(Color.parseColor("#ff188a"));
        } else {
            lineDataSet.setColor(Color.parseColor("#186fff"));
        }
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        // This runs last, so highlighting ends up off for every line, including the "我" setting
        // above.
        lineDataSet.setHighlightEnabled(false);

        return lineDataSet;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending refresh so the handler does not reach mChart after the fragment is
        // destroyed.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

}
