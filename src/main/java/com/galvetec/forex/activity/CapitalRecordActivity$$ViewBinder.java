/*
 * Binds CapitalRecordActivity's view fields to views looked up by resource id, and clears them
 * again. bind must run after the activity's layout exists, because each lookup is required and
 * fails with the given field description if the id is missing. unbind nulls every bound field so
 * the activity no longer holds its views.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class CapitalRecordActivity$$ViewBinder<T extends CapitalRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Back-button clicks reach the activity's onClick through a debouncing listener, so a fast
    // double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cl_capitalrecord_list, "field 'clCapitalrecordList'");
    target.clCapitalrecordList = finder.castView(view, R.id.cl_capitalrecord_list, "field 'clCapitalrecordList'");
    // The no-data panel is found by the forex no-data layout id but stored in the field named
    // ll_real_search_no_data.
    view = finder.findRequiredView(source, R.id.ll_forex_no_data, "field 'll_real_search_no_data'");
    target.ll_real_search_no_data = finder.castView(view, R.id.ll_forex_no_data, "field 'll_real_search_no_data'");
    view = finder.findRequiredView(source, R.id.text_forex_no_data_hint, "field 'text_no_data_hint'");
    target.text_no_data_hint = finder.castView(view, R.id.text_forex_no_data_hint, "field 'text_no_data_hint'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.clCapitalrecordList = null;
    target.ll_real_search_no_data = null;
    target.text_no_data_hint = null;
  }
}
