/*
 * Shows a line chart comparing two percentage series, labelled 资产涨幅 and 沪深300涨幅, for the userid
 * and web_id passed in the fragment arguments. initView attaches an AChartEngine line view, styles
 * the shared renderer, installs one-point placeholder series and posts request 1042. onHttpStart
 * and onHttpFailure toggle the progress bar. A successful reply is parsed with Gson, and when its
 * status is 0 and its list is non-empty, update() refills the same two series and recomputes the
 * axis ranges before repainting.
 */
package com.tech.galvetec.ui.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.AchartDataBean;
import com.tech.galvetec.tools.Statics;

import java.text.DecimalFormat;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.apache.http.message.BasicNameValuePair;

public class AchartengineFragment extends BaseFragment {

    /**
     * Both objects are created once and handed to the chart view in initView, so later changes to
     * them only need repaint().
     */
    private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset(); // 数据集容器
    private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(); // 渲染
    private XYSeries zcSeries;
    private XYSeries lsSeries;
    private GraphicalView mChartView;
    private FrameLayout layoutTendency;
    private ProgressBar progressBar;
    private String userId;
    private String webId;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_achartengine_layout;
    }

    @Override
    protected void initUtils() {
        // getArguments() must supply a bundle; userid and web_id are read as strings and sent as
        // request parameters.
        Bundle bundle = getArguments();
        userId = bundle.getString("userid");
        webId = bundle.getString("web_id");

    }

    @Override
    protected void initView(View view) {
        layoutTendency = (FrameLayout) view.findViewById(R.id.layout_tendency_chart);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar_achart);
        // The chart view is built over the still-empty dataset; renderSettings and getTendencyView
        // fill in the style and series before initData starts the request.
        mChartView = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);
        layoutTendency.addView(mChartView);
        renderSettings();
        getTendencyView();
        initData();
    }

    private void initData() {
        if(userId!=null||!"".equals(userId) ||webId!=null||!"".equals(webId) ){
            // Request id 1042 is the one onHttpSuccess handles.
            postRequest(1042, Statics.URL_PHP + "zst",
                    new BasicNameValuePair("userid", userId),new BasicNameValuePair("web_id", webId));
        }

    }

    @Override
    protected void initListener() {

    }

    public void renderSettings(){
		/* 全部背景 */
        mRenderer.setApplyBackgroundColor(true);
		/* 数据区域背景 */
        mRenderer.setBackgroundColor(Color.WHITE);
		/* 外边框背景 */
        mRenderer.setMarginsColor(Color.WHITE);
		/* xy轴线颜色 */
        mRenderer.setAxesColor(Color.parseColor("#000000"));
        mRenderer.setXLabelsColor(getActivity().getResources().getColor(R.color.TextColorBlack));// 设置X轴标签颜色
        mRenderer.setYLabelsColor(0, getActivity().getResources().getColor(R.color.TextColorBlack));

        mRenderer.setAxisTitleTextSize(20);

		/* Y轴标签右对齐 */
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		/* 设置y坐标格式 */
        DecimalFormat df = new DecimalFormat("0%");
        // The 0% pattern multiplies by 100, so plotted values are fractions: 0.25 shows as 25%.
        // update() divides the server figures by 100 for this reason.
        mRenderer.setYLabelFormat(df, 0);

        /* 设置坐标上的字体大小 */
        mRenderer.setChartTitleTextSize(40);
        mRenderer.setLabelsTextSize(20);
        mRenderer.setLegendTextSize(getActivity().getResources().getDimension(R.dimen.achart_title_size)); // 图例字体大小
        mRenderer.setYLabelsPadding(10); // 设置Y轴的字距
        mRenderer.setYLabelsVerticalPadding(-7); // 设置Y轴的字的上下位置
        mRenderer.setXLabelsPadding(5); // 设置x坐标上字距

        mRenderer.setMargins(new int[] { 20, 70, 30, 40 }); //设置上、左、下、右边距，用来改变坐标系的位置。
        mRenderer.setShowGridX(true); // 显示网格
        mRenderer.setShowAxes(false); // 不显示坐标轴线
        mRenderer.setPanEnabled(true, true); // 支持左右及上下拖动
        mRenderer.setAntialiasing(true);
        mRenderer.setFitLegend(true);
        // No numeric X labels are drawn, leaving only the time labels added in update().
        mRenderer.setXLabels(0);
        // Starting Y range of -0.5 to 2, that is -50% to 200%, until update() replaces it.
        mRenderer.setYAxisMax(2);
        mRenderer.setYAxisMin(-0.5);//坐标轴的值

    }
    public void getTendencyView(){
        // 清空旧的数据序列和渲染器
        mDataset.clear();
        // Clearing first lets this run again without stacking duplicate series or renderers.
        mRenderer.removeAllRenderers();

        defaultData();

        XYSeriesRenderer lowRenderer = new XYSeriesRenderer();
        // Series and renderers are paired by index: this first, red renderer styles zcSeries and
        // the blue one below styles lsSeries, matching the order in defaultData.
        mRenderer.addSeriesRenderer(lowRenderer); // 添加到渲染器中

		/* 设置样式为圆形 */
        lowRenderer.setPointStyle(PointStyle.CIRCLE);
		/* 设置点为实心 */
        lowRenderer.setFillPoints(true);
		/* 线的颜色 */
        lowRenderer.setColor(Color.parseColor("#bf0c24"));
		/* 线宽 */
        lowRenderer.setLineWidth(3f);

        XYSeriesRenderer highRenderer = new XYSeriesRenderer();
        mRenderer.addSeriesRenderer(highRenderer); // 添加到渲染器中

		/*设置样式为圆形 */
        highRenderer.setPointStyle(PointStyle.CIRCLE);
		/* 设置点为实心 */
        highRenderer.setFillPoints(true);
		/* 线的颜色 */
        highRenderer.setColor(Color.parseColor("#7db5ec"));
		/* 线宽 */
        highRenderer.setLineWidth(3f);

		/* 重绘 */
        mChartView.repaint();
    }

    @Override
    protected void onHttpFailure(int questId) {
        super.onHttpFailure(questId);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onHttpStart(int questId) {
        super.onHttpStart(questId);
        // The progress bar is shown when a request starts and hidden on failure or on a 1042
        // reply.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHttpSuccess(int questId, String json) {
        super.onHttpSuccess(questId, json);
        switch (questId) {
            case 1042:
                progressBar.setVisibility(View.GONE);
                AchartDataBean achartDataBean = null;
                try {
                    // A parse failure shows the JSON error toast and returns, leaving the
                    // placeholder chart in place.
                    achartDataBean = new Gson().fromJson(json, AchartDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                // Only status 0 with a non-empty list updates the chart; any other reply leaves it
                // unchanged.
                if (achartDataBean != null && achartDataBean.status == 0) {
                 if(achartDataBean.data != null && achartDataBean.data.list != null && achartDataBean.data.list.size()>0)
                    update(achartDataBean.data);
                }
                break;

            default:
                break;
        }
    }

    private void defaultData(){

        zcSeries = new XYSeries("资产涨幅  ");
        lsSeries = new XYSeries("沪深300涨幅");

        zcSeries.clear();
        lsSeries.clear();
        // Each series starts with a single (0,0) point so the chart has something to draw before
        // data arrives.
        zcSeries.add(0,0);
        lsSeries.add(0,0);


        // 把这个数据的序列放到表格数据容器中
        mDataset.addSeries(zcSeries);
        mDataset.addSeries(lsSeries);
    }

    public void update(AchartDataBean.DataBean dataBean) {
        try {
            if(dataBean!= null &&dataBean.list.size() > 0) {

                // The dataset is emptied, and the same series objects are refilled and re-added
                // below, so the renderer order from getTendencyView still applies.
                mDataset.clear();
                zcSeries.clear();
                lsSeries.clear();
                List<AchartDataBean.DataBean.ListBean> aDataListBean = dataBean.list;
                // With one or two points the X range runs from -3 to size + 2 so the points sit
                // inside the plot; two points give -3 to 4. Longer lists only get a maximum, 8
                // past the count, so 20 points give 28.
                if (aDataListBean.size() <= 2) {
                    mRenderer.setXAxisMin(-3);
                    mRenderer.setXAxisMax(aDataListBean.size() + 2);
                } else {
                    mRenderer.setXAxisMax(aDataListBean.size() + 8);
                }

                double maxValue;
                if (dataBean.user_max > dataBean.sh300_max) {
                    maxValue = dataBean.user_max;
                } else {
                    maxValue = dataBean.sh300_max;
                }
                // The larger of the two maxima plus 10 points of headroom. For example, user_max
                // 35 and sh300_max 20 give 0.45.
                mRenderer.setYAxisMax((maxValue / 100) + 0.1);

                double minValue;
                // The lower of the two minima with 10 points of room below; user_min -12 and
                // sh300_min -5 give -0.22.
                if (dataBean.user_min > dataBean.sh300_min) {
                    minValue = dataBean.sh300_min;
                } else {
                    minValue = dataBean.user_min;
                }
                mRenderer.setYAxisMin((minValue / 100) - 0.1);

                for (int i = 0; i < aDataListBean.size(); i++) {
                    double userzdf = aDataListBean.get(i).userzdf;
                    double sh300zdf = aDataListBean.get(i).sh300zdf;
                    // Each list index is one X slot, and the percentages are stored as fractions
                    // to match the 0% label format.
                    zcSeries.add(i, userzdf / 100);
                    lsSeries.add(i, sh300zdf / 100);

                    // Time labels go only on the first and last index, and only when there are at
                    // least two points, so a single point gets none.
                    if (aDataListBean.size() >= 2) {
                        if (i == 0) {
                            mRenderer.addXTextLabel(i, aDataListBean.get(i).time);
                        } else if (i == (aDataListBean.size() - 1)) {//设置开始及其结束的时间
                            mRenderer.addXTextLabel(i, aDataListBean.get(i).time);
                        }
                    }
                }

                // 把这个数据的序列放到表格数据容器中
                mDataset.addSeries(zcSeries);
                mDataset.addSeries(lsSeries);
                mChartView.repaint();
            }
        }catch (Exception e){
            // Any failure while rebuilding, such as a null list, ends in the JSON error toast.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

}
