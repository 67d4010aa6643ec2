/*
 * Shows a support contact screen. Tapping the qq label uses the Tencent SDK to open a chat with
 * the service account number from resources, with a preset greeting.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.R;
import com.tencent.connect.auth.QQAuth;
import com.tencent.open.wpa.WPA;

public class ContantQQActivity extends Activity {
	private TextView qqTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contant_qq);
		
		qqTextView=(TextView) findViewById(R.id.qq);
		qqTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A new QQAuth and WPA are built on every tap; the token from the auth object is
				// what WPA needs to start the chat.
				QQAuth mqqAuth = QQAuth.createInstance("QQ_APP_ID", ContantQQActivity.this);
				WPA mWPA = new WPA(mqqAuth.getQQToken());
				String ESQ=getResources().getString(R.string.serviceQQ);
				int ret = mWPA.startWPAConversation(ContantQQActivity.this,ESQ,"你好，我正在乐宠看这个商品~\n"+"真好");
				// A non-zero return means the chat did not start, and the code is shown in the
				// toast.
				if (ret != 0) {
					Toast.makeText(getApplicationContext(), "抱歉，联系客服出现了错误~. error:" + ret, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
