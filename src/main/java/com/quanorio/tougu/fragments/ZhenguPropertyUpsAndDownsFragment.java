/*
 * Fetches a stock's up/down statistics over HTTP and shows them as eight text values and six bars
 * scaled against one shared maximum. onLoad reads the stock code from the hosting
 * DiagnoseStockActivity and calls request. When a string comes back, processNetResult parses it
 * with Gson on a new background thread. It passes the bean as a Message to uiHandler, which
 * onCreate creates. The handler runs handleResult only while the fragment is still reachable and
 * added. isRequesting is the only state shared between these steps, and it allows one request in
 * flight at a time.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguUpsAndDownsBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.progressbar.CommonProgressBar;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;

public class ZhenguPropertyUpsAndDownsFragment extends BaseFragment {

    private static final String TAG = ZhenguPropertyUpsAndDownsFragment.class.getName();
    private TextView mTvYearRiseNum;
    private TextView mTvYearFallNum;
    private TextView mTvRise2Income;
    private TextView mTvRise5Income;
    private TextView mTvRise10Income;
    private TextView mTvFall2Income;
    private TextView mTvFall5Income;
    private TextView mTvFall10Income;
    private CommonProgressBar mProgressUp2;
    private CommonProgressBar mProgressUp5;
    private CommonProgressBar mProgressUp10;
    private CommonProgressBar mProgressDown2;
    private CommonProgressBar mProgressDown5;
    private CommonProgressBar mProgressDown10;
    /**
     * Set in request and cleared only in onEnd, so any onLoad arriving while a request is pending
     * is dropped rather than queued.
     */
    private boolean isRequesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate, so the Handler binds to the looper of the thread running the
        // lifecycle, normally the main thread. The worker thread in processNetResult reaches the
        // views only through this handler.
        uiHandler = new MyHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching to the container, then added to the base fragment's content
        // group by hand.
        View child = inflater.inflate(R.layout.jrj_fragment_zhengu_property_upsanddowns, container, false);

        this.content.addView(child);

        initChildTitle();

        // Runs on the outer view after the child has been added, so the ids in the child layout
        // are found by searching the whole tree.
        findViews(view);

        return view;
    }

    private void initChildTitle() {
        titleWhole.setVisibility(View.GONE);
    }

    /**
     * Every field set here is used by handleResult without a null check, so each id must exist in
     * the inflated layouts.
     */
    private void findViews(View view) {
        mTvYearRiseNum = (TextView) view.findViewById(R.id.zhengu_year_rise_num);
        mTvYearFallNum = (TextView) view.findViewById(R.id.zhengu_year_fall_num);
        mTvRise2Income = (TextView) view.findViewById(R.id.zhengu_rise_two_day_income);
        mTvRise5Income = (TextView) view.findViewById(R.id.zhengu_rise_five_day_income);
        mTvRise10Income = (TextView) view.findViewById(R.id.zhengu_rise_ten_day_income);
        mTvFall2Income = (TextView) view.findViewById(R.id.zhengu_fall_two_day_income);
        mTvFall5Income = (TextView) view.findViewById(R.id.zhengu_fall_five_day_income);
        mTvFall10Income = (TextView) view.findViewById(R.id.zhengu_fall_ten_day_income);

        mProgressUp2 = (CommonProgressBar) view.findViewById(R.id.progress_up2);
        mProgressUp5 = (CommonProgressBar) view.findViewById(R.id.progress_up5);
        mProgressUp10 = (CommonProgressBar) view.findViewById(R.id.progress_up10);
        mProgressDown2 = (CommonProgressBar) view.findViewById(R.id.progress_down2);
        mProgressDown5 = (CommonProgressBar) view.findViewById(R.id.progress_down5);
        mProgressDown10 = (CommonProgressBar) view.findViewById(R.id.progress_down10);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onLoad() {
        Activity activity = getActivity();
        // Without a DiagnoseStockActivity host there is no stock code, so nothing is requested.
        if (activity == null || !(activity instanceof DiagnoseStockActivity))
            return;
        DiagnoseStockActivity diagnoseStockActivity = (DiagnoseStockActivity) activity;
        request(diagnoseStockActivity.getStockCode());
    }

    private void request(String stockCode) {
        // A second call while one is pending returns at once; the pending response is the one that
        // updates the views.
        if (isRequesting)
            return;
        isRequesting = true;
        // The stock code is placed into the path unchanged.
        String url = "http://quotes.example/app/" + stockCode + "/zhengu/calculatePl.js";
        Logger.error(TAG,url);
        StringRequest request = new StringRequest(Request.GET, url, new RequestHandlerListener(getContext()) {

            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                // This is the only place the flag is reset; if onEnd were never reached, every
                // later request from this fragment would be skipped.
                isRequesting = false;
            }

            @Override
            public void onSuccess(String id, Object data) {
                // A non-String payload is ignored, leaving the views unchanged.
                if (data != null && data instanceof String) {
                    // 返回的结果是String类型，在此处强制转换为String类型
                    String responseString = (String) data;
                    Logger.error(TAG, responseString);
                    // The whole response is handed to Gson unchanged, so it must be bare JSON for
                    // the bean to parse.
                    processNetResult(responseString);
                }

            }

            @Override
            public void onFailure(String id, int error, String msg, Object expand) {
                super.onFailure(id, error, msg, expand);
            }
        });
        send(request);
    }

    private <T> void processNetResult(final String response) {
        // An empty response ends here, and no message reaches the handler.
        if (StringUtils.isEmpty(response))
            return;
        // A fresh thread is started for each response so that JSON parsing stays off the UI
        // thread.
        Thread thread = new Thread() {

            @Override
            public void run() {
                Gson json = new Gson();
                ZhenguUpsAndDownsBean tempData = null;
                try {
                    // On a parse error the exception is logged and tempData stays null, so nothing
                    // is posted and the old values stay on screen.
                    tempData = json.fromJson(response, ZhenguUpsAndDownsBean.class);
                } catch (Exception e) {
                    Logger.error(TAG, "Exception", e);
                }
                if (tempData != null) {
                    // The message uses what 0 and carries the bean as obj; handleMessage casts obj
                    // back without checking what.
                    Message msg = uiHandler.obtainMessage(0, tempData);
                    msg.sendToTarget();
                }
            }

        };
        thread.start();
    }

    /**
     * Static and holding only a weak reference, so a message still queued does not keep a closed
     * fragment alive.
     */
    static class MyHandler extends Handler {
        private WeakReference<ZhenguPropertyUpsAndDownsFragment> refreence;

        public MyHandler(ZhenguPropertyUpsAndDownsFragment mUpsAndDownsFragment) {
            this.refreence = new WeakReference<ZhenguPropertyUpsAndDownsFragment>(mUpsAndDownsFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ZhenguPropertyUpsAndDownsFragment fragment = refreence.get();
            // the fragment may already have been collected
            if (fragment != null && fragment.isAdded())
                fragment.handleResult((ZhenguUpsAndDownsBean) msg.obj);
        }

    }

    private MyHandler uiHandler;

    /**
     * Fills the texts first, then the bar lengths, then the colours. Each of the six values is
     * coloured by its own sign, whatever the row it sits in.
     */
    private void handleResult(ZhenguUpsAndDownsBean result) {
        mTvYearRiseNum.setText(String.valueOf(result.getUpNum()));
        mTvYearFallNum.setText(String.valueOf(result.getDownNum()));

        double rise2 = result.getGainUp2();
        double rise5 = result.getGainUp5();
        double rise10 = result.getGainUp10();
        double down2 = result.getGainDown2();
        double down5 = result.getGainDown5();
        double down10 = result.getGainDown10();

        // Two decimals plus a percent sign, so 3.456 becomes "3.46%"; String.format uses the
        // default locale, which sets the decimal separator.
        mTvRise2Income.setText(String.format("%.2f", rise2) + "%");
        mTvRise5Income.setText(String.format("%.2f", rise5) + "%");
        mTvRise10Income.setText(String.format("%.2f", rise10) + "%");
        mTvFall2Income.setText(String.format("%.2f", down2) + "%");
        mTvFall5Income.setText(String.format("%.2f", down5) + "%");
        mTvFall10Income.setText(String.format("%.2f", down10) + "%");

        // The largest absolute value among the six gains becomes the full bar length. For example,
        // rise2 = 4 and down10 = -8 give maxNum = 8, so the rise2 bar is at 0.5 and the down10 bar
        // at 1.0.
        double maxNum = Math.max(Math.abs(rise2), Math.abs(rise5));
        double maxNum1 = Math.max(Math.abs(rise10), Math.abs(down2));
        double maxNum2 = Math.max(Math.abs(down5), Math.abs(down10));
        maxNum = Math.max(Math.max(maxNum, maxNum1), maxNum2);// 获取已经中的最大值
        if (maxNum == 0)
            maxNum = 1;

        // Bar length ignores sign; only the colour below shows direction. When all six gains are
        // 0, maxNum is set to 1 above, so every ratio is 0.
        mProgressUp2.setProgress((float) (Math.abs(rise2) / maxNum));
        mProgressUp5.setProgress((float) (Math.abs(rise5) / maxNum));
        mProgressUp10.setProgress((float) (Math.abs(rise10) / maxNum));
        mProgressDown2.setProgress((float) (Math.abs(down2) / maxNum));
        mProgressDown5.setProgress((float) (Math.abs(down5) / maxNum));
        mProgressDown10.setProgress((float) (Math.abs(down10) / maxNum));

        // A positive value gets the first colour pair and a negative one the second, and the text
        // takes the second colour of the same pair. At zero only the text turns black; the bar
        // keeps whatever colour it had before.
        if (rise2 > 0) {
            mProgressUp2.setProgressColor(Color.parseColor("#da2148"), getResources().getColor(R.color.b_c0163a));
            mTvRise2Income.setTextColor(getResources().getColor(R.color.b_c0163a));
        } else if (rise2 < 0) {
            mProgressUp2.setProgressColor(Color.parseColor("#2fc341"), getResources().getColor(R.color.fall_progress_bar_end));
            mTvRise2Income.setTextColor(getResources().getColor(R.color.fall_progress_bar_end));
        } else {
            mTvRise2Income.setTextColor(getResources().getColor(R.color.black));
        }
        if (rise5 > 0) {
            mProgressUp5.setProgressColor(Color.parseColor("#da2148"), getResources().getColor(R.color.b_c0163a));
            mTvRise5Income.setTextColor(getResources().getColor(R.color.b_c0163a));
        } else if (rise5 < 0) {
            mProgressUp5.setProgressColor(Color.parseColor("#2fc341"), getResources().getColor(R.color.fall_progress_bar_end));
            mTvRise5Income.setTextColor(getResources().getColor(R.color.fall_progress_bar_end));
        } else {
            mTvRise5Income.setTextColor(getResources().getColor(R.color.black));
        }

        if (rise10 > 0) {
            mProgressUp10.setProgressColor(Color.parseColor("#da2148"), getResources().getColor(R.color.b_c0163a));
            mTvRise10Income.setTextColor(getResources().getColor(R.color.b_c0163a));
        } else if (rise10 < 0) {
            mProgressUp10.setProgressColor(Color.parseColor("#2fc341"), getResources().getColor(R.color.fall_progress_bar_end));
            mTvRise10Income.setTextColor(getResources().getColor(R.color.fall_progress_bar_end));
        } else {
            mTvRise10Income.setTextColor(getResources().getColor(R.color.black));
        }

        // The fall rows use the same sign test, so a positive down2 is shown in the same colours
        // as a positive rise.
        if (down2 > 0) {
            mProgressDown2.setProgressColor(Color.parseColor("#da2148"), getResources().getColor(R.color.b_c0163a));
            mTvFall2Income.setTextColor(getResources().getColor(R.color.b_c0163a));
        } else if (down2 < 0) {
            mProgressDown2.setProgressColor(Color.parseColor("#2fc341"), getResources().getColor(R.color.fall_progress_bar_end));
            mTvFall2Income.setTextColor(getResources().getColor(R.color.fall_progress_bar_end));
        } else {
            mTvFall2Income.setTextColor(getResources().getColor(R.color.black));
        }

        if (down5 > 0) {
            mProgressDown5.setProgressColor(Color.parseColor("#da2148"), getResources().getColor(R.color.b_c0163a));
            mTvFall5Income.setTextColor(getResources().getColor(R.color.b_c0163a));
        } else if (down5 < 0) {
            mProgressDown5.setProgressColor(Color.parseColor("#2fc341"), getResources().getColor(R.color.fall_progress_bar_end));
            mTvFall5Income.setTextColor(getResources().getColor(R.color.fall_progress_bar_end));
        } else {
            mTvFall5Income.setTextColor(getResources().getColor(R.color.black));
        }

        // As in the other five blocks, a zero value leaves this bar's colour as it was.
        if (down10 > 0) {
            mProgressDown10.setProgressColor(Color.parseColor("#da2148"), getResources().getColor(R.color.b_c0163a));
            mTvFall10Income.setTextColor(getResources().getColor(R.color.b_c0163a));
        } else if (down10 < 0) {
            mProgressDown10.setProgressColor(Color.parseColor("#2fc341"), getResources().getColor(R.color.fall_progress_bar_end));
            mTvFall10Income.setTextColor(getResources().getColor(R.color.fall_progress_bar_end));
        } else {
            mTvFall10Income.setTextColor(getResources().getColor(R.color.black));
        }
    }
}
