/*
 * Binds the views of AddTradeCategoryActivity. bind looks up five views by id, casts each into the
 * matching field of the target, and routes clicks on the back image to target.onClick. unbind
 * clears the same fields. findRequiredView throws with the quoted field name if an id is missing
 * from the layout.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class AddTradeCategoryActivity$$ViewBinder<T extends AddTradeCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_trade_category, "field 'lvTradeCategory'");
    target.lvTradeCategory = finder.castView(view, R.id.lv_trade_category, "field 'lvTradeCategory'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
  }

  /**
   * Clears exactly the fields bind assigned. A binding added to bind needs its matching null here.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.lvTradeCategory = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
