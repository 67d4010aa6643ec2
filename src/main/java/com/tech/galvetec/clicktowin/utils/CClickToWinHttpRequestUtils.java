/*
 * Wraps the app's trading server endpoints in static helpers that POST form parameters through a
 * shared Volley queue and report results back through a callback's Handler. Each post method
 * builds its URL from the configured domain plus a fixed path, fills an ordered parameter map and
 * hands off to postRequest with a request tag, a label used in error text and the model class to
 * decode into. Replies are JSON with a status field; onHttpResponse decodes the data field through
 * CClickToWinObject subclasses and posts error, process-end and data messages in that order. The
 * callback's Handler turns those messages into its OnError, OnProcess, OnDataRecieved and
 * OnTimeout hooks on its looper thread.
 */
package com.tech.galvetec.clicktowin.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tech.galvetec.services.CGalvetecService;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.CValueConvert;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public   class CClickToWinHttpRequestUtils extends CHttpRequestUtils {

	/**
	 * Domain recorded by setDomain and filled in by isValidDomainConfig; getURL reads the domain
	 * from GalveTecTools instead, so this value only decides what isValidDomainConfig returns.
	 */
	private static String s_app_clicktowin_config = "";
	/**
	 * Paths from here down are relative and get the configured domain prepended by getURL; the
	 * Chinese notes name the server operation each one performs.
	 */
	private static final String INF_URL_CARDMANAGER = "/Home/App/cardManage";   //银行卡添加、默认、删除操作
	private static final String INF_URL_GETASSET_ = "/Home/App/getAsset"; //查询账户信息
	private static final String INF_URL_GETDEALLIST = "/Home/App/getAssetItem";//查询交易流水
	private static final String INF_URL_GETDEALDETAIL = "/Home/App/getAitemDetail"; //查询交易流水详情
	
	private static final String INF_URL_GETTRADE = "/Home/App/getTrade"; //查询止盈止损配置
	private static final String INF_URL_BUYDO = "/Home/App/buyDo";  //点买
	private static final String INF_URL_CHANGETRIGGERPRICE = "/Home/App/trigger"; //修改触发价格
	public static final String INF_URL_GETBUYTRIGGER = "/Home/App/myEntrust";//点待触发列表
	private static final String INF_URL_ENTRUST_DETAILS = "/Home/App/entrustDetail";//修改触发价详情
	
	private static final String INF_URL_SELLDETAILS= "/Home/App/getTradingDetail";//点卖详情
	private static final String INF_URL_GETSELLLIST = "/Home/App/sell";   //点卖流水查询
	
	public static final String INF_URL_MEMBERCheck = "/Home/App/memberCheck"; //用户个人安全信息
	private static final String INF_URL_MEMBERDO = "/Home/App/memberDo";  //用户安全信息确认
	private static final String INF_URL_SENDMESSAGE = "/Home/App/sendMessage"; //获取验证码
	private static final String INF_URL_WITHDRAWITEM = "/Home/App/withdrawItem"; //查询提现记录表
	private static final String INF_URL_WITHDRAW = "/Home/App/withdraw"; //提现确认
	private static final String INF_URL_GETSETTLEMENTLIST= "/Home/App/settlement"; //查询结算列表
	private static final String INF_URL_SETSETTLEMENTDETAIL= "/Home/App/settleDetail";
	
	public static final String CLICKTOWIN_HANGQING = "/Home/App/quotation";//行情价格
	
	public static final String INF_URL_CARDITEM = "/Home/App/cardItem" ; //查询银行卡列表
	public static final String INF_URL_BANK_ITEM = "/Home/App/bankItem" ;  //银行列表
	
	private static final String INF_URL_GETPROVINCE = "/Home/App/areaItem";  //获取省市列表
	public static final String INF_URL_SET_AUTO_DEPOSIT = "/Home/App/setAutoDeposit"; //设置自动追加保证金
	private static final String INF_URL_CONVERTOTURN = "/Home/App/convertToN";  //T+1转T+N
	
	private static final String INF_URL_MANUALOPERATION = "/Home/App/addDeposit"; //手动追加保证金
	
	private static final String INF_URL_SELLDO = "/Home/App/sellDo";	//点卖确认
	
	private static final String INF_URL_GETBUYINFO = "/Home/App/getBuyInfo";  //点买、追买资金信息
	
	private static final String INF_URL_GETBUYMONEY = "/Home/App/getBuyMoney";  //点买、追买常用金额列表
	
	private static final String INF_URL_REVOKERNTUEST = "/Home/App/revokeEntrust"; //撤单
	
	private static final String INF_URL_GETNOTIFICATION = "/Home/App/faq";  //查询消息通知列表
	private static final String INF_URL_GETNOTIFICATIONDETAIL = "/Home/App/faqDetail";//查询消息通知详情

	private static final String INF_URL_CHECK_IFIS_DEALTIME = "/Home/App/checkTime";//查询判断是否交易时间
	
	private static final String INF_URL_GETMYCHOOSE = "/Home/App/myStock";//我的自选
	private static final String INF_URL_GETHOTSTOCKS = "/Home/App/hotStock";//热门股票
	private static final String INF_URL_GETCHANGEDSTOCK = "/Home/App/stockChange";//股票库变更
	/**
	 * Unlike the paths above, this query prefix and the field list below are appended to a
	 * caller-given quote server URL in getBinstock, not to the app domain.
	 */
	private static final String INF_URL_BINSTOCK = "BinStock.dll?stock=";//行情
	private static final String BINSTOCK_FIELDS = "&field=ZSP,JKP,CJE,ZG,ZD,ZX,CJL,SYL";
 
	/**
	 * Strategy hook that turns one JSON object into a list; the base implementation yields an
	 * empty list so subclasses override onDataParse.
	 */
	public static class CDataParser {
		public List onDataParse(JSONObject jobj) {
			return new ArrayList();
		}
		
		/**
		 * Null-tolerant dispatcher: a null parser gives an empty list, so callers never have to
		 * check for null.
		 */
		public static List onDataParse(CDataParser dataparser, JSONObject obj) {
			 return dataparser != null ? dataparser.onDataParse(obj) : new ArrayList();
		}
	}
	
	/**
	 * Base for the response models; the instance parse methods do nothing here and are overridden
	 * so the static helpers can build instances by reflection and let each fill itself.
	 */
	public static class CClickToWinObject
	{
		public List<?> parseArray(String dataList) {
			return new ArrayList();
		}
		public void parseJSONObject(JSONObject jobj) {
			 
		}
		
		public void parseString(String dataSting) {
	 
		}
		
		/**
		 * Builds model objects from plain text. An array class such as X[].class makes one X and
		 * lets its parseArray split the text into many; a plain class yields a one-element list
		 * after parseString. Null or empty text, a class that is CClickToWinObject or one of its
		 * supertypes, a missing no-argument constructor or a failing cast all end in the silent
		 * catch below, so the caller only ever sees an empty list, never an exception.
		 */
		public static List<?> parseString(String dataSting, Class c) {
			List list = new ArrayList();
			try {
				if(dataSting == null) {
					throw new Exception("解析数据错误");
				} else if(dataSting.equals("")) {
					throw new Exception("解析数据错误");
				}
				// isAssignableFrom is true for CClickToWinObject itself and for any supertype such
				// as Object, so only real subclasses or arrays of them get past this check.
				if(c.isAssignableFrom(CClickToWinObject.class) || c.equals(CClickToWinObject.class)) throw new Exception("错误数据类型");
				if(c.isArray()){
					 
					Class cc = c.getComponentType();	 
					// The component type is instantiated only to call its parseArray, which
					// produces the actual elements.
					CClickToWinObject cwobj = (CClickToWinObject) cc.newInstance();
					list.addAll(cwobj.parseArray(dataSting));	
				} else{
					CClickToWinObject cwobj = (CClickToWinObject) c.newInstance();
					cwobj.parseString(dataSting);	
					list.add(cwobj);
				}
			} catch(JSONException e) {
			} catch(Exception e) {
			}
			return list;
		}
		
		/**
		 * Decodes the "data" member of a server reply into model instances of c, or of its
		 * component type when c is an array class. Exceptions are swallowed, so a failure partway
		 * through an array returns the elements built so far; a reply without "data" returns an
		 * empty list.
		 */
		public static List<?> parseJSONObjectList(JSONObject jobj, Class c) {
			 
			List list = new ArrayList();
			 
			try {
				if(jobj == null) {
					throw new Exception("解析数据错误");
				}
				if(c.isAssignableFrom(CClickToWinObject.class) || c.equals(CClickToWinObject.class)) throw new Exception("错误数据类型");
				
				if(jobj.has("data")){
                    if(c.isArray()){
                         
                        // Reading data as a string and reparsing lets it arrive either as a JSON
                        // array or as a string holding one; a non-array value throws JSONException
                        // and yields the empty list.
                        JSONArray list2 = new JSONArray(jobj.getString("data"));
                        Class cc = c.getComponentType();
                        for(int i = 0; i < list2.length(); i++) {
                            // A fresh instance per element; newInstance needs a public no-argument
                            // constructor on the model class.
                            CClickToWinObject cwobj = (CClickToWinObject) cc.newInstance();
                            cwobj.parseJSONObject(list2.getJSONObject(i));
                            list.add(cwobj);
                        }
                        
                    } else {           
                        
                        CClickToWinObject cwobj = (CClickToWinObject) c.newInstance();
                        // optJSONObject gives null when data is not an object, and that null is
                        // passed on to parseJSONObject unchanged.
                        JSONObject dobj=jobj.optJSONObject("data");
                        cwobj.parseJSONObject(dobj);
                        list.add(cwobj); 
                    } 
                }
               
			}catch(JSONException e){
			} catch(Exception e) {
			}
			return list;
		}
		
	}
	
	
	/**
	 * Callback whose Handler turns the message codes below into calls on the CRequestCallback
	 * hooks. The Handler is built with the no-argument constructor, so it binds to the looper of
	 * the thread that creates the callback and all hooks run on that thread.
	 */
	public static class CClickWinRequestCallback extends CRequestCallback {
		
		public static final int MSG_ON_PROCESS_END = 5;
		public static final int MSG_ON_DATA_CHANGE = 7;
		public static final int MSG_ON_ERROR = 8;
		public static final int MSG_SHOW_PROCESSDIALOG = 9;
		public static final int MSG_HIDE_PROCESSDIALOG = 10;
		public static final int MSG_ON_TIMEOUT = 11;
	 
		
		/**
		 * Both senders ignore a null callback, so every request helper can be called without a
		 * listener.
		 */
		public static void sendMessage(CClickWinRequestCallback icallback, Message msg) {
			if(icallback != null) {
				icallback.m_handler.sendMessage(msg);
			}
		}
		
		public static void sendMessageDelay(CClickWinRequestCallback icallback, Message msg, long delayMillis) {
			if(icallback != null) {
				icallback.m_handler.sendMessageDelayed(msg, delayMillis);
			}
		}
		
		 
		
		public GalveTecTools.CSlowToast m_slowtoast = new GalveTecTools.CSlowToast(5000);
		public Context m_context = null;
		 
		/**
		 * Falls back to the service instance and caches it, so later calls return that service
		 * even if no context was ever supplied.
		 */
		@Override
		public Context getContext() {
			if (m_context != null)
				return m_context;
			else {
				m_context=CGalvetecService.getInstance();
				return m_context;
			}
		}
		
		 
		protected Handler m_handler = new Handler() {
			// Key passed to stopProgress on timeout; nothing in this Handler changes it from 0.
			private long m_process_key = 0l; 
			@Override
			public void handleMessage(Message msg) {
				Bundle obj;
				switch (msg.what) {
				case MSG_ON_PROCESS_END:
					OnProcess(1);
					break;
				case MSG_ON_DATA_CHANGE:
					// msg.obj must hold a List, as built by createMessage(int, List); OnProcess
					// follows so the listener sees data before the process step.
					OnDataRecieved((List) msg.obj);
					OnProcess(1);
					break;
				case MSG_ON_ERROR:
					obj = msg.getData();
					if(obj != null && obj instanceof Bundle) {
						
						Bundle bdl = obj;
						String state = (String) bdl.get("state");
						String amsg = (String) bdl.get("error");
						// A state of "" marks a bookkeeping message, such as the one postRequest
						// sends from its finally block, that only advances OnProcess; any other
						// state, including null or "0", reaches OnError.
						if(!"".equals(state)) {
							OnError(state, amsg);
						}
						OnProcess(1);
					}
					break;
					
				case MSG_SHOW_PROCESSDIALOG:
					obj = msg.getData();
					if(obj != null && obj instanceof Bundle) {
						Bundle bdl = obj;
						String state = (String) bdl.get("state");
					}
					// Uses getContext so the progress view still has a context when the request
					// was started without one.
					GalveTecTools.showProgress(CClickWinRequestCallback.this.getContext());
					break;
				case MSG_HIDE_PROCESSDIALOG:
					GalveTecTools.stopProgress();	
					OnProcess(1);
					break;
				case MSG_ON_TIMEOUT:
					// Only the progress view registered under m_process_key is stopped here; the
					// timeout path relies on the separate hide message sent just before it.
					GalveTecTools.stopProgress(m_process_key);
					OnTimeout();
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * Overrides getMessage to return the text given to the constructor, because super() is called
	 * without a message.
	 */
	public static class EClickToWinException extends Exception {
		public static final int ERR_CODE_NETWORK_UNAVAILIABLE = -1;
		
		private int m_code = 0;
		private String m_message = "";
		@Override
		public String getMessage() {
			return m_message;
		}
		
		public EClickToWinException(int code, String err) {
			super();
			m_code = code;
			m_message = err;
		}
	}
	
	public interface IXmlParser {
		void parseXml(String xml) throws Exception;
	}
	
	/**
	 * Three builders for Handler messages: a bare code, a code with a state and error Bundle read
	 * by the MSG_ON_ERROR branch, and a code carrying a result list for MSG_ON_DATA_CHANGE.
	 */
	public static Message createMessage(int what) {
		Message msg = new Message();
		msg.what = what;
		return msg;
	}
	
	public static Message createMessage(int what, String state, String error) {
		Message msg = new Message();
		msg.what = what;
		Bundle bdl = new Bundle();
		bdl.putString("state", state);
		bdl.putString("error", error);
		msg.setData(bdl);
		return msg;
	}
	
	public static Message createMessage(int what, List list) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = list;
		return msg;
	}
 
	
	
	/**
	 * Sends a signed form POST and routes the reply to onHttpResponse with the model class c. A
	 * missing network only triggers a toast; the request is still queued and then fails through
	 * the error listener. Any request already queued under the same TAG is cancelled first, so
	 * only the newest call per tag can deliver a result.
	 */
	public static void postRequest(final String TAG, final String func, final String url, final Context context, final Map<String, String> params, final CClickWinRequestCallback icallback, final Class c) {
		// The context is stored on the callback only when both are non-null. Otherwise getContext
		// falls back to CGalvetecService.getInstance().
		if(context != null && icallback != null)
			icallback.m_context = context;
		
		try {
			// The show-dialog message carries the URL as its state; the handler reads it but does
			// not use it.
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_SHOW_PROCESSDIALOG , url, ""));
			final boolean networkAvailable = GalveTecTools.isNetworkAvailable(context);
			if(networkAvailable == false && icallback != null) {
				icallback.m_slowtoast.showToastMessage(context, "网络设备未开启。", Toast.LENGTH_LONG);
			}
			Response.Listener <String> _onSuccessListener = new Response.Listener<String>() {
				
				@Override
				public void onResponse(String response) {
					onHttpResponse(TAG, func, response, icallback, c);
				}
			};
			
			Response.ErrorListener _onErrorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_HIDE_PROCESSDIALOG));
					error.printStackTrace();
					// Timeout detection compares the class name with error.toString(), which
					// matches when the TimeoutError has no message; a timeout then gets both
					// OnTimeout and the generic error below.
					if( error != null && TimeoutError.class.getName().equals(error.toString())) {
						CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_TIMEOUT));
						 
					}
					// The func label becomes part of the user-facing error text, followed by the
					// "failed, please retry" suffix.
					CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", func + "失败，请重试。"));
				}
				
			};
			
			CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST,
		            url, _onSuccessListener,
		            _onErrorListener){
		    	
		        @Override
		        protected Map<String, String> getParams() throws AuthFailureError {
		        	// The parameter map goes through CSecurity.ClickToWinmd5 each time Volley asks
		        	// for the body, just before it is returned for encoding.
		        	CSecurity.ClickToWinmd5(params);
		            return params;
		        }
		    };
		    // Cancelling by tag before adding keeps repeated taps from stacking duplicate calls of
		    // the same endpoint.
		    RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
		    stringRequest.setTag(TAG);
			RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
			 
			
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Runs right after queuing, or after a failure while setting up, and sends an
			// empty-state error; the handler skips OnError for it and only calls OnProcess(1),
			// well before the reply arrives.
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "", ""));
		}
		
	}
	
	/**
	 * Same flow as postRequest, including the cancel-by-tag and the trailing empty-state message,
	 * but the parameters go out exactly as given, without the CSecurity.ClickToWinmd5 step, and
	 * the offline toast has longer text.
	 */
	public static void postRequest_sim(final String TAG, final String func, final String url, final Context context, final Map<String, String> params, final CClickWinRequestCallback icallback, final Class c) {
		if(context != null && icallback != null)
			icallback.m_context = context;
		
		try {
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_SHOW_PROCESSDIALOG, url, ""));
			final boolean networkAvailable = GalveTecTools.isNetworkAvailable(context);
			if(networkAvailable == false && icallback != null) {
				icallback.m_slowtoast.showToastMessage(context, "网络设备未开启，请开启网络设备...", Toast.LENGTH_LONG);
			}
			Response.Listener <String> _onSuccessListener = new Response.Listener<String>() {
				
					@Override
					public void onResponse(String response) {
						onHttpResponse(TAG, func, response, icallback, c);
					}
					};
			
			Response.ErrorListener _onErrorListener = new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_HIDE_PROCESSDIALOG));
					error.printStackTrace();
					if( error != null && TimeoutError.class.getName().equals(error.toString())) {
						CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_TIMEOUT));
						 
					}
					CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", func + "失败，请重试。"));
				}
				
			};
			
			CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST,
		            url, _onSuccessListener,
		            _onErrorListener){
		    	
		        @Override
		        protected Map<String, String> getParams() throws AuthFailureError {
		            return params;
		        }
		    };
		    RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
		    stringRequest.setTag(TAG);
			RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
			 
			
		} catch(Exception e) {
			e.printStackTrace();
			 
		} finally {
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "", ""));
		}
		
	}
	
	
	
	
	
	/**
	 * Turns a JSON reply into callback messages. For status "0" with data it sends an error
	 * message with state "1" and a "no more data" text when decoding yields nothing, or state "0"
	 * otherwise, then MSG_ON_PROCESS_END from finally, and the data list 500 ms later. Example:
	 * {"status":"0","data":[{...},{...}]} with CTrigger[].class yields OnError("0",""), OnProcess,
	 * then OnDataRecieved with two objects. Status "1" and "9" become errors carrying info; any
	 * other status sends only the process-end message.
	 */
	private static void onHttpResponse(String TAG, String func, String response, CClickWinRequestCallback icallback, Class c) {
		// The progress view is hidden before parsing, so it closes even when the reply is rejected
		// below.
		CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_HIDE_PROCESSDIALOG));
		
		if(!TextUtils.isEmpty(response)) {
			try {
				// The same subclass guard as in the parse helpers; a failure here lands in the
				// silent catch and only the finally message is sent.
				if(c.isAssignableFrom(CClickToWinObject.class) || c.equals(CClickToWinObject.class)) throw new Exception("错误数据类型");
				
				JSONObject obj = new JSONObject(response);
				String status = CValueConvert.CString.valueOf(obj.optString("status"));
				String info = CValueConvert.CString.valueOf(obj.optString("info"));
				
				if("0".equals(status)) {
					if(obj.has("data")){
						// Both branches behave the same, since parseJSONObjectList handles array
						// and single classes itself.
						if(c.isArray()){
							List list = CClickToWinObject.parseJSONObjectList(obj, c);
							
							if(list.size() <= 0) {
	    						CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", "暂无更多数据。"));
	    					} else {
	    						CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "0", ""));
	    					}
	                        // The delay makes the data arrive after the OnError and OnProcess
	                        // calls queued by this method.
	                        CClickWinRequestCallback.sendMessageDelay(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_DATA_CHANGE, list), 500);
	                                       
						} else{
							
    						List list = CClickToWinObject.parseJSONObjectList(obj, c);
    						
    						if(list.size() <= 0) {
	    						CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", "暂无更多数据。"));
	    					} else {
	    						CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "0", ""));
	    					}
                            CClickWinRequestCallback.sendMessageDelay(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_DATA_CHANGE, list), 500);
                            
    					}
    				}else{
                     	// A status "0" reply without a data member is still passed to OnError with
                     	// state "0", so listeners must treat "0" as success.
                     	CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, status, info));
     				}
    					 
				} else if("1".equals(status)) {
					// info comes from optString passed through CString.valueOf; the fallback text
					// applies only if that conversion returns null.
					if(info == null) info = "数据返回异常";
					CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", info));
				}else if("9".equals(status)) {
		
					CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "9", info));
				}
			} catch(JSONException e) {
				e.printStackTrace();
				// Only JSON syntax errors reach the user as an error; other exceptions are dropped
				// by the next catch.
				CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", func+"发生错误!"));
			} catch(Exception e) {
			} finally {
				CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_PROCESS_END, "", ""));
			}
		} else {
			// An empty body counts as "no more data" and still ends the process step.
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", "暂无更多数据"));
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_PROCESS_END, "", ""));
				 
		}
 	
	}
	
	 
	/**
	 * Handles the plain-text format whose first two characters are a status prefix: "0:" followed
	 * by a payload means success and the payload goes to CClickToWinObject.parseString. Unlike
	 * onHttpResponse it sends no hide-dialog message and no delay, and an empty result still sends
	 * the empty list after the error.
	 */
	private static void onDllHttpResponse(String TAG, String func, String response, CClickWinRequestCallback icallback, Class c) {
		 
		
		if(!TextUtils.isEmpty(response)) {
			try {
				if(c.isAssignableFrom(CClickToWinObject.class) || c.equals(CClickToWinObject.class)) throw new Exception("错误数据类型");
				 
				// A reply of 3 characters or fewer is rejected, so "0:x" with length 3 fails while
				// "0:ab" with length 4 is parsed with payload "ab".
				if(response == null) throw new Exception("返回数据数据错误");
				else if(response.length() <= 3) throw new Exception("返回数据数据错误");
				 
				if(response.startsWith("0:") ){
					
						List list = CClickToWinObject.parseString(response.substring(2), c);
						
						if(list.size() <= 0) {
							CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", "暂无更多数据"));
						}
						CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_DATA_CHANGE, list));
				} else {
					// Any other prefix is treated as failure and the text after the first two
					// characters is shown as the message.
					String info = response.substring(2);
					if(info == null) info = "数据返回异常";
					CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", info));
				}
			} catch(JSONException e) {
				e.printStackTrace();
				CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", func+"发生错误!"));
			} catch(Exception e) {
				
			} finally {
				CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_PROCESS_END, "", ""));
			}
			
		} else {
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", "暂无更多数据"));
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_PROCESS_END, "", ""));
		}
	}
	
	/**
	 * Variant for replies with no status prefix: the whole body is decoded by parseString.
	 * getBinstock uses it for quote text.
	 */
	private static void onDllHttpResponseWithOutStatus(String TAG, String func, String response, CClickWinRequestCallback icallback, Class c) {
		if(!TextUtils.isEmpty(response)) {
			try {
				if(c.isAssignableFrom(CClickToWinObject.class) || c.equals(CClickToWinObject.class)) throw new Exception("错误数据类型");
				 
				if(response == null) throw new Exception("返回数据数据错误");
				else if(response.length() <= 0) throw new Exception("返回数据数据错误");
					
				List list = CClickToWinObject.parseString(response, c);
				
				if(list.size() <= 0) {
					CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", "暂无更多数据"));
				}
				// The data message is sent even when the list is empty, right after the "no more
				// data" error.
				CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_DATA_CHANGE, list));
				 
			} catch(JSONException e) {
				e.printStackTrace();
				CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", func+"发生错误!"));
			} catch(Exception e) {
				
			} finally {
				CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_PROCESS_END, "", ""));
			}
			
		} else {
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", "暂无更多数据"));
			CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_PROCESS_END, "", ""));
		}
	}
	
	
	 
	
	/**
	 * Returns true once a non-empty domain has been stored. On a null or empty value it copies the
	 * current domain from getURL("") and still returns false, so if a domain is configured the
	 * next call returns true.
	 */
	public static boolean isValidDomainConfig() {
		if(s_app_clicktowin_config == null) {
			s_app_clicktowin_config = CClickToWinHttpRequestUtils.getURL("");
			return false;
		} else if(s_app_clicktowin_config.equals("")) {
			s_app_clicktowin_config = CClickToWinHttpRequestUtils.getURL("");
			return false;
		}
		return true;
	}
	
	/**
	 * Only this field changes; getURL keeps reading the domain from GalveTecTools.
	 */
	public static void setDomain(String domain) {
		s_app_clicktowin_config = domain;
	}

	/**
	 * Prefixes the path with the domain from GalveTecTools for the application context; if the
	 * domain is D, getURL(INF_URL_GETASSET_) gives D followed by /Home/App/getAsset, and
	 * getURL("") gives D alone.
	 */
	public static String getURL(String url) {
		MyApplication myapp=MyApplication.getApplicationWithoutParamCopy();
		String domain = CValueConvert.CString.valueOf(GalveTecTools.getCurrentDomainConfig(myapp.getApplicationContext()));
		return domain + url;
	}
	
	/**
	 * 不带开户城市
	 */
	public static void postCardManager(Context context, String act, String user_id, String bank_id, String card, String card_id, String mobile, CClickWinRequestCallback icallback) {
		// Delegates with an empty city_id, so the server still receives the key.
		postCardManager(context, act, user_id, bank_id, card, card_id, mobile, "", icallback);
	}
	
	public static void postCardManager(Context context, String act, String user_id, String bank_id, String card, String card_id, String mobile, String city_id, CClickWinRequestCallback icallback) {
		String url = getURL(INF_URL_CARDMANAGER);
		// LinkedHashMap keeps insertion order, so parameters are handed to the signing step and
		// the request body in the order written here; every post helper below uses the same map
		// type.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("act", act);
		params.put("user_id", user_id);
		params.put("card_id", card_id);
		params.put("card", card);
		params.put("bank_id", bank_id);
		params.put("mobile", mobile);
		params.put("city_id", city_id);
		 
		// act selects add, set-default or delete on the server; this method passes it through
		// unchecked.
		postRequest("CLICKTOWIN_CARDMANAGER", "银行卡添加、默认、删除操作", url, context, params, icallback, CClickToWinModels.CBankCard.class);
	}
	 
	public static void postGetAsset(Context context, String user_id, String user_name, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETASSET_);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("user_id", user_id);
			params.put("user_name", user_name);
			postRequest("CLICKTOWIN_GETASSET", "查询账户信息", url, context, params, icallback, CClickToWinModels.CAccount.class);
			 
	}
	
	/**
	 * Posts to the same asset endpoint and tag as postGetAsset but sends only user_id, and since
	 * both share a tag, each cancels the other's pending request.
	 */
	public static void postBaidu(Context context, String user_id, String user_name, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETASSET_);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("user_id", user_id);
			
			postRequest("CLICKTOWIN_GETASSET", "查询百度", url, context, params, icallback, CClickToWinModels.CAccount.class);
			 
	}
	
	
	
	public static void postGetAssetItem(Context context, String user_id, String page, String start_time, String end_time, String type, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETDEALLIST);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("user_id", user_id);
			params.put("page", page);
			params.put("start_time", start_time);
			params.put("end_time", end_time);
			params.put("type", type);
			// Array model class, so the reply's data is decoded as a JSON array of list entries.
			postRequest("CLICKTOWIN_GETASSETITEM", "查询交易流水列表", url, context, params, icallback, CClickToWinModels.CAssetItem[].class);
			 
	}
	
	public static void postGetAssetItemDetail(Context context, String item_id,  CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETDEALDETAIL);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("item_id", item_id);
			
			postRequest("CLICKTOWIN_GETASSETITEMDETAIL", "查询交易流水详情", url, context, params, icallback, CClickToWinModels.CAssetItemDetail.class);
			 
	}
	
	public static void postGetTrade(Context context, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETTRADE);
			Map<String, String> params = new LinkedHashMap<String, String>();
			// Sends no parameters; the trade configuration comes back as an array of CTrade.
			postRequest("CLICKTOWIN_GETTRADE", "查询止盈止损配置", url, context, params, icallback, CClickToWinModels.CTrade[].class);
	}
	
	public static void postBuyDo(Context context, String user_id, String trade_id, String report_type, String report_price, String stock_code, String amonut, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_BUYDO);
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("trade_id", trade_id);
			params.put("report_type", report_type);
			params.put("amount", amonut);//点买金额
			// report_price is only sent when report_type is "2"; for other types the key is left
			// out of the body.
			if("2".equals(report_type)) {
				params.put("report_price", report_price);
			}
			params.put("stock_code", stock_code);
			// postRequest cancels the same tag again before queuing, so this earlier cancel only
			// repeats that step.
			RequestQueueSingleton.getInstance(context).cancleAllReq("CLICKTOWIN_BUYDO"); 		
			postRequest("CLICKTOWIN_BUYDO", "点买确认", url, context, params, icallback, CClickToWinModels.CBuyDo.class);
			 
	}
	
	public static void postSellDo(Context context, String user_id, String trade_id, String report_type, String report_price, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_SELLDO);
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("trading_id", trade_id);
			params.put("report_type", report_type);
			// Unlike postBuyDo, report_price is always included here, whatever report_type is.
			params.put("report_price", report_price);
			RequestQueueSingleton.getInstance(context).cancleAllReq("CLICKTOWIN_SELLDO"); 			
			postRequest("CLICKTOWIN_SELLDO", "点卖确认", url, context, params, icallback, CClickToWinModels.CSellReturn.class);
			 
	}
	
	
	
	public static void postChangeTriggerPrice(Context context, String user_id, String entrust_id, String report_type, String report_price, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_CHANGETRIGGERPRICE);
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("entrust_id", entrust_id);
			params.put("report_type", report_type);
			params.put("report_price", report_price);
			postRequest("CLICKTOWIN_CHANGETRIGGERPRICE", "修改触发价", url, context, params, icallback, CClickToWinModels.CTrigger.class);
			 
	}
	
	public static void postGetSellList(Context context, String page, String user_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETSELLLIST);
			Map<String, String> params = new LinkedHashMap<String, String>();
			// Concatenation with "" leaves the page string as is, turning null into the text
			// "null".
			params.put("page", ""+page);
			params.put("user_id", user_id);
			postRequest("CLICKTOWIN_GETSELLLIST", "查询点卖列表", url, context, params, icallback, CClickToWinModels.CSellItem[].class);
			 
	}
	
	
	
	public static void postEntrustDetails(Context context, String entrust_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_ENTRUST_DETAILS);
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("entrust_id", entrust_id);
			 
			postRequest("CLICKTOWIN_ENTRUST_DETAILS", "修改触发价详情", url, context, params, icallback, CClickToWinModels.CEntrustDetails.class);
			 
	}
	
	
	public static void postGetSettlementList(Context context, String page, String user_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETSETTLEMENTLIST);
			Map<String, String> params = new LinkedHashMap<String, String>();			
			params.put("page", page);
			params.put("user_id", user_id);
			postRequest("CLICKTOWIN_GETSETTLEMENTLIST", "查询结算列表", url, context, params, icallback, CClickToWinModels.CSetlementItem[].class);
			 
	}
	
	public static void postGetSettlementDetail(Context context, String user_id, String trading_id,  CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_SETSETTLEMENTDETAIL);
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("trading_id", trading_id);
			 
			postRequest("CLICKTOWIN_SETSETTLEMENTDETAIL", "查询结算详情", url, context, params, icallback, CClickToWinModels.CSetlementDetail.class);
			 
	}
	
	
	/**
	 * Builds the withdrawal form; the values put below are what reach the server, and the reply is
	 * decoded as CSetlementDetail.
	 */
	public static void postGetWithDraw(Context context, String user_id, String money, String password, String card_id, String m_mobile, String m_code, String city_id,
			CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_WITHDRAW);
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("user_id", user_id);
			params.put("money", money);
			params.put("password", password);
			params.put("card_id", card_id);
			params.put("code", m_code);
			params.put("city_id", city_id);
			postRequest("CLICKTOWIN_WITHDRAW", "提现确认", url, context, params, icallback, CClickToWinModels.CSetlementDetail.class);
			 
	}
	 
	public static void postGetWithDrawItem(Context context, String page, String user_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_WITHDRAWITEM);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("user_id", user_id);
			params.put("page", page);
			postRequest("CLICKTOWIN_WITHDRAWITEM", "查询提现记录", url, context, params, icallback, CClickToWinModels.CWithDrawItem[].class);
			 
	}
	
	public static void postGetcarditem(Context context, String user_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_CARDITEM);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("user_id", user_id);
			postRequest("CLICKTOWIN_CARDITEM", "查询银行卡列表", url, context, params, icallback, CClickToWinModels.CCardItem[].class);
			 
	}
	
	public static void postSendMessage(Context context, String type, String mobile, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_SENDMESSAGE);
			Map<String, String> params = new LinkedHashMap<String, String>();			 
			params.put("type", type);
			params.put("mobile", mobile);			 
			// The reply is decoded with the CCardItem array class, as in postMemberDo below.
			postRequest("CLICKTOWIN_SENDMESSAGE;", "获取验证码", url, context, params, icallback, CClickToWinModels.CCardItem[].class);
			 
	}
	
	public static void postMemberDo(Context context, String user_id, String real_name, String card, String mobile, String code, String withdraw_password, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_MEMBERDO);
			Map<String, String> params = new LinkedHashMap<String, String>();			 
			params.put("user_id", user_id);
			params.put("real_name", real_name);
			params.put("card", card);
			params.put("mobile", mobile);
			params.put("code", code);
			params.put("withdraw_password", withdraw_password);
			postRequest("CLICKTOWIN_MENBERDOD", "用户安全信息确认", url, context, params, icallback, CClickToWinModels.CCardItem[].class);
			 
	}
	
	public static void postMemberCheck(Context context, String user_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_MEMBERCheck);
			Map<String, String> params = new LinkedHashMap<String, String>();			 
			params.put("user_id", user_id);
			postRequest("CLICKTOWIN_MENBERDCheck", "用户个人安全信息", url, context, params, icallback, CClickToWinModels.CMemerCheck.class);
			 
	}
	

	public static void postGetBuyTrigger(Context context, String user_id, String page, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETBUYTRIGGER);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("user_id", user_id);
			params.put("page", page);
			postRequest("CLICKTOWIN_GETBUYTRIGGER", "查询点买触发列表", url, context, params, icallback, CClickToWinModels.CTrigger[].class);
			 
	}

	public static void postGetNotification(Context context, String user_id, String type, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETNOTIFICATION);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("type", type);
			params.put("user_id", user_id);
			postRequest("CLICKTOWIN_GETNOTIFICATION", "查询消息通知列表", url, context, params, icallback, CClickToWinModels.CNotification[].class);
			 
	}
	
	public static void postGetNotificationDetail(Context context, String notice_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETNOTIFICATIONDETAIL);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("notice_id", notice_id); 
			postRequest("CLICKTOWIN_GETNOTIFICATIONDETAIL", "查询消息通知详情", url, context, params, icallback, CClickToWinModels.CNotification.class);
			 
	}
	
	public static void postCheckIfIsDealTime(Context context,  CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_CHECK_IFIS_DEALTIME);
			Map<String, String> params = new LinkedHashMap<String, String>();		 
			 
			postRequest("CLICKTOWIN_CHECK_IFIS_DEALTIME", "判断是否交易时段", url, context, params, icallback, CClickToWinModels.CTellIfIsDealTime.class);
			 
	}
	
	
	/**
	 * Uses a fixed URL from Statics rather than getURL, so it can load the domain configuration
	 * before any domain is known.
	 */
	public static void postgetClickToWinConfig(Context context,  CClickWinRequestCallback icallback) {
		 
			MyApplication.getApplication();
			String url=Statics.INF_URL_CLICKTOWIN_GETCONFIG;
            
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			// The decoded CDomainConfig reaches the listener through OnDataRecieved like any other
			// model.
			postRequest("CLICKTOWIN_CLICKTOWIN_GETCONFIG", "获取域名配置", url, context, params, icallback, CClickToWinModels.CDomainConfig.class);
			 
	}
	
	
	public static void postManualOperation(Context context, String money, String user_id, String trade_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_MANUALOPERATION);
			Map<String, String> params = new LinkedHashMap<String, String>();
			 
			params.put("money", money);
			params.put("user_id", user_id);
			// The trade identifier is sent under the key "id" here and in the next helpers, not as
			// trade_id.
			params.put("id", trade_id);
			postRequest("CLICKTOWIN_MANUALOPERATION", "手动追加保证金", url, context, params, icallback, CClickToWinModels.CSetAutoPosit.class);
			 
	}
	
	public static void postToTn(Context context, String user_id, String trade_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_CONVERTOTURN);
			Map<String, String> params = new LinkedHashMap<String, String>();		 		 
			params.put("user_id", user_id);
			params.put("id", trade_id);
			postRequest("CLICKTOWIN_CONVERTOYERN", "T+1转T+N", url, context, params, icallback, CClickToWinModels.CSetAutoPosit.class);
			 
	}
	
	public static void postGetBuyMsg(Context context, String user_id, String type,String money, String stock_code, CClickWinRequestCallback icallback) {
		String url = getURL(INF_URL_GETBUYINFO);			 
		Map<String, String> params = new LinkedHashMap<String, String>();			  
		params.put("user_id", user_id);
		params.put("type", type);
		params.put("money", money);	    
		params.put("stock_code", stock_code);
		 
		postRequest("CLICKTOWIN_GETBUTINFO", "获取点买信息", url, context, params, icallback, CClickToWinModels.CGetBuyInfo.class);
			 
	}
	
	public static void postGetBuyMoney(Context context,  CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETBUYMONEY);
			Map<String, String> params = new LinkedHashMap<String, String>();			 		 
			
			// Parameterless; returns the list of preset buy amounts as CBuyMoney entries.
			postRequest("CLICKTOWIN_GETBUTMONEY", "获取点买金额", url, context, params, icallback, CClickToWinModels.CBuyMoney[].class);
			 
	}
	
	public static void postSellDetails(Context context, String trade_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_SELLDETAILS);
			Map<String, String> params = new LinkedHashMap<String, String>();			 		 
			params.put("id", trade_id);
			postRequest("CLICKTOWIN_SELLDETAILS", "获取点卖详情", url, context, params, icallback, CClickToWinModels.CSellDetails.class);
			 
	}
	
	 
	public static void postRevokeEnturst(Context context, String user_id, String trade_id, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_REVOKERNTUEST);
			Map<String, String> params = new LinkedHashMap<String, String>();			 		 
			params.put("id", trade_id);
			params.put("user_id", user_id);
			postRequest("CLICKTOWIN_REVOKERNTUEST", "点买待触发撤单", url, context, params, icallback, CClickToWinModels.CSetAutoPosit.class);
			 
	}
	
	
	
	public static void postProvince(Context context, String pid, CClickWinRequestCallback icallback) {
		 
		 String url = getURL(INF_URL_GETPROVINCE);
			Map<String, String> params = new LinkedHashMap<String, String>();			 		 
			params.put("pid", pid);
			// pid is the parent area id; the reply is a list of CChooseArea entries.
			postRequest("CLICKTOWIN_GETPROVINCE", "获取省市列表", url, context, params, icallback, CClickToWinModels.CChooseArea[].class);
			 
	}
	
	 
	
	/**
	 * 行情服务器取股票行情（以逗号分隔的行情代码），应答为纯文本，每只股票以分号分隔。
	 */
	public static void getBinstock(final Context context, String hqurl, String stockids, final CClickWinRequestCallback icallback) {
		// Builds a GET to the quote server without the progress dialog, signing or offline toast
		// that postRequest adds. One leading comma is removed from the id list, so
		// ",600000,000001" becomes "600000,000001" before the query prefix and field list are
		// appended to hqurl.
		String ids = CValueConvert.CString.valueOf(stockids);
		if (ids.startsWith(",")) {
			ids = ids.substring(1);
		}
		final String url = CValueConvert.CString.valueOf(hqurl) + INF_URL_BINSTOCK + ids + BINSTOCK_FIELDS;
		final String TAG = "CLICKTOWIN_BINSTOCK";
		final String func = "获取行情";
		if (context != null && icallback != null)
			icallback.m_context = context;
		try {
			CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// The reply is plain text without a status prefix, decoded as an array
							// of CStockInfo.
							onDllHttpResponseWithOutStatus(TAG, func, response, icallback, CClickToWinModels.CStockInfo[].class);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Errors produce only this message, which through the handler also
							// calls OnProcess(1); no timeout check is made here.
							CClickWinRequestCallback.sendMessage(icallback, CClickToWinHttpRequestUtils.createMessage(CClickWinRequestCallback.MSG_ON_ERROR, "1", func + "失败，请重试。"));
						}
					});
			// Same cancel-by-tag rule as postRequest, so a newer quote request replaces an older
			// pending one.
			RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
			stringRequest.setTag(TAG);
			RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void postGetMyChoose(Context context, String page, String user_id, CClickWinRequestCallback icallback) {
		String url = getURL(INF_URL_GETMYCHOOSE);
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", page);
		params.put("user_id", user_id);
		postRequest("CLICKTOWIN_GETMYCHOOSE", "查询我的自选", url, context, params, icallback, CClickToWinModels.CChooseStock[].class);
	}
	
	public static void postGetHotStocks(Context context, String page, String user_id, CClickWinRequestCallback icallback) {
		String url = getURL(INF_URL_GETHOTSTOCKS);
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", page);
		params.put("user_id", user_id);
		// Hot stocks share the CStockInfo model with the quote feed, decoded from the JSON data
		// array.
		postRequest("CLICKTOWIN_GETHOTSTOCKS", "查询热门股票", url, context, params, icallback, CClickToWinModels.CStockInfo[].class);
	}
	
	/**
	 * 自version以来的股票库变更
	 */
	public static void postGetChangedStock(Context context, String type, String version, CClickWinRequestCallback icallback) {
		// Asks for changes after the given version and decodes them as CStockUpdate entries.
		String url = getURL(INF_URL_GETCHANGEDSTOCK);
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("type", type);
		params.put("version", version);
		postRequest("CLICKTOWIN_GETCHANGEDSTOCK", "查询股票变更", url, context, params, icallback, CClickToWinModels.CStockUpdate[].class);
	}
	
	public static void postGetIfHavaNews(Context context, String userID, CClickWinRequestCallback icallback) {			
		 // Built on Statics.URL_PHP instead of getURL, so it does not follow the configured
		 // domain.
		 String url = Statics.URL_PHP + "myAllNewMsg";
			Map<String, String> params = new LinkedHashMap<String, String>();			 		 
			params.put("user_id", userID);
			postRequest("CLICKTOWIN_IFHAVENEWS", "消息分类", url, context, params, icallback, CClickToWinModels.CIfHaveNews.class);
			 
	}
	
	public static void _postGetMarketOverlayOffset(Context context, CClickWinRequestCallback icallback) {			
		 // Also based on Statics.URL_PHP; it sends no parameters and expects an array of
		 // CMarketOverlayOffset.
		 String url = Statics.URL_PHP + "position";
			Map<String, String> params = new LinkedHashMap<String, String>();			 		 
			postRequest("CLICKTOWIN_MARKET_OVERLAY_OFFSET", "获取行情位置信息", url, context, params, icallback, CClickToWinModels.CMarketOverlayOffset[].class);
			 
	}
	 
}
