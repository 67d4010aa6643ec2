/*
 * A narrower callback set that takes the raw HqInterface.Snapshot instead of a QuotationSnapshot,
 * plus the same K-line list callback.
 */
package com.quanorio.tougu.module.quotation.dataprovider;

import com.quanorio.tougu.net.result.tougu.HqInterface;

import java.util.List;

import mh.quotationchart.stock.data.KLineData;

/**
 * Description：只是需要一部分数据的请求接口放在这了
 */
public interface IQuotationPlateDataProvider
{
    void onSnapShot(HqInterface.Snapshot snapshot);
    void onKLineDatas(List<KLineData> kLineDataList, boolean isAddHistoryData);
}
