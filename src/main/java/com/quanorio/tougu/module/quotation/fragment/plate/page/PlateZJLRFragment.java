/*
 * Shows the stocks of one sector with each stock's net fund inflow, in a list with no paging,
 * loaded by a GET request the fragment builds itself. init builds the adapter over the shared
 * zjlrList and starts the first request when that list is empty. On success the failure view is
 * hidden and fillDataPlateZJLRResult refills zjlrList, notifies the adapter and switches between
 * the list and the empty view. Each row is drawn by fillBangZJJLR, which formats the price and
 * turns the inflow in yuan into a 万 or 亿 string through dealNetInflow. Tapping a row opens
 * QuotationActivity for that stock, and tapping the failure view sends the request again.
 */
package com.quanorio.tougu.module.quotation.fragment.plate.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.minchart.BasePager;
import com.quanorio.tougu.module.optionalstock.StockTagUtils;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.jsonbean.plate.PlateZJLRResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateZJLRFragment extends BasePager {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built only once and kept in footPageView, so later calls return the
        // same instance instead of inflating a new one.
        if (footPageView == null) {
            footPageView = super.onCreateView(inflater, container, savedInstanceState);
        }

        // A View can have only one parent, and the framework's addView throws
        // IllegalStateException for a view that is still attached, so the cached view is detached
        // from its old container before it is returned.
        ViewGroup mParentView = (ViewGroup) footPageView.getParent();
        if (mParentView != null) {
            mParentView.removeView(footPageView);
        }

        return footPageView;
    }

    @Override
    public void init(View view) {
        super.init(view);
        // Paging and pull-to-refresh are both switched off here, so the rows change only when
        // requestSecuritySummaryList gets a response.
        mList.setPullLoadEnable(false);
        mList.setPullRefreshEnable(false);
        mList.setDividerHeight(0);
        setNoticeAdapter();

        mContext = (BaseActivity) getActivity();
        // The adapter and getView both read zjlrList, so the list has to be refilled in place with
        // clear and addAll rather than replaced, or the rows would stop following new data.
        mAdapter = new MyZJLRAdapter<>(mContext, zjlrList);
        mList.setAdapter(mAdapter);

        mEmpty = view.findViewById(R.id.empty);
        // The failure view is added to rootLayout once and stays there; the request callbacks only
        // toggle its visibility, and a tap on it repeats the request.
        fl_nonet = mInflate.inflate(R.layout.jrj_load_failure, null);
        ((TextView) mEmpty.findViewById(R.id.empty_txt)).setText("暂无内容");
        rootLayout.addView(fl_nonet);
        fl_nonet.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSecuritySummaryList();
            }
        }));
    }

    View mEmpty;

    /**
     * Requests data only while nothing is loaded, so a call after a non-empty load does nothing.
     */
    public void setNoticeAdapter() {
        if (zjlrList.size() == 0) {
            requestSecuritySummaryList();
        }
    }

    public void setStockCode(String stockCode, String type) {
        this.mStockCode = stockCode;
        this.mType = type;
    }

    List<PlateZJLRResult.PlatZJLRBean> zjlrList = new ArrayList<>();
    MyZJLRAdapter mAdapter;
    View fl_nonet;
    BaseActivity mContext;


    /**
     * 板块类型：5(概念) 16(行业)，其他类型原样返回
     */
    public String getPlatType() {
        // Example: an m_StockType of "plateindustry" sends platType=16, and a null m_StockType is
        // returned as null, because equals is called on the literals.
        if ("plateconceptual".equals(m_StockType)) {// 概念
            return "5";
        } else if ("plateindustry".equals(m_StockType)) {// 行业
            return "16";
        }

        return m_StockType;
    }

    public String getPlatCode() {
        return mStockCode;
    }

    protected int getSortType() {
        return 1;
    }

    /**
     * Sends a GET with platType, platCode and sort through send. Success hides the failure view
     * and fills the rows. Failure shows the failure view and keeps whatever rows were already
     * shown.
     */
    private void requestSecuritySummaryList() {
        JsonRequest<PlateZJLRResult> request;
        Map<String, String> parms = new HashMap<>();
        parms.put("platType", getPlatType());
        parms.put("platCode", getPlatCode());
        // sort goes out as text. getSortType is protected, so a subclass can change the order by
        // overriding it.
        parms.put("sort", getSortType() + "");
        String url = "https://sslapi.quotes.example/zxhq/sapi/plat/query_plat_stocks_fundflow";
        request = new JsonRequest<PlateZJLRResult>(Request.GET, url, parms, new RequestHandlerListener<PlateZJLRResult>(getContext()) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
            }

            @Override
            public void onSuccess(String tag, PlateZJLRResult response) {
                fl_nonet.setVisibility(View.GONE);
                fillDataPlateZJLRResult(response);
            }

            @Override
            public void onFailure(String tag, int errCode, String msg, Object object) {
                super.onFailure(tag, errCode, msg, object);
                fl_nonet.setVisibility(View.VISIBLE);
            }
        }, PlateZJLRResult.class);
        send(request);
    }

    /**
     * 填充数据
     */
    private void fillDataPlateZJLRResult(PlateZJLRResult response) {
        // Only a response that has data and items replaces the rows. A null response, or one with
        // missing data or items, leaves the previous rows in place, and the visibility switch
        // below still runs.
        if (response != null && response.getData() != null && response.getData().getItems() != null) {
            zjlrList.clear();
            zjlrList.addAll(response.getData().getItems());
            mAdapter.notifyDataSetChanged();
        }

        // An empty result, including a first load with no usable data, hides the list and shows
        // the empty view.
        if (zjlrList.size() == 0) {
            mList.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    protected void onRefreshPrepear() {
        // Refresh fetches again only while the list is empty, so rows that are already shown are
        // not reloaded by a pull.
        mList.setRefreshTime(getRefreshTime("refresh_cfg"));
        if (zjlrList.size() == 0) {
            requestSecuritySummaryList();
        }
    }

    /**
     * Load-more is disabled in init, so there is nothing to prepare.
     */
    @Override
    protected void onLoadMorePrepear() {
    }

    @Override
    protected <T> Request<T> getRequest() {
        return null;
    }

    @Override
    protected void onReceive(boolean full, String requestCode, Object object) {

    }

    private void fillBangZJJLR(PlateZJLRResult.PlatZJLRBean item, TextView name, TextView code, TextView price, TextView profitLoss) {
        // A null item leaves all four views as they were.
        if (item == null)
            return;
        DecimalFormat df = new DecimalFormat("0.00");
        name.setText(item.getStockName());
        code.setText(item.getStockCode() + "");
        price.setText(df.format(item.getCurrentPrice()));

        // The tag icon is looked up by mktType and stockCode joined into one key. The else branch
        // clears the drawable because row views are recycled and would otherwise keep another
        // stock's icon.
        if (!StringUtils.isBlank(item.getMktType()) && StockTagUtils.getStockTagDrawable(item.getMktType() + item.getStockCode()) != null) {
            Drawable nav_up = StockTagUtils.getStockTagDrawable(item.getMktType() + item.getStockCode());
            code.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
        } else {
            code.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // An stp value of 1 shows 停牌 in a fixed color instead of an inflow figure.
        if (item.getStp() == 1) {// 停牌
            profitLoss.setText("停牌");
            profitLoss.setTextColor(0xff999999);
        } else {
            // A negative inflow gets one color and a zero or positive inflow gets the other, so
            // zero is colored like a gain.
            if (item.getNetInflow() < 0) {
                profitLoss.setTextColor(0xFF20BF68);
            } else {
                profitLoss.setTextColor(0xFFF24638);
            }

            profitLoss.setText(dealNetInflow(item.getNetInflow()));
        }
    }


    int _talking_data_codeless_plugin_modified;

    public class MyZJLRAdapter<T> extends MyBaseAdapter<T> {
        int _talking_data_codeless_plugin_modified;

        /**
         * The fragment passes zjlrList here, so mList and zjlrList refer to the same list object.
         */
        public MyZJLRAdapter(Context context, List<T> list) {
            super(context, list);
            mList = list;
        }

        /**
         * Replaces mList only and does not notify the list view.
         */
        public void updatelist(List<T> dataList) {
            mList = dataList;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder v = ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_hangqinglistitem);
            // When convertView is null, the holder's view becomes the row and the holder is saved
            // as its tag.
            if (convertView == null) {
                convertView = v.getView();
                convertView.setTag(v);
            }


            TextView name = (TextView) v.getView(R.id.mystock_tv_name);
            TextView code = (TextView) v.getView(R.id.mystock_tv_code);
            TextView price = (TextView) v.getView(R.id.mystock_tv_newprice);
            TextView profitLoss = (TextView) v.getView(R.id.mystock_tv_pl);
            // Row data is read from zjlrList by position, so the adapter's count must match the
            // size of zjlrList.
            fillBangZJJLR(zjlrList.get(position), name, code, price, profitLoss);


            // A new listener is set on every bind, so a recycled row opens the stock now at its
            // position. The market type passed on is derived from the stock code.
            convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String stockCode = zjlrList.get(position).getStockCode();
                    String stockName = zjlrList.get(position).getStockName();
                    QuotationActivity.launch(PlateZJLRFragment.this.getContext(), stockName, stockCode, CommonUtils.convertMarketTypeFromCode(stockCode), "s");
                }
            }));

            convertView.setTag(v);
            return convertView;

        }

    }

    private View footPageView;

    DecimalFormat mDf = new DecimalFormat("0.00");


    // 单位为元 换算为  万/亿
    public String dealNetInflow(double netInflow) {
        BigDecimal bigDecimal = new BigDecimal(netInflow);

        // The first division turns yuan into 万, rounded half-up to two places; for example,
        // 123456789 becomes 12345.68.
        bigDecimal = bigDecimal.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);
        // At 10000万 or more in either direction the value is divided again into 亿. For example,
        // 12345.68 becomes 1.23 and gives "1.23亿", and -123456789 gives "-1.23亿".
        if (Math.abs(bigDecimal.doubleValue()) >= 10000) {//亿
            bigDecimal = bigDecimal.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal + "亿";
        } else {
            // Below that the double form is printed, so trailing zeros drop: 56789 gives "5.68万"
            // and 50000 gives "5.0万".
            return bigDecimal.doubleValue() + "万";
        }
    }
}
