/*
 * Injects the expert search screen's back image, search box, list, state view and hint text into
 * the target by id. Each view is required to exist with its field's type. The back image also gets
 * a debouncing listener that forwards its clicks to the target's onClick. unbind sets all five
 * fields back to null.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class SearchExpertsActivity$$ViewBinder<T extends SearchExpertsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_search_experts_back, "field 'backImageView' and method 'onClick'");
    target.backImageView = finder.castView(view, R.id.image_search_experts_back, "field 'backImageView'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_search_experts, "field 'searchExpertsEditText'");
    target.searchExpertsEditText = finder.castView(view, R.id.edit_search_experts, "field 'searchExpertsEditText'");
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'expertsListView'");
    target.expertsListView = finder.castView(view, R.id.public_customlistview, "field 'expertsListView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    target.backImageView = null;
    target.searchExpertsEditText = null;
    target.expertsListView = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
