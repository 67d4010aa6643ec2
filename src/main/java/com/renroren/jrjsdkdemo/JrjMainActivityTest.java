/*
 * Demo screen for the quotation SDK. onCreate styles a TgMinChart as a bare minute line, asks
 * HttpDataProvider for minute data on two Shenzhen codes, and wires four views to open other
 * quotation screens. Only two of the IQuotationDataProvider callbacks do any work. onMinutes draws
 * data whose id is sz399001, and sendRequest forwards each Request it gets to NetManager. Every
 * lifecycle callback also reports to DotActivityLifeCycleManager, and onDestroy asks the
 * application object to disconnect quotes.
 */
package com.renroren.jrjsdkdemo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.activity.HomeQuotationActivity;
import com.quanorio.tougu.activity.JrjNewsActivity;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.dataprovider.HttpDataProvider;
import com.quanorio.tougu.module.quotation.dataprovider.IQuotationDataProvider;
import com.quanorio.tougu.module.quotation.dataprovider.IRequsetProcessListener;
import com.quanorio.tougu.module.quotation.fragment.MinViewFragment;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.net.NetManager;
import com.quanorio.tougu.net.Request;
import com.tendcloud.dot.DotActivityLifeCycleManager;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

import mh.quotationchart.stock.data.KLineData;

public class JrjMainActivityTest extends Activity implements IQuotationDataProvider {

    private TgMinChart minChartView;
    private HttpDataProvider dataProvider;
    /**
     * Latest non-null data passed to onMinutes, stored whatever its id, even when the chart does
     * not draw it.
     */
    QuotationDayTimeLine timelineList;
    private String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        setContentView(R.layout.jrj_activity_main);

        JrjMyApplication.get().resetmQuit();

        minChartView = (TgMinChart) findViewById(R.id.stockMinCharView);
        dataProvider = new HttpDataProvider(this,this);

        // Created before the getMinutes calls so that any request reaching send from them is not
        // dropped by its null check.
        netManager=new NetManager(this);

        // This listener only logs start and end; drawing happens in onMinutes, which plots only
        // data with id sz399001.
        dataProvider.getMinutes("sz", "stock", "399001", "min", 0, false,
                new IRequsetProcessListener() {
                    @Override
                    public void onStart(Request request, boolean b) {
                        Log.v("TAG", "onStart");
                    }

                    @Override
                    public void onEnd(Request request, boolean b) {
                        Log.v("TAG", "onEnd");
                    }
                });

        // Second request, with empty listener callbacks; onMinutes leaves the chart unchanged for
        // any data whose id is not sz399001.
        dataProvider.getMinutes("sz", "stock", "000005", "min", 0, false,
                new IRequsetProcessListener() {
                    @Override
                    public void onStart(Request request, boolean b) {

                    }

                    @Override
                    public void onEnd(Request request, boolean b) {

                    }
                });

        // Switches off every optional overlay set here except the bling colour, so the view shows
        // the minute line in red at width 0.5 with a transparent frame border.
        minChartView.setDrawVolumn(false);
        minChartView.setSupportDrawTimeRule(false);
        minChartView.setSupportDrawCrossingLine(false);
        minChartView.setShowCPX(false);
        minChartView.setSupportDrawAvgLine(false);
        minChartView.setShowPlumb(false);
        minChartView.setSupportBlingColor(true);
        minChartView.setSupportDrawColSolidLine(false);
        minChartView.setSupportDrawGridLines(false);
        minChartView.setSupportDrawScalesOfPrice(false);
        minChartView.setSupportDrawShadow(false);
        minChartView.setFrameBorderColor(Color.TRANSPARENT);
        minChartView.setMinChartLineColor(Color.RED);
        minChartView.setBlingColor(Color.BLUE);
        minChartView.setLineWidth(0.5f);

        findViewById(R.id.text_id0).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These four keys become the arguments of the MinViewFragment instance that
                // FragmentActivity creates.
                Bundle data = new Bundle();
                data.putString("stockName", "世纪星源");
                data.putString("stockCode", "000005");
                data.putString("stockMarket", "cn.sz");
                data.putString("stockType", "s");
                // start returns silently if the class given is not a Fragment subclass, so a wrong
                // class here just does nothing on click.
                FragmentActivity.start(JrjMainActivityTest.this, MinViewFragment.class, data);
            }
        }));

        findViewById(R.id.text_id1).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes name, code, market and type as positional arguments, the same four kinds
                // of value the Bundle above carries by key.
                QuotationActivity.launch(JrjMainActivityTest.this, "丰源药业", "000153", "cn.sz", "s");
            }
        }));

        findViewById(R.id.text_id2).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JrjMainActivityTest.this,HomeQuotationActivity.class);
                JrjMainActivityTest.this.startActivity(intent);
            }
        }));

        findViewById(R.id.text_id3).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JrjMainActivityTest.this,JrjNewsActivity.class);
                JrjMainActivityTest.this.startActivity(intent);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
        // Quote disconnection runs after the superclass and tracking calls, each time this screen
        // is destroyed.
        JrjMyApplication.get().disconnectQuotes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    }

    @Override
    public void onKLineDatas(List<KLineData> values, boolean isClear) {

    }

    @Override
    public void onMinutes(QuotationDayTimeLine timelineList) {
        if (minChartView == null) {
            return;
        }
        if (timelineList == null || minChartView == null) {
            return;
        }

        // Stored before the id check, so the field holds the newest data even when it is not
        // plotted.
        this.timelineList = timelineList;
        Log.i("kk", "code:" + this.timelineList.getId() + "");

        // Only the index line is drawn on this chart
        if (!TextUtils.isEmpty(this.timelineList.getId())&&"sz399001".equals(timelineList.getId())) {
            // Clearing first keeps data from an earlier update from remaining on the chart next to
            // the new line.
            minChartView.clearData();
            minChartView.addTimeLines(this.timelineList);
        }
    }

    @Override
    public void onFiveDaysMinutes(List<QuotationDayTimeLine> values) {

    }

    @Override
    public void onNetValues(List<KLineData> values, boolean isClear) {

    }

    @Override
    public void onSnapShot(QuotationSnapshot snapshot) {

    }

    /**
     * Logs the URL and hands the request to send, which drops it without error while netManager is
     * null.
     */
    @Override
    public void sendRequest(Request request) {
        Log.i("kk", request.getUrl() + "   =====");
        send(request);
    }

    /**
     * Set in onCreate; before that it is null, and send ignores requests.
     */
    private NetManager netManager;
    public void send(Request request){
        if(netManager!=null)
            netManager.send(request);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
}
