/*
 * Binds the fragment's list, state and no-data hint fields to views found by id in the inflated
 * layout, and clears them again in unbind. Each lookup is required, so a missing id makes bind
 * fail instead of leaving a null field.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TrainCampMyFragment$$ViewBinder<T extends com.tech.galvetec.ui.view.TrainCampMyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first, then cast to the field's declared type, with the quoted field name
    // used in any failure message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.text_no_data_hint, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views.
    target.recyclerView = null;
    target.multiStateView = null;
    target.tvNoData = null;
  }
}
