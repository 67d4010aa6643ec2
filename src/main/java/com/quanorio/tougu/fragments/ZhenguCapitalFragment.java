/*
 * Shows a stock's fund-flow chart in two modes: intraday net flows for main, mid and small orders,
 * and up to 30 points of historical cumulative flows. onLoad and the timed runnable fetch scripts
 * over HTTP. processNetResult parses them with Gson on a background thread, and MyHandler hands
 * the parsed beans back to handleResult, which turns them into DataPoint arrays kept in fields.
 * The display methods build line series from those arrays when the radio group switches tabs or
 * new intraday data arrives. Stock code and trade status are copied from DiagnoseStockActivity in
 * onResume, and the one-minute refresh is scheduled only while that status is "正常".
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguHistoryCapBean;
import com.quanorio.tougu.bean.ZhenguTodayCapBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.tools.utils.HQUtils;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.chartview.DataPoint;
import com.quanorio.tougu.views.chartview.GraphView;
import com.quanorio.tougu.views.chartview.GridLabelRenderer;
import com.quanorio.tougu.views.chartview.LegendRenderer;
import com.quanorio.tougu.views.chartview.LineGraphSeries;
import com.quanorio.tougu.views.chartview.StaticLabelsFormatter;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZhenguCapitalFragment extends BaseFragment {
    private static final String TAG = ZhenguCapitalFragment.class.getName();
    /**
     * Used both as the Message.what code sent to MyHandler and as the branch key in
     * processNetResult and handleResult, so the two constants must stay distinct.
     */
    private static final int DATA_TYPE_TODAY = 1;
    private static final int DATA_TYPE_HISTORY = 2;
    private RadioGroup mRadioGroup;
    private RadioButton itemTodayCapital;
    private RadioButton itemMonthCapital;
    private GraphView graphBar;
    /**
     * Set before an intraday request is sent and cleared in onEnd, so a timer tick that comes
     * while a request is open sends nothing; isHisRequesting does the same for history requests.
     */
    private boolean isRequesting;
    private boolean isHisRequesting;
    private String stockStatus;
    private String stockName;
    /**
     * Read from the intraday summary in handleResult; displayTodayCapital passes maxPoint - 1 to
     * each series as its largest x, so the x range comes from the summary rather than from the
     * number of points received.
     */
    private int maxPoint;
    private MyHandler uiHandler;
    private DataPoint[] dataHisMain;
    private DataPoint[] dataHisMid;
    private DataPoint[] dataHisSmall;
    /**
     * Intraday arrays are indexed from x = 1, one point per response entry; each successful parse
     * replaces them whole rather than appending.
     */
    private DataPoint[] dataMain;
    private DataPoint[] dataMid;
    private DataPoint[] dataSmall;
    /**
     * Fixed labels that StaticLabelsFormatter spreads along the intraday x axis; the history chart
     * uses hisLabels instead.
     */
    private String horLabels[] = new String[]{"9:30", "10:30", "11:30/13:30", "14:30", "15:30"};
    private String hisLabels[];
    /**
     * Used only to schedule runnable, on the thread that created the fragment.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // 开启定时器之后的每次执行
            if (HQUtils.isTradeTime()) {
                // The old series are cleared in handleResult once fresh data has arrived, so the
                // chart keeps its lines if this request is skipped or fails.
                request(stockName);
            }
            // Reschedules itself every 60 seconds whether or not it is trading time, so the loop
            // keeps going until onPause removes it.
            handler.postDelayed(this, 60 * 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so results posted from the parser thread are handled on the thread
        // that runs the fragment's lifecycle.
        uiHandler = new ZhenguCapitalFragment.MyHandler(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup vg = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent and handed to setContent; the view returned to
        // the system is the one built by the base class.
        View v = inflater.inflate(R.layout.jrj_fragment_zhengu_capital, null);
        setContent(v);
        init(v);
        // The grid is styled here as well as in the display methods, so the empty chart matches
        // the later look before any data arrives.
        graphBar = (GraphView) v.findViewById(R.id.graph);
        graphBar.getGridLabelRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 9));
        graphBar.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
        graphBar.getGridLabelRenderer().setGridRectColor(getResources().getColor(R.color.chart_background));
        graphBar.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.chart_base_line));
        return vg;
    }

    public void init(View v) {
        hideTitle();
        findEmptyVies(v);
    }

    private void findEmptyVies(View v) {
        mRadioGroup = (RadioGroup) v.findViewById(R.id.radiogroup_title);
        itemTodayCapital = (RadioButton) v.findViewById(R.id.item_today_capital);
        itemMonthCapital = (RadioButton) v.findViewById(R.id.item_month_capital);
        itemTodayCapital.setOnClickListener(this);
        itemMonthCapital.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch clears all series and the second scale before drawing, because the
                // display methods only add series; without the clear, the other tab's lines would
                // stay on the chart.
                if (checkedId == itemTodayCapital.getId()) {
                    graphBar.removeAllSeries();
                    graphBar.clearSecondScale();
                    displayTodayCapital();
                } else if (checkedId == itemMonthCapital.getId()) {
                    graphBar.removeAllSeries();
                    graphBar.clearSecondScale();
                    displayHistoryCapital();
                }
            }
        });
    }

    @Override
    public void onLoad() {
        // For any status other than "正常", the intraday chart shows the status text instead of
        // lines and hides its axis labels; history is requested in every case.
        if ("正常".equals(stockStatus)) {
            request(stockName);
        } else {
            graphBar.getGridLabelRenderer().setmNoDataState(stockStatus);
            graphBar.getGridLabelRenderer().setStateTextSize(CommonUtils.dipToPixels(getContext(), 20));
            graphBar.getGridLabelRenderer().setVerticalLabelsVisible(false);
            graphBar.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        }
        reqHistoryData(stockName);
    }

    /**
     * Guarded by isRequesting. The body reaches processNetResult only when it is a non-null
     * String, and failures go to the base listener alone, so the chart keeps whatever it last
     * showed.
     */
    private void request(final String stockCode) {
        if (!isRequesting) {
            isRequesting = true;
            String url = "http://data.example/today/mins_flow_js/share/" + stockCode + ".js";
            Logger.error(TAG, url);
            StringRequest request = new StringRequest(Request.GET, url,
                    new RequestHandlerListener(getContext()) {
                        @Override
                        public void onStart(Request request) {
                            super.onStart(request);
                        }

                        @Override
                        public void onEnd(Request request) {
                            super.onEnd(request);
                            isRequesting = false;
                        }

                        @Override
                        public void onSuccess(String id, Object data) {
                            if (data != null) {
                                if (data instanceof String) {
                                    String responseString = (String) data;
                                    Logger.error(TAG, responseString);
                                    processNetResult(responseString, DATA_TYPE_TODAY);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String id, int code,
                                String message, Object data) {
                            super.onFailure(id, code, message, data);
                        }
                    });
            send(request);
        }
    }

    /**
     * Same flow as request but with its own flag, so an intraday request and a history request can
     * be open at the same time.
     */
    private void reqHistoryData(final String stockCode) {
        if (!isHisRequesting) {
            isHisRequesting = true;
            String url = "http://data.example/flowhistory/share/" + stockCode + ".js";
            Logger.error(TAG, url);
            StringRequest request = new StringRequest(Request.GET, url,
                new RequestHandlerListener(getContext()) {
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onEnd(Request request) {
                        super.onEnd(request);
                        isHisRequesting = false;
                    }

                    @Override
                    public void onSuccess(String id, Object data) {
                        if (data != null) {
                            if (data instanceof String) {
                                String responseString = (String) data;
                                Logger.error(TAG, responseString);
                                processNetResult(responseString, DATA_TYPE_HISTORY);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String id, int code,
                                          String message, Object data) {
                        super.onFailure(id, code, message, data);
                    }
                });
            send(request);
        }
    }

    /**
     * Returns at once on an empty response. Otherwise Gson runs on a new thread, and a message is
     * posted to uiHandler only when parsing succeeded; for history, the list must also be
     * non-empty. A parse exception is only logged, and nothing is posted.
     */
    private <T> void processNetResult(final String response, final int dataType) {
        if (StringUtils.isEmpty(response)) {
            return;
        }
        // The history script wraps a JSON array; cut it out of the response
        final int _start = response.indexOf("["), _end = response.lastIndexOf("]");
        // If no bracket pair is found, or the last ']' comes before the first '[', the whole
        // response is kept and handed to Gson as is.
        final String _str = _start >= 0 && _end > _start ? response.substring(_start, _end + 1) : response;
        new Thread() {
            @Override
            public void run() {
                Gson json = new Gson();
                if (DATA_TYPE_TODAY == dataType) {
                    ZhenguTodayCapBean tempData = null;
                    try {
                        // The intraday response is parsed whole into ZhenguTodayCapBean; the
                        // bracketed slice _str is used only for the history list.
                        tempData = json.fromJson(response, ZhenguTodayCapBean.class);
                    } catch (Exception e) {
                        Logger.error(TAG, "Exception", e);
                    }
                    if (null != tempData) {
                        // obtainMessage stores dataType in what and the parsed result in obj,
                        // which MyHandler reads back.
                        Message msg = uiHandler.obtainMessage(dataType, tempData);
                        msg.sendToTarget();
                    }
                } else if (DATA_TYPE_HISTORY == dataType) {
                    List<ZhenguHistoryCapBean> tempData = null;
                    try {
                        tempData = json.fromJson(
                                _str,
                                new TypeToken<ArrayList<ZhenguHistoryCapBean>>() {
                                }.getType());
                    } catch (Exception e) {
                        Logger.error(TAG, "Exception", e);
                    }
                    if (tempData != null && !tempData.isEmpty()) {
                        Message msg = uiHandler.obtainMessage(dataType, tempData);
                        msg.sendToTarget();
                    }
                }

            }
        }.start();
    }

    /**
     * Runs on uiHandler's thread. For intraday data it rebuilds the three arrays and redraws. For
     * history it only stores the arrays and labels, which displayHistoryCapital draws the next
     * time the month button is checked.
     */
    private void handleResult(int dataType, Object object) {
        if (DATA_TYPE_TODAY == dataType) {
            ZhenguTodayCapBean mDataBean = (ZhenguTodayCapBean) object;
            List<ZhenguTodayCapBean.TodayData> mListData = mDataBean.getData();
           // An empty data list leaves the previous arrays, maxPoint and chart untouched.
           if (mListData.size() != 0) {
                maxPoint = Integer.valueOf(mDataBean.getSunmmary().getA4());
                dataMain = new DataPoint[mListData.size()];
                dataMid = new DataPoint[mListData.size()];
                dataSmall = new DataPoint[mListData.size()];
                for (int i = 0; i < mListData.size(); i++) {
                   // Each y is inflow minus outflow for that entry, divided by 10000.0. For
                   // example, entry i = 0 with 1,250,000 in and 250,000 out gives x = 1, y =
                   // 100.0.
                   dataMain[i] = new DataPoint(i + 1, (mListData.get(i).getMainMoneyIn() - mListData.get(i).getMainMoneyOut()) / 10000.0);
                    dataMid[i] = new DataPoint(i + 1, (mListData.get(i).getMidMoneyIn() - mListData.get(i).getMidMoneyOut()) / 10000.0);
                    dataSmall[i] = new DataPoint(i + 1, (mListData.get(i).getSmallMoneyIn() - mListData.get(i).getSmallMoneyOut()) / 10000.0);
               }
                // Only the visible tab is cleared, because displayTodayCapital draws nothing
                // unless the today button is checked. While history is shown, the new arrays wait
                // for the next switch.
                if (itemTodayCapital.isChecked()) {
                    graphBar.removeAllSeries();
                    graphBar.clearSecondScale();
                }
                displayTodayCapital();
            }
        } else if (DATA_TYPE_HISTORY == dataType) {
            List<ZhenguHistoryCapBean> dataList = (List<ZhenguHistoryCapBean>) object;
            if (dataList.size() != 0) {
                // At most 30 entries are used: numMax is the smaller of the list size and 30.
                int numMax = dataList.size() > 30 ? 30 : dataList.size();
                dataHisMain = new DataPoint[numMax];
                dataHisMid = new DataPoint[numMax];
                dataHisSmall = new DataPoint[numMax];
                List<String> list = new ArrayList<>();
                for (int i = 0; i < numMax; i++) {
                    // Entries are read back to front, so entry numMax - 1 becomes x = 1 and entry
                    // 0 becomes x = numMax. With 40 entries, entries 0 to 29 are plotted and 30 to
                    // 39 are dropped.
                    dataHisMain[i] = new DataPoint(i + 1, dataList.get(numMax - i - 1).getZin() / 10000.0);
                    dataHisMid[i] = new DataPoint(i + 1, dataList.get(numMax - i - 1).getMin() / 10000.0);
                    dataHisSmall[i] = new DataPoint(i + 1, dataList.get(numMax - i - 1).getSin() / 10000.0);
                    // A label is taken at every eighth point and at the last one; for numMax = 30
                    // that is i = 0, 8, 16, 24 and 29, five labels. substring(4, 8) keeps the
                    // fifth to eighth characters of the date, so its string form needs at least
                    // eight characters.
                    if (i % 8 == 0 || i == numMax - 1) {
                        list.add(String.valueOf(dataList.get(numMax - i - 1).getDate()).substring(4, 8));
                    }
                }
                // With one entry, i = 0 passes both tests but adds a single label, so two "0"
                // labels are used instead; hisLabels thus always holds at least two entries.
                if (list.size() < 2) {
                    hisLabels = new String[]{"0", "0"};
                } else {
                    hisLabels = new String[list.size()];
                    list.toArray(hisLabels);
                }
            }
        }
    }

    private void displayHistoryCapital() {
        // Returns without drawing until a history response has been handled. The caller has
        // already removed the old series, so the chart stays empty in that case.
        if (hisLabels == null || dataHisMain == null || dataHisMid == null || dataHisSmall == null) {
            return;
        }
        // Series are added small, mid, main; seriesLine, seriesLine1 and seriesLine2 map to main,
        // mid and small when colours and titles are set below.
        LineGraphSeries<DataPoint> seriesLine2 = new LineGraphSeries<>(dataHisSmall);
        graphBar.addSeries(seriesLine2);
        LineGraphSeries<DataPoint> seriesLine1 = new LineGraphSeries<>(dataHisMid);
        graphBar.addSeries(seriesLine1);
        LineGraphSeries<DataPoint> seriesLine = new LineGraphSeries<>(dataHisMain);
        graphBar.addSeries(seriesLine);
        graphBar.animateX(2500);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphBar);
        staticLabelsFormatter.setHorizontalLabels(hisLabels);
        graphBar.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graphBar.getGridLabelRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 9));
        graphBar.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
        graphBar.getGridLabelRenderer().setGridRectColor(getResources().getColor(R.color.chart_background));
        graphBar.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.chart_base_line));
        // Resets the status text and turns the axis labels back on, since onLoad may have changed
        // them for a non-"正常" status and both tabs share one GraphView.
        graphBar.getGridLabelRenderer().setmNoDataState("正常");
        graphBar.getGridLabelRenderer().setVerticalLabelsVisible(true);
        graphBar.getGridLabelRenderer().setHorizontalLabelsVisible(true);

        // 设置显示说明框
        graphBar.getLegendRenderer().setVisible(true);
        // 设置说明框的字体大小
        graphBar.getLegendRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 10));
        graphBar.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.BOTTOM);
        seriesLine.setColor(getResources().getColor(R.color.chart_line_yellow));
        seriesLine1.setColor(getResources().getColor(R.color.chart_line_blue));
        seriesLine2.setColor(getResources().getColor(R.color.chart_line_green));
        seriesLine.setThickness(CommonUtils.dipToPixels(getContext(), 2));
        seriesLine1.setThickness(CommonUtils.dipToPixels(getContext(), 2));
        seriesLine2.setThickness(CommonUtils.dipToPixels(getContext(), 2));
        // The x range ends at the number of plotted points, matching the 1-based x values from
        // handleResult; with 30 points, x runs from 1 to 30.
        seriesLine.setMaxPointX(dataHisMain.length);
        seriesLine1.setMaxPointX(dataHisMain.length);
        seriesLine2.setMaxPointX(dataHisMain.length);
        seriesLine.setTitle("主力累计净流入");
        seriesLine1.setTitle("中单累计流入");
        seriesLine2.setTitle("散户累计净流入");
    }

    /**
     * Draws only when the today button is checked. For a status other than "正常", it shows the
     * status in place of lines and forces a redraw with onDataChanged. Otherwise it adds the three
     * series from the arrays handleResult filled.
     */
    private void displayTodayCapital() {
        if (itemTodayCapital.isChecked()) {
            if (!stockStatus.equals("正常")) {
                graphBar.getGridLabelRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 9));
                graphBar.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
                graphBar.getGridLabelRenderer().setGridRectColor(getResources().getColor(R.color.chart_background));
                graphBar.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.chart_base_line));
                graphBar.getGridLabelRenderer().setmNoDataState(stockStatus);
                graphBar.getGridLabelRenderer().setStateTextSize(CommonUtils.dipToPixels(getContext(), 20));
                graphBar.getGridLabelRenderer().setVerticalLabelsVisible(false);
                graphBar.getGridLabelRenderer().setHorizontalLabelsVisible(false);
                graphBar.onDataChanged(false, false);
            } else {
                // horLabels is set by its initializer, so in practice this waits for the first
                // successful intraday parse.
                if (horLabels == null || dataMain == null || dataMid == null || dataSmall == null) {
                    return;
                }
                LineGraphSeries<DataPoint> seriesLine2 = new LineGraphSeries<DataPoint>(dataSmall);
                graphBar.addSeries(seriesLine2);
                LineGraphSeries<DataPoint> seriesLine1 = new LineGraphSeries<DataPoint>(dataMid);
                graphBar.addSeries(seriesLine1);
                LineGraphSeries<DataPoint> seriesLine = new LineGraphSeries<DataPoint>(dataMain);
                graphBar.addSeries(seriesLine);
                graphBar.animateX(2500);
                StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphBar);
                staticLabelsFormatter.setHorizontalLabels(horLabels);
                graphBar.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
                graphBar.getGridLabelRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 9));
                graphBar.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
                graphBar.getGridLabelRenderer().setGridRectColor(getResources().getColor(R.color.chart_background));
                graphBar.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.chart_base_line));

                // 设置显示说明框
                graphBar.getLegendRenderer().setVisible(true);
                // 设置说明框的字体大小
                graphBar.getLegendRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 10));
                graphBar.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.BOTTOM);
                seriesLine.setColor(getResources().getColor(R.color.chart_line_yellow));
                seriesLine1.setColor(getResources().getColor(R.color.chart_line_blue));
                seriesLine2.setColor(getResources().getColor(R.color.chart_line_green));
                seriesLine.setThickness(CommonUtils.dipToPixels(getContext(), 2));
                seriesLine1.setThickness(CommonUtils.dipToPixels(getContext(), 2));
                seriesLine2.setThickness(CommonUtils.dipToPixels(getContext(), 2));
                // If the summary yields 240, each series is capped at x = 239, while the data
                // starts at x = 1.
                seriesLine.setMaxPointX(maxPoint - 1);
                seriesLine1.setMaxPointX(maxPoint - 1);
                seriesLine2.setMaxPointX(maxPoint - 1);
                seriesLine.setTitle("主力累计净流入");
                seriesLine1.setTitle("中单累计流入");
                seriesLine2.setTitle("散户累计净流入");
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is removed only under the same status test that onResume uses before posting
        // it.
        if (stockStatus.equals("正常")) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status and code are read again on every resume, so changes in the activity take effect
        // when the fragment returns. The first refresh comes 60 seconds after resuming, not at
        // once.
        Activity activity = getActivity();
        if (activity != null && activity instanceof DiagnoseStockActivity) {
            DiagnoseStockActivity diagnoseStockActivity = (DiagnoseStockActivity) activity;
            stockStatus = diagnoseStockActivity.getTradeStatus();
            stockName = diagnoseStockActivity.getStockCode();
            if (stockStatus.equals("正常")) {
                handler.postDelayed(runnable, 60 * 1000);
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it reachable. A
     * message is dropped when the fragment is gone or no longer added, before handleResult would
     * touch its views.
     */
    static class MyHandler extends Handler {

        private WeakReference<ZhenguCapitalFragment> refreence;

        public MyHandler(ZhenguCapitalFragment mStockFragment) {
            refreence = new WeakReference<ZhenguCapitalFragment>(mStockFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ZhenguCapitalFragment fragment = refreence.get();
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            switch (msg.what) {
                case DATA_TYPE_TODAY:
                    refreence.get().handleResult(DATA_TYPE_TODAY, msg.obj);
                    break;
                case DATA_TYPE_HISTORY:
                    refreence.get().handleResult(DATA_TYPE_HISTORY, msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
