/*
 * Shows one stock's buy and sell order levels side by side in a list, with rows filled from
 * snapshots pushed over a local broadcast. onCreate reads the stock code, name and reference price
 * from the intent, registers FullViewReceiver, and asks for levels 0 to 20. While the activity is
 * started, and each time scrolling stops, doVisiableRequest asks for the visible rows widened by
 * half a screen and capped at 250. Each broadcast replaces the shared quotersFullviewMessage field
 * and notifies FullViewAdapter, which draws every row from that field and colors each price
 * against lastPrice.
 */
package com.quanorio.tougu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.tools.ReceiveMsgListener;
import com.quanorio.tougu.tools.SendMessage;
import com.quanorio.tougu.tools.recvmsgs.QuotersFullviewMessage;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;

/**
 * 全景500档
 *
 */
public class EntrustFullViewtActivity extends BaseActivity {

    private static final String TAG = EntrustFullViewtActivity.class
            .getName();

    private static final int PULL_REFRESH = 0x1;
    private static final int FIRST_LOAD = 0x3;

    public static final String BUNDLE_PARAM_STOCKNAME = "BUNDLE_PARAM_STOCKNAME";
    public static final String BUNDLE_PARAM_STOCKCODE = "BUNDLE_PARAM_STOCKCODE";
    public static final String BUNDLE_PARAM_LAST_PRICE = "BUNDLE_PARAM_LAST_PRICE";

    private String stockCode;
    /**
     * Reference price in the same fixed-point units as a record's nPx, which is divided by 10000
     * for display. It defaults to 0 when the extra is absent, so every positive price is then
     * colored as up.
     */
    private long lastPrice = 0;
    private XListView myListView;
    private FullViewAdapter myAdapter;
    /**
     * Latest snapshot, shared between the receiver, which replaces it, and the adapter, which
     * reads it. It stays null until the first broadcast arrives.
     */
    private QuotersFullviewMessage quotersFullviewMessage;

    private FullViewReceiver fullViewReceiver;

    private int upColor, zeroColor, downColor;

    private Handler handler = new Handler();
    /**
     * Polls the visible window every 10 seconds by reposting itself. onStart starts the loop and
     * onStop removes it, so polling only runs while the activity is started.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            doVisiableRequest(myListView);
            handler.postDelayed(this, 10 * 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_simple_refresh_listview_layout);
        setTitle("全景500档");
        String stockname = getIntent().getStringExtra(BUNDLE_PARAM_STOCKNAME);
        if(!StringUtils.isEmpty(stockname)){
            setTitle(stockname + "-" + "全景500档");
        }
        stockCode = getIntent().getStringExtra(BUNDLE_PARAM_STOCKCODE);
        // Without a code there is nothing to request. The early return also skips registering the
        // receiver, which is why onDestroy checks fullViewReceiver for null.
        if (StringUtils.isEmpty(stockCode)) {
            GalveTecTools.showToast(this, "无效的股票代码");
            finish();
            return;
        }
        lastPrice = getIntent().getLongExtra(BUNDLE_PARAM_LAST_PRICE,0);

        upColor = getResources().getColor(R.color.red);
        downColor = getResources().getColor(R.color.green);
        zeroColor = getResources().getColor(R.color.font_727272);

        myListView = (XListView) findViewById(R.id.listView);
        myListView.setBackgroundColor(getResources().getColor(android.R.color.white));
        // Pull gestures are off and their listener does nothing. Data only arrives through the
        // initial request, the scroll-idle request and the timed poll.
        myListView.setPullLoadEnable(false);
        myListView.setPullRefreshEnable(false);
        myListView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        myListView.setDivider(null);
        myAdapter = new FullViewAdapter(EntrustFullViewtActivity.this);
        myListView.setAdapter(myAdapter);

        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //不滚动的时候请求可见区域的数据
                if (SCROLL_STATE_IDLE == scrollState) {
                    doVisiableRequest(view);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        loadIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        fullViewReceiver = new FullViewReceiver();
        IntentFilter intentFilter = new IntentFilter("con.jrj.action.quotes.quote_fullview_action");
        // The receiver is registered before the first request is sent, because
        // LocalBroadcastManager only delivers to receivers that are already registered.
        LocalBroadcastManager.getInstance(this).registerReceiver(fullViewReceiver,intentFilter);

        requestFullViewList(stockCode,0,20);
    }

    /**
     * Builds a request window around the visible rows. Half the visible span is added on each
     * side, and the result is clamped to 0..250. For example, rows 30 to 40 give extend 5 and a
     * request for 25 to 45. Rows 2 to 12 give 0 to 17, and rows 240 to 248 give 236 to 250.
     */
    private void doVisiableRequest(AbsListView view) {
        int firstVisiablePos = view.getFirstVisiblePosition();
        int lastVisiablePos = view.getLastVisiblePosition();

        int extend = (lastVisiablePos - firstVisiablePos) / 2;
        int showStart, showEnd;
        if ((firstVisiablePos - extend) < 0) {
            showStart = 0;
        } else {
            showStart = firstVisiablePos - extend;
        }

        if ((lastVisiablePos + extend) > 250) {
            showEnd = 250;
        } else {
            showEnd = lastVisiablePos + extend;
        }

        requestFullViewList(stockCode, showStart, showEnd);
    }

    private void requestFullViewList(String market, int start, int end) {
        Logger.info(TAG,"请求全景500  start = " + start + "\tendIndex = " + end);
        // Packs the range into one sequence number. For example, 25 to 45 becomes 25045. Because
        // end never exceeds 250 here, it stays below 1000 and cannot collide with the start part.
        int nSn = start * 1000 + end;
        // The request body is the code joined to the range, such as "<code>=25-45". The parameter
        // named market actually receives stockCode.
        MyApplication.get().sendMessage(new SendMessage(10020, nSn, 65, market + "=" + start + "-" + end,
                new ReceiveMsgListener() {
                    @Override
                    public void onStartConnect() {

                    }

                    @Override
                    public void onConnectSuccess() {
                        GalveTecTools.showToast(EntrustFullViewtActivity.this, "Level2连接成功");
                    }

                    @Override
                    public void onConnectError() {
                        GalveTecTools.showToast(EntrustFullViewtActivity.this, "Level2连接失败");
                    }
                }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first timed poll comes 10 seconds after each start. The request sent in onCreate
        // covers the initial load.
        handler.postDelayed(runnable,10 * 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null when onCreate finished early on a missing stock code, because no
        // receiver was registered in that case.
        if (fullViewReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fullViewReceiver);
        }
    }

    class FullViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.info(TAG,"请求全景500" + "====================收到订阅=======" + action);
            if ("con.jrj.action.quotes.quote_fullview_action".equals(action)) {
                // Each broadcast swaps in the whole snapshot rather than merging it, so rows not
                // covered by the latest range come only from this message.
                QuotersFullviewMessage quotersFullviewMessage = (QuotersFullviewMessage) intent.getSerializableExtra("data");
                EntrustFullViewtActivity.this.quotersFullviewMessage = quotersFullviewMessage;
                // Rebinds the visible rows against the new snapshot.
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    class FullViewAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public FullViewAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Before any snapshot arrives, 250 placeholder rows are shown with "--". This matches
            // the 250 cap in doVisiableRequest, so scrolling can request any of them.
            if (quotersFullviewMessage == null) {
                return 250;
            } else {
                // The row count is the larger of the buy and sell level totals, so both sides fit.
                // For example, 120 buy levels and 90 sell levels give 120 rows. Sell rows whose
                // lookup returns null then show "--".
                return quotersFullviewMessage.getnBuyLevelTotal() > quotersFullviewMessage.getnSellLevelTotal() ? quotersFullviewMessage.getnBuyLevelTotal() : quotersFullviewMessage.getnSellLevelTotal();
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row and caches its six TextViews in a ViewHolder only when no view is
            // being recycled. Recycled rows reuse the cached views from their tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.jrj_item_entrust_fullview, parent,false);
                viewHolder = new ViewHolder();

                viewHolder.itemBuyTitle = (TextView) convertView.findViewById(R.id.item_buy_title);
                viewHolder.itemBuyPrice = (TextView) convertView.findViewById(R.id.item_buy_price);
                viewHolder.itemBuyVolum = (TextView) convertView.findViewById(R.id.item_buy_volum);
                viewHolder.itemSellTitle = (TextView) convertView.findViewById(R.id.item_sell_title);
                viewHolder.itemSellPrice = (TextView) convertView.findViewById(R.id.item_sell_price);
                viewHolder.itemSellVolum = (TextView) convertView.findViewById(R.id.item_sell_volum);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Labels are numbered from 1, so position 0 shows as level 1 on both sides.
            viewHolder.itemBuyTitle.setText("买" + (position + 1));
            viewHolder.itemSellTitle.setText("卖" + (position + 1));

            //默认的买价颜色
            viewHolder.itemBuyPrice.setTextColor(getResources().getColor(R.color.app_lable_text_color));
            // Colors are reset on every bind because a recycled row keeps the color from its last
            // use. A row that then shows "--" would otherwise inherit a stale color.
            viewHolder.itemSellPrice.setTextColor(getResources().getColor(R.color.app_lable_text_color));

            if (quotersFullviewMessage != null) {
                //买盘
                QuotersFullviewMessage.EnturstRecord buy = quotersFullviewMessage.getBuyEntrustByPosition(position);
                if (buy != null) {
                    // Converts the fixed-point price to two decimals. For example, nPx 123400
                    // becomes "12.34".
                    viewHolder.itemBuyPrice.setText(String.format("%.2f", (float)buy.getnPx()/10000));
                    // Integer division drops any remainder. For example, a volume of 12345 shows
                    // as 123.
                    viewHolder.itemBuyVolum.setText(String.valueOf(buy.getLlVolume() / 100));
                    // Compares raw nPx with lastPrice in the same units. A higher price uses
                    // upColor, a lower one downColor, and an equal one zeroColor.
                    if(buy.getnPx() > lastPrice){
                        viewHolder.itemBuyPrice.setTextColor(upColor);
                    }else if(buy.getnPx() < lastPrice){
                        viewHolder.itemBuyPrice.setTextColor(downColor);
                    }else{
                        viewHolder.itemBuyPrice.setTextColor(zeroColor);
                    }
                }else{
                    viewHolder.itemBuyPrice.setText("--");
                    viewHolder.itemBuyVolum.setText("--");
                }
                //卖盘
                QuotersFullviewMessage.EnturstRecord sell = quotersFullviewMessage.getSellEntrustByPosition(position);
                if (sell != null) {
                    // The sell side follows the same price, volume and color rules as the buy side
                    // above.
                    viewHolder.itemSellPrice.setText(String.format("%.2f", (float)sell.getnPx()/10000));
                    viewHolder.itemSellVolum.setText(String.valueOf(sell.getLlVolume() / 100));
                    if(sell.getnPx() > lastPrice){
                        viewHolder.itemSellPrice.setTextColor(upColor);
                    }else if(sell.getnPx() < lastPrice){
                        viewHolder.itemSellPrice.setTextColor(downColor);
                    }else{
                        viewHolder.itemSellPrice.setTextColor(zeroColor);
                    }
                }else{
                    viewHolder.itemSellPrice.setText("--");
                    viewHolder.itemSellVolum.setText("--");
                }
            } else {
                viewHolder.itemBuyPrice.setText("--");
                viewHolder.itemBuyVolum.setText("--");
                viewHolder.itemSellPrice.setText("--");
                viewHolder.itemSellVolum.setText("--");
            }

            return convertView;
        }

        class ViewHolder {
            TextView itemBuyTitle;
            TextView itemBuyPrice;
            TextView itemBuyVolum;

            TextView itemSellTitle;
            TextView itemSellPrice;
            TextView itemSellVolum;
        }
    }

}
