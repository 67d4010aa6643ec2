/*
 * Shows and edits one group's join rules: whether joining is allowed at all, and whether a joiner
 * must answer a verification question. On entry, load posts request 1063, and setData copies the
 * reply's name, flags, question and answer onto the screen. The two booleans isCanJoin and
 * isPermission are the only state the controls are drawn from. Every checkbox click just sets a
 * flag and calls isCanJoinSetting to redraw. Submit runs checkValue, then submitGroupPerSet posts
 * request 1064 built from the flags and text fields, and a status 0 reply closes the screen.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PermissionManagerDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;

import org.apache.http.message.BasicNameValuePair;

public class PermissionSettingActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_compentation_name,tv_submit,textview_permission;
	private CheckBox cb_canjoin_competition,cb_nojoin_competition,cb_setting_permission,cb_nosetting_permission;
	/**
	 * Taken from the "group_id" intent extra. A successful load reply may replace it, and the
	 * submit request sends whichever value it holds then.
	 */
	private String group_id;
	private EditText et_permission_question,et_permission_answer;
	private LinearLayout lin_joincom_permission,lin_permission_question;
	/**
	 * 是否允许加入圈子
	 */
	private boolean isCanJoin =  true;
	/**
	 * 是否需要验证问题
	 */
	private boolean isPermission = false;
	private Context mContext;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_permission_setting;
	}

	@Override
	protected void initUtils() {
		// load() in initView reads this value, so it must be set before initView runs.
		group_id = getIntent().getStringExtra("group_id");
	}

	@Override
	protected void initView() {
		// Used for the progress dialog and for color lookups in setPermisionTextColor.
		mContext = this;
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.img_callback).setOnClickListener(this);
		tv_compentation_name = (TextView) findViewById(R.id.tv_compentation_name);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		textview_permission = ((TextView) findViewById(R.id.textview_permission));
		cb_canjoin_competition = (CheckBox) findViewById(R.id.cb_canjoin_competition);
		cb_nojoin_competition = (CheckBox) findViewById(R.id.cb_nojoin_competition);
		cb_setting_permission = (CheckBox) findViewById(R.id.cb_setting_permission);
		cb_nosetting_permission = (CheckBox) findViewById(R.id.cb_nosetting_permission);
		et_permission_question = (EditText) findViewById(R.id.et_permission_question);
		et_permission_answer = (EditText) findViewById(R.id.et_permission_answer);
		lin_joincom_permission = (LinearLayout) findViewById(R.id.lin_joincom_permission);
		lin_permission_question = (LinearLayout) findViewById(R.id.lin_permission_question);
		tv_submit.setOnClickListener(this);
		cb_canjoin_competition.setOnClickListener(this);
		cb_nojoin_competition.setOnClickListener(this);
		cb_nosetting_permission.setOnClickListener(this);
		cb_setting_permission.setOnClickListener(this);
		
		// Draws the defaults (joining allowed, no question) until the load reply arrives.
		isCanJoinSetting();
		
		tv_title.setText("权限设置");
		
		// 刚进页面即加载数据
		this.load();
	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/*******圈子权限设置*********/
		case R.id.cb_canjoin_competition://允许加入圈子
			// Each box sets its flag outright instead of reading its own checked state, so
			// clicking an already checked box leaves it checked after the redraw.
			isCanJoin = true;
			isCanJoinSetting();
			break;
		case R.id.cb_nojoin_competition://不允许加入圈子
			isCanJoin = false;
			isCanJoinSetting();
			break;
		case R.id.cb_nosetting_permission://允许直接加入
			// While joining is disallowed, isCheckJoinCom makes both question boxes unclickable,
			// so these two cases are reached only when joining is allowed.
			isPermission = false;
			isCanJoinSetting();
			break;
		case R.id.cb_setting_permission://设置权限
			isPermission = true;
			isCanJoinSetting();
			break;
		case R.id.tv_submit://提交
			// Submitting is blocked when the question panel is visible and the question or answer
			// is blank.
			if(checkValue()){
				submitGroupPerSet();
			}
			break;
		case R.id.img_callback:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void load(){
		GalveTecTools.showProgress(mContext);

		MyApplication myApp = MyApplication.getApplication();
		// Request 1063 carries the group id and the current user's id; its reply goes to setData.
		postRequest(1063,Statics.URL_PHP + "groupPermi",new BasicNameValuePair("group_id", group_id),new BasicNameValuePair("user_id", myApp.getDigitalid()));
	}
	
	private void submitGroupPerSet(){
		// Flags travel as "1" or "0". For example, allowed with no question gives is_open "1" and
		// is_question "0".
		String is_open ="";
		String is_question="";
		if(isCanJoin){
			is_open = "1";
		}else{
			is_open = "0";
		}
		
		if(isPermission){
			is_question = "1";
		}else{
			is_question = "0";
		}
		
		GalveTecTools.showProgress(mContext);

		MyApplication myApp = MyApplication.getApplication();
		// Question and answer are always sent as the trimmed field text, even when is_question is
		// "0".
		postRequest(1064,Statics.URL_PHP + "setPermi",new BasicNameValuePair("group_id", group_id),new BasicNameValuePair("is_open",is_open ),new BasicNameValuePair("is_question", is_question),new BasicNameValuePair("question", et_permission_question.getText().toString().trim()),new BasicNameValuePair("answer", et_permission_answer.getText().toString().trim()),new BasicNameValuePair("user_id", myApp.getDigitalid()));
	}
	
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		// The progress dialog is stopped before parsing, so it also closes when parsing fails.
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1063:
			setData(jsonResult,tag);
			break;
		case 1064:
			setData(jsonResult,tag);
			break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}
	
	@Override
	protected void onHttpFailure(int tag) {
		GalveTecTools.stopProgress();
		// Any failed request shows the network-error toast and then falls through to the base
		// handling.
		alertToast(R.string.error_nonet);
		
		switch (tag) {

		default:
			super.onHttpFailure(tag);
			break;
		}
	}
	
	public void setData(String jsonResult,int tag){
		PermissionManagerDataBean dataBean;
		try {
			// An unparsable reply is only logged. No toast is shown and the screen keeps its
			// current state.
			dataBean = JSONObject.parseObject(jsonResult, PermissionManagerDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Status 0 means success. For 1064 the server's message is shown and the screen closes;
		// for 1063 the fields are filled in. Any other status just shows the message.
		if(dataBean.status == 0){
			if(tag == 1064){
				alertToast(dataBean.info);
				finish();
			}else{
				tv_compentation_name.setText(dataBean.data.name);
				// The flags, id, question and answer are applied only when both is_open and
				// question_privacy are non-empty; otherwise only the name changes and the defaults
				// stay.
				if (!TextUtils.isEmpty(dataBean.data.is_open) && !TextUtils.isEmpty(dataBean.data.question_privacy)) {
					if("1".equals(dataBean.data.is_open)){
						isCanJoin = true;
					}else{
						isCanJoin = false;
					}
					
					if("1".equals(dataBean.data.question_privacy)){
						isPermission = true;
					}else{
						isPermission = false;
					}
					// From here on the group id from the reply is used for the submit.
					group_id = dataBean.data.group_id;
					et_permission_question.setText(dataBean.data.reg_question);
					et_permission_answer.setText(dataBean.data.reg_answer);
					isCanJoinSetting();
				}
			}
			
		}else{
			alertToast(dataBean.info);
		}
	}
	
	/**
	 * 权限设置
	 */
	private void isCanJoinSetting(){
		//不允许加入圈子
		if (!isCanJoin) {
			// When joining is disallowed, the question panel hides whatever isPermission holds.
			// The question boxes keep their last checked state, so allowing joining again restores
			// the earlier choice.
			lin_joincom_permission.setBackgroundResource(R.color.button_gray);
			lin_permission_question.setVisibility(View.GONE);
			isCheckJoinCom();
			setPermisionTextColor();
		}else{//允许加入圈子
			lin_joincom_permission.setBackgroundResource(R.color.white);
			isCheckJoinCom();
			setPermisionTextColor();
			// Both branches sync the question boxes; only the panel's visibility depends on
			// isPermission.
			if(isPermission){
				isCheckSettingQuestion();
				lin_permission_question.setVisibility(View.VISIBLE);
			}else{
				isCheckSettingQuestion();
				lin_permission_question.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 是否允许加入圈子
	 */
	private void isCheckJoinCom(){
		if(isCanJoin){
			cb_canjoin_competition.setChecked(true);
			cb_nojoin_competition.setChecked(false);
			
			// The question boxes take clicks and show blue only while joining is allowed;
			// otherwise they are made unclickable and drawn gray.
			cb_setting_permission.setClickable(true);
			cb_nosetting_permission.setClickable(true);
			cb_setting_permission.setButtonDrawable(R.drawable.checkbox_blue_circle);
			cb_nosetting_permission.setButtonDrawable(R.drawable.checkbox_blue_circle);
		}else{
			cb_canjoin_competition.setChecked(false);
			cb_nojoin_competition.setChecked(true);
			
			cb_setting_permission.setClickable(false);
			cb_nosetting_permission.setClickable(false);
			cb_setting_permission.setButtonDrawable(R.drawable.checkbox_gray_circle);
			cb_nosetting_permission.setButtonDrawable(R.drawable.checkbox_gray_circle);
		}
	}
	
	/**
	 * 设置验证问题
	 */
	private void isCheckSettingQuestion(){
		if(isPermission){
			cb_setting_permission.setChecked(true);
			cb_nosetting_permission.setChecked(false);
		}else{
			cb_setting_permission.setChecked(false);
			cb_nosetting_permission.setChecked(true);
		}
	}
	
	/**
	 * 设置字体颜色
	 */
	private void setPermisionTextColor(){
		// Black text while joining is allowed, white while it is disallowed and the row has the
		// gray background.
		int checkColor = isCanJoin == true ? R.color.black : R.color.white ;
		textview_permission.setTextColor(mContext.getResources().getColor(checkColor));
		cb_nosetting_permission.setTextColor(mContext.getResources().getColor(checkColor));
		cb_setting_permission.setTextColor(mContext.getResources().getColor(checkColor));
	}
	
	/**
	 * 检查输入内容
	 */
	private boolean checkValue() {
		String m_ques = et_permission_question.getText().toString().trim();
		String m_ans = et_permission_answer.getText().toString().trim();
		// Uses the panel's visibility rather than the flags. After isCanJoinSetting it is visible
		// only when isCanJoin and isPermission are both true.
		if(lin_permission_question.getVisibility()==View.VISIBLE){
			try {
				if(TextUtils.isEmpty(m_ques)){
					// The exception only carries the toast text to the catch below, which shows it
					// and returns false.
					throw new Exception("请输入验证问题");
				}
				if(TextUtils.isEmpty(m_ans)){
					throw new Exception("请输入验证问题答案");
				}
						
			} catch (Exception e) {
				alertToast(e.getMessage());
				return false;
			}
		}
		return true;
	}
}
