/*
 * Butter Knife binder for CommonWebViewActivity. bind looks up each required view in the source by
 * id, casts it into the matching field of the target and attaches click handlers to the back image
 * and the right-hand text. unbind clears the same four fields so the activity keeps no view
 * references.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.ProgressWebView;

public class CommonWebViewActivity$$ViewBinder<T extends CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must define img_callback,
    // tv_title, tv_right and baseweb_webview.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener ignores further taps until the current one has been dispatched, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The view with id tv_right fills the tvShare field. It and img_callback both route to the
    // same onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_right, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baseweb_webview, "field 'basewebWebview'");
    target.basewebWebview = finder.castView(view, R.id.baseweb_webview, "field 'basewebWebview'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.basewebWebview = null;
  }
}
