/*
 * Draws an achartengine line chart that compares the user's asset gain with one market index. The
 * dataset and the multi-renderer are created once and shared with the GraphicalView built in
 * initView, so later changes only need a repaint. initView applies the styling and shows a
 * placeholder; updateAchartData then fills both series from a server bean, or falls back to the
 * placeholder when the list is empty. Series and renderers are always added in the same order,
 * user first and index second, so each series keeps its color.
 */
package com.tech.galvetec.ui.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tech.galvetec.R;
import com.tech.galvetec.model.AssetAnalyzeDataBean;

import java.text.DecimalFormat;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * @Description: 资产分析 趋势图表
 */
public class AssetAnalyzeAchartFragment extends BaseFragment {

    private FrameLayout layoutTendency;
    private GraphicalView mChartView;
    /**
     * Both are handed to ChartFactory in initView and changed in place afterwards, because the
     * chart view keeps these references.
     */
    private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
    /**
     * lowRenderer (red) draws the user series and highRenderer (blue) draws the index series; both
     * are created in getTendencyView, so updateAchartData relies on that having run.
     */
    private XYSeriesRenderer highRenderer, lowRenderer;
    private XYSeries zcSeries,lsSeries;
    private ProgressBar progressBar;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_achartengine_layout;
    }

    @Override
    protected void initUtils() {}

    @Override
    protected void initView(View view) {
        layoutTendency = (FrameLayout) view.findViewById(R.id.layout_tendency_chart);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar_achart);
        progressBar.setVisibility(View.GONE);
        mChartView = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);
        layoutTendency.addView(mChartView);
        renderSettings();
        getTendencyView("沪深300涨幅",true);
    }

    @Override
    protected void initListener() {}

    public void renderSettings() {
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.WHITE);
        mRenderer.setMarginsColor(Color.WHITE);
        mRenderer.setAxesColor(Color.parseColor("#000000"));
        mRenderer.setXLabelsColor(getActivity().getResources().getColor(R.color.TextColorBlack));
        mRenderer.setYLabelsColor(0, getActivity().getResources().getColor(R.color.TextColorBlack));
        mRenderer.setAxisTitleTextSize(20);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        // The format multiplies by 100, so a stored value of 0.05 is labelled 5%; this is why
        // every data point is divided by 100.
        mRenderer.setYLabelFormat(new DecimalFormat("0%"), 0);
        // 字体大小
        mRenderer.setChartTitleTextSize(40);
        mRenderer.setLabelsTextSize(20);
        mRenderer.setLegendTextSize(getActivity().getResources().getDimension(R.dimen.achart_title_size));
        // Y轴上标签与数轴的距离
        mRenderer.setYLabelsPadding(10);
        mRenderer.setYLabelsVerticalPadding(-7);
        // X轴上标签与数轴的距离
        mRenderer.setXLabelsPadding(5);
        mRenderer.setMargins(new int[]{20, 70, 30, 40});
        // 是否显示网格
        mRenderer.setShowGridX(true);
        // 数轴是否显示
        mRenderer.setShowAxes(false);
        // 设置手势
        mRenderer.setPanEnabled(true,true);
        // 消除锯齿
        mRenderer.setAntialiasing(true);
        // 设置图例拉伸大小
        mRenderer.setFitLegend(true);
    }

    /**
     *
     * @param flag 是否是显示数据
     * @param str 数据标题
     */
    public void getTendencyView(String str,boolean flag) {
        // These addSeriesRenderer calls are undone at once by removeAllRenderers in defaultData,
        // which then re-adds the renderers in series order.
        lowRenderer = new XYSeriesRenderer();
        mRenderer.addSeriesRenderer(lowRenderer);
        lowRenderer.setPointStyle(PointStyle.CIRCLE);
        lowRenderer.setFillPoints(true);
        lowRenderer.setColor(Color.parseColor("#bf0c24"));
        lowRenderer.setLineWidth(3);

        highRenderer = new XYSeriesRenderer();
        mRenderer.addSeriesRenderer(highRenderer);
        highRenderer.setPointStyle(PointStyle.CIRCLE);
        highRenderer.setFillPoints(true);
        highRenderer.setColor(Color.parseColor("#7db5ec"));
        highRenderer.setLineWidth(3);
        defaultData(str,flag);
        mChartView.repaint();
    }

    private void defaultData(String str,boolean flag) {
        // Zero numeric X labels hides the index ticks along the axis; the placeholder's Y range
        // runs from -50% to 200%.
        mRenderer.setXLabels(0);
        mRenderer.setYAxisMax(2);
        mRenderer.setYAxisMin(-0.5);
        mDataset.clear();
        mRenderer.removeAllRenderers();
        zcSeries = new XYSeries("资产涨幅  ");
        lsSeries = new XYSeries(str);
        zcSeries.clear();
        lsSeries.clear();
        // Gives each series a single point at (0, 0), so the chart has something to draw before
        // data arrives.
        zcSeries.add(0, 0);
        lsSeries.add(0, 0);
        // 若有我的在加载对应的
        if(flag){
            mDataset.addSeries(zcSeries);
            mRenderer.addSeriesRenderer(lowRenderer);
            mRenderer.addSeriesRenderer(highRenderer);
        }else{
            // With flag false only the index series is added, paired with highRenderer so that it
            // stays blue.
            mDataset.removeSeries(zcSeries);
            mRenderer.addSeriesRenderer(highRenderer);
        }
        mDataset.addSeries(lsSeries);
    }

    /*
    * 更新数据
    */
    public void updateAchartData(AssetAnalyzeDataBean.DataBean.ZstBean dataBean, int type,boolean isMyFlag){
        // Any exception is printed and toasted, leaving the chart in whatever state it reached.
        try {
            // Any other type leaves the title empty, keeps the Y range unchanged and plots the
            // index series as 0 at every point.
            String titleString = "";
            if (type == 0) {
                titleString = "沪深300涨幅";
            } else if (type == 1) {
                titleString = "上证指数涨幅";
            } else if (type == 2) {
                titleString = "创业板涨幅";
            }
            if (dataBean != null && dataBean.list != null && dataBean.list.size() > 0) {
                zcSeries = new XYSeries("资产涨幅  ");
                lsSeries = new XYSeries(titleString);
                mDataset.clear();
                List<AssetAnalyzeDataBean.DataBean.ZstBean.ListBean> aDataListBean = dataBean.list;
                // Short lists get padding on both sides: with 2 points X runs from -3 to 4. Longer
                // lists only move the maximum (10 points give 18), and the minimum stays wherever
                // it was last set.
                if (aDataListBean.size() <= 2) {
                    mRenderer.setXAxisMin(-3);
                    mRenderer.setXAxisMax(aDataListBean.size()+2);
                } else {
                    mRenderer.setXAxisMax(aDataListBean.size() + 8);
                }
                if (type == 0) {
                    // Bounds arrive in percent and are scaled like the points, with 0.1 (10%) of
                    // headroom: user_max 12 and index max 8 give 0.22, and user_min -5 and index
                    // min -3 give -0.15. Types 0 and 1 both use the sh_index bounds.
                    mRenderer.setYAxisMax(Math.max(dataBean.user_max, dataBean.sh_index_max) / 100.0 + 0.1);
                    mRenderer.setYAxisMin(Math.min(dataBean.user_min, dataBean.sh_index_min) / 100.0 - 0.1);
                } else if (type == 1) {
                    mRenderer.setYAxisMax(Math.max(dataBean.user_max, dataBean.sh_index_max) / 100.0 + 0.1);
                    mRenderer.setYAxisMin(Math.min(dataBean.user_min, dataBean.sh_index_min) / 100.0 - 0.1);
                } else if (type == 2) {
                    mRenderer.setYAxisMax(Math.max(dataBean.user_max, dataBean.sz_cyb_max) / 100.0 + 0.1);
                    mRenderer.setYAxisMin(Math.min(dataBean.user_min, dataBean.sz_cyb_min) / 100.0 - 0.1);
                }
                // X is the list index, so the points are evenly spaced; the user series stays
                // empty unless isMyFlag is set.
                for (int i = 0; i < aDataListBean.size(); i++) {
                    double userzdf = aDataListBean.get(i).userzdf;
                    double otherzdf = 0;
                    if (type == 0) {
                        otherzdf = aDataListBean.get(i).sh300zdf;
                    } else if (type == 1) {
                        otherzdf = aDataListBean.get(i).sh_index_zdf;
                    } else if (type == 2) {
                        otherzdf = aDataListBean.get(i).sz_cyb_zdf;
                    }
                    if (isMyFlag) {
                        zcSeries.add(i, userzdf / 100.0);
                    }
                    lsSeries.add(i, otherzdf / 100.0);
                }
                upChartView(isMyFlag);
            }else{
                getTendencyView(titleString,isMyFlag);
            }
        }catch (Exception e){
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    private void upChartView(boolean isMyFlag){
        // achartengine pairs series and renderers by position, so zcSeries is added before
        // lsSeries just as lowRenderer precedes highRenderer; the dataset was cleared earlier, so
        // both lists are rebuilt together.
        mRenderer.removeAllRenderers();
        if(isMyFlag){
            mDataset.addSeries(zcSeries);
            mRenderer.addSeriesRenderer(lowRenderer);
            mRenderer.addSeriesRenderer(highRenderer);
        }else{
            mDataset.removeSeries(zcSeries);
            mRenderer.addSeriesRenderer(highRenderer);
        }
        mDataset.addSeries(lsSeries);
        mChartView.repaint();
    }
}
