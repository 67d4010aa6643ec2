/*
 * Binds the password-setting screen's views into the fields of RegisterSecondActivity and sends
 * taps on five of them to target.onViewClicked: the back image, both show-password check boxes,
 * the confirm button and the skip text. Each lookup goes through findRequiredView, which fails
 * with the given description if the id is missing. castView then casts the view into the field's
 * declared type. The listeners are debounced and wrapped by DotOnclickListener, and unbind nulls
 * all eight fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class RegisterSecondActivity$$ViewBinder<T extends RegisterSecondActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edt_register_second_pwd, "field 'edtRegisterSecondPwd'");
    target.edtRegisterSecondPwd = finder.castView(view, R.id.edt_register_second_pwd, "field 'edtRegisterSecondPwd'");
    // The check boxes get a click listener rather than a checked-change listener. Because
    // CompoundButton toggles its state before calling click listeners, onViewClicked reads
    // isChecked after the toggle.
    view = finder.findRequiredView(source, R.id.cb_register_second_pwd, "field 'cbRegisterSecondPwd' and method 'onViewClicked'");
    target.cbRegisterSecondPwd = finder.castView(view, R.id.cb_register_second_pwd, "field 'cbRegisterSecondPwd'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.edt_register_second_sure_pwd, "field 'edtRegisterSecondSurePwd'");
    target.edtRegisterSecondSurePwd = finder.castView(view, R.id.edt_register_second_sure_pwd, "field 'edtRegisterSecondSurePwd'");
    view = finder.findRequiredView(source, R.id.cb_register_second_sure_pwd, "field 'cbRegisterSecondSurePwd' and method 'onViewClicked'");
    target.cbRegisterSecondSurePwd = finder.castView(view, R.id.cb_register_second_sure_pwd, "field 'cbRegisterSecondSurePwd'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.btn_register_second_sure, "field 'btnRegisterSecondSure' and method 'onViewClicked'");
    target.btnRegisterSecondSure = finder.castView(view, R.id.btn_register_second_sure, "field 'btnRegisterSecondSure'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_register_second_skip, "field 'tvRegisterSecondSkip' and method 'onViewClicked'");
    target.tvRegisterSecondSkip = finder.castView(view, R.id.tv_register_second_skip, "field 'tvRegisterSecondSkip'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
  }

  /**
   * Nulls the same eight fields that bind assigned. Keep both lists in step when a view is added.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.edtRegisterSecondPwd = null;
    target.cbRegisterSecondPwd = null;
    target.edtRegisterSecondSurePwd = null;
    target.cbRegisterSecondSurePwd = null;
    target.btnRegisterSecondSure = null;
    target.tvRegisterSecondSkip = null;
  }
}
