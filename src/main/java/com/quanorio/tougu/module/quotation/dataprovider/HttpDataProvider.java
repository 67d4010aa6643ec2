/*
 * Fetches quotation data over HTTP and turns each response into chart or UI objects. Each request
 * method builds a URL, attaches a listener that parses the body, and submits the request through
 * quotationDataProvider.sendRequest. Snapshot, timeline and net value bodies are parsed as
 * HqInterface packages, while K-line bodies are JSON read with Gson or by JsonRequest. Parsed
 * results go back through the same object's on-callbacks, and request start and end are passed to
 * an optional IRequsetProcessListener. A K-line request with no max id is two chained requests, a
 * history range and then the full latest set, which getKLineAllData merges.
 */
package com.quanorio.tougu.module.quotation.dataprovider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.bean.StockKlineDataBean;
import com.quanorio.tougu.module.quotation.jsonbean.MKLineResult;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.socket.utils.IOUtils;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.net.volley.StreamRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mh.quotationchart.stock.data.KLineData;

public class HttpDataProvider extends AbstractDataProvider
{
    /**
     * Host for the snapshot, timeline and net value URLs, all of which use plain http.
     */
    private final static String HQHOST = "quotes.example";
    /**
     * Handed to every RequestHandlerListener this class creates.
     */
    private Context context;

    /**
     * Both arguments are stored as given, and every later request and parsed result goes through
     * quotationDataProvider.
     */
    public HttpDataProvider(Context context, IQuotationDataProvider quotationDataProvider)
    {
        this.quotationDataProvider = quotationDataProvider;
        this.context = context;
    }

    /**
     * 获取快照
     */
    @Override
    public void getSnapShot(String exch, String hqType, String secCode, final IRequsetProcessListener processListener)
    {
        String api = "hq/snapshot/%s/%s/%s";
        String url = String.format("http://" + HQHOST + "/" + api, exch, hqType, secCode);
        StreamRequest request = new StreamRequest(Request.GET, url, new RequestHandlerListener<byte[]>(context)
        {
            @Override
            public void onSuccess(String id, byte[] HqPackage)
            {
                // A null body ends the handler with no callback, and a body that fails to parse
                // falls into the IOException catch below with the same result.
                if (HqPackage == null)
                {
                    return;
                }
                try
                {
                    HqInterface.HqPackage hp = HqInterface.HqPackage.parseFrom(HqPackage);
                    if (hp == null)
                    {
                        return;
                    }
                    HqInterface.Snapshot snapShot = hp.getSnapshot();
                    if (snapShot == null)
                    {
                        return;
                    }

                    // Wraps the raw snapshot in the UI-side QuotationSnapshot before delivering
                    // it.
                    QuotationSnapshot quotationSnapshot = new QuotationSnapshot(snapShot);
                    quotationDataProvider.onSnapShot(quotationSnapshot);


                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request r)
            {
                // The base listener runs first, then the flag that the other methods take from
                // isShowDialog or isShowProgress is fixed to false for snapshots.
                super.onStart(r);
                if (processListener != null)
                {
                    processListener.onStart(r, false);
                }
            }

            @Override
            public void onEnd(Request r)
            {
                super.onEnd(r);
                if (processListener != null)
                {
                    processListener.onEnd(r, false);
                }
            }
        });
        // The request is not run here; quotationDataProvider receives it and decides how it is
        // sent.
        quotationDataProvider.sendRequest(request);
    }

    /**
     * 获取指定范围内的分时/五日
     *
     * @param exch            交易所代码
     * @param hqType          行情类型
     * @param secCode         证券代码
     * @param peroid          周期
     * @param maxId           分时ID
     * @param isShowDialog    是否显示对话框
     * @param processListener 请求结果处理完成之后监听
     */
    @Override
    public void getMinutes(String exch, final String hqType, String secCode, final String peroid, int maxId, final boolean isShowDialog, final IRequsetProcessListener processListener)
    {
        // peroid and maxId go into the query string as given, so peroid "min" with maxId 0 ends in
        // ?peroid=min&maxId=0.
        String api = "hq/timeline/%s/%s/%s?peroid=%s&maxId=%d";
        String url = String.format("http://" + HQHOST + "/" + api, exch, hqType, secCode, peroid, maxId);
        StreamRequest request = new StreamRequest(Request.GET, url, new RequestHandlerListener<byte[]>(context) {
            @Override
            public void onSuccess(String id, byte[] HqPackage) {
                if (HqPackage == null) {
                    return;
                }
                try {
                    HqInterface.HqPackage hp = HqInterface.HqPackage.parseFrom(HqPackage);
                    // Only "min" and "fiveday" are handled; any other peroid still parses the body
                    // but delivers nothing.
                    if ("min".equals(peroid)) {
                        // A single day's timeline is delivered with the id this handler received,
                        // so the receiver can tell which request it answers.
                        QuotationDayTimeLine dayTimeLine = new QuotationDayTimeLine(hp.getDayTimeLine());
                        dayTimeLine.setId(id);
                        quotationDataProvider.onMinutes(dayTimeLine);
                    } else if ("fiveday".equals(peroid)) {
                        // If the five-day list is missing, the handler returns with no callback.
                        if (hp.getDayTimelineList() == null || hp.getDayTimelineList().getDayTimeLineList() == null) {
                            return;
                        }

                        // Converts each day in the order the server sent it, and the whole list is
                        // delivered in one call.
                        List<QuotationDayTimeLine> fiveDayTimeLineList = new ArrayList<>();
                        for (HqInterface.DayTimeLine dayTimeLine : hp.getDayTimelineList().getDayTimeLineList()) {
                            fiveDayTimeLineList.add(new QuotationDayTimeLine(dayTimeLine));
                        }
                        quotationDataProvider.onFiveDaysMinutes(fiveDayTimeLineList);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request r) {
                super.onStart(r);
                if (processListener != null) {
                    // Unlike the snapshot, the caller's isShowDialog is passed through to both
                    // start and end.
                    processListener.onStart(r, isShowDialog);
                }
            }

            @Override
            public void onEnd(Request r) {
                super.onEnd(r);
                if (processListener != null) {
                    processListener.onEnd(r, isShowDialog);
                }
            }
        });
        // Tags the request with exch and secCode joined, so "sh" and "600000" give "sh600000". It
        // is set before sendRequest, so the id is in place when the request goes out.
        request.setId(exch + secCode);

        quotationDataProvider.sendRequest(request);
    }

    @Override
    public void getMKLineData(String fSecCode, int min, final long minId, long count, int silence, boolean isShowDialog, IRequsetProcessListener processListener) {
        // Every value is sent as text, and numbers are converted by concatenating them with "", so
        // min 5 becomes "5".
        HashMap<String, String> params = new HashMap<>();
        params.put("period", "min");
        params.put("minType", "" + min);
        params.put("minId", "" + minId);
        params.put("maxId", "" + count);
        params.put("count", "" + silence);

        // Uses HTTPS on a different host from HQHOST, with the security code placed in the path.
        String url = String.format("https://api.example/zxhq/sapi/stock/minkline/%s", fSecCode);

        // JsonRequest is given MKLineResult.class, so onSuccess receives an already deserialized
        // object rather than bytes.
        JsonRequest mklineRequest = new JsonRequest(Request.GET, url, params, new RequestHandlerListener<MKLineResult>(context) {
            @Override
            public void onStart(Request r) {
                super.onStart(r);
            }

            @Override
            public void onSuccess(String id, MKLineResult mkLineResult) {
                // A null result, null data or an empty item list returns with no callback.
                if (mkLineResult == null || mkLineResult.getData() == null || mkLineResult.getData().getItems().isEmpty()) {
                    return;
                }

                // Bars keep the server's order. The history flag passed to onKLineDatas is minId
                // != 0, so minId 0 is treated as a fresh load.
                List<KLineData> kLineDataList = new ArrayList<>();

                for (MKLineResult.MKLineItem mkLineItem : mkLineResult.getData().getItems()) {
                    // Diff is computed here as last minus previous close, so 10.5 and 10.0 give
                    // 0.5, but diffrate is taken from the server's ratio rather than recomputed.
                    // Buy point is -1 for every bar, as in getKLineAllData.
                    KLineData kLineData = new KLineData();
                    kLineData.setDate(mkLineItem.getDate());
                    kLineData.setTime(mkLineItem.getTimeInt());
                    kLineData.setOpen(mkLineItem.getOpenPx());
                    kLineData.setHigh(mkLineItem.getHighPx());
                    kLineData.setLow(mkLineItem.getLowPx());
                    kLineData.setClose(mkLineItem.getLastPx());
                    kLineData.setPreClose(mkLineItem.getPreClosePx());
                    kLineData.setVolumn(mkLineItem.getTradeVolume());
                    kLineData.setValue(mkLineItem.getTradeValue());
                    kLineData.setDiff(mkLineItem.getLastPx() - mkLineItem.getPreClosePx());
                    kLineData.setDiffrate(mkLineItem.getPxChgRatio());
                    kLineData.setMinId(mkLineItem.getId());
                    kLineData.setBuyPoint(-1);

                    kLineDataList.add(kLineData);
                }

                // 更新分时数据
                quotationDataProvider.onKLineDatas(kLineDataList, minId != 0);
            }

            @Override
            public void onFailure(String requestId, int responseCode, String errorMessage, Object baseBean) {
                super.onFailure(requestId, responseCode, errorMessage, baseBean);
            }

            @Override
            public void onEnd(Request r) {
                super.onEnd(r);
            }
        }, MKLineResult.class);

        quotationDataProvider.sendRequest(mklineRequest);
    }

    /**
     * Rewritten on every getKLineData call. Each call keeps its own copy for building the second
     * URL.
     */
    private String fqTypeString="";
    /**
     * 获取OHLC数据
     *
     * @param uniqueId        交易所代码
     * @param fZhiliang       行情类型
     * @param secCode         证券代码
     * @param fZhouqi         周期
     * @param fMaxId          最大ID；不带ID表示取最新数据
     * @param fquanzhong      返回数据的条数
     * @param isShowType      复权类型
     * @param fenshi          票据类型
     * @param isShowProgress  是否显示对话框
     * @param processListener 请求结果处理完成之后监听
     */
    @Override
    public void getKLineData(String uniqueId, String fZhiliang, final String secCode, String fZhouqi, String fMaxId, final int fDays, int fquanzhong, String isShowType, String fenshi, final boolean isShowProgress, final IRequsetProcessListener processListener)
    {
        // The value derived from uniqueId is written directly before secCode in securityId in both
        // K-line URLs.
        final String stockCodeStartValue = IOUtils.getStringStockMarket(uniqueId);

        // Reset on each call so an adjustment type from an earlier call cannot carry over.
        fqTypeString = "";
        if(!TextUtils.isEmpty(isShowType)){
            // A non-empty isShowType gets a leading dot, so "a" becomes ".a" and is appended to
            // the type parameter. An empty or null value leaves the suffix empty.
            fqTypeString = String.format(".%s", isShowType);
        }
        // The listener reads this final copy, because a later call can reset the shared field
        // before this response arrives.
        final String fqTypeSuffix = fqTypeString;
        // With fMaxId "", fZhouqi "day", an empty suffix and fquanzhong 300, the query has
        // range.begin= empty, type=day and range.num=300, and securityId is the market prefix
        // followed by secCode.
        String api = "https://kline.example/data/kline?range.begin=%s&format=json&type=%s%s&range.num=%d&direction=left&securityId=%s%s";
        final String url = String.format(api, fMaxId, fZhouqi,fqTypeString,fquanzhong, stockCodeStartValue, secCode);


        // With no max id, the ranged request runs first and its success starts a second, unranged
        // request whose result is merged with it. With a max id, only the ranged request is sent.
        if (TextUtils.isEmpty(fMaxId))
        {
            // Collects the first response's bars and is then passed to getKLineAllData as the
            // history to merge into.
            final List<StockKlineDataBean.DataBean.KlineBean> dataList = new ArrayList<>();
            //这里需要请求2次行情服务器接口，从1次和第2次的结果中组合最终结果
            StreamRequest request = new StreamRequest(Request.GET, url, new RequestHandlerListener<byte[]>(context) {
                @Override
                public void onSuccess(String id, byte[] HqPackage) {
                    if (HqPackage == null) {
                        return;
                    }
                    try {
                        StockKlineDataBean stockKlineDataBean = new Gson().fromJson(new String(HqPackage), StockKlineDataBean.class);
                        // Only retcode 0 moves on to the second request; any other code stops with
                        // no callback. An empty body makes fromJson return null, so reading
                        // retcode throws and lands in the catch below.
                        if (stockKlineDataBean.retcode == 0)//接口请求成功
                        {
                            // An empty first result still goes on to the second request, which
                            // then supplies all the bars.
                            if (stockKlineDataBean.data != null && stockKlineDataBean.data.kline != null && stockKlineDataBean.data.kline.size() > 0) {
                                dataList.addAll(stockKlineDataBean.data.kline);
                            }
                            //第一次请求成功之后继续组片第2次分次请求url。----再次请求行情数据----这里还是走 https
                            String api = "https://kline.example/hq/kline?type=%s%s&format=json&securityId=%s%s";
                            // The second URL has no range or count, only the period, the
                            // adjustment suffix and the same securityId.
                            String url = String.format(api, fZhouqi,fqTypeSuffix, stockCodeStartValue, secCode);
                            // fMaxId is empty on this path, so the final onKLineDatas call reports
                            // a fresh load rather than history.
                            getKLineAllData(fMaxId, fZhouqi, dataList, url, isShowProgress, processListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart(Request r) {
                    // In the two-request path, start and end are reported once here and once more
                    // by getKLineAllData's listener.
                    super.onStart(r);
                    if (processListener != null) {
                        processListener.onStart(r, isShowProgress);
                    }
                }


                @Override
                public void onEnd(Request r) {
                    super.onEnd(r);
                    if (processListener != null) {
                        processListener.onEnd(r, isShowProgress);
                    }
                }
            });
            quotationDataProvider.sendRequest(request);
        } else
        {
            // With a max id, the ranged URL is the only request and the history list starts empty,
            // so the result is just that page, flagged as history.
            getKLineAllData(fMaxId, fZhouqi, new ArrayList<StockKlineDataBean.DataBean.KlineBean>(), url, isShowProgress, processListener);
        }
    }


    /**
     * Merges dataListHistory with this response's bars, converts them, and delivers them newest
     * first. The passed list is changed in place.
     */
    public void getKLineAllData(final String fMaxId, final String fZhouqi, final List<StockKlineDataBean.DataBean.KlineBean> dataListHistory, String url, final boolean isShowProgress, final IRequsetProcessListener processListener)
    {
        StreamRequest request = new StreamRequest(Request.GET, url
                , new RequestHandlerListener<byte[]>(context)
        {
            @Override
            public void onSuccess(String id, byte[] HqPackage)
            {
                if (HqPackage == null)
                {
                    return;
                }

                try
                {
                    StockKlineDataBean stockKlineDataBean = new Gson().fromJson(new String(HqPackage), StockKlineDataBean.class);
                    if (stockKlineDataBean.retcode == 0)//接口请求成功
                    {
                        // Missing data gives null, which skips both the merge and the append, so
                        // only the history bars are delivered.
                        List<StockKlineDataBean.DataBean.KlineBean> dataListComplate = stockKlineDataBean.data != null ? stockKlineDataBean.data.kline : null;
                        // The tail is trimmed only when both lists have bars. For example, history
                        // [t1,t2,t3] and new [t3,t4] drop the old t3 and merge to [t1,t2,t3,t4].
                        if (dataListComplate != null && dataListComplate.size() > 0 && dataListHistory.size() > 0)
                        {
                            if (dataListHistory.get(dataListHistory.size() - 1).nTime.equals(dataListComplate.get(0).nTime))//第一个数据是全量数据-完整集合的一部分=》需要移除dataListHistory的最后一个元素
                            {
                                dataListHistory.remove(dataListHistory.size() - 1);
                            } else if ("week".equals(fZhouqi) && !JrjMyApplication.isFirstTradeDayInWeek)//周k,当前时间不是每周第一个交易日
                            {
                                dataListHistory.remove(dataListHistory.size() - 1);
                            } else if ("month".equals(fZhouqi) && !JrjMyApplication.isFirstTradeDayInMonth)//月k,当前时间不是每月第一个交易日
                            {
                                dataListHistory.remove(dataListHistory.size() - 1);
                            }
                        }
                        if (dataListComplate != null)
                        {
                            dataListHistory.addAll(dataListComplate);
                        }

                        // Prices arrive as integers scaled by 10000, volume by 100 and value by
                        // 10000. So nLastPx 105000 becomes 10.5, and with nPreClosePx 100000 diff
                        // is 0.5 and diffrate is 5.0. A previous close of 0 gives a float Infinity
                        // or NaN rather than an exception.
                        List<KLineData> kLineDataList = new ArrayList<>();
                        for (StockKlineDataBean.DataBean.KlineBean klineBean : dataListHistory)
                        {
                            KLineData kLineData = new KLineData();
                            // A non-numeric nTime throws NumberFormatException, which is caught
                            // below, so the whole batch is dropped with no callback.
                            kLineData.setDate(Integer.parseInt(klineBean.nTime));
                            kLineData.setOpen(klineBean.nOpenPx / 10000.0f);
                            kLineData.setHigh(klineBean.nHighPx / 10000.0f);
                            kLineData.setLow(klineBean.nLowPx / 10000.0f);
                            kLineData.setClose(klineBean.nLastPx / 10000.0f);
                            kLineData.setPreClose(klineBean.nPreClosePx / 10000.0f);
                            kLineData.setVolumn(klineBean.llVolume / 100.0d);
                            kLineData.setValue(klineBean.llValue / 10000.0d);
                            kLineData.setDiff(klineBean.nLastPx / 10000.0f - klineBean.nPreClosePx / 10000.0f);
                            kLineData.setDiffrate((klineBean.nLastPx / 10000.0f - klineBean.nPreClosePx / 10000.0f) / (klineBean.nPreClosePx / 10000.0f) * 100.0f);
                            kLineData.setMinIndex(0);
                            kLineData.setBuyPoint(-1);
                            kLineData.setTrend(0);

                            // Inserting at index 0 reverses the order, so [t1..t4] is delivered as
                            // [t4..t1].
                            kLineDataList.add(0, kLineData);
                        }
                        // The history flag is true exactly when a max id was given.
                        quotationDataProvider.onKLineDatas(kLineDataList, !TextUtils.isEmpty(fMaxId));
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request r)
            {
                super.onStart(r);
                if (processListener != null)
                {
                    processListener.onStart(r, isShowProgress);
                }
            }

            @Override
            public void onEnd(Request r)
            {
                super.onEnd(r);
                if (processListener != null)
                {
                    processListener.onEnd(r, isShowProgress);
                }
            }

        });
        quotationDataProvider.sendRequest(request);
    }

    @Override
    public void getNetValue(String s, String fund, String fNum, final int fMinId, final int fQuanzhong)
    {
        // s and fNum fill the path, and fMinId and fQuanzhong fill minId and count. So fMinId 0
        // and fQuanzhong 50 end in ?minId=0&count=50.
        String url = String.format("http://" + HQHOST + "/hq/netvalue/%s/%s?minId=%d&count=%d",s, fNum, fMinId, fQuanzhong);
        StreamRequest request = new StreamRequest(Request.GET, url, new RequestHandlerListener<byte[]>(context)
        {
            @Override
            public void onSuccess(String id, byte[] HqPackage)
            {
                if (HqPackage == null)
                {
                    return;
                }
                try
                {
                    HqInterface.HqPackage hp = HqInterface.HqPackage.parseFrom(HqPackage);
                    HqInterface.FundNetValueList fundNetValueList = hp.getFundNetValueList();
                    // An empty list returns with no callback. This listener reports no start or
                    // end, since the method takes no process listener.
                    if (fundNetValueList == null || fundNetValueList.getFundNetValueCount() == 0)
                    {
                        return;
                    }

                    List<KLineData> kLineDataList = new ArrayList<>();
                    for (HqInterface.FundNetValue fundNetValue : fundNetValueList.getFundNetValueList())
                    {
                        KLineData kLineData = new KLineData();
                        // The net value is scaled by 10000 like K-line prices, while change and
                        // change ratio are used as given. A non-numeric date throws
                        // NumberFormatException, which the IOException catch does not handle.
                        kLineData.setDate(Integer.parseInt(fundNetValue.getDate()));
                        kLineData.setClose(fundNetValue.getNetValue() / 10000.0f);
                        kLineData.setDiff(fundNetValue.getPxChg());
                        kLineData.setDiffrate(fundNetValue.getPxChgRadio());

                        // Reversed in the same way as K-lines, so the last fund value received
                        // ends up first.
                        kLineDataList.add(0, kLineData);
                    }

                    // Unlike the minute K-line check of != 0, a history load here needs a strictly
                    // positive fMinId, so any negative value counts as a fresh load.
                    quotationDataProvider.onNetValues(kLineDataList, fMinId > 0);

                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        });
        quotationDataProvider.sendRequest(request);
    }
}
