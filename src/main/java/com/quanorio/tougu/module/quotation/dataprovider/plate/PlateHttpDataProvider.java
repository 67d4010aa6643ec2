/*
 * Fetches a plate's snapshot, intraday or five-day timeline and K-line bars over HTTP, and turns
 * each JSON bean into the quotation model objects that the inherited quotationDataProvider
 * consumes. Each request method fills a PlateUrls format string and wraps an anonymous
 * RequestHandlerListener in a JsonRequest. It then hands the request to
 * quotationDataProvider.sendRequest. Parsed results come back through onSuccess and are forwarded
 * to onSnapShot, onMinutes, onFiveDaysMinutes or onKLineDatas. When a processListener is given, it
 * is told when each request starts and ends.
 */
package com.quanorio.tougu.module.quotation.dataprovider.plate;

import android.content.Context;
import android.text.TextUtils;

import com.quanorio.tougu.module.quotation.dataprovider.AbstractDataProvider;
import com.quanorio.tougu.module.quotation.dataprovider.IQuotationDataProvider;
import com.quanorio.tougu.module.quotation.dataprovider.IRequsetProcessListener;
import com.quanorio.tougu.module.quotation.jsonbean.PlateKlineResult;
import com.quanorio.tougu.module.quotation.jsonbean.PlateSnapShot;
import com.quanorio.tougu.module.quotation.jsonbean.PlateTimeLineResult;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.JsonRequest;

import java.util.ArrayList;
import java.util.List;

import mh.quotationchart.stock.data.KLineData;

public class PlateHttpDataProvider extends AbstractDataProvider {

    /**
     * Passed to every RequestHandlerListener created below; it is held for the provider's whole
     * lifetime.
     */
    private Context context;

    /**
     * quotationDataProvider must be non-null, because every request method sends through it and
     * delivers its results to it.
     */
    public PlateHttpDataProvider(Context context, IQuotationDataProvider quotationDataProvider) {
        this.quotationDataProvider = quotationDataProvider;
        this.context = context;
    }

    @Override
    public void getSnapShot(String code, String maket, String url, final IRequsetProcessListener processListener) {
        // Here the url argument is the plate identifier placed into the single %s of
        // PLATE_SNAPSHOT; code and maket do not take part in the request.
        url = String.format(PlateUrls.PLATE_SNAPSHOT, url);
        JsonRequest<PlateSnapShot> request = new JsonRequest<PlateSnapShot>(Request.GET, url, new RequestHandlerListener<PlateSnapShot>(context) {
            @Override
            public void onSuccess(String requestCode, PlateSnapShot response) {
                // A response without data produces no snapshot callback, but onEnd still reaches
                // the processListener.
                if (response != null && response.getData() != null) {
                    QuotationSnapshot quotationSnapshot = new QuotationSnapshot(response.getData());
                    quotationDataProvider.onSnapShot(quotationSnapshot);
                }
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The snapshot request always passes false as the dialog flag, unlike the timeline
                // and K-line requests, which pass isShowDialog through.
                if (processListener != null)
                    processListener.onStart(request, false);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                if (processListener != null)
                    processListener.onEnd(request, false);
            }
        }, PlateSnapShot.class);
        quotationDataProvider.sendRequest(request);
    }


    @Override
    public void getNetValue(String code, String maket, String period, int minid, int minindex) {
    }

    @Override
    public void getMKLineData(String code, int count, long start, long end, int period, boolean isShowDialog, IRequsetProcessListener processListener) {
    }

    @Override
    public void getMinutes(String code, String maket, String plateCode, final String period, int maxid, final boolean isShowDialog, final IRequsetProcessListener processListener) {
        // PLATE_TIMELINE takes plateCode as %s, period as %s and maxid as %d, so maxid is sent as
        // a decimal integer.
        String url = String.format(PlateUrls.PLATE_TIMELINE, plateCode, period, maxid);
        JsonRequest<PlateTimeLineResult> request = new JsonRequest<PlateTimeLineResult>(Request.GET, url, new RequestHandlerListener<PlateTimeLineResult>(context) {
            @Override
            public void onSuccess(String requestCode, PlateTimeLineResult response) {
                if (response == null) return;
                // Only the periods "min" and "fiveday" lead to a callback; any other period parses
                // the response and then drops it. For "min", only the first item is used, as the
                // current day.
                if ("min".equals(period)) {
                    if (response != null && response.getData() != null && response.getData().getItems() != null && response.getData().getItems().size() > 0) {
                        QuotationDayTimeLine dayTimeLine = new QuotationDayTimeLine(response.getData().getItems().get(0));
                        quotationDataProvider.onMinutes(dayTimeLine);
                    }
                } else if ("fiveday".equals(period)) {
                    if (response != null && response.getData() != null && response.getData().getItems() != null && response.getData().getItems().size() > 0) {
                        List<QuotationDayTimeLine> dayTimeLines = new ArrayList<>();
                        // Each item becomes one QuotationDayTimeLine, and the server's item order
                        // is kept in the list.
                        for (PlateTimeLineResult.ItemsBean item : response.getData().getItems()) {
                            dayTimeLines.add(new QuotationDayTimeLine(item));
                        }
                        quotationDataProvider.onFiveDaysMinutes(dayTimeLines);
                    }
                }
            }


            @Override
            public void onStart(Request request) {
                super.onStart(request);
                if (processListener != null)
                    processListener.onStart(request, isShowDialog);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                if (processListener != null)
                    processListener.onEnd(request, isShowDialog);
            }
        }, PlateTimeLineResult.class);
        quotationDataProvider.sendRequest(request);
    }

    @Override
    public void getKLineData(String code, String maket, String plateCode, String period, final String maxid, int minindex, int count, String align, String align2, final boolean isShowDialog, final IRequsetProcessListener processListener) {
        // PLATE_KLINE is filled in order with plateCode, period, maxid (as the minId query value,
        // %s), minindex (%d) and count (%d).
        String url = String.format(PlateUrls.PLATE_KLINE, plateCode, period, maxid, minindex, count);
        JsonRequest<PlateKlineResult> request = new JsonRequest<PlateKlineResult>(Request.GET, url, new RequestHandlerListener<PlateKlineResult>(context) {
            @Override
            public void onSuccess(String requestCode, PlateKlineResult response) {
                if (response == null || response.getData() == null || response.getData().getItems() == null)
                    return;
                List<PlateKlineResult.PlateKlineItemsBean.PlateKlineBean> plateKLineBeans = response.getData().getItems();
                if (plateKLineBeans == null || plateKLineBeans.size() == 0) return;
                List<KLineData> kLineDataList = new ArrayList<>();
                KLineData data = null;
                // A bar whose high and low are both 0 is dropped, so the list passed on can be
                // shorter than count.
                for (PlateKlineResult.PlateKlineItemsBean.PlateKlineBean b : plateKLineBeans) {
                    // skip empty bars
                    if (b.getHighPx() == b.getLowPx() && b.getLowPx() == 0) continue;
                    data = new KLineData();
                    data.setDate(b.getId());
                    // The time is set only when the bean supplies non-empty text; otherwise the
                    // KLineData time is left as it was.
                    if (!TextUtils.isEmpty(b.getTime())) data.setTime(Integer.parseInt(b.getTime()));
                    data.setOpen(b.getOpenPx());
                    data.setHigh(b.getHighPx());
                    data.setLow(b.getLowPx());
                    data.setClose(b.getLastPx());
                    data.setPreClose(b.getPreClosePx());
                    data.setVolumn(b.getTradeVolume());
                    data.setValue(b.getTradeValue());
                    // The change is derived rather than read, for example a last price of 10.5 and
                    // a previous close of 10.0 give 0.5.
                    data.setDiff(b.getLastPx() - b.getPreClosePx());
                    data.setDiffrate(b.getPxChgRatio());
                    data.setMinIndex(b.getMinIndex());
                    // Every bar gets the same buy point value of -1.
                    data.setBuyPoint(-1);
                    // Inserting at index 0 reverses the server order, so items a, b, c arrive in
                    // the list as c, b, a.
                    kLineDataList.add(0, data);
                }
                // The second argument is true whenever a non-empty maxid was supplied for this
                // request.
                quotationDataProvider.onKLineDatas(kLineDataList, !TextUtils.isEmpty(maxid));
            }


            @Override
            public void onStart(Request request) {
                super.onStart(request);
                if (processListener != null)
                    processListener.onStart(request, isShowDialog);
            }

            @Override
            public void onFailure(String requestCode, int errorNo, String strMsg, Object data) {
                super.onFailure(requestCode, errorNo, strMsg, data);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                if (processListener != null)
                    processListener.onEnd(request, isShowDialog);
            }
        }, PlateKlineResult.class);
        quotationDataProvider.sendRequest(request);
    }
}
