/*
 * Connects the five text views of a held-position row to the holder's fields by id. unbind sets
 * those same fields back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class MyChoosePositionAdater$ViewHolder$$ViewBinder<T extends com.tech.galvetec.ui.adapter.MyChoosePositionAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * The lookups run in field order. findRequiredView fails on a missing id and names the quoted
   * field in its message. castView checks the view against the field's type, so the layout and the
   * holder must change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_choose_position_item_name, "field 'tvChoosePositionItemName'");
    target.tvChoosePositionItemName = finder.castView(view, R.id.tv_choose_position_item_name, "field 'tvChoosePositionItemName'");
    view = finder.findRequiredView(source, R.id.tv_choose_position_item_code, "field 'tvChoosePositionItemCode'");
    target.tvChoosePositionItemCode = finder.castView(view, R.id.tv_choose_position_item_code, "field 'tvChoosePositionItemCode'");
    view = finder.findRequiredView(source, R.id.tv_choose_position_item_price, "field 'tvChoosePositionItemPrice'");
    target.tvChoosePositionItemPrice = finder.castView(view, R.id.tv_choose_position_item_price, "field 'tvChoosePositionItemPrice'");
    view = finder.findRequiredView(source, R.id.tv_choose_position_item_zdf, "field 'tvChoosePositionItemZdf'");
    target.tvChoosePositionItemZdf = finder.castView(view, R.id.tv_choose_position_item_zdf, "field 'tvChoosePositionItemZdf'");
    view = finder.findRequiredView(source, R.id.tv_choose_position_item_yk, "field 'tvChoosePositionItemYk'");
    target.tvChoosePositionItemYk = finder.castView(view, R.id.tv_choose_position_item_yk, "field 'tvChoosePositionItemYk'");
  }

  /**
   * Releases the holder's five view references.
   */
  @Override public void unbind(T target) {
    target.tvChoosePositionItemName = null;
    target.tvChoosePositionItemCode = null;
    target.tvChoosePositionItemPrice = null;
    target.tvChoosePositionItemZdf = null;
    target.tvChoosePositionItemYk = null;
  }
}
