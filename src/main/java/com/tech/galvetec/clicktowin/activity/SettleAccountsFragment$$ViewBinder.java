/*
 * A ButterKnife view binder for SettleAccountsFragment: bind looks up the required
 * text_no_data_hint view and stores it in noDataTextView, and unbind sets that field back to null.
 */
package com.tech.galvetec.clicktowin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class SettleAccountsFragment$$ViewBinder<T extends SettleAccountsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    target.noDataTextView = null;
  }
}
