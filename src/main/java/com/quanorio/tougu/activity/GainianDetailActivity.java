/*
 * Shows one concept's summary figures and its member stocks; start opens it with a concept code
 * and name passed as intent extras. onLoad fires two independent GET requests: one fills the
 * summary text views, and the other fills gainianStockMap and gainianStocks from a stock list and
 * then calls requestSecuritySummaryList. That call posts a protobuf list of those stocks and
 * merges the returned quotes into the same GaiNianStockData objects through fillDataItem. During
 * trade time onAutoRefreshing repeats the summary and quote requests but not the stock list.
 * MyAdapter renders gainianStocks, which is re-sorted by getZhangdiefu after each quote update and
 * whenever the order header is tapped. A boolean flag per request type stops each request from
 * overlapping itself.
 */
package com.quanorio.tougu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.quotes.GaiNianStockData;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.tools.utils.HQUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GainianDetailActivity extends RefreshingActivity {
    private static final String TAG = GainianDetailActivity.class.getName();

    /**
     * Intent extra keys; start writes them and onCreate reads them.
     */
    private static final String PARAMS_GAINIAN_NAME = "PARAMS_GAINIAN_NAME";
    private static final String PARAMS_GAINIAN_CODE = "PARAMS_GAINIAN_CODE";

    private String gainianCode;
    private String gainianName;


    @Bind(R.id.tv_pjzdf)
    TextView tvPjzdf;
    @Bind(R.id.tv_wrzdf)
    TextView tvWrzdf;
    @Bind(R.id.tv_zdjs)
    TextView tvZdjs;
    @Bind(R.id.tv_zlzj)
    TextView tvZlzj;
    @Bind(R.id.tv_order_zdf)
    TextView tvOrderZdf;
    @Bind(R.id.layout_order)
    LinearLayout layoutOrder;
    @Bind(R.id.list)
    XListView list;

    /**
     * Display order for the adapter. It holds the same objects as gainianStockMap's values, so
     * quote updates written through the map appear here without copying.
     */
    private List<GaiNianStockData> gainianStocks = new ArrayList();
    /**
     * Keyed by the stock code from the list response, and fillDataItem looks quotes up here by
     * security code. When the list repeats a code, only its last row is kept.
     */
    private Map<String, GaiNianStockData> gainianStockMap = new HashMap<String, GaiNianStockData>();
    /**
     * Defaults for mColorArray: fillDataItem puts m_nDefaultColor in slots 3 and 4 and
     * m_DefaultPriceColor, a colour resource id, in slot 0.
     */
    private int m_nDefaultColor = AppInfo.IMAGE_GRAY;
    private int m_DefaultPriceColor = R.color.font_595959;
    private MyAdapter myAdapter;



    /**
     * Sort direction by getZhangdiefu: 0 means descending (orderDesc) and 1 means ascending
     * (orderAsc). The header click flips it, and fillQuotesData reapplies it after every quote
     * update.
     */
    private int order = 0;
    /**
     * Used here for its helpers getStockFromDb, getMarketType and getStockTypeByCode; both price
     * callbacks do nothing.
     */
    private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(this) {

        @Override
        public void onStockPrice(String object) {

        }

        @Override
        public void onStockTradeMx(String object) {

        }
    };

    /**
     * LOAD_TYPE_FIRST is the only value any branch checks: getGainianStocks shows and hides the
     * loading indicator just for it.
     */
    private static final int LOAD_TYPE_FIRST = 0;      //第一次加载
    private static final int LOAD_TYPE_REFRESH = 1;    //下拉刷新
    private static final int LOAD_TYPE_AUTO_REFRESH = 2;     //轮训刷新

    /**
     * Larger getZhangdiefu first, e.g. 0.05 before 0.01 before -0.02. Equal values compare as 0,
     * and since Collections.sort is stable they keep their current relative order.
     */
    private Comparator orderDesc = new Comparator<GaiNianStockData>() {
        @Override
        public int compare(GaiNianStockData lhs, GaiNianStockData rhs) {
            return lhs.getZhangdiefu() > rhs.getZhangdiefu() ? -1 : lhs.getZhangdiefu() < rhs.getZhangdiefu() ? 1 : 0;
        }
    };

    /**
     * Mirror of orderDesc, with the smallest getZhangdiefu first.
     */
    private Comparator orderAsc = new Comparator<GaiNianStockData>() {
        @Override
        public int compare(GaiNianStockData lhs, GaiNianStockData rhs) {
            return lhs.getZhangdiefu() < rhs.getZhangdiefu() ? -1 : lhs.getZhangdiefu() > rhs.getZhangdiefu() ? 1 : 0;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_activity_gainian_detail);
        gainianCode = getIntent().getStringExtra(PARAMS_GAINIAN_CODE);
        gainianName = getIntent().getStringExtra(PARAMS_GAINIAN_NAME);
        // Both request URLs need the concept code, so without one the screen closes at once. The
        // return also skips all the view setup below.
        if (StringUtils.isEmpty(gainianCode)) {
            finish();
            return;
        }
        if (StringUtils.isEmpty(gainianName)) {
            setTitle("概念详情");
        } else {
            setTitle(gainianName);
        }
        myAdapter = new MyAdapter();

        // Pull-down refresh is off; data is reloaded only through onLoad and onAutoRefreshing.
        list.setPullRefreshEnable(false);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setAdapter(myAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemId returns the position, so id is the row index into gainianStocks. The
                // size check ignores a row that no longer exists in the list.
                int index = (int) id;
                if (gainianStocks.size() > index) {
                    GaiNianStockData gaiNianStockData = gainianStocks.get(index);
                    if (gaiNianStockData != null) {
                        JRJMinChartActivity.gotoMinChart(getContext(), gaiNianStockData.mStockName, gaiNianStockData.mStockCode, gaiNianStockData.mMarketId, gaiNianStockData.mStockType);
                    }
                }
            }
        });
        layoutOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From descending (0), a tap sorts ascending and shows the asc icon; from
                // ascending, it goes back to descending. The new direction is kept because
                // fillQuotesData sorts by it after every update.
                if (order == 0) {
                    Collections.sort(gainianStocks, orderAsc);
                    myAdapter.notifyDataSetChanged();
                    order = 1;
                    tvOrderZdf.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.jrj_icon_zjlx_asc), null);
                } else {
                    Collections.sort(gainianStocks, orderDesc);
                    myAdapter.notifyDataSetChanged();
                    order = 0;
                    tvOrderZdf.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.jrj_icon_zjlx), null);
                }
            }
        });
    }

    @Override
    public void onLoad() {
        // The first load starts only the summary and the stock list. Quotes are requested from the
        // stock list's success handler, because requestSecuritySummaryList does nothing while
        // gainianStockMap is empty.
        getGainianDetail(LOAD_TYPE_FIRST, gainianCode);
        getGainianStocks(LOAD_TYPE_FIRST, gainianCode);

    }

    @Override
    protected void onAutoRefreshing() {
        // Outside trade time nothing is refreshed. Inside it, only the summary and the quotes are
        // fetched again, and the member list from the first load is kept.
        if (HQUtils.isTradeTime()) {
            getGainianDetail(LOAD_TYPE_AUTO_REFRESH, gainianCode);
            requestSecuritySummaryList(LOAD_TYPE_AUTO_REFRESH);
        }
    }

    /**
     * True while a summary request is in flight and cleared in its onEnd. An overlapping call,
     * such as an auto refresh that arrives before the previous request ends, is dropped rather
     * than queued.
     */
    private boolean isgetGainianDetail = false;

    private void getGainianDetail(final int loadType, String gainianCode) {
        if (isgetGainianDetail) return;
        isgetGainianDetail = true;
        // The current time in milliseconds is appended, so each request URL is distinct.
        String requestUrl = String.format(Locale.US, "http://stock.example/action/concept/queryConceptHQ.jspa?conceptcode=%s&vname=YOUR_APP_ID&_=%d", gainianCode, System.currentTimeMillis());
        Logger.error(TAG, requestUrl);
        StringRequest request = new StringRequest(Request.GET, requestUrl, new RequestHandlerListener(getContext()) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(String id, Object data) {
                if (data != null && data instanceof String) {
                    String content = (String) data;
                    // the JSON object is wrapped in script text
                    int startIndex = content.indexOf("{");
                    int endIndex = content.lastIndexOf("}");
                    // A missing key or a value of the wrong type throws JSONException, which is
                    // swallowed. All reads happen before any setText, so the views keep their
                    // previous text.
                    try {
                        // This cuts from the first '{' to the last '}' inclusive, e.g. x={"a":1};
                        // becomes {"a":1}. A body without such a pair leaves the views unchanged.
                        if (startIndex >= 0 && endIndex > startIndex) {
                            JSONObject jsonObject = new JSONObject(content.substring(startIndex, endIndex + 1));
                            // column maps each field name to its index within a data row. For
                            // example, if column holds todayPl: 2, todaypl is read from row[2].
                            // Only the first row of data is used.
                            JSONObject columnObject = jsonObject.getJSONObject("column");
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                JSONArray _jsonArray = jsonArray.getJSONArray(0);
                                double todaypl = _jsonArray.getDouble(columnObject.getInt("todayPl"));
                                String upCount = _jsonArray.getString(columnObject.getInt("upCount"));
                                String sum = _jsonArray.getString(columnObject.getInt("sum"));
                                double fiveDayPl = _jsonArray.getDouble(columnObject.getInt("fiveDayPl"));
                                String zjlx = _jsonArray.getString(columnObject.getInt("zjlx"));

                                // A '+' is added only for positive values: 1.234 gives +1.23%,
                                // -0.5 gives -0.50% and 0 gives 0.00%.
                                tvPjzdf.setText((todaypl > 0 ? "+" : "") + String.format(Locale.US, "%.2f%%", todaypl));
                                tvPjzdf.setTextColor(AppInfo.getUpDownColor(todaypl));
                                // upCount and sum are shown as received, e.g. 12 and 30 give
                                // 12/30家.
                                tvZdjs.setText(String.format("%s/%s家", upCount, sum));
                                tvWrzdf.setText((fiveDayPl > 0 ? "+" : "") + String.format(Locale.US, "%.2f%%", fiveDayPl));
                                tvWrzdf.setTextColor(AppInfo.getUpDownColor(fiveDayPl));
                                tvZlzj.setText(String.format("%s万", zjlx));
                            }
                        }


                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onFailure(String id, int code, String str, Object obj) {
                super.onFailure(id, code, str, obj);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                isgetGainianDetail = false;
            }
        });
        send(request);
    }

    /**
     * Same in-flight guard as isgetGainianDetail, applied to the stock list request.
     */
    private boolean isgetGainianStocks = false;

    private void getGainianStocks(final int loadType, String gainianCode) {
        if (isgetGainianStocks) return;
        isgetGainianStocks = true;
        String requestUrl = String.format(Locale.US, "http://stock.example/concept/conceptdetail/conceptStock_%s.js?_=%d", gainianCode, System.currentTimeMillis());
        Logger.error(TAG, requestUrl);
        StringRequest request = new StringRequest(Request.GET, requestUrl, new RequestHandlerListener(getContext()) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // Only the first load shows the loading indicator, and onEnd hides it under the
                // same condition, so each show is paired with a hide.
                if (loadType == LOAD_TYPE_FIRST) {
                    showLoading(request);
                }
            }

            @Override
            public void onSuccess(String id, Object data) {
                if (data != null && data instanceof String) {
                    String content = (String) data;
                    int startIndex = content.indexOf("{");
                    int endIndex = content.lastIndexOf("}");
                    if (startIndex >= 0 && endIndex > startIndex) {
                        // The map is cleared only once the body contains a brace pair, so a body
                        // without one keeps the previous stocks.
                        gainianStockMap.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(content.substring(startIndex, endIndex + 1));
                            // Here the field-index object is named Column and the rows are under
                            // stockData, unlike the summary's column and data.
                            JSONObject columnObject = jsonObject.getJSONObject("Column");
                            JSONArray jsonArray = jsonObject.getJSONArray("stockData");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONArray _jsonArray = jsonArray.getJSONArray(i);
                                    GaiNianStockData gaiNianStockData = new GaiNianStockData();
                                    gaiNianStockData.mStockCode = _jsonArray.getString(columnObject.getInt("stockcode"));
                                    gaiNianStockData.mStockName = _jsonArray.getString(columnObject.getInt("stockname"));
                                    gaiNianStockData.setReason(_jsonArray.getString(columnObject.getInt("reason")));

                                    // Five placeholder columns and colours let the adapter show --
                                    // before any quote arrives. fillDataItem later overwrites
                                    // slots 0 to 3 in place, and slot 4 keeps its placeholder.
                                    gaiNianStockData.gridColContentStrs = new String[]{"--", "--", "--", "--", "--"};
                                    gaiNianStockData.mColorArray = new int[]{m_DefaultPriceColor, m_DefaultPriceColor, m_DefaultPriceColor, m_DefaultPriceColor, m_DefaultPriceColor};

                                    // A code that appears twice overwrites the earlier entry, so
                                    // each code ends up as one row.
                                    gainianStockMap.put(gaiNianStockData.mStockCode, gaiNianStockData);
                                }
                            }
                        } catch (JSONException e) {
                        }

                        // This runs even if parsing stopped partway, using whatever rows reached
                        // the map, and it returns at once if the map is empty. The list is then
                        // copied from the map's values, whose order HashMap doesn't define.
                        // Sorting happens only in fillQuotesData.
                        requestSecuritySummaryList(LOAD_TYPE_FIRST);
                        gainianStocks.clear();
                        gainianStocks.addAll(gainianStockMap.values());
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String id, int code, String str, Object obj) {
                super.onFailure(id, code, str, obj);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                isgetGainianStocks = false;
                if (loadType == LOAD_TYPE_FIRST) {
                    hideLoading(request);
                }

            }
        });
        send(request);
    }

    /**
     * Built from gainianStockMap on the first quote request and reused by every later one, so it
     * lists the stocks that were present at that moment.
     */
    private HqInterface.SecuritySyncList.Builder listBuilder;

    private boolean isRequestingSecuritySummaryList = false;

    private void requestSecuritySummaryList(final int loadType) {
        if (isRequestingSecuritySummaryList) return;
        // An empty map means there is nothing to ask quotes for. This is also why auto refresh
        // fetches no quotes until the stock list has loaded.
        if (gainianStockMap.size() == 0) return;
        isRequestingSecuritySummaryList = true;
        String url = String.format("http://%s/hq/summary", "quotes.example");
        if (listBuilder == null) {
            listBuilder = HqInterface.SecuritySyncList.newBuilder();
            for (GaiNianStockData gaiNianStockData : gainianStockMap.values()) {
                // Stocks that getStockFromDb can't resolve are left out of the request, so their
                // rows keep the -- placeholders.
                Stock stock = mIMinChartPresenter.getStockFromDb(gaiNianStockData.mStockCode, gaiNianStockData.mStockName);
                if (stock != null) {
                    HqInterface.SecuritySyncItem.Builder builder = HqInterface.SecuritySyncItem.newBuilder();
                    builder.setSecurityCode(stock.getStockCode());
                    // Only cn.sh and cn.sz set a market type; any other market leaves it unset on
                    // the item. A type starting with s is sent as a stock, and anything else as an
                    // index.
                    if (stock.getMarketID().equals("cn.sh")) {
                        builder.setMarketType(HqInterface.MarketType.SH);
                    } else if (stock.getMarketID().equals("cn.sz")) {
                        builder.setMarketType(HqInterface.MarketType.SZ);
                    }
                    if (stock.getType().startsWith("s")) {
                        builder.setSecurityType(HqInterface.SecurityType.SECURITY_TYPE_STOCK);
                    } else {
                        builder.setSecurityType(HqInterface.SecurityType.SECURITY_TYPE_INDEX);
                    }
                    listBuilder.addSecuritySyncItem(builder);
                }
            }
        }
        // The protobuf list is serialised to bytes and sent as the request body. The reply body is
        // parsed as a serialised HqPackage.
        StreamRequest request = new StreamRequest(9, url, listBuilder.build().toByteArray(), new RequestHandlerListener<byte[]>(getContext()) {
            @Override
            public void onSuccess(String id, byte[] data) {
                if (data != null) {
                    try {
                        // protobuf's parse error extends IOException, so a body that isn't a valid
                        // HqPackage is ignored and the rows keep their previous quotes.
                        HqInterface.HqPackage hqPackage = HqInterface.HqPackage.parseFrom(data);
                        HqInterface.SecuritySummaryList securitySummaryList = hqPackage.getSecuritySummaryList();
                        fillQuotesData(loadType, securitySummaryList.getSummaryList());
                    } catch (IOException e) {

                    }
                }
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onFailure(String id, int code, String str, Object obj) {
                super.onFailure(id, code, str, obj);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);

                isRequestingSecuritySummaryList = false;
            }
        });
        send(request);
    }

    /**
     * Writes each summary into its matching row. It then re-sorts gainianStocks in the current
     * direction before a single notifyDataSetChanged, so new change values also move rows.
     */
    private void fillQuotesData(int loadType, List<HqInterface.SecuritySummary> list) {
        for (HqInterface.SecuritySummary item : list) {
            fillDataItem(item);
        }
        if (order == 0) {
            Collections.sort(gainianStocks, orderDesc);
        } else {
            Collections.sort(gainianStocks, orderAsc);
        }
        myAdapter.notifyDataSetChanged();
    }


    /**
     * Matches a quote to a row by security code alone and fills that row's identity and text
     * columns in place. Quotes for codes that aren't in gainianStockMap are skipped.
     */
    private synchronized void fillDataItem(HqInterface.SecuritySummary item) {
        if (gainianStockMap == null || gainianStockMap.size() == 0) return;
        if (item == null) return;
        DecimalFormat df = new DecimalFormat("0.00");
        // stid prefixes the code with getMarketType(..., false). mMarketId below stores the
        // getMarketType(..., true) form, which also feeds the type lookup here.
        String stid = mIMinChartPresenter.getMarketType(item.getMarketType(), false) + item.getSecurityCode();
        String type = mIMinChartPresenter.getStockTypeByCode(mIMinChartPresenter.getMarketType(item.getMarketType(), true), item.getSecurityCode());
        if (stid == null) {
            return;
        }
        GaiNianStockData slio = gainianStockMap.get(item.getSecurityCode());
        if (slio == null) {
            return;
        }
        slio.mStockId = stid;
        slio.mStockCode = item.getSecurityCode();
        slio.mStockName = item.getSecurityName();
        slio.mMarketId = mIMinChartPresenter.getMarketType(item.getMarketType(), true);
        slio.mStockType = type;
        slio.gridColContentStrs[0] = AppInfo.PriceDoubleToString(item.getLastPx(), 2);
        double diff = item.getNPxChg();
        slio.gridColContentStrs[2] = AppInfo.DiffDoubleToString(diff, 2);
        double d = item.getLastPx();

        if (item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_HALT) {
            slio.gridColContentStrs[2] = "--";
        }

        int priceColor = AppInfo.getUpDownImage(diff);
        // Halted and long-halted rows show 停牌 in columns 1 and 2, and TRADING_STATUS_PRICE rows
        // show 未上市. Otherwise column 1 is the ratio times 100 with two decimals and a '+' only
        // when positive, e.g. 0.0123 gives +1.23% and -0.005 gives -0.50%.
        if (item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_HALT ||
                item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_LONGHALT) {
            slio.gridColContentStrs[1] = "停牌";
            slio.gridColContentStrs[2] = "停牌";
        } else if (item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_PRICE) {
            slio.gridColContentStrs[1] = "未上市";
            slio.gridColContentStrs[2] = "未上市";
        } else {
            slio.gridColContentStrs[1] = df.format(item.getPxChgRadio() * 100) + "%";
            if (item.getPxChgRadio() > 0) {
                slio.gridColContentStrs[1] = "+" + slio.gridColContentStrs[1];
            }
        }
        // Market value is shown only for stocks; every other security type gets --.
        slio.gridColContentStrs[3] = AppInfo.doubleToStringMarketValue(item.getMarketValue());
        if (item.getSecurityType() != HqInterface.SecurityType.SECURITY_TYPE_STOCK) {
            slio.gridColContentStrs[3] = "--";
        }
        // The raw ratio is both the sort key and the source of the adapter's colour for column 1,
        // so a halted row still sorts by whatever ratio its quote carries.
        slio.setZhangdiefu(item.getPxChgRadio());
        slio.mColorArray[0] = m_DefaultPriceColor;
        slio.mDrawableIdRange = 0;
        slio.mColorArray[1] = priceColor;
        slio.mColorArray[2] = priceColor;
        slio.mColorArray[3] = m_nDefaultColor;
        slio.mColorArray[4] = m_nDefaultColor;
    }


    /**
     * Launch helper. An empty code makes onCreate finish immediately, and an empty name gives the
     * fallback title.
     */
    public static void start(Context context, String gainianCode, String gainianName) {
        Intent intent = new Intent(context, GainianDetailActivity.class);
        intent.putExtra(PARAMS_GAINIAN_CODE, gainianCode);
        intent.putExtra(PARAMS_GAINIAN_NAME, gainianName);
        context.startActivity(intent);
    }


    /**
     * The one row whose reason is currently expanded, or null when none is. It lets expanding a
     * different row collapse the previous one first.
     */
    private GaiNianStockData lastShow;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the tv_reason view toggles anything. The row's data object comes from the tag
            // that getView sets on that view.
            if (v.getId() == R.id.tv_reason) {
                GaiNianStockData reason = (GaiNianStockData) v.getTag();
                // A different row being open is collapsed first, so at most one reason is
                // expanded. Clicking the open row again just closes it.
                if (lastShow != null && !lastShow.mStockCode.equals(reason.mStockCode)) {
                    lastShow.setShowReason(false);
                    lastShow = null;
                }
                reason.setShowReason(!reason.isShowReason());
                if (reason.isShowReason()) {
                    lastShow = reason;
                } else {
                    lastShow = null;
                }
                myAdapter.notifyDataSetChanged();
                // 200 ms later, this checks the last visible child. If that row's reason is open
                // and its bottom lies below the visible area, the list scrolls by the overflow,
                // e.g. bottom 1300, scrollY 0 and height 1200 scroll by 100.
                if (reason.isShowReason()) {
                    MyApplication.get().uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View view = list.getChildAt(list.getChildCount() - 1);
                            View reasonButton = view.findViewById(R.id.tv_reason);
                            if (reasonButton != null) {
                                GaiNianStockData _reason = (GaiNianStockData) reasonButton.getTag();
                                if (_reason != null && _reason.isShowReason()) {
                                    if (view.getBottom() > list.getScrollY() + list.getHeight()) {  // 未完整显示
                                        list.smoothScrollBy(view.getBottom() - list.getScrollY() - list.getHeight(), 0);
                                    }
                                }
                            }
                        }
                    }, 200);
                }
            }
        }
    };

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gainianStocks.size();
        }

        @Override
        public Object getItem(int position) {
            return position < gainianStocks.size() ? gainianStocks.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, and the item click listener relies on that to index
            // gainianStocks.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row already carries its ViewHolder as a tag. A new row is inflated and
            // gets a holder that binds its views once.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_gainian_stock_listitem, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            GaiNianStockData gaiNianStockData = (GaiNianStockData) getItem(position);
            viewHolder.tvStockname.setText(gaiNianStockData.mStockName);
            viewHolder.tvStockcode.setText(gaiNianStockData.mStockCode);

            viewHolder.tvNewprice.setText(gaiNianStockData.gridColContentStrs[0]);
            viewHolder.tvZhangfu.setText(gaiNianStockData.gridColContentStrs[1]);
            viewHolder.tvZhangfu.setTextColor(AppInfo.getUpDownColor(gaiNianStockData.getZhangdiefu()));
            // The tag is reset on every bind because rows are recycled. It tells the shared
            // onClickListener which stock to toggle.
            viewHolder.tvReason.setTag(gaiNianStockData);
            // The reason text is rendered as HTML.
            viewHolder.tvReasonContent.setText(Html.fromHtml(gaiNianStockData.getReason()));
            // Visibility is set in both branches because a recycled row may still show the
            // previous stock's reason.
            if (gaiNianStockData.isShowReason()) {
                viewHolder.tvReasonContent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvReasonContent.setVisibility(View.GONE);
            }
            return convertView;
        }
    }


    /**
     * Holds one row's views, found once per inflated row. tv_reason and tv_reason_content share
     * onClickListener, which only acts on tv_reason.
     */
    class ViewHolder {
        @Bind(R.id.tv_stockname)
        TextView tvStockname;
        @Bind(R.id.tv_stockcode)
        TextView tvStockcode;
        @Bind(R.id.tv_newprice)
        TextView tvNewprice;
        @Bind(R.id.tv_zhangfu)
        TextView tvZhangfu;
        @Bind(R.id.tv_reason)
        TextView tvReason;
        @Bind(R.id.tv_reason_content)
        TextView tvReasonContent;
        @Bind(R.id.click_view)
        LinearLayout clickView;

        ViewHolder(View view) {
            // Binding must come first, because the listener calls below use the fields it fills.
            ButterKnife.bind(this, view);
            tvReason.setOnClickListener(onClickListener);
            tvReasonContent.setOnClickListener(onClickListener);
        }
    }
}
