/*
 * Binds the no-data panel, the title text and the nested ScrollListview of one
 * EntrustRevokeMoreAdater row, and nulls them on unbind. ViewHolder's constructor runs this binder
 * through ButterKnife.bind, so each row's holder is filled once when the row is first inflated.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.ScrollListview;

public class EntrustRevokeMoreAdater$ViewHolder$$ViewBinder<T extends EntrustRevokeMoreAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so entrust_revoke_more_item must contain all three ids or bind
    // throws for the row being created.
    view = finder.findRequiredView(source, R.id.ll_revoke_more_item_no_data, "field 'llNoData'");
    target.llNoData = finder.<LinearLayout>castView(view, R.id.ll_revoke_more_item_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.tv_revoke_more_item_title, "field 'tvRevokeMoreItemTitle'");
    target.tvRevokeMoreItemTitle = finder.<TextView>castView(view, R.id.tv_revoke_more_item_title, "field 'tvRevokeMoreItemTitle'");
    view = finder.findRequiredView(source, R.id.listview_revoke_more_item, "field 'listviewRevokeMoreItem'");
    target.listviewRevokeMoreItem = finder.<ScrollListview>castView(view, R.id.listview_revoke_more_item, "field 'listviewRevokeMoreItem'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder keeps no view references, and getView must not reuse it.
    target.llNoData = null;
    target.tvRevokeMoreItemTitle = null;
    target.listviewRevokeMoreItem = null;
  }
}
