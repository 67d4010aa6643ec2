/*
 * Connects the waiting-order screen's fields to views in its inflated layout and wires the back
 * button. bind looks up each id with findRequiredView, which fails with the quoted description
 * when the id is absent, then casts the view to the field's type and stores it. unbind nulls the
 * same five fields so the activity no longer holds the views.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;

public class WaitingOrderActivity$$ViewBinder<T extends WaitingOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener suppresses rapid repeated taps before forwarding the view to
    // target.onClick, which tells the back button apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_forex_no_data, "field 'noDataLinearLayout'");
    target.noDataLinearLayout = finder.castView(view, R.id.ll_forex_no_data, "field 'noDataLinearLayout'");
    view = finder.findRequiredView(source, R.id.text_forex_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_forex_no_data_hint, "field 'noDataTextView'");
    view = finder.findRequiredView(source, R.id.forex_waiting_order_customlistview, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.forex_waiting_order_customlistview, "field 'customListView'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.noDataLinearLayout = null;
    target.noDataTextView = null;
    target.customListView = null;
  }
}
