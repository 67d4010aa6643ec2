/*
 * Connects the views of the account-binding screen to the fields of BindTalrinexAccountActivity.
 * Taps on four of the views go to its onClick: the back image, the bind text, the clear icon and
 * the show-password checkbox. bind looks up each id through ButterKnife's Finder, which raises an
 * error naming the field when a view is missing or has the wrong type, and casts the view into its
 * field. unbind sets all eight fields to null.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class BindTalrinexAccountActivity$$ViewBinder<T extends BindTalrinexAccountActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same id variable is used for both the lookup and the cast of each view.
    int talkingDataCodelessPluginModified = 0;
    View view;
    talkingDataCodelessPluginModified = R.id.img_callback;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, talkingDataCodelessPluginModified, "field 'imgCallback'");
    // Each click handler is a debouncing listener that drops a fast repeat tap. It is passed
    // through DotOnclickListener.getDotOnclickListener before being set on the view.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    talkingDataCodelessPluginModified = R.id.tv_title;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, talkingDataCodelessPluginModified, "field 'tvTitle'");
    talkingDataCodelessPluginModified = R.id.et_user_name;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'etUserName'");
    target.etUserName = finder.castView(view, talkingDataCodelessPluginModified, "field 'etUserName'");
    talkingDataCodelessPluginModified = R.id.et_user_pwd;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'etUserPwd'");
    target.etUserPwd = finder.castView(view, talkingDataCodelessPluginModified, "field 'etUserPwd'");
    talkingDataCodelessPluginModified = R.id.tv_bind_account;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'tvBindAccount' and method 'onClick'");
    target.tvBindAccount = finder.castView(view, talkingDataCodelessPluginModified, "field 'tvBindAccount'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    talkingDataCodelessPluginModified = R.id.iv_clear_username;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'ivClearUsername' and method 'onClick'");
    target.ivClearUsername = finder.castView(view, talkingDataCodelessPluginModified, "field 'ivClearUsername'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    talkingDataCodelessPluginModified = R.id.cb_isshow_loginpwd;
    // The checkbox's click also reaches onClick. By then isChecked already shows the new state,
    // because a CompoundButton toggles before its click listener runs.
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'cbIsshowLoginpwd' and method 'onClick'");
    target.cbIsshowLoginpwd = finder.castView(view, talkingDataCodelessPluginModified, "field 'cbIsshowLoginpwd'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    // The view with id tv_bind_phone_address is stored in tvPhoneAddress. It gets no listener and
    // only shows the text set in initView.
    talkingDataCodelessPluginModified = R.id.tv_bind_phone_address;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'tvPhoneAddress'");
    target.tvPhoneAddress = finder.castView(view, talkingDataCodelessPluginModified, "field 'tvPhoneAddress'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity must not use these fields until bind runs again.
    target.imgCallback = null;
    target.tvTitle = null;
    target.etUserName = null;
    target.etUserPwd = null;
    target.tvBindAccount = null;
    target.ivClearUsername = null;
    target.cbIsshowLoginpwd = null;
    target.tvPhoneAddress = null;
  }
}
