/*
 * Attaches BonusCenterActivity's views: the back image, title, list, multi-state container and
 * empty-state text. Only the back image gets a click listener, which is forwarded to
 * onViewClicked; the list's refresh and load-more hooks are set by the activity itself.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class BonusCenterActivity$$ViewBinder<T extends com.galvetec.forex.activity.BonusCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the quoted text describes the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Debounced, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.public_customlistview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding only nulls the five fields.
    target.imgCallback = null;
    target.tvTitle = null;
    target.customListView = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
