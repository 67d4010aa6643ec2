/*
 * Attaches the views of BindMobNumActivity's layout to its fields. Clicks on the back image, the
 * get-code button and the submit view all go to the activity's single onClick, which tells them
 * apart by view id. bind must run before the activity touches any of these fields, and unbind
 * clears them again.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class BindMobNumActivity$$ViewBinder<T extends com.galvetec.forex.activity.BindMobNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method for that error message.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_forex_mobnum, "field 'etForexMobnum'");
    target.etForexMobnum = finder.castView(view, R.id.et_forex_mobnum, "field 'etForexMobnum'");
    view = finder.findRequiredView(source, R.id.et_forex_idecode, "field 'etForexIdecode'");
    target.etForexIdecode = finder.castView(view, R.id.et_forex_idecode, "field 'etForexIdecode'");
    view = finder.findRequiredView(source, R.id.tv_forex_getidecode, "field 'tvForexGetidecode' and method 'onClick'");
    target.tvForexGetidecode = finder.castView(view, R.id.tv_forex_getidecode, "field 'tvForexGetidecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forex_submit, "field 'tvForexSubmit' and method 'onClick'");
    target.tvForexSubmit = finder.castView(view, R.id.tv_forex_submit, "field 'tvForexSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets go of the activity's references to its views; no click listeners are
    // removed here.
    target.imgCallback = null;
    target.tvTitle = null;
    target.etForexMobnum = null;
    target.etForexIdecode = null;
    target.tvForexGetidecode = null;
    target.tvForexSubmit = null;
  }
}
