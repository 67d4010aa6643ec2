/*
 * Base activity for login screens, offering two login paths that share one Volley queue and one
 * Handler. authorize reads the user id and name from an authorised ShareSDK Platform and posts
 * them to a register endpoint. toLogin posts a user name and password. Both parse the returned
 * groups into MyApplication, record the login in SharedConfig, and keep the Set-Cookie header.
 * When isAutoLoginFlag is set, each also posts message 537 to mHandler after any response or
 * error. The queue is created in onCreate and stopped in onDestroy. The handler callback and the
 * PlatformActionListener methods are empty here.
 */
package com.tech.galvetec.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.igexin.sdk.PushManager;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.model.UserGroups;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharedConfig;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseThridLoginActivity extends Activity implements
		Handler.Callback, PlatformActionListener
{
	private static final String TAG = BaseThridLoginActivity.class.getName();
	
	/**
	 * Built with this activity as its callback, so message 537 arrives at handleMessage.
	 */
	protected Handler mHandler;
	protected Platform qq;
	/**
	 * When true, both login paths post message 537 after success, failure or unparsable input
	 * alike.
	 */
	protected boolean isAutoLoginFlag = false;
	private RequestQueue mQueue;
	/**
	 * Holds only the most recent request, because each login call overwrites it.
	 */
	private StringRequest mRequest;
	private String userId;
	private String nickName;
	private Context context;
	private String ClientID = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		// A queue private to this activity, which onDestroy stops.
		mQueue = Volley.newRequestQueue(context);
		mHandler = new Handler(this);
		ClientID = PushManager.getInstance().getClientid(this);
	}

	@Override
	protected void onDestroy()
	{
		if (mQueue != null)
		{
			mQueue.stop();
		}
		super.onDestroy();
	}
	
	
	protected boolean isThirdLogin()
	{
		return false;
	}

	protected void authorize(Platform plat)
	{
		ClientID = PushManager.getInstance().getClientid(this);		
		// Runs only for a valid Platform. The stored user id has its first 19 characters dropped,
		// and a shorter id throws StringIndexOutOfBoundsException.
		if (plat.isValid())
		{
			userId = plat.getDb().getUserId().substring(19,plat.getDb().getUserId().length());//提取userid
			nickName = plat.getDb().getUserName();
			if(userId != null){
				loginForQQ();
			}
		}
	}


	@Override
	public boolean handleMessage(Message msg)
	{
		return false;
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res)
	{
	}

	@Override
	public void onError(Platform platform, int action, Throwable t)
	{
	}

	@Override
	public void onCancel(Platform platform, int action)
	{
	}

    /**
     * Posts the platform user id, nickname and the application's ClientID, then applies the
     * returned groups.
     */
    private void loginForQQ() {		// qq第三方登录
		ClientID = PushManager.getInstance().getClientid(this);			
		String url = "http://app.stockgame.example/APP/register_fromQQ";

		final MyApplication myApp = MyApplication.getApplication();
		mRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (!TextUtils.isEmpty(response)) {
					try {
						ArrayList<UserGroups> ugList = new ArrayList<UserGroups>();
						
						JSONObject obj = new JSONObject(response);
						// Only the presence of "data" is checked; no status field is read on this
						// path.
						if (obj.has("data")) {
							JSONObject dobj = new JSONObject(obj.getString("data"));
							JSONArray ugArray = new JSONArray(dobj.getString("groups"));
							UserGroups ug = null;
							for (int i = 0; i < ugArray.length(); i++) {
								ug = new UserGroups(ugArray.getJSONObject(i));
								ugList.add(ug);

								// Each category-1 group overwrites the user id, name, group,
								// digital id, web id and URL, so the last such group in the array
								// wins. copyDefault is skipped when that group is the newest
								// competition.
								if (ug.category == 1)
								{
									//添加用户信息到我的应用
									myApp.setUserid(ugList.get(i).group_id + "X" + dobj.getInt("digitalid"));
									myApp.setUserName(dobj.getString("userName"));
									myApp.setGroupId(ugList.get(i).group_id + "");
									myApp.setDigitalid(dobj.getInt("digitalid") + "");
									MyApplication.webId = ugList.get(i).web_id + "";
									myApp.url = GalveTecTools.UrlChoose( ugList.get(i).web_id );
									MyApplication.isLogin = true;
									if ( ug.group_id != MyApplication.s_newest_competition_id)
									{
										myApp.copyDefault();
									}
								}
							}

							//保存第三方账号登录信息
							SharedConfig.setLoginStatus(getApplicationContext(), nickName, userId, System.currentTimeMillis(), "qq");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Also sent after an empty body or a JSON failure, so an auto-login caller always
				// receives one message.
				if (isAutoLoginFlag)
				{
					mHandler.obtainMessage(537).sendToTarget();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				if (isAutoLoginFlag)
				{
					mHandler.obtainMessage(537).sendToTarget();
				}
			}

		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// 参数 验证参数
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("id", userId);
				params.put("nickname", nickName);
				params.put("clientID", myApp.ClientID);		
				CSecurity.md5(params);

				return params;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				Response<String> result;
				try {
					String rawCookies = response.headers.get("Set-Cookie");
					// The session cookie header is kept for later requests.
					myApp.phpsessid = rawCookies;
					String dataString = new String(response.data, "UTF-8");
					result = Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					result = Response.error(new ParseError(e));
				}
				return result;
			}

		};

		// Added without a tag, so repeated calls are not cancelled against each other, unlike
		// toLogin.
		mQueue.add(mRequest);
    }

	//用账号和密码登录
	protected void toLogin(final String user, final String pwd) {
		final String url = "https://app.stockgame.example/APP/login";

		final MyApplication myApp = MyApplication.getApplicationWithoutParamCopy();

		mRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// All login state is written under s_logintime_mutex, which TeamChangeActivity
					// also holds while saving params.
					synchronized(MyApplication.s_logintime_mutex)
					{
						Log.d(TAG, response);
						if (!TextUtils.isEmpty(response)) {
							ArrayList<UserGroups> ugList = new ArrayList<UserGroups>();
							JSONObject obj = new JSONObject(response);
							// Only status 0 changes state. Any other status falls through to the
							// auto-login message.
							if (obj.getInt("status") == 0) {
								JSONObject dataObj = new JSONObject(obj.getString("data"));

								MyApplication.avatar = dataObj.getString("avatar") ;
								MyApplication.iconChanged = true;
								JSONArray ugArray = new JSONArray(dataObj.getString("groups"));
								UserGroups ug = null;
								for (int i = 0; i < ugArray.length(); i++) {
									ug = new UserGroups(ugArray.getJSONObject(i));
									ugList.add(ug);

									// A category-1 group sets full login state. The first group,
									// if it is not category 1, acts as a fallback without setting
									// webId or userWebID. For groups [category 2 with id 5,
									// category 1 with id 9], the user id is first "5X…" and then
									// overwritten with "9X…".
									if (ug.category == 1)
									{
										//添加用户信息到我的应用
										myApp.setUserid(ugList.get(i).group_id + "X" + dataObj.getInt("digitalid"));
										myApp.setUserName(dataObj.getString("userName"));
										myApp.setGroupId(ugList.get(i).group_id + "");
										myApp.setDigitalid(dataObj.getInt("digitalid") + "");
										myApp.setUserpwd(pwd);
										MyApplication.webId = ugList.get(i).web_id + "";
										MyApplication.userWebID = dataObj.getInt("webId");
										myApp.url = GalveTecTools.UrlChoose( ugList.get(i).web_id );
										MyApplication.isLogin = true;
										if ( ug.group_id != MyApplication.s_newest_competition_id)
										{
											myApp.copyDefault();
										}
									}
									else if (i == 0)
									{
										myApp.setUserid(ugList.get(0).group_id + "X" + dataObj.getInt("digitalid"));
										myApp.setUserName(dataObj.getString("userName"));
										myApp.setGroupId(ugList.get(0).group_id + "");
										myApp.setDigitalid(dataObj.getInt("digitalid") + "");
										myApp.setUserpwd(pwd);
										myApp.url = GalveTecTools.UrlChoose( ugList.get(0).web_id );
										MyApplication.avatar = dataObj.getString("avatar") ;
										MyApplication.isLogin = true;
										Log.w("MyApp.URL~~~~", ugList.get(0).web_id+"||"+myApp.url);
									}
								}

								Log.d(TAG, "islogin = " + myApp.isLogin()) ;
								//保存账号登录信息
								SharedConfig.setLoginStatus(getApplicationContext(), user, pwd, System.currentTimeMillis(), "sn");

								// 解析我的组别情况
								MemoryBuffer.MemBufMyCompetitor.parseMyGroupInfo(MyApplication.digitalid, dataObj );
								// 解析我的关注与我的追踪
								MemoryBuffer.MemBufUserConcernTracker.parseMyConcern(MyApplication.digitalid, dataObj );
								MemoryBuffer.MemBufUserConcernTracker.parseMyTrack(MyApplication.digitalid, dataObj);

								// 确认显示时，用户信息应该是处于未取得的状态
								myApp.m_userInfoCallFalg = "0";
								//保存当前状态
								GalveTecTools.saveCurrentApplicationParams(BaseThridLoginActivity.this);
								// Cleared once the new account's state has been saved.
								MemoryBuffer.MemBufUidFlags.clear();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent after any parsed or failed response when auto-login is on.
				if (isAutoLoginFlag)
				{
					mHandler.obtainMessage(537).sendToTarget();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (isAutoLoginFlag)
				{
					mHandler.obtainMessage(537).sendToTarget();
				}
			}

		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// 参数 验证参数
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("userid", user);
				params.put("password", pwd);
				params.put("clientID", myApp.ClientID);
				// "version" is added after the md5 call, so it is not in the map when
				// CSecurity.md5 receives it.
				CSecurity.md5(params);
				params.put("version", MyApplication.s_appversion);

				return params;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				Response<String> result;
				try {
					String rawCookies = response.headers.get("Set-Cookie");
					myApp.phpsessid = rawCookies;
					String dataString = new String(response.data, "UTF-8");
					result = Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					result = Response.error(new ParseError(e));
				}
				return result;
			}

		};
		mRequest.setTag("Login");
		// Any earlier pending "Login" request is cancelled first, so only the latest credentials'
		// response is applied.
		mQueue.cancelAll("Login");
		mQueue.add(mRequest);
	}

}
