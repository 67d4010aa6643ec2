/*
 * Generated ButterKnife binder for TalkStockActivity. bind looks up each required view in source
 * by id and casts it into the matching activity field. It also hooks the back button and the
 * bottom bar to the activity's onClick through a debouncing listener. unbind clears the same six
 * fields, so the activity no longer holds the views.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

public class TalkStockActivity$$ViewBinder<T extends TalkStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view
    // has the wrong type; the description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid taps
    // reach onClick once; the result is wrapped by DotOnclickListener.getDotOnclickListener before
    // it is set.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.talk_stock_customlistview, "field 'customListView'");
    target.customListView = (CustomListView) finder.castView(view, R.id.talk_stock_customlistview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.ll_talk_stock_bottom, "field 'bottomLinearLayout' and method 'onClick'");
    target.bottomLinearLayout = (LinearLayout) finder.castView(view, R.id.ll_talk_stock_bottom, "field 'bottomLinearLayout'");
    // Same listener shape as the back button; onClick tells the two views apart by their id.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.talk_stock_multiStateView, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.talk_stock_multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.imgCallback = null;
    target.tvTitle = null;
    target.customListView = null;
    target.bottomLinearLayout = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
