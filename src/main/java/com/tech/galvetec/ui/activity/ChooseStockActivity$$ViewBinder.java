/*
 * Connects ChooseStockActivity's multi-state container and its no-data hint text to the activity's
 * fields. In bind, the finder looks up each required view by id and casts it to the field's type.
 * In unbind, both fields are set back to null.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class ChooseStockActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.ChooseStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
