/*
 * Builds the left slide-out menu and switches it between a logged-in layout (menu items plus
 * settings) and a login panel, according to MyApplication.isLogin() read in onActivityCreated. The
 * view is inflated and wired once, and a single listener dispatches taps by view id. The QQ login
 * row hands the QQ platform to the inherited authorize(). The other rows open the chosen-stock
 * list, the user detail page or settings.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.UserDetailActivity;
import com.tech.galvetec.ui.activity.menu.MyChooseStockActivity;
import com.tech.galvetec.ui.activity.setting.SettingActivity;
import com.tech.galvetec.utils.Log;

public class MenuLeftFragment extends BaseThridLoginFragment {
	/**
	 * The fully qualified class name is used as the log tag.
	 */
	private static final String TAG =  MenuLeftFragment.class.getName();
	private MyApplication myApp;
	private View rootView;
	private LinearLayout ll_menu_login;
	private LinearLayout ll_menus;

	private RelativeLayout rl_menu_QQ_login; // 腾讯认登录
	private LinearLayout leftmenu_setting;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class's onCreateView runs first, but its returned view is ignored in favour of
		// rootView.
		super.onCreateView(inflater, container, savedInstanceState);
		if(rootView == null){
	        rootView = inflater.inflate(R.layout.menu_layout, container,false);
	        init();
		}
		
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if(parent!=null){
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Log.d(TAG, "~~~~~onActivityCreated~~~~~~~" );
		myApp = (MyApplication) getActivity().getApplication();
		
		// The menu state reflects the login flag at activity creation; showLeftMenu is public and
		// can be called again when that flag changes.
		showLeftMenu(myApp.isLogin());
		
	}
	
	
	private void init(){
		
		leftmenu_setting = (LinearLayout)rootView.findViewById(R.id.ll_leftmenu_setting) ;
		// One listener instance serves all four clickable views and branches on the view id.
		myOnClickListener myClick = new myOnClickListener();
		leftmenu_setting.setOnClickListener(myClick);
		
		rootView.findViewById(R.id.iv_big_def_head).setOnClickListener(myClick);
		
		ll_menu_login = (LinearLayout)rootView.findViewById(R.id.ll_menu_left_login) ;
		ll_menus = (LinearLayout)rootView.findViewById(R.id.ll_item_menus) ;
		
		
		rl_menu_QQ_login = (RelativeLayout) rootView.findViewById(R.id.rl_menu_QQ_login);
		rl_menu_QQ_login.setOnClickListener(myClick);
		
		rootView.findViewById(R.id.rl_menu_myChooseStock).setOnClickListener(myClick);
		
	}
	
	/**
	 * 显示左侧菜单
	 */
	public void showLeftMenu(boolean islogin)
	{
		// Logged in: menu items and settings are shown and the login panel is hidden. Logged out:
		// the reverse.
		if(islogin)
		{
			ll_menus.setVisibility(View.VISIBLE);
			ll_menu_login.setVisibility(View.GONE);
			leftmenu_setting.setVisibility(View.VISIBLE);
		}
		else
		{
			ll_menus.setVisibility(View.GONE);
			ll_menu_login.setVisibility(View.VISIBLE);
			leftmenu_setting.setVisibility(View.GONE);
		}
	}
	
	private class myOnClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {

			switch(v.getId()){
				case R.id.rl_menu_QQ_login:
					// The platform comes from ShareSDK by QQ.NAME and is passed to authorize(),
					// inherited from BaseThridLoginFragment.
					Platform qq = ShareSDK.getPlatform(QQ.NAME);
					authorize(qq);
					break;
					
				case R.id.rl_menu_myChooseStock:
					Intent intent = new Intent(getActivity(), MyChooseStockActivity.class);
					startActivity(intent);
					break;
				case R.id.iv_big_def_head:
					// Login state is read at tap time, so the head image reflects logins made
					// after the menu was built.
					myApp = (MyApplication) getActivity().getApplication();
					if(myApp.isLogin()){
						intent = new Intent(getActivity(), UserDetailActivity.class);
						// Passes the digital id under "userid" together with the user name.
						intent.putExtra("userid", myApp.getDigitalid());
						intent.putExtra("username", myApp.getUserName());
						startActivity(intent);
					}else{
						Toast.makeText(getActivity().getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.ll_leftmenu_setting:
					intent = new Intent(getActivity(), SettingActivity.class);
					// Started from the host activity with request code 14, so the result arrives
					// in that activity's onActivityResult rather than in this fragment.
					getActivity().startActivityForResult(intent,14);
					break;
			}
			
		}
	}
	
}
