/*
 * Fills the four view fields of a HomeOpenAccountAdapter.ViewHolder from an open-account row, and
 * clears them afterwards. bind finds each view in source by resource ID, failing with the quoted
 * field name if one is absent, and casts it to the field's type. unbind nulls the same four
 * fields.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class HomeOpenAccountAdapter$ViewHolder$$ViewBinder<T extends HomeOpenAccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_open_account_item_icon, "field 'imageOpenAccountItemIcon'");
    target.imageOpenAccountItemIcon = finder.castView(view, R.id.image_open_account_item_icon, "field 'imageOpenAccountItemIcon'");
    view = finder.findRequiredView(source, R.id.tv_open_account_item_title, "field 'tvOpenAccountItemTitle'");
    target.tvOpenAccountItemTitle = finder.castView(view, R.id.tv_open_account_item_title, "field 'tvOpenAccountItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_open_account_item_introdution, "field 'tvOpenAccountItemIntrodution'");
    target.tvOpenAccountItemIntrodution = finder.castView(view, R.id.tv_open_account_item_introdution, "field 'tvOpenAccountItemIntrodution'");
    view = finder.findRequiredView(source, R.id.rl_open_account_item, "field 'rlOpenAccountItem'");
    target.rlOpenAccountItem = finder.castView(view, R.id.rl_open_account_item, "field 'rlOpenAccountItem'");
  }

  /**
   * Leaves the holder with no row views, so it must be bound again before it is reused.
   */
  @Override public void unbind(T target) {
    target.imageOpenAccountItemIcon = null;
    target.tvOpenAccountItemTitle = null;
    target.tvOpenAccountItemIntrodution = null;
    target.rlOpenAccountItem = null;
  }
}
