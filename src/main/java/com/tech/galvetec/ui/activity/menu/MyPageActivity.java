/*
 * Shows the signed-in user's account page. onCreate gets the application object, then initView
 * fills the name and twelve statistic labels from MyApplication's user info. Most values are
 * copied as strings, some with a percent sign added. Two are computed by parsing money strings as
 * floats and subtracting. Only the back icon reacts to clicks, and it closes the screen.
 */
package com.tech.galvetec.ui.activity.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;

public class MyPageActivity extends Activity implements View.OnClickListener{
	private ImageView icHead;
	private TextView txtUserName;
	private EditText edUserIntro;
	private TextView tv_me_l1,tv_me_l2,tv_me_l3,tv_me_l4,tv_me_l5,tv_me_l6;
	private TextView tv_me_r1,tv_me_r2,tv_me_r3,tv_me_r4,tv_me_r5,tv_me_r6;
	private MyApplication myApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_mypage);
		
		// The cast relies on the application class being MyApplication. myApp must be set before
		// initView, because initView reads the user name and user info from it.
		myApp = (MyApplication) getApplicationContext();
		
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initView(){
		findViewById(R.id.img_callback).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.menu_mypage);
		
		icHead = (ImageView)findViewById(R.id.ic_user_head);
		txtUserName = (TextView)findViewById(R.id.txt_user_name);
		edUserIntro = (EditText)findViewById(R.id.ed_user_intro);
		
		// Filled once in onCreate; the empty onResume does not refresh it, so changes to the user
		// data show only when the screen is opened again.
		txtUserName.setText(myApp.getUserName());
		
		tv_me_l1 = (TextView)findViewById(R.id.tv_me_l1);
		tv_me_l2 = (TextView)findViewById(R.id.tv_me_l2);
		tv_me_l3 = (TextView)findViewById(R.id.tv_me_l3);
		tv_me_l4 = (TextView)findViewById(R.id.tv_me_l4);
		tv_me_l5 = (TextView)findViewById(R.id.tv_me_l5);
		tv_me_l6 = (TextView)findViewById(R.id.tv_me_l6);
		tv_me_r1 = (TextView)findViewById(R.id.tv_me_r1);
		tv_me_r2 = (TextView)findViewById(R.id.tv_me_r2);
		tv_me_r3 = (TextView)findViewById(R.id.tv_me_r3);
		tv_me_r4 = (TextView)findViewById(R.id.tv_me_r4);
		tv_me_r5 = (TextView)findViewById(R.id.tv_me_r5);
		tv_me_r6 = (TextView)findViewById(R.id.tv_me_r6);
		
		tv_me_l1.setText(myApp.mUserInfo.getAllMoney());
		// Frozen amount is total money minus usable money: "1000" and "400" give "600.0". A
		// non-numeric string makes parseFloat throw here and stops the rest of initView.
		tv_me_l2.setText(""+(Float.parseFloat(myApp.mUserInfo.getAllMoney())-Float.parseFloat(myApp.mUserInfo.getCanUseMoney())));
		tv_me_l3.setText(myApp.mUserInfo.getCanUseMoney());
		tv_me_l4.setText(myApp.mUserInfo.getRyl()+"%");
		tv_me_l5.setText(myApp.mUserInfo.getYyl()+"%");
		tv_me_l6.setText(myApp.mUserInfo.getPm());
		
		tv_me_r1.setText(myApp.mUserInfo.getYll()+"%");
		tv_me_r2.setText(myApp.mUserInfo.getCgl()+"%");
		// Profit against the starting money: a total of "1200" and a begin value of "1000" show
		// "200.0".
		tv_me_r3.setText(""+(Float.parseFloat(myApp.mUserInfo.getAllMoney()) - Float.parseFloat(myApp.mUserInfo.getBeginMoney())));
		tv_me_r4.setText(myApp.mUserInfo.getZyl()+"%");
		tv_me_r5.setText(myApp.mUserInfo.getCw());
		tv_me_r6.setText(myApp.mUserInfo.getPj());
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_callback:
			finish();
			break;
		}
	}
}
