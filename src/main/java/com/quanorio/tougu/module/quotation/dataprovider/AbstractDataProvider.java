/*
 * Declares the quotation requests a provider must offer: snapshot, intraday or five-day timeline,
 * K-line, minute K-line and fund net value. HttpDataProvider sets the shared field in its
 * constructor, sends each request through it and hands converted results back to it.
 */
package com.quanorio.tougu.module.quotation.dataprovider;

/**
 * Description： 行情请求一些重复的框架提取到此类里面。
 * 包括：1.行情请求，2.将返回结果转为UI对象，3.通知UI层请求已处理
 */
public abstract class AbstractDataProvider
{
    /**
     * Starts out null in this class, so a subclass must assign it before any request method runs,
     * because requests are sent and results delivered through it.
     */
    protected IQuotationDataProvider quotationDataProvider;

    public abstract void getSnapShot(String exch, String hqType, String secCode, IRequsetProcessListener processListener);

    public abstract void getMinutes(String exch, String hqType, String secCode, String code, int minId, boolean showProgress, IRequsetProcessListener processListener);

    public abstract void getKLineData(String uniqueId, String fZhiliang, String secCode, String fZhouqi, String fMaxId, int fDays, int code, String isShowType, String marketType, boolean isShowProgress, IRequsetProcessListener processListener);


    public abstract void getMKLineData(String fSecCode, int min, long minId, long count, int silence, boolean isShowProgress, IRequsetProcessListener processListener);

    public abstract void getNetValue(String s, String fund, String fNum, int fMinId, int i);

}
