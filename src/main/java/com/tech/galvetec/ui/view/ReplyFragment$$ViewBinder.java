/*
 * Connects ReplyFragment's multiStateView and noDataTextView fields to the views with ids
 * multiStateView and text_no_data_hint in the given source, casting each to its field's type.
 * unbind sets both fields back to null so the fragment no longer holds those views.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class ReplyFragment$$ViewBinder<T extends ReplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = (View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
