/*
 * Wires an already inflated profit and loss row into a StockProfitLossAdapter.ViewHolder and
 * clears it again. bind looks up each of the five TextViews by its id and stores it in the
 * matching holder field. unbind sets those same fields back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class StockProfitLossAdapter$ViewHolder$$ViewBinder<T extends StockProfitLossAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is absent from source; the quoted field description
        // is the text used in that error.
        view = finder.findRequiredView(source, R.id.tv_stock_profit_loss_iteam_name, "field 'tvStockProfitLossIteamName'");
        // castView converts the found View to the field's TextView type, again using the id and
        // description in any error.
        target.tvStockProfitLossIteamName = finder.castView(view, R.id.tv_stock_profit_loss_iteam_name, "field 'tvStockProfitLossIteamName'");
        view = finder.findRequiredView(source, R.id.tv_stock_profit_loss_iteam_code, "field 'tvStockProfitLossIteamCode'");
        target.tvStockProfitLossIteamCode = finder.castView(view, R.id.tv_stock_profit_loss_iteam_code, "field 'tvStockProfitLossIteamCode'");
        view = finder.findRequiredView(source, R.id.tv_stock_profit_loss_iteam_buy, "field 'tvStockProfitLossIteamBuy'");
        target.tvStockProfitLossIteamBuy = finder.castView(view, R.id.tv_stock_profit_loss_iteam_buy, "field 'tvStockProfitLossIteamBuy'");
        view = finder.findRequiredView(source, R.id.tv_stock_profit_loss_iteam_sell, "field 'tvStockProfitLossIteamSell'");
        target.tvStockProfitLossIteamSell = finder.castView(view, R.id.tv_stock_profit_loss_iteam_sell, "field 'tvStockProfitLossIteamSell'");
        view = finder.findRequiredView(source, R.id.tv_stock_profit_loss_iteam_profit, "field 'tvStockProfitLossIteamProfit'");
        target.tvStockProfitLossIteamProfit = finder.castView(view, R.id.tv_stock_profit_loss_iteam_profit, "field 'tvStockProfitLossIteamProfit'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the row views be released once the holder is no longer
        // bound.
        target.tvStockProfitLossIteamName = null;
        target.tvStockProfitLossIteamCode = null;
        target.tvStockProfitLossIteamBuy = null;
        target.tvStockProfitLossIteamSell = null;
        target.tvStockProfitLossIteamProfit = null;
    }
}
