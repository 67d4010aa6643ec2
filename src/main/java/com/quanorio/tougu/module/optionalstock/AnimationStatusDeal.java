/*
 * Gates the up/down flash on stock rows by counting quote requests. requestTime starts at
 * MAXRequestTime, and each recordRequest lowers it until it reaches zero, after which
 * canShowAnimation is true. startAnimation then puts the up or down drawable into the ImageView
 * and fades it out. resetAnimationStatus restarts the count, so animations stay suppressed until
 * two more requests are recorded.
 */
package com.quanorio.tougu.module.optionalstock;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quanorio.tougu.JrjMyApplication;
import com.renroren.jrjsdkdemo.R;

/**
 * 动画状态处理类，用于控制何时显示股票上涨下跌的动画
 *
 */
public class AnimationStatusDeal {

	/**
	 * Number of recorded requests needed after a reset before animations may show.
	 */
	private static final int MAXRequestTime = 2;
	private int requestTime = MAXRequestTime;
	private Drawable stock_up_animator;
	private Drawable stock_down_animator;


	public AnimationStatusDeal() {
		resetAnimationStatus();
		if(stock_up_animator == null){
			stock_up_animator = JrjMyApplication.getInstance().getResources().getDrawable(R.drawable.jrj_stock_up_animator);
		}
		if(stock_down_animator == null){
			stock_down_animator = JrjMyApplication.getInstance().getResources().getDrawable(R.drawable.jrj_stock_down_animator);
		}
	}

	/**
	 * 重设动画显示状态
	 */
	public void resetAnimationStatus() {
		requestTime = MAXRequestTime;
	}

	/**
	 * @return 是否允许显示动画
	 */
	public boolean canShowAnimation() {
		return requestTime == 0;
	}
	
	public void setStockUpAnimator(int resourceId) {
		stock_up_animator = JrjMyApplication.getInstance().getResources().getDrawable(resourceId);
	}

	public void setStockDownAnimator(int resourceId) {
		stock_down_animator = JrjMyApplication.getInstance().getResources().getDrawable(resourceId);
	}

	/**
	 * 记录一次行情请求
	 */
	public void recordRequest() {
		// Stops at zero so the counter never goes negative; starting from 2, two calls give 1 and
		// then 0.
		if (requestTime != 0) {
			requestTime--;
		}
	}

	/**
	 * 设置动画画面
	 * 
	 * @param view
	 * @param updownFlag
	 */
	public void startAnimation(ImageView view, int updownFlag) {
		// An updownFlag of 0 does nothing. The drawable is replaced only when the view holds a
		// different instance.
		if (canShowAnimation()) {
			if (updownFlag > 0) {
				if(view.getDrawable() == null || view.getDrawable() != stock_up_animator){
					view.setImageDrawable(stock_up_animator);
				}
				updateAnimationSet(view);
			} else if (updownFlag < 0) {
				if(view.getDrawable() == null || view.getDrawable() != stock_down_animator){
					view.setImageDrawable(stock_down_animator);
				}
				updateAnimationSet(view);
			}
		}
	}
	
	private void updateAnimationSet(final View view){
		view.setVisibility(View.VISIBLE);
		
		// The view stays fully visible for the 600 ms start offset, then fades over the next 500
		// ms, so it is invisible at about 1100 ms. fillAfter keeps it transparent, and
		// onAnimationEnd then sets the view to GONE.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);//1表示不透明，0表示完全透明
		alphaAnimation.setDuration(500);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setStartOffset(600);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if(view != null){
					view.setVisibility(View.GONE);
				}
			}
		});
		view.startAnimation(alphaAnimation);

	}
}
