/*
 * Shows a stock's turnover: today's value comes live from quote messages, and the day, week and
 * month averages come from one network request. onCreate builds the handler before onCreateView
 * registers the listener and before onLoad can send a request. The response is parsed with Gson on
 * a background thread, and the bean is posted through MyHandler back to the main thread, where
 * handleResult fills the three average labels. isRequesting is set before sending and cleared in
 * onEnd, so overlapping loads start only one request.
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

import com.google.gson.Gson;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguTurnOverBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.tools.ReceivedMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotCalcMessage;
import com.quanorio.tougu.utils.StringUtils;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ZhenguPropertyTurnOverFragment extends BaseFragment {
    private TextView mTvToday, mTvDayAvg, mTvWeekAvg, mTvMonthAvg;
    private final static String TAG=ZhenguPropertyTurnOverFragment.class.getName();
    /**
     * Receives parsed beans from the worker thread in processNetResult and runs handleResult on
     * the main thread.
     */
    private MyHandler uiHandler=null;
    private boolean isRequesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate on the main thread, so it delivers to the main looper and exists
        // before any request can finish.
        uiHandler=new MyHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View childView = inflater.inflate(R.layout.jrj_fragment_zhengu_property_turnover, container, false);
        // Attached to the base content container before findViews, which searches the returned
        // base view.
        content.addView(childView);
        initChildTitle();
        findViews(view);
        return view;
    }

    private void initChildTitle() {
        titleWhole.setVisibility(View.GONE);
    }

    private void findViews(View view) {
        mTvToday = (TextView) view.findViewById(R.id.item_today);
        mTvDayAvg = (TextView) view.findViewById(R.id.item_dayavg);
        mTvWeekAvg = (TextView) view.findViewById(R.id.item_weekavg);
        mTvMonthAvg = (TextView) view.findViewById(R.id.item_monthavg);

        Activity activity = getActivity();
        // Only a DiagnoseStockActivity host gets the listener; under any other host mTvToday is
        // never set.
        if (activity != null && activity instanceof DiagnoseStockActivity) {
            DiagnoseStockActivity tempActivity = (DiagnoseStockActivity) activity;
            // Subscribes only to the snapshot calc action; the averages come from the request
            // instead.
            tempActivity.addQuotesChangeListener(new String[]{"con.jrj.action.quotes.snapshot_calc"}, new DiagnoseStockActivity.OnStockQuotesChangeListener() {
                @Override
                public void onQuotesChange(String action, ReceivedMessage message) {
                    if (message != null) {
                        if (message instanceof SnapshotCalcMessage) {
                            SnapshotCalcMessage msg = (SnapshotCalcMessage) message;

                            // Turnover arrives scaled by 100: a raw 256 shows as "2.56%".
                            mTvToday.setText(String.format(Locale.US, "%.2f%%", msg.getnTurnOver() / 100f));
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
            // The stock code from the host activity decides which data is requested.
            request(diagnoseStockActivity.getStockCode());
        }
    }

    private void request(String obj) {
        // Skips the call while an earlier request has not reached onEnd.
        if (!isRequesting) {
            isRequesting = true;

            String url = "http://quotes.example/app/" + obj + "/zhengu/turnover" + ".js";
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
                    // Cleared here so a later onLoad may request again after either success or
                    // failure.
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
                    super.onFailure(what, status, msg, data);
                }
            });

            send(request);
        }
    }

    private <T> void processNetResult(final String text) {
        if (!StringUtils.isEmpty(text)) {
            // Parsing runs off the main thread; no view is touched here, only after the handler
            // hands the bean back.
            new Thread(){
                @Override
                public void run() {
                    Gson json = new Gson();
                    ZhenguTurnOverBean tempData = null;
                    try {
                        // Malformed JSON is logged and leaves tempData null, so nothing is posted
                        // and the labels keep their old text.
                        tempData = json.fromJson(text, ZhenguTurnOverBean.class);
                    } catch (Exception e) {
                        Logger.error(TAG, "Exception", e);
                    }
                    if (tempData != null) {
                        // What is 0 and obj is the bean; handleMessage reads only obj.
                        Message msg = uiHandler.obtainMessage(0, tempData);
                        msg.sendToTarget();
                    }
                }
            }.start();

        }
    }
    private void handleResult(ZhenguTurnOverBean object) {
        // Each average gets two decimals and a percent sign: 1.234 shows as "1.23%".
        mTvDayAvg.setText(String.format("%.2f", object.getDayAvg()) + "%");
        mTvWeekAvg.setText(String.format("%.2f", object.getWeekAvg()) + "%");
        mTvMonthAvg.setText(String.format("%.2f", object.getMonthAvg()) + "%");
    }
    /**
     * Holds the fragment weakly so a pending message does not keep it alive after it is gone.
     */
    static class MyHandler extends Handler {
        private WeakReference<ZhenguPropertyTurnOverFragment> refreence;

        public MyHandler(ZhenguPropertyTurnOverFragment mTurnOverFragment) {
            this.refreence = new WeakReference<ZhenguPropertyTurnOverFragment>(
                    mTurnOverFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ZhenguPropertyTurnOverFragment fragment = refreence.get();
            // If the fragment has been collected before the message arrives, the result is
            // dropped.
            if (fragment != null) {
                fragment.handleResult((ZhenguTurnOverBean) msg.obj);
            }
        }
    }
}
