/*
 * Binds the name and code text views and the delete and edit icons of a price warning row onto its
 * holder; unbind clears the same four fields. Each view is required, so a row layout missing any
 * of these ids fails at bind time with the field named in the message.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class StockEarlyWarnAdapter$ViewHolder$$ViewBinder<T extends StockEarlyWarnAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvStockname = finder.castView((View) finder.findRequiredView(source, R.id.tv_stockname, "field 'tvStockname'"), R.id.tv_stockname, "field 'tvStockname'");
        target.tvStockcode = finder.castView((View) finder.findRequiredView(source, R.id.tv_stockcode, "field 'tvStockcode'"), R.id.tv_stockcode, "field 'tvStockcode'");
        target.ivDeleteWarn = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete_warn, "field 'ivDeleteWarn'"), R.id.iv_delete_warn, "field 'ivDeleteWarn'");
        target.ivEditWarn = finder.castView((View) finder.findRequiredView(source, R.id.iv_edit_warn, "field 'ivEditWarn'"), R.id.iv_edit_warn, "field 'ivEditWarn'");
      }

  @Override
  public void unbind(T target) {
        target.tvStockname = null;
        target.tvStockcode = null;
        target.ivDeleteWarn = null;
        target.ivEditWarn = null;
      }
}
