/*
 * Connects the fragment's layout views to its fields and routes clicks on three of them to the
 * fragment's onClick, and unbind clears those fields again. bind looks up each id in source
 * through the finder, casts the view to the field's type and assigns it. For img_callback,
 * tv_right and rl_forex_waiting_order it also attaches a DebouncingOnClickListener, which ignores
 * a repeat click that arrives before the listener re-enables on the next main-thread message.
 */
package com.galvetec.forex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class ForexPositionFragment$$ViewBinder<T extends ForexPositionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The description string is only
    // used to name the field and method in that failure's message.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Each of the three listeners forwards to the same target.onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forex_open_webview, "field 'forex_open_webview'");
    target.forex_open_webview = finder.castView(view, R.id.forex_open_webview, "field 'forex_open_webview'");
    view = finder.findRequiredView(source, R.id.frameLayout_position, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout_position, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.ll_forex_positioon_tab, "field 'tabLinearLayout'");
    target.tabLinearLayout = finder.castView(view, R.id.ll_forex_positioon_tab, "field 'tabLinearLayout'");
    view = finder.findRequiredView(source, R.id.rl_forex_waiting_order, "field 'tabWaitRelativeLayout' and method 'onClick'");
    target.tabWaitRelativeLayout = finder.castView(view, R.id.rl_forex_waiting_order, "field 'tabWaitRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_position_no_data, "field 'noDataView'");
    target.noDataView = finder.castView(view, R.id.ll_position_no_data, "field 'noDataView'");
    view = finder.findRequiredView(source, R.id.text_position_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_position_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * Clears all nine bound fields so the target stops referring to views of a destroyed layout. The
   * click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.forex_open_webview = null;
    target.frameLayout = null;
    target.tabLinearLayout = null;
    target.tabWaitRelativeLayout = null;
    target.noDataView = null;
    target.noDataTextView = null;
  }
}
