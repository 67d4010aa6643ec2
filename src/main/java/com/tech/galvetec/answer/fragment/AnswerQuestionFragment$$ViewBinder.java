/*
 * Attaches the question fragment's list, state view and empty-hint text fields to views found by
 * id in its inflated layout, and clears them again on unbind.
 */
package com.tech.galvetec.answer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class AnswerQuestionFragment$$ViewBinder<T extends AnswerQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain all three views;
    // castView converts each one to its field's declared type.
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.public_customlistview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * Nulling the fields drops the fragment's references to a view hierarchy that is being torn
   * down.
   */
  @Override public void unbind(T target) {
    target.customListView = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
