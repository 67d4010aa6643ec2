/*
 * Volley-based network calls of the app: each public method posts a form, either to the PHP server
 * or to a trading server's .dll, and reports back through an IOnProcessCallback. Replies are
 * parsed inside Volley's listener callbacks. postJsonList, postDll and loadMyRelatedData call
 * OnProcess(PROCESS_STATE_END) after both replies and network errors, so a caller can end its
 * waiting state there. The static CRequestCallback helpers skip a null callback, which lets
 * callers pass null. The file also holds a per-key guard against duplicate requests, a blocking
 * audio download, and a time-based throttle for pull-to-refresh lists.
 */
package com.tech.galvetec.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.model.CompetitionGroup;
import com.tech.galvetec.model.EntrustStock;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.ExpertsActivity;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CHttpRequestUtils {
	/**
	 * Built once, when the class loads, from the external storage directory.
	 */
	public final static String s_icos_path = Environment.getExternalStorageDirectory().toString() + "/icos";

	public interface IOnProcessCallback
	{
		public static final String RESP_FAILURE = "1";
		/**
		 * Compared with the "status" field of the JSON replies; loadMyRelatedData and postJsonList
		 * treat any other value as a failure.
		 */
		public static final String RESP_SUCCEED = "0";
		public static final String ERR_MSG_EMPTY_DATA = "暂无更多数据";
		public static final String ERR_MSG_FAIL_STT = "FAIL_STT";

		public static final int PROCESS_STATE_START = 0;
		public static final int PROCESS_STATE_END = 1;
		public static final int PROCESS_STATE_BRANCH_END = 2;

		public static final int PROCESS_STATE_TIMEOUT = 3;
		public static final int PROCESS_STATE_SUCEED = 4;

		public void OnTimeout();
		public void OnProcess(int state);
		public void OnError(String err);
		public void OnError(String state, String info);
		public void OnError(String state, String info, String response);
		public void OnDataRecieved(List<?> datas);

		public void OnDataRecieved(JSONObject datas);
		public void OnListPageObjtained(int numofpage, int curpage);


	}
	/**
	 * Base callback with empty handlers, to be subclassed. Its one non-empty handler stores the
	 * first received UserInfo as the application's current user.
	 */
	public static class CRequestCallback implements IOnProcessCallback
	{
		public IOnProcessCallback m_parentcallback = null;

		public Context getContext(){
			return MyApplication.getApplication().getApplicationContext();
		}

		@Override
		public void OnTimeout(){
		}
		@Override
		public void OnProcess(int state) {
		}
		@Override
		public void OnError(String err) {

		}
		@Override
		public void OnError(String state, String info) {

		}
		@Override
		public void OnError(String state, String info,String response) {

		}



		@Override
		public void OnDataRecieved(List datas) {
			// The first element is cast to UserInfo, so a subclass that receives other row types,
			// such as EntrustStock or CompetitionGroup, must override this method or the cast
			// fails. An empty list leaves the application state unchanged.
			if(datas.size()>0) {
				UserInfo info = (UserInfo) datas.get(0);
				MyApplication myApp = MyApplication.getApplication();
				if (myApp != null) {
					myApp.mUserInfo = info;
					MyApplication.teamid = info.teamid;/*团队ID*/
				}
			}
		}

		@Override
		public void OnDataRecieved(JSONObject datas) {
		}
		@Override
		public void OnListPageObjtained(int numofpage, int curpage) {
		}


		/**
		 * These static overloads share names with the handlers above but take the target as their
		 * first argument; each does nothing when that target is null.
		 */
		public static void OnTimeout(IOnProcessCallback icallback)
		{
			if(icallback!=null){
				icallback.OnTimeout();
			}
		}
		public static void OnProcess(IOnProcessCallback icallback,int state)
		{
			if(icallback!=null){
				icallback.OnProcess(state);
			}
		}
		public static void OnError(IOnProcessCallback icallback,String err)
		{
			if(icallback!=null){
				icallback.OnError(err);
			}
		}
		public static void OnError(IOnProcessCallback icallback,String state,String info)
		{
			if(icallback!=null){
				icallback.OnError(state, info);
			}
		}
		public static void OnError(IOnProcessCallback icallback,String state,String info,String response)
		{
			if(icallback!=null){
				icallback.OnError(state, info,response);
			}
		}
		public static void OnDataRecieved(IOnProcessCallback icallback,List<?> datas)
		{
			if(icallback!=null){
				icallback.OnDataRecieved(datas);
			}
		}

		public static void OnDataRecieved(IOnProcessCallback icallback,JSONObject datas)
		{
			if(icallback!=null){
				icallback.OnDataRecieved(datas);
			}
		}
		public static void OnListPageObjtained(IOnProcessCallback icallback,int numofpage,int curpage) {
			if(icallback != null){
				icallback.OnListPageObjtained(numofpage,curpage);
			}
		}

	}



	/**
	 * Used by postDll to handle a reply that begins with "0:"; it receives the whole trimmed
	 * reply, prefix included.
	 */
	public interface IHttpParser
	{
		public void parse(String response,IOnProcessCallback icallback);
	}

	/**
	 * getMessage returns exactly the text given to the constructor, null included, instead of the
	 * message held by Exception.
	 */
	public static class EHttpException extends Exception
	{
		private String m_message = "";

		public EHttpException(String err)
		{
			m_message = err;
		}

		@Override
		public String getMessage()
		{
			return m_message;
		}
	}

	/**
	 * postDll falls back to this text for any .dll reply it cannot read, not only for
	 * Userinfo.dll.
	 */
	private static final String MSG_ERR_LOADUSERINFO = "加载用户账户信息异常，请下拉重试！";
	/**
	 * Posts params to the PHP addConcern endpoint with the session cookie. The request is tagged
	 * with ExpertsActivity.TAG, not with the TAG argument, so cancelling that tag in the queue
	 * drops it.
	 */
	public static void addConcern(String TAG,MyApplication myApp,Context context, final Map<String, String> params,final IOnProcessCallback icallback) {
		String url = Statics.URL_PHP + "addConcern";
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST,url
				, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				if(!TextUtils.isEmpty(response)){

					try {

						JSONObject obj = new JSONObject(response);
						String status = CValueConvert.CString.valueOf(obj.optString("status"));
						String data = CValueConvert.CString.valueOf(obj.optString("data"));

						if (status.equals("0")) {
						}
						// Status and data always go to OnError(state, info), "0" included, so the
						// caller tells success apart by comparing state with RESP_SUCCEED.
						CHttpRequestUtils.CRequestCallback.OnError(icallback,status,data);


					} catch (JSONException e) {
						e.printStackTrace();
						CHttpRequestUtils.CRequestCallback.OnError(icallback,"1","解析关注返回错误");
					}finally {
						// Runs after a parsed reply and after a JSON error alike. An empty body
						// skips OnError and only ends the process.
						CHttpRequestUtils.CRequestCallback.OnProcess(icallback,IOnProcessCallback.PROCESS_STATE_END);
					}
				}else{
					CHttpRequestUtils.CRequestCallback.OnProcess(icallback,IOnProcessCallback.PROCESS_STATE_END);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A network error is reported as state "1" through OnError; this listener does not
				// send PROCESS_STATE_END.
				CHttpRequestUtils.CRequestCallback.OnError(icallback,"1","关注用户发生错误");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Volley builds the form body from the map returned here, after
				// CSecurity.ClickToWinmd5 has been given that same map.
				CSecurity.ClickToWinmd5(params);
				return params;
			}
		};
		stringRequest.setHeader(myApp.phpsessid);
		stringRequest.setTag(ExpertsActivity.TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	}


	/**
	 * Same flow as addConcern against the removeConcern endpoint, with its own error texts and the
	 * same ExpertsActivity.TAG tag.
	 */
	public static void removeConcern(String TAG,MyApplication myApp,Context context, final Map<String, String> params,final IOnProcessCallback icallback) {
		String url = Statics.URL_PHP + "removeConcern";
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST,url
				, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if(!TextUtils.isEmpty(response)){

					try {
						Log.v("Tt_removeConcern",response);
						JSONObject obj = new JSONObject(response);
						String status = CValueConvert.CString.valueOf(obj.optString("status"));
						String data = CValueConvert.CString.valueOf(obj.optString("data"));

						if (status.equals("0")) {
						}
						// As in addConcern, success and failure both arrive through OnError(state,
						// info); the caller checks state against "0".
						CHttpRequestUtils.CRequestCallback.OnError(icallback,status,data);


					} catch (JSONException e) {
						e.printStackTrace();
						CHttpRequestUtils.CRequestCallback.OnError(icallback,"1","解析取消关注返回错误");
					}finally {
						CHttpRequestUtils.CRequestCallback.OnProcess(icallback,IOnProcessCallback.PROCESS_STATE_END);
					}
				}else{
					CHttpRequestUtils.CRequestCallback.OnProcess(icallback,IOnProcessCallback.PROCESS_STATE_END);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				CHttpRequestUtils.CRequestCallback.OnError(icallback,"1","取消关注发生错误");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				CSecurity.ClickToWinmd5(params);
				return params;
			}
		};
		stringRequest.setHeader(myApp.phpsessid);
		stringRequest.setTag(ExpertsActivity.TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	}


	/**
	 * Requests in flight by key: isWaitRequest marks the key and answers false the first time, then
	 * true until removeWaitRequest frees it, so a screen sends one such request at a time.
	 */
	public static class CRequestWaitQue
	{
		private static final java.util.Set<String> s_waits = new java.util.HashSet<String>();

		public static synchronized boolean isWaitRequest(String key)
		{
			// Set.add returns false when the key is already present. For example, the first
			// isWaitRequest("fans") adds the key and answers false; a second call answers true
			// until removeWaitRequest("fans"). Because the methods are synchronized on the class,
			// exactly one concurrent caller gets false.
			return !s_waits.add(key);
		}

		public static synchronized void removeWaitRequest(String key)
		{
			s_waits.remove(key);
		}
	}

	/** Turns one row of a JSON "data" array into the object handed to OnDataRecieved(List). */
	private interface IJsonRowParser
	{
		Object parse(JSONObject row);
	}

	/**
	 * Posts params (signed with ClickToWinmd5) to url. A reply {status:"0", data:[...]} gives the
	 * parsed rows to OnDataRecieved(List), or ERR_MSG_EMPTY_DATA to OnError when there are none;
	 * another status gives its data text to OnError. Every reply and failure ends with
	 * OnProcess(PROCESS_STATE_END).
	 */
	private static void postJsonList(String TAG, String url, String session, Context context,
			final Map<String, String> params, final IJsonRowParser parser, final IOnProcessCallback icallback)
	{
		// The request carries the session cookie and the caller's TAG, so the caller can cancel it
		// through the queue by that tag.
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj = new JSONObject(CValueConvert.CString.valueOf(response));
					String status = CValueConvert.CString.valueOf(obj.optString("status"));
					if (status.equals(IOnProcessCallback.RESP_SUCCEED)) {
						org.json.JSONArray arry = obj.optJSONArray("data");
						List<Object> rows = new java.util.ArrayList<Object>();
						// A missing "data" array gives no rows, and entries that are not objects
						// are skipped. For example, data [{..}, 5, {..}] yields two rows, and data
						// [] ends in OnError(ERR_MSG_EMPTY_DATA).
						for (int i = 0; arry != null && i < arry.length(); i++) {
							JSONObject row = arry.optJSONObject(i);
							if (row != null) {
								rows.add(parser.parse(row));
							}
						}
						if (rows.size() > 0) {
							CRequestCallback.OnDataRecieved(icallback, rows);
						} else {
							CRequestCallback.OnError(icallback, IOnProcessCallback.ERR_MSG_EMPTY_DATA);
						}
					} else {
						// On a non-success status, "data" is expected to hold a message, which
						// goes to the single-argument OnError.
						CRequestCallback.OnError(icallback, CValueConvert.CString.valueOf(obj.optString("data")));
					}
				} catch (JSONException e) {
					// A body that is not JSON lands here; the end state below is still sent.
					CRequestCallback.OnError(icallback, "数据解析错误");
				}
				CRequestCallback.OnProcess(icallback, IOnProcessCallback.PROCESS_STATE_END);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				CRequestCallback.OnError(icallback, "网络请求失败，请稍后重试");
				CRequestCallback.OnProcess(icallback, IOnProcessCallback.PROCESS_STATE_END);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				CSecurity.ClickToWinmd5(params);
				return params;
			}
		};
		stringRequest.setHeader(session);
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	}

	/**
	 * Posts params in GBK to a trading server's .dll with the descrypt(userid + time) cookie, and
	 * hands the reply text to onReply; a reply that does not start with "0:" goes to OnError with
	 * the text after its colon. Ends with OnProcess(PROCESS_STATE_END).
	 */
	private static void postDll(String TAG, String url, Context context, final Map<String, String> params,
			final IHttpParser onReply, final IOnProcessCallback icallback)
	{
		// Unlike the PHP calls, params are sent unsigned, and the cookie is derived from the
		// userid and time entries of the same map, so both keys belong in params.
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				String reply = CValueConvert.CString.valueOf(response).trim();
				// Only a "0:" prefix counts as success, and onReply gets the trimmed reply with
				// that prefix still on it.
				if (reply.startsWith("0:")) {
					onReply.parse(reply, icallback);
				} else {
					// Error text is everything after the first colon. For example, "1:no such
					// user" gives "no such user", while "1:" or a reply without any colon falls
					// back to MSG_ERR_LOADUSERINFO.
					int i = reply.indexOf(':');
					CRequestCallback.OnError(icallback, i >= 0 && i + 1 < reply.length() ? reply.substring(i + 1) : MSG_ERR_LOADUSERINFO);
				}
				CRequestCallback.OnProcess(icallback, IOnProcessCallback.PROCESS_STATE_END);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				CRequestCallback.OnError(icallback, MSG_ERR_LOADUSERINFO);
				CRequestCallback.OnProcess(icallback, IOnProcessCallback.PROCESS_STATE_END);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}
		};
		stringRequest.setHeader(GalveTecTools.descrypt(CValueConvert.CString.valueOf(params.get("userid"))
				+ CValueConvert.CString.valueOf(params.get("time"))));
		stringRequest.setCharset("GBK");
		stringRequest.setRequestCharset("GBK");
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	}

	/** Account summary and holdings from host's Userinfo.dll: one UserInfo to OnDataRecieved. */
	public static void loadUserInfo(String TAG, Map<String, String> params, Context context, String host,
			final IOnProcessCallback icallback)
	{
		// UserInfo.parse gets the full "0:..." reply and the callback. The single-element list
		// then reaches OnDataRecieved, where a plain CRequestCallback makes it the application's
		// current user.
		postDll(TAG, host + "Userinfo.dll", context, params, new IHttpParser() {
			@Override
			public void parse(String response, IOnProcessCallback callback) {
				UserInfo info = new UserInfo();
				info.parse(response, callback);
				List<UserInfo> list = new java.util.ArrayList<UserInfo>();
				list.add(info);
				CRequestCallback.OnDataRecieved(callback, list);
			}
		}, icallback);
	}

	/** loadUserInfo for the logged-in user on the current competition's server. */
	public static void getUserInfo(IOnProcessCallback icallback)
	{
		// Fills the params postDll needs: userid and time form the cookie, and login is sent as
		// "1". The request is tagged "CHttpRequestUtils".
		MyApplication myApp = MyApplication.getApplication();
		Map<String, String> params = new java.util.HashMap<String, String>();
		params.put("userid", myApp.getUserid());
		params.put("time", GalveTecTools.readTimeInfo(""));
		params.put("login", "1");
		loadUserInfo("CHttpRequestUtils", params, myApp.getApplicationContext(), myApp.url, icallback);
	}

	/** Entrusts and trades of today from url's His.dll: "0:" then ";"-separated rows (EntrustStock.parse). */
	public static void loadHisDll(String TAG, String url, Map<String, String> params, MyApplication myApp,
			Context context, IOnProcessCallback icallback)
	{
		postDll(TAG, url + "His.dll", context, params, new IHttpParser() {
			@Override
			public void parse(String response, IOnProcessCallback callback) {
				List<EntrustStock> list = new java.util.ArrayList<EntrustStock>();
				// substring(2) drops the "0:" prefix, and blank rows are skipped. For example,
				// "0:a;;b;" yields two EntrustStock rows, from "a" and from "b".
				for (String row : response.substring(2).split(";")) {
					if (!TextUtils.isEmpty(row.trim())) {
						EntrustStock es = new EntrustStock();
						es.parse(row.trim());
						list.add(es);
					}
				}
				// A "0:" reply with no rows is reported as ERR_MSG_EMPTY_DATA rather than as an
				// empty list.
				if (list.size() > 0) {
					CRequestCallback.OnDataRecieved(callback, list);
				} else {
					CRequestCallback.OnError(callback, IOnProcessCallback.ERR_MSG_EMPTY_DATA);
				}
			}
		}, icallback);
	}

	/** One page of all past entrusts (params page, userID, webID) as EntrustStock rows. */
	public static void loadHisEntrust(String TAG, MyApplication myApp, Context context, Map<String, String> params,
			IOnProcessCallback icallback)
	{
		postJsonList(TAG, Statics.URL_PHP + Statics.TRADE_ALL_HISTORY_TRADE, myApp.phpsessid, context, params,
				new IJsonRowParser() {
			@Override
			public Object parse(JSONObject row) {
				EntrustStock es = new EntrustStock();
				es.parse(row);
				return es;
			}
		}, icallback);
	}

	/** One page of a user's fans (params page, userID) as UserInfo.CFans rows. */
	public static void getFans(String TAG, MyApplication myApp, Context context, Map<String, String> params,
			IOnProcessCallback icallback)
	{
		postJsonList(TAG, Statics.URL_PHP + Statics.IF_fans, myApp.phpsessid, context, params, new IJsonRowParser() {
			@Override
			public Object parse(JSONObject row) {
				UserInfo.CFans fans = new UserInfo.CFans();
				fans.parseJSONObject(row);
				return fans;
			}
		}, icallback);
	}

	/**
	 * Holds no state, so one instance serves both competition loaders.
	 */
	private static final IJsonRowParser s_competitionParser = new IJsonRowParser() {
		@Override
		public Object parse(JSONObject row) {
			return new CompetitionGroup(row);
		}
	};

	/** One page of all competitions as CompetitionGroup rows. */
	public static void loadAllCompetitions(String TAG, Map<String, String> params, MyApplication myApp,
			Context context, IOnProcessCallback icallback)
	{
		postJsonList(TAG, Statics.URL_PHP + Statics.GROUP_NAME, myApp.phpsessid, context, params,
				s_competitionParser, icallback);
	}

	/** The competitions the user (params userID) joined, as CompetitionGroup rows. */
	public static void loadMyCompetitions(String TAG, Map<String, String> params, MyApplication myApp,
			Context context, IOnProcessCallback icallback)
	{
		postJsonList(TAG, Statics.URL_PHP + Statics.MY_GROUP_NAME, myApp.phpsessid, context, params,
				s_competitionParser, icallback);
	}

	/**
	 * The user's joined competitions (params userID, type "group"): the reply's myGroupInfos go into
	 * MemoryBuffer's competitor buffer of that user, then the data object to OnDataRecieved. The
	 * callback may be null.
	 */
	public static void loadMyRelatedData(String TAG, MyApplication myApp, Context context,
			final Map<String, String> params, final IOnProcessCallback icallback)
	{
		// Unlike postJsonList, this reply's "data" is a single object and is handed over whole
		// through OnDataRecieved(JSONObject).
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST,
				Statics.URL_PHP + Statics.MY_GROUP_NAME, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject obj = new JSONObject(CValueConvert.CString.valueOf(response));
					JSONObject data = obj.optJSONObject("data");
					if (IOnProcessCallback.RESP_SUCCEED.equals(obj.optString("status")) && data != null) {
						// The buffer is filled before the callback runs, so the callback can
						// already read the user's competitions from MemoryBuffer. The key here is
						// "userID", with a capital ID, unlike the "userid" key used for the .dll
						// calls.
						MemoryBuffer.MemBufMyCompetitor.parseMyGroupInfo(params.get("userID"), data);
						CRequestCallback.OnDataRecieved(icallback, data);
					} else {
						// When "data" is an object but the status is not "0", the message passed
						// is that object's JSON text.
						CRequestCallback.OnError(icallback, CValueConvert.CString.valueOf(obj.optString("data")));
					}
				} catch (JSONException e) {
					CRequestCallback.OnError(icallback, "数据解析错误");
				}
				CRequestCallback.OnProcess(icallback, IOnProcessCallback.PROCESS_STATE_END);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				CRequestCallback.OnError(icallback, "网络请求失败，请稍后重试");
				CRequestCallback.OnProcess(icallback, IOnProcessCallback.PROCESS_STATE_END);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				CSecurity.ClickToWinmd5(params);
				return params;
			}
		};
		stringRequest.setHeader(myApp.phpsessid);
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	}

	/***下载音频文件到录音目录**/
	public static File loadAudioByUrl(String murl, String name){
		// The file lands at Const.RecordPath joined directly with name, and an existing file there
		// is overwritten. The download runs on the calling thread.
		String root = Const.RecordPath+name;
		File file = new File(root);
		// On any failure the error is printed and a partial download is deleted, so the File
		// returned is missing and playing it reports the failure.
		InputStream is = null;
		FileOutputStream fos = null;
		try{
			URL u = new URL(murl);
			is = u.openStream();
			fos = new FileOutputStream(file);

			byte[] buff = new byte[1024];
			int chen = -1;
			// Copies the stream in 1024-byte chunks and flushes after each write until read
			// returns -1.
			while( (chen=is.read(buff)) != -1){
				fos.write(buff, 0, chen);
				fos.flush();
			}
			fos.close();
			is.close();

		}catch(Exception e){
			e.printStackTrace();
			closeQuietly(fos);
			file.delete();
		}finally{
			closeQuietly(fos);
			closeQuietly(is);
		}



		// The same File is returned on success and on failure; the caller tells them apart by
		// whether it exists.
		return file;
	}

	/**
	 * Lets the finally block close both streams without one failing close skipping the other;
	 * errors are printed, not thrown.
	 */
	private static void closeQuietly(java.io.Closeable c){
		if(c != null){
			try{
				c.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Throttles pull-to-refresh: a pull that comes less than the block duration after the previous
	 * pull is ended without calling OnListPull.
	 */
	public static class CAvoidRefresh
	{
		public static final int MSG_ON_REFRESH_BLOCLK = 201;
		private long m_lLastRefreshTime = 0;
		private long m_blockDuration = 5000;
		private static final long DEFAULT_BLOCK_DURATION= 5000;
		private PullToRefreshListView m_PullToRefreshListView = null;

		/**
		 * A Handler built without a Looper binds to the Looper of the constructing thread, so
		 * CAvoidRefresh must be created on a thread that has one, such as the UI thread.
		 */
		private Handler m_handler = new Handler(){
			@Override
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
					case MSG_ON_REFRESH_BLOCLK:
					{
						if(m_PullToRefreshListView !=null){
							m_PullToRefreshListView.onRefreshComplete();
							// The time stored in onRefresh is kept, so a pull within the
							// block duration of a blocked one is blocked too.
						}
						break;
					}
					default:{
						break;
					}
				}
			}
		};
		public void init(PullToRefreshListView pulllist)
		{
			m_PullToRefreshListView = pulllist;
			if(m_PullToRefreshListView !=null){
				m_PullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView)
					{
						long curtime = System.currentTimeMillis();
						// m_lLastRefreshTime starts at 0, so the first pull always passes. With
						// 5000 ms: a pull 3000 ms after a pull is blocked, and a pull 4000 ms
						// after that one is blocked too, because the time is updated on every
						// pull.
						if(curtime - m_lLastRefreshTime>= m_blockDuration){
							PullToRefreshBase.Mode mode = m_PullToRefreshListView.getCurrentMode();
							OnListPull(m_PullToRefreshListView,mode);
						}else{
							// A blocked pull is completed through the handler's queue, after
							// onRefresh returns, rather than inside it.
							Message m = m_handler.obtainMessage(MSG_ON_REFRESH_BLOCLK);
							m.sendToTarget();
						}
						m_lLastRefreshTime = curtime;

					}
				});
			}

		}
		/**
		 * Subclasses load data here for the pull direction given by mode. This class calls
		 * onRefreshComplete only for blocked pulls, so an override must end the refresh itself.
		 */
		protected void OnListPull(PullToRefreshBase<ListView> refreshView,PullToRefreshBase.Mode mode)
		{

		}
	}
}
