/*
 * Shows a step-by-step guide popup over a host Activity, one step per show call. show dims the
 * Activity window to alpha 0.4, records the step number, sets that step's image and text, and
 * places the window near the top. The dismiss listener puts alpha back to 1. The next button
 * reports the recorded step through ClickCallBack, and the over button dismisses. context must be
 * an Activity, because show and the dismiss listener cast it.
 */
package com.tech.galvetec.ui.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

//引导界面弹窗
public class HomeTradeGuidePopupWindow extends PopupWindow implements View.OnClickListener{
	
	private Context context;
	// 内容视图
	private View mMenuView;
	private ImageView contentImageView,nextImageView,overImageView;
	private TextView contentTextView,nextTextView;
	/**
	 * Holds the last step passed to show; it is 0 until show is first called, and clickNext
	 * receives it unchanged.
	 */
	private int type;
	private HomeTradeGuidePopupWindow.ClickCallBack clickCallBack;
	//点击的Item回调
	public interface ClickCallBack{
		void clickNext(int index);
	}

	public void setClickCallBack(HomeTradeGuidePopupWindow.ClickCallBack clickCallBack) {
		this.clickCallBack = clickCallBack;
	}

	public HomeTradeGuidePopupWindow(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_home_trade_popup, null);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体不可获取焦点
		this.setFocusable(false);
		// With focus and outside touches off, the only dismiss call in this class is the one
		// behind the over button.
		this.setOutsideTouchable(false);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		initView();
		initListener();
	}

	private void initView() {
		contentImageView = (ImageView) mMenuView.findViewById(R.id.image_home_trade_guide_content);
		overImageView = (ImageView) mMenuView.findViewById(R.id.image_home_trade_guide_over);
		nextImageView = (ImageView) mMenuView.findViewById(R.id.image_home_trade_guide_next);
		contentTextView = (TextView) mMenuView.findViewById(R.id.tv_home_trade_guide_content);
		nextTextView = (TextView) mMenuView.findViewById(R.id.tv_home_trade_guide_next);
	}

	private void initListener() {
		overImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		nextImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		// Restores full opacity on every dismissal, including one made by code outside this class.
		// The cast throws ClassCastException for a context that is not an Activity.
		setOnDismissListener(new OnDismissListener(){
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
				lp.alpha = 1f;
				((Activity)context).getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_home_trade_guide_next://下一步
				if(clickCallBack != null){
					// The callback gets the current step, not the next one; it is left to the
					// callback to decide what follows.
					clickCallBack.clickNext(type);
				}
				break;
			case R.id.image_home_trade_guide_over://结束
				dismiss();
				break;
			default:
				break;
		}
	}

	public void show(View view,int type){
		// Dimming is applied to the host window before the step is chosen. The three cases differ
		// only in image, text and offset, and only types 1, 2 and 3 reach showAtLocation.
		WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
		((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		lp.alpha = 0.4f;
		((Activity)context).getWindow().setAttributes(lp);
		this.type = type;
		if(type == 1){
			contentImageView.setImageResource(R.drawable.icon_training_remind);
			contentTextView.setText(R.string.trade_guide_training);
			// Step 1 is moved up by LUtils.dip2px(context,44) with no sideways shift. Step 2
			// shifts 10 pixels sideways with no vertical shift. Step 3 shifts by dip2px of 30
			// sideways and dip2px of 44 up.
			showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, -LUtils.dip2px(context,44));
		}else if(type == 2){
			contentImageView.setImageResource(R.drawable.icon_competiton_remind);
			contentTextView.setText(R.string.trade_guide_contest);
			showAtLocation(view,Gravity.TOP | Gravity.CENTER_HORIZONTAL,10,0);
		}else if(type == 3){
			contentImageView.setImageResource(R.drawable.icon_university_remind);
			contentTextView.setText(R.string.trade_guide_university);
			// Step 3 swaps the next button to the finish image and word. Nothing swaps them back if the
			// window is shown again with another type.
			nextImageView.setImageResource(R.drawable.icon_remind_finish);
			nextTextView.setText(R.string.txt_finish);
			showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, LUtils.dip2px(context,30), -LUtils.dip2px(context,44));
		}
	}
	
}
