/*
 * Shows a line chart that compares a user's asset change with one market index over a chosen
 * period, plus the controls that pick the period and the index. Arguments supply the user IDs.
 * initView then sets up the chart and calls getData, which posts request 1042 with the period as
 * type. onHttpSuccess parses the reply into achartDataBean and draws it through
 * setCurrentAchartData and updateAchartData. The index radio group and the "my assets" checkbox
 * redraw from that cached bean without a new request. The tab group changes type and fetches
 * again. Each draw ends by posting message 0 to myHandler, which rescales and repaints the chart
 * 300 ms later.
 */
package com.tech.galvetec.ui.view;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.AchartDataBean;
import com.tech.galvetec.chart.data.DataParse;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.tendcloud.dot.DotOnCheckedChangeListener;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class CharFragment extends BaseFragment {
    int _talking_data_codeless_plugin_modified;

    @Bind(R.id.rb_header_three_month)
    RadioButton rbHeaderThreeMonth;
    @Bind(R.id.rb_header_year)
    RadioButton rbHeaderYear;
    @Bind(R.id.rb_header_all)
    RadioButton rbHeaderAll;
    @Bind(R.id.rg_header_tab)
    RadioGroup rgHeaderTab;

    @Bind(R.id.cbox_user_details_chart_my)
    CheckBox cboxUserDetailsChartMy;
    @Bind(R.id.rg_user_details_chart_other)
    RadioGroup rgUserDetailsChartOther;
    @Bind(R.id.progress_layout)
    View mProgressView;
    @Bind(R.id.progress_img_view)
    ImageView mProgressImgView;
    @Bind(R.id.iv_assets)
    ImageView ivAssets;
    @Bind(R.id.tv_assets)
    TextView tvAssets;
    @Bind(R.id.iv_hs300)
    ImageView ivHs300;
    @Bind(R.id.tv_hs300)
    TextView tvHs300;

    /**
     * Taken from mProgressImgView in initChartView. It is started by getData and stopped when a
     * request succeeds or fails.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Sent as the type request parameter: 1 for three months, 2 for one year, 0 for all time. The
     * first request uses 1.
     */
    private int type = 1;
    /**
     * Handles only what == 0, the delayed redraw posted by updateAchartData. Other message codes
     * are ignored.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:  //更新图表

                    // Lets the Y axis fit the range of the newly set data before the chart
                    // recomputes and repaints.
                    mChart.setAutoScaleMinMaxEnabled(true);
                    mChart.notifyDataSetChanged();
                    mChart.invalidate();
                    break;
            }
        }
    };

    /**
     * Rebuilt from the response on every draw through initXVals and initYVals. It supplies the
     * shared X labels and one Entry list per series.
     */
    private DataParse mData;
    private String userId;
    private String webId;

    protected XAxis xAxisKline;
    @Bind(R.id.combinedchart)
    LineChart mChart;

    /**
     * Holds the checkbox state and the checked index radio ID. They are stored so that a new
     * response or a change to either control can redraw with both current choices. The defaults
     * show personal assets against the index for rb_user_details_chart_sh.
     */
    private boolean checkedMy = true;
    private int checkedOtherId = R.id.rb_user_details_chart_sh;
    /**
     * The last parsed response. It stays null until the first reply is parsed, and the redraw
     * paths skip drawing while it is null.
     */
    private AchartDataBean achartDataBean = null;

    @Override
    protected void initUtils() {
        // Requires an arguments Bundle. Bundle.getString returns null for a missing key, and
        // getData treats that the same as an empty ID.
        Bundle bundle = this.getArguments();

        userId = bundle.getString("userid");
        webId = bundle.getString("web_id");
    }

    @Override
    protected void initView(View view) {

        // initChartView must run before getData, because getData starts mAnimationDrawable, which
        // initChartView assigns.
        mData = new DataParse();

        initChartView(view);
        getData();
    }


    private CustomListView mainScrollView;

    private void initChartView(View view) {

        // The image view's drawable must be an AnimationDrawable, or this cast throws.
        mAnimationDrawable = (AnimationDrawable) mProgressImgView.getDrawable();
        mAnimationDrawable.start();

        mChart.setNoDataText("当前没有数据");
        mChart.setDescription("");

        mChart.setDrawBorders(true);
        mChart.setBorderColor(ContextCompat.getColor(parentContext,R.color.public_line_color_eeeeee));
        mChart.setBorderWidth(0.5f);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setDoubleTapToZoomEnabled(true);

        mChart.setDragDecelerationEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.8f);

        // Animates both axes over 2000 ms each when data is drawn.
        mChart.animateXY(2000, 2000);

        mChart.setHighlightPerDragEnabled(true);

        mChart.setExtraBottomOffset(5);

        Legend l = mChart.getLegend();
        // The built-in legend is off. The key on screen is the ivAssets/tvAssets pair and the
        // ivHs300/tvHs300 pair, which updateAchartData shows, hides and relabels.
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setWordWrapEnabled(true);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(ContextCompat.getColor(parentContext,R.color.public_line_color_eeeeee));

        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setTextSize(9);
        xAxis.setAvoidFirstLastClipping(true);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(ContextCompat.getColor(parentContext,R.color.public_line_color_eeeeee));
        leftAxis.setZeroLineWidth(0.5f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(ContextCompat.getColor(parentContext,R.color.public_line_color_eeeeee));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTextColor(Color.parseColor("#666666"));
        leftAxis.setTextSize(9);
        // Axis values are treated as percentages. For example, 12.5 is passed to
        // LUtils.getDecimalFormatPercent as 0.125.
        leftAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return LUtils.getDecimalFormatPercent(value / 100f);
            }
        });

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is shown. Every data set built by setLine depends on the LEFT axis.
        rightAxis.setEnabled(false);
    }

    private void getData() {
        // Sends nothing when both IDs are null or empty. If only webId is present, the request
        // still goes out, with userid taken from userId.
        if ((userId == null || "".equals(userId)) && (webId == null || "".equals(webId))) {
            return;
        }
        mProgressView.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();//开始播放图片

        // Request code 1042 is the case that onHttpSuccess handles. type is sent as text, for
        // example "2" for one year.
        postRequest(1042, Statics.URL_PHP + "newZst"
                , new BasicNameValuePair("userid", userId)
                , new BasicNameValuePair("type", type + ""));
    }

    @Override
    protected void initListener() {
        setChartListener();
        // Each tab sets type, refetches, and records the period on the host activity.
        rgHeaderTab.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_header_three_month://三个月
                        type = 1;
                        getData();
                        ((UserDetailActivity1)getActivity()).selectTimeType = 1;
                        break;
                    case R.id.rb_header_year://一年
                        type = 2;
                        getData();
                        ((UserDetailActivity1)getActivity()).selectTimeType = 2;
                        break;
                    case R.id.rb_header_all://至今
                        type = 0;
                        getData();
                        ((UserDetailActivity1)getActivity()).selectTimeType = 3;
                        break;
                }
            }
        }));

        // Switching the index only redraws from the cached response. No request is sent.
        rgUserDetailsChartOther.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedOtherId = checkedId;
                setCurrentAchartData(checkedOtherId);
            }
        }));

        // Toggling the checkbox redraws with the same index and either adds or drops the personal
        // assets line.
        cboxUserDetailsChartMy.setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedMy = isChecked;
                setCurrentAchartData(checkedOtherId);
            }
        }));
    }

    /**
     * Maps the radio ID to the index type passed to updateAchartData: sh to 0, sz to 1, gem to 2.
     * Any other ID, or a null cached bean, leaves the chart unchanged.
     */
    private void setCurrentAchartData(int checkedOtherId) {
        switch (checkedOtherId) {
            case R.id.rb_user_details_chart_sh:
                if (achartDataBean != null) {
                    updateAchartData(achartDataBean.data, 0, checkedMy);
                }
                break;
            case R.id.rb_user_details_chart_sz:
                if (achartDataBean != null) {
                    updateAchartData(achartDataBean.data, 1, checkedMy);
                }
                break;
            case R.id.rb_user_details_chart_gem:
                if (achartDataBean != null) {
                    updateAchartData(achartDataBean.data, 2, checkedMy);
                }
                break;
        }
    }

    /**
     * set a selection listener for the chart
     */
    private void setChartListener() {
        // Both callbacks are empty, so selecting a value has no effect beyond the chart's own
        // highlight.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    public void setIntScrollView(CustomListView mainScrollView) {
        this.mainScrollView = mainScrollView;
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // The animation stops and the progress view is hidden.
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String jsonResult) {
        super.onHttpSuccess(requestCode, jsonResult);
        switch (requestCode) {
            case 1042:
                try {
                    // The animation stops and the progress view is hidden before parsing, so a
                    // parse error still leaves the spinner hidden.
                    if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
                        mAnimationDrawable.stop();
                    }
                    mProgressView.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // The cached bean is replaced even when status is not 0. Later control changes
                    // then find no usable data and draw nothing.
                    achartDataBean = gson.fromJson(jsonResult, AchartDataBean.class);

                    // Only status 0 with a non-empty list draws. Any other status, or an empty
                    // list, clears the chart and shows the no-data text.
                    if (achartDataBean.status == 0) {
                        if (achartDataBean.data != null && achartDataBean.data.list != null && achartDataBean.data.list.size() > 0) {
                            // A fresh response draws the index whose radio button is checked.
                            setCurrentAchartData(checkedOtherId);
                        } else {
                            mChart.clear();
                            mChart.setNoDataText("当前没有数据");
                        }
                    } else {
                        mChart.clear();
                        mChart.setNoDataText("当前没有数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;

        }
    }

    /**
     *
     * @param data DataBean
     * @param indexType 0:沪深300 1：上证指数 2：创业板
     * @param showMyAssets true 显示个人资产
     */
    private void updateAchartData(AchartDataBean.DataBean data, int indexType, boolean showMyAssets) {
        // An empty or null list leaves the current chart and its key views untouched.
        if (data != null && data.list != null && data.list.size() > 0) {
            // Clears the chart first, so lines from the previous period or index do not remain.
            mChart.clear();
            mData.initXVals(data);
            mData.initYVals(data);
            if (showMyAssets) {
                ivAssets.setVisibility(View.VISIBLE);
                tvAssets.setVisibility(View.VISIBLE);
            } else {
                ivAssets.setVisibility(View.GONE);
                tvAssets.setVisibility(View.GONE);
            }

            // When the checkbox is on, the personal assets set is added first and the index set
            // second, so the list holds one or two sets.
            ArrayList<ILineDataSet> listLineDataSet = new ArrayList<>();
            if (showMyAssets) {
                ivAssets.setVisibility(View.VISIBLE);
                tvAssets.setVisibility(View.VISIBLE);
                listLineDataSet.add(setLine("个人资产", mData.getXVals(), mData.getuserzdf()));//个人
            } else {
                ivAssets.setVisibility(View.GONE);
                tvAssets.setVisibility(View.GONE);
            }
            // indexType selects both the label in tvHs300 and the Y series. A value outside 0 to 2
            // adds no index line.
            if (indexType == 0) {
                tvHs300.setText("沪深300");
                listLineDataSet.add(setLine("沪深300", mData.getXVals(), mData.getsh300zdf()));//沪深300
            } else if (indexType == 1) {
                tvHs300.setText("上证指数");
                listLineDataSet.add(setLine("上证指数", mData.getXVals(), mData.getshIndexzdf()));//上证指数
            } else if (indexType == 2) {
                tvHs300.setText("创业板");
                listLineDataSet.add(setLine("创业板", mData.getXVals(), mData.getszCybzdf()));//创业板
            }
            // Both series share the X labels from mData, so every Entry list must line up with
            // those labels.
            LineData ld = new LineData(mData.getXVals(), listLineDataSet);
            mChart.setData(ld);

            // Rescaling and repainting are left to myHandler, 300 ms after the data is set.
            myHandler.sendEmptyMessageDelayed(0, 300);
        }
    }

    /**
     * Chooses styling by comparing the label text. The personal assets label gets a pink line and
     * highlight settings; any other label gets a blue line. The X values are not used here.
     */
    private LineDataSet setLine(String label, ArrayList<String> xVals, ArrayList<Entry> listvalue) {
        LineDataSet set = new LineDataSet(listvalue, label);
        if (label.equals("个人资产")) {
            set.setHighlightEnabled(true);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setHighLightColor(parentContext.getResources().getColor(R.color.marker_bg));
        } else {
            set.setHighlightEnabled(false);//是否突出显示某一点有值的轴线。
        }

        set.setDrawValues(false);//在折线图上方显示其对应值

        if (label.equals("个人资产")) {
            set.setColor(Color.parseColor("#ff188a"));//个人资产
        } else {
            set.setColor(Color.parseColor("#186fff"));//沪深300、上证指数、创业板
        }
        set.setLineWidth(1f);//设置折线的宽度

        set.setDrawCircles(false);//设置是否显示点

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setHighlightEnabled(false);
        return set;
    }

    @Override
    protected int getContentViewResourceId() {
        // Supplies the layout that the bound IDs above must come from.
        return R.layout.fragment_chart;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending redraw message, so the handler does not touch the chart after the
        // fragment is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }
}
