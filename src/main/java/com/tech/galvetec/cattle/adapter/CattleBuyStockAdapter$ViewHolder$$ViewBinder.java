/*
 * Copies view references from an inflated row into a CattleBuyStockAdapter.ViewHolder, and clears
 * them again. bind looks up each of eleven views by resource id in source and casts it to the type
 * of the matching holder field. unbind sets the same eleven fields back to null. The ViewHolder
 * constructor reaches bind through ButterKnife.bind, so every row layout passed to it must contain
 * all of these ids.
 */
package com.tech.galvetec.cattle.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class CattleBuyStockAdapter$ViewHolder$$ViewBinder<T extends CattleBuyStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_time, "field 'tvCattleBuyStockTime'");
        target.tvCattleBuyStockTime = finder.castView(view, R.id.tv_cattle_buy_stock_time, "field 'tvCattleBuyStockTime'");
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_username, "field 'tvCattleBuyStockUsername'");
        target.tvCattleBuyStockUsername = finder.castView(view, R.id.tv_cattle_buy_stock_username, "field 'tvCattleBuyStockUsername'");
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_stock_name, "field 'tvCattleBuyStockStockName'");
        target.tvCattleBuyStockStockName = finder.castView(view, R.id.tv_cattle_buy_stock_stock_name, "field 'tvCattleBuyStockStockName'");
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_buy_price, "field 'tvCattleBuyStockBuyPrice'");
        target.tvCattleBuyStockBuyPrice = finder.castView(view, R.id.tv_cattle_buy_stock_buy_price, "field 'tvCattleBuyStockBuyPrice'");
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_buy_num, "field 'tvCattleBuyStockBuyNum'");
        target.tvCattleBuyStockBuyNum = finder.castView(view, R.id.tv_cattle_buy_stock_buy_num, "field 'tvCattleBuyStockBuyNum'");
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_price, "field 'tvCattleBuyStockPrice'");
        target.tvCattleBuyStockPrice = finder.castView(view, R.id.tv_cattle_buy_stock_price, "field 'tvCattleBuyStockPrice'");
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_deal_time, "field 'tvCattleBuyStockDealTime'");
        target.tvCattleBuyStockDealTime = finder.castView(view, R.id.tv_cattle_buy_stock_deal_time, "field 'tvCattleBuyStockDealTime'");
        view = finder.findRequiredView(source, R.id.btn_cattle_buy_stock_to_buy, "field 'btnCattleBuyStockToBuy'");
        target.btnCattleBuyStockToBuy = finder.castView(view, R.id.btn_cattle_buy_stock_to_buy, "field 'btnCattleBuyStockToBuy'");
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_rank, "field 'tvCattleBuyStockRank'");
        target.tvCattleBuyStockRank = finder.castView(view, R.id.tv_cattle_buy_stock_rank, "field 'tvCattleBuyStockRank'");
        // tvCattleBuyStockRateHint is filled from the month_hint id rather than an id named after
        // the field, so renaming either side must keep this pairing.
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_month_hint, "field 'tvCattleBuyStockRateHint'");
        target.tvCattleBuyStockRateHint = finder.castView(view, R.id.tv_cattle_buy_stock_month_hint, "field 'tvCattleBuyStockRateHint'");
        view = finder.findRequiredView(source, R.id.tv_cattle_buy_stock_month_rate, "field 'tvCattleBuyStockMonthRate'");
        target.tvCattleBuyStockMonthRate = finder.castView(view, R.id.tv_cattle_buy_stock_month_rate, "field 'tvCattleBuyStockMonthRate'");
    }

    @Override
    public void unbind(T target) {
        target.tvCattleBuyStockTime = null;
        target.tvCattleBuyStockUsername = null;
        target.tvCattleBuyStockStockName = null;
        target.tvCattleBuyStockBuyPrice = null;
        target.tvCattleBuyStockBuyNum = null;
        target.tvCattleBuyStockPrice = null;
        target.tvCattleBuyStockDealTime = null;
        target.btnCattleBuyStockToBuy = null;
        target.tvCattleBuyStockRank = null;
        target.tvCattleBuyStockRateHint = null;
        target.tvCattleBuyStockMonthRate = null;
    }
}
