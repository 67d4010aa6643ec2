/*
 * Binds the views of a MyCategoryManagerAdapter row into its ViewHolder fields and wires up their
 * clicks, and clears those fields again on unbind. ButterKnife.bind in the ViewHolder constructor
 * finds this class by its name. Each view is fetched as required, so a layout lacking any of the
 * six ids fails at bind time, with the quoted field name in the message.
 */
package com.galvetec.forex.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class MyCategoryManagerAdapter$ViewHolder$$ViewBinder<T extends MyCategoryManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_text_name, "field 'itemTextName'");
    target.itemTextName = finder.castView(view, R.id.item_text_name, "field 'itemTextName'");
    view = finder.findRequiredView(source, R.id.item_text_code, "field 'itemTextCode'");
    target.itemTextCode = finder.castView(view, R.id.item_text_code, "field 'itemTextCode'");
    view = finder.findRequiredView(source, R.id.move_upIV, "field 'moveUpIV' and method 'onClick'");
    target.moveUpIV = finder.castView(view, R.id.move_upIV, "field 'moveUpIV'");
    // The move-up and delete icons both go to the holder's single onClick, which tells them apart
    // by view id. The debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_stock, "field 'iv_delete_stock' and method 'onClick'");
    target.iv_delete_stock = finder.castView(view, R.id.iv_delete_stock, "field 'iv_delete_stock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.movingIV, "field 'movingIV'");
    target.movingIV = finder.castView(view, R.id.movingIV, "field 'movingIV'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.itemTextName = null;
    target.itemTextCode = null;
    target.moveUpIV = null;
    target.iv_delete_stock = null;
    target.movingIV = null;
    target.layoutName = null;
  }
}
