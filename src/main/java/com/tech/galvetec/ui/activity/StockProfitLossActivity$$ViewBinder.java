/*
 * Binds the profit/loss ranking screen's title bar, time and sort controls, list, state view and
 * empty-hint text into the target's fields, throwing if any view is missing or has the wrong type.
 * The back arrow, the time-filter icon and the sort icon each get a listener that forwards to the
 * single target.onViewClicked, which tells them apart by view id. unbind nulls every bound field.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class StockProfitLossActivity$$ViewBinder<T extends StockProfitLossActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener ignores a click that comes while a previous one is still pending,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_stock_profit_time, "field 'textStockProfitTime'");
    target.textStockProfitTime = finder.castView(view, R.id.text_stock_profit_time, "field 'textStockProfitTime'");
    view = finder.findRequiredView(source, R.id.image_stock_profit_time_select, "field 'imageStockProfitTimeSelect' and method 'onViewClicked'");
    target.imageStockProfitTimeSelect = finder.castView(view, R.id.image_stock_profit_time_select, "field 'imageStockProfitTimeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_stock_profit_loss_sort_select, "field 'imageOrderSelect' and method 'onViewClicked'");
    target.imageOrderSelect = finder.castView(view, R.id.image_stock_profit_loss_sort_select, "field 'imageOrderSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the state view use ids specific to this screen, while the empty hint uses
    // text_no_data_hint, the same id as the sell list screen.
    view = finder.findRequiredView(source, R.id.stock_profit_customlistview, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.stock_profit_customlistview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.stock_profit_multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.stock_profit_multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.textStockProfitTime = null;
    target.imageStockProfitTimeSelect = null;
    target.imageOrderSelect = null;
    target.customListView = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
