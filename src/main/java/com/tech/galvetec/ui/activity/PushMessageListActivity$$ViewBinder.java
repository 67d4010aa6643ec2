/*
 * Binds the list activity's multiStateView and noDataTextView by looking up each required view in
 * source and casting it to the type of the field it is assigned to on target.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class PushMessageListActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.PushMessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * unbind nulls both fields so target no longer holds the views once unbinding has happened.
   */
  @Override
  public void unbind(T target) {
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
