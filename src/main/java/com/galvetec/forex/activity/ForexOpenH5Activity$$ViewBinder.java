/*
 * Finds the account-opening screen's back icon, title and web view by resource id, assigns them to
 * the activity's fields, and routes back-icon clicks to the activity's onClick. unbind nulls the
 * same three fields. Each lookup is required, so a missing id makes bind fail.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.ProgressWebView;

public class ForexOpenH5Activity$$ViewBinder<T extends ForexOpenH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Debounced so that quick repeated taps on the back icon trigger a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.forex_open_webview, "field 'forex_open_webview'");
    target.forex_open_webview = finder.castView(view, R.id.forex_open_webview, "field 'forex_open_webview'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.forex_open_webview = null;
  }
}
