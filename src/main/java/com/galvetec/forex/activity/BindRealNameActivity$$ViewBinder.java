/*
 * Attaches the views of BindRealNameActivity's layout to its fields. Clicks on the back image and
 * the submit view go to the activity's onClick, which dispatches by view id. Only those two views
 * get listeners; the name and ID card inputs are bound as fields only.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class BindRealNameActivity$$ViewBinder<T extends com.galvetec.forex.activity.BindRealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field and method description.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Debounced listener: a rapid second tap is dropped instead of calling onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_forex_realname, "field 'etForexRealname'");
    target.etForexRealname = finder.castView(view, R.id.et_forex_realname, "field 'etForexRealname'");
    view = finder.findRequiredView(source, R.id.et_forex_idcard, "field 'etForexIdcard'");
    target.etForexIdcard = finder.castView(view, R.id.et_forex_idcard, "field 'etForexIdcard'");
    view = finder.findRequiredView(source, R.id.tv_forex_realname_submit, "field 'tvForexRealnameSubmit' and method 'onClick'");
    target.tvForexRealnameSubmit = finder.castView(view, R.id.tv_forex_realname_submit, "field 'tvForexRealnameSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; the click listeners stay
    // on the views.
    target.imgCallback = null;
    target.tvTitle = null;
    target.etForexRealname = null;
    target.etForexIdcard = null;
    target.tvForexRealnameSubmit = null;
  }
}
