/*
 * Connects MainActivity's radio group and three radio buttons to the views with matching ids in
 * the given source, and clears those fields again on unbind.
 */
package com.tech.galvetec;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.tech.galvetec.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails with the given field description if
   * the id is absent, then cast to the field's declared type by castView; the one view variable is
   * reused for all four lookups.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_main_tab, "field 'tabRadioGroup'");
    target.tabRadioGroup = finder.castView(view, R.id.rb_main_tab, "field 'tabRadioGroup'");
    view = finder.findRequiredView(source, R.id.rb_main_tab_trade, "field 'rbTabTrade'");
    target.rbTabTrade = finder.castView(view, R.id.rb_main_tab_trade, "field 'rbTabTrade'");
    view = finder.findRequiredView(source, R.id.rb_main_tab_training, "field 'rbTabTraining'");
    target.rbTabTraining = finder.castView(view, R.id.rb_main_tab_training, "field 'rbTabTraining'");
    view = finder.findRequiredView(source, R.id.rb_main_tab_open, "field 'rbTabOpen'");
    target.rbTabOpen = finder.castView(view, R.id.rb_main_tab_open, "field 'rbTabOpen'");
  }

  /**
   * Nulls the same four fields so the activity no longer refers to its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tabRadioGroup = null;
    target.rbTabTrade = null;
    target.rbTabTraining = null;
    target.rbTabOpen = null;
  }
}
