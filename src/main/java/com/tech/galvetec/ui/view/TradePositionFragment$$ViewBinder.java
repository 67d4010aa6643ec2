/*
 * Binds the fragment's horizontal position list by resource id, failing with the quoted field
 * description if the layout lacks it, and clears the field on unbind.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TradePositionFragment$$ViewBinder<T extends TradePositionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_trade_position_horizontal, "field 'listviewTradePosition'");
        target.listviewTradePosition = finder.castView(view, R.id.listview_trade_position_horizontal, "field 'listviewTradePosition'");
  }

  /**
   * Drops the view reference so the fragment stops holding it.
   */
  @Override public void unbind(T target) {
    target.listviewTradePosition = null;
  }
}
