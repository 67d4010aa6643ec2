/*
 * Connects the views of a HistoryOrderDetailsActivity layout to that activity's fields, and routes
 * back-button clicks to its onClick method. bind finds each view id in source through the Finder,
 * casts it to the field's type and stores it on target. unbind nulls the same thirteen fields. The
 * activity's initView reads these fields without null checks, so bind has to have run before it.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class HistoryOrderDetailsActivity$$ViewBinder<T extends HistoryOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout. The
    // description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a fast double tap on the back arrow calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    // The remaining views are plain fields with no listeners. castView checks the view against the
    // declared field type, and its string names the field if the cast fails.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_trade_type, "field 'tvTradeType'");
    target.tvTradeType = finder.castView(view, R.id.tv_trade_type, "field 'tvTradeType'");
    view = finder.findRequiredView(source, R.id.tv_buy_price, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tv_buy_price, "field 'tvBuyPrice'");
    view = finder.findRequiredView(source, R.id.tv_sell_price, "field 'tvSellPrice'");
    target.tvSellPrice = finder.castView(view, R.id.tv_sell_price, "field 'tvSellPrice'");
    view = finder.findRequiredView(source, R.id.tv_trade_amount, "field 'tvTradeAmount'");
    target.tvTradeAmount = finder.castView(view, R.id.tv_trade_amount, "field 'tvTradeAmount'");
    view = finder.findRequiredView(source, R.id.tv_stop_price, "field 'tvStopPrice'");
    target.tvStopPrice = finder.castView(view, R.id.tv_stop_price, "field 'tvStopPrice'");
    view = finder.findRequiredView(source, R.id.tv_target_profit, "field 'tvTargetProfit'");
    target.tvTargetProfit = finder.castView(view, R.id.tv_target_profit, "field 'tvTargetProfit'");
    view = finder.findRequiredView(source, R.id.tv_change_money, "field 'tvChangeMoney'");
    target.tvChangeMoney = finder.castView(view, R.id.tv_change_money, "field 'tvChangeMoney'");
    view = finder.findRequiredView(source, R.id.tv_stock_money, "field 'tvStockMoney'");
    target.tvStockMoney = finder.castView(view, R.id.tv_stock_money, "field 'tvStockMoney'");
    view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'tvBuyTime'");
    target.tvBuyTime = finder.castView(view, R.id.tv_buy_time, "field 'tvBuyTime'");
    view = finder.findRequiredView(source, R.id.tv_sell_time, "field 'tvSellTime'");
    target.tvSellTime = finder.castView(view, R.id.tv_sell_time, "field 'tvSellTime'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here so the activity stops holding view references. Any new
    // binding needs both a bind step and a matching null here.
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvOrderNum = null;
    target.tvTradeType = null;
    target.tvBuyPrice = null;
    target.tvSellPrice = null;
    target.tvTradeAmount = null;
    target.tvStopPrice = null;
    target.tvTargetProfit = null;
    target.tvChangeMoney = null;
    target.tvStockMoney = null;
    target.tvBuyTime = null;
    target.tvSellTime = null;
  }
}
