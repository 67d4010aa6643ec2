/*
 * Shows the market screen: a header with three index summaries and three tabs sits above a
 * pull-to-refresh list of rows fetched from the hangqing path. initView wires the views and calls
 * load(), which posts request 1043 with the current stocktype and zqlb. onHttpSuccess passes the
 * reply to setData, which fills the header through setTopData, hands the rows to the adapter and
 * keeps a copy in datas. Tab clicks change stocktype and zqlb and reload. Header block clicks open
 * the detail screen for a fixed index, and row clicks open it for the row looked up in datas.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HangQingBean;
import com.tech.galvetec.bean.HangQingDateBean;
import com.tech.galvetec.bean.HangQingListDetailsBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.MarketDeatilActivity;
import com.tech.galvetec.ui.activity.RealTimeSearchActivity;
import com.tech.galvetec.ui.adapter.MarketAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 行情
 */
public class MarketContentFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Assigned by MarketContentFragment$$ViewBinder; initView dereferences it, so binding has to
     * have happened before initView runs.
     */
    @Bind(R.id.public_customlistview)
    CustomListView customListView;
    private MarketAdapter mAdapter;
    /**
     * Rows of the last successful reply, in the same order as the adapter; itemClick reads it to
     * turn a list position into a row, and load() empties it before each request.
     */
    private ArrayList<HangQingListDetailsBean> datas;
    private TextView tv_sh_price, tv_sz_price, tv_cy_price;
    private TextView tv_sh_increment, tv_sz_increment, tv_cy_increment;
    private TextView tv_sh_name, tv_sz_name, tv_cy_name;
    private LinearLayout ly_cy, ly_sh, ly_sz;
    /**
     * Header inflated from lv_item_markethead that holds the index summaries, the tabs and their
     * indicators; it is added above the rows of customListView.
     */
    private View lv_top;
    /**
     * Sent as stock_type; together with zqlb it decides which tab's rows the next load() fetches,
     * since load reads both fields at call time.
     */
    private String stocktype = "SH";// 请求类型 SH 上海 SZ深圳
    private String zqlb = "A"; // A表示A股,C表示创业板

    private TextView m_tab_shanghai = null;
    private View m_v_tab_shanghai = null;
    private TextView m_tab_shenzhen = null;
    private View m_v_tab_shenzhen = null;
    private TextView m_tab_chuangye = null;
    private View m_v_tab_chuangye = null;
    /**
     * stock_type values of index entries 0, 1 and 2 from the last reply, passed on by the header
     * blocks in onClick; they stay empty strings until a reply with at least three index entries
     * arrives.
     */
    private String shTypeString = "";
    private String szTypeString = "";
    private String cyTypeString = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_main_market;
    }

    @Override
    protected void initView(View rootView) {
        // Inflated with no parent; it is attached to the list as a header further down in this
        // method.
        lv_top = LayoutInflater.from(parentContext).inflate(
                R.layout.lv_item_markethead, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.btn_market));
        ImageView imgCallback = (ImageView) rootView.findViewById(R.id.img_callback);
        ImageView btnSearch = (ImageView) rootView.findViewById(R.id.btn_search);
        btnSearch.setVisibility(View.VISIBLE);
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnSearch.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        tv_sh_name = (TextView) lv_top.findViewById(R.id.tv_sh_name);
        tv_sz_name = (TextView) lv_top.findViewById(R.id.tv_sz_name);
        tv_cy_name = (TextView) lv_top.findViewById(R.id.tv_cy_name);
        tv_sh_price = (TextView) lv_top.findViewById(R.id.tv_sh_price);
        tv_sz_price = (TextView) lv_top.findViewById(R.id.tv_sz_price);
        tv_cy_price = (TextView) lv_top.findViewById(R.id.tv_cy_price);
        tv_sh_increment = (TextView) lv_top.findViewById(R.id.tv_sh_increment);
        tv_sz_increment = (TextView) lv_top.findViewById(R.id.tv_sz_increment);
        tv_cy_increment = (TextView) lv_top.findViewById(R.id.tv_cy_increment);

        m_tab_shanghai = (TextView) lv_top.findViewById(R.id.tab_shanghai);
        m_tab_shenzhen = (TextView) lv_top.findViewById(R.id.tab_shenzhen);
        m_tab_chuangye = (TextView) lv_top.findViewById(R.id.tab_chuangye);
        m_v_tab_shanghai = lv_top.findViewById(R.id.v_tab_shanghai);
        m_v_tab_shenzhen = lv_top.findViewById(R.id.v_tab_shenzhen);
        m_v_tab_chuangye = lv_top.findViewById(R.id.v_tab_chuangye);
        ly_sh = (LinearLayout) lv_top.findViewById(R.id.ly_sh);
        ly_sz = (LinearLayout) lv_top.findViewById(R.id.ly_sz);
        ly_cy = (LinearLayout) lv_top.findViewById(R.id.ly_cy);

        ly_sh.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ly_sz.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ly_cy.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        m_tab_shanghai.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        m_tab_shenzhen.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        m_tab_chuangye.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // The adapter is created and set here, before the first load, so setData always has an
        // adapter to call setDataList on.
        datas = new ArrayList<HangQingListDetailsBean>();
        mAdapter = new MarketAdapter(parentContext);
        customListView.addHeaderView(lv_top);
        customListView.setAdapter(mAdapter);
        customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(itemClick));
        // First fetch uses the field defaults, stock_type SH with zqlb A.
        load();
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initListener() {
        // Pull-to-refresh repeats load() for whichever tab's stocktype and zqlb are currently set.
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                load();
            }

        });
    }

    /**
     * Clears datas, shows the progress dialog and posts request 1043 with the user id, stocktype
     * and zqlb; the reply ends in onHttpSuccess or onHttpFailure, and both end the refresh and
     * hide the progress.
     */
    public void load() {
        datas.clear();
        GalveTecTools.showProgress(parentContext);
        postRequest(1043, Statics.URL_PHP + "hangqing",
                new BasicNameValuePair("user_id", MyApplication.getApplication().digitalid + ""),
                new BasicNameValuePair("stock_type", stocktype),
                new BasicNameValuePair("zqlb", zqlb));
    }

    /**
     * Runs for a failure of any request code: ends the refresh, hides the progress and shows the
     * no-network toast, while the adapter keeps the rows it already had.
     */
    @Override
    protected void onHttpFailure(int requestCode) {
        customListView.onRefreshComplete();
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        // Only request 1043 updates this screen; every code still reaches the base class
        // afterwards.
        if (requestCode == 1043) {
            customListView.onRefreshComplete();
            GalveTecTools.stopProgress();
            setData(response);
        }
        super.onHttpSuccess(requestCode, response);
    }

    /**
     * Parses the reply into HangQingBean with fastjson; a parse error or a null result returns
     * without touching the header or the list. Status 0 updates the header, then either copies the
     * rows into datas and the adapter or, when the list is null or empty, gives the adapter an
     * empty list and shows the no-data toast. Any other status shows bean.info.
     */
    public void setData(String response) {
        HangQingBean bean;
        try {
            bean = JSONObject.parseObject(response, HangQingBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bean == null) {
            return;
        }

        if (bean.status == 0) {
            setTopData(bean.data);
            // load() emptied datas, so addAll keeps it in step with the list handed to the adapter
            // on the next line.
            if (bean.data.list != null && bean.data.list.size() > 0) {
                datas.addAll(bean.data.list);
                mAdapter.setDataList(bean.data.list);

            } else {
                mAdapter.setDataList(new ArrayList<HangQingListDetailsBean>());
                alertToast(R.string.no_data);
            }
        } else {
            alertToast(bean.info);
        }
    }

    /**
     * Fills the sh, sz and cy blocks from index entries 0, 1 and 2, in that order. It needs at
     * least three entries (size > 2); with a null index or fewer entries the header keeps its old
     * values and the no-data toast shows. Each price and its zdf text take the colour resource id
     * that GalveTecTools.getStockValueColor returns for that entry's zdf.
     */
    private void setTopData(HangQingDateBean datatopbean) {
        if (datatopbean.index != null && datatopbean.index.size() > 2) {
            shTypeString = datatopbean.index.get(0).stock_type;
            szTypeString = datatopbean.index.get(1).stock_type;
            cyTypeString = datatopbean.index.get(2).stock_type;
            tv_sh_price.setText(datatopbean.index.get(0).new_price);
            tv_sz_price.setText(datatopbean.index.get(1).new_price);
            tv_cy_price.setText(datatopbean.index.get(2).new_price);
            tv_sh_increment.setText(datatopbean.index.get(0).zdf);
            tv_sz_increment.setText(datatopbean.index.get(1).zdf);
            tv_cy_increment.setText(datatopbean.index.get(2).zdf);

            tv_sh_price.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(datatopbean.index.get(0).zdf)));
            tv_sh_increment.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(datatopbean.index.get(0).zdf)));
            tv_sz_price.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(datatopbean.index.get(1).zdf)));
            tv_sz_increment.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(datatopbean.index.get(1).zdf)));
            tv_cy_price.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(datatopbean.index.get(2).zdf)));
            tv_cy_increment.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(datatopbean.index.get(2).zdf)));
        } else {
            alertToast(R.string.no_data);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_callback:
                ((Activity) parentContext).finish();
                break;
            case R.id.btn_search:
                // 跳转到实时搜索
                intent = new Intent(parentContext, RealTimeSearchActivity.class);
                // The search screen receives type 0 as an extra.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tab_shanghai:
                // isCheck is true only while this tab's indicator is hidden, so tapping the tab
                // that is already selected does nothing and triggers no reload.
                if (isCheck(m_v_tab_shanghai)) {
                    SetClickColor(m_tab_shanghai, m_v_tab_shanghai);
                    stocktype = "SH";// 上海证券市场;
                    zqlb = "A";
                    load();
                }
                break;
            case R.id.tab_shenzhen:
                if (isCheck(m_v_tab_shenzhen)) {
                    SetClickColor(m_tab_shenzhen, m_v_tab_shenzhen);
                    stocktype = "SZ";// 深圳证券市场;
                    zqlb = "A";
                    load();
                }
                break;
            case R.id.tab_chuangye:
                if (isCheck(m_v_tab_chuangye)) {
                    SetClickColor(m_tab_chuangye, m_v_tab_chuangye);
                    // This tab uses stock_type SZ like tab_shenzhen and differs from it only by
                    // zqlb C.
                    stocktype = "SZ";// 深圳证券市场;
                    zqlb = "C";
                    load();
                }
                break;
            // The three header blocks open the detail screen with a fixed code and name plus the
            // stock_type saved by setTopData; before the first reply with three index entries that
            // type is still an empty string. Request code 1 is used here and for list rows alike.
            case R.id.ly_sh:
                intent = new Intent();
                intent.setClass(parentContext, MarketDeatilActivity.class);
                intent.putExtra("stockCode", "000001");
                intent.putExtra("stockName", "上证指数");
                intent.putExtra("stockType", shTypeString);
                startActivityForResult(intent, 1);
                break;
            case R.id.ly_sz:
                intent = new Intent();
                intent.setClass(parentContext, MarketDeatilActivity.class);
                intent.putExtra("stockCode", "399001");
                intent.putExtra("stockName", "深证成指");
                intent.putExtra("stockType", szTypeString);
                startActivityForResult(intent, 1);
                break;
            case R.id.ly_cy:
                intent = new Intent();
                intent.setClass(parentContext, MarketDeatilActivity.class);
                intent.putExtra("stockCode", "399006");
                intent.putExtra("stockName", "创业板指");
                intent.putExtra("stockType", cyTypeString);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * listViewOnclick
     */
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (datas == null) {
                return;
            }
            // Positions 0 and 1 are not data rows, so position p maps to datas index p - 2. With 5
            // rows, positions 2 to 6 are accepted and position 6 reads datas.get(4); position 7 or
            // higher is ignored.
            if (position < 2 || position > datas.size() + 1) {
                return;
            }
            HangQingListDetailsBean bean = datas.get(position - 2);

            Intent intent = new Intent(parentContext,
                    MarketDeatilActivity.class);
            intent.putExtra("stockCode", bean.stock_code);
            intent.putExtra("stockName", bean.stock_name);
            // Rows pass inZixuangu from bean.getZixuangu() and, unlike the header blocks, send no
            // stockType extra.
            intent.putExtra("inZixuangu", bean.getZixuangu());
            startActivityForResult(intent, 1);
        }
    };

    // tab颜色改变
    public void SetClickColor(TextView btn, View indicator) {
        ClearTabStatus();
        ChangeTextColor(btn, R.color.kfColorRed);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every indicator and greys every tab label, so after SetClickColor only the tab passed
     * to it shows as selected.
     */
    public void ClearTabStatus() {
        m_v_tab_shanghai.setVisibility(View.GONE);
        m_v_tab_shenzhen.setVisibility(View.GONE);
        m_v_tab_chuangye.setVisibility(View.GONE);
        ChangeTextColor(m_tab_shanghai, R.color.textColorGray_888888);
        ChangeTextColor(m_tab_shenzhen, R.color.textColorGray_888888);
        ChangeTextColor(m_tab_chuangye, R.color.textColorGray_888888);
    }

    /**
     * colorNum is a colour resource id, resolved through getResources().getColor.
     */
    public void ChangeTextColor(TextView tabv, int colorNum) {
        tabv.setTextColor(getResources().getColor(colorNum));
    }


    /**
     * Returns true for GONE or INVISIBLE, meaning the tab that owns this indicator is not selected
     * yet.
     */
    private boolean isCheck(View v) {
        if (v.getVisibility() != View.VISIBLE)
            return true;
        return false;
    }
}
