/*
 * Fetches market rankings and index data over HTTP and hands the results to empty hook methods
 * that a subclass overrides. getFiveZhangFu, getFiveDieFu and getNewRank send GET requests that
 * return text. Each response is cut down to its outermost braces and parsed. Up to five rows
 * become RankItem objects, located through the response's Column index map, and the list goes to a
 * hook together with an integer type code. getMarketData and syncPanStocks send serialized request
 * bodies through StreamRequest and pass the raw response bytes to hooks without decoding them.
 * Each call is independent, and no state is kept between requests.
 */
package com.quanorio.tougu.module.marketquotation.present;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.marketquotation.view.BaseStockSortListView;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.presenter.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取大盘数据
 */

public class MarketQuotationPresent extends IBasePresenter {

    /**
     * Passes the view on to IBasePresenter; every request listener below is created with
     * getContext().
     */
    public MarketQuotationPresent(BaseViewImpl baseView) {
        super(baseView);
    }

    /**
     * Creates the presenter with a null view passed to the base class.
     */
    public MarketQuotationPresent() {
        super(null);
    }

    /**
     * Sends a request sorted on the min5pl column and passes at most the first five rows to
     * onGetFiveZhangFu with type code 4. If the response is empty, has no braces or fails to
     * parse, no hook is called.
     */
    public void getFiveZhangFu() {
         send(new StringRequest(Request.GET, "https://quote-api.example/img/q/?q=cn|s|sa&c=id,code,name,lcp,np,min5pl&n=Min5ZF&o=min5pl,d&p=1005&fmt=json", new RequestHandlerListener(getContext()) {

            @Override
            public void onSuccess(String requestUrl, Object result) {
                // Ignores any result that is not a String, which also covers null.
                if(result == null || !(result instanceof String)){
                    return;
                }

                String res = (String) result;
                // Trims any text around the JSON object. For the response x({"a":1}), start is 2
                // and end is 8, so the substring from 2 to 9 is {"a":1}.
                int start = res.indexOf("{");
                int end = res.lastIndexOf("}");
                List<BaseStockSortListView.RankItem> datas = new ArrayList<>();
                // When there is no "{", or the last "}" comes before the first "{", datas stays
                // empty and the method returns without calling a hook.
                if (start >= 0 && end > start) {
                    // The substring end index is exclusive, so it is moved one past the closing
                    // brace.
                    end += 1;
                    res = res.substring(start, end);
                    try {
                        final JSONObject jsonObject = new JSONObject(res);
                        // Column maps each column name to its position in every row array. For
                        // example, with "code":1, row.getString(1) returns the code.
                        JSONObject columnObject = jsonObject.getJSONObject("Column");
                        JSONArray jsonArray = jsonObject.getJSONArray("HqData");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Caps the output at five rows. With 12 rows number stays 5; with 3
                            // rows it becomes 3.
                            int number = 5;
                            if (jsonArray.length() < 5) {
                                number = jsonArray.length();
                            }
                            for (int i = 0; i < number; i++) {
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                if (jsonArray1 != null) {
                                    BaseStockSortListView.RankItem rankItem = new BaseStockSortListView.RankItem();
                                    // The market is the first two characters of the id column. For
                                    // example, id "ab123" gives "ab".
                                    rankItem.market = jsonArray1.getString(columnObject.getInt("id")).substring(0, 2);
                                    rankItem.code = jsonArray1.getString(columnObject.getInt("code"));
                                    rankItem.name = jsonArray1.getString(columnObject.getInt("name"));
                                    rankItem.price = (float) jsonArray1.getDouble(columnObject.getInt("np"));
                                    rankItem.rate = (float) jsonArray1.getDouble(columnObject.getInt("min5pl"));
                                    datas.add(rankItem);
                                }
                            }
                            // Type 4 separates this list from getNewRank's 0–3 and from
                            // getFiveDieFu's 5 when a subclass handles them together.
                            onGetFiveZhangFu(datas,4);
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    /**
     * Parses the response the same way as getFiveZhangFu; only the n and o URL parameters differ,
     * and the result goes to onGetFiveDieFu. A change to the parsing must be made in all three
     * text-request methods.
     */
    public void getFiveDieFu(){
        send(new StringRequest(Request.GET, "https://quote-api.example/img/q?q=cn|s|sa&c=id,code,name,lcp,np,min5pl&n=Min5DF&o=min5pl,a&p=1005&fmt=json", new RequestHandlerListener(getContext()) {
            @Override
            public void onSuccess(String requestUrl, Object result) {
                if(result == null || !(result instanceof String)){
                    return;
                }

                String res = (String) result;
                int start = res.indexOf("{");
                int end = res.lastIndexOf("}");
                List<BaseStockSortListView.RankItem> datas = new ArrayList<>();
                if (start >= 0 && end > start) {
                    end += 1;
                    res = res.substring(start, end);
                    try {
                        final JSONObject jsonObject = new JSONObject(res);
                        JSONObject columnObject = jsonObject.getJSONObject("Column");
                        JSONArray jsonArray = jsonObject.getJSONArray("HqData");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            int number = 5;
                            if (jsonArray.length() < 5) {
                                number = jsonArray.length();
                            }
                            for (int i = 0; i < number; i++) {
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                if (jsonArray1 != null) {
                                    BaseStockSortListView.RankItem rankItem = new BaseStockSortListView.RankItem();
                                    rankItem.market = jsonArray1.getString(columnObject.getInt("id")).substring(0, 2);
                                    rankItem.code = jsonArray1.getString(columnObject.getInt("code"));
                                    rankItem.name = jsonArray1.getString(columnObject.getInt("name"));
                                    rankItem.price = (float) jsonArray1.getDouble(columnObject.getInt("np"));
                                    rankItem.rate = (float) jsonArray1.getDouble(columnObject.getInt("min5pl"));
                                    datas.add(rankItem);
                                }
                            }
                            // Type code 5 marks this list.
                            onGetFiveDieFu(datas,5);
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    /**
     *
     * @param type 0:涨幅;1:换手率;2:跌幅;3:量比
     */
    public void getNewRank(final boolean isShowLoading, final int type) {
        // The URL depends on type. Each one asks for a column (pl, tr or sl) that the row parsing
        // below reads back into rate.
        String url = "";
        if(type == 0){
            url = "https://quote-api.example/img/q/?q=cn|s|sa&c=id,code,name,lcp,np,pl&n=ZF&o=pl,d&p=1005&fmt=json";
        }
        else if(type == 1){
            url = "https://quote-api.example/img/q/?q=cn|s|sa&c=id,code,name,lcp,np,tr&n=TR&o=tr,d&p=1005&fmt=json";
        }
        else if(type == 2){
            // Type 2 asks for the same pl column as type 0. The requests differ only in n and in
            // the o suffix, a here instead of d.
            url = "https://quote-api.example/img/q/?q=cn|s|sa&c=id,code,name,lcp,np,pl&n=DF&o=pl,a&p=1005&fmt=json";
        }
        else if(type == 3){
            url = "https://quote-api.example/img/q/?q=cn|s|sa&c=id,code,name,lcp,np,sl&n=SL&o=sl,d&p=1005&fmt=json";
        }
        send(new StringRequest(Request.GET,url, new RequestHandlerListener(getContext()) {
            @Override
            public void onSuccess(String requestUrl, Object result) {
                if(result == null || !(result instanceof String)){
                    return;
                }
                String res = (String) result;
                int start = res.indexOf("{");
                int end = res.lastIndexOf("}");
                List<BaseStockSortListView.RankItem> datas = new ArrayList<>();
                if (start >= 0 && end > start) {
                    // Equivalent to the end += 1 step in the other two methods: the end index is
                    // made exclusive so the closing brace is kept.
                    res = res.substring(start, end + 1);
                    try {
                        final JSONObject jsonObject = new JSONObject(res);
                        JSONObject columnObject = jsonObject.getJSONObject("Column");
                        JSONArray jsonArray = jsonObject.getJSONArray("HqData");
                        // Empty HqData produces no onGetNewRank call.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            int number = 5;
                            if (jsonArray.length() < 5) {
                                number = jsonArray.length();
                            }
                            for (int i = 0; i < number; i++) {
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                if (jsonArray1 != null) {
                                    BaseStockSortListView.RankItem rankItem = new BaseStockSortListView.RankItem();
                                    rankItem.market = jsonArray1.getString(columnObject.getInt("id")).substring(0, 2);
                                    rankItem.code = jsonArray1.getString(columnObject.getInt("code"));
                                    rankItem.name = jsonArray1.getString(columnObject.getInt("name"));
                                    rankItem.price = (float) jsonArray1.getDouble(columnObject.getInt("np"));
                                    // The rate column has to match the column named in the URL for
                                    // the same type. If a URL's column changes, this branch must
                                    // change with it.
                                    if(type == 0){
                                        rankItem.rate = (float) jsonArray1.getDouble(columnObject.getInt("pl"));
                                    }
                                    else  if(type == 1){
                                        rankItem.rate = (float) jsonArray1.getDouble(columnObject.getInt("tr"));
                                    }
                                    else  if(type == 2){
                                        rankItem.rate = (float) jsonArray1.getDouble(columnObject.getInt("pl"));
                                    }
                                    else  if(type == 3){
                                        rankItem.rate = (float) jsonArray1.getDouble(columnObject.getInt("sl"));
                                    }
                                    datas.add(rankItem);
                                }
                            }
                            // Passes type through unchanged so the subclass can tell which ranking
                            // it received.
                            onGetNewRank(datas,type);
                        }

                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    /**
     * 获取实时涨跌幅排行数据
     */
    public void getMarketData(final boolean isShowLoading) {
        HqInterface.HqPackage.newBuilder().setRetCode(HqInterface.RetCode.NoError);
        HqInterface.HqPackage.Builder builder = HqInterface.HqPackage.newBuilder();
        // The request body is an HqPackage with only its return code set to NoError, serialized to
        // bytes.
        HqInterface.HqPackage requestData = builder.setRetCode(HqInterface.RetCode.NoError).build();
        // The listener is typed to byte[], so onSuccess gets the raw response and decoding is left
        // to the onGetMarketData override.
        send(new StreamRequest(Request.GET, "http://hq-sync.example/rank/summary/1", requestData.toByteArray(), new RequestHandlerListener<byte[]>(getContext()) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onFailure(String requestUrl, int statusCode, String error, Object data) {
                super.onFailure(requestUrl, statusCode, error, data);
                // Base failure handling runs first, then the subclass hook.
                onGetMarketDataFail();

            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                // Base end handling runs first, then the subclass end hook.
                onGetMarketDataEnd();
            }

            @Override
            public void onSuccess(String requestUrl, byte[] response) {
                onGetMarketData(response);
            }
        }));
    }

    /**
     * Builds one sync item from a security code and market. The security type is always
     * SECURITY_TYPE_STOCK and the return code NoError.
     */
    private HqInterface.SecuritySyncItem getStockBuilder(String code, HqInterface.MarketType marketType) {
        HqInterface.SecuritySyncItem.Builder builder = HqInterface.SecuritySyncItem.newBuilder();
        builder.setSecurityCode(code);
        builder.setMarketType(marketType);
        builder.setSecurityType(HqInterface.SecurityType.SECURITY_TYPE_STOCK);
        builder.setRetCode(HqInterface.RetCode.NoError);
        return builder.build();
    }

    /**
     * 获取大盘的实时行情列表
     */
    public void syncPanStocks(final boolean isShowLoading) {
        // The request list holds the six items below, in the order they are added.
        HqInterface.SecuritySyncList.Builder builder = HqInterface.SecuritySyncList.newBuilder();
        builder.addSecuritySyncItem(getStockBuilder("000001", HqInterface.MarketType.SH)); //上证
        builder.addSecuritySyncItem(getStockBuilder("399001", HqInterface.MarketType.SZ)); //深圳
        builder.addSecuritySyncItem(getStockBuilder("399006", HqInterface.MarketType.SZ)); //创业板
        builder.addSecuritySyncItem(getStockBuilder("000016", HqInterface.MarketType.SH)); //上证50
        builder.addSecuritySyncItem(getStockBuilder("000300", HqInterface.MarketType.SH)); //沪深300
        builder.addSecuritySyncItem(getStockBuilder("000852", HqInterface.MarketType.SH)); //中证1000
        // Sends the serialized list; the response bytes go undecoded to onSyncPanStocks.
        send(new StreamRequest(9, "http://hq-sync.example/hq/summary", builder.build().toByteArray(), new RequestHandlerListener<byte[]>(getContext()) {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(String requestUrl, byte[] response) {
                onSyncPanStocks(response);
            }

            @Override
            public void onFailure(String requestUrl, int statusCode, String error, Object data) {
                // Only base failure handling runs here. This request has no failure hook, so a
                // subclass learns the request is over only through onSyncPanStocksEnd.
                super.onFailure(requestUrl, statusCode, error, data);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                // Runs after base end handling.
                onSyncPanStocksEnd();
            }
        }));
    }

    /**
     * Empty in this class. A subclass overrides it to receive at most five items with type code 4.
     */
    public void onGetFiveZhangFu(List<BaseStockSortListView.RankItem> rankItems, int type) {
    }

    /**
     * Empty hook; receives at most five items with type code 5.
     */
    public void onGetFiveDieFu(List<BaseStockSortListView.RankItem> right, int type) {
    }

    /**
     * Empty hook; receives at most five items, with type 0–3 as passed to getNewRank.
     */
    public void onGetNewRank(List<BaseStockSortListView.RankItem> positiveResult, int type) {
    }

    /**
     * Empty hook that receives the raw bytes of the rank summary response.
     */
    public void onGetMarketData(byte[] response) {
    }

    /**
     * Empty hook called after base failure handling in getMarketData.
     */
    public void onGetMarketDataFail() {
    }

    /**
     * Empty hook called when getMarketData's request ends.
     */
    public void onGetMarketDataEnd() {
    }

    /**
     * Empty hook that receives the raw bytes of the index summary response.
     */
    public void onSyncPanStocks(byte[] response) {
    }

    /**
     * Empty hook called when syncPanStocks' request ends.
     */
    public void onSyncPanStocksEnd() {
    }
}
