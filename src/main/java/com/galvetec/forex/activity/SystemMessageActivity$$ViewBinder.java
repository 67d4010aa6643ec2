/*
 * Binds the system message screen's five views into the activity's fields by id. Only the back
 * image gets a click listener, wired to the activity's onClick. The no-data panel and its hint are
 * bound from the ll_forex_no_data and text_forex_no_data_hint ids into fields named
 * ll_real_search_no_data and text_no_data_hint. A missing id fails during bind, and unbind nulls
 * all five fields.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class SystemMessageActivity$$ViewBinder<T extends com.galvetec.forex.activity.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // it after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_systemmessage_list, "field 'clSystemmessageList'");
    target.clSystemmessageList = finder.castView(view, R.id.cl_systemmessage_list, "field 'clSystemmessageList'");
    view = finder.findRequiredView(source, R.id.ll_forex_no_data, "field 'll_real_search_no_data'");
    target.ll_real_search_no_data = finder.castView(view, R.id.ll_forex_no_data, "field 'll_real_search_no_data'");
    view = finder.findRequiredView(source, R.id.text_forex_no_data_hint, "field 'text_no_data_hint'");
    target.text_no_data_hint = finder.castView(view, R.id.text_forex_no_data_hint, "field 'text_no_data_hint'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.clSystemmessageList = null;
    target.ll_real_search_no_data = null;
    target.text_no_data_hint = null;
    target.tvTitle = null;
  }
}
