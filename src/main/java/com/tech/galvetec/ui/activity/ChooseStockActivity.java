/*
 * Shows three stock lists, offers a stock search, and lets the user add stocks to or remove them
 * from the watch list. The visibility of each tab's underline view is the only record of which tab
 * is active. focusTab sets that visibility; onResume, pull-to-refresh, load-more and SetData read
 * it to pick the loader or the empty-state text. The watch-list (1035) and hot-stock (1036) lists
 * are fetched page by page using m_page, while the recently viewed list (1084) is built from up to
 * 10 rows of a local table and sent in a single request. Clicking a search or list row records it
 * in that table, then either returns it to the calling screen or opens the quotation screen,
 * depending on the entry_from extra. Add and remove requests store the clicked row position in a
 * field, which the matching reply in onHttpSuccess reads back.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ChooseOrHotListStockBean;
import com.tech.galvetec.bean.HistorySearchBean;
import com.tech.galvetec.bean.OptionalStockEvent;
import com.tech.galvetec.bean.StockBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.RealTimeSearchDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.ChooseStockAdapter;
import com.tech.galvetec.ui.adapter.RealSearchStockAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 自选股
 */
public class ChooseStockActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        RealSearchStockAdapter.OptionalStockCallBack, ChooseStockAdapter.SetToCallBack {
    /**
     * Page number sent with the watch-list and hot-stock requests. It is reset to 1 on tab switch,
     * resume and pull-to-refresh, and raised by one on load-more. SetData reads it to decide
     * between replacing the rows (page 1) and appending them.
     */
    private int m_page = 1;
    private CustomListView cl_stocklist;
    /**
     * Not private, so that ChooseStockActivity$$ViewBinder can assign this field and
     * noDataTextView in bind and clear them in unbind.
     */
    MultiStateView multiStateView;
    TextView noDataTextView;
    private View m_rl_tab_mychoose = null;
    private TextView m_tv_tab_mychoose = null;
    private View m_v_tab_mychoose = null;

    private View rl_tab_history_look = null;
    private TextView tv_tab_history_look = null;
    private View v_tab_history_look = null;


    private View m_rl_tab_hotstock = null;
    private TextView m_tv_tab_hotstock = null;
    private View m_v_tab_hotstock = null;


    private TextView m_tv_title = null;
    /**
     * Caller tag taken from the entry_from extra. onItemClick compares it with "BuyStocksActivity"
     * and "invitation" to decide whether a clicked stock is returned as a result or opened in the
     * quotation screen.
     */
    private String m_entry_from = "";
    private LinearLayout ll_search;
    private ListView lv_search;
    private EditText edSearchStock;
    private RealSearchStockAdapter stockAdapter;
    private ChooseStockAdapter mAdapter;
    private Context context;
    private DbUtils dbUtils;
    /**
     * Shared by all three tab rows and told apart by view id. Each case highlights the clicked
     * tab, tells the list adapter whether the watch-list tab is now active, empties the list,
     * re-enables load-more and fetches page 1 of the chosen list.
     */
    private View.OnClickListener OnTabClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.rl_tab_mychoose: {//自选股tab
                    // focusTab must run first, because the check below reads the underline it has
                    // just set. For example, clicking the hot-stock tab hides the watch-list
                    // underline, so m_isChooseStocks becomes false.
                    focusTab(v);

                    if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
                        mAdapter.m_isChooseStocks = true;
                    } else {
                        mAdapter.m_isChooseStocks = false;
                    }

                    // The page is reset before loading so that SetData replaces the rows instead
                    // of appending them to the previous tab's list.
                    m_page = 1;
                    mAdapter.deleteDataList();
                    cl_stocklist.setCanLoadMore(true);
                    loadMyZxg();
                }
                break;
                case R.id.rl_tab_hotstock: {//推荐股tab
                    focusTab(v);

                    if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
                        mAdapter.m_isChooseStocks = true;
                    } else {
                        mAdapter.m_isChooseStocks = false;
                    }

                    m_page = 1;
                    mAdapter.deleteDataList();
                    cl_stocklist.setCanLoadMore(true);
                    loadHotStocks();
                }
                break;
                case R.id.rl_tab_history_look: {//最近浏览tab
                    focusTab(v);

                    if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
                        mAdapter.m_isChooseStocks = true;
                    } else {
                        mAdapter.m_isChooseStocks = false;
                    }

                    m_page = 1;
                    mAdapter.deleteDataList();
                    cl_stocklist.setCanLoadMore(true);
                    loadHistoryLookStock();
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initUtils() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        m_entry_from = CValueConvert.CString.valueOf(getIntent().getStringExtra("entry_from"));
        //添加返回键
        View imgBack = findViewById(R.id.img_callback);
        imgBack.setVisibility(View.VISIBLE);
        //数据列表
        cl_stocklist = (CustomListView) findViewById(R.id.lv_mystocks);
        // context must be assigned before the adapter and getLookedStockMsg below, since both use
        // it.
        context = this;

        mAdapter = new ChooseStockAdapter(context);
        mAdapter.setCallBack(this);
        cl_stocklist.setAdapter(mAdapter);

        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        lv_search = (ListView) findViewById(R.id.lv_search);
        edSearchStock = (EditText) findViewById(R.id.ed_serch_stock);

        m_rl_tab_mychoose = findViewById(R.id.rl_tab_mychoose);
        m_tv_tab_mychoose = (TextView) findViewById(R.id.tv_tab_mychoose);
        m_v_tab_mychoose = findViewById(R.id.v_tab_mychoose);


        rl_tab_history_look = findViewById(R.id.rl_tab_history_look);
        tv_tab_history_look = (TextView) findViewById(R.id.tv_tab_history_look);
        v_tab_history_look = findViewById(R.id.v_tab_history_look);

        m_rl_tab_hotstock = findViewById(R.id.rl_tab_hotstock);
        m_tv_tab_hotstock = (TextView) findViewById(R.id.tv_tab_hotstock);
        m_v_tab_hotstock = findViewById(R.id.v_tab_hotstock);
        //button
        CImageButton tab_mychoose = new CImageButton(m_rl_tab_mychoose, m_tv_tab_mychoose, m_v_tab_mychoose);
        CImageButton tab_hotstock = new CImageButton(m_rl_tab_hotstock, m_tv_tab_hotstock, m_v_tab_hotstock);
        CImageButton tab_history = new CImageButton(rl_tab_history_look, tv_tab_history_look, v_tab_history_look);


        m_rl_tab_mychoose.setTag(tab_mychoose);
        m_rl_tab_hotstock.setTag(tab_hotstock);
        rl_tab_history_look.setTag(tab_history);

        //绑定事件监听器
        m_rl_tab_mychoose.setOnClickListener(DotOnclickListener.getDotOnclickListener(OnTabClick));
        m_rl_tab_hotstock.setOnClickListener(DotOnclickListener.getDotOnclickListener(OnTabClick));
        rl_tab_history_look.setOnClickListener(DotOnclickListener.getDotOnclickListener(OnTabClick));

        // 设置标题
        m_tv_title = (TextView) findViewById(R.id.tv_title);
        m_tv_title.setText(R.string.head_choose_stocks);
        m_tv_title.setVisibility(View.VISIBLE);

        imgBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // Reads the local history table once here, which also assigns dbUtils.
        // addSearchHistoryRecord depends on that assignment when a row is clicked later.
        getLookedStockMsg();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen reloads page 1 of whichever tab's underline is visible. The
        // hot-stock list is the fallback when neither of the other two underlines is visible.
        m_page = 1;

        if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {//当前页面为自选股列表
            loadMyZxg();
        } else if (v_tab_history_look.getVisibility() == View.VISIBLE) {//当前为历史浏览股票
            loadHistoryLookStock();
        } else {
            loadHotStocks();
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_mychoose;
    }

    @Override
    protected void initListener() {
        // Both lists share this activity's onItemClick, which tells them apart by the parent
        // view's id. These calls use views found in initView, so initView must have run first.
        lv_search.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        cl_stocklist.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        //绑定下拉刷新监听
        cl_stocklist.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 and re-enables load-more before
                // reloading the visible tab.
                m_page = 1;
                cl_stocklist.setCanLoadMore(true);
                if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
                    loadMyZxg();
                } else if (v_tab_history_look.getVisibility() == View.VISIBLE) {
                    loadHistoryLookStock();
                } else {
                    loadHotStocks();
                }
            }
        });

        // 绑定加载更多监听
        cl_stocklist.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The page is raised before the branch. On the history tab no request is sent, so
                // the counter just rises until the next reset to 1.
                m_page++;
                if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {//当前页面为自选股列表
                    loadMyZxg();
                } else if (v_tab_history_look.getVisibility() == View.VISIBLE) {//当前为历史浏览股票
                    // 最近浏览不加载更多
                } else {
                    loadHotStocks();
                }
            }
        });

        edSearchStock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a search with the current text and type "4" and shows
                // the result panel at once. Clearing the field hides the panel without sending
                // anything.
                if (edSearchStock.getText().toString().length() > 0) {
                    postRequest(1068, Statics.URL_PHP + "search", new BasicNameValuePair("name", edSearchStock.getText().toString()),
                            new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                            new BasicNameValuePair("type", "4"));
                    ll_search.setVisibility(View.VISIBLE);
                } else {
                    ll_search.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is routed here; it closes the screen.
        int id = v.getId();
        switch (id) {
            case R.id.img_callback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Receives watch-list state changes through EventBus, which is registered in initUtils and
     * unregistered in onDestroy. Only the search row last clicked (stockPosition) is checked, and
     * the event's state is copied into it only when both code and type match. The bounds test
     * covers a list that a newer search has replaced.
     */
    public void onEventMainThread(OptionalStockEvent event) {
        if (stockAdapter != null && stockAdapter.getDataList() != null
                && stockPosition >= 0 && stockPosition < stockAdapter.getDataList().size()) {
            RealTimeSearchDataBean.DataBean.StockBean stockBean = stockAdapter.getDataList().get(stockPosition);
            if (stockBean.stock_code.equals(event.stock_code) && stockBean.stock_type.equals(event.stock_type)) {//判断是否为当前点击的股票
                stockBean.myZixuangu = event.state;
                stockAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int viewId = parent.getId();
        switch (viewId) {
            case R.id.lv_search:
                // Search rows are indexed by position directly. The position is stored first so
                // onEventMainThread can later update this row, and the visit is written to the
                // history table before any routing.
                if (stockAdapter != null && stockAdapter.getDataList() != null && stockAdapter.getDataList().size() > 0) {
                    stockPosition = position;
                    RealTimeSearchDataBean.DataBean.StockBean stockBean = stockAdapter.getDataList().get(position);
                    addSearchHistoryRecord(stockBean.stock_code, stockBean.stock_name, stockBean.stock_type, stockBean.zqlb);
                    // From the buy screen, a stock whose zqlb is "I" only gets recorded in
                    // history; any other stock is sent back with result code 2007 and snake_case
                    // extras. The invitation caller gets result code 3002 with camelCase extras
                    // that also include the type.
                    if (m_entry_from.equals("BuyStocksActivity")) {
                        if (!TextUtils.isEmpty(stockBean.zqlb)) {
                            if (stockBean.zqlb.equals("I")) {
                                return;
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("stock_code", stockBean.stock_code);
                        intent.putExtra("stock_name", stockBean.stock_name);
                        this.setResult(2007, intent);
                        finish();
                    } else if (m_entry_from.equals("invitation")) {
                        Intent intent = new Intent();
                        intent.putExtra("stockCode", stockBean.stock_code);
                        intent.putExtra("stockName", stockBean.stock_name);
                        intent.putExtra("stockType", stockBean.stock_type);
                        this.setResult(3002, intent);
                        finish();
                    } else {
                        MyApplication application = MyApplication.getApplication();
                        application.goQuotation(this, stockBean.stock_name, stockBean.stock_code, stockBean.stock_type, stockBean.zqlb);
                    }
                }
                break;
            case R.id.lv_mystocks:
                List<StockBean> datas = mAdapter.getdatas();
                if (datas == null) return;
                // This list's positions are one higher than the data index, so position 0 and
                // anything beyond the data size are ignored. For example, position 1 reads
                // datas.get(0).
                if (position < 1 || position > datas.size()) return;
                StockBean stockBean = datas.get(position - 1);
                if (stockBean == null) return;
                addSearchHistoryRecord(stockBean.stock_code, stockBean.stock_name, stockBean.stock_type, stockBean.zqlb);
                // Same routing by caller as for search rows above.
                if (m_entry_from.equals("BuyStocksActivity")) {
                    if (!TextUtils.isEmpty(stockBean.zqlb)) {
                        if (stockBean.zqlb.equals("I")) {
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("stock_code", stockBean.stock_code);
                    intent.putExtra("stock_name", stockBean.stock_name);
                    this.setResult(2007, intent);
                    finish();
                } else if (m_entry_from.equals("invitation")) {
                    Intent intent = new Intent();
                    intent.putExtra("stockCode", stockBean.stock_code);
                    intent.putExtra("stockName", stockBean.stock_name);
                    intent.putExtra("stockType", stockBean.stock_type);
                    this.setResult(3002, intent);
                    finish();
                } else {
                    MyApplication application = MyApplication.getApplication();
                    application.goQuotation(this, stockBean.stock_name, stockBean.stock_code, stockBean.stock_type, stockBean.zqlb);
                }
                break;
        }

    }

    /**
     * Search-list row whose add or remove request is pending; the 1045 and 1046 replies read it
     * back. A second request sent before the reply overwrites it.
     */
    private int clickPosition;

    /**
     * optionalStock 1 means the stock is already in the watch list, so it is removed (1046); any
     * other value adds it (1045). The row position comes from the bean, not from a click, and is
     * kept for the reply.
     */
    @Override
    public void setOptionalStock(int optionalStock, RealTimeSearchDataBean.DataBean.StockBean datas) {
        clickPosition = datas.position;
        if (optionalStock == 1) {//已经是自选股
            requestUrl(1046, "removeZixuangu", datas.stock_code, datas.stock_type, datas.stock_name);
        } else {
            requestUrl(1045, "addZixuangu", datas.stock_code, datas.stock_type, datas.stock_name);
        }
    }

    /**
     * Called from the list adapter. The position is kept in currentPosition so the 1076 reply can
     * drop that row once the server reports status 0.
     */
    @Override
    public void removeChooseStock(StockBean bean, int position) {
        currentPosition = position;
        requestUrl(1076, "removeZixuangu", bean.stock_code, bean.stock_type, bean.stock_name);
    }

    /**
     * 请求url
     *
     * @param requestId
     * @param path
     * @param stock_code
     * @param stock_type
     * @param stock_name
     */
    private void requestUrl(int requestId, String path, String stock_code, String stock_type, String stock_name) {
        // Posts the stock's code, name and type together with the app-wide user id to the given
        // path. The reply arrives in onHttpSuccess or onHttpFailure under requestId.
        MyApplication application = MyApplication.getApplication();
        postRequest(requestId, Statics.URL_PHP + path, new BasicNameValuePair("user_id", application.getDigitalid()),
                new BasicNameValuePair("stock_code", stock_code), new BasicNameValuePair("stock_name", stock_name),
                new BasicNameValuePair("stock_type", stock_type));
    }

    /**
     * Holds one tab's label and underline, which focusTab recolors and shows. The constructor
     * stores the object as the row's tag; a null row leaves it untagged.
     */
    private static class CImageButton {
        public TextView m_tv = null;
        public View m_iv = null;
        public View m_ly = null;

        public CImageButton(View ly, TextView tv, View iv) {
            m_tv = tv;
            m_iv = iv;

            if (ly == null) {
                return;
            }

            ly.setTag(this);
        }
    }

    /**
     * 设置文字颜色
     *
     * @param tv
     * @param resourceId
     */
    private void changeTextColor(TextView tv, int resourceId) {
        tv.setTextColor(getResources().getColor(resourceId));
    }

    /**
     * 选中某个tab
     *
     * @param entry
     */
    private void focusTab(View entry) {
        if (entry == null) {
            return;
        }

        // All tabs are cleared first. If the view has no CImageButton tag, no tab is selected when
        // this returns, and the resume and refresh paths then fall back to the hot-stock list.
        clearTabStatus();

        Object o = entry.getTag();

        if (!(o instanceof CImageButton)) {
            return;
        }

        CImageButton button = (CImageButton) o;

        if (button == null) {
            return;
        }

        TextView tv = button.m_tv;

        if (tv != null) {
            changeTextColor(tv, R.color.kfColorRed);
        }

        View iv = button.m_iv;

        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除所有tab的选中状态
     */
    private void clearTabStatus() {
        // Hides every underline and grays every label. Underline visibility is what the rest of
        // the class reads as the current tab.
        m_v_tab_mychoose.setVisibility(View.GONE);
        v_tab_history_look.setVisibility(View.GONE);
        m_v_tab_hotstock.setVisibility(View.GONE);


        changeTextColor(m_tv_tab_mychoose, R.color.textColorGray_888888);
        changeTextColor(m_tv_tab_hotstock, R.color.textColorGray_888888);
        changeTextColor(tv_tab_history_look, R.color.textColorGray_888888);
    }

    private List<HistorySearchBean> historySearchList;
    private String m_lookedstock_param = "";

    private void getLookedStockMsg() {
        // Opens the history database through LUtils and keeps it in dbUtils for
        // addSearchHistoryRecord. It then reads up to 10 HistorySearchBean rows ordered by id; on
        // DbException the list keeps its previous value.
        dbUtils = LUtils.getDbUtils(context, 1);
        try {
            historySearchList = dbUtils.findAll(Selector.from(HistorySearchBean.class).orderBy("id", true).limit(10));
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Rows with an empty type, code or name are skipped. The rest are joined as type plus code
        // with commas, and the trailing comma is cut, so rows (A, 100) and (B, 200) give
        // "A100,B200". When no rows come back, m_lookedstock_param keeps its previous value.
        if (historySearchList != null && historySearchList.size() > 0) {
            StringBuffer tempString = new StringBuffer();
            for (HistorySearchBean b : historySearchList) {
                if (!TextUtils.isEmpty(b.stock_type) && !TextUtils.isEmpty(b.code) && !TextUtils.isEmpty(b.name)) {
                    tempString.append(b.stock_type + b.code + ",");
                }
            }

            int index = tempString.toString().trim().lastIndexOf(",");
            m_lookedstock_param = tempString.toString().trim().substring(0, index);
        }
    }

    /**
     * 添加搜索浏览记录
     */
    private void addSearchHistoryRecord(String code, String name, String stockType, String zqlb) {
        // A record needs code, name and type, while zqlb may be empty. Earlier rows with the same
        // code and type are deleted before the save, so each stock is stored once; the bean also
        // goes to the front of the in-memory list.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(name) || TextUtils.isEmpty(stockType)) {
            return;
        }
        try {
            HistorySearchBean bean = new HistorySearchBean();
            bean.code = code;
            bean.name = name;
            bean.stock_type = stockType;
            bean.zqlb = zqlb;
            dbUtils.delete(HistorySearchBean.class, WhereBuilder.b("code", "==", code).and("stock_type", "==", stockType));
            dbUtils.saveOrUpdate(bean);
            historySearchList.add(0, bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void loadMyZxg() {
        MyApplication application = MyApplication.getApplication();
        // Nothing is sent when the user id is empty or null. Only a toast is shown, and the
        // refresh and load-more indicators are not ended here.
        if ("".equals(application.getDigitalid()) || null == application.getDigitalid()) {
            alertToast("参数获取异常");
            return;
        }

        postRequest(1035, Statics.URL_PHP + "optionalStock", new BasicNameValuePair(
                "user_id", application.getDigitalid()),
                new BasicNameValuePair("page", m_page + ""));

    }

    private void loadHotStocks() {
        MyApplication application = MyApplication.getApplication();
        if ("".equals(application.getDigitalid()) || null == application.getDigitalid()) {
            alertToast("参数获取异常");
            return;
        }

        // Same user-id check and paging as loadMyZxg, sent to a different path under request 1036.
        postRequest(1036, Statics.URL_PHP + "glamorStock", new BasicNameValuePair(
                "user_id", application.getDigitalid()),
                new BasicNameValuePair("page", m_page + ""));

    }

    private void loadHistoryLookStock() {
        // The table is re-read on every load, so stocks opened since the last load are included.
        // With no stored stocks, the list shows its empty state and ends refresh and load-more
        // locally without a request. Otherwise a single unpaged request sends the comma-joined
        // list.
        getLookedStockMsg();
        if (TextUtils.isEmpty(m_lookedstock_param)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);// 空数据状态
            noDataTextView.setText("当前没有最近浏览股票");
            cl_stocklist.onRefreshComplete();
            cl_stocklist.onLoadMoreComplete();
            cl_stocklist.hiddFooterView();
            return;
        }
        postRequest(1084, Statics.URL_PHP + "historyStock", new BasicNameValuePair("stock_code", m_lookedstock_param));
    }

    private int currentPosition;
    private int stockPosition;

    /**
     * 1035：自选股，1036：热门股，1084：最近浏览
     *
     * @param requestId
     */
    @Override
    protected void onHttpFailure(int requestId) {
        // Every branch shows the no-network toast and calls super. The list requests also end
        // pull-to-refresh and load-more and hide the footer, while the add and remove requests
        // only stop the progress dialog that onHttpStart showed.
        if (requestId == 1035 || requestId == 1036) {
            GalveTecTools.stopProgress();
            cl_stocklist.onRefreshComplete();
            cl_stocklist.onLoadMoreComplete();
            cl_stocklist.hiddFooterView();
            alertToast(R.string.error_nonet);
            super.onHttpFailure(requestId);
        } else if (requestId == 1045 || requestId == 1046 || requestId == 1076) {
            GalveTecTools.stopProgress();
            alertToast(R.string.error_nonet);
            super.onHttpFailure(requestId);
        } else if (requestId == 1084) {
            GalveTecTools.stopProgress();
            cl_stocklist.onRefreshComplete();
            cl_stocklist.onLoadMoreComplete();
            cl_stocklist.hiddFooterView();
            alertToast(R.string.error_nonet);
            super.onHttpFailure(requestId);

        } else {
            alertToast(R.string.error_nonet);
            super.onHttpFailure(requestId);
        }
    }

    @Override
    protected void onHttpStart(int requestId) {
        super.onHttpStart(requestId);
        // Only add and remove requests show a progress dialog; list loads and searches show none.
        if (requestId == 1045 || requestId == 1046 || requestId == 1076) {
            GalveTecTools.showProgress(this);
        }
    }

    @Override
    protected void onHttpSuccess(int requestId, String result) {
        // The progress dialog is stopped for every reply, whether or not one was shown.
        GalveTecTools.stopProgress();
        switch (requestId) {
            case 1035:
            case 1036:
                // For the paged lists the footer is left to SetData, which hides it once all rows
                // are loaded or none come back. The unpaged history list hides it at once below.
                cl_stocklist.onRefreshComplete();
                cl_stocklist.onLoadMoreComplete();
                SetData(result);
                break;
            case 1045:
            case 1046:
                try {
                    // Status 0 marks the row at clickPosition as in the list (1045) or not (1046)
                    // and redraws it. The server's info message is shown whatever the status. Any
                    // exception here shows the JSON error toast and returns before
                    // super.onHttpSuccess.
                    BaseResultBean tBean = new Gson().fromJson(result, BaseResultBean.class);
                    if (tBean.status == 0 && stockAdapter != null) {
                        RealTimeSearchDataBean.DataBean.StockBean stockBean = stockAdapter.getDataList().get(clickPosition);
                        if (requestId == 1045) {
                            stockBean.myZixuangu = 1;
                        } else {
                            stockBean.myZixuangu = 0;
                        }
                        stockAdapter.notifyDataSetChanged();
                    }
                    alertToast(tBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                break;
            case 1068:
                // A reply that cannot be parsed shows the JSON error toast and, by returning, also
                // skips super.onHttpSuccess.
                RealTimeSearchDataBean tBean;
                try {
                    tBean = new Gson().fromJson(result, RealTimeSearchDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                // A new adapter is created for each matching reply. A matching reply without rows
                // clears the current rows; a reply for older text is dropped.
                if (tBean != null && tBean.status == 0) {
                    if (edSearchStock.getText().toString().equals(tBean.name)
                            && tBean.data != null && tBean.data.stock != null) {//搜索的股票和返回的股票一样
                        stockAdapter = new RealSearchStockAdapter(this, 1, this);
                        lv_search.setAdapter(stockAdapter);
                        stockAdapter.setDataList(tBean.data.stock);
                    } else if (edSearchStock.getText().toString().equals(tBean.name)) {
                        if (stockAdapter != null) {
                            stockAdapter.clearDataList();
                        }
                    }
                }
                break;
            case 1076:
                GalveTecTools.stopProgress();
                try {
                    BaseResultBean entity = new Gson().fromJson(result, BaseResultBean.class);
                    // On status 0, the row saved by removeChooseStock is removed from the
                    // adapter's list and the list is redrawn. Exceptions are handled as for 1045
                    // and 1046.
                    if (entity.status == 0 && mAdapter != null) {
                        mAdapter.getDataList().remove(currentPosition);
                        mAdapter.notifyDataSetChanged();
                    }
                    alertToast(entity.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                break;
            case 1084:
                cl_stocklist.onRefreshComplete();
                cl_stocklist.onLoadMoreComplete();
                cl_stocklist.hiddFooterView();
                SetData(result);
                break;
            default:
                break;
        }
        super.onHttpSuccess(requestId, result);
    }

    /**
     * Parses a list reply with fastjson; a parse failure returns without a toast. Status 0 with
     * rows fills or extends the list; status 0 without rows ends paging and shows an empty state
     * or a toast; any other status hides the footer and shows the server's info.
     */
    public void SetData(String result) {
        ChooseOrHotListStockBean chooseOrHotListStockBean;

        try {
            chooseOrHotListStockBean = JSONObject.parseObject(result, ChooseOrHotListStockBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (chooseOrHotListStockBean.status == 0) {

            if (chooseOrHotListStockBean.data != null && chooseOrHotListStockBean.data.size() > 0) {
                // Page 1 switches to the content state and replaces the rows; later pages append
                // theirs.
                if (m_page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);// 内容状态
                    mAdapter.setDataList(chooseOrHotListStockBean.data);
                } else {
                    mAdapter.addDataList(chooseOrHotListStockBean.data);
                }

                // Paging ends when the adapter's count equals the reported total; for example, a
                // count of 25 hides the footer once getCount returns 25.
                if (mAdapter.getCount() == chooseOrHotListStockBean.count) {
                    stopRefresh();
                }

            } else {
                stopRefresh();
                // On page 1 the empty-state text follows the visible underline; on a later page an
                // empty reply only shows the no-more-data toast.
                if (m_page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);// 空数据状态
                    if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {//当前页面为自选股列表
                        noDataTextView.setText("当前没有自选股");
                    } else if (v_tab_history_look.getVisibility() == View.VISIBLE) {//当前为历史浏览股票
                        noDataTextView.setText("当前没有最近浏览股票");
                    } else if (m_v_tab_hotstock.getVisibility() == View.VISIBLE) {
                        noDataTextView.setText("当前没有热门股票，快去搜索股票吧");
                    }

                } else {
                    alertToast(R.string.error_nulldata);
                }
            }
        } else {
            stopRefresh();
            alertToast(chooseOrHotListStockBean.info);
        }
    }

    /**
     * Only hides the list footer. The refresh and load-more indicators are ended by the callers in
     * onHttpSuccess.
     */
    protected void stopRefresh() {
        cl_stocklist.hiddFooterView();
    }


}
