/*
 * Shows the ST stocks for one calendar date: a web chart loaded for that date and a list with
 * price, rise colour and per-share figures for each stock. onCreate reads the date and builds the
 * views, then requests the ST list. setData tags each stock's market and starts a loop that asks
 * for quotes every 5 seconds. The quote callback merges last price and rise rate into the stocks
 * by code and redraws the list, and onStop cancels the loop. Tapping a row opens the quote screen
 * for that stock.
 */
package com.quanorio.tougu.module.zixun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.zixun.jsonbean.CalendarSTStockListResult;
import com.quanorio.tougu.module.zixun.utils.Utils;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.presenter.CalendarInvestPresenter;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.quanorio.tougu.views.JRJWebView;
import com.quanorio.tougu.views.MyListView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarStStockAmbushActivity extends BaseActivity {

    InvestTabAdapter mInvestTabAdapter;
    JRJWebView newStockLine;
    /**
     * The %s placeholder receives the trade date taken from the intent.
     */
    final String url = "http://stocks.example/activity/app/information.jspa#/stIndex?tradeDate=%s";
    MyListView mList;
    String curDate;
    /**
     * Shared by the adapter, the quote merge and the polling task; the adapter reads this field on
     * every call, so reassigning it in setData is picked up by the next refresh.
     */
    List<CalendarSTStockListResult.STStock> mSTStockList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_activity_calendar_st_stock_ambush);
        isHideTitleBar();
        curDate = getIntent().getStringExtra("calendar_date");
        setTitle("*ST ST摘帽预埋伏");
        initView();
        mPresenter.getCalendarSTStock( curDate, false);
    }


    @Override
    protected void onLoad() {
        super.onLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        newStockLine = (JRJWebView) findViewById(R.id.newStockLine);
        // String.format writes a null date as the text "null" in the query.
        String h5Url = String.format(url, curDate);
        newStockLine.loadUrl(h5Url);
        mList = (MyListView) findViewById(R.id.listView);
        mInvestTabAdapter = new InvestTabAdapter();
        mList.setAdapter(mInvestTabAdapter);
        mList.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                Object object = adapter.getItem(position);
                if(object != null) {
                    if(object instanceof CalendarSTStockListResult.STStock) {
                        CalendarSTStockListResult.STStock stock = (CalendarSTStockListResult.STStock) object;
                        String market;
                        // Market comes from the first digit of the code: a leading "6" gives
                        // "cn.sh" and anything else "cn.sz"; the quote screen is opened with type
                        // "s".
                        if(!stock.getSTOCKCODE().startsWith("6")){
                            market = "cn.sz";
                        } else {
                            market = "cn.sh";
                        }
                        QuotationActivity.launch(getContext(),stock.getSTOCKSNAME(),stock.getSTOCKCODE(), market,"s");
                    }
                }
            }
        }));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
    }

    private CalendarInvestPresenter mPresenter = new CalendarInvestPresenter(this) {

        @Override
        protected void onSTStockSuccess(CalendarSTStockListResult calendarSTStockListResult, boolean append) {
            setData(calendarSTStockListResult);
        }

        @Override
        protected void onStockListDataSuccess(HqInterface.SecuritySummaryList quotationList) {
            // Each returned quote is matched against the current stock list, and the list is
            // redrawn once after all quotes are merged.
            List<HqInterface.SecuritySummary> list = quotationList.getSummaryList();
            int count = list.size();
            for(int i = 0; i < count; i++) {
                HqInterface.SecuritySummary securitySummary = list.get(i);
                fillStock(securitySummary, mSTStockList);
            }
            mInvestTabAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onSTStockFailure(String error) {
            super.onSTStockFailure(error);
        }

    };

    /**
     * Linear scan per quote: every stock whose code equals the quote's code takes its last price
     * and rise rate, while stocks without a matching quote keep their previous values.
     */
    private void fillStock(HqInterface.SecuritySummary quotation, List<CalendarSTStockListResult.STStock> stockList) {
        if(stockList == null) {
            return;
        }
        String code = quotation.getSecurityCode();
        for(int i = 0; i < stockList.size(); i++) {
            if(stockList.get(i).getSTOCKCODE().equals(code)) {
                stockList.get(i).setLastPrice(quotation.getLastPx());
                stockList.get(i).setRiseRate(quotation.getPxChgRadio());
            }
        }
    }

    public static void start(Context context, String curDate) {
        Intent intent = new Intent();
        intent.setClass(context, CalendarStStockAmbushActivity.class);
        intent.putExtra("calendar_date", curDate);
        context.startActivity(intent);
    }

    private void setData(CalendarSTStockListResult stStockResult) {
        // A null or empty list returns early, keeping the old stocks and never starting the
        // polling loop.
        if(stStockResult.getData() != null) {
            if(stStockResult.getData().size() > 0) {
                mSTStockList = stStockResult.getData();
            } else {
                return;
            }
            for(int i = 0; i < mSTStockList.size(); i++) {
                CalendarSTStockListResult.STStock STStock = mSTStockList.get(i);
                if(STStock.getSTOCKCODE().startsWith("6")) {
                    STStock.setMarket("cn.sh");
                } else {
                    STStock.setMarket("cn.sz");
                }
                STStock.setType("s");
            }
            mInvestTabAdapter.notifyDataSetChanged();
            startLoopTask();
        }
    }

    /**
     * Each run requests quotes for the current list, drops any pending copies of itself, then
     * reposts in 5000 ms; if startLoopTask posts twice, the second run removes the extra pending
     * copy, so the chain settles to one.
     */
    private Runnable loopStocksTask = new Runnable() {

        @Override
        public void run() {
            mPresenter.requestStockListData(CalendarStStockAmbushActivity.this, mSTStockList);
            JrjMyApplication.get().getHandler().removeCallbacks(loopStocksTask);
            JrjMyApplication.get().getHandler()
                    .postDelayed(loopStocksTask, 5000);
        }
    };

    private void startLoopTask() {
        if (loopStocksTask != null) {
            JrjMyApplication.get().getHandler().post(loopStocksTask);
        }
    }

    private void removeLoopTask() {
        if (loopStocksTask != null) {
            JrjMyApplication.get().getHandler().removeCallbacks(loopStocksTask);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops whenever the screen stops; within this class only setData starts it again.
        removeLoopTask();
    }

    /**
     * Every row is read from mSTStockList by position, so getCount and getItem always reflect the
     * list currently held in the field.
     */
    class InvestTabAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSTStockList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSTStockList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyBaseAdapter.ViewHolder viewHolder = null;
            // Inflates a row only when there is no recycled view, and keeps its view holder in the
            // tag so recycled rows skip the lookups.
            if (null == convertView) {
                convertView = LayoutInflater.from(CalendarStStockAmbushActivity.this).inflate(R.layout.jrj_item_calendar_st_stock_ambush, parent, false);
                viewHolder = MyBaseAdapter.ViewHolder.getInstance(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyBaseAdapter.ViewHolder) convertView.getTag();
            }
            TextView stockName = (TextView) viewHolder.getView(R.id.stockName);
            TextView stockPrice = (TextView) viewHolder.getView(R.id.stockPrice);
            TextView stockProfit = (TextView) viewHolder.getView(R.id.stockProfit);
            TextView stockAsset = (TextView) viewHolder.getView(R.id.stockAsset);
            TextView floatingCapital = (TextView) viewHolder.getView(R.id.floatingCapital);

            stockName.setText(mSTStockList.get(position).getSTOCKSNAME());
            // The price is parsed into a Float and shown with two decimals, e.g. 12.3 is displayed
            // as "12.30".
            stockPrice.setText(String.format("%.2f", Float.valueOf(mSTStockList.get(position).getLastPrice())));
            // The text colour comes from the stock's rise rate, so it changes after each quote
            // merge.
            stockPrice.setTextColor(getContext().getResources().getColor(Utils.getColorByValue(mSTStockList.get(position).getRiseRate())));
            // Each figure is turned into a string by concatenation and then formatted to 2 digits
            // by NumberUtils.
            stockProfit.setText(NumberUtils.formatNumberStr(mSTStockList.get(position).getEPSEED_DED()+"", 2));
            stockAsset.setText(NumberUtils.formatNumberStr(mSTStockList.get(position).getBPSNED()+"", 2));
            floatingCapital.setText(NumberUtils.formatNumberStr(mSTStockList.get(position).getPS_NET_VAL()+"", 2));
            return convertView;
        }
    }
}
