/*
 * Collects an Alipay account and a recharge amount, shows the account balance, and passes both
 * values on to the confirmation screen. inView builds the screen and sends the balance request,
 * whose reply arrives later in m_requestcallback; only a CAccount reply updates the balance text.
 * The help text gets a tappable phrase that calls CClickToWinTool.ContactService. Confirming
 * checks only that both fields are non-empty before starting DoAlipayActivity with them as extras.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AlipayActivity extends Activity implements View.OnClickListener {
	private Context mContext;
	
	private TextView tv_account_balance, tv_comfit,tv_paytoast;
	private EditText et_alipaynum, et_rechargemoney;
	/**
	 * Starts as an empty account so it is non-null before the balance reply arrives;
	 * OnDataRecieved replaces it.
	 */
	private CClickToWinModels.CAccount m_account = new CClickToWinModels.CAccount();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_alipay);
		
		inView();
	}
	@Override
	public void onResume() {
	super.onResume();
	MobclickAgent.onResume(mContext);
	}
	@Override
	public void onPause() {
	super.onPause();
	MobclickAgent.onPause(mContext);
	}
	
	


	public void inView() {
		tv_account_balance = (TextView) findViewById(R.id.tv_account_balance);
		tv_comfit = (TextView) findViewById(R.id.tv_comfit);
		tv_paytoast = (TextView) findViewById(R.id.tv_paytoast);
		et_alipaynum = (EditText) findViewById(R.id.et_alipaynum);
		et_rechargemoney = (EditText) findViewById(R.id.et_rechargemoney);

		ImageView img_call=(ImageView)this.findViewById(R.id.img_callback);
		TextView title=(TextView)findViewById(R.id.tv_title);
		
		String str=mContext.getResources().getString(R.string.alipay_explainone);
		SpannableStringBuilder fontStyleBuilder=new SpannableStringBuilder(str);
		// The resource string must contain this literal; indexOf returns -1 otherwise, and setSpan
		// throws for a negative start.
		fontStyleBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorRed_FD0000)),str.indexOf("4001234567"), str.indexOf("4001234567")+"4001234567".length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_paytoast.setText(fontStyleBuilder);
		// The same precondition holds for the quoted phrase: the clickable span covers exactly its
		// characters, from bstart up to but not including bend.
		final int bstart=str.indexOf("发给QQ客服"),
				bend=bstart+"发给QQ客服".length();
		
		SpannableString spStr = new SpannableString(str);  
        //str为你要显示的字符串  
        //其中bstart与bend是要字符串中的一段文字设置点击事件（bstart为起始位置，bend为终止位置）  
        spStr.setSpan(new ClickableSpan() {  
            @Override  
            public void updateDrawState(TextPaint ds) {  
                super.updateDrawState(ds);  
                ds.setColor(getResources().getColor(R.color.TextColorRed_FD0000));  
                ds.setUnderlineText(true); //设置下划线  
            }  
            
            @Override  
            public void onClick(View widget) {  
            	CClickToWinTool.ContactService(mContext);
            }  
              
        }, bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
           
        // A transparent highlight keeps the tapped phrase from flashing a background colour.
        tv_paytoast.setHighlightColor(Color.TRANSPARENT);//设置高亮为透明色  
        
        tv_paytoast.setText(spStr);  
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tv_paytoast.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件 
		
		title.setText("支付宝");
		img_call.setVisibility(View.VISIBLE);

		tv_comfit.setOnClickListener(this);
		img_call.setOnClickListener(this);

		MyApplication.getApplication();
		// The request runs asynchronously. m_requestcallback is a field initialised at
		// construction, so it is already set here. The user id and name come from static fields of
		// MyApplication.
		CClickToWinHttpRequestUtils.postGetAsset(mContext,
				MyApplication.digitalid, MyApplication.userName, m_requestcallback);
	}

	/**
	 * Receives the outcome of the balance request; its m_slowtoast is also used by onClick for the
	 * input prompts.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestcallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int opstep) {

		}

		@Override
		public void OnError(String errcode, String errinfo) {
			// A null code counts as an error; only code "0" stays silent.
			if (null == errcode || !errcode.equals("0")) {
				m_slowtoast.showToastMessage(mContext, errinfo, Toast.LENGTH_SHORT);
			}
		}

		@Override
		public void OnDataRecieved(List datas) {
			// An empty or null list leaves the balance text unchanged.
			if (null == datas || datas.size() <= 0) {
				return;
			}
			// Only the first element is read, and only if it is a CAccount; for example, a balance
			// of "12.5" shows as "12.50元".
			Object oaccount = datas.get(0);
			if (null != oaccount && oaccount instanceof CClickToWinModels.CAccount) {
				m_account = (CClickToWinModels.CAccount) oaccount;
				tv_account_balance
						.setText(String.format(
								"%.2f元",
								CValueConvert.CFloat
										.parseFloat(m_account.balance)));
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comfit:
			String m_alipaynum = et_alipaynum.getText().toString();
			String m_money = et_rechargemoney.getText().toString();
			// Only an exactly empty field is rejected; spaces or a non-numeric amount pass through
			// unchanged.
			if ("".equals(m_alipaynum)) {
				m_requestcallback.m_slowtoast.showToastMessage(mContext,
						"请输入您的支付宝账号", Toast.LENGTH_SHORT);
				break;
			}
			if ("".equals(m_money)) {
				m_requestcallback.m_slowtoast.showToastMessage(mContext,
						"请输入充值金额", Toast.LENGTH_SHORT);
				break;
			}
			// The extra keys must match the ones DoAlipayActivity reads: AlipayNum and
			// RechargeMoney.
			Intent intent = new Intent(this, DoAlipayActivity.class);
			intent.putExtra("AlipayNum", m_alipaynum);
			intent.putExtra("RechargeMoney", m_money);
			LoginActivity.CToLogin.toStartActivity(this, intent, null);
			break;
		case R.id.img_callback:
			finish();
			break;

		}
	}

}
