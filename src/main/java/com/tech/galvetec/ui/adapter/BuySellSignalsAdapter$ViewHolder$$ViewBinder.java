/*
 * Binds the five TextViews of a trading-signal row into BuySellSignalsAdapter.ViewHolder, and
 * unbind sets them back to null. Each lookup goes through findRequiredView and castView, so a row
 * layout missing any id, or holding a view of another type, fails at bind.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class BuySellSignalsAdapter$ViewHolder$$ViewBinder<T extends com.tech.galvetec.ui.adapter.BuySellSignalsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the error if this view is absent.
    view = finder.findRequiredView(source, R.id.tv_stockname, "field 'tvStockname'");
    target.tvStockname = finder.castView(view, R.id.tv_stockname, "field 'tvStockname'");
    view = finder.findRequiredView(source, R.id.tv_stockcode, "field 'tvStockcode'");
    target.tvStockcode = finder.castView(view, R.id.tv_stockcode, "field 'tvStockcode'");
    view = finder.findRequiredView(source, R.id.tv_newprice, "field 'tvNewprice'");
    target.tvNewprice = finder.castView(view, R.id.tv_newprice, "field 'tvNewprice'");
    view = finder.findRequiredView(source, R.id.tv_upanddown, "field 'tvUpanddown'");
    target.tvUpanddown = finder.castView(view, R.id.tv_upanddown, "field 'tvUpanddown'");
    view = finder.findRequiredView(source, R.id.tv_signal, "field 'tvSignal'");
    target.tvSignal = finder.castView(view, R.id.tv_signal, "field 'tvSignal'");
  }

  /**
   * Clears all five fields so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tvStockname = null;
    target.tvStockcode = null;
    target.tvNewprice = null;
    target.tvUpanddown = null;
    target.tvSignal = null;
  }
}
