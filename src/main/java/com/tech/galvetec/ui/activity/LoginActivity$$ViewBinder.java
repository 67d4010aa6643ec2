/*
 * Wires LoginActivity's views into the activity's fields by resource id and routes clicks on
 * twelve of those views to the activity's single onClick method. bind looks each view up in
 * source, casts it to the field's type, stores it on the target, and for clickable views attaches
 * a listener that is first made a DebouncingOnClickListener and then wrapped by
 * DotOnclickListener. unbind later clears all twenty-four fields that bind set. bind must run
 * before the activity touches any of these fields, and unbind should follow once the views are no
 * longer used.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
int _talking_data_codeless_plugin_modified;
  /**
   * source is the object views are looked up in; every lookup is required, so one missing id stops
   * the binding with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view: it holds the looked-up view long enough to both assign the
    // field and attach its listener.
    View view;
    // The description string is used only in the error message when the id is absent from the
    // layout, and names both the field and the onClick method bound to it.
    view = finder.findRequiredView(source, R.id.iv_QQ_login, "field 'ivQQLogin' and method 'onClick'");
    // castView converts the view to the field's declared type and fails with a message naming the
    // field if the layout's view is of another type.
    target.ivQQLogin = finder.castView(view, R.id.iv_QQ_login, "field 'ivQQLogin'");
    // Debouncing drops a second click that arrives before the first has been released on the main
    // thread, which keeps a double tap from running onClick twice.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        // Every clickable view calls the same target.onClick with itself as v, so the activity
        // must tell them apart by the view's id.
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.iv_WX_login, "field 'ivWXLogin' and method 'onClick'");
    target.ivWXLogin = finder.castView(view, R.id.iv_WX_login, "field 'ivWXLogin'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.iv_phone_login, "field 'ivPhoneLogin' and method 'onClick'");
    target.ivPhoneLogin = finder.castView(view, R.id.iv_phone_login, "field 'ivPhoneLogin'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    // Views that only need a field reference, with no click handling, are looked up and cast in
    // one expression without touching view.
    target.imgPhoneRemind = finder.castView((View) finder.findRequiredView(source, R.id.iv_phone_login_remind, "field 'imgPhoneRemind'"), R.id.iv_phone_login_remind, "field 'imgPhoneRemind'");
    target.imgWxRemind = finder.castView((View) finder.findRequiredView(source, R.id.iv_WX_login_remind, "field 'imgWxRemind'"), R.id.iv_WX_login_remind, "field 'imgWxRemind'");
    target.imgQqRemind = finder.castView((View) finder.findRequiredView(source, R.id.iv_QQ_login_remind, "field 'imgQqRemind'"), R.id.iv_QQ_login_remind, "field 'imgQqRemind'");
    view = finder.findRequiredView(source, R.id.img_callback, "field 'img_callback' and method 'onClick'");
    target.img_callback = finder.castView(view, R.id.img_callback, "field 'img_callback'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_login_account_pwd, "field 'tvLoginAccountPwd' and method 'onClick'");
    target.tvLoginAccountPwd = finder.castView(view, R.id.tv_login_account_pwd, "field 'tvLoginAccountPwd'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_login_account_register, "field 'tvLoginAccountRegister' and method 'onClick'");
    target.tvLoginAccountRegister = finder.castView(view, R.id.tv_login_account_register, "field 'tvLoginAccountRegister'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.text_login_to_register, "field 'registerTextView' and method 'onClick'");
    target.registerTextView = finder.castView(view, R.id.text_login_to_register, "field 'registerTextView'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.btn_login, "field 'loginBtton' and method 'onClick'");
    target.loginBtton = finder.castView(view, R.id.btn_login, "field 'loginBtton'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    // The two login input fields are bound as fields only, so any input handling lives in the
    // activity rather than here.
    target.ed_username = finder.castView((View) finder.findRequiredView(source, R.id.ed_login_username, "field 'ed_username'"), R.id.ed_login_username, "field 'ed_username'");
    target.ed_userpwd = finder.castView((View) finder.findRequiredView(source, R.id.ed_login_password, "field 'ed_userpwd'"), R.id.ed_login_password, "field 'ed_userpwd'");
    target.textLoginPhone = finder.castView((View) finder.findRequiredView(source, R.id.text_login_phone, "field 'textLoginPhone'"), R.id.text_login_phone, "field 'textLoginPhone'");
    view = finder.findRequiredView(source, R.id.text_login_forget_pwd, "field 'forgetPwdTextView' and method 'onClick'");
    target.forgetPwdTextView = finder.castView(view, R.id.text_login_forget_pwd, "field 'forgetPwdTextView'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    // The show-password control is bound with a click listener, so its toggling reaches the same
    // onClick as the buttons.
    view = finder.findRequiredView(source, R.id.cb_login_show_pwd, "field 'cbShowloginpwd' and method 'onClick'");
    target.cbShowloginpwd = finder.castView(view, R.id.cb_login_show_pwd, "field 'cbShowloginpwd'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    target.llLoginWx = finder.castView((View) finder.findRequiredView(source, R.id.ll_login_wx, "field 'llLoginWx'"), R.id.ll_login_wx, "field 'llLoginWx'");
    target.llLoginQq = finder.castView((View) finder.findRequiredView(source, R.id.ll_login_qq, "field 'llLoginQq'"), R.id.ll_login_qq, "field 'llLoginQq'");
    target.llLoginAccount = finder.castView((View) finder.findRequiredView(source, R.id.ll_login_account_pwd, "field 'llLoginAccount'"), R.id.ll_login_account_pwd, "field 'llLoginAccount'");
    target.llLoginSecurityCode = finder.castView((View) finder.findRequiredView(source, R.id.ll_login_security_code, "field 'llLoginSecurityCode'"), R.id.ll_login_security_code, "field 'llLoginSecurityCode'");
    // These two input fields and the two text views after them form the phone-number and
    // verification-code group, whose clicks also go to onClick.
    target.etRegistMobnum = finder.castView((View) finder.findRequiredView(source, R.id.et_regist_mobnum, "field 'etRegistMobnum'"), R.id.et_regist_mobnum, "field 'etRegistMobnum'");
    target.etRegistIdecode = finder.castView((View) finder.findRequiredView(source, R.id.et_regist_idecode, "field 'etRegistIdecode'"), R.id.et_regist_idecode, "field 'etRegistIdecode'");
    view = finder.findRequiredView(source, R.id.tv_regist_getidecode, "field 'tvRegistGetidecode' and method 'onClick'");
    target.tvRegistGetidecode = finder.castView(view, R.id.tv_regist_getidecode, "field 'tvRegistGetidecode'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_regist_bindmob, "field 'tvRegistBindmob' and method 'onClick'");
    target.tvRegistBindmob = finder.castView(view, R.id.tv_regist_bindmob, "field 'tvRegistBindmob'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClick(v);
      }
    }));
  }

  /**
   * Clears only the field references; the click listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    // After this the activity must not use any of these fields until bind runs again, since each
    // now holds null.
    target.ivQQLogin = null;
    target.ivWXLogin = null;
    target.ivPhoneLogin = null;
    target.imgPhoneRemind = null;
    target.imgWxRemind = null;
    target.imgQqRemind = null;
    target.img_callback = null;
    target.tvLoginAccountPwd = null;
    target.tvLoginAccountRegister = null;
    target.registerTextView = null;
    target.loginBtton = null;
    target.ed_username = null;
    target.ed_userpwd = null;
    target.textLoginPhone = null;
    target.forgetPwdTextView = null;
    target.cbShowloginpwd = null;
    target.llLoginWx = null;
    target.llLoginQq = null;
    target.llLoginAccount = null;
    target.llLoginSecurityCode = null;
    target.etRegistMobnum = null;
    target.etRegistIdecode = null;
    target.tvRegistGetidecode = null;
    target.tvRegistBindmob = null;
  }
}
