/*
 * Shows a user profile built from intent extras: an avatar, a username and an introduction. The
 * back button finishes the activity.
 */
package com.tech.galvetec.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.utils.LUtils;

/**
 * @description 个人资料界面
 */
public class UserInfoActivity extends BaseActivity {

	ImageView imgCallback;
	TextView tvTitle;

	ImageView ivUserinfoHead;
	TextView tvUserinfoUsername;
	TextView tvUserinfoIntro;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_user_info;
	}

	@Override
	protected void initView() {
		tvTitle.setText("个人资料");

		String userphoto = getIntent().getStringExtra("userphoto");
		String username = getIntent().getStringExtra("username");
		String userintroduction = getIntent().getStringExtra(
				"userintroduction");

		// The avatar and username are set only when both extras are non-empty; otherwise the
		// layout's defaults stay. The loader shows R.drawable.photo while loading and on failure.
		if (!TextUtils.isEmpty(userphoto) && !TextUtils.isEmpty(username)) {
			LUtils.getHeadBitmapUtils(this)
					.configDefaultLoadingImage(R.drawable.photo)
					.configDefaultLoadFailedImage(R.drawable.photo)
					.display(ivUserinfoHead, userphoto);

			tvUserinfoUsername.setText(username);
		}
		// A missing or empty introduction shows a fixed "no introduction" text instead.
		if (!TextUtils.isEmpty(userintroduction)) {
			tvUserinfoIntro.setText("简介" + "   " + userintroduction);
		}else{
			tvUserinfoIntro.setText("当前没有简介");
		}
	}

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initListener() {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		}
	}
}
