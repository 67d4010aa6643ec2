/*
 * Creates a sliding left-hand menu that sits behind the activity_main content. onCreate sets up
 * the menu and then fills menu_frame with a MenuLeftFragment. Subclasses open the menu with
 * showLeftMenu.
 */
package com.tech.galvetec.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.MenuLeftFragment;

public class BaseSlideMenuActivity extends SlidingFragmentActivity {
	public SlidingMenu sm;
	protected MenuLeftFragment leftMenuFragment;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// 设置左侧菜单
		sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		// 设置菜单的宽度
		sm.setBehindWidthRes(R.dimen.left_menu_width);
		sm.setFadeDegree(0.35f);
		// With TOUCHMODE_NONE a swipe over the content does not open the menu, so it opens only
		// from code such as showLeftMenu.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		// 在当前activity中添加leftmenu fragment
		setBehindContentView(R.layout.menu_frame);
		/** 处理旋转事件，自动加载上一次旋转产生的fragment */
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager() // 获取一个 FragmentManager 的引用
					.beginTransaction();
			leftMenuFragment = new MenuLeftFragment(); // 实例化左侧菜单 fragment
			t.replace(R.id.menu_frame, leftMenuFragment); // 添加自己的fragment
			t.commit();
		} else {
			// After a rotation the fragment manager has already restored the menu fragment.
			// Looking it up here, rather than adding a new one, avoids stacking a duplicate in
			// menu_frame.
			leftMenuFragment = (MenuLeftFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}
	}

	public void showLeftMenu() {
		sm.showMenu();
	}
}
