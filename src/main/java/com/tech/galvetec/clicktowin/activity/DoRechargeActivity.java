/*
 * Drives a bank-card recharge screen as a chain of server requests, where most steps are started
 * from the callback of the step before. Tapping the verify-code button fetches partner info if
 * needed, then a charge flow number, then requests an SMS code. Success on the SMS-code step also
 * posts a card "add" and enables the commit button, and the SMS-code reply is passed into
 * m_beifuVerify. Tapping commit requests an anti-fishing timestamp and, if that succeeds and
 * checkObtainRecharge passes, posts the recharge with the timestamp's encrypt_key. m_money is
 * re-read from the form on each verify-code tap, and in "CardAdd" mode the bank name and card
 * number are too; some server error texts are rewritten through the static CChargeMesssage table
 * before being shown.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.beifu.CClickToWinBeifuRequest;
import com.tech.galvetec.clicktowin.dialog.ClickContactServiceDialog;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.utils.CValueConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the form values shared by the request callbacks below; the callbacks are fields, so each
 * one is created once per screen instance and reused on every attempt.
 */
public class DoRechargeActivity extends Activity implements View.OnClickListener {
	/**
	 * Card number sent with the requests; set from the passed card in "CardClick" mode, otherwise
	 * from et_bankcode.
	 */
	private String m_bankcode = "";
	/**
	 * Bank name used to look up bank codes through CClickToWinModels.CBank; in "CardClick" mode it
	 * holds the card name, a newline and the card number.
	 */
	private String m_bankname = "";
	/**
	 * Recharge amount text; first taken from the "Money" extra, then replaced by the amount field
	 * on each verify-code tap.
	 */
	private String m_money = "";
	/**
	 * Mode from the "CardClick" extra: "CardClick" uses a card passed in, "CardAdd" shows the form
	 * for entering a new card.
	 */
	private String m_cardstatus = "";
	/**
	 * Replaced in initView by the "CardMsg" extra, which may be null.
	 */
	private CClickToWinModels.CCardItem cardItem = new CClickToWinModels.CCardItem();

	private EditText et_authcode = null;
	private EditText et_bankcode = null;
	private Button tv_getauthcode = null;
	private EditText et_userphone = null;
	private EditText et_charge_money = null;
	private TextView tv_cardid = null;
	private LinearLayout lin_whenaddcard = null;
	private LinearLayout lin_banknameandcode = null;
	private TextView tv_openbank_name = null;
	private ImageView img_banklogo = null;
	private TextView tv_usercardname = null;
	private Spinner sp_openbank = null;
	private Button btn_buy_commit = null;
	private ClickContactServiceDialog m_servicedialog = null;
	private Context mContext = null;

	/**
	 * Changes clickability, enabled state, background and text color together; isCommitEnabled
	 * reads the text color back, so these must stay in step. Does nothing before initView has
	 * found the button.
	 */
	private void setCommitEnabled(boolean isEnabled) {
		if (btn_buy_commit != null) {
			if (isEnabled) {
				btn_buy_commit.setClickable(true);
				btn_buy_commit.setEnabled(true);
				btn_buy_commit
						.setBackgroundResource(R.drawable.bg_login_btn);
				btn_buy_commit.setTextColor(getResources().getColor(
						R.color.TextColorWhite));

			} else {
				btn_buy_commit.setClickable(false);
				btn_buy_commit.setEnabled(false);
				btn_buy_commit.setBackgroundResource(R.drawable.btn_gray_mob);
				btn_buy_commit.setTextColor(getResources().getColor(
						R.color.White));
			}
		}
	}

	/**
	 * Reports enabled only when the button exists and its current text color equals
	 * TextColorWhite, the color setCommitEnabled(true) applies; the disabled branch sets
	 * R.color.White instead.
	 */
	private boolean isCommitEnabled() {

		return btn_buy_commit != null
				&& btn_buy_commit.getCurrentTextColor() == getResources()
						.getColor(R.color.TextColorWhite);
	}

	/**
	 * Fills the bank spinner from the supported bank codes; with a null or empty array no adapter
	 * is set. Needs sp_openbank, which initView assigns.
	 */
	public void SpinnerBankInit() {
		String[] bankcodes = CClickToWinModels.CBank.getSuportBankcodes();
		if (bankcodes != null && bankcodes.length >= 1) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, bankcodes);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_openbank.setAdapter(adapter);
			sp_openbank
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						// Selection changes are not tracked; the selected item is read directly
						// when the verify-code button is tapped in "CardAdd" mode.
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = DoRechargeActivity.this;
		setContentView(R.layout.activity_do_recharge);
		// The error table is filled before any request can return. initView must run before
		// SpinnerBankInit because it assigns sp_openbank, which SpinnerBankInit dereferences.
		CChargeMesssage.init();
		initView();
		SpinnerBankInit();
	}

	/**
	 * Reads the intent extras, binds views, shows the passed card or the add-card form, creates
	 * the two button lockers and the service dialog, then posts the member check.
	 */
	private void initView() {
		m_cardstatus = CValueConvert.CString.valueOf(getIntent().getStringExtra("CardClick"),
				"");
		cardItem = (CClickToWinModels.CCardItem) getIntent().getSerializableExtra("CardMsg");
		lin_whenaddcard = (LinearLayout) findViewById(R.id.lin_whenaddcard);
		lin_banknameandcode = (LinearLayout) findViewById(R.id.lin_banknameandcode);
		tv_openbank_name = (TextView) findViewById(R.id.tv_openbank_name);
		et_bankcode = (EditText) findViewById(R.id.et_bankcode);
		tv_cardid = (TextView) findViewById(R.id.tv_cardid);
		et_userphone = (EditText) findViewById(R.id.et_userphone);
		tv_usercardname = (TextView) findViewById(R.id.tv_usercardname);
		sp_openbank = (Spinner) findViewById(R.id.sp_openbank);
		et_charge_money = (EditText) findViewById(R.id.et_charge_money);
		img_banklogo = (ImageView) findViewById(R.id.img_banklogo);
		et_authcode = (EditText) findViewById(R.id.et_authcode);
		tv_getauthcode = (Button) findViewById(R.id.tv_getauthcode);
		btn_buy_commit = (Button) findViewById(R.id.btn_buy_commit);
		// Commit stays disabled until the SMS-code request reports success in
		// m_reqObtainMobialVerifyCallback.
		setCommitEnabled(false);
		TextView tv_waitTrig = (TextView) findViewById(R.id.tv_waitTrig);
		tv_waitTrig.setVisibility(View.VISIBLE);
		tv_waitTrig.setText("联系客服");
		ImageView img_call = (ImageView) findViewById(R.id.img_callback);
		((TextView) findViewById(R.id.tv_title)).setText("充值确认");
		// Runs only after cardItem, m_cardstatus and the views it touches have been set above.
		JudgeIfAddCard();
		tv_waitTrig.setOnClickListener(this);
		btn_buy_commit.setOnClickListener(this);
		tv_getauthcode.setOnClickListener(this);
		// Both lockers are built with 60000 (60 * 1000L) and 1000 plus the button each controls;
		// they are locked before a request and unlocked in that request's callbacks.
		m_btnLockerObtainVerifyCode = new CClickToWinTool.ButtonLocker(60 * 1000L, 1000L,
				tv_getauthcode);
		m_btnLockerDoRecharge = new CClickToWinTool.ButtonLocker(60 * 1000L, 1000L,
				btn_buy_commit);
		m_servicedialog = new ClickContactServiceDialog(mContext);
		// onStop turns this off and a tap on tv_waitTrig turns it back on.
		m_servicedialog.m_canShowDialog = true;
		img_call.setOnClickListener(this);
		MyApplication app =MyApplication.getApplication();
		// The reply, handled by m_requestcallback, supplies the real name and ID card that every
		// later request reads from the text views.
		CClickToWinBeifuRequest.postMemberCheck(mContext, app.digitalid,
				m_requestcallback);
	}

	/**
	 * As long as cardItem is not null, m_money comes from the "Money" extra. "CardClick" shows the
	 * passed card, "CardAdd" shows the entry form, and any other status leaves both sections as
	 * the layout defines them.
	 */
	public void JudgeIfAddCard() {
		if (cardItem != null && !"".equals(cardItem)) {
			m_money = CValueConvert.CString.valueOf(getIntent().getStringExtra("Money"), "");
			et_charge_money.setText(m_money);
			if (m_cardstatus != null && !"".equals(m_cardstatus)
					&& "CardClick".equals(m_cardstatus)) {
				// The passed card number is both the number sent and part of m_bankname, e.g. name
				// "X" and card "123" give m_bankname "X\n123".
				m_bankcode = cardItem.card;
				m_bankname = cardItem.name + "\n" + cardItem.card;
				lin_whenaddcard.setVisibility(View.GONE);
				lin_banknameandcode.setVisibility(View.VISIBLE);
				tv_openbank_name.setText(m_bankname);
				// GetBankid with "banklogo" yields text that is parsed to the drawable resource id
				// used for the logo.
				img_banklogo.setBackgroundResource(CValueConvert.CInt
						.parseInt(CClickToWinTool.GetBankid(cardItem.name,
								"banklogo")));
			}else if(m_cardstatus != null && !"".equals(m_cardstatus)
					&& "CardAdd".equals(m_cardstatus)) {
				lin_banknameandcode.setVisibility(View.GONE);
				lin_whenaddcard.setVisibility(View.VISIBLE);
			}
		}
	}

	
	/**
	 * Last member-check result; only the first list element is kept.
	 */
	private CClickToWinModels.CMemerCheck check = null;

	/**
	 * Handles the member check posted at the end of initView.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int ntype) {
		}

		@Override
		public void OnError(String strerror, String strerrmsg) {
			// Shows the text only when both the code and the text are non-empty; code "0" and
			// other codes are shown the same way.
			if (!"".equals(strerror) && !"".equals(strerrmsg)) {
				if ("0".equals(strerror)) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg, Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(DoRechargeActivity.this, strerrmsg, Toast.LENGTH_LONG)
							.show();
				}
			}
		}

		@Override
		public void OnDataRecieved(List m_list) {
			if (m_list != null && m_list.size() > 0) {
				check = (CClickToWinModels.CMemerCheck) m_list.get(0);
				final String m_status = ((CClickToWinModels.CMemerCheck) m_list.get(0)).status;
				// Only status "1" fills the name and ID fields; it also clears the phone field and
				// resets the amount field to m_money.
				if ("1".equals(m_status)) {
					tv_usercardname.setText(check.real_name);
					tv_cardid.setText(check.card);
					et_userphone.setText("");
					et_charge_money.setText(m_money);
				}
			}
		}
	};

	/**
	 * Holds the SMS-code reply: partner, customer_id, token, out_trade_no and amount used by the
	 * recharge. It is cleared before each new charge flow request and checked with isValid before
	 * commit.
	 */
	private CClickToWinModels.CBeifuSendMsg m_beifuVerify = new CClickToWinModels.CBeifuSendMsg();
	private CClickToWinTool.ButtonLocker m_btnLockerObtainVerifyCode = null;
	private CClickToWinTool.ButtonLocker m_btnLockerDoRecharge = null;
	/**
	 * Labelled failure texts from each step, appended on errors and cleared when a new charge flow
	 * request starts.
	 */
	private List<String> m_errmsg = new ArrayList<String>();

	/**
	 * Handles the SMS verify-code request posted from m_reqBeifuGetChargeFlowCallback.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqObtainMobialVerifyCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int ntype) {

		}

		@Override
		public Context getContext() {
			return DoRechargeActivity.this;
		}

		@Override
		public void OnError(String strerror, String strerrmsg) {
			// Code "0" is the success path. It shows the server text or a default notice, posts a
			// card "add" with the current bank, card number and phone, and only then enables
			// commit.
			if ("0".equals(strerror)) {
				if (strerrmsg != null && !"".equals(strerrmsg)) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(DoRechargeActivity.this, "验证码已发送至您的手机。",
							Toast.LENGTH_LONG).show();
				}
				MyApplication applic =MyApplication.getApplication();
				CClickToWinHttpRequestUtils.postCardManager(mContext, "add",
						applic.digitalid,CClickToWinModels.CBank.getBankId(m_bankname),
						m_bankcode, "", et_userphone.getText().toString(),
						m_addbankrequestcallback);
				setCommitEnabled(true);
			} else {

				if (strerrmsg == null || "".equals(strerrmsg)) {
					Toast.makeText(DoRechargeActivity.this, "获取验证码失败!",
							Toast.LENGTH_LONG).show();
				} else {
					// A known error keyword is swapped for its CChargeMesssage text; an empty
					// result means no match, and the server text is kept.
					String ainfo = CChargeMesssage.getReplaceInfo(strerrmsg);
					if (!"".equals(ainfo)) {
						strerrmsg = ainfo;
					}
					Toast.makeText(DoRechargeActivity.this, strerrmsg,
							Toast.LENGTH_LONG).show();
				}
				m_errmsg.add("获取手机验证码:" + strerrmsg);
			}
		}

		@Override
		public void OnDataRecieved(List m_list) {
			if (m_list != null && m_list.size() > 0) {
				Object oval = m_list.get(0);
				if (oval instanceof CClickToWinModels.CBeifuSendMsg) {
					// The reply goes through m_beifuVerify.copy, so the commit path reads the same
					// instance.
					m_beifuVerify.copy((CClickToWinModels.CBeifuSendMsg) oval);
				}
			}
		}
	};

	// 处理充值流水号返回
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqBeifuGetChargeFlowCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		// Every callback path here unlocks the recharge locker, whatever the outcome.
		@Override
		public void OnProcess(int ntype) {
			m_btnLockerDoRecharge.unlock();
		}

		@Override
		public Context getContext() {
			return DoRechargeActivity.this;
		}

		@Override
		public void OnError(String strerror, String strerrmsg) {
			m_btnLockerDoRecharge.unlock();
			// Code "T" only shows the text. Any other code also logs the text and unlocks the
			// verify-code button, which onClick locked before posting.
			if ("T".equals(strerror)) {
				if (strerrmsg != null && !strerrmsg.equals("")) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg, Toast.LENGTH_LONG)
							.show();
				}
			} else {
				if (strerrmsg != null && !strerrmsg.equals("")) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg, Toast.LENGTH_LONG)
							.show();
				}
				m_errmsg.add("获取充值流水号:" + strerrmsg);
				m_btnLockerObtainVerifyCode.unlock();
			}

		}

		@Override
		public void OnDataRecieved(List m_list) {
			m_btnLockerDoRecharge.unlock();
			if (m_list != null && m_list.size() > 0) {
				Object oval = m_list.get(0);
				if (oval instanceof CClickToWinModels.CChargeFlow) {
					CClickToWinModels.CChargeFlow cfval = (CClickToWinModels.CChargeFlow) oval;
					MyApplication.getApplication();
					// The form is validated again at this point. On success the verify-code button
					// is locked and the SMS code is requested with this flow's order_sn and
					// m_money.
					if (checkObtainMobileVerifyCode()) {
						m_btnLockerObtainVerifyCode.lock();
						CClickToWinBeifuRequest
								.postBeifuObtainMobileVerifyCode(mContext,
										CClickToWinModels.CPartnerInfo.partner_id,
										MyApplication.getApplication().digitalid,
										m_bankcode,
										tv_usercardname.getText().toString(),
										tv_cardid.getText().toString(),"01",
										cfval.order_sn, m_money,
										CClickToWinModels.CBank.getBankcode(m_bankname),
										et_userphone.getText().toString(),
										m_reqObtainMobialVerifyCallback);
					} else {
						// Validation failed, so the verify-code button is released.
						m_btnLockerObtainVerifyCode.unlock();
					}
				}
			}
		}
	};

	/**
	 * Handles the final recharge posted from m_reqGetBeifuTimeStampCallback.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqBeifuRechargeCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int ntype) {
			m_btnLockerDoRecharge.unlock();
		}

		@Override
		public Context getContext() {
			return DoRechargeActivity.this;
		}

		@Override
		public void OnError(String strerror, String strerrmsg) {
			m_btnLockerDoRecharge.unlock();
			// Code "0" is treated as completion: after the message,
			// ClickToWinFragment.clearActivities is called and this screen finishes.
			if ("0".equals(strerror)) {
				if (strerrmsg != null && !"".equals(strerrmsg)) {
					String ainfo = CChargeMesssage.getReplaceInfo(strerrmsg);
					if (!"".equals(ainfo)) {
						strerrmsg = ainfo;
					}
					Toast.makeText(DoRechargeActivity.this, strerrmsg,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(DoRechargeActivity.this, "充值成功。",
							Toast.LENGTH_LONG).show();
				}
				ClickToWinFragment.clearActivities();
				DoRechargeActivity.this.finish();
			} else {
				if (strerrmsg != null && !"".equals(strerrmsg)) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(DoRechargeActivity.this, "充值失败！",
							Toast.LENGTH_LONG).show();
				}
				// A failed attempt keeps the screen open and logs the reason in m_errmsg.
				m_errmsg.add("充值:" + strerrmsg);
			}

		}

		@Override
		public void OnDataRecieved(List m_list) {
			m_btnLockerDoRecharge.unlock();
			if (m_list != null && m_list.size() > 0) {
				Object oval = m_list.get(0);
				// A CRecharge reply also closes the screen; its content is not read.
				if (oval instanceof CClickToWinModels.CRecharge) {
					CClickToWinModels.CRecharge recharge = (CClickToWinModels.CRecharge) oval;
					DoRechargeActivity.this.finish();
				}
			}
		}
	};

	/**
	 * Handles the card "add" request posted after the SMS code is sent. It only reports the
	 * outcome: "0" as card added, and "1" with the server text.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_addbankrequestcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int nProcess) {
		}

		@Override
		public void OnError(String strerror, String strerrmsg) {
			if (!"".equals(strerror)) {
				if ("0".equals(strerror)) {
					Toast.makeText(DoRechargeActivity.this, "银行卡添加成功", Toast.LENGTH_SHORT)
							.show();
				}
				if ("1".equals(strerror)) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

		@Override
		public void OnDataRecieved(List m_list) {
			if (m_list != null && m_list.size() > 0) {
			}
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the service dialog from showing while the screen is stopped.
		m_servicedialog.m_canShowDialog = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_waitTrig:
			m_servicedialog.m_canShowDialog = true;
			m_servicedialog.show(mContext);
			break;

		case R.id.btn_buy_commit:
			// Commit goes ahead only when the button reads as enabled and the SMS-code reply is
			// valid; otherwise the user is asked to fetch a new code.
			if (!isCommitEnabled() || !m_beifuVerify.isValid()) {
				m_reqBeifuGetChargeFlowCallback.m_slowtoast.showToastMessage(
						DoRechargeActivity.this, "请再次获取短信验证码。",
						Toast.LENGTH_SHORT);
				return;
			}
			// Stays locked until the timestamp or recharge callback unlocks it.
			m_btnLockerDoRecharge.lock();
			MyApplication appc =MyApplication.getApplication();
			CClickToWinBeifuRequest.postBeifuAntiFishning(this,
					m_beifuVerify.partner, m_reqGetBeifuTimeStampCallback);
			break;

		case R.id.tv_getauthcode:
			String m_mobnum = et_userphone.getText().toString().trim();
			if (!"".equals(m_mobnum)) {
				// In "CardAdd" mode the bank and card number come from the form; in "CardClick"
				// mode they stay as JudgeIfAddCard set them.
				if (!"".equals(m_cardstatus) && "CardAdd".equals(m_cardstatus)) {
					m_bankname=sp_openbank.getSelectedItem().toString();
					m_bankcode=et_bankcode.getText().toString().trim();
				}
				m_money = et_charge_money.getText().toString().trim();
				// Without partner info, the partner request is sent first and its callback
				// continues to the charge flow; the verify-code locker is not locked on that path.
				if (!CClickToWinModels.CPartnerInfo.isObtained()) {
					CClickToWinBeifuRequest.postGetParternerInfo(this,
							m_reqGetPartnerInfoCallback);
				} else {
					m_btnLockerObtainVerifyCode.lock();
					if (checkObtainMobileVerifyCode()) {
						// Clears the results of any earlier attempt before a new charge flow
						// number is requested.
						m_errmsg.clear();
						m_beifuVerify.clear();
						MyApplication app =MyApplication.getApplication();
						CClickToWinBeifuRequest.postGetChargeFlow(this,
								CClickToWinModels.CBank.getBankcode(m_bankname), m_money,
								app.digitalid,
								m_reqBeifuGetChargeFlowCallback);
					} else {
						m_btnLockerObtainVerifyCode.unlock();
					}
				}
			} else {
				// An empty phone number stops the flow here with a prompt.
				m_reqObtainMobialVerifyCallback.m_slowtoast.showToastMessage(
						this, R.string.toast_mobmsg, Toast.LENGTH_SHORT);
			}

			break;
		case R.id.img_callback:
			finish();
			break;
		}
	}

	/**
	 * Passed as the notify URL argument of the recharge request.
	 */
	private static final String PAY_CALLBACK_NOTIFY_URL = "";
	/**
	 * Passed as the invoke address argument of the recharge request.
	 */
	private static final String EXTER_INVOKE_IP = "203.0.113.12";

	/**
	 * Handles the anti-fishing timestamp request posted from the commit tap.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqGetBeifuTimeStampCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int ntype) {
		}

		@Override
		public Context getContext() {
			return DoRechargeActivity.this;
		}

		@Override
		public void OnError(String strerror, String strerrmsg) {
			// Code "0" takes no action and leaves the recharge locker locked. Other codes unlock
			// it, show a message and log it.
			if ("0".equals(strerror)) {
				if (strerrmsg == null) {
					if ("".equals(strerrmsg)) {
					}
				}
			} else {
				m_btnLockerDoRecharge.unlock();
				if (strerrmsg != null && !"".equals(strerrmsg)) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(DoRechargeActivity.this, "获取时间戳失败!",
							Toast.LENGTH_LONG).show();
				}
				m_errmsg.add("获取反钓鱼时间戳:" + strerrmsg);
			}
		}

		@Override
		public void OnDataRecieved(List m_list) {
			if (m_list != null && m_list.size() > 0) {
				Object oval = m_list.get(0);
				if (oval instanceof CClickToWinModels.CTimestampAntiFishing) {
					CClickToWinModels.CTimestampAntiFishing tsantifishing = (CClickToWinModels.CTimestampAntiFishing) oval;
					// The recharge is posted only when the timestamp reports "T" and
					// checkObtainRecharge passes. The request carries encrypt_key along with the
					// SMS code, card, identity and phone, plus the trade number and amount from
					// m_beifuVerify.
					if ("T".equals(tsantifishing.is_success)
							&& checkObtainRecharge()) {
						MyApplication app =MyApplication.getApplication();
						CClickToWinBeifuRequest.postBeifuRecharge(DoRechargeActivity.this,
								m_beifuVerify.partner, PAY_CALLBACK_NOTIFY_URL,
								m_beifuVerify.customer_id, m_beifuVerify.token,
								et_authcode.getText().toString(),
								m_bankcode,
								tv_usercardname.getText().toString(),
								tv_cardid.getText().toString(),"01",
								m_beifuVerify.out_trade_no,
								et_userphone.getText().toString(), "充值",
								m_beifuVerify.amount, "充值", "", "",
								EXTER_INVOKE_IP, tsantifishing.encrypt_key, "",
								"", CClickToWinModels.CBank.getBankcode(m_bankname),
								m_reqBeifuRechargeCallback);
					} else {
						// Otherwise the commit button is released so another attempt can be made.
						m_btnLockerDoRecharge.unlock();
					}
				}
			}
		}
	};

	// 获取商户
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqGetPartnerInfoCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		// Seeds arrive through OnError with code "2" and are then used by OnDataRecieved to decode
		// the partner info. Until then they hold their initial values, and the code does not check
		// that they arrived first.
		public String m_crypt_seedfix = "";
		public String m_crypt_seedrand = "";

		@Override
		public void OnProcess(int ntype) {
		}

		@Override
		public Context getContext() {
			return DoRechargeActivity.this;
		}

		@Override
		public void OnError(String strerror, String strerrmsg) {
			if ("T".equals(strerror)) {
				if (strerrmsg != null && !strerrmsg.equals("")) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg, Toast.LENGTH_LONG)
							.show();
				}
			} else if ("2".equals(strerror)) {
				// The ",,,#" suffix makes split yield at least two elements even for text with no
				// comma. For example, "a,b" becomes "a,b,,,#" and gives seeds "a" and "b", while
				// "a" alone gives "a" and an empty second seed.
				String[] seeds = (CValueConvert.CString.valueOf(strerrmsg) + ",,,#")
						.split(",");
				m_crypt_seedfix = seeds[0];
				m_crypt_seedrand = seeds[1];
			} else {
				if (strerrmsg != null && !strerrmsg.equals("")) {
					Toast.makeText(DoRechargeActivity.this, strerrmsg, Toast.LENGTH_LONG)
							.show();
				}
				m_errmsg.add("获取商户信息:" + strerrmsg);
			}
		}

		@Override
		public void OnDataRecieved(List m_list) {
			if (m_list != null && m_list.size() > 0) {
				Object oval = m_list.get(0);
				if (oval instanceof CClickToWinModels.CPartnerInfo) {
					CClickToWinModels.CPartnerInfo apartner = (CClickToWinModels.CPartnerInfo) oval;
					// The decoded partner info leads straight to the charge flow request, the same
					// request onClick makes when partner info is already present.
					apartner.decode(m_crypt_seedfix, m_crypt_seedrand);
					m_errmsg.clear();
					m_beifuVerify.clear();
					MyApplication app =MyApplication.getApplication();
					CClickToWinBeifuRequest.postGetChargeFlow(
							DoRechargeActivity.this,
							CClickToWinModels.CBank.getBankcode(m_bankname), m_money,
							app.digitalid,
							m_reqBeifuGetChargeFlowCallback);
				}
			}
		}
	};

	/**
	 * Table that maps server error fragments to the texts shown to the user; it is static, so
	 * every instance of this screen shares it.
	 */
	public static class CChargeMesssage {
		public static List<CChargeMesssage> s_list = new ArrayList<CChargeMesssage>();

		public String keyword = "";
		public String replaceword = "";

		public CChargeMesssage(String akeyword, String areplaceword) {
			keyword = CValueConvert.CString.valueOf(akeyword);
			replaceword = CValueConvert.CString.valueOf(areplaceword);
		}

		public static void init() {
			// Fills the list only while it is empty, so repeated onCreate calls add no duplicates.
			if (s_list.size() <= 0) {
				s_list.add(new CChargeMesssage("鉴权失败", "操作失败，请联系客服。"));
				s_list.add(new CChargeMesssage("E1002001", "操作失败，失败号E1002001，请联系客服。"));
				s_list.add(new CChargeMesssage("E1001001", "操作失败，失败号E1001001，请联系客服。"));
				s_list.add(new CChargeMesssage("E1001002", "操作失败，失败号E1001002，请联系客服。"));
				s_list.add(new CChargeMesssage("E1001003", "操作失败，失败号E1001003，请联系客服。"));
				s_list.add(new CChargeMesssage("E1002005", "操作失败，失败号E1002005，请联系客服。"));
				
				s_list.add(new CChargeMesssage("E1003001", "操作失败，失败号E1003001，请联系客服。"));
				s_list.add(new CChargeMesssage("E1003002", "操作失败，失败号E1003002，请联系客服。"));
				s_list.add(new CChargeMesssage("E1004001", "操作失败，失败号E1004001，请联系客服。"));
				s_list.add(new CChargeMesssage("E1004002", "操作失败，失败号E1004002，请联系客服。"));
				s_list.add(new CChargeMesssage("E1006001", "操作失败，失败号E1006001，请联系客服。"));
				s_list.add(new CChargeMesssage("E1006002", "操作失败，失败号E1006002，请联系客服"));
				
				
				s_list.add(new CChargeMesssage("E1019001", "金额填写不正确。"));
				s_list.add(new CChargeMesssage("E1019002", "金额填写格式不正确。"));
				s_list.add(new CChargeMesssage("E1016002", "验证码错误。"));
				
				s_list.add(new CChargeMesssage("E1031001", "操作失败，失败号E1031001，请联系客服。"));
				s_list.add(new CChargeMesssage("E1031002", "操作失败，失败号E1031002，请联系客服。"));
				s_list.add(new CChargeMesssage("E1029001", "开户行信息不正确。"));
				s_list.add(new CChargeMesssage("E1016001", "操作失败，失败号E1016001，请联系客服。"));
				s_list.add(new CChargeMesssage("E2000004", "余额不足或单笔金额超限。"));
				s_list.add(new CChargeMesssage("E2005001", "充值金额最少1.01元。"));
			}
		}

		/**
		 * Returns the replacement of the first entry whose keyword occurs anywhere in ainfo, so
		 * list order decides when several match. Returns an empty string when ainfo is null or
		 * empty, when init has not run, or when nothing matches.
		 */
		public static String getReplaceInfo(String ainfo) {
			String replaced = "";
			if (ainfo != null && !ainfo.equals("") && s_list.size() > 0) {
				for (CChargeMesssage message : s_list) {
					if (ainfo.contains(message.keyword)) {
						replaced = CValueConvert.CString
								.valueOf(message.replaceword);
						break;
					}
				}
			}
			return replaced;
		}

	}

	/**
	 * Validates the recharge inputs and collects every problem instead of stopping at the first,
	 * then shows them all in one toast.
	 */
	private boolean checkObtainRecharge() {
		List<String> errlist = new ArrayList<String>();
		List<String> boundlist = new ArrayList<String>();

		if (!checkText(m_beifuVerify.customer_id)) {
			errlist.add("登录信息有误，请重新登录。");
		}
		if (!checkText(m_beifuVerify.partner)) {
			errlist.add("商户信息空缺，请重试。");
		}
		if (!checkText(m_beifuVerify.token)) {
			errlist.add("令牌有误，请重获取验证码。");
		}
		if (!checkText(et_authcode.getText().toString())) {
			errlist.add("手机验证码未填入。");
		}
		if (!checkText(m_beifuVerify.out_trade_no)) {
			errlist.add("充值流水号空缺，请重试。");
		}
		if (!checkText(m_beifuVerify.amount)) {
			errlist.add("充值流水号空缺，请重试。");
		} else if (CValueConvert.CFloat.parseFloat(m_beifuVerify.amount) < 1.0f) {
			errlist.add("最少支付1.01元。");
		}

		// boundlist定义五个必填字段
		if (!checkText(CClickToWinModels.CBank.getBankcode(m_bankname))) {
			boundlist.add("用户开户行未填。");
		}
		if (!checkText(m_bankcode)) {
			boundlist.add("用户银行卡未填。。");
		}
		if (!checkText(tv_usercardname.getText().toString())) {
			boundlist.add("用户姓名未填。");
		}
		if (!checkText(tv_cardid.getText().toString())) {
			boundlist.add("用户身份证未填。");
		}
		if (!checkText(et_userphone.getText().toString())) {
			boundlist.add("用户手机号未填。");
		}
		// Card fields count only when some but not all five are missing: 0 missing passes, all 5
		// missing is ignored, and 1 to 4 are reported.
		if (boundlist.size() != 5 && boundlist.size() != 0) {
			errlist.addAll(boundlist);
		}
		if (errlist.size() > 0) {
			String smsg = "";
			for (String item : errlist) {
				smsg += item + "\n";
			}
			// 去掉末尾的换行
			smsg = (smsg + "@@~~").replace("\n@@~~", "");
			m_reqBeifuRechargeCallback.m_slowtoast.showToastMessage(this, smsg,
					Toast.LENGTH_SHORT);
			return false;
		} else {
			return true;
		}
	}

	// 判断文本是否非空
	public boolean checkText(String ntext) {
		// True for any non-null, non-empty string, so text made only of spaces counts as filled.
		return ntext != null && !ntext.equals("");
	}

	/**
	 * Uses the same collect-then-toast scheme as checkObtainRecharge before a charge flow or
	 * SMS-code request. It reads the global digitalid, the static partner id and the out-trade
	 * code for that digitalid.
	 */
	private boolean checkObtainMobileVerifyCode() {

		List<String> errlist = new ArrayList<String>();
		List<String> boundlist = new ArrayList<String>();

		if (!checkText((MyApplication.getApplication()).digitalid)) {
			errlist.add("登录信息有误，请重新登录。");
		}
		if (!checkText(CClickToWinModels.CPartnerInfo.partner_id)) {
			errlist.add("商户信息有误，请重试。");
		}
		if (!checkText(CClickToWinModels.COutTrade.getOutTradeCode((MyApplication.getApplication()).digitalid))) {
			errlist.add("充值流水号有误，请重试。");
		}
		if (!checkText(m_money)) {
			errlist.add("充值流水号有误，请重试。");
		} else if (CValueConvert.CFloat.parseFloat(m_money) < 1.0f) {
			errlist.add("最少支付1.01元。");
		}

		// boundlist定义五个必填字段
		if (!checkText(CClickToWinModels.CBank.getBankcode(m_bankname))) {
			boundlist.add("用户开户行信息错误。");
		}
		// Side effect: unless a passed card is used, m_bankcode is reloaded from the card number
		// field.
		if (!"CardClick".equals(m_cardstatus)) {
			m_bankcode=et_bankcode.getText().toString();
		}
		if (!checkText(m_bankcode)) {
			boundlist.add("用户银行卡有误");
		}
		if (!checkText(tv_usercardname.getText().toString())) {
			boundlist.add("用户姓名有误。");
		}
		if (!checkText(tv_cardid.getText().toString())) {
			boundlist.add("用户身份证有误。");
		}
		if (!checkText(et_userphone.getText().toString())) {
			boundlist.add("用户手机号有误。");
		}
		// As in checkObtainRecharge, only a partial set of missing card fields is reported.
		if (boundlist.size() != 5 && boundlist.size() != 0) {
			errlist.addAll(boundlist);
		}
		if (errlist.size() > 0) {
			String smsg = "";
			for (String item : errlist) {
				smsg += item + "\n";
			}
			// 去掉末尾的换行
			smsg = (smsg + "@@~~").replace("\n@@~~", "");
			// Shown through the verify-code callback's m_slowtoast.
			m_reqObtainMobialVerifyCallback.m_slowtoast.showToastMessage(this,
					smsg, Toast.LENGTH_SHORT);
			return false;
		} else {
			return true;
		}
	}

}
