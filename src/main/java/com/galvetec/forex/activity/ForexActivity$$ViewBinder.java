/*
 * Butter Knife binder that looks up the required RadioGroup rb_main_tab into ForexActivity's
 * tabRadioGroup field, throwing if the layout lacks it. unbind clears that field again.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class ForexActivity$$ViewBinder<T extends ForexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_main_tab, "field 'tabRadioGroup'");
    target.tabRadioGroup = finder.castView(view, R.id.rb_main_tab, "field 'tabRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.tabRadioGroup = null;
  }
}
