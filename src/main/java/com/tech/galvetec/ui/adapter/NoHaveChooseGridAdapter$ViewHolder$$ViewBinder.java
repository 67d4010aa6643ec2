/*
 * Binds the three views of a NoHaveChooseGridAdapter cell into its ViewHolder when
 * ButterKnife.bind runs in the holder's constructor; unbind clears them again.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class NoHaveChooseGridAdapter$ViewHolder$$ViewBinder<T extends NoHaveChooseGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with a message naming the quoted field if the cell layout lacks the id.
    // castView casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_stock_name, "field 'tv_stock_name'");
    target.tv_stock_name = finder.castView(view, R.id.tv_stock_name, "field 'tv_stock_name'");
    view = finder.findRequiredView(source, R.id.tv_zdf, "field 'tv_zdf'");
    target.tv_zdf = finder.castView(view, R.id.tv_zdf, "field 'tv_zdf'");
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'iv_checked'");
    target.iv_checked = finder.castView(view, R.id.iv_checked, "field 'iv_checked'");
  }

  @Override public void unbind(T target) {
    target.tv_stock_name = null;
    target.tv_zdf = null;
    target.iv_checked = null;
  }
}
