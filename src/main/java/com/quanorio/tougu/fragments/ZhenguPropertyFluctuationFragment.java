/*
 * Shows a stock's price swing over four spans: a day, a week, a month and a year. Day figures
 * arrive live through a quote listener registered on the hosting DiagnoseStockActivity in
 * findViews. Week, month and year figures come from one GET request started by onLoad and parsed
 * in processNetResult. Each span fills a percentage label, a high and a low label, and a
 * WaveRectView that gets the same percentage. The isRequesting flag, set before sending and
 * cleared in onEnd, keeps a second load from starting while one is in flight.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguRankingPiceBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.tools.ReceivedMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotCalcMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotMessage;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.WaveRectView;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public class ZhenguPropertyFluctuationFragment extends BaseFragment {

    private static final String TAG = ZhenguPropertyFluctuationFragment.class.getName();
    /**
     * True from the moment request sends until the listener's onEnd runs; onLoad calls made in
     * between start nothing.
     */
    private boolean isRequesting;
    /**
     * Percentage labels, one per span; tvItemDay is set from live quotes, the other three from the
     * network response.
     */
    private TextView tvItemDay, tvItemWeek, tvItemMonth, tvItemYear;
    /**
     * High (Top) and low (Bottom) labels for each span.
     */
    private TextView tvDayTop, tvDayBottom, tvWeekTop, tvWeekBottom, tvMonthTop, tvMonthBottom, tvYearTop, tvYearBottom;
    /**
     * Wave views in day, week, month, year order; each gets the same rounded percentage as its
     * span's label.
     */
    private WaveRectView mWaveRectView1, mWaveRectView2, mWaveRectView3, mWaveRectView4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout goes into the base fragment's content container, and the base view from super
        // is what gets returned and searched.
        View childView = inflater.inflate(R.layout.jrj_fragment_zhengu_property_fluctuation, container, false);
        // findViews searches view, so the child must be attached to content before it runs or
        // every lookup would miss.
        content.addView(childView);
        initChildTitle();
        findViews(view);

        return view;
    }

    private void initChildTitle() {
        // Hides the base fragment's title bar so this section shows no title of its own.
        titleWhole.setVisibility(View.GONE);

    }

    private void findViews(View view) {
        mWaveRectView1 = (WaveRectView) view.findViewById(R.id.candleview1);

        mWaveRectView2 = (WaveRectView) view.findViewById(R.id.candleview2);

        mWaveRectView3 = (WaveRectView) view.findViewById(R.id.candleview3);

        mWaveRectView4 = (WaveRectView) view.findViewById(R.id.candleview4);

        tvDayTop = (TextView) view.findViewById(R.id.item_day_top);
        tvDayBottom = (TextView) view.findViewById(R.id.item_day_bottom);

        tvWeekTop = (TextView) view.findViewById(R.id.item_week_top);
        tvWeekBottom = (TextView) view.findViewById(R.id.item_week_bottom);

        tvMonthTop = (TextView) view.findViewById(R.id.item_month_top);
        tvMonthBottom = (TextView) view.findViewById(R.id.item_month_bottom);

        tvYearTop = (TextView) view.findViewById(R.id.item_year_top);
        tvYearBottom = (TextView) view.findViewById(R.id.item_year_bottom);

        tvItemDay = (TextView) view.findViewById(R.id.item_day);
        tvItemWeek = (TextView) view.findViewById(R.id.item_week);
        tvItemMonth = (TextView) view.findViewById(R.id.item_month);
        tvItemYear = (TextView) view.findViewById(R.id.item_year);

        Activity activity = getActivity();
        // Listeners are registered only when the host is DiagnoseStockActivity; under any other
        // host the day labels are never set.
        if (activity != null && activity instanceof DiagnoseStockActivity) {
            DiagnoseStockActivity tempActivity = (DiagnoseStockActivity) activity;
            // One listener serves both snapshot actions and tells them apart by message type, not
            // by the action string.
            tempActivity.addQuotesChangeListener(new String[]{"con.jrj.action.quotes.snapshot_calc", "con.jrj.action.quotes.snapshot"}, new DiagnoseStockActivity.OnStockQuotesChangeListener() {
                @Override
                public void onQuotesChange(String action, ReceivedMessage message) {
                    if (message != null) {
                        if (message instanceof SnapshotCalcMessage) {
                            SnapshotCalcMessage msg = (SnapshotCalcMessage) message;

                            // Amplitude arrives scaled by 100: a raw 345 shows as "3.45%".
                            tvItemDay.setText(String.format(Locale.US, "%.2f%%", msg.getnPxAmplitude() / 100f));
                            // Formatting with Locale.US keeps a dot as the decimal mark so the
                            // Float parse succeeds; the round trip rounds to two places, so 345
                            // gives 3.45f, matching the label.
                            mWaveRectView1.setWavepercent(new Float(String.format(Locale.US, "%.2f", msg.getnPxAmplitude() / 100f)));
                        } else if (message instanceof SnapshotMessage) {
                            SnapshotMessage msg = (SnapshotMessage) message;

                            // Prices arrive scaled by 10000: a raw nHighPx of 123400 shows as
                            // 12.34.
                            tvDayTop.setText(String.format(Locale.US, "%.2f", msg.getnHighPx() / 10000d));

                            tvDayBottom.setText(String.format(Locale.US, "%.2f", msg.getnLowPx() / 10000d));

                        }
                    }

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    @Override
    public void onLoad() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof DiagnoseStockActivity) {
            DiagnoseStockActivity diagnoseStockActivity = (DiagnoseStockActivity) activity;
            // The stock code comes from the host activity; under any other host no request is
            // made.
            request(diagnoseStockActivity.getStockCode());
        }
    }

    private void request(String obj) {
        // Skips the call while an earlier request has not reached onEnd.
        if (!isRequesting) {
            isRequesting = true;

            // The stock code is the only variable segment of the request address.
            String url = "http://quotes.example/app/" + obj + "/zhengu/fluctuation" + ".js";
            Logger.error(TAG, url);
            StringRequest request = new StringRequest(Request.GET,
                    url, new RequestHandlerListener(getContext()) {

                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                    // Cleared here rather than in onSuccess, so a later onLoad may request again
                    // whichever way this one ended.
                    isRequesting = false;
                }

                @Override
                public void onSuccess(String what, Object jObj) {
                    // Only a String payload is parsed; any other payload is dropped.
                    if (jObj != null && (jObj instanceof String)) {
                        String text = (String) jObj;
                        Logger.error(TAG, text);
                        processNetResult(text);
                    }
                }

                @Override
                public void onFailure(String what, int status, String msg,
                                      Object data) {
                    // Failure is left to the base listener; the week, month and year views keep
                    // what they showed before.
                    super.onFailure(what, status, msg, data);
                }
            });

            send(request);
        }
    }

    private <T> void processNetResult(String text) {
        if (!StringUtils.isEmpty(text)) {
            try {
                // the response is a script; take the JSON object out of it
                String _str = text.substring(text.indexOf("{"), text.lastIndexOf("}") + 1);
                // getJSONObject throws when a key is missing, which ends the whole try block: a
                // missing "week" also leaves month and year unshown.
                JSONObject jsonObject = new JSONObject(_str);
                JSONObject week = jsonObject.getJSONObject("week");
                if (week != null) {
                    // FAC_THIGH and FAC_TLOW are read as the span's high and low; a missing or
                    // non-numeric value throws into the catch below.
                    double maxi = week.getDouble("FAC_THIGH");
                    double mini = week.getDouble("FAC_TLOW");


                    // Swing as a percent of the low: high 12 and low 10 give (12-10)*100/10 =
                    // 20.00. The Locale.US round trip rounds to two places; high and low both zero
                    // give 0/0, NaN, which becomes 0.
                    Float percentage = new Float(String.format(Locale.US, "%.2f", (maxi - mini) * 100 / mini)).isNaN() ?
                            0f :
                            new Float(String.format(Locale.US, "%.2f", (maxi - mini) * 100 / mini));

                    // Same rounded value with a percent sign appended, e.g. "20.00%".
                    tvItemWeek.setText(String.format("%.2f", percentage) + "%");
                    tvWeekTop.setText(String.format(Locale.US, "%.2f", maxi));
                    tvWeekBottom.setText(String.format(Locale.US, "%.2f", mini));

                    mWaveRectView2.setWavepercent(percentage);
                }

                // Month repeats the week steps with its own labels and the third wave view.
                JSONObject month = jsonObject.getJSONObject("month");
                if (month != null) {
                    double maxi = month.getDouble("FAC_THIGH");
                    double mini = month.getDouble("FAC_TLOW");

                    Float percentage = new Float(String.format(Locale.US, "%.2f", (maxi - mini) * 100 / mini)).isNaN() ?
                            0f :
                            new Float(String.format(Locale.US, "%.2f", (maxi - mini) * 100 / mini));

                    tvItemMonth.setText(String.format("%.2f", percentage) + "%");
                    tvMonthTop.setText(String.format(Locale.US, "%.2f", maxi));
                    tvMonthBottom.setText(String.format(Locale.US, "%.2f", mini));

                    mWaveRectView3.setWavepercent(percentage);
                }

                // Year repeats the same steps with the fourth wave view.
                JSONObject year = jsonObject.getJSONObject("year");
                if (year != null) {
                    double maxi = year.getDouble("FAC_THIGH");
                    double mini = year.getDouble("FAC_TLOW");


                    Float percentage = new Float(String.format(Locale.US, "%.2f", (maxi - mini) * 100 / mini)).isNaN() ?
                            0f :
                            new Float(String.format(Locale.US, "%.2f", (maxi - mini) * 100 / mini));

                    tvItemYear.setText(String.format("%.2f", percentage) + "%");
                    tvYearTop.setText(String.format(Locale.US, "%.2f", maxi));
                    tvYearBottom.setText(String.format(Locale.US, "%.2f", mini));

                    mWaveRectView4.setWavepercent(percentage);
                }
            } catch (Exception e) {
                // Parse errors are only printed; spans filled before the error keep their new
                // values.
                e.printStackTrace();
            }
        }
    }

    private void handleResult(ZhenguRankingPiceBean bean) {
    }

    /**
     * Holds the fragment weakly so a queued message does not keep the fragment alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<ZhenguPropertyFluctuationFragment> refreence;

        public MyHandler(
                ZhenguPropertyFluctuationFragment mFluctuationFragment) {
            this.refreence = new WeakReference<ZhenguPropertyFluctuationFragment>(
                    mFluctuationFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            refreence.get().handleResult((ZhenguRankingPiceBean) msg.obj);
        }
    }

}
