/*
 * Displays one instrument's price history either as an intraday minute view, hosted in a child
 * MinChartFragment, or as a k-line view built from two stacked MyCombinedChart instances: candles
 * with MA or BOLL lines above, and MACD or KDJ below. The period index mType drives
 * changeKlineStates, which either shows the child fragment or calls getSymbolsHistory;
 * onHttpSuccess parses the reply into a fresh DataParse, and setDatas draws both charts from it.
 * Quote events arriving over EventBus either rewrite the newest bar or append one, then patch only
 * the tail entries of every chart data set. kLineDatas, mData, selectIndex and the two
 * indicator-type strings are shared by drawing, selection text and live updates. The EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.talrinex.futures.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.CValueConvert;
import com.talrinex.futures.common.Constants;
import com.talrinex.futures.common.KlineUtils;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.MathUtils;
import com.talrinex.futures.common.TimeUtil;
import com.talrinex.futures.common.Utils;
import com.talrinex.futures.event.ConfigurationChangedEvent;
import com.talrinex.futures.event.GetSymbolHistoryEvent;
import com.talrinex.futures.event.HighLightEvent;
import com.talrinex.futures.event.QuoteRequestEvent;
import com.talrinex.futures.event.UpdateMinDataShowEvent;
import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;
import com.talrinex.futures.model.mychartmodel.DataParse;
import com.talrinex.futures.model.mychartmodel.MinutesBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.network.tcp.SymbolDetailsQuoteInfo;
import com.talrinex.futures.view.mychart.CoupleChartGestureListener;
import com.talrinex.futures.view.mychart.MyBottomMarkerView;
import com.talrinex.futures.view.mychart.MyCombinedChart;
import com.talrinex.futures.view.mychart.MyHMarkerView;
import com.talrinex.futures.view.mychart.MyRightMarkerView;
import com.talrinex.futures.view.mychart.MyYAxis;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener for the nine period buttons wired in initMap; the indicator tabs
 * and the cycle button use their own anonymous listeners.
 */
public class CandleStickCharFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreate, so it posts onto that thread's looper; every onEvent handler hands its
     * view work to it through post().
     */
    protected CandleStickCharFragment.FragmentHandler handler;
    /**
     * Upper chart: candles plus either three MA lines or three BOLL lines, all plotted against the
     * right axis.
     */
    public MyCombinedChart mChartKline;
    /**
     * Lower chart: MACD bars with DEA/DIF lines, or KDJ lines over a transparent bar set. Its x
     * positions follow the same bar indices as mChartKline.
     */
    protected MyCombinedChart mChartCharts;
    protected MyYAxis axisRightKline;
    protected MyYAxis axisLeftKline;
    protected MyYAxis axisRightCharts;
    protected MyYAxis axisLeftCharts;
    protected XAxis xAxisKline;
    protected XAxis xAxisCharts;
    private String TAG = CandleStickCharFragment.class.getSimpleName();
    private String mSymbol_en;
    /**
     * Only one of the minute data row, k-line data row and period-tab row is shown at a time,
     * depending on the selection and event state.
     */
    private LinearLayout llMinHour, llKline, llContractChartMinDataShow, llContractChartDataShow, llContractChartSelectTime;
    private TextView tvMinTime, tvMinZdf, tvMinZd, tvMinPrice, tvMinJPrice, tvtvMinPositionNum, tvMinDealNum;
    private TextView tvTime, tvZdf, tvOpen, tvHigh, tvDealNum, tvPositionNum, tvClose, tvtLow;
    /**
     * Index into TimeUtil.TYPES, mBtnIds and mBtnLineIds. 0 selects the minute view, 1 to 8 select
     * k-line periods, and 6 or above switches times to a date-only format.
     */
    private int mType = 0;
    private View mProgressView;
    private ImageView mProgressImgView;
    private AnimationDrawable mAnimationDrawable;
    ArrayList<CandleEntry> candleEntries;
    /**
     * Previous close taken from the history reply. It is the base for the change percentage when
     * the list holds a single bar.
     */
    private float preClosePrice;
    /**
     * Maps each period button's view id to its position in mBtnIds; that position is used directly
     * as mType in onClick.
     */
    private SparseArray<Integer> mSelectIds;
    /**
     * These nine ids are parallel to mBtnLineIds. Position i is the button for mType i and for
     * TimeUtil.TYPES[i].
     */
    private int[] mBtnIds = {R.id.min_h_btn, R.id.one_m_btn, R.id.five_m_btn, R.id.fifteen_m_btn, R.id.half_hour_btn,
            R.id.one_hour_btn, R.id.day_btn, R.id.week_btn, R.id.month_btn};
    /**
     * Underline views for each period button, kept in the same order as mBtnIds so initMap can
     * pair them by index.
     */
    private int[] mBtnLineIds = {R.id.min_h_line, R.id.one_m_btn_line, R.id.five_m_btn_line, R.id.fifteen_m_btn_line,
            R.id.half_hour_btn_line, R.id.one_hour_btn_line, R.id.day_btn_line, R.id.week_btn_line, R.id.month_btn_line};
    private List<TextView> btnList;
    private List<TextView> viewLineList;
    private ImageView ivChangeKline;
    private LinearLayout llChangeKLine, llChartTab, llLeftChartTab;
    private LinearLayout llChartMA, llChartBOLL, llChartMACD, llChartKDJ;
    private TextView tvChartMA, tvChartBOLL, tvChartMACD, tvChartKDJ;
    /**
     * Each colour array has three entries, matched one-to-one with the label array of the same
     * indicator when passed to Legend.setCustom.
     */
    private int[] kLineLabelColors;
    private int[] MACDLabelColors;
    private int[] KDJLabelColors;
    private int[] BOLLLabelColors;
    /**
     * Static legend texts shown until a selection replaces them with value-bearing labels in
     * upDataMA and the other upData methods.
     */
    private String[] labels = new String[]{"MA10", "MA20", "MA30"};
    private String[] MACDLabels = new String[]{"DEA", "DIF", "MACD"};
    private String[] KDJLabels = new String[]{"K", "D", "J"};
    private String[] BollLabels = new String[]{"UP", "MB", "DN"};
    /**
     * Created lazily on the first switch to mType 0, then reused and shown again on later
     * switches.
     */
    private MinChartFragment minChartFragment;
    private HorizontalScrollView scrollView;
    /**
     * Last visibility flag received through HighLightEvent.
     */
    private boolean visible;
    /**
     * Period value sent as the "type" request parameter in the last history request.
     */
    private int timeType;
    /**
     * Both flags are set true by setDatas so that setHandler applies the initial zoom once per
     * chart per data load. Clearing them afterwards keeps indicator tab switches from zooming
     * again.
     */
    boolean isKlineRefresh = true;
    boolean isChartRefresh = true;
    /**
     * x index of the bar last highlighted in either chart.
     */
    private int selectIndex;
    /**
     * True only while the highlighted bar is the newest one. upDataKline then refreshes the data
     * row as live ticks change that bar.
     */
    private boolean isSelectUpdate;
    /**
     * Bar list shared by drawing, selection text and live updates. It is set in setDatas from
     * mData and grown or rewritten by addKlineData and upDataKline.
     */
    private ArrayList<SymbolHistoryInfo> kLineDatas;
    /**
     * Replaced with a new DataParse on every history request, so indicator lists from the previous
     * period are never mixed with the new one.
     */
    private DataParse mData;
    /**
     * Guards setOffset so plot-area alignment between the two charts is computed only once.
     */
    private boolean isInit;
    private View lineView;
    /**
     * Only message 0 is handled. setDatas sends it 300 ms after drawing, and both charts then turn
     * auto min/max scaling on, recompute from their data and redraw.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mChartKline.setAutoScaleMinMaxEnabled(true);
                    mChartCharts.setAutoScaleMinMaxEnabled(true);
                    mChartKline.notifyDataSetChanged();
                    mChartCharts.notifyDataSetChanged();
                    mChartKline.invalidate();
                    mChartCharts.invalidate();
                    break;
            }
        }
    };
    /**
     * Selects between the MA and BOLL overlay on the upper chart; read by every rebuild and
     * live-update path.
     */
    private String klineChartType = Constants.MA;
    /**
     * Selects MACD or KDJ for the lower chart. Any value other than Constants.MACD is treated as
     * KDJ.
     */
    private String lowerChartType = Constants.MACD;
    /**
     * Number of decimals for prices, used by the axis formatters, the marker views and all text
     * formatting; defaults to 0 when absent from the arguments.
     */
    private int digits;
    /**
     * Most recent quote accepted for this symbol.
     */
    private SymbolDetailsQuoteInfo mOldInfo;
    /**
     * Stays false until the first history reply. Every later reply calls fitScreen before
     * redrawing, so the zoom from setHandler starts again from unscaled.
     */
    private boolean isFirst = false;
    private ScrollView mainScrollView;


    /**
     * Packs symbol, initial period index and decimal count into the arguments that onCreate reads
     * back. The type becomes the starting mType.
     */
    public static CandleStickCharFragment newInstance(String symbol, int type, int digits) {
        CandleStickCharFragment fragment = new CandleStickCharFragment();
        Bundle args = new Bundle();
        args.putString(SYMBOL, symbol);
        args.putInt(TYPE, type);
        args.putInt("digits", digits);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Argument keys; SYMBOL is also used for the child MinChartFragment's arguments.
     */
    private static final String SYMBOL = "symbol";
    private static final String TYPE = "type";
    private static final String HIGHT = "hight";
    private static final int LIMIT = 100;

    /**
     * Without arguments, mType stays 0, digits stays 0 and the symbol stays null. The handler must
     * exist before EventBus registration, because every event handler posts through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSymbol_en = getArguments().getString(SYMBOL);
            mType = getArguments().getInt(TYPE);
            digits = getArguments().getInt("digits", 0);
        }
        handler = new CandleStickCharFragment.FragmentHandler(this);
        EventBus.getDefault().register(this);

    }

    /**
     * Layout containing both charts, the data rows, the period tab strip and the indicator tabs.
     */
    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_candle_stick_chart;
    }

    /**
     * Fills the colour arrays from resources. initChartKline and initChartCharts pass these arrays
     * to Legend.setCustom, so they must be filled before the charts are set up.
     */
    @Override
    protected void initUtils() {
        kLineLabelColors = new int[]{parentContext.getResources().getColor(R.color.qh_ma5),
                parentContext.getResources().getColor(R.color.qh_ma10),
                parentContext.getResources().getColor(R.color.qh_ma20),
        };
        MACDLabelColors = new int[]{parentContext.getResources().getColor(R.color.qh_ma5),
                parentContext.getResources().getColor(R.color.qh_ma10),
                parentContext.getResources().getColor(R.color.qh_increasing_color),
        };
        KDJLabelColors = new int[]{parentContext.getResources().getColor(R.color.qh_ma5),
                parentContext.getResources().getColor(R.color.qh_ma10),
                parentContext.getResources().getColor(R.color.qh_ma20),
        };
        BOLLLabelColors = new int[]{parentContext.getResources().getColor(R.color.qh_ma5),
                parentContext.getResources().getColor(R.color.qh_ma10),
                parentContext.getResources().getColor(R.color.qh_ma20),
        };

    }

    /**
     * Views and charts are set up first, then the period buttons; the initial container visibility
     * follows the mType from the arguments.
     */
    @Override
    protected void initView(View view) {
        initChartView(view);
        initGroupView(view);
        if (mType == 0) {
            llMinHour.setVisibility(View.VISIBLE);
            llKline.setVisibility(View.GONE);
        } else {
            llMinHour.setVisibility(View.GONE);
            llKline.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up every view the fragment uses. The progress image's drawable is cast to
     * AnimationDrawable, so the layout must supply an animation-list there.
     */
    private void initChartView(View view) {
        llMinHour = (LinearLayout) view.findViewById(R.id.ll_contract_chart_min_hour);
        llKline = (LinearLayout) view.findViewById(R.id.ll_contract_chart_kline);
        llContractChartMinDataShow = (LinearLayout) view.findViewById(R.id.ll_contact_chart_min_data);
        llContractChartDataShow = (LinearLayout) view.findViewById(R.id.ll_contact_chart_kline_data);
        llContractChartSelectTime = (LinearLayout) view.findViewById(R.id.ll_contract_chart_time);

        tvMinTime = (TextView) view.findViewById(R.id.tv_contract_min_time);
        tvMinZdf = (TextView) view.findViewById(R.id.tv_contract_min_zdf);
        tvMinZd = (TextView) view.findViewById(R.id.tv_contract_min_zd);
        tvMinPrice = (TextView) view.findViewById(R.id.tv_contract_min_price);
        tvMinJPrice = (TextView) view.findViewById(R.id.tv_contract_min_jprice);
        tvtvMinPositionNum = (TextView) view.findViewById(R.id.tv_contract_min_position_num);
        tvMinDealNum = (TextView) view.findViewById(R.id.tv_contract_chart_min_deal_num);

        tvTime = (TextView) view.findViewById(R.id.tv_contract_chart_time);
        tvZdf = (TextView) view.findViewById(R.id.tv_contract_chart_zdf);
        tvOpen = (TextView) view.findViewById(R.id.tv_contract_chart_open);
        tvHigh = (TextView) view.findViewById(R.id.tv_contract_chart_high);
        tvDealNum = (TextView) view.findViewById(R.id.tv_contract_chart_deal_num);
        tvPositionNum = (TextView) view.findViewById(R.id.tv_contract_chart_position_num);
        tvClose = (TextView) view.findViewById(R.id.tv_contract_chart_close);
        tvtLow = (TextView) view.findViewById(R.id.tv_contract_chart_low);

        mProgressView = view.findViewById(R.id.progress_layout);
        mProgressImgView = (ImageView) view.findViewById(R.id.progress_img_view);
        mAnimationDrawable = (AnimationDrawable) mProgressImgView.getDrawable();
        mChartKline = (com.talrinex.futures.view.mychart.MyCombinedChart) view.findViewById(R.id
                .combinedchart);
        mChartCharts = (com.talrinex.futures.view.mychart.MyCombinedChart) view.findViewById(R.id.kline_chart_charts);
        ivChangeKline = (ImageView) view.findViewById(R.id.iv_change_kline);
        lineView = view.findViewById(R.id.line_view);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        llChartTab = (LinearLayout) view.findViewById(R.id.ll_chart_tab);
        llChangeKLine = (LinearLayout) view.findViewById(R.id.ll_change_kline);
        llLeftChartTab = (LinearLayout) view.findViewById(R.id.ll_left_chart_tab);

        llChartMA = (LinearLayout) view.findViewById(R.id.ll_chart_ma);
        llChartBOLL = (LinearLayout) view.findViewById(R.id.ll_chart_boll);
        llChartMACD = (LinearLayout) view.findViewById(R.id.ll_chart_macd);
        llChartKDJ = (LinearLayout) view.findViewById(R.id.ll_chart_kdj);

        tvChartMA = (TextView) view.findViewById(R.id.tv_chart_ma);
        tvChartBOLL = (TextView) view.findViewById(R.id.tv_chart_boll);
        tvChartMACD = (TextView) view.findViewById(R.id.tv_chart_macd);
        tvChartKDJ = (TextView) view.findViewById(R.id.tv_chart_kdj);

        // Both chart setups read parentContext resources and the label/colour arrays, and they
        // also set the axis fields used later by the KDJ and MACD tabs.
        initChartKline();
        initChartCharts();
        // Both orientations currently get the same 5 dp extra bottom offset on the upper chart.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mChartKline.setExtraBottomOffset(5);
        } else {
            mChartKline.setExtraBottomOffset(5);
        }


    }

    public void setIntScrollView(ScrollView view) {
        mainScrollView = view;
    }

    /**
     * Registers chart gesture and selection listeners, the period cycle button, and the four
     * indicator tabs. Each click listener is wrapped by DotOnclickListener.getDotOnclickListener.
     */
    @Override
    protected void initListener() {
        setChartListener();
        // Steps mType forward and wraps it. For example, 5 becomes 6 and scrolls the tab strip
        // right to expose the later tabs; 8 becomes 9, is reset to 0 and scrolls back to the
        // start.
        ivChangeKline.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType++;
                if (mType >= 6) {
                    scrollView.scrollTo(parentContext.getResources().getDisplayMetrics().widthPixels, 0);
                }
                if (mType > 8) {
                    mType = 0;
                    scrollView.scrollTo(0, 0);
                }
                changeKlineStates();
                // Highlights the tab whose TYPES entry equals the current one. The loop indexes
                // btnList and viewLineList by i, so TYPES must not have more entries than the nine
                // buttons.
                for (int i = 0; i < TimeUtil.TYPES.length; i++) {
                    if (TimeUtil.TYPES[mType] == TimeUtil.TYPES[i]) {
                        btnList.get(i).setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_f43635));
                        viewLineList.get(i).setVisibility(View.VISIBLE);
                    } else {
                        btnList.get(i).setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
                        viewLineList.get(i).setVisibility(View.GONE);
                    }
                }
            }
        }));
        // Switching the overlay rebuilds the upper chart from the loaded kLineDatas, so it relies
        // on a completed history load. The lower chart is rebuilt as well, which also moves it to
        // the last bar.
        llChartMA.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                klineChartType = Constants.MA;
                mChartKline.setChartType(klineChartType);
                changeTextColor(klineChartType);
                mChartKline.getLegend().setCustom(kLineLabelColors, labels);
                mChartKline.setDescription("MA(10,20,30)");
                setKLineByChart(mChartKline);
                mChartKline.invalidate();
                setMACDOrKDJChart(lowerChartType);
            }
        }));
        // Same flow as the MA tab, but with Bollinger lines and their label set.
        llChartBOLL.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                klineChartType = Constants.BOLL;
                mChartKline.setChartType(klineChartType);
                changeTextColor(klineChartType);
                mChartKline.getLegend().setCustom(BOLLLabelColors, BollLabels);
                mChartKline.setDescription("BOLL(20,2)");
                setKLineByChart(mChartKline);
                mChartKline.invalidate();
                setMACDOrKDJChart(lowerChartType);
            }
        }));
        // KDJ pins the right axis to fixed limits in setKDJByChart. Those limits are reset here so
        // MACD values, which can be negative and small, get automatic scaling again.
        llChartMACD.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowerChartType = Constants.MACD;
                mChartCharts.setChartType(lowerChartType);
                changeTextColor(lowerChartType);
                mChartCharts.getLegend().setCustom(MACDLabelColors, MACDLabels);
                mChartCharts.setDescription("MACD(12,26,9)");
                axisRightCharts.resetAxisMaxValue();
                axisRightCharts.resetAxisMinValue();
                setMACDByChart(mChartCharts);
                mChartCharts.invalidate();
            }
        }));
        // setKDJByChart sets its own right-axis limits from the computed line range, so no reset
        // is needed here.
        llChartKDJ.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowerChartType = Constants.KDJ;
                mChartCharts.setChartType(lowerChartType);
                changeTextColor(lowerChartType);
                mChartCharts.getLegend().setCustom(KDJLabelColors, KDJLabels);
                mChartCharts.setDescription("KDJ(9,3,3)");
                setKDJByChart(mChartCharts);
                mChartCharts.invalidate();
            }
        }));
    }

    /**
     * The MA/BOLL pair and the MACD/KDJ pair are updated independently. The active tab is made
     * non-clickable so tapping it again does not rebuild the chart, and a string matching none of
     * the four changes nothing.
     */
    private void changeTextColor(String str) {
        if (str.equals(Constants.MA)) {
            tvChartMA.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_f43635));
            tvChartBOLL.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
            llChartMA.setClickable(false);
            llChartBOLL.setClickable(true);
        } else if (str.equals(Constants.BOLL)) {
            tvChartMA.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
            tvChartBOLL.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_f43635));
            llChartMA.setClickable(true);
            llChartBOLL.setClickable(false);
        }
        if (str.equals(Constants.MACD)) {
            tvChartMACD.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_f43635));
            tvChartKDJ.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
            llChartMACD.setClickable(false);
            llChartKDJ.setClickable(true);
        } else if (str.equals(Constants.KDJ)) {
            tvChartMACD.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
            tvChartKDJ.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_f43635));
            llChartMACD.setClickable(true);
            llChartKDJ.setClickable(false);
        }
    }

    /**
     * The upper chart scales horizontally only (Y scaling off). Its prices sit on the right axis,
     * where every data set is bound, and the left axis is kept without labels or lines.
     */
    private void initChartKline() {
        mChartKline.setChartType(klineChartType);
        mChartKline.setScaleEnabled(true);
        mChartKline.setDrawBorders(true);
        mChartKline.setBorderWidth(0.5f);
        mChartKline.setNoDataText("");

        mChartKline.setDragEnabled(true);
        mChartKline.setScaleYEnabled(false);
        mChartKline.setBorderColor(parentContext.getResources().getColor(R.color.qh_color_dddddd));
        mChartKline.setMinOffset(0);
        mChartKline.setExtraOffsets(5f, 0f, 5f, 0f);
        mChartKline.setDescription("MA(10,20,30)");
        mChartKline.setDescriptionColor(parentContext.getResources().getColor(R.color.qh_text_color_999999));
        mChartKline.setDescriptionTextSize(8f);
        // The description's x position is derived from the display height in pixels minus 110 dp,
        // and its y position is 11 dp.
        mChartKline.setDescriptionPosition(Utils.getHeightPixels(parentContext) - Utils.dip2px(parentContext, 110), Utils.dip2px(parentContext, 11));
        mChartKline.setHardwareAccelerationEnabled(true);
        mChartKline.setAutoScaleMinMaxEnabled(true);
        mChartKline.setDoubleTapToZoomEnabled(false);
        mChartKline.setLogEnabled(false);

        Legend l = mChartKline.getLegend();
        l.setEnabled(true);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(5f);
        l.setTextSize(8f);
        l.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_999999));
        l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        // The static three-colour legend is replaced by computed labels once a bar is selected,
        // and restored by a HighLightEvent with visibility off.
        l.setCustom(kLineLabelColors, labels);
        xAxisKline = mChartKline.getXAxis();
        xAxisKline.setDrawLabels(true);
        xAxisKline.setDrawGridLines(true);
        xAxisKline.setDrawAxisLine(false);
        xAxisKline.setAxisLineWidth(10f);
        xAxisKline.setGridColor(parentContext.getResources().getColor(R.color.qh_color_dddddd));
        xAxisKline.enableGridDashedLine(10f, 10f, 0f);
        xAxisKline.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
        xAxisKline.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisKline.setAvoidFirstLastClipping(true);

        // Both charts give each axis a 38 minimum width, which keeps their plot areas close in
        // horizontal offset; setOffset then makes the edges match exactly.
        axisLeftKline = mChartKline.getAxisLeft();
        axisLeftKline.setDrawGridLines(false);
        axisLeftKline.setDrawAxisLine(false);
        axisLeftKline.setDrawZeroLine(false);
        axisLeftKline.setDrawLabels(false);
        axisLeftKline.enableGridDashedLine(10f, 10f, 0f);
        axisLeftKline.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
        axisLeftKline.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftKline.setLabelCount(4, false);
        axisLeftKline.setSpaceTop(15f);
        axisLeftKline.setTextSize(8f);
        axisLeftKline.setMinWidth(38f);

        axisRightKline = mChartKline.getAxisRight();
        axisRightKline.setDrawLabels(true);
        axisRightKline.setDrawGridLines(true);
        axisRightKline.setMinWidth(38f);
        axisRightKline.setDrawAxisLine(false);
        axisRightKline.setLabelCount(4, false);
        axisRightKline.enableGridDashedLine(10f, 10f, 0f);
        axisRightKline.setGridColor(parentContext.getResources().getColor(R.color.qh_color_dddddd));
        axisRightKline.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
        axisRightKline.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRightKline.setTextSize(8f);
        axisRightKline.setSpaceTop(15f);
        // Formats right-axis price labels to the instrument's decimal count, for example 3 digits
        // shows 1234.500.
        YAxisValueFormatter customerFormatter = new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return KlineUtils.getFormatterFloat(value, digits);
            }

        };
        mChartKline.getAxisRight().setValueFormatter(customerFormatter);
        mChartKline.setDragDecelerationEnabled(true);
        mChartKline.setDragDecelerationFrictionCoef(0.8f);
        // Animates both axes over 2000 ms when the chart first shows data.
        mChartKline.animateXY(2000, 2000);
    }

    /**
     * Mirrors initChartKline for the lower chart, except that x labels are hidden because the
     * upper chart shows the times, and each axis shows 2 labels with 25% space on top.
     */
    private void initChartCharts() {
        // Hands the decimal count to the chart itself, which the upper chart does not receive this
        // way.
        mChartCharts.setDigits(digits);
        mChartCharts.setChartType(lowerChartType);
        mChartCharts.setScaleEnabled(true);
        mChartCharts.setDrawBorders(true);
        mChartCharts.setBorderWidth(0.5f);
        mChartCharts.setDragEnabled(true);
        mChartCharts.setScaleYEnabled(false);
        mChartCharts.setBorderColor(parentContext.getResources().getColor(R.color.qh_color_dddddd));
        mChartCharts.setDescription("MACD(12,26,9)");
        mChartCharts.setDescriptionTextSize(8f);
        mChartCharts.setDescriptionColor(parentContext.getResources().getColor(R.color.qh_text_color_999999));
        mChartCharts.setDescriptionPosition(Utils.getHeightPixels(parentContext) - Utils.dip2px(parentContext, 110), Utils.dip2px(parentContext, 16));
        mChartCharts.setHardwareAccelerationEnabled(true);
        mChartCharts.setMinOffset(0);
        mChartCharts.setExtraOffsets(5f, 0f, 5f, 0f);
        mChartCharts.setAutoScaleMinMaxEnabled(true);
        mChartCharts.setDoubleTapToZoomEnabled(false);
        mChartCharts.setLogEnabled(false);
        mChartCharts.setNoDataText("");

        Legend l = mChartCharts.getLegend();
        l.setEnabled(true);
        l.setFormSize(5f);
        l.setTextSize(8f);
        l.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_999999));
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setCustom(MACDLabelColors, MACDLabels);
        // Moves the legend 6 units down inside the lower chart, unlike the upper chart's legend.
        l.setYOffset(6);
        xAxisCharts = mChartCharts.getXAxis();

        xAxisCharts.setEnabled(true);
        xAxisCharts.setDrawLabels(false);
        xAxisCharts.setDrawGridLines(true);
        xAxisCharts.setDrawAxisLine(false);
        xAxisCharts.setAxisLineWidth(10f);
        xAxisCharts.setGridColor(parentContext.getResources().getColor(R.color.qh_color_dddddd));
        xAxisCharts.enableGridDashedLine(10f, 10f, 0f);
        xAxisCharts.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);

        axisLeftCharts = mChartCharts.getAxisLeft();
        axisLeftCharts.setDrawGridLines(false);
        axisLeftCharts.setDrawAxisLine(false);
        axisLeftCharts.setDrawZeroLine(false);
        axisLeftCharts.setDrawLabels(false);
        axisLeftCharts.setSpaceTop(25f);
        axisLeftCharts.enableGridDashedLine(10f, 10f, 0f);
        axisLeftCharts.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
        axisLeftCharts.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeftCharts.setLabelCount(2, false);
        axisLeftCharts.setTextSize(8f);
        axisLeftCharts.setMinWidth(38f);

        axisRightCharts = mChartCharts.getAxisRight();
        axisRightCharts.setDrawGridLines(true);
        axisRightCharts.setDrawAxisLine(false);
        axisRightCharts.setDrawLabels(true);
        axisRightCharts.enableGridDashedLine(10f, 10f, 0f);
        axisRightCharts.setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
        axisRightCharts.setGridColor(parentContext.getResources().getColor(R.color.qh_color_dddddd));
        axisRightCharts.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRightCharts.setLabelCount(2, false);
        axisRightCharts.setSpaceTop(25f);
        axisRightCharts.setTextSize(8f);
        axisRightCharts.setMinWidth(38f);
        // Same price formatter as the upper chart, so MACD values use the instrument's decimals.
        YAxisValueFormatter customerFormatter = new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return KlineUtils.getFormatterFloat(value, digits);
            }

        };
        mChartCharts.getAxisRight().setValueFormatter(customerFormatter);
        mChartCharts.setDragDecelerationEnabled(true);
        mChartCharts.setDragDecelerationFrictionCoef(0.8f);
        mChartCharts.animateXY(2000, 2000);
    }

    /**
     * 滑动监听
     */
    private void setChartListener() {
        // Each chart gets a CoupleChartGestureListener built with itself as the source and the
        // other chart as the only partner.
        mChartKline.setOnChartGestureListener(new CoupleChartGestureListener(mChartKline,
                new Chart[]{mChartCharts}));
        mChartCharts.setOnChartGestureListener(new CoupleChartGestureListener(mChartCharts,
                new Chart[]{mChartKline}));
        // Mirrors a selection in the upper chart onto the lower chart at the same x index. The
        // touch y is shifted down by the upper chart's height into the lower chart's coordinates;
        // for example, touchY 120 on a 400 px chart gives -280.
        mChartKline.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Highlight h1 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(),
                        h.getDataSetIndex());

                float contentBottom = h.getTouchY() - (mChartKline.getHeight());
                Highlight highlight = mChartCharts.getHighlightByTouchPoint(h.getXIndex(),
                        contentBottom);
                h1.setTouchY(contentBottom);
                // When the lower chart has no highlight at that point, the mirrored highlight's y
                // value falls back to 0.
                if (highlight == null) {
                    h1.setTouchYValue(0);
                } else {
                    h1.setTouchYValue(highlight.getTouchYValue());
                }
                mChartCharts.highlightValues(new Highlight[]{h1});
                // Selection text is only updated when bars are loaded. isSelectUpdate turns on
                // only for the newest bar: with 300 bars, xIndex 299 sets it and xIndex 298 clears
                // it.
                if (kLineDatas != null && kLineDatas.size() > 0) {
                    selectIndex = e.getXIndex();
                    if (e.getXIndex() == kLineDatas.size() - 1) {
                        isSelectUpdate = true;
                    } else {
                        //点击到不是最后一个数据
                        isSelectUpdate = false;
                    }
                    updateText(e.getXIndex());
                }
            }

            // Clears the partner chart's highlight and swaps the data row back for the period
            // tabs.
            @Override
            public void onNothingSelected() {
                mChartCharts.highlightValue(null);
                isSelectUpdate = false;
                llContractChartDataShow.setVisibility(View.GONE);
                llContractChartSelectTime.setVisibility(View.VISIBLE);
            }
        });
        // Same mirroring in the opposite direction: the lower chart's touch y is shifted up by
        // adding the upper chart's height.
        mChartCharts.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                Highlight h1 = new Highlight(h.getXIndex(), h.getValue(), h.getDataIndex(),
                        h.getDataSetIndex());
                float contentBottom = h.getTouchY() + (mChartKline.getHeight());
                Highlight highlight = mChartKline.getHighlightByTouchPoint(h.getXIndex(),
                        contentBottom);
                h1.setTouchY(contentBottom);
                if (highlight == null) {
                    h1.setTouchYValue(0);
                } else {
                    h1.setTouchYValue(highlight.getTouchYValue());
                }
                mChartKline.highlightValues(new Highlight[]{h1});
                if (kLineDatas != null && kLineDatas.size() > 0) {
                    selectIndex = e.getXIndex();
                    if (e.getXIndex() == kLineDatas.size() - 1) {
                        isSelectUpdate = true;
                    } else {
                        //点击到不是最后一个数据
                        isSelectUpdate = false;
                    }
                    updateText(e.getXIndex());
                }

            }

            @Override
            public void onNothingSelected() {
                mChartKline.highlightValue(null);
                isSelectUpdate = false;
                llContractChartDataShow.setVisibility(View.GONE);
                llContractChartSelectTime.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 选中文本改变
     */
    private void updateText(int xIndex) {
        if (xIndex >= 0 && xIndex < kLineDatas.size()) {
            llContractChartDataShow.setVisibility(View.VISIBLE);
            llContractChartSelectTime.setVisibility(View.GONE);
            SymbolHistoryInfo data = kLineDatas.get(xIndex);
            // Periods 6 and above show only the date; shorter periods show month, day, hour and
            // minute.
            if (mType >= 6) {
                tvTime.setText(TimeUtil.stringToDate(data.getTime(), "yyyy-MM-dd"));
            } else {
                tvTime.setText(TimeUtil.stringToDate(data.getTime(), "MM-dd HH:mm"));
            }
            tvZdf.setText(data.getZdf());
            tvOpen.setText(KlineUtils.getFormatterFloat(data.getOpen_price(), digits));
            tvHigh.setText(KlineUtils.getFormatterFloat(data.getHigh(), digits));
            tvDealNum.setText(String.valueOf(data.getVol()));
            tvPositionNum.setText(data.getPosition());
            tvClose.setText(KlineUtils.getFormatterFloat(data.getClose(), digits));
            tvtLow.setText(KlineUtils.getFormatterFloat(data.getLow(), digits));
            // The change-percentage text colour is chosen by GalveTecTools from the zdf string
            // itself.
            tvZdf.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(data.getZdf())));
        }
        // The upper legend follows the active overlay and the lower legend follows the active
        // oscillator. notifyDataSetChanged lets each chart pick up the new legend labels.
        if (klineChartType.equals(Constants.MA)) {
            upDataMA(xIndex);
        } else {
            upDataBOLL(xIndex);
        }
        mChartKline.notifyDataSetChanged();
        if (lowerChartType.equals(Constants.MACD)) {
            upDataMACD(xIndex);
        } else {
            upDataKDJ(xIndex);
        }
        mChartCharts.notifyDataSetChanged();
    }

    /**
     * Builds one label per MA line that has a point at index. A line without one is skipped, so
     * the legend can show fewer than three entries; setComputedLabels replaces the static custom
     * labels.
     */
    private void upDataMA(int index) {
        // 更新左上角label的值
        ArrayList<String> formatData = new ArrayList<>();
        if (mData.getMa10DataL() != null && mData.getMa10DataL().size() > 0 && index >= 0 && index < mData.getMa10DataL().size())
            formatData.add("MA10 " + KlineUtils.getFormatterFloat(mData.getMa10DataL().get(index).getVal(), digits));
        if (mData.getMa20DataL() != null && mData.getMa20DataL().size() > 0 && index >= 0 && index < mData.getMa20DataL().size())
            formatData.add("MA20 " + KlineUtils.getFormatterFloat(mData.getMa20DataL().get(index).getVal(), digits));
        if (mData.getMa30DataL() != null && mData.getMa30DataL().size() > 0 && index >= 0 && index < mData.getMa30DataL().size())
            formatData.add("MA30 " + KlineUtils.getFormatterFloat(mData.getMa30DataL().get(index).getVal(), digits));
        mChartKline.getLegend().setComputedLabels(formatData);
    }

    /**
     * Same pattern as upDataMA for the UP, MB and DN Bollinger lists.
     */
    private void upDataBOLL(int index) {
        // 更新左上角label的值
        ArrayList<String> formatData = new ArrayList<>();
        if (mData.getBollDataUP() != null && mData.getBollDataUP().size() > 0 && index >= 0 && index < mData.getBollDataUP().size())
            formatData.add("UP " + KlineUtils.getFormatterFloat(mData.getBollDataUP().get(index).getVal(), digits));
        if (mData.getBollDataMB() != null && mData.getBollDataMB().size() > 0 && index >= 0 && index < mData.getBollDataMB().size())
            formatData.add("MB " + KlineUtils.getFormatterFloat(mData.getBollDataMB().get(index).getVal(), digits));
        if (mData.getBollDataDN() != null && mData.getBollDataDN().size() > 0 && index >= 0 && index < mData.getBollDataDN().size())
            formatData.add("DN " + KlineUtils.getFormatterFloat(mData.getBollDataDN().get(index).getVal(), digits));
        mChartKline.getLegend().setComputedLabels(formatData);
    }

    /**
     * KDJ values are formatted with getDecimalFormatVol, not with the price decimals used by the
     * other legends.
     */
    private void upDataKDJ(int index) {
        ArrayList<String> formatData = new ArrayList<>();
        if (mData.getkData() != null && mData.getkData().size() > 0 && index >= 0 && index < mData.getkData().size())
            formatData.add("K " + KlineUtils.getDecimalFormatVol(mData.getkData().get(index).getVal()));
        if (mData.getdData() != null && mData.getdData().size() > 0 && index >= 0 && index < mData.getdData().size())
            formatData.add("D " + KlineUtils.getDecimalFormatVol(mData.getdData().get(index).getVal()));
        if (mData.getjData() != null && mData.getjData().size() > 0 && index >= 0 && index < mData.getjData().size())
            formatData.add("J " + KlineUtils.getDecimalFormatVol(mData.getjData().get(index).getVal()));
        mChartCharts.getLegend().setComputedLabels(formatData);
    }

    /**
     * The first two legend colours are fixed for DEA and DIF. The third depends on the sign of the
     * MACD value at index: 0.2 gets the increasing colour, -0.3 the decreasing colour.
     */
    private void upDataMACD(int index) {
        ArrayList<String> formatData = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(parentContext.getResources().getColor(R.color.qh_ma5));
        colors.add(parentContext.getResources().getColor(R.color.qh_ma10));
        if (mData.getDeaData() != null && mData.getDeaData().size() > 0 && index >= 0 && index < mData.getDeaData().size())
            formatData.add("DEA " + KlineUtils.getFormatterFloat(mData.getDeaData().get(index).getVal(), digits));
        if (mData.getDifData() != null && mData.getDifData().size() > 0 && index >= 0 && index < mData.getDifData().size())
            formatData.add("DIF " + KlineUtils.getFormatterFloat(mData.getDifData().get(index).getVal(), digits));
        if (mData.getMacdData() != null && mData.getMacdData().size() > 0) {
            if (index >= 0 && index < mData.getMacdData().size())
                formatData.add("MACD " + KlineUtils.getFormatterFloat(mData.getMacdData().get(index).getVal(), digits));
            if (mData.getMacdData().get(index).getVal() >= 0) {
                colors.add(parentContext.getResources().getColor(R.color.qh_increasing_color));
            } else {
                colors.add(parentContext.getResources().getColor(R.color.qh_decreasing_color));
            }
        }

        mChartCharts.getLegend().setComputedLabels(formatData);
        mChartCharts.getLegend().setComputedColors(colors);
    }

    private void initGroupView(View view) {
        initMap(view);
    }

    /**
     * Runs once per view creation. Each button id is mapped to its position, and the button and
     * its underline are appended at that same position in btnList and viewLineList, so mBtnLineIds
     * must be as long as mBtnIds.
     */
    private void initMap(View view) {
        int index = 0;
        int size = mBtnIds.length;
        mSelectIds = new SparseArray<>();
        btnList = new ArrayList<TextView>();
        viewLineList = new ArrayList<TextView>();
        // The increment i = ++index advances index; the loop stops when index reaches size, so it
        // covers positions 0 to 8.
        for (int i = 0; index < size; i = ++index) {
            mSelectIds.put(mBtnIds[index], index);
            TextView btn = (TextView) view.findViewById(mBtnIds[index]);
            TextView btn_line = (TextView) view.findViewById(mBtnLineIds[index]);
            btnList.add(btn);
            viewLineList.add(btn_line);
            // Every period button routes to this fragment's onClick, which reads the position back
            // through mSelectIds.
            btn.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
    }


    /**
     * 获取分时数据
     *
     * @param event
     */
    public void onEvent(final UpdateMinDataShowEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (event.getType() == 0) {
                    llContractChartMinDataShow.setVisibility(View.VISIBLE);
                    llContractChartDataShow.setVisibility(View.GONE);
                    llContractChartSelectTime.setVisibility(View.GONE);
                    MinutesBean minutesBean = event.getMinutesBean();
                    tvMinTime.setText(TimeUtil.stringToDate(minutesBean.getTime(), "MM-dd HH:mm"));
                    tvMinZdf.setText(minutesBean.getZdf());
                    tvMinZd.setText(minutesBean.getZd());
                    tvMinPrice.setText(KlineUtils.getFormatterFloat(minutesBean.getPrice(), digits));
                    tvMinJPrice.setText(KlineUtils.getFormatterFloat(minutesBean.getAvgPrice(), digits));
                    tvtvMinPositionNum.setText(minutesBean.position);
                    tvMinDealNum.setText(String.valueOf(minutesBean.vol));
                } else {
                    llContractChartMinDataShow.setVisibility(View.GONE);
                    llContractChartDataShow.setVisibility(View.GONE);
                    llContractChartSelectTime.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Only a visible flag of false has an effect: both highlights are cleared, the data row is
     * hidden, and both legends go back to their static labels for the current indicators. A flag
     * of true is merely stored.
     */
    public void onEvent(final HighLightEvent Event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                visible = Event.isVisible();
                if (!visible) {
                    isSelectUpdate = false;
                    mChartKline.highlightValue(null);
                    mChartCharts.highlightValue(null);
                    llContractChartDataShow.setVisibility(View.GONE);
                    llContractChartSelectTime.setVisibility(View.VISIBLE);
                    if (klineChartType.equals(Constants.MA)) {
                        mChartKline.getLegend().setCustom(kLineLabelColors, labels);
                    } else {
                        mChartKline.getLegend().setCustom(BOLLLabelColors, BollLabels);
                    }
                    if (lowerChartType.equals(Constants.MACD)) {
                        mChartCharts.getLegend().setCustom(MACDLabelColors, MACDLabels);
                    } else {
                        mChartCharts.getLegend().setCustom(KDJLabelColors, KDJLabels);
                    }
                    mChartKline.notifyDataSetChanged();
                    mChartCharts.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 配置改变
     *
     * @param Event .
     */
    public void onEvent(final ConfigurationChangedEvent Event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Event.getStatus() == 8) {
                    llLeftChartTab.setVisibility(View.GONE);
                    llChangeKLine.setVisibility(View.VISIBLE);
                    mChartKline.setExtraBottomOffset(5);
                    scrollView.setFillViewport(false);
                    if (mType >= 6) {
                        scrollView.scrollTo(parentContext.getResources().getDisplayMetrics().widthPixels, 0);
                    }
                } else {
                    scrollView.setFillViewport(true);
                    llChangeKLine.setVisibility(View.GONE);
                    if (mType == 0) {
                        llLeftChartTab.setVisibility(View.GONE);
                    } else {
                        llLeftChartTab.setVisibility(View.VISIBLE);
                        mChartKline.setExtraBottomOffset(5);
                        if (!isInit) {
                            setOffset();
                            isInit = true;
                        }
                    }
                }
                // For the k-line types, both charts scroll to the newest bar once kLineDatas has
                // been loaded.
                if (mType != 0 && kLineDatas != null) {
                    mChartKline.moveViewToX(kLineDatas.size() - 1);
                    mChartCharts.moveViewToX(kLineDatas.size() - 1);
                    mChartKline.invalidate();
                    mChartCharts.invalidate();
                }

            }
        });
    }


    /**
     * Only stops the loading animation; the charts keep whatever they last showed.
     */
    @Override
    protected void onHttpFailure(int id) {
        super.onHttpFailure(id);
        if (null != mAnimationDrawable) {
            if (mAnimationDrawable.isRunning()) {
                mAnimationDrawable.stop();
            }
        }
    }

    /**
     * Only replies with id 3017, the id getSymbolsHistory posts with, are handled. The loading
     * animation is stopped and the progress view hidden before parsing.
     */
    @Override
    protected void onHttpSuccess(int id, String jsonStr) {
        super.onHttpSuccess(id, jsonStr);
        if (id == 3017) {
            if (null != mAnimationDrawable) {
                if (mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.stop();
                }
            }
            // Before every reply except the first, both charts are reset to unscaled. setHandler
            // then applies its 4x zoom to a fresh matrix instead of multiplying the previous zoom.
            if (isFirst) {
                mChartKline.fitScreen();
                mChartCharts.fitScreen();
            }
            isFirst = true;
            mProgressView.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                // The whole history reply is parsed with Gson into GetSymbolHistoryEvent. With
                // status 0 but no data, nothing is drawn and the charts keep their previous
                // contents.
                GetSymbolHistoryEvent Event = gson.fromJson(jsonStr, GetSymbolHistoryEvent.class);
                // A null reply or a non-zero status clears both charts instead of drawing them.
                if (Event != null && Event.status == 0) {
                    preClosePrice = Event.preClosePrice;
                    if (Event.getData() != null) {
                        // parseKLine must run before setDatas, because setDatas takes kLineDatas
                        // and every indicator list from mData.
                        mData.parseKLine(Event);
                        setDatas();
                    }
                } else {
                    mChartKline.setNoDataText("");
                    mChartKline.clear();

                    mChartCharts.setNoDataText("");
                    mChartCharts.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mChartKline.setNoDataText("");
                mChartKline.clear();

                mChartCharts.setNoDataText("");
                mChartCharts.clear();
            }
        }
    }

    /**
     * 获取历史趋势
     *
     * @param timetype
     */
    private void getSymbolsHistory(int timetype) {
        mData = new DataParse();
        timeType = timetype;
        mProgressView.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
        postRequest(3017, ApiUrl.REAL_URL + "hq/kLine",
                new Param("limit", "300"),
                new Param("instrument_id", mSymbol_en), new Param("type", timeType + ""));
    }

    /**
     * 设置图表
     */
    private void setDatas() {
        isKlineRefresh = true;
        isChartRefresh = true;
        kLineDatas = mData.getKLineDatas();
        setKLineByChart(mChartKline);
        setMACDOrKDJChart(lowerChartType);
        setMarkerViewBottom(mData, mChartKline);
        setMarkerView(mData, mChartCharts);
        setMarkerViewPrice(mChartKline);
        myHandler.sendEmptyMessageDelayed(0, 300);
    }

    /**
     * Any string other than Constants.MACD builds the KDJ chart.
     */
    private void setMACDOrKDJChart(String str) {
        if (str.equals(Constants.MACD)) {
            setMACDByChart(mChartCharts);
        } else {
            setKDJByChart(mChartCharts);
        }
    }

    /**
     * Attaches a MyRightMarkerView using the price decimals as the upper chart's price marker, and
     * sets the colour given to setDownPriceLineColor.
     */
    private void setMarkerViewPrice(MyCombinedChart mChart) {
        MyRightMarkerView mpmv = new MyRightMarkerView(parentContext, R.layout.qh_kline_mymarkerview, digits);
        mChart.setPriceMarkerView(mpmv);
        mChart.setDownPriceLineColor(parentContext.getResources().getColor(R.color.qh_marker_bg));
    }

    /**
     * 设置bottom
     */
    private void setMarkerViewBottom(DataParse datas, MyCombinedChart mChart) {
        MyRightMarkerView mpmv = new MyRightMarkerView(parentContext, R.layout.qh_kline_mymarkerview, digits);
        MyHMarkerView hmpmv = new MyHMarkerView(parentContext, R.layout.qh_mymarkerview_line);
        MyBottomMarkerView bmpmv = new MyBottomMarkerView(parentContext, R.layout.qh_mybottommarkerview);
        mChart.setMarker(mpmv, bmpmv, hmpmv, datas);
    }

    /**
     * 设置bottom
     */
    private void setMarkerView(DataParse datas, MyCombinedChart mChart) {
        MyRightMarkerView mpmv = new MyRightMarkerView(parentContext, R.layout.qh_kline_mymarkerview, digits);
        MyHMarkerView hmpmv = new MyHMarkerView(parentContext, R.layout.qh_mymarkerview_line);
        mChart.setMarker(mpmv, hmpmv, datas);
    }

    /**
     * initLineDatas rebuilds the candle entries and x labels from kLineDatas before the candle set
     * is created. setBOLLOrMALine then combines them with the overlay lines and installs the data;
     * the one-time offset and per-load zoom follow.
     */
    private void setKLineByChart(MyCombinedChart mChart) {
        mData.initLineDatas(kLineDatas);
        CandleDataSet set1 = new CandleDataSet(mData.getCandleEntries(), "K线图");
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(parentContext.getResources().getColor(R.color.qh_marker_bg));
        // Sets the gap left between neighbouring candles to 0.15.
        set1.setBarSpace(0.15f);
        // Bound to the right axis, whose formatter shows prices with the instrument's decimals.
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setShadowWidth(0.4f);
        set1.setValueTextSize(8f);
        set1.setDecreasingColor(parentContext.getResources().getColor(R.color.qh_decreasing_color));
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(parentContext.getResources().getColor(R.color.qh_increasing_color));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
        set1.setShadowColorSameAsCandle(true);
        set1.setHighlightLineWidth(1f);
        set1.setDrawValues(true);
        set1.setValueTextColor(parentContext.getResources().getColor(R.color.qh_marker_text_bg));

        CandleData d1 = new CandleData(mData.getXVals(), set1);
        CombinedData comData = new CombinedData(mData.getXVals());
        setBOLLOrMALine(klineChartType, mChart, d1, comData);
        if (!isInit) {
            setOffset();
            isInit = true;
        }
        if (isKlineRefresh) {
            setHandler(mChart);
            isKlineRefresh = false;
        }
    }

    /**
     * Recomputes only the chosen overlay from kLineDatas. Line data is added before the candle
     * data, and the view is moved to the last bar; for example, 300 bars move to x index 299.
     */
    private void setBOLLOrMALine(String str, MyCombinedChart mChart, CandleData d1, CombinedData
            comData) {
        if (str.equals(Constants.MA)) {
            mData.initKLineMA(kLineDatas);
            ArrayList<ILineDataSet> ma_list = new ArrayList<ILineDataSet>();
            // The three MA sets are added in the order 10, 20, 30. addKlineData and upDataKline
            // rely on that order through data set indices 0, 1 and 2.
            ma_list.add(setMaLine(10, mData.getXVals(), mData.getMa10DataL()));
            ma_list.add(setMaLine(20, mData.getXVals(), mData.getMa20DataL()));
            ma_list.add(setMaLine(30, mData.getXVals(), mData.getMa30DataL()));
            LineData lineData = new LineData(mData.getXVals(), ma_list);
            comData.setData(lineData);
        } else {
            mData.initBOLL(kLineDatas);
            ArrayList<ILineDataSet> boll_list = new ArrayList<ILineDataSet>();
            // UP, MB and DN take indices 0, 1 and 2, which the live-update methods use when they
            // append or replace the newest point.
            boll_list.add(setKDJMaLine("UP", mData.getXVals(), (ArrayList<Entry>) mData.getBollDataUP()));
            boll_list.add(setKDJMaLine("MB", mData.getXVals(), (ArrayList<Entry>) mData.getBollDataMB()));
            boll_list.add(setKDJMaLine("DN", mData.getXVals(), (ArrayList<Entry>) mData.getBollDataDN()));
            LineData lineData = new LineData(mData.getXVals(), boll_list);
            comData.setData(lineData);
        }
        comData.setData(d1);
        mChart.setData(comData);
        mChart.moveViewToX(kLineDatas.size() - 1);
    }

    /**
     * Recomputes MACD from kLineDatas and draws it as bars with DEA and DIF lines. The bars are
     * added before the lines, and DEA and DIF take line indices 0 and 1.
     */
    private void setMACDByChart(MyCombinedChart mChart) {
        mData.initMACD(kLineDatas);
        BarDataSet barDataSet = new BarDataSet(mData.getMacdData(), "MACD");
        barDataSet.setBarSpacePercent(20f);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(255);
        barDataSet.setHighLightColor(parentContext.getResources().getColor(R.color.qh_marker_bg));
        barDataSet.setDrawValues(false);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        List<Integer> colors = new ArrayList<Integer>();
        colors.add(parentContext.getResources().getColor(R.color.qh_increasing_color));
        colors.add(parentContext.getResources().getColor(R.color.qh_decreasing_color));
        barDataSet.setColors(colors);
        BarData barData = new BarData(mData.getXVals(), barDataSet);

        ArrayList<ILineDataSet> ma_list = new ArrayList<ILineDataSet>();
        ma_list.add(setMACDMaLine("DEA", mData.getXVals(), (ArrayList<Entry>) mData.getDeaData()));
        ma_list.add(setMACDMaLine("DIF", mData.getXVals(), (ArrayList<Entry>) mData.getDifData()));
        LineData lineData = new LineData(mData.getXVals(), ma_list);
        CombinedData comData = new CombinedData(mData.getXVals());
        comData.setData(barData);
        comData.setData(lineData);
        mChart.setData(comData);
        mChart.moveViewToX(kLineDatas.size() - 1);
        if (isChartRefresh) {
            setHandler(mChart);
            isChartRefresh = false;
        }
    }

    /**
     * The KDJ bar set is drawn in a transparent colour, so only the K, D and J lines are visible.
     * The right axis is pinned to the line range widened by 20 above and 10 below; lines spanning
     * 5 to 95 give an axis from -5 to 115.
     */
    private void setKDJByChart(MyCombinedChart mChart) {
        mData.initKDJ(kLineDatas);
        BarDataSet barDataSet = new BarDataSet(mData.getBarDatasKDJ(), "KDJ");
        barDataSet.setBarSpacePercent(20f);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(255);
        barDataSet.setHighLightColor(parentContext.getResources().getColor(R.color.qh_marker_bg));
        barDataSet.setDrawValues(false);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        barDataSet.setColor(parentContext.getResources().getColor(R.color.qh_transparent));
        BarData barData = new BarData(mData.getXVals(), barDataSet);

        ArrayList<ILineDataSet> ma_list = new ArrayList<ILineDataSet>();
        ma_list.add(setKDJMaLine("K", mData.getXVals(), (ArrayList<Entry>) mData.getkData()));
        ma_list.add(setKDJMaLine("D", mData.getXVals(), (ArrayList<Entry>) mData.getdData()));
        ma_list.add(setKDJMaLine("J", mData.getXVals(), (ArrayList<Entry>) mData.getjData()));
        LineData lineData = new LineData(mData.getXVals(), ma_list);
        axisRightCharts.setAxisMaxValue(lineData.getYMax() + 20f);
        axisRightCharts.setAxisMinValue(lineData.getYMin() - 10f);
        CombinedData comData = new CombinedData(mData.getXVals());
        comData.setData(lineData);
        comData.setData(barData);
        mChart.setData(comData);
        mChart.moveViewToX(kLineDatas.size() - 1);
        if (isChartRefresh) {
            setHandler(mChart);
            isChartRefresh = false;
        }
    }

    /**
     * Builds a candle set with the candle bodies turned off on the left axis, plus UP, MB and DN
     * lines. It applies the zoom whenever isKlineRefresh is set, without clearing that flag.
     */
    private void setBOLLByChart(MyCombinedChart mChart) {
        mData.initBOLL(kLineDatas);
        mData.initLineDatas(kLineDatas);
        CandleDataSet set1 = new CandleDataSet(mData.getCandleEntries(), "BOLL");
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighlightEnabled(true);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setShadowWidth(1f);
        set1.setValueTextSize(8f);
        set1.setDecreasingColor(parentContext.getResources().getColor(R.color.qh_decreasing_color));
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(parentContext.getResources().getColor(R.color.qh_increasing_color));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(parentContext.getResources().getColor(R.color.qh_decreasing_color));
        set1.setShadowColorSameAsCandle(true);
        set1.setHighlightLineWidth(1f);
        set1.setHighLightColor(parentContext.getResources().getColor(R.color.qh_marker_line_bg));
        set1.setDrawValues(true);
        set1.setValueTextColor(parentContext.getResources().getColor(R.color.qh_marker_text_bg));
        set1.setShowCandleBar(false);
        CandleData d1 = new CandleData(mData.getXVals(), set1);

        ArrayList<ILineDataSet> ma_list = new ArrayList<ILineDataSet>();
        ma_list.add(setKDJMaLine("UP", mData.getXVals(), (ArrayList<Entry>) mData.getBollDataUP()));
        ma_list.add(setKDJMaLine("MB", mData.getXVals(), (ArrayList<Entry>) mData.getBollDataMB()));
        ma_list.add(setKDJMaLine("DN", mData.getXVals(), (ArrayList<Entry>) mData.getBollDataDN()));
        LineData lineData = new LineData(mData.getXVals(), ma_list);
        CombinedData comData = new CombinedData(mData.getXVals());
        comData.setData(d1);
        comData.setData(lineData);
        mChart.setData(comData);
        if (isKlineRefresh) {
            setHandler(mChart);
        }
    }

    /**
     * 均线
     *
     * @param label_name 平均线周期
     * @param xVals      X坐标
     * @param data       数据源 yVals
     */
    private LineDataSet setMaLine(int label_name, ArrayList<String> xVals, ArrayList<Entry>
            data) {
        LineDataSet set = new LineDataSet(data, "MA" + label_name);
        if (label_name == 10) {
            set.setHighlightEnabled(true);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setHighLightColor(parentContext.getResources().getColor(R.color.qh_marker_bg));
        } else {
            set.setHighlightEnabled(false);
        }
        set.setDrawValues(false);
        if (label_name == 10) {
            set.setColor(kLineLabelColors[0]);
        } else if (label_name == 20) {
            set.setColor(kLineLabelColors[1]);
        } else {
            set.setColor(kLineLabelColors[2]);
        }
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setHighlightEnabled(false);
        return set;
    }

    /**
     * 指标线
     *
     * @param label_name 线名称
     * @param xVals      X坐标
     * @param data       数据源 yVals
     */
    private LineDataSet setMACDMaLine(String label_name, ArrayList<String> xVals, ArrayList<Entry>
            data) {
        LineDataSet set = new LineDataSet(data, label_name);
        set.setHighlightEnabled(false);
        set.setDrawValues(false);
        if ("DEA".equals(label_name)) {
            set.setColor(parentContext.getResources().getColor(R.color.qh_ma5));
        } else {
            set.setColor(parentContext.getResources().getColor(R.color.qh_ma10));
        }
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return set;
    }

    /**
     * 指标线
     *
     * @param label_name 线名称
     * @param xVals      X坐标
     * @param data       数据源 yVals
     */
    private LineDataSet setKDJMaLine(String label_name, ArrayList<String> xVals, ArrayList<Entry> data) {
        LineDataSet set = new LineDataSet(data, label_name);
        set.setHighlightEnabled(false);
        set.setHighLightColor(parentContext.getResources().getColor(R.color.qh_marker_bg));
        set.setDrawValues(false);
        switch (label_name) {
            case "K":
            case "UP":
                set.setColor(parentContext.getResources().getColor(R.color.qh_ma5));
                break;
            case "D":
            case "MB":
                set.setColor(parentContext.getResources().getColor(R.color.qh_ma10));
                break;
            case "J":
            case "DN":
                set.setColor(parentContext.getResources().getColor(R.color.qh_ma20));
                break;
        }
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return set;
    }

    /**
     * Caps zooming in proportion to the bar count and starts the chart zoomed in 4x horizontally.
     * postScale multiplies the current touch matrix, which is why onHttpSuccess calls fitScreen
     * before every later load.
     */
    private void setHandler(MyCombinedChart chart) {
        ViewPortHandler mViewPortHandler = chart.getViewPortHandler();
        // For 300 bars the cap is 300 / 127 * 5, about 11.8x.
        mViewPortHandler.setMaximumScaleX(culcMaxscale(kLineDatas.size()));
        mViewPortHandler.setDragOffsetX(20f);
        Matrix touchmatrix = mViewPortHandler.getMatrixTouch();
        float xscale = 4f;
        touchmatrix.postScale(xscale, 1f);
    }

    /**
     * Aligns the plot edges of the two charts. Where the lower chart's offset is at least the
     * upper one's, the upper chart gets the difference as extra offset. The lower chart is then
     * given the upper chart's (possibly raised) left and right offsets, a top of 15, and its own
     * bottom offset.
     */
    private void setOffset() {
        float offsetKLineLeft = mChartKline.getViewPortHandler().offsetLeft();
        float offsetBottomLeft = mChartCharts.getViewPortHandler().offsetLeft();
        float offsetKLineRight = mChartKline.getViewPortHandler().offsetRight();
        float offsetBottomRight = mChartCharts.getViewPortHandler().offsetRight();
        float offsetBottomBottom = mChartCharts.getViewPortHandler().offsetBottom();
        // Example: upper left 40 px and lower left 50 px give the upper chart 10 px (in dp) extra,
        // and both end at 50. Upper 40 and lower 30 leave the upper chart as it is and force the
        // lower chart to 40.
        if (!(offsetBottomLeft < offsetKLineLeft)) {
            float extraLeft = com.github.mikephil.charting.utils.Utils.convertPixelsToDp(offsetBottomLeft - offsetKLineLeft);
            mChartKline.setExtraLeftOffset(extraLeft);
            offsetKLineLeft = offsetBottomLeft;
        }
        if (!(offsetBottomRight < offsetKLineRight)) {
            float extraRight = com.github.mikephil.charting.utils.Utils.convertPixelsToDp(offsetBottomRight - offsetKLineRight);
            mChartKline.setExtraRightOffset(extraRight);
            offsetKLineRight = offsetBottomRight;
        }
        mChartCharts.setViewPortOffsets(offsetKLineLeft, 15, offsetKLineRight, offsetBottomBottom);
    }

    /**
     * 行情
     *
     * @param Event .
     */
    public void onEvent(final QuoteRequestEvent Event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    SymbolDetailsQuoteInfo mDetails = Event.getSymbolDetailsQuoteInfo();
                    if (mDetails != null) {
                        if (mDetails.ID.equals(mSymbol_en) && CandleStickCharFragment.this.isResume) {
                            mOldInfo = mDetails;
                            upDataAndAddData(mDetails);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Decides whether a quote belongs to the newest bar or opens a new one. The period is the
     * TYPES entry multiplied by 60000 ms, and the quote's ctm seconds are converted to ms before
     * subtracting the newest bar's time.
     */
    private void upDataAndAddData(SymbolDetailsQuoteInfo details) {
        long time = TimeUtil.TYPES[mType];
        long oneLong = Long.parseLong(String.valueOf(time)) * Long.parseLong(String.valueOf(60000));

        // Until a history load has produced data and a bar list, quotes are dropped; an empty list
        // is also ignored.
        if (mData == null) {
            return;
        }
        if (kLineDatas == null) {
            return;
        }
        if (kLineDatas.size() > 0) {
            //改变最新价
            mChartKline.setPrice(details.getBid());
            SymbolHistoryInfo entry = kLineDatas.get(kLineDatas.size() - 1);
            long getDate = TimeUtil.dateToLong(entry.getTime());
            long oDate = Long.parseLong(details.getCtm()) * 1000L - getDate;
            // With a TYPES entry of 5 (300000 ms) and a bar stamped 10:00:00, a tick at 10:04:59
            // (299000 ms later) or exactly 10:05:00 updates that bar. A tick at 10:05:01 appends a
            // new bar.
            if (Long.valueOf(oDate) <= oneLong) {
                upDataKline(details, entry);
            } else {
                addKlineData(details, entry);
            }
            mChartKline.notifyDataSetChanged();
            mChartCharts.notifyDataSetChanged();
            mChartCharts.invalidate();
            mChartKline.invalidate();
        }
    }

    /**
     * 新增K线
     *
     * @param details
     */
    private void addKlineData(SymbolDetailsQuoteInfo details, SymbolHistoryInfo entry) {
        // Appends a bar whose open, high, low and close all equal the bid at the tick's time. The
        // bar is then pushed into kLineDatas, the x labels, the candle set, and the newest point
        // of each indicator line in both charts.
        CandleData candleData = mChartKline.getCandleData();
        LineData lineData = mChartKline.getLineData();
        String strData = TimeUtil.getLongToDateStr(Long.parseLong(details.getCtm()) * 1000L);
        SymbolHistoryInfo kLineEntityNew = new SymbolHistoryInfo();
        if (entry != null) {
            // The position field is only set when CC is non-empty.
            if(!TextUtils.isEmpty(details.CC)){
                kLineEntityNew.setPosition(details.CC);
            }
            kLineEntityNew.setHigh(details.getBid());
            kLineEntityNew.setLow(details.getBid());
            kLineEntityNew.setOpen_price(details.getBid());
            kLineEntityNew.setTime(strData);
            kLineEntityNew.setClose(details.getBid());
            // Change percentage against the previous bar's close, rounded to 2 places: a close of
            // 100 and a bid of 101.5 give "1.5%". It stays unset when either value is not
            // positive.
            if (details.getBid() > 0 && entry.getClose() > 0) {
                kLineEntityNew.setZdf(MathUtils.round((details.getBid() - entry.getClose()) / entry.getClose() * 100, 2) + "%");
            }
            // CJL is treated as a running total. The new bar's volume is that total minus the
            // previous bar's nowVolume: 12000 against 11800 gives 200. If either side is not
            // positive, the volume is 0 and nowVolume is left unset.
            if (!TextUtils.isEmpty(details.CJL)) {
                float total = CValueConvert.CFloat.parseFloat(details.CJL);
                if (total > 0 && entry.nowVolume > 0) {
                    kLineEntityNew.setVol((int) (total - entry.nowVolume));
                    kLineEntityNew.nowVolume = total;
                } else {
                    kLineEntityNew.setVol(0.0f);
                }
            } else {
                kLineEntityNew.setVol(0.0f);
            }
            kLineDatas.add(kLineEntityNew);
            // The new x label is formatted by getShortDate with flag 1 when its date matches the
            // first label's date, otherwise flag 0. No label is added when the list is empty.
            if (mData.getXVals().size() > 0) {
                if (TimeUtil.isSameDate(mData.getXVals().get(0), strData)) {
                    mData.getXVals().add(TimeUtil.getShortDate(strData, 1));
                } else {
                    mData.getXVals().add(TimeUtil.getShortDate(strData, 0));
                }
            }
            // The new candle gets x index equal to the current entry count, so it lands one step
            // after the last existing candle.
            if (candleData != null) {
                int index = getLastDataSetIndex(candleData);
                CandleDataSet setdat = (CandleDataSet) candleData.getDataSetByIndex(index);
                if (setdat == null) {
                    setdat = createCandleDataSet();
                    candleData.addDataSet(setdat);
                }
                int pos = setdat.getEntryCount();
                CandleEntry kLineEntity = new CandleEntry(pos, kLineEntityNew.getHigh(), kLineEntityNew
                        .getLow(), kLineEntityNew.getOpen_price(), kLineEntityNew.getClose());
                candleData.addEntry(kLineEntity, index);
            }
            // Indicators are recomputed over the whole list, but only their newest value is
            // appended to each line, at set indices 0 to 2 matching the build order in
            // setBOLLOrMALine.
            if (klineChartType.equals(Constants.MA)) {
                mData.initKLineMA(kLineDatas);
                if (lineData != null) {
                    LineDataSet ma10 = (LineDataSet) lineData.getDataSetByIndex(0);
                    LineDataSet ma20 = (LineDataSet) lineData.getDataSetByIndex(1);
                    LineDataSet ma30 = (LineDataSet) lineData.getDataSetByIndex(2);
                    if (null != ma10) {
                        lineData.addEntry(mData.getMa10DataL().get(mData.getMa10DataL().size() - 1), 0);
                    }
                    if (null != ma20) {
                        lineData.addEntry(mData.getMa20DataL().get(mData.getMa20DataL().size() - 1), 1);
                    }
                    if (null != ma30) {
                        lineData.addEntry(mData.getMa30DataL().get(mData.getMa30DataL().size() - 1), 2);
                    }
                }
            } else {
                mData.initBOLL(kLineDatas);
                if (lineData != null) {
                    LineDataSet up = (LineDataSet) lineData.getDataSetByIndex(0);
                    LineDataSet mb = (LineDataSet) lineData.getDataSetByIndex(1);
                    LineDataSet dn = (LineDataSet) lineData.getDataSetByIndex(2);
                    if (null != up && mData.getBollDataUP().size() > 0) {
                        lineData.addEntry(mData.getBollDataUP().get(mData.getBollDataUP().size() - 1), 0);
                    }
                    if (null != mb && mData.getBollDataMB().size() > 0) {
                        lineData.addEntry(mData.getBollDataMB().get(mData.getBollDataMB().size() - 1), 1);
                    }
                    if (null != dn && mData.getBollDataDN().size() > 0) {
                        lineData.addEntry(mData.getBollDataDN().get(mData.getBollDataDN().size() - 1), 2);
                    }
                }
            }
            // The newest MACD bar is appended to the last bar set, and the newest DEA and DIF
            // points to line sets 0 and 1, as built by setMACDByChart.
            if (lowerChartType.equals(Constants.MACD)) {
                BarData barData = mChartCharts.getBarData();
                LineData lineData1 = mChartCharts.getLineData();
                mData.initMACD(kLineDatas);
                if (barData != null) {
                    int index = getLastDataSetIndex(barData);
                    BarDataSet setdat = (BarDataSet) barData.getDataSetByIndex(index);
                    if (setdat == null) {
                        setdat = createBarDataSet();
                        barData.addDataSet(setdat);
                    }
                    if (mData.getMacdData().size() > 0)
                        barData.addEntry(mData.getMacdData().get(mData.getMacdData().size() - 1), index);
                }
                if (lineData1 != null) {
                    LineDataSet dea = (LineDataSet) lineData1.getDataSetByIndex(0);
                    LineDataSet dif = (LineDataSet) lineData1.getDataSetByIndex(1);
                    if (null != dea && mData.getDeaData().size() > 0) {
                        lineData1.addEntry(mData.getDeaData().get(mData.getDeaData().size() - 1), 0);
                    }
                    if (null != dif && mData.getDifData().size() > 0) {
                        lineData1.addEntry(mData.getDifData().get(mData.getDifData().size() - 1), 1);
                    }
                }
            } else {
                // The newest transparent KDJ bar and the newest K, D and J points are appended,
                // following the set order from setKDJByChart.
                BarData kdj = mChartCharts.getBarData();
                LineData lineData1 = mChartCharts.getLineData();
                mData.initKDJ(kLineDatas);
                if (kdj != null) {
                    int index = getLastDataSetIndex(kdj);
                    BarDataSet setdat = (BarDataSet) kdj.getDataSetByIndex(index);
                    if (setdat == null) {
                        setdat = createBarDataSet();
                        kdj.addDataSet(setdat);
                    }
                    setdat.getEntryCount();
                    if (mData.getBarDatasKDJ().size() > 0)
                        kdj.addEntry(mData.getBarDatasKDJ().get(mData.getBarDatasKDJ().size() - 1), index);
                }
                if (lineData1 != null) {
                    LineDataSet k = (LineDataSet) lineData1.getDataSetByIndex(0);
                    LineDataSet d = (LineDataSet) lineData1.getDataSetByIndex(1);
                    LineDataSet j = (LineDataSet) lineData1.getDataSetByIndex(2);
                    if (null != k && mData.getkData().size() > 0) {
                        lineData1.addEntry(mData.getkData().get(mData.getkData().size() - 1), 0);
                    }
                    if (null != d && mData.getdData().size() > 0) {
                        lineData1.addEntry(mData.getdData().get(mData.getdData().size() - 1), 1);
                    }
                    if (null != j && mData.getjData().size() > 0) {
                        lineData1.addEntry(mData.getjData().get(mData.getjData().size() - 1), 2);
                    }
                }
            }
        }

    }

    /**
     * 更新K线
     *
     * @param details
     */
    private void upDataKline(SymbolDetailsQuoteInfo details, SymbolHistoryInfo entry) {

        CandleData candleData = mChartKline.getCandleData();
        LineData lineData = mChartKline.getLineData();
        if (entry != null) {
            float mTotalVol = CValueConvert.CFloat.parseFloat(details.CJL);
            if (details.getBid() > entry.getHigh()) {
                entry.setHigh(details.getBid());
            } else if (details.getBid() < entry.getLow()) {
                entry.setLow(details.getBid());
            }
            entry.setClose(details.getBid());
            // When CJL parses above zero, the bar volume is the total minus the previous bar's
            // nowVolume, or the total itself if this is the only bar. The total is stored as this
            // bar's nowVolume.
            if (mTotalVol > 0) {
                if (mData.getKLineDatas().size() == 1) {
                    entry.setVol(mTotalVol);
                } else {
                    entry.setVol((int) (mTotalVol - mData.getKLineDatas().get(mData.getKLineDatas().size() - 2).nowVolume));
                }
                entry.nowVolume = mTotalVol;
                entry.setPosition(details.CC);
            }
            // With a single bar the change is measured against preClosePrice: 200 to a bid of 202
            // gives "1.0%". Otherwise it is measured against the previous bar's close.
            if (details.getBid() > 0) {
                if (mData.getKLineDatas().size() == 1) {
                    entry.setZdf(MathUtils.round((details.getBid() - preClosePrice) / preClosePrice * 100, 2) + "%");
                } else {
                    entry.setZdf(MathUtils.round((details.getBid() - mData.getKLineDatas().get(mData.getKLineDatas().size() - 2).getClose()) / mData.getKLineDatas().get(mData.getKLineDatas().size() - 2).getClose() * 100, 2) + "%");
                }
            }
            kLineDatas.remove(kLineDatas.size() - 1);
            kLineDatas.add(entry);
            // Refreshes the data row only while the user is looking at the newest bar.
            if (isSelectUpdate) {
                if (selectIndex == kLineDatas.size() - 1) {
                    updateText(kLineDatas.size() - 1);
                }
            }
            // pos becomes the candle count, so pos - 1 is the newest bar's x index. That same
            // index is passed to removeEntry for every overlay line, since removeEntry here takes
            // an x index.
            int pos = 0;
            if (candleData != null) {
                int index = getLastDataSetIndex(candleData);
                CandleDataSet setdat = (CandleDataSet) candleData.getDataSetByIndex(index);
                if (setdat == null) {
                    setdat = createCandleDataSet();
                    candleData.addDataSet(setdat);
                }
                pos = setdat.getEntryCount();
                candleData.removeEntry(pos - 1, index);
                CandleEntry kLineEntity = new CandleEntry(pos - 1, entry.getHigh(), entry.getLow(), entry
                        .getOpen_price(), entry.getClose());
                candleData.addEntry(kLineEntity, index);
            }
            if (klineChartType.equals(Constants.MA)) {
                mData.initKLineMA(kLineDatas);
                if (lineData != null) {
                    LineDataSet ma10 = (LineDataSet) lineData.getDataSetByIndex(0);
                    LineDataSet ma20 = (LineDataSet) lineData.getDataSetByIndex(1);
                    LineDataSet ma30 = (LineDataSet) lineData.getDataSetByIndex(2);
                    if (null != ma10 && mData.getMa10DataL().size() > 0) {
                        lineData.removeEntry((pos - 1), 0);
                        lineData.addEntry(mData.getMa10DataL().get(mData.getMa10DataL().size() - 1), 0);
                    }
                    if (null != ma20 && mData.getMa20DataL().size() > 0) {
                        lineData.removeEntry((pos - 1), 1);
                        lineData.addEntry(mData.getMa20DataL().get(mData.getMa20DataL().size() - 1), 1);
                    }
                    if (null != ma30 && mData.getMa30DataL().size() > 0) {
                        lineData.removeEntry((pos - 1), 2);
                        lineData.addEntry(mData.getMa30DataL().get(mData.getMa30DataL().size() - 1), 2);
                    }
                }
            } else {
                mData.initBOLL(kLineDatas);
                if (lineData != null) {
                    LineDataSet up = (LineDataSet) lineData.getDataSetByIndex(0);
                    LineDataSet mb = (LineDataSet) lineData.getDataSetByIndex(1);
                    LineDataSet dn = (LineDataSet) lineData.getDataSetByIndex(2);
                    if (null != up && mData.getBollDataUP().size() > 0) {
                        lineData.removeEntry((pos - 1), 0);
                        lineData.addEntry(mData.getBollDataUP().get(mData.getBollDataUP().size() - 1), 0);
                    }
                    if (null != mb && mData.getBollDataMB().size() > 0) {
                        lineData.removeEntry((pos - 1), 1);
                        lineData.addEntry(mData.getBollDataMB().get(mData.getBollDataMB().size() - 1), 1);
                    }
                    if (null != dn && mData.getBollDataDN().size() > 0) {
                        lineData.removeEntry((pos - 1), 2);
                        lineData.addEntry(mData.getBollDataDN().get(mData.getBollDataDN().size() - 1), 2);
                    }
                }
            }

            // pos is re-read from the bar set's count for the lower chart, so its bar and line
            // replacements use that chart's own newest x index.
            if (lowerChartType.equals(Constants.MACD)) {
                BarData barData = mChartCharts.getBarData();
                LineData lineData1 = mChartCharts.getLineData();
                mData.initMACD(kLineDatas);
                if (barData != null) {
                    int index = getLastDataSetIndex(barData);
                    BarDataSet setdat = (BarDataSet) barData.getDataSetByIndex(index);
                    if (setdat == null) {
                        setdat = createBarDataSet();
                        barData.addDataSet(setdat);
                    }
                    pos = setdat.getEntryCount();
                    if (mData.getMacdData().size() > 0) {
                        barData.removeEntry(pos - 1, index);
                        barData.addEntry(mData.getMacdData().get(mData.getMacdData().size() - 1), index);
                    }
                }
                if (lineData1 != null) {
                    LineDataSet dea = (LineDataSet) lineData1.getDataSetByIndex(0);
                    LineDataSet dif = (LineDataSet) lineData1.getDataSetByIndex(1);
                    if (null != dea && mData.getDeaData().size() > 0) {
                        lineData1.removeEntry(pos - 1, 0);
                        lineData1.addEntry(mData.getDeaData().get(mData.getDeaData().size() - 1), 0);
                    }
                    if (null != dif && mData.getDeaData().size() > 0) {
                        lineData1.removeEntry(pos - 1, 1);
                        lineData1.addEntry(mData.getDifData().get(mData.getDifData().size() - 1), 1);
                    }
                }
            } else {
                BarData kdj = mChartCharts.getBarData();
                LineData lineData1 = mChartCharts.getLineData();
                mData.initKDJ(kLineDatas);
                if (kdj != null) {
                    int index = getLastDataSetIndex(kdj);
                    BarDataSet setdat = (BarDataSet) kdj.getDataSetByIndex(index);
                    if (setdat == null) {
                        setdat = createBarDataSet();
                        kdj.addDataSet(setdat);
                    }
                    pos = setdat.getEntryCount();
                    if (mData.getBarDatasKDJ().size() > 0) {
                        kdj.removeEntry(pos - 1, index);
                        kdj.addEntry(mData.getBarDatasKDJ().get(mData.getBarDatasKDJ().size() - 1), index);
                    }
                }
                if (lineData1 != null) {
                    LineDataSet k = (LineDataSet) lineData1.getDataSetByIndex(0);
                    LineDataSet d = (LineDataSet) lineData1.getDataSetByIndex(1);
                    LineDataSet j = (LineDataSet) lineData1.getDataSetByIndex(2);
                    if (null != k && mData.getkData().size() > 0) {
                        lineData1.removeEntry(pos - 1, 0);
                        lineData1.addEntry(mData.getkData().get(mData.getkData().size() - 1), 0);
                    }
                    if (null != d && mData.getkData().size() > 0) {
                        lineData1.removeEntry(pos - 1, 1);
                        lineData1.addEntry(mData.getdData().get(mData.getdData().size() - 1), 1);
                    }
                    if (null != j && mData.getjData().size() > 0) {
                        lineData1.removeEntry(pos - 1, 2);
                        lineData1.addEntry(mData.getjData().get(mData.getjData().size() - 1), 2);
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the last data set, or 0 when there is none. For example, 1 set gives 0
     * and 0 sets also give 0; the callers then get null from getDataSetByIndex and add a new set.
     */
    private int getLastDataSetIndex(CandleData candleData) {
        int index = candleData.getDataSetCount();
        if (index > 0) {
            index--;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Same last-index rule as getLastDataSetIndex, for line data.
     */
    private int getDataSetIndex(LineData lineData) {
        int index = lineData.getDataSetCount();
        if (index > 0) {
            index--;
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * BarData overload of the same last-index rule, used by the MACD and KDJ update paths.
     */
    private int getLastDataSetIndex(BarData barData) {
        int index = barData.getDataSetCount();
        if (index > 0) {
            index--;
        } else {
            index = 0;
        }
        return index;
    }


    /**
     * Fallback candle set added when the candle data has none, bound to the right axis like the
     * main set.
     */
    private CandleDataSet createCandleDataSet() {
        CandleDataSet set = new CandleDataSet(null, "DataSet 1");
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setValueTextSize(8f);
        return set;
    }

    /**
     * Empty line set with the same right-axis binding and value text size as the other fallback
     * sets.
     */
    private LineDataSet createLineDataSet() {
        LineDataSet set = new LineDataSet(null, "DataSet 1");
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setValueTextSize(8f);
        return set;
    }


    /**
     * Fallback bar set for the lower chart when its bar data has no set to extend.
     */
    private BarDataSet createBarDataSet() {
        BarDataSet set = new BarDataSet(null, "DataSet 1");
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setValueTextSize(8f);
        return set;
    }

    /**
     * 最大X轴缩放比例
     */
    private float culcMaxscale(float size) {
        float x = size / 127f;
        return x * 5;
    }

    /**
     * Holds the fragment only through a WeakReference; handleMessage just delegates to Handler, so
     * the class serves as a target for post().
     */
    public static class FragmentHandler extends Handler {
        private WeakReference<Fragment> weakReference;

        public FragmentHandler(Fragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    public void onResume() {
        // Every resume re-applies the current period, either reshowing the minute fragment or
        // requesting the history again.
        super.onResume();
        changeKlineStates();

    }

    /**
     * Unregistering stops further events. Removing all pending messages stops the delayed refresh
     * from touching the charts after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The period comes from the button's position in mBtnIds. After loading, only the clicked
     * button is coloured and underlined.
     */
    @Override
    public void onClick(View v) {
        mType = mSelectIds.get(v.getId());

        changeKlineStates();
        mType = mSelectIds.get(v.getId());

        for (int i = 0; i < mBtnIds.length; i++) {
            if (v.getId() == mBtnIds[i]) {
                btnList.get(i).setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_f43635));
                viewLineList.get(i).setVisibility(View.VISIBLE);
            } else {
                btnList.get(i).setTextColor(parentContext.getResources().getColor(R.color.qh_text_color_333333));
                viewLineList.get(i).setVisibility(View.GONE);
            }
        }

    }

    /**
     * mType 0 shows the minute container and adds the child fragment, with the symbol as its
     * argument, the first time; later it calls getOffLineData and shows it again.
     * commitAllowingStateLoss lets the transaction go through even after the state has been saved.
     */
    private void changeKlineStates() {
        if (mType == 0) {
            llMinHour.setVisibility(View.VISIBLE);
            llKline.setVisibility(View.GONE);
            llLeftChartTab.setVisibility(View.GONE);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (minChartFragment == null) {
                minChartFragment = new MinChartFragment();
                Bundle bundle = new Bundle();
                bundle.putString(SYMBOL, mSymbol_en);
                minChartFragment.setArguments(bundle);
                transaction.add(R.id.ll_contract_chart_min_hour, minChartFragment);
            } else {
                minChartFragment.getOffLineData();
                transaction.show(minChartFragment);
            }
            transaction.commitAllowingStateLoss();
        } else {
            // For k-line periods, the side indicator tabs appear only in landscape. The time
            // format is date-only for mType 6 and above, and the history for TYPES[mType] is
            // requested.
            llMinHour.setVisibility(View.GONE);
            llKline.setVisibility(View.VISIBLE);
            int vv = getResources().getConfiguration().orientation;
            getResources().getConfiguration();
            if (vv == Configuration.ORIENTATION_LANDSCAPE) {
                llLeftChartTab.setVisibility(View.VISIBLE);
            }
            if (mType >= 6) {
                mChartKline.setFormatTimeType(1);
            } else {
                mChartKline.setFormatTimeType(0);
            }
            getSymbolsHistory(TimeUtil.TYPES[mType]);
        }
    }
}
