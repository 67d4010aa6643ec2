/*
 * Looks up the trade-history screen's views by resource id, stores them in the activity's
 * annotated fields, and routes back-icon clicks to the activity's onClick. unbind clears the same
 * five fields so the activity no longer holds the views. bind must run after the layout is set,
 * because each lookup is required and fails when the id is absent.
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

public class ForexHistoryOrderActivity$$ViewBinder<T extends ForexHistoryOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the click method, so a missing view reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener ignores repeat taps that arrive before the previous click has been
    // handled, so the back action fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_forex_no_data, "field 'll_real_search_no_data'");
    target.ll_real_search_no_data = finder.castView(view, R.id.ll_forex_no_data, "field 'll_real_search_no_data'");
    view = finder.findRequiredView(source, R.id.text_forex_no_data_hint, "field 'text_no_data_hint'");
    target.text_no_data_hint = finder.castView(view, R.id.text_forex_no_data_hint, "field 'text_no_data_hint'");
    view = finder.findRequiredView(source, R.id.cl_historyorder_list, "field 'clHistoryorderList'");
    target.clHistoryorderList = finder.castView(view, R.id.cl_historyorder_list, "field 'clHistoryorderList'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.ll_real_search_no_data = null;
    target.text_no_data_hint = null;
    target.clHistoryorderList = null;
  }
}
