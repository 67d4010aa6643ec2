/*
 * Binds and releases the view references of one row holder of the stock trade details list. bind
 * looks up each view by its resource id in the given source through the finder, which requires the
 * view to exist and casts it to the field's type, then stores it on the target holder; unbind sets
 * the same ten fields back to null. The fields and ids must match the holder's declared fields and
 * the row layout, and unbind must clear every field that bind sets so that a holder kept after
 * unbinding holds no views.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

/**
 * T is bounded by the adapter's holder class so the assignments compile against its
 * package-private fields, and one binder can serve that holder or a subclass.
 */
public class SingleStockTradeDetailsAdapter$ViewHolder$$ViewBinder<T extends SingleStockTradeDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The string passed with each id names the field and appears in the error raised when the
        // required view is missing or has the wrong type, so it should change together with the
        // field name.
        target.llStockPositionDetailsHide = finder.castView((View) finder.findRequiredView(source, R.id.ll_stock_position_details_hide, "field 'llStockPositionDetailsHide'"), R.id.ll_stock_position_details_hide, "field 'llStockPositionDetailsHide'");
        target.tvStockPositionDetailsHide = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_position_details_hide, "field 'tvStockPositionDetailsHide'"), R.id.tv_stock_position_details_hide, "field 'tvStockPositionDetailsHide'");
        target.tvStockPositionDetailsTrade = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_position_details_trade, "field 'tvStockPositionDetailsTrade'"), R.id.tv_stock_position_details_trade, "field 'tvStockPositionDetailsTrade'");
        target.tvStockPositionDetailsTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_position_details_time, "field 'tvStockPositionDetailsTime'"), R.id.tv_stock_position_details_time, "field 'tvStockPositionDetailsTime'");
        target.tvStockPositionDetailsType = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_position_details_type, "field 'tvStockPositionDetailsType'"), R.id.tv_stock_position_details_type, "field 'tvStockPositionDetailsType'");
        target.tvStockPositionDetailsPriceHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_position_details_price_hint, "field 'tvStockPositionDetailsPriceHint'"), R.id.tv_stock_position_details_price_hint, "field 'tvStockPositionDetailsPriceHint'");
        target.tvStockPositionDetailsPriceNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_position_details_price_num, "field 'tvStockPositionDetailsPriceNum'"), R.id.tv_stock_position_details_price_num, "field 'tvStockPositionDetailsPriceNum'");
        target.tvStockPositionDetailsCostHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_position_details_cost_hint, "field 'tvStockPositionDetailsCostHint'"), R.id.tv_stock_position_details_cost_hint, "field 'tvStockPositionDetailsCostHint'");
        target.tvStockPositionDetailsCostMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_position_details_cost_money, "field 'tvStockPositionDetailsCostMoney'"), R.id.tv_stock_position_details_cost_money, "field 'tvStockPositionDetailsCostMoney'");
        // The holder's contentLl field is bound to the details content layout id, not to an id
        // built from its own name.
        target.contentLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_stock_position_details_content, "field 'contentLl'"), R.id.ll_stock_position_details_content, "field 'contentLl'");
      }

  @Override
  public void unbind(T target) {
        // Nulling each reference lets the row views be garbage collected even while the holder
        // object is still reachable.
        target.llStockPositionDetailsHide = null;
        target.tvStockPositionDetailsHide = null;
        target.tvStockPositionDetailsTrade = null;
        target.tvStockPositionDetailsTime = null;
        target.tvStockPositionDetailsType = null;
        target.tvStockPositionDetailsPriceHint = null;
        target.tvStockPositionDetailsPriceNum = null;
        target.tvStockPositionDetailsCostHint = null;
        target.tvStockPositionDetailsCostMoney = null;
        target.contentLl = null;
      }
}
