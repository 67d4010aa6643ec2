/*
 * Looks up the web view, progress bar and close image in the activity's layout and stores them in
 * the activity's fields. Clicks on the close image are sent to onViewClicked, and unbind clears
 * the same three fields so the activity no longer holds the views.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class H5DialogActivity$$ViewBinder<T extends H5DialogActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the layout, so all three views must exist in it.
    view = finder.findRequiredView(source, R.id.webview_trade_news, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_trade_news, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar_trade_news, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressBar_trade_news, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.image_home_message_close, "field 'closeImageView' and method 'onViewClicked'");
    target.closeImageView = finder.castView(view, R.id.image_home_message_close, "field 'closeImageView'");
    // Each click first passes through the debouncing listener, which drops rapid repeat clicks.
    // That listener is then wrapped by getDotOnclickListener before being set on the view.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    }));
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.progressbar = null;
    target.closeImageView = null;
  }
}
