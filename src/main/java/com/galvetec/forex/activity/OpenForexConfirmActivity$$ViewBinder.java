/*
 * Binds the open-account confirmation screen's seven views into the activity's fields by id. The
 * back image, the submit text and the agreement text share the activity's onClick as their click
 * handler. Every lookup is required, so a layout missing any of these ids fails during bind with
 * the quoted field description. unbind nulls all seven fields so the activity stops referring to
 * the views.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class OpenForexConfirmActivity$$ViewBinder<T extends com.galvetec.forex.activity.OpenForexConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Each of the three click listeners ignores a click that arrives before the main thread
    // re-enables it after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The name, id card and mobile fields bound here only display fetched values and take no
    // clicks.
    view = finder.findRequiredView(source, R.id.tv_forex_realname, "field 'tvForexRealname'");
    target.tvForexRealname = finder.castView(view, R.id.tv_forex_realname, "field 'tvForexRealname'");
    view = finder.findRequiredView(source, R.id.tv_forex_idcard, "field 'tvForexIdcard'");
    target.tvForexIdcard = finder.castView(view, R.id.tv_forex_idcard, "field 'tvForexIdcard'");
    view = finder.findRequiredView(source, R.id.tv_forex_mobnum, "field 'tvForexMobnum'");
    target.tvForexMobnum = finder.castView(view, R.id.tv_forex_mobnum, "field 'tvForexMobnum'");
    view = finder.findRequiredView(source, R.id.tv_forex_realname_submit, "field 'tvForexRealnameSubmit' and method 'onClick'");
    target.tvForexRealnameSubmit = finder.castView(view, R.id.tv_forex_realname_submit, "field 'tvForexRealnameSubmit'");
    // Debounced like the others, so a fast double tap on submit reaches onClick only once before
    // the listener is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_openforex_careful, "field 'tvOpenforexCareful' and method 'onClick'");
    target.tvOpenforexCareful = finder.castView(view, R.id.tv_openforex_careful, "field 'tvOpenforexCareful'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvForexRealname = null;
    target.tvForexIdcard = null;
    target.tvForexMobnum = null;
    target.tvForexRealnameSubmit = null;
    target.tvOpenforexCareful = null;
  }
}
