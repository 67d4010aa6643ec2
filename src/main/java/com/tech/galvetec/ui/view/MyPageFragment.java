/*
 * Shows the signed-in user's name and account figures, read once from MyApplication's mUserInfo
 * when the view is created. Most values appear as stored, some with a "%" suffix, and two are
 * differences computed from the stored money strings.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;

public class MyPageFragment extends MyContentFragmentTab implements
		View.OnClickListener {
	private EditText edUserIntro;
	private TextView txtUserName;
	private TextView tv_me_l1, tv_me_l2, tv_me_l3, tv_me_l4, tv_me_l5,
			tv_me_l6, tv_me_r1, tv_me_r2, tv_me_r3, tv_me_r4, tv_me_r5,
			tv_me_r6;
	private ImageView icHead;
	private MyApplication myApp;

	/**
	 * The context must be an Activity whose application is a MyApplication, because getApplication
	 * casts it and onCreateView casts the result.
	 */
	public MyPageFragment(Context context) {
		super(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.menu_mypage, container, false);
		// myApp has to be set before initView, which reads every value from it.
		myApp = (MyApplication) getApplication();

		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView(View view) {
		view.findViewById(R.id.img_callback).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_title))
				.setText(R.string.menu_mypage);

		icHead = (ImageView) view.findViewById(R.id.ic_user_head);
		txtUserName = (TextView) view.findViewById(R.id.txt_user_name);
		edUserIntro = (EditText) view.findViewById(R.id.ed_user_intro);

		txtUserName.setText(myApp.getUserName());

		tv_me_l1 = (TextView) view.findViewById(R.id.tv_me_l1);
		tv_me_l2 = (TextView) view.findViewById(R.id.tv_me_l2);
		tv_me_l3 = (TextView) view.findViewById(R.id.tv_me_l3);
		tv_me_l4 = (TextView) view.findViewById(R.id.tv_me_l4);
		tv_me_l5 = (TextView) view.findViewById(R.id.tv_me_l5);
		tv_me_l6 = (TextView) view.findViewById(R.id.tv_me_l6);
		tv_me_r1 = (TextView) view.findViewById(R.id.tv_me_r1);
		tv_me_r2 = (TextView) view.findViewById(R.id.tv_me_r2);
		tv_me_r3 = (TextView) view.findViewById(R.id.tv_me_r3);
		tv_me_r4 = (TextView) view.findViewById(R.id.tv_me_r4);
		tv_me_r5 = (TextView) view.findViewById(R.id.tv_me_r5);
		tv_me_r6 = (TextView) view.findViewById(R.id.tv_me_r6);

		// Values are filled only here, so they change only when onCreateView runs again; onResume
		// does not update them.
		tv_me_l1.setText(myApp.mUserInfo.getAllMoney());
		// Spent money is all money minus usable money, e.g. "1000" and "400" show "600.0", as
		// float concatenation keeps a decimal; a non-numeric string throws NumberFormatException.
		tv_me_l2.setText(Float.parseFloat(myApp.mUserInfo.getAllMoney())
				- Float.parseFloat(myApp.mUserInfo.getCanUseMoney()) + "");
		tv_me_l3.setText(myApp.mUserInfo.getCanUseMoney());
		tv_me_l4.setText(myApp.mUserInfo.getRyl() + "%");
		tv_me_l5.setText(myApp.mUserInfo.getYyl() + "%");
		tv_me_l6.setText(myApp.mUserInfo.getPm());

		tv_me_r1.setText(myApp.mUserInfo.getYll() + "%");
		tv_me_r2.setText(myApp.mUserInfo.getCgl() + "%");
		// Gain is all money minus the starting money, e.g. "1200" and "1000" show "200.0".
		tv_me_r3.setText(Float.parseFloat(myApp.mUserInfo.getAllMoney())
				- Float.parseFloat(myApp.mUserInfo.getBeginMoney()) + "");
		tv_me_r4.setText(myApp.mUserInfo.getZyl() + "%");
		tv_me_r5.setText(myApp.mUserInfo.getCw());
		tv_me_r6.setText(myApp.mUserInfo.getPj());

	}

	@Override
	public void onClick(View v) {
		// The switch has only a default branch, so clicks on img_callback have no effect.
		switch (v.getId()) {
		default:
			break;
		}
	}

	public void onGroupChanged(String agroupid, String groupname) {

	}
}
