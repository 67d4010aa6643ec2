/*
 * Shows one user's clear-out details for one stock: a header of summary figures sits above a paged
 * list of trades. initUtils reads the ids that every request sends from the intent extras.
 * initView builds the header and adapter and sends the first request. The list's refresh and
 * load-more listeners reset or advance page and then call load, which posts request 1029.
 * onHttpSuccess hands the reply to SetData, which fills the header and replaces the rows on page
 * 1, or appends them on later pages. The adapter's trade callback sets boxUser and reloads from
 * page 1, so later requests carry that value.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
* @Description 清仓明细
*/
public class CLTradeDetailsActivity extends BaseActivity implements
        View.OnClickListener, LookTradeCallBack {
    int _talking_data_codeless_plugin_modified;

    private TextView tv_stock_msg, tv_nowprice, tv_zdf, tv_left, tv_right,
            tv_yingkui_price, tv_shouyilv, tv_ave_cost, tv_ave_sellprice, tv_buy_num, tv_sell_num, tv_sp_time,
            tv_cl_time, tv_position_day, tv_buy;
    private CustomListView cl_trade_details;
    private View top_view;
    public SingleStockTradeDetailsAdapter mAdapter;// 清仓明细
    /**
     * page is the 1-based page last requested. The listeners move it forward, and load and
     * onHttpFailure step it back when a request cannot be sent or fails.
     */
    private int type, page = 1;
    /**
     * These start as empty strings, but initUtils overwrites all of them except boxUser with
     * intent extras, which are null when an extra is absent. boxUser stays empty until
     * tradeOnClick sets it.
     */
    private String htxh_id = "", web_id = "", user_id = "", userNameString = "", stockcode = "", stockname = "", stockType = "", boxUser = "";
    private Context mContext;

    @Override
    protected void initUtils() {
        user_id = getIntent().getStringExtra("user_id");
        userNameString = getIntent().getStringExtra("user_name");
        web_id = getIntent().getStringExtra("web_id");
        htxh_id = getIntent().getStringExtra("htxh");
        stockcode = getIntent().getStringExtra("stockcode");
        stockname = getIntent().getStringExtra("stockname");
        stockType = getIntent().getStringExtra("stockType");
    }

    @Override
    protected void initView() {
        mContext = this;
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView img_callback = (ImageView) findViewById(R.id.img_callback);// 返回
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(userNameString + "的清仓明细");
        // Inflated with no parent because addHeaderView attaches it to the list. The summary
        // TextViews below are looked up inside this header, not in the activity layout.
        top_view = LayoutInflater.from(mContext).inflate(
                R.layout.activity_cl_stockdetails_top, null);
        cl_trade_details = (CustomListView) findViewById(R.id.cl_CL_trade_details);//清仓明细
        tv_buy = (TextView) findViewById(R.id.tv_buy);// 底部 交易 按钮
        cl_trade_details.addHeaderView(top_view);
        tv_stock_msg = (TextView) top_view.findViewById(R.id.tv_stock_msg);// 股票信息（名称，代码）
        tv_nowprice = (TextView) top_view.findViewById(R.id.tv_nowprice);// 最新价格
        tv_zdf = (TextView) top_view.findViewById(R.id.tv_zdf);// 涨跌幅
        tv_left = (TextView) top_view.findViewById(R.id.tv_left);// 左括号
        tv_right = (TextView) top_view.findViewById(R.id.tv_right);// 右括号
        tv_yingkui_price = (TextView) top_view.findViewById(R.id.tv_yingkui_price);// 清仓盈亏
        tv_shouyilv = (TextView) top_view.findViewById(R.id.tv_shouyilv);// 清仓收益率
        tv_ave_cost = (TextView) top_view.findViewById(R.id.tv_ave_cost);// 平均买入=成本价
        tv_ave_sellprice = (TextView) top_view.findViewById(R.id.tv_ave_sellprice);// 平均卖出价
        tv_buy_num = (TextView) top_view.findViewById(R.id.tv_buy_num);// 买入数量
        tv_sell_num = (TextView) top_view.findViewById(R.id.tv_sell_num);// 卖出数量
        tv_sp_time = (TextView) top_view.findViewById(R.id.tv_sp_time);// 首次买入时间
        tv_cl_time = (TextView) top_view.findViewById(R.id.tv_cl_time);// 清仓时间
        tv_position_day = (TextView) top_view.findViewById(R.id.tv_position_day);// 持仓天数

        mAdapter = new SingleStockTradeDetailsAdapter(mContext);
        // The adapter reports trade taps to tradeOnClick, which reloads the list with a new
        // boxUser.
        mAdapter.setTradeClickCallBack(this);
        cl_trade_details.setAdapter(mAdapter);
        cl_trade_details.setCanLoadMore(true);// 设置有加载更多
        img_callback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_buy.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_stock_msg.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // First request, for page 1, since page still holds its initial value.
        load();
    }

    @Override
    protected void initListener() {
        cl_trade_details.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 and turns load-more back on, because SetData
                // turns it off once every row has arrived.
                page = 1;
                cl_trade_details.setCanLoadMore(true);// 重新加载 设置有加载更多
                load();// 开始加载
            }
        });
        cl_trade_details.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If the request cannot be sent or fails,
                // it is stepped back so the same page is asked for next time.
                page++;
                load();// 开始加载
            }
        });
    }

    /**
     * Sends one page request with the current page and boxUser, tagged 1029 so the HTTP callbacks
     * can tell it apart. If checkParam fails, nothing is sent and page drops by one, but never
     * below 1.
     */
    public void load() {
        if (checkParam()) {
            postRequest(1029, Statics.URL_PHP + "clearDetail", new BasicNameValuePair("id", htxh_id),
                    new BasicNameValuePair("stock_code", stockcode), new BasicNameValuePair("web_id", web_id),
                    new BasicNameValuePair("boxUser", boxUser), new BasicNameValuePair("userid", user_id)
                    , new BasicNameValuePair("page", page + ""));
        } else if (page > 1) {
            page--;
        }
    }

    /**
     * Returns true only when web_id and htxh_id are both non-null and non-empty. On failure it
     * ends any running refresh and load-more states and shows the message as a toast, so callers
     * only need to undo their page change.
     */
    private boolean checkParam() {
        try {
            if ("".equals(web_id) || "".equals(htxh_id))
                throw new Exception("参数获取异常");
            if (web_id == null || htxh_id == null) throw new Exception("参数获取异常");
            return true;
        } catch (Exception e) {
            cl_trade_details.onRefreshComplete();
            cl_trade_details.onLoadMoreComplete();
            alertToast(e.getMessage());
            return false;
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_cl_trade_details;
    }

    @Override
    protected void onHttpFailure(int requestId) {
        // Only the trade request steps back its page and stops the list's progress views. The
        // no-network toast shows for every failed request id.
        if (requestId == 1029) {
            if (page > 1) page--;
            cl_trade_details.onRefreshComplete();// 停止刷新
            cl_trade_details.onLoadMoreComplete();// 停止加载更多
            cl_trade_details.hiddFooterView();// 隐藏 加载布局
        }
        alertToast(R.string.error_nonet);
        super.onHttpFailure(requestId);
    }

    @Override
    protected void onHttpStart(int requestId) {
        super.onHttpStart(requestId);
    }

    @Override
    protected void onHttpSuccess(int requestId, String responseBody) {
        // Progress views are stopped before parsing, so they end even when SetData returns early
        // on a bad reply.
        if (requestId == 1029) {
            cl_trade_details.onRefreshComplete();
            cl_trade_details.onLoadMoreComplete();
            SetData(responseBody);
        }
        super.onHttpSuccess(requestId, responseBody);
    }

    /**
     * Parses the reply with fastjson and drops a parse error or null result without any message.
     * On status 0 with rows, page 1 also fills the header and gives boxUser to the adapter.
     * Load-more turns off when the adapter's count equals bean.count. For example, if pages return
     * 10, 10 and 5 rows against a count of 25, it stays on after 10 and 20 rows and turns off at
     * 25.
     */
    public void SetData(String response) {
        StockDetailsBean bean = null;
        try {
            bean = JSONObject.parseObject(response, StockDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.status == 0) {
            if (bean.list != null && bean.list.size() > 0) {
                if (page == 1) {
                    setTopData(bean);
                    mAdapter.boxUser = bean.boxUser;
                    mAdapter.setDataList(bean.list);
                } else {
                    mAdapter.addDataList(bean.list);
                }
                if (mAdapter.getCount() == bean.count) {
                    cl_trade_details.setCanLoadMore(false);// 设置 无加载更多
                }
            } else {
                // An empty page 1 means there is no data at all, while an empty later page means
                // the list has already ended. Either way only the footer is hidden, and page is
                // not stepped back.
                if (page == 1)
                    alertToast(R.string.no_data);
                else
                    alertToast(R.string.error_nulldata);
                stopRefresh();
            }
        } else {
            // A non-zero status shows the server's info text as a toast.
            stopRefresh();
            alertToast(bean.info);
        }
    }

    /**
     * Fills the header only when bean.data is present. The name and code come from the intent, not
     * from the reply. zdf and rates are drawn through setTextDifferentSize with sizes 17 and 10.
     * Each value is coloured by getStockValueColor of itself, except that the price and both
     * brackets follow zdf.
     */
    public void setTopData(StockDetailsBean bean) {
        if (bean.data != null) {
            tv_stock_msg.setText(stockname + "  (" + stockcode + ")");
            tv_nowprice.setText(bean.data.new_price);
            tv_left.setText("(");
            tv_right.setText(")");
            GalveTecTools.setTextDifferentSize(tv_zdf, 17, 10, bean.data.zdf);
            tv_yingkui_price.setText(bean.data.profit);
            GalveTecTools.setTextDifferentSize(tv_shouyilv, 17, 10, bean.data.rates);
            tv_ave_cost.setText(bean.data.cb_price);
            tv_ave_sellprice.setText(bean.data.sell_price);
            tv_buy_num.setText(bean.data.buynum);
            tv_sell_num.setText(bean.data.sellnum);
            tv_sp_time.setText(bean.data.stime);
            tv_cl_time.setText(bean.data.etime);
            tv_position_day.setText(bean.data.day);
            // 颜色设置
            tv_yingkui_price.setTextColor(getResources().getColor(
                    GalveTecTools.getStockValueColor(bean.data.profit)));// 盈亏
            tv_shouyilv.setTextColor(getResources().getColor(
                    GalveTecTools.getStockValueColor(bean.data.rates)));// 收益率
            tv_nowprice.setTextColor(getResources().getColor(
                    GalveTecTools.getStockValueColor(bean.data.zdf)));// 涨跌幅
            tv_zdf.setTextColor(getResources().getColor(
                    GalveTecTools.getStockValueColor(bean.data.zdf)));// 涨跌幅
            tv_left.setTextColor(getResources().getColor(
                    GalveTecTools.getStockValueColor(bean.data.zdf)));// 涨跌幅
            tv_right.setTextColor(getResources().getColor(
                    GalveTecTools.getStockValueColor(bean.data.zdf)));// 涨跌幅

        }
    }

    /**
     * Only hides the list footer. The refresh and load-more states are ended elsewhere.
     */
    protected void stopRefresh() {
        cl_trade_details.hiddFooterView();// 隐藏 加载布局
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            // The bottom trade button and the stock name line both open the quotation screen for
            // this stock, passing an empty string as the last argument.
            case R.id.tv_buy:
            case R.id.tv_stock_msg:
                MyApplication.getApplication().goQuotation(this, stockname, stockcode, stockType, "");
                break;
        }
    }

    @Override
    public void tradeOnClick(String boxUser) {
        this.boxUser = boxUser;
        page = 1;
        cl_trade_details.setCanLoadMore(true);
        load();
    }
}
