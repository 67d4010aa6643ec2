/*
 * Shows the account and amount passed from AlipayActivity and offers ways to complete the
 * transfer. The user can copy a fixed account string to the clipboard, launch the installed Alipay
 * app, or open the web login in AlipayWAPActivity. The change and back buttons both finish,
 * returning to the previous screen.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.CValueConvert;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DoAlipayActivity extends Activity implements View.OnClickListener {
	private Context mContext;

	private TextView tv_change, tv_copy, tv_openapp, tv_openweb, tv_alipaynum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_do_alipay);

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
		// The second argument is the fallback used when the extra is missing.
		String m_alipaynum = CValueConvert.CString.valueOf(getIntent()
				.getStringExtra("AlipayNum"), "");
		String m_money = CValueConvert.CString.valueOf(getIntent()
				.getStringExtra("RechargeMoney"), "");
		tv_copy = (TextView) findViewById(R.id.tv_copy);
		tv_change = (TextView) findViewById(R.id.tv_change);
		tv_openapp = (TextView) findViewById(R.id.tv_openapp);
		tv_openweb = (TextView) findViewById(R.id.tv_openweb);
		tv_alipaynum = (TextView) findViewById(R.id.tv_alipaynum);

		ImageView img_call = (ImageView) this.findViewById(R.id.img_callback);
		TextView title = (TextView) findViewById(R.id.tv_title);
		// This is only a display string; no button on this screen uses either value.
		tv_alipaynum.setText("您的支付宝账户：" + m_alipaynum + "\n\n  转入金额："
				+ m_money);

		title.setText("支付宝确认");
		img_call.setVisibility(View.VISIBLE);
		img_call.setOnClickListener(this);

		tv_copy.setOnClickListener(this);
		tv_change.setOnClickListener(this);
		tv_openapp.setOnClickListener(this);
		tv_openweb.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_copy:
			// The text copied is the string resource talrinex_alipay_num, not the account the user
			// typed.
			Toast.makeText(mContext, "已复制支付宝账号到粘贴板", Toast.LENGTH_SHORT).show();
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(getResources().getString(R.string.talrinex_alipay_num));
			break;
		case R.id.tv_change:
			finish();
			break;
		case R.id.tv_openapp:
			// The app is launched only when its package is found in the installed list; otherwise
			// a toast says it is missing.
			if (isAvilible("com.eg.android.AlipayGphone")) {
				PackageManager pm = getPackageManager();
				Intent intent = new Intent();
				// getLaunchIntentForPackage returns null when the package has no launcher
				// activity.
				intent = pm.getLaunchIntentForPackage("com.eg.android.AlipayGphone");
				LoginActivity.CToLogin.toStartActivity(this, intent,
						null);
			}else{
				Toast.makeText(mContext, "您未安装支付宝", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_openweb:
			// The web option needs no installed app and opens the login page inside this app.
			Intent intent = new Intent(this, AlipayWAPActivity.class);
			LoginActivity.CToLogin.toStartActivity(this, intent, null);
			break;
		case R.id.img_callback:
			finish();
			break;
		}
	}
	
	/**
	 * Scans every installed package and compares names ignoring case, so the cost grows with the
	 * number of installed apps; returns false when none matches.
	 */
	public boolean isAvilible(String packageName) {        
	   final PackageManager packageManager = mContext.getPackageManager();//获取packagemanager        
	   List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息        
	   for ( int i = 0; i < pinfo.size(); i++) {            
		   if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))                
			   return true;        
		}        
	   return false;    
	}

}
