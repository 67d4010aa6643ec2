/*
 * Fills the six TextView fields of a ForexPositionAdapter.ViewHolder from a position row's views,
 * and clears them again. ButterKnife finds this class by the holder's binary name plus
 * "$$ViewBinder" when the holder's constructor calls ButterKnife.bind. bind looks up each id in
 * the source view and casts the result to TextView. unbind nulls the same fields.
 * ForexWaitingOrderAdapter inflates the same row layout with its own binder.
 */
package com.galvetec.forex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class ForexPositionAdapter$ViewHolder$$ViewBinder<T extends ForexPositionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is required, so a layout missing any of them makes binding fail. The quoted
     * description names the affected field in that failure message, and castView reports a view of
     * the wrong type the same way.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_position_iteam_cname, "field 'textPositionIteamCname'");
        target.textPositionIteamCname = finder.castView(view, R.id.text_position_iteam_cname, "field 'textPositionIteamCname'");
        view = finder.findRequiredView(source, R.id.text_position_iteam_type, "field 'textPositionIteamType'");
        target.textPositionIteamType = finder.castView(view, R.id.text_position_iteam_type, "field 'textPositionIteamType'");
        view = finder.findRequiredView(source, R.id.text_position_iteam_ename, "field 'textPositionIteamEname'");
        target.textPositionIteamEname = finder.castView(view, R.id.text_position_iteam_ename, "field 'textPositionIteamEname'");
        view = finder.findRequiredView(source, R.id.text_position_iteam_buy_price, "field 'textPositionIteamBuyPrice'");
        target.textPositionIteamBuyPrice = finder.castView(view, R.id.text_position_iteam_buy_price, "field 'textPositionIteamBuyPrice'");
        view = finder.findRequiredView(source, R.id.text_position_iteam_now_price, "field 'textPositionIteamNowPrice'");
        target.textPositionIteamNowPrice = finder.castView(view, R.id.text_position_iteam_now_price, "field 'textPositionIteamNowPrice'");
        // The profit/loss slot is bound to a field of the same name here. The waiting-order binder
        // binds this id to its volume field instead.
        view = finder.findRequiredView(source, R.id.text_position_iteam_profit_loss, "field 'textPositionIteamProfitLoss'");
        target.textPositionIteamProfitLoss = finder.castView(view, R.id.text_position_iteam_profit_loss, "field 'textPositionIteamProfitLoss'");
    }

    /**
     * Releases only the holder's references; the row views keep their content.
     */
    @Override public void unbind(T target) {
        target.textPositionIteamCname = null;
        target.textPositionIteamType = null;
        target.textPositionIteamEname = null;
        target.textPositionIteamBuyPrice = null;
        target.textPositionIteamNowPrice = null;
        target.textPositionIteamProfitLoss = null;
    }
}
