/*
 * Base presenter for stock screens that sends network requests for prices, trade details,
 * opinions, notices and rank lists. Each request method builds a URL and passes a request with a
 * RequestHandlerListener to send. On success, the listener hands the result to a matching callback
 * that subclasses override. onStockPrice and onStockTradeMx are abstract, and the other callbacks
 * default to doing nothing. The class also wraps JRJQuodicDbManager stock lookups and stores in
 * the default SharedPreferences the day a stock sync was recorded, which is compared against
 * curDateStr.
 */
package com.quanorio.tougu.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quanorio.tougu.modular.dataRequest.JsonFavoriteBody;
import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.db.JRJQuodicDbManager;
import com.quanorio.tougu.global.Actions;
import com.quanorio.tougu.net.Hosts;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.StockNoticeResult;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.net.volley.StringRequest;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class IMinChartPresenter extends IBasePresenter{

	/**
	 * Broadcast action name, built on the shared Actions prefix.
	 */
	public static String ACTION_REFRESH_STOCK = Actions.ACTIONPREFIX
			+ "stock_refresh";

	public IMinChartPresenter(BaseViewImpl mVImpl) {
		super(mVImpl);
	}
	
	JsonFavoriteBody jfBody;
	SimpleDateFormat formatDateYMD = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Set when the object is created and changed only by saveSysnStockStr, so isDoSysnStockToday
	 * compares against the creation day until a save.
	 */
	private String curDateStr = formatDateYMD.format(new Date());
	
	public void requestStockPrice(String stockCode) {
		String url = String.format("http://mapi.example/q_img/?%s", stockCode);
		send(new StringRequest(Request.GET,url,
			new RequestHandlerListener<String>(getContext()) {

				@Override
				public void onSuccess(String requestUrl, String result) {
					// The raw response string is passed on without parsing.
					onStockPrice(result);
				}

				public void onStart(Request request) {
					super.onStart(request);
				}

				public void onEnd(Request request) {
					super.onEnd(request);
					// Runs from onEnd, after the base listener's own end handling, so subclasses
					// can clean up whatever the outcome.
					onStockPriceEnd();
				}
				
				// Failures are not reported to the presenter.
				public void onFailure(String requestUrl, int errorId, String errorMessage, Object extra) {
				}
				
			}));
	}
	public abstract void onStockPrice(String strBack);
	public void onStockPriceEnd() {
		
	}


	public void requestStockTradeMx(String stockCode) {
		String url = String.format("http://data.share.example/mx.do?code=%s&page=1&size=20", stockCode);

		send(new StringRequest(Request.GET,url,
			new RequestHandlerListener<String>(getContext()) {

				@Override
				public void onSuccess(String requestUrl, String result) {
					onStockTradeMx(result);
				}

				public void onStart(Request request) {
					super.onStart(request);
				}

				public void onEnd(Request request) {
					super.onEnd(request);
				}
				
			}));
	}
	public abstract void onStockTradeMx(String strBack);
	
	
	public void requestStockOpinion(String stockCode,String stockName,int nextPager) {
		// The name is URL-encoded because it can hold characters that are not allowed in a query;
		// the code and the page number go in as they are.
		String url = String.format("http://mapi.advisor.example/wireless/search/?type=view&keyword=%s,%s&from=%s&size=10",
				stockCode,URLEncoder.encode(stockName),nextPager+"");

		send(new JsonRequest<StockOpinionListBean>(Request.GET,url,null,
			new RequestHandlerListener<StockOpinionListBean>(getContext()) {

				@Override
				public void onSuccess(String requestUrl, StockOpinionListBean result) {
					// The result is not checked for null before getData is called.
					onStockOpinion(result.getData());
				}

				@Override
				public void onStart(Request request) {
					super.onStart(request);
				}

				public void onEnd(Request request) {
					super.onEnd(request);
				}
				
			},StockOpinionListBean.class));
	}
	public void onStockOpinion(List<StockOpinionListBean.StockOpinionItem> opinionList) {
		
	}

	/** Page pageIndex (20 a page) of the stock's notices; loadType is handed back to onStockNotice. */
	public void requestStockNotice(final int loadType, String stockCode, int pageIndex) {
		// Locale.US keeps the formatted numbers in ASCII digits whatever the device locale; the
		// placeholders take the code, the page size 20 and pageIndex, in that order.
		String url = String.format(Locale.US, Hosts.STOCK_NOTICE, stockCode, 20, pageIndex);
		send(new JsonRequest<StockNoticeResult>(Request.GET, url,
			new RequestHandlerListener<StockNoticeResult>(getContext()) {

				@Override
				public void onSuccess(String requestUrl, StockNoticeResult result) {
					// A null result is dropped, and onStockNotice is not called.
					if (result != null) {
						onStockNotice(loadType, result.getData());
					}
				}
			}, StockNoticeResult.class));
	}
	public void onStockNotice(int loadType, List<StockNoticeResult.NoticeItem> noticeList) {

	}

	/**
	 * The rank of relateType ("inc", "slide" or "turnover") around the index stockCode; the rank
	 * comes as an HqPackage like the other rank lists.
	 */
	public void requestStockCFG(String stockCode, final String relateType) {
		String url = String.format(Hosts.STOCK_CFG, stockCode, relateType);
		// The request body is an empty RankList, serialized to bytes.
		send(new StreamRequest(9, url, HqInterface.RankList.newBuilder().build().toByteArray(),
			new RequestHandlerListener<byte[]>(getContext()) {

				@Override
				public void onSuccess(String requestUrl, byte[] result) {
					if (result == null) {
						return;
					}
					try {
						HqInterface.HqPackage hqPackage = HqInterface.HqPackage.parseFrom(result);
						// An error return code or a missing rank list ends the request without a
						// callback.
						if (hqPackage.getRetCode() != HqInterface.RetCode.NoError
								|| hqPackage.getRankList() == null) {
							return;
						}
						HqInterface.RankList rank = hqPackage.getRankList();
						// An unknown relateType, or a missing sub-rank, reaches onStockCFG as an
						// empty list.
						List<HqInterface.InduSecuritySummary> items = Collections.emptyList();
						if ("inc".equals(relateType) && rank.getIncRank() != null) {
							items = rank.getIncRank().getItemList();
						} else if ("slide".equals(relateType) && rank.getSlideRank() != null) {
							items = rank.getSlideRank().getItemList();
						} else if ("turnover".equals(relateType) && rank.getTurnoverRank() != null) {
							items = rank.getTurnoverRank().getItemList();
						}
						onStockCFG(relateType, items);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}));
	}
	public void onStockCFG(String relateType, List<HqInterface.InduSecuritySummary> items) {

	}
	

	
	public String getMarketType(HqInterface.MarketType type,boolean needDot) {
//		市场代码SH上证，SZ深证
		String gpMarket = "sh";
		 if (type == HqInterface.MarketType.SH) {
			 gpMarket = "sh";
		 }else if(type == HqInterface.MarketType.SZ){
			 gpMarket = "sz";
		 }
		 return needDot?"cn."+gpMarket:gpMarket;
	}
	
	public boolean isDoSysnStockToday() {
		String date = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(
				"sysn_stock_toady", "");
		
		// Returns true only when the saved date string equals curDateStr; with no saved date the
		// result is false.
		if (curDateStr.equals(date)) {
			return true;
		}else {
			return false;
		}
	}
	
	public void saveSysnStockStr() {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    	// curDateStr is refreshed first so that later checks on this instance match the day just
    	// saved; apply writes the value in the background.
    	curDateStr = formatDateYMD.format(new Date());
		defaultSharedPreferences
				.edit()
				.putString("sysn_stock_toady",curDateStr)
				.apply();
	}
	/**
	 * 
	 * @param mrkString 市场代码带“.”的
	 * @param stockCode 股票代码
	 */
	public String getStockTypeByCode(String mrkString,String stockCode) {
		// Other markets keep "s.sa"; for example ("cn.sz", "399001") gives "i" and ("cn.sh",
		// "600000") gives "s.sa". A null mrkString throws.
		String type = "s.sa";
		if (mrkString.equals("cn.sh")) {
			if (stockCode.startsWith("00")) {
				type = "i";
			}
		}else if(mrkString.equals("cn.sz")){

			if (stockCode.equals("000126")||stockCode.startsWith("39")) {
				type = "i";
			}
		}
		return type;
	}
	
	public void onSysnMyStock(){}
	
	public void onStockOrderSysnEnd(){}
	public void onStockOrderSysn(){}
	
	public Stock getStockFromDb(String code) {
		return JRJQuodicDbManager.getInstance().getStockFromDb(code);
	}
	public Stock getStockFromDb(String code,String marketType) {
		return JRJQuodicDbManager.getInstance().getStockFromDb(code, marketType);
	}
	public static String toDBC(String input) {
		return JRJQuodicDbManager.toDBC(input);
	}
	public static Stock getStockFromDb(String market, String nameStr,
			String codeStr, String typeStr) {
		return JRJQuodicDbManager.getInstance().getStockFromDb(market, nameStr, codeStr, typeStr);
	}
	public static Stock getStockFromDb(String market, String nameStr, String codeStr) {
		return JRJQuodicDbManager.getInstance().getStockFromDb(market, nameStr, codeStr);
	}
	public List<String> getAllStockCodeFromDb() {
		return JRJQuodicDbManager.getInstance().getAllStockCodeFromDb();
	}

	/** Looks a stock up by its id, the market before the code (e.g. "sh600000" is cn.sh 600000). */
	public Stock getStockFromDbByStockId(String stockId) {
		// For example, "sh600000" is looked up as code "600000" in market "cn.sh" with an empty
		// third argument.
		if (stockId == null || stockId.length() <= 2) {
			return null;
		}
		return JRJQuodicDbManager.getInstance().getStockFromDb(stockId.substring(2),
				"cn." + stockId.substring(0, 2), "");
	}

	/** The row of this code that matches the name, the market or the type. */
	public Stock getStockFromDbWithName(String name, String code, String market, String type) {
		// The arguments are passed to the manager with code first, then name, market and type.
		return JRJQuodicDbManager.getInstance().getStockFromDb(code, name, market, type);
	}

	/**
	 * The best row for a code of which name, market or type may be missing: the one matching what
	 * is known, else the code's stock (a stock is preferred to an index of the same code).
	 */
	public Stock getSingleOptimalStockFromDb(Context context, String code, String name, String market, String type) {
		Stock stock = getStockFromDbWithName(name, code, market, type);
		// When the detailed lookup finds nothing, the lookup by code alone is used instead.
		return stock != null ? stock : getStockFromDb(code);
	}

}
