/*
 * Shows a price history for one symbol as a candlestick chart, with a volume bar chart below it,
 * and keeps the two charts in step. onCreateView builds both charts and asks for the first
 * period's history with a request tagged 1028; onHttpSuccess parses the reply and passes it to
 * setData, which fills both charts and then aligns them. Each period button sends a new request,
 * and its reply replaces the data. EventBus events, posted onto the handler, switch the volume
 * chart on or off, clear highlights and draw the live mid price.
 */
package com.galvetec.forex.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.TimeUtil;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.ConfigurationChangedEvent;
import com.galvetec.forex.event.GetSymbolHistoryEvent;
import com.galvetec.forex.event.HighLightEvent;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SymbolHistoryInfo;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.network.http.Param;
import com.talrinex.futures.view.mychart.CoupleChartGestureListener;
import com.galvetec.forex.view.mychart.MyBarChart;
import com.galvetec.forex.view.mychart.MyCombinedChart;
import com.galvetec.forex.view.mychart.MyRightMarkerView;
import com.galvetec.forex.view.mychart.MyXAxisMarkerView;
import com.galvetec.forex.view.mychart.MyYAxis;
import com.galvetec.forex.view.mychart.VolFormatter;
import com.galvetec.forex.view.mychart.VolumeMarkerView;
import com.tech.galvetec.R;
import com.ypy.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CandleStickCharFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Tag string for logging; this class does not read it.
     */
    private String TAG = CandleStickCharFragment.class.getSimpleName();
    /**
     * Argument key for the symbol code. It is stored by newInstance and read back in onCreate.
     */
    private static final String SYMBOL = "symbol";
    private static final String TYPE = "type";
    /**
     * Argument key for an optional fixed height, in pixels, for the inflated root view.
     */
    private static final String HIGHT = "hight";
    /**
     * Latest visibility flag from a HighLightEvent. When it is false, both charts have their
     * highlights cleared.
     */
    private boolean visible;
    /**
     * Becomes true after the first setOffset call, so the offsets between the two charts are
     * matched only once.
     */
    private boolean isInit;

    private MyCombinedChart combinedchart;
    private MyBarChart barChart;
    private XAxis xAxisK;
    private XAxis xAxisBar;
    private MyYAxis axisLeftK;
    private MyYAxis axisRightK;
    private MyYAxis axisLeftBar;
    private MyYAxis axisRightBar;
    private CoupleChartGestureListener coupleChartGestureListener;
    private BarLineChartTouchListener mChartTouchListener;
    private SymbolQuoteInfo mOldInfo;
    /**
     * Created in onCreate. Event handlers and align post work through it, so chart calls run on
     * the thread that created the fragment.
     */
    protected FragmentHandler handler;

    private String mSymbol_en;
    private int mType;
    /**
     * True between onStart/onResume and onPause. While it is false, live quotes are not drawn.
     */
    private boolean isDraw;
    /**
     * Period type of the latest history request; it is sent as the "type" parameter.
     */
    private int timeType;
    /**
     * Fixed height from the arguments. 0 keeps the layout's own height.
     */
    private int mH;
    /**
     * Maps each period button's view ID to its position in mBtnIds, which is also the index into
     * TimeUtil.TYPES.
     */
    private SparseArray<Integer> mSelectIds;
    private int[] mBtnIds=new int[]{R.id.one_m_btn,R.id.five_m_btn,R.id.fifteen_m_btn,
            R.id.half_hour_btn,R.id.one_hour_btn,R.id.four_hours_btn,
            R.id.day_btn,R.id.week_btn,R.id.month_btn};
    private View mProgressView;
    private ImageView mProgressImgView;
    private AnimationDrawable mAnimationDrawable;
    private static final int LIMIT=100;
    /**
     * Set to the current date string each time a history request is sent.
     */
    private String stopTime="";
    /**
     * Largest volume in the list last passed to setData. It chooses the unit for the volume axis.
     */
    private float volmax;

    public CandleStickCharFragment() {
        // Required empty public constructor
    }


    /**
     * @param symbol 商品代码-英文
     */
    public static CandleStickCharFragment newInstance(String symbol, int type) {
        // Builds the fragment with only the symbol and type; the height is left unset, so onCreate
        // reads 0.
        CandleStickCharFragment fragment = new CandleStickCharFragment();
        Bundle args = new Bundle();
        args.putString(SYMBOL, symbol);
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param symbol 商品代码-英文
     */
    public static CandleStickCharFragment newInstance(String symbol, int type, int h) {
        // Same as the two-argument factory, but also stores a fixed height for the root view.
        CandleStickCharFragment fragment = new CandleStickCharFragment();
        Bundle args = new Bundle();
        args.putString(SYMBOL, symbol);
        args.putInt(TYPE, type);
        args.putInt(HIGHT, h);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewResourceId() {
        // Returns 0 because onCreateView inflates the layout itself.
        return 0;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built without a factory. In that case
        // mSymbol_en stays null and mType and mH stay 0.
        if (getArguments() != null) {
            mSymbol_en = getArguments().getString(SYMBOL);
            mType = getArguments().getInt(TYPE);
            mH = getArguments().getInt(HIGHT, 0);
        }
        handler=new FragmentHandler(this);
        // Registers the onEvent methods. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.forex_fragment_candle_stick_chart, container, false);
        // With a positive height, the root gets full width and exactly mH pixels as LinearLayout
        // params.
        if (mH > 0) {
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mH);
            view.setLayoutParams(layoutParams);
        }
        // initChart must run before getSymbolsHistory, which shows mProgressView and starts
        // mAnimationDrawable.
        initGroupView(view);
        initChart(view);
        // The first load always uses the first entry of TimeUtil.TYPES.
        getSymbolsHistory(TimeUtil.TYPES[0]);
        return view;
    }

    private void initGroupView(View view) {
        RadioGroup radioGroup= (RadioGroup) view.findViewById(R.id.chart_btn_group);
        radioGroup.setOnCheckedChangeListener(this);
        initMap(view);
    }

    private void initMap(View view) {
        // Puts each button ID at its index and hooks its click. For example, five_m_btn maps to 1,
        // so a click on it requests TimeUtil.TYPES[1].
        int length=mBtnIds.length;
        mSelectIds=new SparseArray<Integer>();
        for(int i=0;i<length;i++){
            mSelectIds.put(mBtnIds[i],i);
            View btn=view.findViewById(mBtnIds[i]);
            btn.setOnClickListener(this);
        }
    }

    private void initChart(View view) {
        mProgressView=view.findViewById(R.id.progress_layout);
        mProgressImgView= (ImageView) view.findViewById(R.id.progress_img_view);
        // The progress image's drawable must be an AnimationDrawable, or this cast throws.
        mAnimationDrawable= (AnimationDrawable) mProgressImgView.getDrawable();
        mAnimationDrawable.start();
        combinedchart= (MyCombinedChart) view.findViewById(R.id.combinedchart);
        barChart= (MyBarChart) view.findViewById(R.id.barchart);
        //barChart设置
        barChart.setDrawBorders(true);
        barChart.setBorderWidth(1);
        barChart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        barChart.setDescription("");
        barChart.setDragEnabled(true);
        // Only horizontal drag and zoom are allowed; the y range comes from autoscaling in align.
        barChart.setScaleYEnabled(false);
        Legend legendBar = barChart.getLegend();
        legendBar.setEnabled(false);
        //设置x轴label
        xAxisBar = barChart.getXAxis();
        xAxisBar.setDrawLabels(true);
        xAxisBar.setDrawGridLines(false);
        xAxisBar.setDrawAxisLine(false);
        xAxisBar.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBar.setGridColor(getResources().getColor(R.color.minute_grayLine));


        //设置左表格label
        axisLeftBar = barChart.getAxisLeft();
        // Volume starts at 0 on both bar axes, so bar heights are measured from zero.
        axisLeftBar.setAxisMinValue(0);   //最小值
        axisLeftBar.setDrawGridLines(false);
        axisLeftBar.setDrawAxisLine(false);
        axisLeftBar.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        axisLeftBar.setDrawLabels(false);

        //设置右表格label
        axisRightBar = barChart.getAxisRight();
        axisRightBar.setAxisMinValue(0);  //最小值
        axisRightBar.setSpaceTop(0);
        // Only the minimum and maximum volume are labelled on the right. setData gives these
        // labels their unit formatter.
        axisRightBar.setShowOnlyMinMax(true);
        axisRightBar.setDrawLabels(true);
        axisRightBar.setDrawGridLines(false);
        axisRightBar.setDrawAxisLine(false);
        axisRightBar.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        //combinedchart设置
        combinedchart.setDrawBorders(true);
        combinedchart.setBorderWidth(1);
        combinedchart.setBorderColor(getResources().getColor(R.color.minute_grayLine));
        combinedchart.setDescription("");
        combinedchart.setNoDataText("加载中...");
        combinedchart.setDragEnabled(true);
        combinedchart.setScaleYEnabled(false);

        combinedchart.setDoubleTapToZoomEnabled(false);

        Legend LegendLine = combinedchart.getLegend();
        LegendLine.setEnabled(false);
        //设置x轴label
        xAxisK = combinedchart.getXAxis();
        xAxisK.setDrawLabels(true);
        xAxisK.setDrawGridLines(false);
        xAxisK.setDrawAxisLine(false);
        xAxisK.setTextColor(getResources().getColor(R.color.minute_zhoutv));
        xAxisK.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisK.setGridColor(getResources().getColor(R.color.minute_grayLine));

        //设置左表格label
        axisLeftK = combinedchart.getAxisLeft();
        axisLeftK.setDrawGridLines(false);
        axisLeftK.setDrawAxisLine(false);
        axisLeftK.setDrawLabels(false);
        axisLeftK.setGridColor(getResources().getColor(R.color.minute_grayLine));
        //设置右表格label
        axisRightK = combinedchart.getAxisRight();
        axisRightK.setDrawLabels(true);
        axisRightK.setDrawGridLines(true);
        axisRightK.setDrawAxisLine(false);
        axisRightK.setTextColor(getResources().getColor(R.color.minute_zhoutv));

        axisRightK.setTextSize(9f);
        // Five price labels on the right axis. The false lets the library choose where they sit
        // instead of forcing even spacing.
        axisRightK.setLabelCount(5,false);
        axisRightK.setGridColor(getResources().getColor(R.color.minute_grayLine));

        //拖动减速
        combinedchart.setDragDecelerationEnabled(true);
        barChart.setDragDecelerationEnabled(true);
        combinedchart.setDragDecelerationFrictionCoef(0.2f);
        barChart.setDragDecelerationFrictionCoef(0.2f);

        // Both price axes format their values through Utils.getFormatterPrice.
        YAxisValueFormatter customYaxisFormatter= new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return Utils.getFormatterPrice(value);
            }
        };
        combinedchart.getAxisLeft().setValueFormatter(customYaxisFormatter);
         combinedchart.getAxisRight().setValueFormatter(customYaxisFormatter);
        combinedchart.setExtraTopOffset(5f);
        combinedchart.setExtraLeftOffset(5f);
        combinedchart.setMinOffset(5f);
        // In any orientation other than landscape, the volume chart starts hidden. The candle
        // chart then needs less bottom room (5 instead of 13); ConfigurationChangedEvent switches
        // between the same two states later.
        if(getActivity().getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            barChart.setVisibility(View.GONE);
            combinedchart.setExtraBottomOffset(5);
        }else{
            combinedchart.setExtraBottomOffset(13);
        }
        //设置图距离
        barChart.setExtraLeftOffset(5f);
        barChart.setExtraBottomOffset(8f);
        barChart.setMinOffset(5f);

        // Each chart passes its gestures to the other, so a drag or zoom on one moves both.
        combinedchart.setOnChartGestureListener(new CoupleChartGestureListener(combinedchart, new Chart[]{barChart}));
        barChart.setOnChartGestureListener(new CoupleChartGestureListener(barChart, new Chart[]{combinedchart}));


        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Copies a volume-chart selection to the candle chart. It uses the same data set
                // index and x index, reads the value there from the candle data, and highlights
                // that point.
                float value = ((IBarLineScatterCandleBubbleDataSet) (combinedchart
                        .getData()).getDataSetByIndex(dataSetIndex))
                        .getEntryForIndex(h.getXIndex()).getVal();
                Highlight mh = new Highlight(h.getXIndex(), value, h.getDataIndex(), h
                        .getDataSetIndex(), h.getStackIndex());
                combinedchart.highlightValues(new Highlight[]{mh});
            }

            @Override
            public void onNothingSelected() {
                combinedchart.highlightValue(null);
            }
        });

        combinedchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The reverse direction: a candle selection highlights the volume bar at the same
                // x index, using the bar's own value.
                float value = barChart.getData().getDataSetByIndex(dataSetIndex).getEntryForIndex(h.getXIndex()).getVal();
                Highlight mh = new Highlight(h.getXIndex(), value, h.getDataIndex(), h.getDataSetIndex(), h.getStackIndex());
                barChart.highlightValues(new Highlight[]{mh});
            }

            @Override
            public void onNothingSelected() {
                barChart.highlightValue(null);
            }
        });

    }


    /**
     * Runs on the handler's thread. Clearing both highlights at once keeps the two charts from
     * showing a highlight on only one of them.
     */
    public void onEvent(final HighLightEvent event){
        handler.post(new Runnable() {
            @Override
            public void run() {
                visible = event.isVisible();
                if (!visible) {
                    combinedchart.highlightValue(null);
                    barChart.highlightValue(null);
                }
            }
        });
    }


    public void onEvent(final ConfigurationChangedEvent event){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // GONE hides the volume chart, and the candle chart draws its own x labels.
                // Otherwise the volume chart shows the x labels and the candle chart hides its own
                // and keeps 13 of bottom room.
                if(event.getStatus()== View.GONE){
                    barChart.setVisibility(View.GONE);
                    xAxisK.setDrawLabels(true);
                    combinedchart.setExtraBottomOffset(5);
                }else{
                    barChart.setVisibility(View.VISIBLE);
                    xAxisK.setDrawLabels(false);
                    combinedchart.setExtraBottomOffset(13);
                    // Offsets are matched here only if setData has not already done it.
                    if(!isInit){
                        setOffset();
                        isInit=true;
                    }
                    align();
                }
            }
        });
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Only the animation is stopped here; the progress layout's visibility is not changed.
        if(mAnimationDrawable!=null&&mAnimationDrawable.isRunning()){
            mAnimationDrawable.stop();
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        switch (tag) {
            // Tag 1028 is the one getSymbolsHistory sends, so only history replies reach this
            // branch.
            case 1028:
                if(mAnimationDrawable!=null&&mAnimationDrawable.isRunning()){
                    mAnimationDrawable.stop();
                }
                // The progress layout is hidden before parsing, so it also disappears when the
                // reply is rejected or cannot be parsed.
                mProgressView.setVisibility(View.GONE);
                try {
                    GetSymbolHistoryEvent getSymbolHistoryEvent = new Gson().fromJson(jsonResult, GetSymbolHistoryEvent.class);
                    // Only status 0 with a non-null list replaces the chart data. Any other reply
                    // leaves the previous charts as they are.
                    if (getSymbolHistoryEvent.status == 0 && getSymbolHistoryEvent.getData() != null) {
                        setData(getSymbolHistoryEvent.getData());
                    }
                } catch (Exception e) {
                    // malformed response is ignored
                }
                break;
            default:
                break;
        }

    }

    private void getSymbolsHistory(int type) {
        timeType = type;
        stopTime= TimeUtil.getCurrentDateStr();
        mProgressView.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
        // The reply comes back through onHttpSuccess or onHttpFailure with tag 1028.
        postRequest(1028, ApiUrl.MY_BASE_URL + "quote_history",
                new Param("action", "quote_history"),
                new Param("symbol", mSymbol_en),
                new Param("type", timeType + ""));
    }

    /**
     * Largest allowed x zoom. It grows with the number of points, at 5x for every 127. For
     * example, 254 points give 254 / 127 * 5 = 10, and 100 points give about 3.94.
     */
    private float culcMaxscale(float count){
        return count / 127f * 5f;
    }


    private void setData(List<SymbolHistoryInfo> list) {
        // Markers are set up from the same list, so each marker index matches a chart x index.
        setChartMarkerView(list);
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
        // candleEntries is the field that MyCandleDataSet.getColor reads, so it must be replaced
        // before the candle set draws.
        candleEntries = new ArrayList<CandleEntry>();
        volmax = 0;
        String tempStr = "";
        for (int j = 0, i = 0; i < list.size(); i++, j++) {
            SymbolHistoryInfo syk = list.get(i);
            // volmax is reset before the loop, so it holds the largest volume of this list only.
            volmax = Math.max(syk.getVol(), volmax);
            // The first point gets format 0 and becomes the reference date. Later points on the
            // same date as that reference get format 1. A point on a new date gets format 0 again
            // and becomes the new reference.
            if (i == 0) {
                tempStr = TimeUtil.getShortDate(syk.getTime(), 0);
                xVals.add(tempStr);
            } else if (TimeUtil.isSameDate(tempStr, syk.getTime())) {
                xVals.add(TimeUtil.getShortDate(syk.getTime(), 1));
            } else {
                tempStr = TimeUtil.getShortDate(syk.getTime(), 0);
                xVals.add(tempStr);
            }
            // The x index is the list position, so the bar and candle at position i line up on the
            // shared labels.
            barEntries.add(new BarEntry(syk.getVol(), i));
            candleEntries.add(new CandleEntry(i, syk.getHigh(), syk.getLow(), syk.getOpen_price(), syk.getClose()));

        }
        String str = Utils.getVolUnit( volmax);
        int exponent = 1;
        if ("万手".equals(str)) {
            exponent = 4;
        } else if ("亿手".equals(str)) {
            exponent = 8;
        }
        // "万手" divides by 10^4 and "亿手" by 10^8, as the volume marker does; any other unit
        // passes 1.
        if(exponent == 1){
            axisRightBar.setValueFormatter(new VolFormatter(exponent));
        }else{
            axisRightBar.setValueFormatter(new VolFormatter((int)Math.pow(10,exponent)));
        }

        Log.e("@@@",volmax+"da");

        // Bars are coloured by CustomBarDataSet, which compares each volume with the one before
        // it.
        CustomBarDataSet set1 = new CustomBarDataSet(barEntries, "成交量");
        set1.setBarSpacePercent(40f);
        set1.setHighlightEnabled(true);
        set1.setDrawValues(false);
        int color=Utils.getColor(getActivity(), R.color.chart_high_light);
        set1.setHighLightColor(color);
        ArrayList<Integer> barColors = new ArrayList<Integer>();
        // Position 0 of barColors is f55151 and position 1 is 10c970. MyCandleDataSet.getColor
        // picks between them by that order.
        barColors.add(Utils.getColor(getActivity(), R.color.text_color_f55151));
        barColors.add(Utils.getColor(getActivity(), R.color.text_color_10c970));

        BarData barData = new BarData(xVals, set1);
        barChart.setData(barData);
        ViewPortHandler viewPortHandlerBar = barChart.getViewPortHandler();
        // The maximum zoom is set before the touch matrix is scaled 3x, which starts the view at
        // three times the full-range zoom.
        viewPortHandlerBar.setMaximumScaleX(culcMaxscale((float) (xVals.size())));
        Matrix matrixBar = viewPortHandlerBar.getMatrixTouch();
        matrixBar.postScale(3f, 1f);


        CandleDataSet setComp1 = new MyCandleDataSet(candleEntries, "KLine");
        setComp1.setDrawHorizontalHighlightIndicator(true);
        setComp1.setHighlightEnabled(true);
        setComp1.setHighLightColor(color);
        setComp1.setValueTextSize(9f);
        setComp1.setDrawValues(false);
        setComp1.setDecreasingColor(Utils.getColor(getActivity(), R.color.text_color_10c970));
        setComp1.setIncreasingColor(Utils.getColor(getActivity(), R.color.text_color_f55151));
        setComp1.setNeutralColor(Utils.getColor(getActivity(), R.color.text_color_10c970));
        setComp1.setColors(barColors);
        setComp1.setDecreasingPaintStyle(Paint.Style.FILL);
        setComp1.setIncreasingPaintStyle(Paint.Style.FILL);
        setComp1.setShadowWidth(1f);
        setComp1.setBarSpace(0.2f);
        // Candles use the left axis. Its labels are hidden, but it has the same formatter as the
        // right axis.
        setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);

        CandleData candleData = new CandleData(xVals, setComp1);
        CombinedData combinedData=new CombinedData(xVals);
        combinedData.setData(candleData);
        combinedchart.setData(combinedData);
        // moveViewToX is called again after scaling. At the new 3x scale, that brings the last
        // point into view on both charts.
        combinedchart.moveViewToX(list.size() - 1);
        ViewPortHandler viewPortHandlerCombin = combinedchart.getViewPortHandler();
        viewPortHandlerCombin.setMaximumScaleX(culcMaxscale((float) (xVals.size())));
        Matrix matrixCombin = viewPortHandlerCombin.getMatrixTouch();
        matrixCombin.postScale(3f, 1f);
        combinedchart.moveViewToX(list.size() - 1);
        barChart.moveViewToX(list.size() - 1);
        // The first load matches the offsets between the charts. Later loads only re-run align.
        if(!isInit){
            setOffset();
            isInit=true;
        }
       align();


    }


    ArrayList<CandleEntry> candleEntries;

    /**
     * Candle set whose colour depends on the candle's direction, read from the candleEntries field
     * rather than from the set's own entries.
     */
    class MyCandleDataSet extends CandleDataSet {

        public MyCandleDataSet(List<CandleEntry> yVals, String label) {
            super(yVals, label);
        }

        @Override
        public int getColor(int index) {
            int color = 0;
            // An index past candleEntries returns 0. An open below the close uses colour 0; an
            // equal or lower close uses colour 1.
            if(index < candleEntries.size()){
                CandleEntry entry = candleEntries.get(index);
                if(entry.getOpen() < entry.getClose()){
                    color = mColors.get(0);
                }else{
                    color = mColors.get(1);
                }
            }
            return color;
        }
    }

    /**
     * Bar set that colours each volume bar by comparing it with the bar before it.
     */
    class CustomBarDataSet extends BarDataSet{

        public CustomBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
        }

        @Override
        public int getColor(int index) {
            int color = Utils.getColor(getActivity(),R.color.text_color_f55151);
            // The first bar is always f55151. Any later bar is 10c970 when its volume is lower
            // than the previous bar's, and f55151 otherwise.
            if(index > 0){
                BarEntry bar = getEntryForIndex(index);
                BarEntry fronBar =getEntryForIndex(index-1);
                if(bar.getVal() < fronBar.getVal()){
                    color = Utils.getColor(getActivity(),R.color.text_color_10c970);
                }
            }
            return color;
        }
    }




    /**
     * Runs 300 ms later on the handler. It turns on y autoscaling for the visible range and
     * redraws both charts with their current data and sizes.
     */
    private void align() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                barChart.setAutoScaleMinMaxEnabled(true);
                combinedchart.setAutoScaleMinMaxEnabled(true);
                combinedchart.notifyDataSetChanged();
                barChart.notifyDataSetChanged();
                combinedchart.invalidate();
                barChart.invalidate();
            }
        },300);
    }

    private void setOffset() {
     // Reads the current pixel offsets of both charts. The charts must already be laid out for
     // these values to mean anything.
     float lineLeft = combinedchart.getViewPortHandler().offsetLeft();
     float barLeft = barChart.getViewPortHandler().offsetLeft();
     float lineRight = combinedchart.getViewPortHandler().offsetRight();
     float barRight = barChart.getViewPortHandler().offsetRight();
     float barBottom = barChart.getViewPortHandler().offsetBottom();
     float minOffset = 15f;
     // The left edges are matched on the wider side. For example, with lineLeft 40 px and barLeft
     // 60 px, the candle chart gets 20 px more room, converted to dp; with barLeft 30 px, the bar
     // chart moves to 40 px.
     if (barLeft < lineLeft) {
         barLeft = lineLeft;
     } else {
         float leftDp = com.github.mikephil.charting.utils.Utils.convertPixelsToDp(barLeft - lineLeft);
         combinedchart.setExtraLeftOffset(leftDp);
     }

     if (barRight < lineRight) {
         barRight = lineRight;
     } else {
         // As on the left side, the candle chart gets the difference, converted to dp.
         float rightDp = com.github.mikephil.charting.utils.Utils.convertPixelsToDp(barRight - lineRight);
         combinedchart.setExtraRightOffset(rightDp);

     }

     // Fixes the bar chart's offsets to the matched left and right, keeps its bottom, and sets the
     // top to 15.
     barChart.setViewPortOffsets(barLeft,minOffset, barRight, barBottom);

    }




    private void setChartMarkerView(List<SymbolHistoryInfo> list) {
        // An empty or null list sets no markers and leaves the previous ones in place.
        if(list!=null&&list.size()>0){
            MyRightMarkerView yAxis=new MyRightMarkerView (getActivity(), R.layout.forex_mymarkerview);
            MyXAxisMarkerView xAxis=new MyXAxisMarkerView (getActivity(), R.layout.forex_mymarkerview);
            combinedchart.setMarker(null, yAxis, xAxis, list);
            VolumeMarkerView rightAxisBar=new VolumeMarkerView (getActivity(), R.layout.forex_mymarkerview);
            barChart.setMarker(rightAxisBar,list);
            MyRightMarkerView rightAxis=new MyRightMarkerView (getActivity(), R.layout.forex_mymarkerview);
            // A separate right-axis marker is used for the live price line that QuoteRequestEvent
            // draws.
            combinedchart.setPriceMarkerView(rightAxis);
            combinedchart.setDownPriceLineColor(Utils.getColor(getActivity(),R.color.chart_high_light));
        }

    }

    public void onEvent(final QuoteRequestEvent event){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The quote list must be non-null. Each entry is compared with this fragment's
                // symbol after Utils.getSymbol_en maps it.
                List<SymbolQuoteInfo> temparr = event.getSymbolQuoteInfoList();
                int size = temparr.size();
                for (int i = 0; i < size; i++) {
                    SymbolQuoteInfo temp = temparr.get(i);
                    if (temp != null && temp.getSymbol_en().equals(Utils.getSymbol_en(mSymbol_en))) {
                        // isDraw is set in onStart and onResume and cleared in onPause, so live
                        // prices are not drawn while paused.
                        if (isDraw) {
                            // An unchanged mid price returns from the whole runnable, so entries
                            // later in the list are not checked.
                            if (mOldInfo != null && mOldInfo.getMid() == temp.getMid()) {
                                return;
                            }
                            mOldInfo = temp;
                            // Stores the quote before drawing, so the next event with the same mid
                            // is skipped.
                            combinedchart.setPrice(temp.getMid());
                            combinedchart.invalidate();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        isDraw = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isDraw = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        isDraw = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }


    @Override
    public void onClick(View v) {
        // Looks up the clicked button's position and requests that period. The click listener is
        // set only on the buttons in mBtnIds, so each click has a matching entry.
        getSymbolsHistory(TimeUtil.TYPES[mSelectIds.get(v.getId())]);
    }

    /**
     * Handler holding the fragment only through a weak reference. In this class it is used only
     * for post and postDelayed.
     */
    public static class FragmentHandler extends Handler{
        private WeakReference<Fragment> weakReference;
        public FragmentHandler(Fragment baseFragment){
            weakReference=new WeakReference<Fragment>(baseFragment);
        }
    }
}
