/*
 * Connects MyBonusActivity to its layout. bind stores each view in the activity's matching field
 * and routes the back button, both tab rows and the "more" link to onViewClicked, which branches
 * on view id. unbind clears all ten fields. The fields are null until bind has run.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class MyBonusActivity$$ViewBinder<T extends MyBonusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Fails with the quoted description if the id is missing from the layout; every lookup in this
    // binder is required.
    view = finder.findRequiredView(source, R.id.text_red_packets_available, "field 'textRedPacketsAvailable'");
    target.textRedPacketsAvailable = finder.castView(view, R.id.text_red_packets_available, "field 'textRedPacketsAvailable'");
    // The underline views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_red_packets_available, "field 'viewRedPacketsAvailable'");
    target.viewRedPacketsAvailable = view;
    // The tab rows take the clicks, not their labels or underlines, so a tap anywhere on a row
    // reaches onViewClicked with the row's id.
    view = finder.findRequiredView(source, R.id.ll_red_packets_available, "field 'llRedPacketsAvailable' and method 'onViewClicked'");
    target.llRedPacketsAvailable = finder.castView(view, R.id.ll_red_packets_available, "field 'llRedPacketsAvailable'");
    // The debouncing listener ignores rapid repeat taps. All four click bindings use the same
    // wrapper around onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textred_red_packets_history, "field 'textredRedPacketsHistory'");
    target.textredRedPacketsHistory = finder.castView(view, R.id.textred_red_packets_history, "field 'textredRedPacketsHistory'");
    view = finder.findRequiredView(source, R.id.view_red_packets_history, "field 'viewRedPacketsHistory'");
    target.viewRedPacketsHistory = view;
    view = finder.findRequiredView(source, R.id.ll_red_packets_history, "field 'llRedPacketsHistory' and method 'onViewClicked'");
    target.llRedPacketsHistory = finder.castView(view, R.id.ll_red_packets_history, "field 'llRedPacketsHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is bound as a field only; page changes are handled by the adapter the activity
    // sets up.
    view = finder.findRequiredView(source, R.id.viewpager_red_packets, "field 'viewpagerMyPackets'");
    target.viewpagerMyPackets = finder.castView(view, R.id.viewpager_red_packets, "field 'viewpagerMyPackets'");
    view = finder.findRequiredView(source, R.id.text_red_packets_more, "field 'textRedPacketsMore' and method 'onViewClicked'");
    target.textRedPacketsMore = finder.castView(view, R.id.text_red_packets_more, "field 'textRedPacketsMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; click listeners stay attached to their views until the
    // views themselves go away.
    target.imgCallback = null;
    target.tvTitle = null;
    target.textRedPacketsAvailable = null;
    target.viewRedPacketsAvailable = null;
    target.llRedPacketsAvailable = null;
    target.textredRedPacketsHistory = null;
    target.viewRedPacketsHistory = null;
    target.llRedPacketsHistory = null;
    target.viewpagerMyPackets = null;
    target.textRedPacketsMore = null;
  }
}
