/*
 * Lets the user set or change their nickname for one contest. The intent supplies the current
 * nickname, a group id and a web id. The title reads as "set" when no nickname is given and
 * "change" otherwise. Typed text is filtered as it changes. Saving posts request 1086 to bindInfo,
 * and a status of 0 posts an update_nickname event with the new name on the default EventBus, then
 * closes the screen.
 */
package com.tech.galvetec.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.MyInfoBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我-修改大赛昵称
 */


public class UpdateNickNameActivity extends BaseActivity {

	ImageView imgCallback;
	TextView tvTitle;// 头部
	Button btnTrust;// 保存修改的昵称
	EditText etNiakname;

	private String m_nickname = "";
	private String groupid = "";
	private String webid = "";

	@Override
	protected void initUtils() {
		// Any extra may be absent and come back null; initView checks the nickname with
		// TextUtils.isEmpty, which treats null as empty.
		m_nickname = getIntent().getStringExtra("nickname");
		groupid = getIntent().getStringExtra("groupid");
		webid = getIntent().getStringExtra("webid");
	}

	@Override
	protected void initView() {
		btnTrust.setVisibility(View.VISIBLE);
		btnTrust.setText("保存");
		if (TextUtils.isEmpty(m_nickname)) {
			tvTitle.setText("设置本大赛昵称");
		} else {
			tvTitle.setText("修改本大赛昵称");
			// A nickname of "——" still gets the change title, but the input box is left empty.
			if("——".equals(m_nickname)){
				return;
			}
			etNiakname.setText(m_nickname);
		}
	}

	@Override
	protected void initListener() {
		etNiakname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// 过滤输入的昵称
				String editable = etNiakname.getText().toString();
				// setText re-enters this watcher; the equality check stops the loop as soon as the
				// filter returns the text unchanged.
				String str = LUtils.stringFilter(editable.toString());
				if (!editable.equals(str)) {
					etNiakname.setText(str);
					// 设置新的光标所在位置
					etNiakname.setSelection(str.length());
				}
			}
		});
	}
	
	/**提交大赛昵称*/
	private void updateNickName() {
		// The trimmed text is stored in m_nickname before the empty check, so a name made only of
		// spaces is rejected.
		m_nickname = etNiakname.getText().toString().trim();
		if(TextUtils.isEmpty(m_nickname)){
			alertToast("请输入昵称");
			return;
		}
				MyApplication application = MyApplication.getApplication();
				// No progress indicator is started here; onHttpStart shows it for every request,
				// and both onHttpSuccess and onHttpFailure stop it.
				postRequest(1086, Statics.URL_PHP + "bindInfo",
						new BasicNameValuePair("user_id", application
								.getDigitalid()),
						new BasicNameValuePair("group_id", groupid),
						new BasicNameValuePair("web_id", webid),
						new BasicNameValuePair("nick", m_nickname)
						);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback://返回
			finish();
			break;
		case R.id.btn_trust:
			updateNickName();
			
			break;
		}
	}
	@Override
	protected void onHttpFailure(int reqType) {
		super.onHttpFailure(reqType);
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
	}
	@Override
	protected void onHttpStart(int reqType) {
		super.onHttpStart(reqType);
		GalveTecTools.showProgress(this);
	}
	
	@Override
	protected void onHttpSuccess(int reqType, String result) {
		super.onHttpSuccess(reqType, result);
		GalveTecTools.stopProgress();
		if (reqType == 1086) {
			try {
				// If result is empty or not valid JSON, bankinfo is null or Gson throws; the
				// exception is caught and the JSON error toast is shown.
				MyInfoBean bankinfo = new Gson().fromJson(result,
						MyInfoBean.class);
				if (bankinfo.status == 0) {
					MyApplication.getApplication();
					alertToast(bankinfo.info);
					// The event carries the trimmed text from the input box, which matches the
					// nickname that was sent unless the box changed meanwhile.
					EventBus.getDefault().post(new PublicStringEvent("update_nickname", etNiakname.getText().toString().trim()));
					finish();
				} else {
					alertToast(bankinfo.info);
				}
			} catch (Exception e) {
				alertToast(R.string.error_json);
			}
		}
	}

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_update_nick_name;
	}
}
