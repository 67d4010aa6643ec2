/*
 * Links the request builders to their owner: HttpDataProvider hands each built Request to
 * sendRequest and delivers parsed results through the on-callbacks. In the list callbacks, true
 * means history to add and false means a fresh load.
 */
package com.quanorio.tougu.module.quotation.dataprovider;

import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.net.Request;

import java.util.List;

import mh.quotationchart.stock.data.KLineData;

public interface IQuotationDataProvider
{
    /**
     * 发送请求
     *
     * @param requestParam
     */
    void sendRequest(Request requestParam);

    void onSnapShot(QuotationSnapshot quotationSnapshot);

    void onMinutes(QuotationDayTimeLine quotationDayTimeLine);

    void onFiveDaysMinutes(List<QuotationDayTimeLine> fiveDayTimeLineList);

    void onKLineDatas(List<KLineData> kLineDataList, boolean isAddHistoryData);

    void onNetValues(List<KLineData> kLineDataList, boolean isAddHistoryData);
}
