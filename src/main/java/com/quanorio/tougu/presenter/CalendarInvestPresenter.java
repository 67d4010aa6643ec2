/*
 * Fetches investment-calendar data for a view. Each public method formats a URL from its arguments
 * and attaches an anonymous RequestHandlerListener. It then hands a JsonRequest or StreamRequest
 * to send(). The listeners forward results and failure messages to protected hooks that are empty
 * here, so a subclass overrides the ones it needs. Several requests show or hide a loading
 * indicator in onStart and onEnd, depending on a flag captured from the call. The stock-list
 * request builds its payload with HqInterface builders and decodes the byte reply with
 * HqPackage.parseFrom.
 */
package com.quanorio.tougu.presenter;

import android.content.Context;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.module.zixun.jsonbean.CalendarInvestHomeResult;
import com.quanorio.tougu.module.zixun.jsonbean.CalendarNewStockResult;
import com.quanorio.tougu.module.zixun.jsonbean.CalendarSTStockListResult;
import com.quanorio.tougu.module.zixun.jsonbean.MyStockNewsResult;
import com.quanorio.tougu.module.zixun.jsonbean.NoticeListResult;
import com.quanorio.tougu.module.zixun.jsonbean.PraiseBelittleResult;
import com.quanorio.tougu.module.zixun.jsonbean.QueryPraiseBelittleResult;
import com.quanorio.tougu.module.zixun.jsonbean.ResumeStockListResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.net.volley.StreamRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CalendarInvestPresenter extends IBasePresenter {
	 
	public CalendarInvestPresenter(BaseViewImpl baseView) {
		super(baseView);
	}
	
	/**
	 * 获取投资日历首页
	 * @param tradeDate
	 */
	public void getCalendarInvestHomeData(String tradeDate){
		// tradeDate is inserted as given, with no URL encoding; Locale.US keeps formatting
		// independent of the device locale.
		String url = String.format(Locale.US, "http://api.stockapp.example/wireless/information/investCalendarHomePage.jsp?tradeDate=%s",tradeDate);
		// onStart and onEnd only delegate to the base listener; a failure runs the base handler
		// first, then passes just the message text to the hook.
		RequestHandlerListener<CalendarInvestHomeResult> handler = new RequestHandlerListener<CalendarInvestHomeResult>(getContext()){
			@Override
			public void onSuccess(String url, CalendarInvestHomeResult result) {
				onCalendarInvestHomeSuccess(result);
			}
			
			@Override
			public void onStart(Request<?> requestObj) {
				super.onStart(requestObj);
			}
			
			@Override
			public void onEnd(Request<?> requestObj) {
				super.onEnd(requestObj);
			}
			
			
			@Override
			public void onFailure(String url, int errorNo, String strMsg,
					Object rawData) {
				super.onFailure(url, errorNo, strMsg, rawData);
				onCalendarInvestHomeFailure(strMsg);
			}
		};
		// The class argument matches the handler's type parameter, so the success callback
		// receives a CalendarInvestHomeResult.
		JsonRequest<CalendarInvestHomeResult> request = new JsonRequest<>(Request.GET, url,handler,CalendarInvestHomeResult.class);
		send(request);
	}
	
	//请求数据失败
	protected void onCalendarInvestHomeFailure(String result){
	}
	//请求数据成功
	protected void onCalendarInvestHomeSuccess(CalendarInvestHomeResult bean) {
	}
	
	/**
	 * 获取停复牌信息列表
	 * @param tradeDate
	 */
	public void getCalendarResumeStockData(String tradeDate){
		// Same pattern as the home-page request, routed to the resume-stock hooks.
		String url = String.format(Locale.US, "http://api.stockapp.example/wireless/information/stopResumeTrading.jspa?tradeDate=%s",tradeDate);
		RequestHandlerListener<ResumeStockListResult> handler = new RequestHandlerListener<ResumeStockListResult>(getContext()){
			@Override
			public void onSuccess(String url, ResumeStockListResult result) {
				onCalendarResumeStockSuccess(result);
			}
			
			@Override
			public void onStart(Request<?> requestObj) {
				super.onStart(requestObj);
			}
			
			@Override
			public void onEnd(Request<?> requestObj) {
				super.onEnd(requestObj);
			}
			
			@Override
			public void onFailure(String url, int errorNo, String strMsg,
					Object rawData) {
				super.onFailure(url, errorNo, strMsg, rawData);
				// Only strMsg reaches the hook; errorNo and rawData stop at the base listener.
				onCalendarResumeStockFailure(strMsg);
			}
		};
		JsonRequest<ResumeStockListResult> request = new JsonRequest<>(Request.GET, url,handler,ResumeStockListResult.class);
		send(request);
	}
	
	//请求数据失败
	protected void onCalendarResumeStockFailure(String result){
	}
	//请求数据成功
	protected void onCalendarResumeStockSuccess(ResumeStockListResult bean) {
	}
	
	/**
	 * 网络请求：查询股票是否评论过
	 */
	public void getQueryPraiseBelittleStock(String stockCode,final boolean showDialog){
		// stockCode goes into the query unencoded, and this endpoint sits on a different host from
		// the calendar requests.
		String url = String.format(Locale.US, "http://www.stockapp.example/match/v7/stock/api/queryforecastStockInfo.jspa?stockCode=%s",stockCode);
		RequestHandlerListener<QueryPraiseBelittleResult> handler = new RequestHandlerListener<QueryPraiseBelittleResult>(getContext()){
			@Override
			public void onSuccess(String url, QueryPraiseBelittleResult result) {				
				onQueryPraiseBelittleStockSuccess(result);
			}
			
			@Override
			public void onStart(Request<?> requestObj) {
				super.onStart(requestObj);
				// showDialog is final so the anonymous listener can capture it; when true the
				// indicator is shown here and hidden in onEnd.
				if(showDialog)
				showLoading(requestObj);
			}
			
			@Override
			public void onEnd(Request<?> requestObj) {
				super.onEnd(requestObj);
				if(showDialog)
				hideLoading(requestObj);
				// Unlike the success and failure hooks, this one is tied to onEnd and runs whether
				// or not the dialog was shown.
				onQueryPraiseBelittleStockEnd();
			}
			
			@Override
			public void onFailure(String url, int errorNo, String strMsg,
					Object rawData) {
				super.onFailure(url, errorNo, strMsg, rawData);
				onQueryPraiseBelittleStockFailure(strMsg);
			}
		};
		JsonRequest<QueryPraiseBelittleResult> request = new JsonRequest<>(Request.GET, url,handler,QueryPraiseBelittleResult.class);
		send(request);
	}
	
	//请求数据失败
	protected void onQueryPraiseBelittleStockFailure(String result){
	}
	//请求数据成功
	protected void onQueryPraiseBelittleStockSuccess(QueryPraiseBelittleResult bean) {
	}
	
	/**
	 * Empty end hook, invoked from the onEnd of the listener in getQueryPraiseBelittleStock.
	 */
	protected void onQueryPraiseBelittleStockEnd() {
		
	}
	
	
	/**
	 * 评论股票网络请求
	 * 
	 */
	public void getPraiseBelittleStock(String stockCode,final int type){
		// type is converted with String.valueOf, so type 1 yields forecastType=1.
		String url = String.format(Locale.US, "http://www.stockapp.example/match/v7/stock/api/forecastStock.jspa?stockCode=%s&forecastType=%s",stockCode,String.valueOf(type));
		RequestHandlerListener<PraiseBelittleResult> handler = new RequestHandlerListener<PraiseBelittleResult>(getContext()){
			@Override
			public void onSuccess(String url, PraiseBelittleResult result) {			
				// type is handed back unchanged so the hook knows which forecast type the response
				// answers.
				onPraiseBelittleStockSuccess(result,type);
			}
			
			@Override
			public void onStart(Request<?> requestObj) {
				super.onStart(requestObj);
			}
			
			@Override
			public void onEnd(Request<?> requestObj) {
				super.onEnd(requestObj);
			}
			
			@Override
			public void onFailure(String url, int errorNo, String strMsg,
					Object rawData) {
				super.onFailure(url, errorNo, strMsg, rawData);
				onPraiseBelittleStockFailure(strMsg);
			}
		};
		JsonRequest<PraiseBelittleResult> request = new JsonRequest<PraiseBelittleResult>(Request.GET, url,handler,PraiseBelittleResult.class);
		send(request);
	}
	
	//请求数据失败
	protected void onPraiseBelittleStockFailure(String result){
	}
	//请求数据成功
	protected void onPraiseBelittleStockSuccess(PraiseBelittleResult bean,int type) {
	}
	
	
	
	/**
	 *  请求公告信息
	 *  bondcode : 交易代码
	 *  skip : 跳过前几条记录返回
	 */
	private void getNoticeList( int typet,String bondcode,int skip ){
		// max is the page size and skip the offset, so skip 40 asks for records 41 to 60.
		int max=20;
		// The sort value already holds a percent-escaped space. Because it is substituted as an
		// argument, not written into the format string, String.format does not treat it as a
		// specifier.
		String url = String.format(Locale.US, "http://glink.genius.com.cn/base/SEC_DISC_INFO/limit=%s&full=2&filter-SEC_CODE-in-str=%s&sort=%s&skip=%s&filter-TYPE-int=1", max,bondcode,"DECLAREDATE%20desc",skip);
		RequestHandlerListener<NoticeListResult> handler = new RequestHandlerListener<NoticeListResult>(getContext()){
			@Override
			public void onSuccess(String url, NoticeListResult result) {
				onNoticeListSuccess(result);
			}
			
			@Override
			public void onFailure(String url, int errorNo,
					String strMsg, Object rawData) {
				super.onFailure(url, errorNo, strMsg, rawData);
				onNoticeListFailure(strMsg);
			}
		};
		JsonRequest<NoticeListResult> request = new JsonRequest<>(Request.GET, url,handler,NoticeListResult.class);
		send(request);
	}
	
	//请求公告信息成功
	protected void onNoticeListSuccess(NoticeListResult bean) {
	}
	
	//请求公告信息失败
	protected void onNoticeListFailure(String result){
	}

	
	/**
	 *  请求个股新闻
	 *  ids	股票id
	 *  currentPage	分页页数
	 */
	private void getStockNews( String ids,int page ){
		
		// The format string has no specifiers or arguments, so it returns the URL unchanged; the
		// parameters travel in the map below.
		String url = String.format(Locale.US, "http://news.stockapp.example/news/content/getNewsByStockid");
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("ids", ids);
		// Page size is fixed at 20 and order at descending; only ids and the page number vary per
		// call.
		postParams.put("pageSize", "20");
		postParams.put("currentPage", String.valueOf(page));
		postParams.put("by", "t");
		postParams.put("seq", "desc");
		RequestHandlerListener<MyStockNewsResult> handler = new RequestHandlerListener<MyStockNewsResult>(getContext()){
			@Override
			public void onSuccess(String url, MyStockNewsResult result) {
				onStockNewsSuccess(result);
			}
			
			@Override
			public void onFailure(String url, int errorNo,
					String strMsg, Object rawData) {
				super.onFailure(url, errorNo, strMsg, rawData);
				onStockNewsFailure(strMsg);
			}
		};
		// The map is passed to the JsonRequest constructor that takes parameters, together with
		// Request.GET.
		JsonRequest<MyStockNewsResult> request = new JsonRequest<>(Request.GET, url,postParams,handler,MyStockNewsResult.class);
		send(request);
	}
	
	//请求新闻信息成功
	protected void onStockNewsSuccess(MyStockNewsResult bean) {
	}
	
	//请求新闻信息失败
	protected void onStockNewsFailure(String result){
	}
	
	/**
	 * 获取投资日历新股数据
	 * @param tradeDate
	 * @param isGetMore			false:首次获取，显示加载框；true：查看更多
	 */
	public void getCalendarNewStock(String tradeDate, final boolean isGetMore){
		// Same trade-date URL pattern as the other calendar requests, for the new-stock list.
		String url = String.format(Locale.US, "http://api.stockapp.example/wireless/information/notOpenNewStock.jspa?tradeDate=%s",tradeDate);
		RequestHandlerListener<CalendarNewStockResult> handler = new RequestHandlerListener<CalendarNewStockResult>(getContext()){
			@Override
			public void onSuccess(String url, CalendarNewStockResult result) {
				// isGetMore is passed through so the hook can tell a first load from a load-more
				// call.
				onNewStockSuccess(result, isGetMore);
			}
			
			@Override
			public void onStart(Request<?> requestObj) {
				super.onStart(requestObj);
				// Only a first load (isGetMore false) shows the indicator, and onEnd hides it
				// under the same condition so the two stay paired.
				if (!isGetMore) {
					showLoading(requestObj);
				}
			}
			
			@Override
			public void onEnd(Request<?> requestObj) {
				super.onEnd(requestObj);
				if (!isGetMore) {
					hideLoading(requestObj);
				}
			}
			
			@Override
			public void onFailure(String url, int errorNo, String strMsg,
					Object rawData) {
				super.onFailure(url, errorNo, strMsg, rawData);
				onNewStockFailure(strMsg);
			}
		};		
		JsonRequest<CalendarNewStockResult> request = new JsonRequest<>(Request.GET, url,handler,CalendarNewStockResult.class);
		send(request);
	}
	
	//请求新股数据失败
	protected void onNewStockFailure(String result){
	}
	
	//请求新股数据成功
	protected void onNewStockSuccess(CalendarNewStockResult bean, boolean isGetMore) {
	}
	
	/**
	 * 获取投资日历ST股数据
	 * @param tradeDate
	 * @param isGetMore     false:首次获取，显示加载框；true：查看更多
	 */
	public void getCalendarSTStock(String tradeDate, final boolean isGetMore){
		// Mirrors getCalendarNewStock for ST stocks, including the loading rule tied to isGetMore.
		String url = String.format(Locale.US, "http://api.stockapp.example/wireless/information/stStock.jspa?tradeDate=%s",tradeDate);
		RequestHandlerListener<CalendarSTStockListResult> handler = new RequestHandlerListener<CalendarSTStockListResult>(getContext()){
			@Override
			public void onSuccess(String url, CalendarSTStockListResult result) {
				onSTStockSuccess(result, isGetMore);
			}
			
			@Override
			public void onStart(Request<?> requestObj) {
				super.onStart(requestObj);
				if (!isGetMore) {
					showLoading(requestObj);
				}
			}
			
			@Override
			public void onEnd(Request<?> requestObj) {
				super.onEnd(requestObj);
				if (!isGetMore) {
					hideLoading(requestObj);
				}
			}
			
			@Override
			public void onFailure(String url, int errorNo, String strMsg,
					Object rawData) {
				super.onFailure(url, errorNo, strMsg, rawData);
				onSTStockFailure(strMsg);
			}
		};		
		JsonRequest<CalendarSTStockListResult> request = new JsonRequest<>(Request.GET, url,handler,CalendarSTStockListResult.class);
		send(request);
	}
	
	//请求ST股票数据失败
	protected void onSTStockFailure(String result){
	}
	
	//请求ST股票数据成功
	protected void onSTStockSuccess(CalendarSTStockListResult bean, boolean isGetMore) {
	}
	
	
	/**
	 * stockList 股票列表
	 */
	public void requestStockListData(Context context, List<CalendarSTStockListResult.STStock> stockList) {
		// A null or empty list sends nothing, and no hook is called.
		if (stockList == null || stockList.size() == 0) {
			return;
		}
		String hq = "quote.stockapp.example";
		String url = String.format("http://%s" + "/hq/summary", hq);
		// One SecuritySyncItem is built per usable stock, and all of them are collected into a
		// single SecuritySyncList.
		HqInterface.SecuritySyncList.Builder builder = HqInterface.SecuritySyncList.newBuilder();
		int len = stockList.size();
		for (int i = 0; i < len; i++) {
			CalendarSTStockListResult.STStock item = stockList.get(i);
			HqInterface.SecuritySyncItem.Builder subBuilder = HqInterface.SecuritySyncItem.newBuilder();
			subBuilder.setSecurityCode(item.getSTOCKCODE());
			// An item with no market is skipped; its builder already has the code set but is
			// discarded without being added.
			if (item.getMarket() == null) {
				continue;
			}
			// The market is matched by substring and checked in this order: a value containing
			// "sh" maps to SH, else one containing "sz" maps to SZ, and anything else is skipped.
			if (item.getMarket().contains("sh")) {
				subBuilder.setMarketType(HqInterface.MarketType.SH);
			} else if (item.getMarket().contains("sz")) {
				subBuilder.setMarketType(HqInterface.MarketType.SZ);
			} else {
				continue;
			}
			// A type starting with "s" is sent as a stock, and every other type as an index.
			if (item.getType().startsWith("s")) {
				subBuilder.setSecurityType(HqInterface.SecurityType.SECURITY_TYPE_STOCK);
			} else {
				subBuilder.setSecurityType(HqInterface.SecurityType.SECURITY_TYPE_INDEX);
			}
			builder.addSecuritySyncItem(subBuilder);
		}
		// This handler uses the context argument rather than getContext().
		RequestHandlerListener<byte[]> handler = new RequestHandlerListener<byte[]>(context) {
			@Override
			public void onStart(Request<?> requestObj) {
				super.onStart(requestObj);
			}

			@Override
			public void onSuccess(String url, byte[] arg1) {
				// A null body is ignored, and no hook is called.
				if (arg1 == null) {
					return;
				}
				// A parse error is caught with an empty block, so neither onStockListDataSuccess
				// nor onStockListDataFailure runs.
				try {
					// The reply is parsed as an HqPackage, and only its security summary list is
					// passed on.
					HqInterface.HqPackage pack = HqInterface.HqPackage.parseFrom(arg1);
					HqInterface.SecuritySummaryList list = pack.getSecuritySummaryList(); // 获取个股数据
					if (list == null) {
						return;
					}
					onStockListDataSuccess(list);
				} catch (IOException e) {
					
				}

			}

			@Override
			public void onEnd(Request<?> requestObj) {
				super.onEnd(requestObj);
			}
		};
		// The built list is serialized with toByteArray() and given to StreamRequest with the
		// numeric argument 9, the url and the handler.
		StreamRequest request = new StreamRequest(9, url, builder.build().toByteArray(), handler);
		send(request);
	}
	
	/**
	 * Receives the parsed summary list; it is empty here, for subclasses to override.
	 */
	protected void onStockListDataSuccess(HqInterface.SecuritySummaryList list) {
		
	}
	
	protected void onStockListDataFailure(String list) {
		
	}
	
	
}
