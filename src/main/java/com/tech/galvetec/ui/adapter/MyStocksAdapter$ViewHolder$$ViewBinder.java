/*
 * Binds the ten views of a MyStocksAdapter row to its ViewHolder fields and wires two of the row's
 * containers to the holder's onClick, which either moves the stock to the top or opens its
 * price-remind settings. Each of those clicks passes through a DebouncingOnClickListener wrapped
 * by DotOnclickListener. unbind only nulls the fields; the listeners set here stay on the views.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class MyStocksAdapter$ViewHolder$$ViewBinder<T extends MyStocksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  /**
   * Every lookup is required, so a layout lacking one of these ids fails during bind rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.iv_checked, "field 'ivChecked'");
    view = finder.findRequiredView(source, R.id.item_text_name, "field 'itemTextName'");
    target.itemTextName = finder.castView(view, R.id.item_text_name, "field 'itemTextName'");
    view = finder.findRequiredView(source, R.id.item_text_code, "field 'itemTextCode'");
    target.itemTextCode = finder.castView(view, R.id.item_text_code, "field 'itemTextCode'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    view = finder.findRequiredView(source, R.id.iv_stockprice_remind, "field 'ivStockpriceRemind'");
    target.ivStockpriceRemind = finder.castView(view, R.id.iv_stockprice_remind, "field 'ivStockpriceRemind'");
    view = finder.findRequiredView(source, R.id.ll_stockprice_remind, "field 'llStockpriceRemind' and method 'onClick'");
    target.llStockpriceRemind = finder.castView(view, R.id.ll_stockprice_remind, "field 'llStockpriceRemind'");
    // The debouncing listener ignores repeat clicks in quick succession and forwards an accepted
    // one with the clicked view, whose tag holds the row position that onClick reads.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.move_upIV, "field 'moveUpIV'");
    target.moveUpIV = finder.castView(view, R.id.move_upIV, "field 'moveUpIV'");
    // The move-up container gets the same debounced handler; onClick tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.ll_move_up, "field 'llMoveUp' and method 'onClick'");
    target.llMoveUp = finder.castView(view, R.id.ll_move_up, "field 'llMoveUp'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    // movingIV and llMove are bound as fields only; this binder attaches no listener to them.
    view = finder.findRequiredView(source, R.id.movingIV, "field 'movingIV'");
    target.movingIV = finder.castView(view, R.id.movingIV, "field 'movingIV'");
    view = finder.findRequiredView(source, R.id.ll_move, "field 'llMove'");
    target.llMove = finder.castView(view, R.id.ll_move, "field 'llMove'");
  }

  /**
   * Releases all ten view references so the holder can be dropped with its row.
   */
  @Override public void unbind(T target) {
    target.ivChecked = null;
    target.itemTextName = null;
    target.itemTextCode = null;
    target.layoutName = null;
    target.ivStockpriceRemind = null;
    target.llStockpriceRemind = null;
    target.moveUpIV = null;
    target.llMoveUp = null;
    target.movingIV = null;
    target.llMove = null;
  }
}
