/*
 * Fills the four view fields of SearchStockAdapter.ViewHolder from a stock search row, casting
 * each found view to its field's type. unbind nulls all four.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class SearchStockAdapter$ViewHolder$$ViewBinder<T extends SearchStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time, naming the quoted field, if the row layout lacks that id.
    // tv_stock_name_type, tv_stockname, tv_stockcode and iv_add_stock must therefore all exist in
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_stock_name_type, "field 'tvStockNameType'");
    target.tvStockNameType = finder.castView(view, R.id.tv_stock_name_type, "field 'tvStockNameType'");
    view = finder.findRequiredView(source, R.id.tv_stockname, "field 'tvStockname'");
    target.tvStockname = finder.castView(view, R.id.tv_stockname, "field 'tvStockname'");
    view = finder.findRequiredView(source, R.id.tv_stockcode, "field 'tvStockcode'");
    target.tvStockcode = finder.castView(view, R.id.tv_stockcode, "field 'tvStockcode'");
    view = finder.findRequiredView(source, R.id.iv_add_stock, "field 'ivAddStock'");
    target.ivAddStock = finder.castView(view, R.id.iv_add_stock, "field 'ivAddStock'");
  }

  @Override
  public void unbind(T target) {
    target.tvStockNameType = null;
    target.tvStockname = null;
    target.tvStockcode = null;
    target.ivAddStock = null;
  }
}
