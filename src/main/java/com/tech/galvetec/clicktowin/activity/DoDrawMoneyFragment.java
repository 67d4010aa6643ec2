/*
 * Runs the withdrawal form of the cash-out screen, using the member data handed in as the
 * "member_check" argument to show the balance and phone number. On start and on most resumes it
 * loads the user's bank card, then either shows that card with its city or the add-card prompt.
 * The code button starts a countdown and asks for an SMS code, and the submit button validates the
 * inputs and posts the withdrawal. Every response arrives through onHttpSuccess or onHttpFailure,
 * keyed by request tag, and those callbacks stop the progress dialog and, where needed, the
 * countdown.
 */
package com.tech.galvetec.clicktowin.activity;

import com.tech.koufu.clicktowin.activity.OpenProvinceActivity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.clicktowin.model.BankCardBean;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.ForgetSecurityCodeActivity;
import com.tech.galvetec.ui.activity.setting.ChangePwdActivity;
import com.tech.galvetec.ui.view.BaseFragment;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

public class DoDrawMoneyFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Of the three statics, this class reads m_areaname and m_ifRefresh but never writes them,
	 * while m_areaid is written from the loaded card and sent as city_id on withdrawal.
	 */
	public static String m_areaname = ""; // 当前选择地区
	public static String m_areaid; // 当前选择地区id
	public static boolean m_ifRefresh = false; // 是否刷新地区
	private Context m_context = null;

	/**
	 * Must be non-null by the time initView runs, since the balance, mobile and real_name fields
	 * are read from it without a check.
	 */
	private MemberCheckBean.DataBean check;

	private TextView tv_canget_money; // 可提金额

	private TextView tv_bankcard; // 银行信息

	private TextView tv_opencity; // 开卡城市

	private TextView tv_update_drawmoney_pwd; // 修改提现密码

	private TextView tv_forget_drawmoney_pwd; // 忘记提现密码

	private TextView tv_add_bankcard; // 添加银行卡

	private TextView tv_null; // "(暂无银行卡)"

	/**
	 * Started when a code is requested and stopped on a failed code request, on a successful
	 * withdrawal and when the view is destroyed.
	 */
	private CClickToWinTool.TimeCount timeCount;
	private EditText et_drawmoney_pwd;// 提现密码
	private EditText et_drawmoney; // 提现金额

	private Button btn_getauthcode; // 获取验证码

	private TextView tv_phone; // 手机号

	private EditText et_draauthcode; // 验证码

	private Button btn_buy_commit; // 立即提交

	/**
	 * Stays "" until a card loads, and is sent as card_id with the withdrawal.
	 */
	private String m_card_idString = "";// 银行卡id

	private LinearLayout lin_opencity;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_dodrawmoney;
	}

	@Override
	protected void initUtils() {
		// Reads the bean that DrawMoneyActivity puts under the same key with setFragmentAuguments.
		this.check = (MemberCheckBean.DataBean) getArguments().getSerializable("member_check");
	}

	@Override
	protected void initView(View view) {
		m_context = getActivity();
		tv_canget_money = (TextView) view.findViewById(R.id.tv_canget_money);
		tv_bankcard = (TextView) view.findViewById(R.id.tv_bankcard);
		tv_opencity = (TextView) view.findViewById(R.id.tv_opencity);
		tv_update_drawmoney_pwd = (TextView) view.findViewById(R.id.tv_update_drawmoney_pwd);
		tv_forget_drawmoney_pwd = (TextView) view.findViewById(R.id.tv_forget_drawmoney_pwd);
		tv_add_bankcard = (TextView) view.findViewById(R.id.tv_add_bankcard);
		tv_null = (TextView) view.findViewById(R.id.tv_null);

		btn_getauthcode = (Button) view.findViewById(R.id.btn_getauthcode);
		et_drawmoney_pwd = (EditText) view.findViewById(R.id.et_drawmoney_pwd);
		et_drawmoney = (EditText) view.findViewById(R.id.et_drawmoney);
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		et_draauthcode = (EditText) view.findViewById(R.id.et_draauthcode);
		btn_buy_commit = (Button) view.findViewById(R.id.btn_buy_commit);
		lin_opencity = (LinearLayout) view.findViewById(R.id.lin_opencity);

		// Appends 元 to the balance, so a balance of 50 shows as 50元; after this the countdown is
		// built with 60000 ms total and 1000 ms steps on the code button, and the card list is
		// requested.
		tv_canget_money.setText(check.balance + "元");

		// 手机
		tv_phone.setText(check.mobile);

		// 倒时器
		timeCount = new CClickToWinTool.TimeCount(60000L, 1000L, btn_getauthcode);

		// 银行卡数据
		getCardCode();
	}

	@Override
	protected void initListener() {
		tv_opencity.setOnClickListener(this);
		tv_update_drawmoney_pwd.setOnClickListener(this);
		tv_forget_drawmoney_pwd.setOnClickListener(this);
		btn_buy_commit.setOnClickListener(this);
		tv_add_bankcard.setOnClickListener(this);
		btn_getauthcode.setOnClickListener(this);
	}

	/**
	 * Only sends the request when the app has a digitalid; otherwise it shows a parameter error
	 * and no progress dialog is opened.
	 */
	private void getCardCode() {
		MyApplication myApp = MyApplication.getApplication();
		if (TextUtils.isEmpty(myApp.digitalid)) {
			// 参数为空
			alertToast(R.string.error_param);
		} else {
			GalveTecTools.showProgress(m_context);
			postRequest(1017,ClickToWinApiUrl.BASEDDZURL + "cardItem", new BasicNameValuePair("user_id", myApp.digitalid));
			
		}
	}

	// 网络请求错误
	@Override
	protected void onHttpFailure(int tag) {
		// A failed code request (tag 1015) also stops the countdown, so the button does not stay
		// counting down for a code that was never sent.
		GalveTecTools.stopProgress();
		if(tag == 1015){
			timeCount.StopTime();
		}
		alertToast(R.string.error_nonet);
		super.onHttpFailure(tag);
	}

	// 网络请求开始
	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
	}

	// 网络请求成功
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		GalveTecTools.stopProgress();
		// Tags match the requests made in this class: 1015 is the SMS code, 1017 the card lookup
		// and 1018 the withdrawal.
		switch (tag) {
		// 获取验证码
		case 1015:
			
			SetData(jsonResult,tag);
			break;
		// 银行卡
		case 1017:
			SetBankCardData(jsonResult);
			break;
		// 提现
		case 1018:
			SetData(jsonResult,tag);
			break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}

	/**
	 * A parse error or a null bean returns quietly, leaving the card views as they were.
	 */
	private void SetBankCardData(String jsonResult) {
		BankCardBean dataBean = null;
		try {
			dataBean = JSONObject.parseObject(jsonResult, BankCardBean.class);
			if (dataBean == null) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// With status 0 and no data, the user has no card, so the add-card link and hint are shown
		// and the city row is hidden.
		if (dataBean.status == 0) {
			if (dataBean.data == null) {
				tv_add_bankcard.setVisibility(View.VISIBLE);
				tv_null.setVisibility(View.VISIBLE);
				lin_opencity.setVisibility(View.GONE);
			} else {
				// The city id goes into the shared static so that it can be sent later as city_id
				// in the withdrawal request.
				m_areaid = dataBean.data.city_id;
				m_card_idString = dataBean.data.card_id;
				tv_bankcard.setVisibility(View.VISIBLE);
				lin_opencity.setVisibility(View.VISIBLE);
				tv_add_bankcard.setVisibility(View.GONE);
				tv_null.setVisibility(View.GONE);
				tv_bankcard.setText(dataBean.data.card);
				tv_opencity.setText(dataBean.data.area_name);
			}
		} else {
			alertToast(dataBean.info);
		}
	}

	/**
	 * Handles both the code reply and the withdrawal reply, and shows the server's info text
	 * whenever a bean is parsed.
	 */
	private void SetData(String jsonResult,int tag) {
		BaseReasultBean dataBean = null;
		try {
			dataBean = JSONObject.parseObject(jsonResult, BaseReasultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			// A code reply that cannot be parsed stops the countdown so the button can be used
			// again.
			if(tag == 1015){
				timeCount.StopTime();
			}
			return;
		}
		if(dataBean != null){
			alertToast(dataBean.info);
			// A successful code request leaves the countdown running, while a successful
			// withdrawal stops it and closes every activity registered with AppManager.
			if (dataBean.status == 0) {
				if(tag == 1018){
					//停止
					timeCount.StopTime();
					//用作成功跳转
					AppManager.getAppManager().finishAllActivity();	
				}				
			} else {
				// A rejected code request stops the countdown at once so the user can retry.
				if(tag == 1015){
					//停止
					timeCount.StopTime();
				}
			}
		}
		else{
			alertToast(R.string.error_json);
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When m_ifRefresh is false the card is fetched again; when it is true only the stored
		// area name is shown and no request is made.
		if (!m_ifRefresh) {
			getCardCode();
		} else {
			tv_opencity.setText(m_areaname);
		}
		MobclickAgent.onResume(m_context);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(m_context);
	}

	@Override
	public void onDestroyView() {
		// Stops any running countdown before the view is torn down.
		timeCount.StopTime();
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 立即提交
		case R.id.btn_buy_commit:
			String m_drawmoney = CValueConvert.CString.valueOf(et_drawmoney.getText().toString().trim());// 提现金额
			String m_drawmoneypwd = CValueConvert.CString.valueOf(et_drawmoney_pwd.getText().toString().trim());// 提现密码
			// 短信验证码
			String m_authcode = et_draauthcode.getText().toString().trim();

			// Any empty field blocks the request, so an amount of "100" with an empty code only
			// shows the toast_msg toast.
			boolean check_ifnull = "".equals(m_drawmoney) || "".equals(m_drawmoneypwd) || "".equals(check.mobile)
					|| "".equals(m_authcode) || "".equals(tv_opencity.getText().toString());
			if (check_ifnull) {
				alertToast(getResources().getString(R.string.toast_msg));
			} else {
				GalveTecTools.showProgress(m_context);
				MyApplication myApp = MyApplication.getApplication();
				// Sends the user id, amount, password, card id, SMS code, city id and a fixed type
				// of "11".
				postRequest(1018,ClickToWinApiUrl.BASEDDZURL + "withdraw", new BasicNameValuePair("user_id", myApp.getDigitalid()),
						new BasicNameValuePair("money", m_drawmoney), new BasicNameValuePair("password", m_drawmoneypwd),
						new BasicNameValuePair("card_id", m_card_idString), new BasicNameValuePair("code", m_authcode),
						new BasicNameValuePair("city_id", m_areaid), new BasicNameValuePair("type", "11"));
			}
			break;
		// 添加银行卡
		case R.id.tv_add_bankcard:
			// Passes the member's real name along to the add-card screen.
			Intent i_addcard = new Intent(m_context, AddBankCardActivity.class);
			i_addcard.putExtra("realname", check.real_name);
			startActivity(i_addcard);

			break;
		// 开卡城市
		case R.id.tv_opencity:
			Intent intent = new Intent(getActivity(), OpenProvinceActivity.class);
			startActivity(intent);
			break;

		// 获取验证码
		case R.id.btn_getauthcode:
			// The countdown starts before the request, so the button is already counting when the
			// reply arrives.
			if (!"".equals(check.mobile)) {
				// 用作倒时
				timeCount.StartTime();
				postRequest(1015,ClickToWinApiUrl.BASEDDZURL + "sendMessage", new BasicNameValuePair("mobile", check.mobile),
						new BasicNameValuePair("type", "8"));
			} else {
				alertToast(getResources().getString(R.string.toast_mobmsg));
			}
			break;

		// 修改提现密码
		case R.id.tv_update_drawmoney_pwd:
			Intent u_intent = new Intent(getActivity(), ChangePwdActivity.class);
			u_intent.putExtra("update_pwd", 1);
			startActivity(u_intent);
			break;
		case R.id.tv_forget_drawmoney_pwd:
			Intent forgetIntent = new Intent(getActivity(), ForgetSecurityCodeActivity.class);
			forgetIntent.putExtra("forget_pwd_type", 1);
			startActivity(forgetIntent);
			break;
		}
	}

}
