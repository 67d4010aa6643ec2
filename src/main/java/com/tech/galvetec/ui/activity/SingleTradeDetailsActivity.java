/*
 * Shows one stock position in a trading competition: a summary header with price, market value,
 * profit and holding amounts, then a paged list of trade records, plus buy and sell buttons.
 * initUtils reads the competition, user and stock from the Intent. initView wires the header and
 * adapter and starts the first load. Each load posts request 1028 with the current page and
 * boxUser, and replies reach SetData through onHttpSuccess. Pull-to-refresh, load-more and the
 * adapter's tradeOnClick callback all move the shared page field.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.StockDetailsBean;
import com.tech.galvetec.interfaces.LookTradeCallBack;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.SingleStockTradeDetailsAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tendcloud.dot.DotOnclickListener;

import org.apache.http.message.BasicNameValuePair;

/**
 * 单支持仓对战详情
 */
public class SingleTradeDetailsActivity extends BaseActivity implements View.OnClickListener, LookTradeCallBack {
    int _talking_data_codeless_plugin_modified;
    private Context mContext;//上下文
    private CustomListView cl_trade_details;
    public SingleStockTradeDetailsAdapter mAdapter;
    private View top_view;
    private TextView tv_stock_msg;//股票名称和代码
    private TextView tv_nowprice;//最新价格
    private TextView tv_zdf;//涨跌幅
    private TextView tv_left;//方向左边小括号
    private TextView tv_right;//方向右边小括号
    private TextView tv_new_market_money;//最新市值
    private TextView tv_ykje;//盈亏金额
    private TextView tv_ykcb;//盈亏成本
    private TextView tv_position;//盈亏比例
    private TextView tv_position_num;//持仓数量
    private TextView tv_cansell_num;//可卖数量
    private TextView tvCw;//仓位
    private TextView tvDryk;//当日盈亏
    private LinearLayout lin_buyandsell;
    private TextView tv_buy;//买入
    private TextView tv_sell;//卖出

    /**
     * These identify whose position is shown. All six are overwritten from Intent extras in
     * initUtils and become null when an extra is missing.
     */
    private String web_id = "";
    private String user_id = "";
    private String userNameString = "";
    private String competitionStatus = "";
    private String stockcode = "";//股票代码
    private String stockname = "";//股票名称

    /**
     * The trade list's page, starting at 1. Refresh or a boxUser change resets it to 1, load-more
     * raises it, and onHttpFailure lowers it again when that request fails.
     */
    private int page = 1;

    /**
     * Both are filled from the first page's reply and passed to goQuotation when the stock name is
     * tapped; they stay empty until then.
     */
    private String stockType = "";
    private String zqlb = "";
    /**
     * Sent as the boxUser parameter of every load; it stays empty until tradeOnClick supplies one.
     */
    private String boxUser = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_practice_trade_details;
    }

    @Override
    protected void initUtils() {
        // initView depends on these values, since it calls isCanSell and load.
        web_id = getIntent().getStringExtra("web_id");
        user_id = getIntent().getStringExtra("user_id");
        userNameString = getIntent().getStringExtra("user_name");
        stockcode = getIntent().getStringExtra("stockcode");
        stockname = getIntent().getStringExtra("stockname");
        competitionStatus = getIntent().getStringExtra("competitionStatus");
    }

    @Override
    protected void initView() {
        MyApplication.getApplication();
        mContext = this;
        TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView imgCallback = (ImageView) findViewById(R.id.img_callback);
        title.setVisibility(View.VISIBLE);
        title.setText("我的持仓明细");

        // Inflated with no parent and added as a list header, so the summary scrolls with the
        // trade rows. The header TextViews below are looked up in top_view, not in the activity
        // layout.
        top_view = LayoutInflater.from(mContext).inflate(R.layout.activity_stockdetails_top, null);
        cl_trade_details = (CustomListView) findViewById(R.id.cl_trade_details);
        lin_buyandsell = (LinearLayout) findViewById(R.id.lin_buyandsell);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_sell = (TextView) findViewById(R.id.tv_sell);

        cl_trade_details.addHeaderView(top_view);
        tv_stock_msg = (TextView) top_view.findViewById(R.id.tv_stock_msg);
        tv_nowprice = (TextView) top_view.findViewById(R.id.tv_nowprice);
        tv_zdf = (TextView) top_view.findViewById(R.id.tv_zdf);
        tv_left = (TextView) top_view.findViewById(R.id.tv_left);
        tv_right = (TextView) top_view.findViewById(R.id.tv_right);
        tv_new_market_money = (TextView) top_view.findViewById(R.id.tv_new_market_money);
        tv_ykje = (TextView) top_view.findViewById(R.id.tv_ykje);
        tv_ykcb = (TextView) top_view.findViewById(R.id.tv_ykcb);
        tv_position = (TextView) top_view.findViewById(R.id.tv_position);
        tv_position_num = (TextView) top_view.findViewById(R.id.tv_position_num);
        tv_cansell_num = (TextView) top_view.findViewById(R.id.tv_cansell_num);

        tvCw = (TextView) top_view.findViewById(R.id.tv_single_position_details_cw);
        tvDryk = (TextView) top_view.findViewById(R.id.tv_single_position_details_dryk);

        // The adapter reports row taps back to this activity through tradeOnClick.
        mAdapter = new SingleStockTradeDetailsAdapter(mContext);
        mAdapter.setTradeClickCallBack(this);
        cl_trade_details.setAdapter(mAdapter);
        cl_trade_details.setCanLoadMore(true);

        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_buy.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_sell.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_stock_msg.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // Sets the buy/sell bar from competitionStatus and user_id, then load fetches page 1.
        isCanSell();

        load();
    }

    @Override
    protected void initListener() {
        cl_trade_details.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more back on, because SetData may have
                // switched it off.
                page = 1;
                cl_trade_details.setCanLoadMore(true);
                load();
            }
        });


        cl_trade_details.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent. onHttpFailure lowers it again, so a
                // failed page is asked for again next time.
                page++;
                load();
            }
        });
    }

    /**
     * Posts request 1028 only when checkParam passes. The reply arrives in onHttpSuccess or
     * onHttpFailure.
     */
    public void load() {
        if (checkParam()) {
            postRequest(1028, Statics.URL_PHP + "stockDetail", new BasicNameValuePair("stock_code", stockcode),
                    new BasicNameValuePair("web_id", web_id), new BasicNameValuePair("boxUser", boxUser), new BasicNameValuePair("userid", user_id), new BasicNameValuePair("page", page + ""));
        }
    }

    /**
     * The bar is hidden while checkCompetationIsEnd is true. Otherwise buy is always shown, and
     * sell only when GalveTecTools.checkIsMySelf accepts user_id.
     */
    private void isCanSell() {
        if (checkCompetationIsEnd()) {
            lin_buyandsell.setVisibility(View.GONE);
        } else {
            lin_buyandsell.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
            if (GalveTecTools.checkIsMySelf(user_id)) {
                tv_sell.setVisibility(View.VISIBLE);
            } else {
                tv_sell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true for the two statuses "未开赛" and "已结束". It returns false for an empty status, a
     * null status and any other text, so an unknown status leaves trading visible.
     */
    private boolean checkCompetationIsEnd() {
        if ("".equals(competitionStatus)) {
            return false;
        }
        if ("未开赛".equals(competitionStatus)) {
            return true;
        }
        if ("已结束".equals(competitionStatus)) {
            return true;
        }
        return false;
    }

    /**
     * Fails with a toast when web_id or user_id is empty or null. A null value passes the empty
     * check, because "".equals(null) is false, and is caught by the second branch.
     */
    private boolean checkParam() {
        try {
            if ("".equals(web_id) || "".equals(user_id)) {
                throw new Exception("参数获取异常");
            } else if (web_id == null || user_id == null) {
                throw new Exception("参数获取异常");
            }
            return true;
        } catch (Exception e) {
            alertToast(e.getMessage());
            return false;
        }
    }

    @Override
    protected void onHttpFailure(int requestId) {
        if (requestId == 1028) {
            // Undoes the page++ from onLoadMore: a failed page 3 sets page back to 2, so the next
            // load-more asks for 3 again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            // Ends both list spinners and hides the footer, whichever action was in progress.
            cl_trade_details.onRefreshComplete();
            cl_trade_details.onLoadMoreComplete();
            cl_trade_details.hiddFooterView();
        }
        alertToast(R.string.error_nonet);
        super.onHttpFailure(requestId);
    }

    @Override
    protected void onHttpStart(int requestId) {
        super.onHttpStart(requestId);
    }

    @Override
    protected void onHttpSuccess(int requestId, String response) {
        if (requestId == 1028) {
            cl_trade_details.onRefreshComplete();
            cl_trade_details.onLoadMoreComplete();
            // The spinners are stopped before parsing, so they end even when the JSON fails to
            // parse and SetData returns early.
            SetData(response);
        }
        super.onHttpSuccess(requestId, response);
    }

    public void SetData(String json) {
        StockDetailsBean bean;
        try {
            bean = JSONObject.parseObject(json, StockDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A status of 0 is handled as success. Any other value hides the footer and shows
        // bean.info.
        if (bean.status == 0) {
            if (bean.list != null && bean.list.size() > 0) {
                // Only page 1 fills the header and replaces the rows; later pages just append.
                if (page == 1) {
                    setTopData(bean);
                    // An empty boxUser in the reply keeps whatever the adapter already held.
                    if (!TextUtils.isEmpty(bean.boxUser)) {
                        mAdapter.boxUser = bean.boxUser;
                    }
                    mAdapter.setDataList(bean.list);
                } else {
                    mAdapter.addDataList(bean.list);
                }
                // Load-more stops once the rows held equal the server's count, for example 20 rows
                // against a count of 20. If the count is never matched exactly, load-more stays
                // on.
                if (mAdapter.getCount() == bean.count) {
                    cl_trade_details.setCanLoadMore(false);
                }
            } else {
                // An empty first page and an empty later page show different toasts, and both hide
                // the footer. The page number is not lowered here.
                if (page == 1) {
                    alertToast(R.string.no_data);
                } else {
                    alertToast(R.string.error_nulldata);
                }
                stopRefresh();
            }
        } else {
            stopRefresh();
            alertToast(bean.info);
        }
    }

    /**
     * Does nothing when bean.data is null. Each figure is shown as the server's text, and
     * GalveTecTools.getStockValueColor picks each color from that text. The price and both
     * parentheses take the color of zdf, so they match the change figure.
     */
    public void setTopData(StockDetailsBean bean) {
        if (bean.data != null) {
            stockType = bean.data.stock_type;
            zqlb = bean.data.zqlb;
            // The name and code come from the Intent, not from the reply.
            tv_stock_msg.setText(stockname + "  ("+stockcode+")");
            tv_nowprice.setText(bean.data.new_price);
            tv_left.setText("(");
            tv_right.setText(")");
            // zdf and ykbl are drawn by setTextDifferentSize with the sizes 17 and 10.
            GalveTecTools.setTextDifferentSize(tv_zdf, 17, 10, bean.data.zdf);
            tv_new_market_money.setText(bean.data.stock_balance);
            tv_ykje.setText(bean.data.profit);
            tv_ykcb.setText(bean.data.ykCB);
            GalveTecTools.setTextDifferentSize(tv_position, 17, 10, bean.data.ykbl);
            tv_position_num.setText(bean.data.amount);
            tv_cansell_num.setText(bean.data.frozen_amount);

            tvCw.setText(bean.data.cangwei);
            tvDryk.setText(bean.data.jryk);
            tv_ykje.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(bean.data.profit)));
            tv_nowprice.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(bean.data.zdf)));
            tv_zdf.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(bean.data.zdf)));
            tv_left.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(bean.data.zdf)));
            tv_right.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(bean.data.zdf)));
            tv_position.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(bean.data.ykbl)));
            tvDryk.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(bean.data.jryk)));
        }
    }

    protected void stopRefresh() {
        cl_trade_details.hiddFooterView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            // Buy and sell open the same screen and are told apart by fragment_type 0 or 1. When
            // GalveTecTools.checkTradeType is true, the app-wide web id and user id are sent
            // instead of this screen's.
            case R.id.tv_buy://买入跳转
                Intent buyintent = new Intent(this, MockTradeDetailsActivity.class);
                if (GalveTecTools.checkTradeType()) {
                    buyintent.putExtra("webId", MyApplication.webId);
                    buyintent.putExtra("userXId", MyApplication.getApplication().getUserid());
                } else {
                    buyintent.putExtra("webId", web_id);
                    buyintent.putExtra("userXId", user_id);
                }
                buyintent.putExtra("fragment_type", 0);
                buyintent.putExtra("code", stockcode);
                buyintent.putExtra("name", stockname);
                startActivity(buyintent);
                break;
            case R.id.tv_sell://卖出跳转
                Intent saleintent = new Intent(this, MockTradeDetailsActivity.class);
                if (GalveTecTools.checkTradeType()) {
                    saleintent.putExtra("webId", MyApplication.webId);
                    saleintent.putExtra("userXId", MyApplication.getApplication().getUserid());
                } else {
                    saleintent.putExtra("webId", web_id);
                    saleintent.putExtra("userXId", user_id);
                }
                saleintent.putExtra("fragment_type", 1);
                saleintent.putExtra("code", stockcode);
                saleintent.putExtra("name", stockname);
                startActivity(saleintent);
                break;
            case R.id.tv_stock_msg:
                // stockType and zqlb stay empty until page 1 has loaded.
                MyApplication.getApplication().goQuotation(this, stockname, stockcode, stockType,zqlb);
                break;
        }
    }

    @Override
    public void tradeOnClick(String boxUser) {
        page = 1;
        this.boxUser = boxUser;
        cl_trade_details.setCanLoadMore(true);
        load();
    }
}
