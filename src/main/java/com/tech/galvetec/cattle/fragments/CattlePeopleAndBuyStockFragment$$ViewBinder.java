/*
 * Connects CattlePeopleAndBuyStockFragment to its layout. bind stores the back and search images,
 * the pager and the title indicator in the fragment's fields. It routes clicks on both images to
 * the fragment's single onViewClicked, which tells them apart by view id. unbind nulls the four
 * fields but leaves the click listeners on the views.
 */
package com.tech.galvetec.cattle.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class CattlePeopleAndBuyStockFragment$$ViewBinder<T extends CattlePeopleAndBuyStockFragment> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both images get the same kind of listener calling onViewClicked, so each image's id must
    // keep a case in that method's switch.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. The result is
    // wrapped by DotOnclickListener.getDotOnclickListener before it is attached.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.image_cattle_people_buy_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = finder.castView(view, R.id.image_cattle_people_buy_search, "field 'imgSearch'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // The pager and indicator are bound without listeners because the fragment wires them together
    // itself in initMagicIndicator.
    view = finder.findRequiredView(source, R.id.viewpager_cattle_stock, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager_cattle_stock, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.magicindicator_cattle_stock, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicindicator_cattle_stock, "field 'magicIndicator'");
  }

  /**
   * The fields are cleared, but the listeners set in bind stay on the views and still hold the
   * fragment until those views are released.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.imgSearch = null;
    target.viewpager = null;
    target.magicIndicator = null;
  }
}
