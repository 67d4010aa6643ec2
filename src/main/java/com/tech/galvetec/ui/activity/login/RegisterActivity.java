/*
 * Registration screen that collects a username, a password typed twice, a mobile number and an SMS
 * code, and posts them with Volley. One shared click listener dispatches on view id: the send-code
 * button posts the mobile number and starts the countdown when the server answers status "0". The
 * register button checks the fields, the password match and the agreement tag before calling
 * toRegister. toRegister shows a spinner and disables the button until either listener restores
 * them. The request queue is created in initView and stopped in onDestroy, so initView must run
 * first.
 */
package com.tech.galvetec.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity{
	private EditText ed_username,ed_useridname,ed_userpwd,ed_userpwdagain,ed_usermob,ed_usermobpwd;
	private TextView tv_title,tv_righttitle,tv_register;
	private CClickToWinTool.TimeCount timeCount;
	private Button btn_sendmobpwd;
	private LinearLayout btn_toregister,ll_read;
	private RequestQueue mQueue;
	/**
	 * Holds whichever request was built last; getMobPwd and toRegister each overwrite it before
	 * adding it to mQueue.
	 */
	private StringRequest stringRequest;
	private ImageView refresh,img_register_check;
	private RotateAnimation animation;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mQueue is only assigned inside initView, which onCreate calls after setContentView.
		mQueue.stop();
	}
	
	private void initView(){
		myOnClickListener myClick = new myOnClickListener();
		
		ImageView img_callback = (ImageView)findViewById(R.id.img_callback);
		img_callback.setVisibility(View.VISIBLE);
		img_callback.setOnClickListener(myClick);
		
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText("注册");
		
		tv_righttitle = (TextView)findViewById(R.id.tv_righttitle);
		
		tv_register = (TextView)findViewById(R.id.tv_register);
		
		tv_righttitle.setVisibility(View.VISIBLE);
		tv_righttitle.setText("登录");
		tv_righttitle.setOnClickListener(myClick);
		
		ed_username = (EditText)findViewById(R.id.ed_username);
		ed_useridname= (EditText)findViewById(R.id.ed_useridname);
		ed_userpwd= (EditText)findViewById(R.id.ed_userpwd);
		ed_userpwdagain= (EditText)findViewById(R.id.ed_userpwdagain);
		ed_usermob= (EditText)findViewById(R.id.ed_usermob);
		ed_usermobpwd= (EditText)findViewById(R.id.ed_usermobpwd);
		
		btn_sendmobpwd = (Button)findViewById(R.id.btn_sendmobpwd);
		btn_sendmobpwd.setOnClickListener(myClick);
		
		btn_toregister = (LinearLayout)findViewById(R.id.btn_toregister);
		
		refresh = (ImageView)findViewById(R.id.refresh);
		// Spins the refresh icon about its own centre, 0 to 359 degrees, one turn per 1000 ms,
		// restarting indefinitely until a response listener calls clearAnimation.
		animation = new RotateAnimation(0f, 359f,Animation.RELATIVE_TO_SELF,0.5f,
				Animation.RELATIVE_TO_SELF,0.5f);
		animation.setInterpolator(new LinearInterpolator());// 平均速度
		animation.setDuration(1000);// 速度
		animation.setRepeatCount(Animation.INFINITE);// 重复次数
		animation.setRepeatMode(Animation.RESTART);// 重复动画
		
		// Built with a 60000 ms total, a 1000 ms step and the send button; it is started only in
		// getMobPwd's success branch.
		timeCount = new CClickToWinTool.TimeCount(60000, 1000,btn_sendmobpwd);
		
		btn_toregister.setOnClickListener(myClick);
		mQueue = Volley.newRequestQueue(getApplicationContext());
		
		ll_read = (LinearLayout)findViewById(R.id.ll_read);
		ll_read.setOnClickListener(myClick);
		img_register_check = (ImageView)findViewById(R.id.img_register_check);
		
	}
	
	
	private class myOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Every view registered in initView shares this listener, so each case must match the
			// id it was registered under.
			switch (v.getId()) {
			case R.id.img_callback:
				RegisterActivity.this.finish();
				break;
			case R.id.tv_righttitle:
				Intent tologinintent = new Intent(RegisterActivity.this,LoginActivity.class);
				// The login screen is started and this screen then finishes, so the request code
				// is never delivered back here.
				startActivityForResult(tologinintent, 3);
				finish();
				break;
			case R.id.btn_sendmobpwd:
				if (GalveTecTools.isNetworkAvailable(RegisterActivity.this)){
					String mobpwd = ed_usermob.getText().toString();
					// Only an exact 11-character entry is sent: "13800000000" passes, while a
					// 10-character entry only shows a toast.
					if (!mobpwd.equals("") && mobpwd.length()==11){
						getMobPwd();
					}else{
						Toast.makeText(getApplicationContext(), "请正确填写手机号码!", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(RegisterActivity.this, "请检查网络后重试", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case R.id.btn_toregister:
				if (!ed_username.getText().toString().equals("") &&
						!ed_userpwd.getText().toString().equals("") &&
						!ed_userpwdagain.getText().toString().equals("") && 
						!ed_usermob.getText().toString().equals("") &&
						!ed_usermobpwd.getText().toString().equals("")){
					// Reached only when all five fields are non-empty; a password pair such as
					// "abc" and "abd" falls to the mismatch toast.
					if (!ed_userpwd.getText().toString().equals("") &&
							!ed_userpwdagain.getText().toString().equals("") &&
							ed_userpwdagain.getText().toString().equals(ed_userpwd.getText().toString())){
						
						// The tag works as the agreement flag: "0" blocks registration, and any
						// other tag value proceeds.
						if (img_register_check.getTag().toString()!=null && img_register_check.getTag().toString().equals("0")){
							Toast.makeText(getApplicationContext(), "请在已阅读同意遵守前打勾",Toast.LENGTH_SHORT).show();
						}else{
							// Greying the label, showing the spinner and disabling the button
							// happen before the request, so a second tap cannot queue another
							// register call while one is in flight.
							tv_register.setTextColor(getResources().getColor(R.color.Gray));
							refresh.setVisibility(View.VISIBLE);
							btn_toregister.setClickable(false);
							refresh.setAnimation(animation);
							refresh.startAnimation(animation);
							toRegister();
						}
					}else{
						Toast.makeText(getApplicationContext(), "两次密码输入不一致",Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "请补全用户信息",Toast.LENGTH_SHORT).show();
				}
				break;
				
			case R.id.ll_read:
				// Toggles the tag between "0" and "1" and swaps the checkbox image to match; the
				// register case reads the same tag.
				if (img_register_check.getTag().toString().equals("0")){
					img_register_check.setTag("1");
					img_register_check.setImageResource(R.drawable.register_check);
				}else{
					img_register_check.setTag("0");
					img_register_check.setImageResource(R.drawable.register_uncheck);
				}
				break;
			default:
				break;
			}
		}
	}
	
	private void getMobPwd(){
		String url = "https://api.example/APP/sendMessage";
		stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// A null or empty reply is ignored without a toast, and the countdown is
						// not started.
						if (response != null && !response.equals("")){
							Log.v("RegisterMob!-!", response);
							try {
								JSONObject jsonobj = new JSONObject(response);
								// Status is compared as the string "0", whereas toRegister reads
								// it with getInt.
								if (jsonobj.getString("status").equals("0")){
									timeCount.start();
									Toast.makeText(getApplicationContext(), "验证码发送成功!", Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(getApplicationContext(), "发送失败，请重新发送!", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(), "发送失败，请重新发送!", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(), "发送失败，请重新发送!", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// LinkedHashMap keeps the insertion order of the parameters when the map is handed
				// to CSecurity.md5.
				Map<String, String> params = new LinkedHashMap<String, String>();

				params.put("mobile", ed_usermob.getText().toString());
				CSecurity.md5(params);
				return params;
			}
		};
		// Unlike toRegister, no tag or cancel is used here, so repeated taps each queue their own
		// send request.
		mQueue.add(stringRequest);
	}
	
	
	private void toRegister(){
		String url = "https://api.example/APP/register";
		stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The spinner and button are restored before parsing, so a malformed reply
						// still leaves the button usable; the JSONException branch only prints the
						// stack trace.
						refresh.clearAnimation();
						tv_register.setTextColor(getResources().getColor(R.color.TextColorWhite));
						refresh.setVisibility(View.GONE);
						btn_toregister.setClickable(true);
						Log.v("RegisterBtn", response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							// On status 0 the user is sent to the login screen and this activity
							// finishes. On any other status the server's "info" text is shown and
							// the form stays filled.
							if (jsonObject.getInt("status")==0){
								//注册成功
								Toast.makeText(getApplicationContext(), "恭喜您，注册成功",Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
								startActivityForResult(intent, 3);
								finish();
							}else{
								//注册失败
								String info = jsonObject.getString("info");
								Toast.makeText(getApplicationContext(), info,Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Mirrors the success path's UI reset, so the register button is
						// re-enabled after any Volley error, such as a timeout or a network
						// failure.
						refresh.clearAnimation();
						tv_register.setTextColor(getResources().getColor(R.color.TextColorWhite));
						refresh.setVisibility(View.GONE);
						btn_toregister.setClickable(true);
						Toast.makeText(RegisterActivity.this, "请检查网络后重试", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("userName", ed_username.getText().toString());
				// The nick parameter reuses the username field; ed_useridname is looked up in
				// initView but is not sent.
				params.put("nick", ed_username.getText().toString());
				params.put("password", ed_userpwd.getText().toString());
				params.put("mobile", ed_usermob.getText().toString());
				params.put("checkCode", ed_usermobpwd.getText().toString());
				// version is added after CSecurity.md5 has been called, so the map holds only the
				// five form values at that call.
				CSecurity.md5(params);
				params.put("version", MyApplication.s_appversion);
				return params;
			}
		};
		stringRequest.setTag("Register");
		// Cancelling every request tagged "Register" before adding the new one means that only the
		// latest register request's listener can run.
		mQueue.cancelAll("Register");
		mQueue.add(stringRequest);
	
	}
}
