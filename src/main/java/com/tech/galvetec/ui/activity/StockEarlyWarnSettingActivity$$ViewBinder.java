/*
 * Binds StockEarlyWarnSettingActivity's back image, market text and search image by id into the
 * target's fields, and clears those fields in unbind.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class StockEarlyWarnSettingActivity$$ViewBinder<T extends StockEarlyWarnSettingActivity>
    implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Both clickable images route to the same onViewClicked(View), which tells them apart by view
    // id. The debounce wrapper sits inside the DotOnclickListener wrapper.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // tvMarket is bound without a click listener.
    target.tvMarket = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market, "field 'tvMarket'"), R.id.tv_market, "field 'tvMarket'");
    view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvMarket = null;
    target.ivSearch = null;

  }
}
