/*
 * Binds the dropdown row's name TextView into BuySelectCompeAdapter.ViewHolder, and unbind clears
 * it again.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class BuySelectCompeAdapter$ViewHolder$$ViewBinder<T extends com.tech.galvetec.ui.adapter.BuySelectCompeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field if the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_buy_compe_select_item_name, "field 'tvTradeCompeSelectItemName'");
    target.tvTradeCompeSelectItemName = finder.castView(view, R.id.tv_buy_compe_select_item_name, "field 'tvTradeCompeSelectItemName'");
  }

  @Override public void unbind(T target) {
    target.tvTradeCompeSelectItemName = null;
  }
}
