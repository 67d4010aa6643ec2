/*
 * Runs a phone-verified bank-card top-up inside a non-cancelable dialog. Construction posts a
 * member check, whose reply fills the shared CRecharge (name, ID number, bound phone) and then
 * triggers the verify-code button. That button fetches partner info if it has not been obtained
 * yet, then a charge flow record, then an SMS code request; the send-message reply is kept in
 * m_beifuVerify. Confirm is accepted only once a send succeeded and m_beifuVerify is valid; it
 * then requests a timestamp key and, on "T", posts the recharge with the typed code. Two
 * ButtonLockers lock the code and confirm buttons while requests are pending, and the callbacks
 * unlock them.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.activity.ClickToWinFragment;
import com.tech.galvetec.clicktowin.activity.DoRechargeActivity;
import com.tech.galvetec.clicktowin.beifu.CClickToWinBeifuRequest;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.utils.CValueConvert;

import java.util.List;

/**
 * Callers build it with a CRecharge holding at least bank_name, cardno, amout and custom_id, then
 * call show(); the member-check reply fills in the rest.
 */
public class ClickToWinMobileVerifyCode {
	
	/**
	 * 异步Handler消息定义——通知计算购买数量。
	 */
	public static final int MSG_ON_BUY_NUM_CALCED = 101;
	
	/**
	 * 异步Handler消息定义——通知确认购买。
	 */
	public static final int MSG_ON_CLICKBUY_CONFIRM = 102;
	
    private Dialog mDialog;

    // UIs
    private TextView m_tv_title = null;
    private TextView m_tv_message = null;
    private TextView m_tv_verify_code = null;
    private EditText m_et_verify_code = null;
    private Button m_btn_verify_code = null;
    private TextView m_tv_notify = null;
    private Button m_btn_confirm = null;
    private ImageView m_img_close = null;

    /**
     * Public and never assigned here, so it stays null unless a caller sets it.
     */
    public Handler m_handlerCallback = null;
    private Context m_context = null;
    /**
     * Locks the code button while a charge-flow or SMS request is pending; the charge-flow
     * callback's error path unlocks it.
     */
    private CClickToWinTool.ButtonLocker m_btnLockerObtainVerifyCode = null;
    private CClickToWinTool.ButtonLocker m_btnLockerDoRecharge = null;
    
    /**
     * Shared by every request in this class: member-check data is written into it, and the
     * charge-flow, SMS and recharge requests read from it.
     */
    private CRecharge m_arecharge = null;
    
    /**
     * A single listener serves three views and branches on view id; the member-check callback also
     * calls it directly, passing the code button to start the SMS sequence.
     */
    private View.OnClickListener m_OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v == null) return;
			switch(v.getId())
			{
			case R.id.btn_verify_code:
				{
					// Clears the previous "code sent" notice, so a stale tail number is not shown
					// while a new request runs.
					m_tv_notify.setText("");
					String m_mobnum = m_arecharge.card_bind_mobile_phone_no;
					// The phone number comes only from the member-check reply; until that arrives
					// it is "", and the user just gets a toast.
					if("".equals(m_mobnum))
					{
						m_reqObtainMobialVerifyCallback.m_slowtoast.showToastMessage(m_context, R.string.toast_mobmsg, Toast.LENGTH_SHORT);
						return;
					}
					
					// 1、如果未获得PartnerInfo【 m_reqGetPartnerInfoCallback 】；
					// 2、否则获取充值流水记录。
					if(!CClickToWinModels.CPartnerInfo.isObtained())
					{
						// Without partner info the charge flow is posted later by the partner-info
						// callback, so the code button is not locked on this path.
						CClickToWinBeifuRequest.postGetParternerInfo(m_context, m_reqGetPartnerInfoCallback);
					}
					else
					{
						// Locked before the charge flow is posted; it stays locked through the SMS
						// request, and only the charge-flow error path unlocks it.
						m_btnLockerObtainVerifyCode.lock();
						CClickToWinBeifuRequest.postGetChargeFlow(m_context,
								CClickToWinModels.CBank.getBankcode(m_arecharge.bank_name),
								m_arecharge.amout + "",
								m_arecharge.custom_id, m_reqBeifuGetChargeFlowCallback);
					}
				}
				break;
			case R.id.btn_confirm:
				{
					// True only after an SMS send reply with type "0" has called
					// setCommitEnabled(true).
					if(isCommitEnabled())
					{
						// 确认信息是否有效，否则退出确认充值。
						if(!m_beifuVerify.isValid())
						{
							m_reqBeifuGetChargeFlowCallback.m_slowtoast.showToastMessage(m_context, "请再次获取短信验证码。", Toast.LENGTH_SHORT);
							return;
						}
					
						// The timestamp and recharge callbacks unlock this when they fail or
						// finish.
						m_btnLockerDoRecharge.lock();
						CClickToWinBeifuRequest.postBeifuAntiFishning(m_context, 
							m_beifuVerify.partner, 
							m_reqGetBeifuTimeStampCallback
						);
					}
					else
					{
						m_reqBeifuGetChargeFlowCallback.m_slowtoast.showToastMessage(m_context, "请再次获取短信验证码。", Toast.LENGTH_SHORT);
					}
				}
				break;
			case R.id.img_close:
				dismiss();
				break;
			}
		}
	};
    
    
    
    /**
     * No message is handled; every what value falls to the default branch.
     */
    protected Handler m_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
            {
            default:
            	break;
            }
        }
	};
	
	/**
	 * 确认当前发送的短信验证码信息。
	 */
	private CClickToWinModels.CBeifuSendMsg m_beifuVerify = new CClickToWinModels.CBeifuSendMsg();
	/**
	 * Handles the SMS send reply: type "0" means sent and enables confirm, and any other type is a
	 * failure shown as a toast.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqObtainMobialVerifyCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int data) {
		}
		@Override
		public Context getContext() {
			return m_context;
		}
		// Non-"0" types are failures; their text is swapped for the mapped message from
		// CChargeMesssage.getReplaceInfo whenever that returns a non-empty string.
		@Override
		public void OnError(String type, String info) {
			// 获取验证码失败！
			if(!"0".equals(type))
			{
				if(info != null && !"".equals(info))
				{
					// 变换友好充值信息
					String amesg = DoRechargeActivity.CChargeMesssage.getReplaceInfo(info);
					if(!"".equals(amesg))
						info = amesg;
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
				}
				else
					Toast.makeText(m_context, "获取验证码失败!", Toast.LENGTH_LONG).show();
			}
			else
			{
				if(info != null && !"".equals(info))
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
				else
					Toast.makeText(m_context, "验证码已发送至您的手机。", Toast.LENGTH_LONG).show();
				
				// 允许提交。
				setCommitEnabled(true);
			}
		}

		// Copies the reply rather than keeping the list object, so the confirm handler always
		// reads this one instance.
		@Override
		public void OnDataRecieved(List datas) {
			if(datas != null && datas.size() > 0)
			{
				Object oval = datas.get(0);
				if(oval instanceof CClickToWinModels.CBeifuSendMsg)
				{
					m_beifuVerify.copy((CClickToWinModels.CBeifuSendMsg)oval);
					// 设置提示信息。
					m_tv_notify.setText("已向您尾号" + CValueConvert.CString.right(m_arecharge.card_bind_mobile_phone_no, 4) + "的手机发送验证码。");
				}
			}
		}
	};
    
    
	/**
	 * Member-check callback; errors show the server text only when both type and info are
	 * non-empty.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int data) {
		}
		@Override
		public void OnError(String type, String info) {
			if(!"".equals(type) && !"".equals(info))
			{
				if("0".equals(type))
					Toast.makeText(m_context, info, 3000).show();
				else
					Toast.makeText(m_context, info, 3000).show();
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
			if(datas != null && datas.size() > 0)
			{
				// Casts the first element without a type check, so any reply type other than
				// CMemerCheck throws here.
				CClickToWinModels.CMemerCheck amemberCheck = (CClickToWinModels.CMemerCheck)datas.get(0);
				
				m_arecharge.name = amemberCheck.real_name;
	    		m_arecharge.cert_no = amemberCheck.card;
				// Always forced to "01", the same literal that the SMS and recharge requests pass
				// directly.
				m_arecharge.cert_type = "01";
				m_arecharge.card_bind_mobile_phone_no = amemberCheck.mobile;
				m_tv_message.setText("使用" + m_arecharge.bank_name + "的银行卡（尾号"+ CValueConvert.CString.right(m_arecharge.cardno, 4) + "）充值" + String.format("%.2f", m_arecharge.amout) + "元。");
				// The code request starts right after the phone number arrives, so the user does
				// not have to press the button.
				m_OnClick.onClick(m_btn_verify_code);
			}
		}
	};
	
    /**
     * 会员填写的充值信息。
     */
    public static class CRecharge {
    	// 会员真实姓名, 充值金额
    	public float amout = 0;
    	public String name = "";
    	public String bank_name = "";
    	public String cardno = "";
    	// 充值流水号
    	public String custom_id = "";
    	// 证件号码
    	// 证件类型
    	public String cert_no = "";
    	public String cert_type = "01";
    	
    	public String card_bind_mobile_phone_no = "";
    	public String partner_id = "";	// 企业ID
    	public String out_trade_no = "";
    	
    	public String bankcode = "";
    }
    
    
	/**
	 * The constructor posts the member check before show() is called, so the reply may arrive
	 * before the dialog is on screen.
	 */
	public ClickToWinMobileVerifyCode(Context context, CRecharge recharge) {
		this.m_context = context;
		this.m_arecharge = recharge;
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_talrinex_mobil_vericode, null);
        m_tv_title = (TextView) mView.findViewById(R.id.tv_title);
        m_tv_message = (TextView) mView.findViewById(R.id.tv_message);
        m_tv_verify_code = (TextView) mView.findViewById(R.id.tv_verify_code);
        m_et_verify_code = (EditText) mView.findViewById(R.id.et_verify_code);
        m_tv_notify = (TextView) mView.findViewById(R.id.tv_notify);
        
        m_btn_verify_code = (Button) mView.findViewById(R.id.btn_verify_code);
        m_btn_confirm = (Button) mView.findViewById(R.id.btn_confirm);
        // Confirm starts disabled and gray; only a successful SMS send enables it.
        setCommitEnabled(false);
        
        m_img_close = (ImageView) mView.findViewById(R.id.img_close);
        
        m_btn_verify_code.setOnClickListener(m_OnClick);
        m_btn_confirm.setOnClickListener(m_OnClick);
        m_img_close.setOnClickListener(m_OnClick);
        // Both lockers get the same 60 * 1000 and 1000 arguments and differ only in the button
        // they control.
        m_btnLockerObtainVerifyCode = new CClickToWinTool.ButtonLocker(60 * 1000, 1000, m_btn_verify_code);
        m_btnLockerDoRecharge = new CClickToWinTool.ButtonLocker(60 * 1000, 1000, m_btn_confirm);
        
        mDialog = new Dialog(context,R.style.MyDialog);
        mDialog.setContentView(mView);
        // Not cancelable, so the dialog closes only through img_close or a successful recharge.
        mDialog.setCancelable(false);
        
        // 初始化充值信息。
        DoRechargeActivity.CChargeMesssage.init();
        
        
        // 验证是否实名认证，获取手机/真实姓名/证件号码等。
        memberCheck();
	}
	
	/**
	 * Enabled state is kept in the text color (TextColorWhite against White), which
	 * isCommitEnabled reads back.
	 */
	private void setCommitEnabled(boolean isEnabled)
	{
		if(m_btn_confirm != null)
		{
			if(isEnabled)
			{
				m_btn_confirm.setClickable(true);
				m_btn_confirm.setEnabled(true);
				m_btn_confirm.setTextColor(m_context.getResources().getColor(R.color.TextColorWhite));
				m_btn_confirm.setBackgroundResource(R.drawable.bg_login_btn);
			}
			else
			{
				m_btn_confirm.setClickable(false);
				m_btn_confirm.setEnabled(false);
				m_btn_confirm.setTextColor(m_context.getResources().getColor(R.color.White));
				m_btn_confirm.setBackgroundResource(R.drawable.btn_gray_mob);
			}
		}
	}
	
	private boolean isCommitEnabled()
	{
		// Checks the color, not isEnabled(), so any change to the colors set in setCommitEnabled
		// must be made in both methods.
		return ((m_btn_confirm != null) && (m_btn_confirm.getCurrentTextColor() == m_context.getResources().getColor(R.color.TextColorWhite)));
	}
	
    public void show() {
        mDialog.show();
    }
    
    public void dismiss(){
    	mDialog.dismiss();
    }
    
    
    /**
	 * 验证会员是否实名。
	 */
	public void memberCheck()
	{
		// Uses the application's digitalid as the member key; the reply goes to m_requestcallback.
		CClickToWinBeifuRequest.postMemberCheck(m_context, MyApplication.getApplication().digitalid, m_requestcallback);
	}
	
	/**
	 * 基本的获取PartnerInfo某些交易情况对称加密信息对象。
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqGetPartnerInfoCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		// These seeds are set by an earlier OnError with type "2" and used when the CPartnerInfo
		// reply is decoded; if that reply never came, they keep their initial value.
		public String m_crypt_seedfix = "";			// 对称加密种子。
		public String m_crypt_seedrand = "";
		@Override
		public void OnProcess(int data) {
		}
		@Override
		public Context getContext() {
			return m_context;
		}
		@Override
		public void OnError(String type, String info) {
			// Type "2" is not an error here: its info carries two comma-separated seeds.
			if("T".equals(type))
			{
				if(info != null && !info.equals(""))
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
			}
			else if("2".equals(type))	// 获取到对称加密密匙。
			{
				// The padding ensures the split has at least two parts, and the trailing "#" stops
				// split from dropping the empty ones; for example "x" becomes "x,,,#", which
				// splits into ["x","","","#"], so the second seed is "".
				String cryseeds = CValueConvert.CString.valueOf(info) + ",,,#";
				String[] apair = cryseeds.split(",");
				m_crypt_seedfix = apair[0];
				m_crypt_seedrand = apair[1];
			}
			else
			{
				if(info != null && !info.equals(""))
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
			if(datas != null && datas.size() > 0)
			{
				Object oval = datas.get(0);
				if(oval instanceof CClickToWinModels.CPartnerInfo)
				{
					// 填充CPartnerInfo基本信息
					CClickToWinModels.CPartnerInfo apartner = (CClickToWinModels.CPartnerInfo)oval;
					// Decoding must happen before the charge flow, because the SMS request reads
					// the static CPartnerInfo.partner_id.
					apartner.decode(m_crypt_seedfix, m_crypt_seedrand);
					
					// 提交充值确认之前，需要获取充值流水记录以得到需要的相关信息。
					m_beifuVerify.clear();
					// Same request as the code-button path, so both routes reach the charge-flow
					// callback.
					CClickToWinBeifuRequest.postGetChargeFlow(m_context,
							CClickToWinModels.CBank.getBankcode(m_arecharge.bank_name), 
							m_arecharge.amout + "",
							m_arecharge.custom_id, m_reqBeifuGetChargeFlowCallback);
				}
			}
		}
	};

	/**
	 * 贝富在线充值安全共享key。
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqGetBeifuTimeStampCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		// Passed as the fixed IP argument of every postBeifuRecharge call.
		private static final String EXTER_INVOKE_IP = "203.0.113.12";
		@Override
		public void OnProcess(int data) {
		}
		@Override
		public Context getContext() {
			return m_context;
		}
		@Override
		public void OnError(String type, String info) {
			// Type "0" does nothing here; a usable timestamp arrives through OnDataRecieved.
			if("0".equals(type))
			{
				if(info == null) return;
				
			}
			else
			{
				// Any other type is a failure, so confirm is unlocked for another attempt.
				m_btnLockerDoRecharge.unlock();
				// 获取时间戳对象 error_message
				if(info != null && !"".equals(info))
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
				else
					Toast.makeText(m_context, "获取时间戳失败!", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
			if(datas != null && datas.size() > 0)
			{
				Object oval = datas.get(0);
				if(oval instanceof CClickToWinModels.CTimestampAntiFishing)
				{
					CClickToWinModels.CTimestampAntiFishing timestamp = (CClickToWinModels.CTimestampAntiFishing)oval;
					
					// 开始提交充值。
					if("T".equals(timestamp.is_success))
					{
						// Combines the stored send reply (partner, customer_id, token,
						// out_trade_no, amount), the typed code, card and identity fields and the
						// timestamp's encrypt_key.
						CClickToWinBeifuRequest.postBeifuRecharge(m_context, 
								m_beifuVerify.partner, 
								"", 
								m_beifuVerify.customer_id, 
								m_beifuVerify.token, 
								m_et_verify_code.getText().toString(), 
								m_arecharge.cardno, 
								m_arecharge.name, 
								m_arecharge.cert_no, 
								"01", 
								m_beifuVerify.out_trade_no, 
								m_arecharge.card_bind_mobile_phone_no, 
								"充值", 
								m_beifuVerify.amount,
								"充值", 
								"", 
								"", 
								EXTER_INVOKE_IP, 
								timestamp.encrypt_key,
								"",
								"",
								CClickToWinModels.CBank.getBankcode(m_arecharge.bank_name), 
								m_reqBeifuRechargeCallback);
					}
					else
					{
						// Frees confirm when is_success is anything other than "T".
						m_btnLockerDoRecharge.unlock();
						Toast.makeText(m_context, "获取时间戳失败!", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	};

	/**
	 * Charge-flow callback; every entry point unlocks the confirm locker first.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqBeifuGetChargeFlowCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int data) {
			m_btnLockerDoRecharge.unlock();
		}
		@Override
		public Context getContext() {
			return m_context;
		}
		@Override
		public void OnError(String type, String info) {
			// Only non-"T" errors also unlock the code button; after a "T" error it stays locked.
			m_btnLockerDoRecharge.unlock();
			
			if("T".equals(type))
			{
				if(info != null && !info.equals(""))
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
			}
			else
			{
				if(info != null && !info.equals(""))
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
				m_btnLockerObtainVerifyCode.unlock();
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
			// Non-CChargeFlow replies end here, with the code button left locked.
			m_btnLockerDoRecharge.unlock();
			
			if(datas != null && datas.size() > 0)
			{
				Object oval = datas.get(0);
				if(oval instanceof CClickToWinModels.CChargeFlow)
				{
					CClickToWinModels.CChargeFlow cfval = (CClickToWinModels.CChargeFlow)oval;
					
					// 立即进入贝富在线验证。
					m_btnLockerObtainVerifyCode.lock();
					// The flow's order_sn becomes the order number of the SMS request, and the
					// partner id comes from the decoded static CPartnerInfo.
					CClickToWinBeifuRequest.postBeifuObtainMobileVerifyCode(
							m_context, 
							CClickToWinModels.CPartnerInfo.partner_id, 
							m_arecharge.custom_id,
							m_arecharge.cardno,
							m_arecharge.name,
							m_arecharge.cert_no, 
							"01", 						// cert_type
							cfval.order_sn,
							m_arecharge.amout + "",
							CClickToWinModels.CBank.getBankcode(m_arecharge.bank_name),
							m_arecharge.card_bind_mobile_phone_no,
							m_reqObtainMobialVerifyCallback);
				}
			}
		}
	};
	
	/**
	 * Recharge callback; success arrives through OnError with type "0", not through
	 * OnDataRecieved.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_reqBeifuRechargeCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {
		@Override
		public void OnProcess(int data) {
			m_btnLockerDoRecharge.unlock();
		}
		@Override
		public Context getContext() {
			return m_context;
		}
		@Override
		public void OnError(String type, String info) {
			m_btnLockerDoRecharge.unlock();
			
			// Type "0" is success: show a message, close the dialog and clear the card-binding and
			// recharge pages.
			if("0".equals(type))
			{
				if(info != null && !"".equals(info))
				{
					// 变换友好充值信息
					String amesg = DoRechargeActivity.CChargeMesssage.getReplaceInfo(info);
					if(!"".equals(amesg))
						info = amesg;
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
				}
				else
				{
					Toast.makeText(m_context, "充值成功。", Toast.LENGTH_LONG).show();
				}
				// Dismissed before clearActivities, so the dialog closes before its host pages are
				// cleared.
				dismiss();
				
				// 充值成功，清空当前绑卡、充值界面所有页面 
				ClickToWinFragment.clearActivities();
			}
			else
			{
				// Failure leaves the dialog open so the user can retry with the same code or get a
				// new one.
				if(info != null && !"".equals(info))
					Toast.makeText(m_context, info, Toast.LENGTH_LONG).show();
				else
					Toast.makeText(m_context, "充值失败！", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
			// The reply is only type-checked and cast; nothing from it is used afterwards.
			m_btnLockerDoRecharge.unlock();
			
			if(datas != null && datas.size() > 0)
			{
				Object oval = datas.get(0);
				if(oval instanceof CClickToWinModels.CRecharge)
				{
					CClickToWinModels.CRecharge recharge = (CClickToWinModels.CRecharge)oval;
				}
			}
		}
	};
}
