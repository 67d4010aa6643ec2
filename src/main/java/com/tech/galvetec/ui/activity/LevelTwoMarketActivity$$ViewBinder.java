/*
 * A Butter Knife binder that looks up six views by id in the source, casts each into the matching
 * LevelTwoMarketActivity field and sends clicks on the back icon and the buy text to the target's
 * onClick. findRequiredView fails when an id is absent, and its description string names the field
 * and method involved. unbind nulls the same six fields so the target stops holding the views.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanorio.tougu.views.MyGridView;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.ProgressWebView;

public class LevelTwoMarketActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.LevelTwoMarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup, so each setOnClickListener must come right after the lookup
    // of the view it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.<ImageView>castView(view, R.id.img_callback, "field 'imgCallback'");
    // Butter Knife's debouncing listener drops rapid repeat clicks and forwards the rest to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.webview_headview, "field 'webviewHeadview'");
    target.webviewHeadview = finder.<ProgressWebView>castView(view, R.id.webview_headview, "field 'webviewHeadview'");
    view = finder.findRequiredView(source, R.id.gridview_leveltwo_price, "field 'gridviewLeveltwoPrice'");
    target.gridviewLeveltwoPrice = finder.<MyGridView>castView(view, R.id.gridview_leveltwo_price, "field 'gridviewLeveltwoPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_leveltwo, "field 'tvBuyLeveltwo' and method 'onClick'");
    target.tvBuyLeveltwo = finder.<TextView>castView(view, R.id.tv_buy_leveltwo, "field 'tvBuyLeveltwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_level_market, "field 'linLevelMarket'");
    target.linLevelMarket = finder.<LinearLayout>castView(view, R.id.lin_level_market, "field 'linLevelMarket'");
  }

  /**
   * Clears every field set in bind; click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.webviewHeadview = null;
    target.gridviewLeveltwoPrice = null;
    target.tvBuyLeveltwo = null;
    target.linLevelMarket = null;
  }
}
