/*
 * Draws an intraday minute chart for one instrument as a price chart stacked over a volume chart,
 * first loading the session's history over HTTP and then extending it from live quotes. When the
 * view is created it shows a loading animation and posts request 3019; onHttpSuccess parses the
 * reply with Gson into the shared DataParse mData, sets the axis labels and builds the data for
 * both charts. Quotes arrive through EventBus as QuoteRequestEvent, are filtered by symbol, and
 * either update the last minute or append a new one. A selection on either chart is mirrored onto
 * the other and published as UpdateMinDataShowEvent. EventBus registration happens in initUtils
 * and is released in onDestroy.
 */
package com.talrinex.futures.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.CValueConvert;
import com.talrinex.futures.common.Constants;
import com.talrinex.futures.common.KlineUtils;
import com.talrinex.futures.common.MathUtils;
import com.talrinex.futures.common.TimeUtil;
import com.talrinex.futures.event.HighLightEvent;
import com.talrinex.futures.event.QuoteRequestEvent;
import com.talrinex.futures.event.UpdateMinDataShowEvent;
import com.talrinex.futures.model.MinDataBean;
import com.talrinex.futures.model.mychartmodel.DataParse;
import com.talrinex.futures.model.mychartmodel.MinutesBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.network.tcp.SymbolDetailsQuoteInfo;
import com.talrinex.futures.view.mychart.ColorContentYAxisRenderer;
import com.talrinex.futures.view.mychart.CoupleChartGestureListener;
import com.talrinex.futures.view.mychart.MyBottomMarkerView;
import com.talrinex.futures.view.mychart.MyCombinedChartX;
import com.talrinex.futures.view.mychart.MyHMarkerView;
import com.talrinex.futures.view.mychart.MyRightMarkerView;
import com.talrinex.futures.view.mychart.MyXAxis;
import com.talrinex.futures.view.mychart.MyYAxis;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图
 */

public class MinChartFragment extends BaseFragment {

    /**
     * The price chart and the volume chart share x slots from getMinutesCount, and their listeners
     * mirror highlights onto each other.
     */
    private MyCombinedChartX mChartPrice, mChartVolume;
    protected MyYAxis axisLeftPrice, axisLeftVolume, axisRightPrice, axisRightVolume;
    protected MyXAxis xAxisPrice, xAxisVolume;
    /**
     * Minimum number of x slots for the session, taken from the response; getMinutesCount uses the
     * larger of this and the number of loaded minutes.
     */
    private int tradeMinNum;
    /**
     * Comma-separated list of "start-end" ranges from the response; setXLabels labels the first
     * slot with the first start and the last slot with the last end.
     */
    private String tradeMinTime;
    private String mSymbol_en = "";
    /**
     * Holds three colours in order: increasing, neutral text and decreasing. Both price-axis
     * renderers receive it together with the previous close.
     */
    private int  colorArray[];
    /**
     * Reference price for the change fields of live minutes; the change is only computed when this
     * is above zero.
     */
    private float preSettlementPrice;
    /**
     * isSelectUpdate is true only while the user has selected the last minute, so a live update to
     * that minute is also pushed to the detail display.
     */
    private boolean visible, isSelectUpdate;
    /**
     * Decimal places for prices, 2 until the response's precision replaces it; selectIndex is the
     * x index of the current selection.
     */
    private int digits=2, selectIndex;
    /**
     * Replaced by a fresh DataParse on each getOffLineData call, so chart data built earlier no
     * longer matches it until the response rebuilds both charts.
     */
    protected DataParse mData;
    private ImageView imageMinChartProgress;
    private LinearLayout llMinChartProgress;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Last quote that passed the symbol and resume check in the QuoteRequestEvent handler.
     */
    private SymbolDetailsQuoteInfo mOldInfo;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_min_chart;
    }

    @Override
    protected void initUtils() {
        if (getArguments() != null) {
            mSymbol_en = getArguments().getString("symbol");
        }
        EventBus.getDefault().register(this);
        // The three colours are read once here; initChartPriceData passes this array to both axis
        // renderers.
        colorArray = new int[]{ContextCompat.getColor(parentContext, R.color.qh_increasing_color), ContextCompat.getColor(parentContext, R.color.qh_text_color_333333), ContextCompat.getColor(parentContext, R.color.qh_decreasing_color)};
    }

    @Override
    protected void initView(View containerView) {
        mChartPrice = (MyCombinedChartX) containerView.findViewById(R.id.chart_min_price);
        mChartVolume = (MyCombinedChartX) containerView.findViewById(R.id.chart_min_volume);
        imageMinChartProgress = (ImageView) containerView.findViewById(R.id.image_min_chart_progress);
        llMinChartProgress = (LinearLayout) containerView.findViewById(R.id.ll_min_chart_progress);
        // The image's drawable is cast to AnimationDrawable, so the layout's progress image has to
        // supply a frame animation.
        mAnimationDrawable = (AnimationDrawable) imageMinChartProgress.getDrawable();
        // The request is posted before the charts are configured, but its result is only handled
        // later in onHttpSuccess, once initChartPrice, initChartVolume and initChartListener have
        // run.
        getOffLineData();
        initChartPrice();
        initChartVolume();
        initChartListener();
    }

    @Override
    protected void initListener() {
        
    }

    /**
     * Resets the data, shows and starts the progress animation, and posts request 3019 for this
     * symbol's real-time line. Until the reply arrives, mData is empty, so upDataAndAddData
     * ignores live quotes.
     */
    public void getOffLineData() {
        mData = new DataParse();
        llMinChartProgress.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
        postRequest(3019, ApiUrl.REAL_URL + "hq/realTimeLine", new Param("instrument_id", mSymbol_en));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAnimationDrawable != null) {
            if (mAnimationDrawable.isRunning()) {
                mAnimationDrawable.stop();
            }
        }
    }

    @Override
    protected void onHttpFailure(int reqId) {
        super.onHttpFailure(reqId);
        if (mAnimationDrawable != null) {
            if (mAnimationDrawable.isRunning()) {
                mAnimationDrawable.stop();
            }
        }
        llMinChartProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onHttpSuccess(int reqId, String response) {
        super.onHttpSuccess(reqId, response);
        switch (reqId) {
            case 3019:
                if (mAnimationDrawable != null) {
                    if (mAnimationDrawable.isRunning()) {
                        mAnimationDrawable.stop();
                    }
                }
                llMinChartProgress.setVisibility(View.GONE);
                MinDataBean mMinDataBean = new Gson().fromJson(response, MinDataBean.class);
                // The fields are copied only when status is 0; on any other status both charts
                // just get empty no-data text.
                if (mMinDataBean.status == 0) {
                    digits = mMinDataBean.precision;
                    this.tradeMinNum = mMinDataBean.trade_min;
                    this.tradeMinTime = mMinDataBean.trade_time;
                    preSettlementPrice = mMinDataBean.preSettlementPrice;
                    // The previous settlement price is stored in mData before the charts are
                    // built, because initChartPriceData reads it back for the renderers and the
                    // reference line.
                    mData.setPreClose(preSettlementPrice);
                    // With no minute data the charts are not built, and later quotes are also
                    // dropped because mData stays empty.
                    if (mMinDataBean.data != null && mMinDataBean.data.size() > 0) {
                        mData.parseMinutesData(mMinDataBean.data);
                        // Relies on tradeMinTime and tradeMinNum, which are assigned just above,
                        // so these assignments must come first.
                        setShowLabels();
                        initChartPriceData(mChartPrice);
                        initChartVolumeData(mChartVolume);
                        setMarkerViewPrice(mChartPrice);
                    }
                } else {
                    mChartPrice.setNoDataText("");
                    mChartVolume.setNoDataText("");
                }
                break;
        }
    }

    /*
    点差线图标
     */
    private void initChartPrice() {
        mChartPrice.setChartType(Constants.MIN);
        //是否开启图表缩放功能
        mChartPrice.setScaleEnabled(false);
        //是否绘制图表边框，true如果启用，在图表周围绘制边框
        mChartPrice.setDrawBorders(true);
        //图表边框线的宽度，单位dp
        mChartPrice.setBorderWidth(0.5f);
        //是否启用图表拖动功能。如果false，你仍然可以程序化的移动图表
        mChartPrice.setDragEnabled(true);
        //是否开启图表Y轴缩放功能
        mChartPrice.setScaleYEnabled(false);
        //定义图表边框颜色
        mChartPrice.setBorderColor(ContextCompat.getColor(parentContext, R.color.qh_color_dddddd));
        //设置此图表的描述文字
        mChartPrice.setDescription("");
        //使用硬件加速绘制
        mChartPrice.setHardwareAccelerationEnabled(true);
        //设置图表与内容区之间的最小空间。这有助于避免图表的边缘的情况下,
        //第一和最后的轴标签部分的切断的数据集。这可以尝试单位是dp
        mChartPrice.setMinOffset(0f);
        //添加一个额外的内部偏移量（以dp为单位），不能通过viewport/offset系统自动计算。这是有用的，例如，为轴标签。
        mChartPrice.setExtraOffsets(5, 0, 5, 3);
        //如果启用,图表不是跟随图表数据去绘制的
        mChartPrice.setAutoScaleMinMaxEnabled(true);
        //是否可以通过双击屏幕放大图表
        mChartPrice.setDoubleTapToZoomEnabled(false);
        //在控制台打印输出调试/waring/error消息
        mChartPrice.setLogEnabled(false);
        //图表没有数据的时候，会显示这个text
        mChartPrice.setNoDataText("");

        // The legend is off; colours alone tell the lines apart.
        mChartPrice.getLegend().setEnabled(false);

        // Only the price chart shows time labels, at the bottom; the volume chart's x axis is
        // disabled further down.
        xAxisPrice = mChartPrice.getXAxis();
        xAxisPrice.setDrawLabels(true);
        xAxisPrice.setDrawAxisLine(false);
        xAxisPrice.setDrawGridLines(false);
        xAxisPrice.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisPrice.setGridColor(ContextCompat.getColor(parentContext, R.color.qh_color_dddddd));
        xAxisPrice.setTextColor(ContextCompat.getColor(parentContext, R.color.qh_text_color_333333));
        xAxisPrice.enableGridDashedLine(10f, 10f, 0f);
        xAxisPrice.setAxisLineWidth(10);
        xAxisPrice.setAvoidFirstLastClipping(true);

        // The left axis sits inside the chart and shows percentage change; its range is set from
        // mData's percent min and max in initChartPriceData.
        axisLeftPrice = mChartPrice.getAxisLeft();
        axisLeftPrice.setDrawLabels(true);
        axisLeftPrice.setDrawGridLines(false);
        axisLeftPrice.setDrawAxisLine(false);
        axisLeftPrice.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftPrice.setGridColor(ContextCompat.getColor(parentContext, R.color.qh_color_dddddd));
        axisLeftPrice.setTextColor(ContextCompat.getColor(parentContext, R.color.qh_text_color_333333));
        axisLeftPrice.setLabelCount(4, false);
        axisLeftPrice.enableGridDashedLine(10f, 10f, 0f);
        axisLeftPrice.setMinWidth(38f);

        axisRightPrice = mChartPrice.getAxisRight();
        axisRightPrice.setDrawLabels(true);
        axisRightPrice.setDrawGridLines(false);
        axisRightPrice.setDrawAxisLine(false);
        axisRightPrice.setLabelCount(4, false);
        axisRightPrice.enableGridDashedLine(10f, 10f, 0f);
        axisRightPrice.setGridColor(ContextCompat.getColor(parentContext, R.color.qh_color_dddddd));
        axisRightPrice.setTextColor(ContextCompat.getColor(parentContext, R.color.qh_text_color_333333));
        axisRightPrice.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRightPrice.setTextSize(8);
        axisRightPrice.setMinWidth(38f);

        // The value is multiplied by 100 and formatted with 2 decimals before "%" is added, so
        // 0.0123 is formatted from 1.23.
        axisLeftPrice.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return KlineUtils.getFormatterFloat(v * 100, 2) + "%";
            }
        });

        // digits is read each time a label is drawn, so the response's precision applies without
        // reinstalling the formatter.
        axisRightPrice.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return KlineUtils.getFormatterFloat(v, digits);
            }
        });

        /**
         * 如果这是真的，则松开手指后，图表的惯性式的滚动
         * 该参数用于控制图表的动画滚动的持续时间，这是数值范围设定在0f到1f
         * setDragDecelerationEnabled(true)来启用或禁用滚动的减速
         */
        mChartPrice.setDragDecelerationEnabled(true);
        // A friction coefficient between 0 and 1 sets how quickly a fling slows down.
        mChartPrice.setDragDecelerationFrictionCoef(0.8f);
    }

    private void initChartVolume() {
        // The volume chart copies most of the price chart's settings so the two line up; it has no
        // bottom extra offset because it shows no x labels.
        mChartVolume.setChartType(Constants.CJL);
        //是否开启图表缩放功能
        mChartVolume.setScaleEnabled(false);
        //是否绘制图表边框，true如果启用，在图表周围绘制边框
        mChartVolume.setDrawBorders(true);
        //图表边框线的宽度，单位dp
        mChartVolume.setBorderWidth(0.5f);
        //是否启用图表拖动功能。如果false，你仍然可以程序化的移动图表
        mChartVolume.setDragEnabled(true);
        //是否开启图表Y轴缩放功能
        mChartVolume.setScaleYEnabled(false);
        //定义图表边框颜色
        mChartVolume.setBorderColor(ContextCompat.getColor(parentContext, R.color.qh_color_dddddd));
        //设置此图表的描述文字
        mChartVolume.setDescription("");
        //使用硬件加速绘制
        mChartVolume.setHardwareAccelerationEnabled(true);
        mChartVolume.setMinOffset(0);
        //添加一个额外的内部偏移量（以dp为单位），不能通过viewport/offset系统自动计算。这是有用的，例如，为轴标签。
        mChartVolume.setExtraOffsets(5, 0, 5, 0);
        //如果启用,图表不是跟随图表数据去绘制的
        mChartVolume.setAutoScaleMinMaxEnabled(true);
        //是否可以通过双击屏幕放大图表
        mChartVolume.setDoubleTapToZoomEnabled(false);
        //在控制台打印输出调试/waring/error消息
        mChartVolume.setLogEnabled(false);
        //图表没有数据的时候，会显示这个text
        mChartVolume.setNoDataText("");

        mChartVolume.getLegend().setEnabled(false);


        xAxisVolume = mChartVolume.getXAxis();
        // x labels are hidden here because the price chart above already shows the session times.
        xAxisVolume.setEnabled(false);
        xAxisVolume.setAxisLineWidth(10);

        axisLeftVolume = mChartVolume.getAxisLeft();
        // Both volume axes start at zero; their shared top is set in initChartVolumeData.
        axisLeftVolume.setAxisMinValue(0);
        axisLeftVolume.setShowOnlyMinMax(true);
        axisLeftVolume.setDrawLabels(false);
        axisLeftVolume.setDrawGridLines(false);
        axisLeftVolume.setDrawAxisLine(false);

        axisRightVolume = mChartVolume.getAxisRight();
        axisRightVolume.setAxisMinValue(0);
        axisRightVolume.setShowOnlyMinMax(true);
        axisRightVolume.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRightVolume.setDrawLabels(true);
        axisRightVolume.setDrawGridLines(false);
        axisRightVolume.enableGridDashedLine(10f, 10f, 0f);
        axisRightVolume.setDrawAxisLine(false);
        axisRightVolume.setTextColor(ContextCompat.getColor(parentContext, R.color.qh_text_color_333333));
        // Adds space above the highest bar, in percent of the axis range.
        axisRightVolume.setSpaceTop(25);
        axisRightVolume.setTextSize(8);
        axisRightVolume.setMinWidth(38f);
    }

    /*
    两个图表的滑动监听
     */
    private void initChartListener() {
        // Each chart gets a CoupleChartGestureListener naming the other chart, so the pairing
        // works in both directions.
        mChartPrice.setOnChartGestureListener(new CoupleChartGestureListener(mChartPrice, new Chart[]{mChartVolume}));
        mChartVolume.setOnChartGestureListener(new CoupleChartGestureListener(mChartVolume, new Chart[]{mChartPrice}));

        mChartPrice.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A copy of the selection is built for the volume chart so that chart's own
                // Highlight is left unchanged.
                Highlight[] lightHigh = new Highlight[1];
                Highlight high = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
                // Subtracting the price chart's height moves the touch Y into the volume chart's
                // coordinates: a touch at 500 on a 400-high price chart becomes 100.
                float point = h.getTouchY() - mChartPrice.getHeight();
                Highlight h1 = mChartVolume.getHighlightByTouchPoint(h.getXIndex(), point);
                high.setTouchY(point);
                // If the volume chart finds no highlight at that point, the mirrored touch value
                // falls back to 0.
                if (h1 == null) {
                    high.setTouchYValue(0f);
                } else {
                    high.setTouchYValue(h1.getTouchYValue());
                }
                lightHigh[0] = high;
                mChartVolume.highlightValues(lightHigh);
                // The detail event carries the bean at the selected index; isSelectUpdate is set
                // only when that index is the last minute, so later upDataKline calls keep the
                // display current.
                if (mData.getDatas().size() > 0) {
                    selectIndex = e.getXIndex();
                    if (e.getXIndex() == mData.getDatas().size() - 1) {
                        isSelectUpdate = true;
                    } else {
                        isSelectUpdate = false;
                    }
                    EventBus.getDefault().post(new UpdateMinDataShowEvent(0, mData.getDatas().get(e.getXIndex())));
                }
            }

            @Override
            public void onNothingSelected() {
                // Clears the mirrored highlight, stops live detail updates and posts type 1 so the
                // detail display can reset.
                mChartVolume.highlightValue(null);
                isSelectUpdate = false;
                EventBus.getDefault().post(new UpdateMinDataShowEvent(1));
            }
        });
        mChartVolume.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Highlight[] lightHigh = new Highlight[1];
                Highlight high = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(), h.getDataSetIndex());
                // This is the reverse of the price listener: adding the price chart's height gives
                // a Y in price-chart space, e.g. 100 becomes 500 for a 400-high chart.
                float point = h.getTouchY() + mChartPrice.getHeight();
                Highlight h1 = mChartPrice.getHighlightByTouchPoint(h.getXIndex(), point);
                high.setTouchY(point);
                if (h1 == null) {
                    high.setTouchYValue(0f);
                } else {
                    high.setTouchYValue(h1.getTouchYValue());
                }
                lightHigh[0] = high;
                // The built highlight is applied to the price chart, keeping both crosshairs on
                // the same x index.
                mChartPrice.highlightValues(lightHigh);
                if (mData.getDatas().size() > 0) {
                    selectIndex = e.getXIndex();
                    if (e.getXIndex() == mData.getDatas().size() - 1) {
                        isSelectUpdate = true;
                    } else {
                        isSelectUpdate = false;
                    }
                    EventBus.getDefault().post(new UpdateMinDataShowEvent(0, mData.getDatas().get(e.getXIndex())));
                }
            }

            @Override
            public void onNothingSelected() {
                mChartPrice.highlightValue(null);
                isSelectUpdate = false;
                EventBus.getDefault().post(new UpdateMinDataShowEvent(1));
            }
        });
    }

    /*
    设置点差线
     */
    private void initChartPriceData(MyCombinedChartX c) {
        // Rebuilds the line and bar entries and the min/max values from all minutes; everything
        // below reads these results.
        mData.initMinLineData(mData.getDatas());
        // The markers are attached before the empty check, so they are set even when no data is
        // drawn.
        setMarkerViewButtom(mData, c);
        if (mData.getDatas().size() == 0) {
            c.setNoDataText("");
            return;
        }
        // The left axis spans percentage change, while the right axis spans raw prices from getMin
        // to getMax.
        c.getAxisLeft().setAxisMinValue(mData.getPercentMin());
        c.getAxisLeft().setAxisMaxValue(mData.getPercentMax());

        Transformer leftTransformer = c.getRendererLeftYAxis().getTransformer();
        // The default left renderer is replaced with one that colours labels using colorArray and
        // the previous close; it reuses the existing transformer so value mapping is unchanged.
        ColorContentYAxisRenderer leftRenderer = new ColorContentYAxisRenderer(
                c.getViewPortHandler(), c.getAxisLeft(), leftTransformer);
        leftRenderer.setLabelColor(colorArray);
        leftRenderer.setClosePrice(mData.getPreClose());
        leftRenderer.setLandscape(true);
        c.setRendererLeftYAxis(leftRenderer);

        c.getAxisRight().setAxisMinValue(mData.getMin());
        c.getAxisRight().setAxisMaxValue(mData.getMax());
        Transformer rightTransformer = c.getRendererRightYAxis().getTransformer();
        // y轴右侧文字渲染 绘制分时图 昨日收盘价虚线 文字颜色
        ColorContentYAxisRenderer rightRenderer = new ColorContentYAxisRenderer(
                c.getViewPortHandler(), c.getAxisRight(), rightTransformer);
        rightRenderer.setLabelColor(colorArray);
        rightRenderer.setClosePrice(mData.getPreClose());
        rightRenderer.setLandscape(true);
        c.setRendererRightYAxis(rightRenderer);


        // The line sits at 0 on the percentage axis, which is the previous close; its price label
        // is only added when the previous close is above zero.
        LimitLine limitLine = new LimitLine(0);
        if (mData.getPreClose() > 0) {
            limitLine.setLabel(String.valueOf(KlineUtils.getFormatterFloat(mData.getPreClose(), digits)));
            limitLine.setTextSize(8);
            limitLine.setTextColor(ContextCompat.getColor(parentContext, R.color.qh_text_color_999999));
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        }
        limitLine.setLineColor(ContextCompat.getColor(parentContext, R.color.qh_text_color_999999));
        limitLine.enableDashedLine(10, 10, 0);
        limitLine.setLineWidth(0.7f);
        c.getAxisLeft().addLimitLine(limitLine);
        c.getAxisLeft().setBaseValue(0);


        // JJ entries are set 0 and CJ entries are set 1; addKlineData and upDataKline add the
        // newest points to these indexes, so this order must stay.
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(setLine(1, mData.getMinlineJJEntries()));
        sets.add(setLine(0, mData.getMinlineCJEntries()));
        // Every data object is sized by getMinutesCount, so the x axis covers the whole session
        // even when few minutes are loaded.
        LineData mLineData = new LineData(getMinutesCount(), sets);
        mLineData.setHighlightEnabled(false);

        // Transparent bars take the highlight for the price chart, since both line sets have
        // highlighting turned off.
        BarDataSet set1 = new BarDataSet(mData.getMinBarEntries(), "");
        set1.setHighlightEnabled(true);
        set1.setHighLightAlpha(255);
        set1.setHighLightColor(ContextCompat.getColor(parentContext, R.color.qh_marker_bg));
        set1.setDrawValues(false);
        set1.setColor(ContextCompat.getColor(parentContext, R.color.qh_transparent));
        // The bars and both lines use the right axis, so they are drawn on the price scale.
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData mBarData = new BarData(getMinutesCount(), set1);
        mBarData.setHighlightEnabled(true);
        CombinedData combinedData = new CombinedData(getMinutesCount());
        combinedData.setData(mBarData);
        combinedData.setData(mLineData);
        c.setData(combinedData);
        c.invalidate();
    }


    /**
     * Type 0 gives a blue line with a fill; every other type gives a plain yellow line. All line
     * sets use the right axis and have no circles or values drawn.
     */
    private LineDataSet setLine(int type, ArrayList<Entry> lineEntries) {
        LineDataSet lSet = new LineDataSet(lineEntries, "ma" + type);
        lSet.setHighlightEnabled(false);
        lSet.setDrawValues(false);
        if (type == 0) {
            lSet.setColor(ContextCompat.getColor(parentContext, R.color.qh_color_5198FA));
            lSet.setDrawFilled(true);
            lSet.setFillColor(ContextCompat.getColor(parentContext, R.color.qh_fill_Color));
            lSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        } else if (type == 1) {
            lSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lSet.setColor(ContextCompat.getColor(parentContext, R.color.qh_minute_yellow));
        } else {
            lSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lSet.setColor(ContextCompat.getColor(parentContext, R.color.qh_minute_yellow));
        }
        lSet.setLineWidth(0.8f);
        lSet.setDrawCircles(false);
        return lSet;
    }

    private void initChartVolumeData(MyCombinedChartX c) {
        // Volume entries are rebuilt from all minutes before the axis maximum is computed from
        // getVolmax.
        mData.initMinVolData(mData.getDatas());
        setMarkerView(mData, c);
        float max;
        // The top is 1.3 times the largest volume, truncated to int: a maximum of 1000 gives 1300.
        // When there is no positive volume the top is 1000. Both axes get the same top.
        if (mData.getVolmax() > 0) {
            int maxCalc = (int) (mData.getVolmax() * 1.3f);
            max = maxCalc;
        } else {
            max = 1000;
        }
        c.getAxisLeft().setAxisMaxValue(max);
        c.getAxisRight().setAxisMaxValue(max);

        BarDataSet set1 = new BarDataSet(mData.barVolEntries, "成交量");
        set1.setHighLightColor(ContextCompat.getColor(parentContext, R.color.qh_marker_bg));
        set1.setHighLightAlpha(255);

        // The bar set gets a two-colour list of the increasing and decreasing colours.
        List<Integer> centerColor = new ArrayList<Integer>();
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        centerColor.add(ContextCompat.getColor(parentContext, R.color.qh_increasing_color));
        centerColor.add(ContextCompat.getColor(parentContext, R.color.qh_decreasing_color));
        set1.setColors(centerColor);
        BarData mBarData = new BarData(getMinutesCount(), set1);
        //创建点线图
        List<ILineDataSet> sets = new ArrayList<>();
        // The line over the volume bars is built from lineCCEntries with type 2, so it is plain
        // yellow.
        sets.add(setLine(2, mData.lineCCEntries));
        LineData mLineData = new LineData(getMinutesCount(), sets);
        mLineData.setHighlightEnabled(false);
        CombinedData combinedData = new CombinedData(getMinutesCount());
        combinedData.setData(mBarData);
        combinedData.setData(mLineData);
        c.setData(combinedData);
        c.invalidate();
    }

    /*
    设置十字叉信息看板
     */
    private void setMarkerViewPrice(MyCombinedChartX c) {
        // Called after the data is built, so the price marker is created with the precision from
        // the response.
        c.setPriceMarkerView(new MyRightMarkerView(parentContext, R.layout.qh_kline_mymarkerview, digits));
        c.setDownPriceLineColor(ContextCompat.getColor(parentContext, R.color.qh_marker_bg));
    }

    private void setMarkerViewButtom(DataParse parse, MyCombinedChartX c) {
        // The price chart gets three markers (right, bottom and horizontal), all reading from the
        // given DataParse.
        MyRightMarkerView rightMarkerView = new MyRightMarkerView(parentContext, R.layout.qh_kline_mymarkerview, 1, digits);
        MyHMarkerView hMarkerView = new MyHMarkerView(parentContext, R.layout.qh_mymarkerview_line);
        MyBottomMarkerView bottomMarkerView = new MyBottomMarkerView(parentContext, R.layout.qh_mybottommarkerview);
        c.setMarker(rightMarkerView, bottomMarkerView, hMarkerView, parse);

    }

    private void setMarkerView(DataParse parse, MyCombinedChartX c) {
        // The volume chart gets only a right marker and a horizontal one, with no bottom time
        // marker.
        MyRightMarkerView rightMarkerView = new MyRightMarkerView(parentContext, R.layout.qh_kline_mymarkerview);
        MyHMarkerView hMarkerView = new MyHMarkerView(parentContext, R.layout.qh_mymarkerview_line);
        c.setMarker(rightMarkerView, hMarkerView, parse);
    }

    public void setShowLabels() {
        xAxisPrice.setXLabels(setXLabels());
    }

    /**
     * Only the array's length is used, as the number of x slots. With 120 minutes and tradeMinNum
     * 225 there are 225 slots; with 250 minutes there are 250.
     */
    public String[] getMinutesCount() {
        try {
            int count;
            String[] val;
            count = mData.getDatas().size();
            if (count > tradeMinNum) {
                val = new String[count];
            } else {
                val = new String[tradeMinNum];
            }
            return val;
        } catch (Exception e) {
            // If anything above throws, the chart falls back to 400 slots.
            return new String[400];
        }

    }

    /**
     * Session times label only the first and the last slot. For "09:00-11:30,13:30-15:00", "09:00"
     * goes at index 0 and "15:00" at the last slot index.
     */
    private SparseArray<String> setXLabels() {
        SparseArray<String> labels = new SparseArray<>();
        try {
            if (!TextUtils.isEmpty(tradeMinTime)) {
                String marketStartTime;
                String marketEndTime;
                String[] chartTime = tradeMinTime.split(",");
                String[] firstTime = chartTime[0].split("-");
                String[] time3 = chartTime[chartTime.length - 1].split("-");
                marketStartTime = firstTime[0];
                marketEndTime = time3[1];
                labels.put(0, marketStartTime);
                labels.put(getMinutesCount().length - 1, marketEndTime);
            } else {
                // Without session times, only the first minute's x value is shown.
                labels.put(0, mData.getXMinVals().get(0));
            }
            return labels;
        } catch (Exception e) {
            // A range without "-" makes the split indexing throw, which lands here with the same
            // single-label fallback.
            labels.put(0, mData.getXMinVals().get(0));
            return labels;
        }
    }

    public void onEvent(final HighLightEvent event) {
        // The event is handled on baseHandler, so the chart and field changes run there rather
        // than on the posting thread.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                visible = event.isVisible();
                // Hiding clears both highlights, stops live detail updates and posts type 1, just
                // like onNothingSelected.
                if (!visible) {
                    isSelectUpdate = false;
                    mChartPrice.highlightValue(null);
                    mChartVolume.highlightValue(null);
                    EventBus.getDefault().post(new UpdateMinDataShowEvent(1));
                }
            }
        });

    }

    public void onEvent(final QuoteRequestEvent event) {
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SymbolDetailsQuoteInfo symbolQuoteInfo = event.getSymbolDetailsQuoteInfo();
                    // Only quotes for this fragment's symbol are applied, and only while isResume
                    // is true; anything thrown is caught and dropped silently.
                    if (symbolQuoteInfo != null && symbolQuoteInfo.ID.equals(mSymbol_en) && isResume) {
                        mOldInfo = symbolQuoteInfo;
                        upDataAndAddData(symbolQuoteInfo);
                    }
                } catch (Exception e) {

                }
            }
        });


    }

    private void upDataAndAddData(SymbolDetailsQuoteInfo info) {
        // One minute in milliseconds is the longest gap for which a quote still updates the last
        // minute instead of starting a new one.
        long matchingTime = Long.parseLong(String.valueOf(60 * 1000));
        if(mData==null){
            return;
        }
        if (mData.getDatas().size() == 0) {
            return;
        }
        if (mData.getDatas().size() > 0) {
            // The chart's current price is set from the bid before deciding whether to update or
            // append.
            mChartPrice.setPrice(info.getBid());
            MinutesBean bean = mData.getDatas().get(mData.getDatas().size() - 1);
            long times = TimeUtil.dateToLong(bean.time);
            // ctm is in seconds, hence the factor of 1000. If the last minute is 10:05:00, a quote
            // at 10:05:40 gives 40000 and updates it; a quote at 10:06:30 gives 90000 and appends.
            // A gap of exactly 60000 still updates.
            long lgTime = Long.parseLong(info.getCtm()) * 1000;
            Long baocunTime = lgTime - times;
            if (baocunTime <= matchingTime) {
                upDataKline(info, bean);
            } else {
                addKlineData(info, bean);
            }
            // Both charts are told their data changed and redrawn once, after either path.
            mChartPrice.notifyDataSetChanged();
            mChartVolume.notifyDataSetChanged();
            mChartPrice.invalidate();
            mChartVolume.invalidate();
        }
    }

    /*
    拼接数据
    */
    private void addKlineData(SymbolDetailsQuoteInfo info, MinutesBean oldInfoBean) {
        // The new minute's time string comes from the quote's timestamp.
        String mBaoCunTimeTemp = TimeUtil.getLongToDateStr(Long.parseLong(info.getCtm()) * 1000);
        MinutesBean infoBean = new MinutesBean();
        if (oldInfoBean != null) {
            if (info.getBid() > 0) {
                infoBean.setPrice(info.getBid());
                if (preSettlementPrice > 0) {
                    // Change percent is (bid - pre) / pre * 100, rounded to 2 places: pre 100 and
                    // bid 101.5 give "1.5%", and the change gives "1.5".
                    float zdf = MathUtils.round(((info.getBid() - preSettlementPrice) / preSettlementPrice) * 100, 2);
                    infoBean.setZdf(zdf + "%");
                    float zd = MathUtils.round(info.getBid() - preSettlementPrice, 2);
                    infoBean.setZd(String.valueOf(zd));
                }
            } else {
                infoBean.setPrice(0);
            }
            if (!TextUtils.isEmpty(info.CC)) {
                infoBean.position = info.CC;
            }
            infoBean.setTime(mBaoCunTimeTemp);
            float avg_price = CValueConvert.CFloat.parseFloat(info.AVG_PRICE);
            infoBean.setAvgPrice(avg_price);
            if (!TextUtils.isEmpty(info.CJL)) {
                float cjl = CValueConvert.CFloat.parseFloat(info.CJL);
                // CJL is treated as a running total, so this minute's volume is its difference
                // from the previous minute's total: 5230 minus 5000 gives 230. nowVolume is stored
                // only in this branch.
                if (cjl > 0 && oldInfoBean.nowVolume > 0) {
                    infoBean.setVol((int) (cjl - oldInfoBean.nowVolume));
                    infoBean.nowVolume = cjl;
                } else {
                    infoBean.setVol(0);
                }
            } else {
                infoBean.setVol(0);
            }


            // The new minute is added to the model first; the chart sets then get only the last
            // entry of each rebuilt list, which keeps them as long as mData's lists.
            mData.getDatas().add(infoBean);
            if (mData.getXVals().size() > 0) {
                mData.getXMinVals().add(TimeUtil.stringToDate(mBaoCunTimeTemp, "MM/dd HH:mm"));
            }
            BarData barData = mChartPrice.getBarData();
            LineData lineData = mChartPrice.getLineData();

            mData.initMinLineData(mData.getDatas());


            if (barData != null) {
                // Uses the last bar data set, creating an empty one if it is missing, before
                // appending the newest bar.
                int i = getLastDataSetIndex(barData);
                BarDataSet set1 = (BarDataSet) barData.getDataSetByIndex(i);
                if (set1 == null) {
                    set1 = createBarDataSet();
                    barData.addDataSet(set1);
                }
                if (mData.getMinBarEntries().size() > 0) {
                    barData.addEntry(mData.getMinBarEntries().get(mData.getMinBarEntries().size() - 1), i);
                }
            }
            if (lineData != null) {
                LineDataSet set1 = (LineDataSet) lineData.getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) lineData.getDataSetByIndex(1);
                if (set1 != null && mData.getMinlineJJEntries().size() > 0) {
                    // Index 0 is the JJ line and index 1 the CJ line, matching the order set in
                    // initChartPriceData.
                    lineData.addEntry(mData.getMinlineJJEntries().get(mData.getMinlineJJEntries().size() - 1), 0);
                }
                if (set2 != null && mData.getMinlineCJEntries().size() > 0) {
                    lineData.addEntry(mData.getMinlineCJEntries().get(mData.getMinlineCJEntries().size() - 1), 1);
                }
            }

            BarData barData2 = mChartVolume.getBarData();
            // Volume entries are rebuilt after the new minute is added, so their last element is
            // the new minute's bar.
            mData.initMinVolData(mData.getDatas());

            if (barData2 != null) {
                int i = getLastDataSetIndex(barData2);
                BarDataSet set1 = (BarDataSet) barData2.getDataSetByIndex(i);
                if (set1 == null) {
                    set1 = createBarDataSet();
                    barData2.addDataSet(set1);
                }
                if (mData.barVolEntries.size() > 0) {
                    barData2.addEntry(mData.barVolEntries.get(mData.barVolEntries.size() - 1), i);
                }
            }

        }
    }

    private void upDataKline(SymbolDetailsQuoteInfo info, MinutesBean oldInfoBean) {
        if (oldInfoBean != null) {
            // Updates the last minute in place with the quote's average price, volume, position
            // and price.
            float avg_price = CValueConvert.CFloat.parseFloat(info.AVG_PRICE);
            oldInfoBean.setAvgPrice(avg_price);
            float cjl = CValueConvert.CFloat.parseFloat(info.CJL);
            if (cjl > 0) {
                // CJL is a running total: with one minute the whole total is its volume; otherwise
                // the previous minute's total is subtracted, so 5120 minus 5000 gives 120.
                if (mData.getDatas().size() == 1) {
                    oldInfoBean.setVol(cjl);
                } else {
                    oldInfoBean.setVol((int) (cjl - mData.getDatas().get(mData.getDatas().size() - 2).nowVolume));
                }
                oldInfoBean.nowVolume = cjl;
            }
            if (!TextUtils.isEmpty(info.CC)) {
                oldInfoBean.position = info.CC;
            }
            // A bid that is not positive leaves the last known price and change untouched.
            if (info.getBid() > 0) {
                oldInfoBean.setPrice(info.getBid());
                if (preSettlementPrice > 0) {
                    float zdf = MathUtils.round(((info.getBid() - preSettlementPrice) / preSettlementPrice) * 100, 2);
                    oldInfoBean.setZdf(zdf + "%");
                    float zd = MathUtils.round(info.getBid() - preSettlementPrice, 2);
                    oldInfoBean.setZd(String.valueOf(zd));
                }
            }

            // The same, already changed bean is removed and added again at the end, so the list
            // size stays the same.
            mData.getDatas().remove(mData.getDatas().size() - 1);
            mData.getDatas().add(oldInfoBean);

            // The detail display is refreshed only if the user's selection is still on this last
            // minute.
            if (isSelectUpdate && selectIndex == mData.getDatas().size() - 1) {
                EventBus.getDefault().post(new UpdateMinDataShowEvent(0, oldInfoBean));
            }
            BarData barData = mChartPrice.getBarData();
            LineData lineData = mChartPrice.getLineData();
            mData.initMinLineData(mData.getDatas());
            int count = 0;
            if (barData != null) {
                int i = getLastDataSetIndex(barData);
                BarDataSet set1 = (BarDataSet) barData.getDataSetByIndex(i);
                if (set1 == null) {
                    set1 = createBarDataSet();
                    barData.addDataSet(set1);
                }
                // The bar set's entry count is also used as the last index for both line sets,
                // which works because all three are built from the same minutes.
                count = set1.getEntryCount();
                if (mData.getMinBarEntries().size() > 0) {
                    // The old last bar is replaced rather than a new one added, so the number of x
                    // slots in use does not grow.
                    barData.removeEntry(count - 1, i);
                    barData.addEntry(mData.getMinBarEntries().get(mData.getMinBarEntries().size() - 1), i);
                }
            }

            if (lineData != null) {
                LineDataSet set1 = (LineDataSet) lineData.getDataSetByIndex(0);
                LineDataSet set2 = (LineDataSet) lineData.getDataSetByIndex(1);
                if (set1 != null && mData.getMinlineJJEntries().size() > 0) {
                    lineData.removeEntry(count - 1, 0);
                    lineData.addEntry(mData.getMinlineJJEntries().get(mData.getMinlineJJEntries().size() - 1), 0);
                }

                if (set2 != null && mData.getMinlineCJEntries().size() > 0) {
                    lineData.removeEntry(count - 1, 1);
                    lineData.addEntry(mData.getMinlineCJEntries().get(mData.getMinlineCJEntries().size() - 1), 1);
                }
            }

            BarData barData2 = mChartVolume.getBarData();
            mData.initMinVolData(mData.getDatas());

            if (barData2 != null) {
                int i = getLastDataSetIndex(barData2);
                BarDataSet set1 = (BarDataSet) barData2.getDataSetByIndex(i);
                if (set1 == null) {
                    set1 = createBarDataSet();
                    barData2.addDataSet(set1);
                }
                // The volume set has its own count, and its last bar is replaced the same way.
                int count1 = set1.getEntryCount();
                if (mData.barVolEntries.size() > 0) {
                    barData2.removeEntry(count1 - 1, i);
                    barData2.addEntry(mData.barVolEntries.get(mData.barVolEntries.size() - 1), i);
                }
            }
        }
    }

    /**
     * Returns the index of the last data set, or 0 when there are none, so callers can look up a
     * set and create it if it is missing.
     */
    private int getLastDataSetIndex(BarData barData) {
        int i = 0;
        int count = barData.getDataSetCount();
        if (count > 0) {
            i = count - 1;
        }
        return i;
    }

    private BarDataSet createBarDataSet() {
        // Starts with no entries and uses the right axis, like the sets built in the init methods.
        BarDataSet set = new BarDataSet(null, "DataSet 1");
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setValueTextSize(8);
        return set;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initUtils, so events stop reaching the fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
