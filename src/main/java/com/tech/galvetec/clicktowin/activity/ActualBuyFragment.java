/*
 * Shows a stock picker with three tabs (the user's watchlist, recently viewed stocks and hot
 * stocks) in one paging list, with a live search list shown over it. Every request goes out
 * through postRequest with a numeric tag. onHttpStart, onHttpSuccess and onHttpFailure switch on
 * that tag to route the reply, so a new request needs a tag handled in those switches. The active
 * tab is never stored: it is read back from the visibility of the tab's underline view, which
 * focusTab sets, while m_page holds the one page number all tabs share. Opened stocks are written
 * to a local database by addSearchHistoryRecord and read back as a comma-joined code list for the
 * history request. Tapping a stock in either list records it and opens its market screen.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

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
import com.tech.galvetec.bean.StockBean;
import com.tech.galvetec.clicktowin.adapter.ChooseStockAdapter;
import com.tech.galvetec.clicktowin.model.ChooseStockBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.RealTimeSearchDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.RealSearchStockAdapter;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ActualBuyFragment extends BaseFragment implements RealSearchStockAdapter.OptionalStockCallBack, AdapterView.OnItemClickListener, ChooseStockAdapter.SetToCallBack {

    /**
     * Index, in the search adapter's list, of the stock whose add or remove request is pending;
     * the reply for tag 1045 or 1046 uses it to pick the row to update.
     */
    private int clickPosition;
    /**
     * Index, in mAdapter's list, of the watchlist row being removed by a tag 1076 request; the row
     * is dropped only after the server answers with status 0.
     */
    private int currentPosition;
    private ListView lv_search;
    private LinearLayout ll_search;
    private CustomListView cl_stocklist;
    private Context context;
    private ChooseStockAdapter mAdapter;

    private View m_rl_tab_mychoose = null;
    private TextView m_tv_tab_mychoose = null;
    private View m_v_tab_mychoose = null;

    private View rl_tab_history_look = null;
    private TextView tv_tab_history_look = null;
    private View v_tab_history_look = null;

    private View m_rl_tab_hotstock = null;
    private TextView m_tv_tab_hotstock = null;
    private View m_v_tab_hotstock = null;

    private MultiStateView multiStateView;
    private EditText edSearchStock = null;
    /**
     * Comma-joined stock_type+code values from the newest history rows, built by getLookedStockMsg
     * and sent as stock_code for the history tab.
     */
    private String m_lookedstock_param = "";

    /**
     * Filled by ActualBuyFragment$$ViewBinder, not in initView; the empty-state text of all three
     * tabs is written here.
     */
    @Bind(R.id.text_no_data_hint)
    TextView noDataTextView;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_clicktobuy;
    }

    @Override
    protected void initUtils() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setSoftInputMode sets the whole mode, so this call replaces the first one and the window
        // ends up with an always-hidden keyboard plus pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before initData because it also sets dbUtils, which addSearchHistoryRecord needs
        // when a list row is tapped.
        getLookedStockMsg();
        initData();
    }

    @Override
    protected void initView(View view) {

        context = getActivity();
        cl_stocklist = (CustomListView) view.findViewById(R.id.lv_mystocks);
        multiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        lv_search = (ListView) view.findViewById(R.id.lv_search);
        mAdapter = new ChooseStockAdapter(context);
        // The adapter calls removeChooseStock on this fragment when a watchlist row asks to be
        // removed.
        mAdapter.setCallBack(this);
        cl_stocklist.setAdapter(mAdapter);
        // Both lists share this fragment as their item listener; onItemClick tells them apart by
        // the parent view's id.
        cl_stocklist.setOnItemClickListener(this);
        lv_search.setOnItemClickListener(this);
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        edSearchStock = (EditText) view.findViewById(R.id.ed_serch_stock);

        m_rl_tab_mychoose = view.findViewById(R.id.rl_tab_mychoose);
        m_tv_tab_mychoose = (TextView) view.findViewById(R.id.tv_tab_mychoose);
        m_v_tab_mychoose = view.findViewById(R.id.v_tab_mychoose);

        rl_tab_history_look = view.findViewById(R.id.rl_tab_history_look);
        tv_tab_history_look = (TextView) view.findViewById(R.id.tv_tab_history_look);
        v_tab_history_look = view.findViewById(R.id.v_tab_history_look);

        m_rl_tab_hotstock = view.findViewById(R.id.rl_tab_hotstock);
        m_tv_tab_hotstock = (TextView) view.findViewById(R.id.tv_tab_hotstock);
        m_v_tab_hotstock = view.findViewById(R.id.v_tab_hotstock);

        // Each CImageButton pairs a tab's label with its underline; focusTab finds it later
        // through the tag of the tab's row view.
        CImageButton ib_tab_mychoose = new CImageButton(m_rl_tab_mychoose, m_tv_tab_mychoose, m_v_tab_mychoose);
        CImageButton ib_tab_hotstock = new CImageButton(m_rl_tab_hotstock, m_tv_tab_hotstock, m_v_tab_hotstock);
        CImageButton ib_tab_history_look = new CImageButton(rl_tab_history_look, tv_tab_history_look, v_tab_history_look);

        m_rl_tab_mychoose.setTag(ib_tab_mychoose);
        m_rl_tab_hotstock.setTag(ib_tab_hotstock);
        rl_tab_history_look.setTag(ib_tab_history_look);

        // OnTabClick has no case for the search box id, so clicks on it fall to the default
        // branch.
        edSearchStock.setOnClickListener(OnTabClick);
        m_rl_tab_mychoose.setOnClickListener(OnTabClick);

        rl_tab_history_look.setOnClickListener(OnTabClick);
        m_rl_tab_hotstock.setOnClickListener(OnTabClick);
    }

    @Override
    protected void initListener() {
        cl_stocklist.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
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

        cl_stocklist.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page goes up before the request is sent; onHttpFailure steps it back for
                // tags 1035 and 1036, so the same page is asked for again on the next attempt. The
                // history tab has no branch, so load-more there sends no request.
                m_page++;
                if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
                    loadMyZxg();
                } else if (v_tab_history_look.getVisibility() != View.VISIBLE) {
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

                // Every edit that leaves text sends a search (tag 1068, type 4) and shows the
                // result panel; onHttpSuccess drops replies whose name no longer matches the box
                // text.
                if (edSearchStock.getText().toString().length() > 0) {
                    postRequest(1068, Statics.URL_PHP + "search", new BasicNameValuePair("name", edSearchStock.getText().toString()),
                            new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()), new BasicNameValuePair("type", "4"));
                    ll_search.setVisibility(View.VISIBLE);
                } else {
                    // An emptied box only hides the panel and sends nothing.
                    ll_search.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        // Picks what to load from the underline that is visible when the fragment starts.
        if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
            loadMyZxg();
        } else if (v_tab_history_look.getVisibility() == View.VISIBLE) {
            loadHistoryLookStock();
        } else {
            loadHotStocks();
        }
    }

    public void onClick(View v) {

        switch (v.getId()) {


            default:
                break;
        }
    }

    private String getIntentStringExtra(String paramName) {
        // Gives an empty string when the fragment is not attached to an activity; otherwise the
        // intent extra is passed through CValueConvert.CString.valueOf.
        String r = "";
        Activity act = getActivity();
        if (act != null) {
            r = CValueConvert.CString.valueOf(act.getIntent().getStringExtra(paramName));
        }
        return r;
    }

    @Override
    public void setOptionalStock(int type, RealTimeSearchDataBean.DataBean.StockBean dataBean) {
        clickPosition = dataBean.position;
        String choose;
        int tag;
        if (type == 1) {
            choose = "removeZixuangu";
            tag = 1046;
        } else {
            choose = "addZixuangu";
            tag = 1045;
        }
        requestUrl(tag, choose, dataBean.stock_code, dataBean.stock_type, dataBean.stock_name);
    }

    @Override
    public void removeChooseStock(StockBean dataBean, int position) {
        currentPosition = position;
        requestUrl(1076, "removeZixuangu", dataBean.stock_code, dataBean.stock_type, dataBean.stock_name);
    }

    /**
     * Posts the user id and the stock's code, name and type to the named endpoint under the given
     * tag; it serves the add path and both remove paths.
     */
    private void requestUrl(int tag, String urlName, String stock_code, String stock_type, String stock_name) {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(tag, Statics.URL_PHP + urlName, new BasicNameValuePair("user_id", myApp.getDigitalid()), new BasicNameValuePair("stock_code", stock_code),
                new BasicNameValuePair("stock_name", stock_name), new BasicNameValuePair("stock_type", stock_type));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_search:
                // position indexes the search adapter's list directly, and nothing happens while
                // that list is null or empty.
                if (stockAdapter != null && stockAdapter.getDataList() != null && stockAdapter.getDataList().size() > 0) {
                    RealTimeSearchDataBean.DataBean.StockBean stockBean = stockAdapter.getDataList().get(position);

                    // The stock is recorded as recently viewed before its market screen opens, so
                    // the history tab lists it next time.
                    addSearchHistoryRecord(stockBean.stock_code, stockBean.stock_name, stockBean.stock_type, stockBean.zqlb);

                    ChooseStockBean st = new ChooseStockBean();
                    st.stockcode = stockBean.stock_code;
                    st.stockname = stockBean.stock_name;

                    st.zqlb = stockBean.zqlb;
                    if (st != null) {
                        // Opens the market screen in "click_buy" mode and passes on the host
                        // intent's "position" extra.
                        MyApplication.getApplication().goActualMarket(context, stockBean.stock_type, getIntentStringExtra("position"), "click_buy", "", st, null);
                    }
                }
                break;

            case R.id.lv_mystocks:

                List<StockBean> stocks = mAdapter.getdatas();

                // Positions in this list are shifted by one, so position 1 maps to stocks.get(0);
                // position 0 and positions above stocks.size() are ignored.
                if (stocks != null && position >= 1 && position <= stocks.size()) {

                    StockBean sb = stocks.get(position - 1);

                    ChooseStockBean st = new ChooseStockBean();
                    st.stockcode = sb.stock_code;
                    st.stockname = sb.stock_name;
                    st.zqlb = sb.zqlb;
                    if (st != null) {
                        addSearchHistoryRecord(sb.stock_code, sb.stock_name, sb.stock_type, sb.zqlb);
                        MyApplication.getApplication().goActualMarket(context, sb.stock_type, getIntentStringExtra("position"), "click_buy", "", st, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    private RealSearchStockAdapter stockAdapter;

    private int m_page = 1;

    private View.OnClickListener OnTabClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each tab click underlines its tab, returns to page 1, empties the list and loads
            // that tab's first page.
            if (v != null)
                switch (v.getId()) {
                    case R.id.rl_tab_mychoose:
                        focusTab(v);
                        // This is read after focusTab, so m_isChooseStocks ends up true only for
                        // the watchlist tab.
                        if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {

                            mAdapter.m_isChooseStocks = true;
                        } else {
                            mAdapter.m_isChooseStocks = false;
                        }
                        m_page = 1;
                        // Emptying the list first keeps the previous tab's rows from showing while
                        // the new tab loads.
                        mAdapter.deleteDataList();
                        cl_stocklist.setCanLoadMore(true);
                        loadMyZxg();
                        break;
                    case R.id.rl_tab_history_look:
                        focusTab(v);
                        // Here focusTab has just hidden the watchlist underline, so this sets
                        // m_isChooseStocks to false.
                        if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {

                            mAdapter.m_isChooseStocks = true;
                        } else {
                            mAdapter.m_isChooseStocks = false;
                        }
                        m_page = 1;
                        mAdapter.deleteDataList();
                        cl_stocklist.setCanLoadMore(true);
                        loadHistoryLookStock();
                        break;

                    case R.id.rl_tab_hotstock:
                        focusTab(v);
                        // Again false here, because focusTab has just made the hot tab the only
                        // visible underline.
                        if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {

                            mAdapter.m_isChooseStocks = true;
                        } else {
                            mAdapter.m_isChooseStocks = false;
                        }
                        m_page = 1;
                        mAdapter.deleteDataList();
                        cl_stocklist.setCanLoadMore(true);
                        loadHotStocks();
                        break;
                    default:
                        break;
                }
        }
    };

    private void changeTextColor(TextView tv, int colors) {
        // colors is a color resource id, resolved through the fragment's resources.
        tv.setTextColor(getResources().getColor(colors));
    }

    /**
     * Holds a tab's label (m_tv) and underline (m_iv). The constructor stores the object as the
     * tag of the tab's row view, which is where focusTab reads it back.
     */
    private static class CImageButton {
        public TextView m_tv = null;
        public View m_iv = null;
        public View m_ly = null;

        public CImageButton(View ll, TextView tv, View iv) {
            m_tv = tv;
            m_iv = iv;

            if (ll != null) {
                ll.setTag(this);
            }
        }
    }

    /**
     * Resets all three tabs to grey with hidden underlines, then turns the tapped tab's label red
     * and shows its underline. That underline's visibility is what the rest of the fragment reads
     * as the active tab. A view without a CImageButton tag leaves every tab cleared.
     */
    private void focusTab(View view) {
        if (view == null)
            return;
        clearTabStatus();
        Object ob = view.getTag();
        if (ob instanceof CImageButton) {
            CImageButton ib = (CImageButton) ob;
            if (ib != null) {
                TextView tv = ib.m_tv;
                if (tv != null) {
                    changeTextColor(tv, R.color.kfColorRed);
                }
                View v = ib.m_iv;
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void clearTabStatus() {
        m_v_tab_mychoose.setVisibility(View.GONE);
        m_v_tab_hotstock.setVisibility(View.GONE);
        v_tab_history_look.setVisibility(View.GONE);
        changeTextColor(m_tv_tab_mychoose, R.color.textColorGray_888888);
        changeTextColor(m_tv_tab_hotstock, R.color.textColorGray_888888);
        changeTextColor(tv_tab_history_look, R.color.textColorGray_888888);
    }

    /**
     * 加载自选股列表
     */
    private void loadMyZxg() {

        MyApplication myApp = MyApplication.getApplication();
        postRequest(1035, Statics.URL_PHP + "optionalStock", new BasicNameValuePair("user_id", myApp.getDigitalid()),
                new BasicNameValuePair("page", "" + m_page));

    }

    /**
     * 加载热门股票
     */
    private void loadHotStocks() {

        MyApplication myApp = MyApplication.getApplication();
        postRequest(1036, Statics.URL_PHP + "glamorStock", new BasicNameValuePair("user_id", myApp.getDigitalid()), new BasicNameValuePair("page", "" + m_page));
    }

    /**
     * 最近浏览
     */
    private void loadHistoryLookStock() {
        getLookedStockMsg();
        // No request is sent on this path, so the empty state is shown here and the list's refresh
        // and load-more states are ended directly.
        if (TextUtils.isEmpty(m_lookedstock_param)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            noDataTextView.setText("暂无最近浏览股票");
            cl_stocklist.onRefreshComplete();
            cl_stocklist.onLoadMoreComplete();
            cl_stocklist.hiddFooterView();
        } else {
            postRequest(1084, Statics.URL_PHP + "historyStock", new BasicNameValuePair("stock_code", m_lookedstock_param));
        }
    }

    private DbUtils dbUtils;
    private List<HistorySearchBean> historySearchList;

    /**
     * Reads up to ten history rows, highest id first, and joins stock_type+code for each row that
     * has type, code and name, separated by commas. For example, types "A" and "B" with codes "1"
     * and "2" give "A1,B2". On a DbException, historySearchList keeps whatever it held before.
     */
    private void getLookedStockMsg() {
        dbUtils = LUtils.getDbUtils(context);
        try {
            historySearchList = dbUtils.findAll(Selector.from(HistorySearchBean.class).orderBy("id", true).limit(10));

        } catch (DbException e) {
            e.printStackTrace();
        }
        if (historySearchList != null && historySearchList.size() > 0) {
            StringBuffer stockCodeBuffer = new StringBuffer();
            for (HistorySearchBean dataBean : historySearchList) {
                if (!TextUtils.isEmpty(dataBean.stock_type) && !TextUtils.isEmpty(dataBean.code) && !TextUtils.isEmpty(dataBean.name)) {
                    stockCodeBuffer.append(dataBean.stock_type + dataBean.code + ",");
                }
            }
            // The buffer ends with a comma, and cutting at its last index drops that trailing
            // separator.
            int codeLength = stockCodeBuffer.toString().trim().lastIndexOf(",");
            m_lookedstock_param = stockCodeBuffer.toString().trim().substring(0, codeLength);
        }
    }

    /**
     * 添加搜索记录
     *
     * @param code
     */
    private void addSearchHistoryRecord(String code, String name, String stockType, String zqlb) {
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(stockType)) {
            try {
                HistorySearchBean hs = new HistorySearchBean();
                hs.code = code;
                hs.name = name;
                hs.stock_type = stockType;
                hs.zqlb = zqlb;
                dbUtils.delete(HistorySearchBean.class, WhereBuilder.b("code", "==", code).and("stock_type", "==", stockType));

                dbUtils.saveOrUpdate(hs);
                if (historySearchList != null) {
                    historySearchList.add(0, hs);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        cl_stocklist.onRefreshComplete();
        cl_stocklist.onLoadMoreComplete();
        cl_stocklist.hiddFooterView();
        switch (tag) {
            case 1045:
            case 1046:
            case 1076:
                GalveTecTools.stopProgress();
                break;
            case 1035:
            case 1036:
                if (m_page > 1) {
                    m_page--;
                }
                break;
            default:
                break;
        }
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        super.onHttpStart(tag);
        switch (tag) {
            case 1045:
            case 1046:
            case 1076:
                GalveTecTools.showProgress(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {

        switch (tag) {

            case 1035:
            case 1036:
                // Watchlist and hot-stock pages end the refresh and load-more states, then SetData
                // decides between replacing and appending from m_page.
                cl_stocklist.onRefreshComplete();
                cl_stocklist.onLoadMoreComplete();
                SetData(jsonResult);
                break;
            case 1045:
            case 1046:
                GalveTecTools.stopProgress();
                try {
                    BaseResultBean dataBean = new Gson().fromJson(jsonResult, BaseResultBean.class);
                    // Status 0 means the change was accepted. The search row at clickPosition then
                    // gets myZixuangu 1 after an add or 0 after a remove, and the server's info
                    // text is shown in both cases.
                    if (dataBean.status == 0) {
                        if (stockAdapter != null) {
                            RealTimeSearchDataBean.DataBean.StockBean stockBean = stockAdapter.getDataList().get(clickPosition);
                            if (tag == 1045) {//添加自选股
                                stockBean.myZixuangu = 1;
                            } else {
                                stockBean.myZixuangu = 0;
                            }

                            stockAdapter.notifyDataSetChanged();
                        }
                    }
                    alertToast(dataBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    // Returning here skips super.onHttpSuccess for a reply that cannot be parsed.
                    return;
                }
                break;
            case 1068:
                RealTimeSearchDataBean dataBean;
                try {
                    dataBean = new Gson().fromJson(jsonResult, RealTimeSearchDataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                if (dataBean != null && dataBean.status == 0) {
                    // A reply counts only if its name equals the current box text, so a reply for
                    // older text is dropped. A matching reply with stock data gets a fresh
                    // adapter, and one without stock data clears the existing list.
                    if (edSearchStock.getText().toString().equals(dataBean.name) && dataBean.data != null && dataBean.data.stock != null) {
                        stockAdapter = new RealSearchStockAdapter(context, 1, this);
                        lv_search.setAdapter(stockAdapter);
                        stockAdapter.setDataList(dataBean.data.stock);
                    } else if (edSearchStock.getText().toString().equals(dataBean.name)) {
                        if (stockAdapter != null) {
                            stockAdapter.clearDataList();
                        }
                    }
                }
                break;
            case 1076:
                GalveTecTools.stopProgress();
                try {
                    BaseResultBean dataBean1 = new Gson().fromJson(jsonResult, BaseResultBean.class);
                    if (dataBean1.status == 0) {
                        if (mAdapter != null) {
                            // currentPosition comes from removeChooseStock. The row is removed
                            // from the adapter's own list only after status 0, and the list is
                            // then redrawn.
                            mAdapter.getDataList().remove(currentPosition);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    alertToast(dataBean1.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                break;

            case 1084:
                cl_stocklist.onRefreshComplete();
                cl_stocklist.onLoadMoreComplete();
                // The history list has no load-more, so its footer is hidden before the rows are
                // set.
                cl_stocklist.hiddFooterView();
                SetData(jsonResult);
                break;
            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    //设置数据
    public void SetData(String jsonResult) {
        ChooseOrHotListStockBean dataBean;
        try {
            dataBean = JSONObject.parseObject(jsonResult, ChooseOrHotListStockBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dataBean.status == 0) {
            if (dataBean.data != null && dataBean.data.size() > 0) {
                if (m_page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                    mAdapter.setDataList(dataBean.data);
                } else {
                    mAdapter.addDataList(dataBean.data);
                }


                // The footer is hidden once the adapter holds exactly count rows. With count 25
                // and pages of 10, 10 and 5 rows, that happens after the third page.
                if (mAdapter.getCount() == dataBean.count) {
                    stopRefresh();
                }
            } else {
                // An empty first page shows the active tab's empty text; an empty later page only
                // hides the footer.
                if (m_page == 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    if (m_v_tab_mychoose.getVisibility() == View.VISIBLE) {
                        noDataTextView.setText("暂无自选股");
                    } else if (v_tab_history_look.getVisibility() == View.VISIBLE) {
                        noDataTextView.setText("暂无最近浏览股票");
                    } else {
                        noDataTextView.setText("暂无热门股票");
                    }

                }
                stopRefresh();
            }
        } else {
            stopRefresh();
            alertToast(dataBean.info);
        }
    }

    /**
     * Only hides the load-more footer. Refresh and tab clicks turn load-more back on with
     * setCanLoadMore(true).
     */
    protected void stopRefresh() {
        cl_stocklist.hiddFooterView();
    }
}
