/*
 * Binds TopicTypeFragment's multiStateView and noDataTextView to the views with those ids found in
 * source, throwing for a missing one via findRequiredView, and unbind nulls both fields so the
 * fragment drops its view references.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TopicTypeFragment$$ViewBinder<T extends TopicTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
