/*
 * Connects ForgetPwdActivity's eight view fields to their layout ids. Clicks on the back icon, the
 * get-code button and the confirm button are routed to the activity's onViewClicked. Each click
 * listener is a DebouncingOnClickListener wrapped by DotOnclickListener, so taps that arrive back
 * to back are dropped before they reach the activity. unbind nulls every field but does not remove
 * the click listeners from the views.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The view is looked up once, stored in the field and then given the listener, so the
		// field and the listener refer to the same widget.
		view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
		target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
		view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// onViewClicked switches on the view id, so one method serves all three clickable
				// views.
				target.onViewClicked(p0);
			}
		}));

		target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.edtForgetPwdPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_forget_pwd_phone, "field 'edtForgetPwdPhone'"), R.id.edt_forget_pwd_phone, "field 'edtForgetPwdPhone'");
		target.edtForgetPwdCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_forget_pwd_code, "field 'edtForgetPwdCode'"), R.id.edt_forget_pwd_code, "field 'edtForgetPwdCode'");
		// castView throws if the view with this id is not a Button, so the layout must declare a
		// Button here.
		view = (View) finder.findRequiredView(source, R.id.text_forget_pwd_get_code, "field 'textForgetPwdGetCode' and method 'onViewClicked'");
		target.textForgetPwdGetCode = (Button) finder.castView(view, R.id.text_forget_pwd_get_code, "field 'textForgetPwdGetCode'");
		view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		}));

		target.edtForgetSettingPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_forget_setting_pwd, "field 'edtForgetSettingPwd'"), R.id.edt_forget_setting_pwd, "field 'edtForgetSettingPwd'");
		// The confirm button is bound the same way; its color is changed later by setButtonColor
		// through this field.
		view = (View) finder.findRequiredView(source, R.id.btn_forget_pwd_sure, "field 'btnForgetPwdSure' and method 'onViewClicked'");
		target.btnForgetPwdSure = (Button) finder.castView(view, R.id.btn_forget_pwd_sure, "field 'btnForgetPwdSure'");
		view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		}));

		// Display only: the service-phone label gets no listener.
		target.textForgetPwdServicePhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_forget_pwd_service_phone, "field 'textForgetPwdServicePhone'"), R.id.tv_forget_pwd_service_phone, "field 'textForgetPwdServicePhone'");
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the views keep the listeners set in bind.
		target.imgCallback = null;
		target.tvTitle = null;
		target.edtForgetPwdPhone = null;
		target.edtForgetPwdCode = null;
		target.textForgetPwdGetCode = null;
		target.edtForgetSettingPwd = null;
		target.btnForgetPwdSure = null;
		target.textForgetPwdServicePhone = null;
	}

}
