/*
 * Binds only the state container and its no-data hint text of the following/followers screen by
 * resource id, and unbind nulls both. The activity looks up the title, the back image and the list
 * itself in initView.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TaAttentionFansActivity$$ViewBinder<T extends TaAttentionFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
