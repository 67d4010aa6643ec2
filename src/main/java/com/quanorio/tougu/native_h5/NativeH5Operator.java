/*
 * Receives calls from page script and turns them into app navigation. jsCallNative resolves a
 * numeric type id to a FundType and flattens the JSON params into a string map. handleDetail then
 * passes that map to the nested handler for stock, url or stock-block types, or itself shows a
 * toast or opens the cloud-picture screen. gotoStockDetail opens a quote page directly, and every
 * path launches from the inherited Activity.
 */
package com.quanorio.tougu.native_h5;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.module.marketquotation.activity.TreeMapAndListActivity;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeH5Operator extends BaseNatevieH5Data{
	public static final String NativeDom = "jrj";
	
	public NativeH5Operator(Activity context){
		super.context = context;
	}

	/**
	 * Picks the market from the first character of the code: "600000" gives "cn.sh", and "000001"
	 * gives "cn.sz".
	 */
	@JavascriptInterface
	public void gotoStockDetail(int stocaRatio,String inputcode){
		String market = "cn.sz";
		if(inputcode.startsWith("6")){
			market = "cn.sh";
		}
		QuotationActivity.launch(context, "", inputcode, market, "s");
	}
	
	/**
	 * type is the id string, such as "100", not the name key such as "stock".
	 */
	@JavascriptInterface
	public void jsCallNative(String type,String params) {
		if(StringUtils.isEmpty(type)) {
			return;
		}
		// An unknown id yields null, and handleDetail then does nothing; the params are still
		// parsed first.
		FundType funcType = FundType.getTypeById(type);
		Map<String,String> obj = new HashMap<String,String>();
		if(!StringUtils.isEmpty(params)) {
			
			try {
				JSONObject mainObj = new JSONObject(params);
				Iterator ite = mainObj.keys();
				while(ite.hasNext()) {
					String key = (String) ite.next();
					// Every value is turned into text, so {"plattype":2} is stored as "2" and a
					// nested object is stored as its JSON text.
					String value = mainObj.get(key).toString();
					obj.put(key, value);
				}
			} catch (JSONException e) {
				// Malformed JSON ends the call before any dispatch.
				return;
			}
		}
		
		// Empty params give an empty map rather than null, so handlers still run and then stop at
		// their own missing-key checks.
		handleDetail(context,funcType, obj,params);
		
	}
	
	/**
	 * type 类型
	 */
	private void handleDetail(Activity context, FundType type, Map<String,String> object, String paramsJson){
		if(null != type && null != object){
			switch (type) {
				//个股终端页
				case stock:
					StockFuncHandle.funcOprator(context,object);
					break;
				//网页链接
				case url:
					UrlFuncHandle.funcOprator(context,object);
					break;
				case STOCKBLOCK:
					StockBlock.funcOprator(context, object);
					break;
				case SHOWTOAST:
					if(!TextUtils.isEmpty(object.get("msg"))){
						Toast.makeText(context, object.get("msg"), Toast.LENGTH_SHORT).show();
					}
					break;
				case PlatCloudPicture:
					try {
						// Either index defaults to 1 when its key is absent: {"dateIndex":"3"}
						// opens with 3 and 1. A non-numeric value is caught, and the screen is not
						// opened.
						TreeMapAndListActivity.gotoTreeMapAndListActivity(context, 1, "大盘云图", object.containsKey("dateIndex") ? Integer.parseInt(object.get("dateIndex")) : 1, object.containsKey("rightIndex") ? Integer.parseInt(object.get("rightIndex")) : 1);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					break;
				// All other constants are ignored here.
				default:
					break;
			}
		} 
	}
	
	/***
	 * url网页，类型105
	 */
	public static class UrlFuncHandle{
		/***
		 * URl
		 */
		private static final String URLStr = "url";
		
		public static void funcOprator(Context context,Map<String,String>object){
			if(null == object || null == context){
				return;
			}
			String url = object.get(URLStr);
			// A missing or empty "url" value opens nothing.
			if(StringUtils.isEmpty(url)){
				return;
			}
			WebViewActivity.gotoWebViewActivity(context,"",url);
		}
	}
	
	/**
	 *个股终端页，类型100(返回个股终端页)
	 */
	public static class StockFuncHandle{
		private static final String STOCKCODE = "stockCode";
		private static final String STOCKMARKET = "stockMarket";
		
		public static void funcOprator(Context context,Map<String,String>object){
			if(object == null || null == context){
				return;
			}
			String stockCode = object.get(STOCKCODE);
			String stockMarket = object.get(STOCKMARKET);
			if(StringUtils.isEmpty(stockCode)){
				return;
			}
			// A missing market is passed on as an empty string, while a missing code stops the
			// launch.
			stockMarket = StringUtils.isEmpty(stockMarket) ? "" : stockMarket;
			QuotationActivity.launch(context, "", stockCode, stockMarket, "s");
		}
	}

	/**
	 * 板块跳转
	 */
	public static class StockBlock{
		private static final String BLOCKCODE = "platcode";
		private static final String BLOCKNAME = "platname";
		private static final String BLOCKTYPE = "plattype";
		public static void funcOprator(Context context, Map<String, String> object){
			if(context == null){
				return;
			}
			String plateCode = object.get(BLOCKCODE);
			String plateName = object.get(BLOCKNAME);
			String plateType = object.get(BLOCKTYPE);
			try {
				// plattype must parse as an int; if it is missing or non-numeric, the exception is
				// caught and nothing opens. Name and code are passed through as-is.
				QuotationActivity.launchPlat(context,plateName,plateCode,Integer.parseInt(plateType));
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
