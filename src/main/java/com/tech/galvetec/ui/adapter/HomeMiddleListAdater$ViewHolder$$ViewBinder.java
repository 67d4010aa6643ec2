/*
 * Copies the five views of one middle-list row into a HomeMiddleListAdater.ViewHolder, and clears
 * them again. bind looks up each view in source by its resource ID and casts it to the type of the
 * matching holder field. unbind sets the same five fields back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.ScrollListview;
import com.tech.galvetec.ui.widiget.MyGridView;

public class HomeMiddleListAdater$ViewHolder$$ViewBinder<T extends HomeMiddleListAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field if its ID is absent
   * from source, so the row layout must contain all five IDs. The single view variable is reused
   * for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_middle_item_title, "field 'tvHomeMiddleItemTitle'");
    target.tvHomeMiddleItemTitle = finder.castView(view, R.id.tv_home_middle_item_title, "field 'tvHomeMiddleItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_home_middle_item_top_hint, "field 'tvHomeMiddleItemTopHint'");
    target.tvHomeMiddleItemTopHint = finder.castView(view, R.id.tv_home_middle_item_top_hint, "field 'tvHomeMiddleItemTopHint'");
    view = finder.findRequiredView(source, R.id.ll_home_middle_item_top, "field 'llHomeMiddleItemTop'");
    target.llHomeMiddleItemTop = finder.castView(view, R.id.ll_home_middle_item_top, "field 'llHomeMiddleItemTop'");
    view = finder.findRequiredView(source, R.id.listview_home_middle_item, "field 'listviewHomeMiddleItem'");
    target.listviewHomeMiddleItem = finder.castView(view, R.id.listview_home_middle_item, "field 'listviewHomeMiddleItem'");
    view = finder.findRequiredView(source, R.id.mygridview_home_middle_item, "field 'gridviewHomeMiddleItem'");
    target.gridviewHomeMiddleItem = finder.castView(view, R.id.mygridview_home_middle_item, "field 'gridviewHomeMiddleItem'");
  }

  /**
   * Clears exactly the fields that bind set, dropping the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvHomeMiddleItemTitle = null;
    target.tvHomeMiddleItemTopHint = null;
    target.llHomeMiddleItemTop = null;
    target.listviewHomeMiddleItem = null;
    target.gridviewHomeMiddleItem = null;
  }
}
