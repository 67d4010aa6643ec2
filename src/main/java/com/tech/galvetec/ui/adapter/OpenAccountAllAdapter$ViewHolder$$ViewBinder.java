/*
 * Binds the title text and nested ScrollListview of an OpenAccountAllAdapter row into its
 * ViewHolder when ButterKnife.bind runs; unbind nulls both fields.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class OpenAccountAllAdapter$ViewHolder$$ViewBinder<T extends OpenAccountAllAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails with the quoted field name in the message. castView casts the nested list
    // to ScrollListview.
    view = finder.findRequiredView(source, R.id.tv_open_account_item_title, "field 'tvOpenAccountItemTitle'");
    target.tvOpenAccountItemTitle = finder.castView(view, R.id.tv_open_account_item_title, "field 'tvOpenAccountItemTitle'");
    view = finder.findRequiredView(source, R.id.listview_open_account_item, "field 'listviewOpenAccountItem'");
    target.listviewOpenAccountItem = finder.castView(view, R.id.listview_open_account_item, "field 'listviewOpenAccountItem'");
  }

  @Override public void unbind(T target) {
    target.tvOpenAccountItemTitle = null;
    target.listviewOpenAccountItem = null;
  }
}
