/*
 * Connects a TotalEarningsFragment to its layout: bind finds the list, the state view and the hint
 * text by id and stores them in the fragment's fields, and unbind sets those fields back to null.
 */
package com.tech.galvetec.cattle.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TotalEarningsFragment$$ViewBinder<T extends com.tech.galvetec.cattle.fragments.TotalEarningsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, if the layout has no view with this id, so a
    // missing id shows up when binding.
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.public_customlistview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    // Once this runs, refreshData returns early because customListView is null.
    target.customListView = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
