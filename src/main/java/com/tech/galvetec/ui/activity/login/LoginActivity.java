/*
 * Signs a user in either with account and password, posted to the login endpoint through a Volley
 * queue, or through QQ authorization via ShareSDK followed by a registration post. Both paths
 * parse the JSON reply into UserGroups, write the chosen group's identity and server URL into the
 * shared MyApplication state, store the login through SharedConfig and finish with RESULT_OK and
 * an islogin extra. The remembered username and password live in SharePreferenceUtils: they are
 * loaded in initView and written just before each password request. The nested CToLogin lets other
 * screens queue an intent that is replayed after login, matched by a sourcekey extra passed to
 * this activity. A delayed handler message, sent 30 seconds after each password request, restores
 * the login button and warns if the app still reports no login.
 */
package com.tech.galvetec.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.tencent.qq.QQ;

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
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.buffer.MemoryBuffer;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.model.UserGroups;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.SharedConfig;
import com.tech.galvetec.tools.TalriNexAes;
import com.tech.galvetec.utils.CHttpRequestUtils;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so ShareSDK's UIHandler can deliver the MSG_* codes to
 * handleMessage, and PlatformActionListener to receive the result of the QQ user-info request.
 */
public class LoginActivity extends Activity implements Handler.Callback,
		PlatformActionListener {

	private TextView tv_login, tv_righttitle;
	private LinearLayout btn_tologin;

	private TextView img_qq;
	private TextView tv_title;
	private ImageView refresh;
	private View userView, pwdView;
	private EditText ed_username, ed_userpwd;

	/**
	 * Message codes posted through UIHandler with this activity as the callback; handleMessage
	 * sends codes 1 and 2 to loginForQQ and only shows toasts for codes 3 to 5.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	private StringRequest mRequest;
	private RequestQueue mQueue;
	/**
	 * Rebuilt on every successful response, so it holds only the groups of the latest reply; loop
	 * indexes into it match the positions in the JSON groups array.
	 */
	private ArrayList<UserGroups> ugList;
	private String time;
	private CheckBox cb_remember_Pwd, cb_remember_username;
	private RotateAnimation animation;
	/**
	 * These mirror the two checkboxes. IfRememberPwd starts from the stored checkstatus flag and
	 * decides in RememberUserNameMsg whether the password is stored or replaced by an empty
	 * string.
	 */
	private boolean IfRememberUsername = true;
	private boolean IfRememberPwd = false;
	private ImageView img_clearnsername, img_wx, img_wb, img_callback;
	private SharePreferenceUtils utils;
	private Handler mHandler = new Handler();
	private String nickName = null;
	private String LoginIntent = null;
	private String userId = null;
	private GalveTecTools.CSlowToast m_slowtoast = new GalveTecTools.CSlowToast(5000);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in initView so that queued or pending requests are not
		// dispatched after the activity is gone.
		mQueue.stop();
	}

	private void initView() {
		MyApplication myApp = MyApplication.getApplication();

		refresh = (ImageView) findViewById(R.id.refresh);
		// Spinner for the refresh icon while a request runs: one turn around the view centre every
		// 1000 ms, linear, repeated until a response, an error or the timeout calls
		// clearAnimation.
		animation = new RotateAnimation(0, +359, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);

		utils = new SharePreferenceUtils(myApp);
		String userName = null;
		time = GalveTecTools.readTimeInfo(userName);
		// Built on the application context, so the queue does not hold this activity; onDestroy
		// stops it.
		mQueue = Volley.newRequestQueue(this.getApplicationContext());
		userView = findViewById(R.id.username_view);
		pwdView = findViewById(R.id.pwd_view);

		img_callback = (ImageView) findViewById(R.id.img_callback);
		img_clearnsername = (ImageView) findViewById(R.id.img_clear_username);

		img_callback.setVisibility(View.VISIBLE);
		img_callback.setOnClickListener(new myOnclickListener());

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_title.setVisibility(View.VISIBLE);
		tv_righttitle = (TextView) findViewById(R.id.tv_righttitle);

		cb_remember_username = (CheckBox) findViewById(R.id.cb_remember_username);
		cb_remember_Pwd = (CheckBox) findViewById(R.id.cb_remember_pwd);

		// checkstatus is written by RememberUserNameMsg, so the box reflects the choice made at
		// the last password login; the default false leaves the password unremembered on first
		// run.
		boolean checkstatus = utils.getBoolean("checkstatus", false);
		if (checkstatus) {
			IfRememberPwd = true;
			cb_remember_Pwd.setChecked(true);
		} else {
			IfRememberPwd = false;
			cb_remember_Pwd.setChecked(false);
		}
		// The username box starts checked on every launch, whatever was chosen before.
		cb_remember_username.setChecked(true);

		tv_righttitle.setVisibility(View.VISIBLE);

		btn_tologin = (LinearLayout) findViewById(R.id.btn_tologin);
		btn_tologin.setOnClickListener(new myOnclickListener());
		tv_righttitle.setOnClickListener(new myOnclickListener());
		img_clearnsername.setOnClickListener(new myOnclickListener());

		img_qq = (TextView) findViewById(R.id.img_qq);
		img_qq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
		img_qq.setOnClickListener(new myOnclickListener());

		ed_username = (EditText) findViewById(R.id.ed_username);
		ed_userpwd = (EditText) findViewById(R.id.ed_userpwd);

		// The listeners are attached after the checkbox states above are set, so those initial
		// setChecked calls do not reach the listeners added in CheckRememberMsg.
		FocusChange();

		CheckRememberMsg();

		String[] loginShares = SharedConfig.getLoginShares(getApplicationContext());

		if (loginShares != null) {
			if (loginShares.equals("sn")) {

				ed_username.setText(loginShares[0].toString().trim());
				ed_userpwd.setText(loginShares[1].toString().trim());
			}
		}

		if (LoginIntent != "") {
			LoginIntent = getIntent().getStringExtra("InviteFriend");
		}

	}

	/**
	 * Called just before toLogin, so the stored values match what is sent. The password field text
	 * passes through TalriNexAes.aesDecode before being stored; CheckRememberMsg reads it back
	 * through aesEncode with the same key.
	 */
	public void RememberUserNameMsg() {
		if (IfRememberPwd) {
			// 保存密码
			utils.put("rememberuserpwd", TalriNexAes.aesDecode(ed_userpwd.getText().toString().trim(), "AES_KEY_PLACEHOLDER"));

		} else {
			utils.put("rememberuserpwd", "");

		}
		// 保存用户名
		utils.put("checkstatus", IfRememberPwd);
		// The username is saved whatever the username checkbox says, so the field is refilled on
		// the next launch.
		utils.put("rememberusername", ed_username.getText().toString().trim());
	}

	/**
	 * If ShareSDK already holds a valid QQ session, the stored id is reused and MSG_USERID_FOUND
	 * goes straight to loginForQQ. Otherwise SSO authorization is started, and the result arrives
	 * in onComplete, onError or onCancel.
	 */
	private void authorize(Platform plat) {
		if (plat.isValid()) {

			// Keeps the platform user id from index 19 to the end; for a 32-character id that
			// leaves 13 characters. This shortened id is what loginForQQ posts.
			userId = plat.getDb().getUserId()
					.substring(19, plat.getDb().getUserId().length());
			nickName = plat.getDb().getUserName();
			if (userId != null) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				return;
			}
		}
		// This activity is registered as listener before showUser, so the callbacks below receive
		// the outcome.
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);

	}

	/**
	 * Only the user-info action goes on to sign in. The auth-complete toast message is queued
	 * first, then login() queues MSG_LOGIN, so handleMessage sees both, in that order.
	 */
	public void onComplete(final Platform plat, final int action,
			final HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			userId = plat.getDb().getUserId()
					.substring(19, plat.getDb().getUserId().length());
			nickName = plat.getDb().getUserName();
			// The full platform id is passed here, but login only logs it; loginForQQ sends the
			// shortened userId field instead.
			login(plat.getName(), plat.getDb().getUserId(), res);
		}
		System.out.println(res);
		System.out.println("------User Name ---------" + plat.getDb().getUserName());
		System.out.println("------User ID ---------" + plat.getDb().getUserId());
	}

	/**
	 * Only failures of the user-info action are shown to the user; every failure prints its stack
	 * trace.
	 */
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	/**
	 * Cancelling any other action is silently ignored.
	 */
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	/**
	 * Wraps only the platform name in a MSG_LOGIN message. userInfo is not read, because
	 * loginForQQ takes the id from the userId field.
	 */
	private void login(String plat, String userId,
			HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		Log.v("QQ~Login~~Res", userId);
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Posts account and password to the login endpoint. Volley runs both listeners on the main
	 * thread, and each one first restores the button colour, hides the spinner and re-enables the
	 * button.
	 */
	private void toLogin(String user, String pwd) {

		// Captured by the listeners and request overrides below; a successful login writes every
		// identity field to this instance.
		MyApplication myApp = MyApplication.getApplicationWithoutParamCopy();

		String url = "https://app.stockapp.example/APP/login";

		mRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						refresh.clearAnimation();
						tv_login.setTextColor(getResources().getColor(
								R.color.TextColorWhite));
						refresh.setVisibility(View.GONE);
						btn_tologin.setClickable(true);
						Log.d("login", response);

						try {
							// Holds the shared login mutex while the application state is
							// rewritten, so other code that synchronises on s_logintime_mutex
							// cannot run in the middle of the update.
							synchronized (MyApplication.s_logintime_mutex) {
								// An empty body changes nothing and leaves the activity open.
								if (!TextUtils.isEmpty(response)) {
									ugList = new ArrayList<UserGroups>();

									JSONObject obj = new JSONObject(response);
									int status = obj.getInt("status");

									// Status 0 means success. Any other status shows the server's
									// error text and keeps the activity open for another try.
									if (status == 0) {
										JSONObject dataObj = new JSONObject(
												obj.getString("data"));				
										
										MyApplication.avatar = dataObj.getString("avatar");
										MyApplication.iconChanged = true;

										JSONArray ugArray = new JSONArray(
												dataObj.getString("groups"));
										for (int i = 0; i < ugArray.length(); i++) {
											UserGroups ug = new UserGroups(
													ugArray.getJSONObject(i));
											ugList.add(ug);
											// A category 1 group sets the identity, the web ids,
											// the server URL and loginStatus 1. If several groups
											// have category 1, the last one wins.
											if (ug.category == 1) {
												myApp.setUserid(ugList.get(i).group_id
														+ "X"
														+ dataObj.getInt("digitalid"));
												myApp.setUserName(dataObj
														.getString("userName"));
												myApp.setGroupId(ugList.get(i).group_id
														+ "");
												myApp.setDigitalid(dataObj
														.getInt("digitalid") + "");
												myApp.setUserpwd(ed_userpwd
														.getText().toString()
														.trim());
												MyApplication.webId = ugList.get(i).web_id + "";								
												MyApplication.userWebID = dataObj.getInt("webId");
												
												myApp.url = GalveTecTools
														.UrlChoose(ugList.get(i).web_id);
												MyApplication.isLogin = true;
												myApp.loginStatus = 1;
												Log.w("MyApp.URL~~~~",
														ugList.get(i).web_id
																+ "||"
																+ myApp.url);

												// copyDefault runs only when the chosen group is not
												// the newest competition id.
												if (ug.group_id != MyApplication.s_newest_competition_id) {
													myApp.copyDefault();
												}

											} else if (i == 0) {
												myApp.setUserid(ugList.get(0).group_id
														+ "X"
														+ dataObj.getInt("digitalid"));
												myApp.setUserName(dataObj
														.getString("userName"));
												myApp.setGroupId(ugList.get(0).group_id
														+ "");
												myApp.setDigitalid(dataObj
														.getInt("digitalid") + "");
												myApp.setUserpwd(ed_userpwd
														.getText().toString()
														.trim());
												myApp.url = GalveTecTools
														.UrlChoose(ugList.get(0).web_id);
												MyApplication.isLogin = true;
												Log.w("MyApp.URL~~~~",
														ugList.get(0).web_id
																+ "||"
																+ myApp.url);
											}
										}
										Toast.makeText(
												getApplicationContext(), "登录成功!",
												Toast.LENGTH_SHORT).show();
										// 把登录后的用户账户密码保存至SharePreferences
										SharedConfig.setLoginStatus(
												getApplicationContext(),
												ed_username.getText()
														.toString().trim(),
												ed_userpwd.getText().toString()
														.trim(), System
														.currentTimeMillis(),
												"sn");

										Log.v("toLogin~~~~~~!", response);
										// My-group, concern and track data all come from the data
										// object of this same response and are keyed by
										// MyApplication.digitalid.
										MemoryBuffer.MemBufMyCompetitor.parseMyGroupInfo(MyApplication.digitalid, dataObj);										

										MemoryBuffer.MemBufUserConcernTracker.
											parseMyConcern(MyApplication.digitalid, dataObj);

										MemoryBuffer.MemBufUserConcernTracker.
											parseMyTrack(MyApplication.digitalid, dataObj);

										Map<String, String> params = new LinkedHashMap<String, String>();
										params.put("userID",
												MyApplication.digitalid);
										params.put("type", "group");

										// Requests further related data for this user with type
										// group, labelled LOGIN.
										CHttpRequestUtils.loadMyRelatedData(
												"LOGIN", myApp,
												LoginActivity.this, params,
												null);
										myApp.m_userInfoCallFalg = "0";
										// OnLoginSucceed must run before finish, while this
										// activity's intent still carries the sourcekey used to
										// replay a queued navigation.
										OnLoginSucceed();

										// The caller sees RESULT_OK with islogin set to true;
										// failure paths set no result.
										Intent retIntent = new Intent();
										retIntent.putExtra("islogin", true);
										setResult(Activity.RESULT_OK,
												retIntent);

										GalveTecTools.cancelToast();
										LoginActivity.this.finish();

									} else {
										Toast.makeText(getApplicationContext(),
												obj.getString("error"),
												Toast.LENGTH_SHORT).show();
									}

								}
							}

						} catch (JSONException e) {
							// A malformed body only prints the trace; the button was already
							// re-enabled at the top of the listener.
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						refresh.clearAnimation();
						tv_login.setTextColor(getResources().getColor(
								R.color.TextColorWhite));
						refresh.setVisibility(View.GONE);
						btn_tologin.setClickable(true);
					}

				}) {
			// LinkedHashMap keeps insertion order. CSecurity.md5 runs after userid, password and
			// clientID are added but before version, so version is not in the map when md5
			// processes it.
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("userid", user);
				params.put("password", pwd);
				params.put("clientID",
						CValueConvert.CString.valueOf(myApp.ClientID));
				CSecurity.md5(params);

				params.put("version", MyApplication.s_appversion);

				return params;
			}

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				Response<String> result = null;
				try {

					// Example: a Set-Cookie of "PHPSESSID=abc; path=/" gives first segment
					// "PHPSESSID=abc", and the substring from the last "=" keeps "=abc", equals
					// sign included. With no header, phpsessid becomes null.
					String rawCookies = response.headers.get("Set-Cookie");

					myApp.phpsessid = rawCookies;

					if (rawCookies != null) {
						String[] session = rawCookies.split(";");
						String sess = session[0];
						sess = sess.substring(sess.lastIndexOf("="));
						myApp.phpsessid = sess;
					}

					// The body is always decoded as UTF-8; the cache entry is built from the
					// response headers.
					String jsonString = new String(response.data, "UTF-8");
					result = Response.success(jsonString,
							HttpHeaderParser.parseCacheHeaders(response));

				} catch (UnsupportedEncodingException e) {
					result = Response.error(new ParseError(e));
				}
				return result;
			}

		};

		// A timeout message is posted 30000 ms after each attempt and is not removed when a
		// response arrives, so its handler checks the login state before warning.
		m_handlerLogin.sendEmptyMessageDelayed(MSG_LOG_IN_TIMEOUT,
				LOG_IN_TIMEOUT);

		// Cancelling the tag first drops any earlier login request still in the queue, leaving
		// only this one.
		mRequest.setTag("Login");
		mQueue.cancelAll("Login");
		mQueue.add(mRequest);
	}

	/**
	 * Registers or signs in the QQ account, sending the shortened userId as both id and nickname.
	 * Unlike toLogin, it does not touch the spinner, starts no timeout and has no index 0
	 * fallback. If no group has category 1, the success toast, the saved login and finish still
	 * run.
	 */
	private void loginForQQ() {

		String url = "http://app.stockapp.example/APP/register_fromQQ";

		final MyApplication myApp = MyApplication.getApplication();

		mRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Log.v("QQ~~~Response", response);
						boolean flag = false;
						if (!TextUtils.isEmpty(response))
							flag = true;
						try {
							if (flag) {
								ugList = new ArrayList<UserGroups>();

								JSONObject obj = new JSONObject(response);
								int status = obj.getInt("status");

								if (status == 0) {
									JSONObject dobj = new JSONObject(
											obj.getString("data"));

									JSONArray ugArray = new JSONArray(
											dobj.getString("groups"));
									for (int i = 0; i < ugArray.length(); i++) {
										UserGroups ug = new UserGroups(
												ugArray.getJSONObject(i));
										ugList.add(ug);
										if (ug.category == 1) {
											myApp.setUserid(ugList.get(i).group_id
													+ "X"
													+ dobj.getInt("digitalid"));
											myApp.setUserName(dobj
													.getString("userName"));
											myApp.setGroupId(ugList.get(i).group_id
													+ "");
											myApp.setDigitalid(dobj
													.getInt("digitalid") + "");
											myApp.setUserpwd(ed_userpwd
													.getText().toString()
													.trim());
											myApp.url = GalveTecTools
													.UrlChoose(ugList.get(i).web_id);
											MyApplication.isLogin = true;
											myApp.loginStatus = 1;
											Log.w("MyApp.URL~~~~",
													ugList.get(i).web_id + "||"
															+ myApp.url);

											if (ug.group_id != MyApplication.s_newest_competition_id) {
												myApp.copyDefault();
											}

										}
									}
									Toast.makeText(getApplicationContext(),
											"登录成功!", Toast.LENGTH_SHORT).show();

									// Stores nickName and the shortened userId in the slots where
									// the password path stores username and password.
									SharedConfig.setLoginStatus(
											getApplicationContext(), nickName,
											userId, System.currentTimeMillis(),
											"qq");
									Log.e("MyAppliacation~~~~",
											myApp.getUserid());
									Log.v("toLogin~~~~~~!", response);

									OnLoginSucceed();

									Intent retIntent = new Intent();
									retIntent.putExtra("islogin", true);
									setResult(Activity.RESULT_OK, retIntent);
									GalveTecTools.cancelToast();
									LoginActivity.this.finish();

								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}) {

			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> params = new LinkedHashMap<String, String>();

				params.put("id", userId);
				params.put("nickname", userId);
				params.put("clientID", myApp.ClientID);
				CSecurity.md5(params);

				return params;
			}

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				Response<String> result = null;
				try {
					// Unlike toLogin, the whole raw Set-Cookie header is kept as phpsessid.
					String rawCookies = response.headers.get("Set-Cookie");
					myApp.phpsessid = rawCookies;
					String jsonString = new String(response.data, "UTF-8");
					result = Response.success(jsonString,
							HttpHeaderParser.parseCacheHeaders(response));

				} catch (UnsupportedEncodingException e) {
					result = Response.error(new ParseError(e));
				}
				return result;
			}

		};

		mQueue.add(mRequest);
	}

	/**
	 * Codes 1 and 2 both lead to loginForQQ. Returning false in every case reports no message as
	 * fully handled.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT)
					.show();
			loginForQQ();
		}

			break;
		case MSG_LOGIN: {
			System.out.println("---------------");
			loginForQQ();
		}
			break;
		case MSG_AUTH_CANCEL: {
			Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT)
					.show();
			System.out.println("-------MSG_AUTH_CANCEL--------");
		}
			break;
		case MSG_AUTH_ERROR: {
			Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT)
					.show();
			System.out.println("-------MSG_AUTH_ERROR--------");
		}
			break;
		case MSG_AUTH_COMPLETE: {
			Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT)
					.show();
			System.out.println("--------MSG_AUTH_COMPLETE-------");
		}
			break;
		}
		return false;
	}


	/**
	 * Replays any intent queued by CToLogin.toStartActivity, found through the sourcekey extra of
	 * the intent that opened this activity. It then saves the application parameters and clears
	 * the uid flag buffer.
	 */
	private void OnLoginSucceed() {
		Intent intent = getIntent();
		CToLogin.onLoginSucceed(intent);

		GalveTecTools.saveCurrentApplicationParams(this);

		MemoryBuffer.MemBufUidFlags.clear();
	}

	/**
	 * A separate instance is attached to each clickable view; onClick dispatches by view id.
	 */
	private class myOnclickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			MyApplication myApp = MyApplication.getApplication();

			Intent intent = new Intent();

			switch (v.getId()) {
			case R.id.btn_tologin:
				time = GalveTecTools.readTimeInfo(new String());
				final String un = ed_username.getText().toString().trim();
				final String up = ed_userpwd.getText().toString().trim();

				GalveTecTools.descrypt(up);

				// Both checks use trimmed text, and an empty username is reported before an empty
				// password.
				if (un.equals("")) {
					Toast.makeText(getApplicationContext(), "请输入账号",
							Toast.LENGTH_SHORT).show();
				} else if (up.equals("")) {
					Toast.makeText(getApplicationContext(), "请输入密码",
							Toast.LENGTH_SHORT).show();
				} else if (un.equals("") || up.equals("")) {
					Toast.makeText(getApplicationContext(), "网络连接失败",
							Toast.LENGTH_SHORT).show();
				} else {

					// Without a network, m_slowtoast shows the connection message instead and the
					// button stays enabled.
					if (GalveTecTools.isNetworkAvailable(myApp)) {

						tv_login.setTextColor(getResources().getColor(
								R.color.Gray));
						refresh.setVisibility(View.VISIBLE);
						// The button stays disabled until a response, an error or the 30-second
						// timeout re-enables it, so a second tap cannot start a parallel login.
						btn_tologin.setClickable(false);
						refresh.setAnimation(animation);
						refresh.startAnimation(animation);
						// Whatever isExit holds, the remembered fields are written first and then
						// the request is sent.
						String ExitSym = utils.getString("isExit", null);
						if (ExitSym != null && !ExitSym.equals("")
								&& ExitSym.equals("OK")) {
							// 保存用户名
							RememberUserNameMsg();
							toLogin(un, up);
						} else {
							// 保存用户名
							RememberUserNameMsg();
							toLogin(un, up);
						}

					} else {
						
						m_slowtoast.showToastMessage(getApplicationContext(), R.string.toast_inter, Toast.LENGTH_SHORT);
					}
				}
				break;
			case R.id.img_qq:
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				authorize(qq);
				break;
			case R.id.img_clear_username:
				ed_username.setText("");
				img_clearnsername.setVisibility(View.GONE);
				break;
			case R.id.img_callback:

				GalveTecTools.cancelToast();
				LoginActivity.this.finish();
				break;
			case R.id.tv_righttitle:

				// Opening registration also finishes this screen, so pressing back from
				// registration does not return here.
				intent.setClass(LoginActivity.this.getApplicationContext(),
						RegisterActivity.class);
				LoginActivity.this.startActivity(intent);
				GalveTecTools.cancelToast();
				finish();

				break;
			}
		}
	}

	/**
	 * Highlights the bar under whichever field has focus, in orange with the other in gray. The
	 * clear icon is shown only while the username field has focus or, through the text watcher,
	 * while it holds at least one character.
	 */
	public void FocusChange() {
		ed_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					img_clearnsername.setVisibility(View.VISIBLE);
					userView.setBackgroundResource(R.color.Btn_Login_Orange);
					pwdView.setBackgroundResource(R.color.Gray);
				}
			}
		});

		ed_userpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					img_clearnsername.setVisibility(View.GONE);
					pwdView.setBackgroundResource(R.color.Btn_Login_Orange);
					userView.setBackgroundResource(R.color.Gray);
				}
			}
		});

		ed_username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() >= 1) {
					img_clearnsername.setVisibility(View.VISIBLE);
				} else {
					img_clearnsername.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	// 检测当前是否记住了密码和用户名
	public void CheckRememberMsg() {
		// An empty stored username leaves the field as it is; the password field is filled only
		// when the aesEncode result is non-empty.
		String m_rememberpwd = TalriNexAes.aesEncode(utils.getString("rememberuserpwd", ""), "AES_KEY_PLACEHOLDER");
		String m_rememberusername = utils.getString("rememberusername", "");
		if (!m_rememberusername.equals("")) {
			ed_username.setText(m_rememberusername);
		}
		if (!m_rememberpwd.equals("")) {
			ed_userpwd.setText(m_rememberpwd);
		}

		// These listeners only update the flags. Nothing is stored until the next password login
		// calls RememberUserNameMsg.
		cb_remember_Pwd
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {

							IfRememberPwd = true;
						} else {

							IfRememberPwd = false;
						}
					}
				});

		cb_remember_username
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							IfRememberUsername = true;
						} else {
							IfRememberUsername = false;
						}
					}
				});
	}

	/**
	 * Keeps pending navigations in a static map keyed by a sourcekey string. toStartActivity
	 * stores the target intent, the source activity and an optional handler, then opens the login
	 * screen; onLoginSucceed replays the entry after a successful login.
	 */
	public static class CToLogin {

		public Intent m_intent = null;
		public Handler m_handler = null;
		public Activity m_activitySource = null;
		/**
		 * Static, so entries outlive any single LoginActivity instance; onLoginSucceed empties the
		 * whole map.
		 */
		private static Map<String, CToLogin> s_source = new HashMap<String, CToLogin>();
		public static final int ON_LOGIN_SUCCEED = 100;

		public static void toStartActivity(Activity activity, Intent intent,
				Handler handler) {

			// A null activity or intent makes this a no-op, and so does a null application
			// instance.
			if ((activity == null) || (intent == null))
				return;

			MyApplication myApp = MyApplication.getApplication();

			if (myApp != null) {
				if (myApp.isLogin() == false) {
					CToLogin tologin = new CToLogin();
					tologin.m_intent = intent;
					tologin.m_handler = handler;
					tologin.m_activitySource = activity;

					// The key is the current time in milliseconds, so two calls in the same
					// millisecond share a key and the later entry replaces the earlier one.
					final String sourcekey = String.valueOf(System
							.currentTimeMillis());

					s_source.put(sourcekey, tologin);

					Intent intentLogin = new Intent(activity, LoginActivity.class);
					intentLogin.putExtra("sourcekey", sourcekey);

					activity.startActivity(intentLogin);
				} else {
					activity.startActivity(intent);
				}
			}

		}

		/**
		 * The map is cleared right after the lookup, so only the entry for this sourcekey is
		 * replayed and any others are dropped. The handler, if one was given, receives
		 * ON_LOGIN_SUCCEED (100) before the stored intent is started.
		 */
		public static void onLoginSucceed(Intent intent) {
			if (intent != null) {
				final String sourcekey = intent.getStringExtra("sourcekey");
				if (sourcekey != null) {
					CToLogin tologin = s_source.get(sourcekey);
					s_source.clear();
					if ((tologin != null) && (tologin.m_activitySource != null)
							&& (tologin.m_intent != null)) {
						if (tologin.m_handler != null) {
							tologin.m_handler.obtainMessage(ON_LOGIN_SUCCEED)
									.sendToTarget();
						}
						tologin.m_activitySource.startActivity(tologin.m_intent);
					}
				}
			}
		}
	};

	/**
	 * Plain holder whose fields all default to empty strings rather than null.
	 */
	public static class CLoginInfo {
		public String digitalid = "";
		public String userid = "";
		public String groupid = "";
		public String groupname = "";
		public String avatar = "";
	};

	/**
	 * Delay in milliseconds between sending a password request and handling MSG_LOG_IN_TIMEOUT.
	 */
	private static final int LOG_IN_TIMEOUT = 30000;
	private final int MSG_LOG_IN_TIMEOUT = -2;

	/**
	 * Created without a looper argument, so it uses the looper of the thread that constructs the
	 * activity, and the timeout work runs there.
	 */
	private Handler m_handlerLogin = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			try {

				switch (msg.what) {
				case MSG_LOG_IN_TIMEOUT:
					MyApplication myapp = MyApplication.getApplication();
					if (myapp == null) {
						Toast.makeText(LoginActivity.this, "炒股助手未正常启动", Toast.LENGTH_LONG).show();
						break;
					}
					// The warning is skipped when the app reports a login or loginStatus is 2. A
					// successful category 1 login sets loginStatus to 1.
					if (!myapp.isLogin() && myapp.loginStatus != 2) {
						Toast.makeText(LoginActivity.this, "登录超时，请检查确认网络环境后重试...", Toast.LENGTH_LONG).show();
					}

					// The UI reset runs whenever the timeout fires, including after a response has
					// already arrived.
					refresh.clearAnimation();
					tv_login.setTextColor(getResources().getColor(
							R.color.TextColorWhite));
					refresh.setVisibility(View.GONE);
					btn_tologin.setClickable(true);

					break;
				}
			} catch (Exception e) {
				e.toString();
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Targets of m_requestcallback; this one and OnError1 do nothing.
	 */
	public void OnProcess1(int state) {

	}

	public void OnError1(String pageno, String msg) {

	}

	/**
	 * Clears the list it receives, so the caller's own list object is emptied.
	 */
	public void OnDataRecieved1(List datas) {

		List list = datas;

		list.clear();
	}

	/**
	 * Forwards each callback to the matching method with the suffix 1 on this activity.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int state) {
			OnProcess1(state);
		}

		@Override
		public void OnError(String pageno, String msg) {
			OnError1(pageno, msg);
		}

		@Override
		public void OnDataRecieved(List datas) {
			OnDataRecieved1(datas);
		}
	};

}
