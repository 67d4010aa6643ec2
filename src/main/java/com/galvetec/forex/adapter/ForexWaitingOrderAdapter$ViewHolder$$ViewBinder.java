/*
 * Fills the six TextView fields of a ForexWaitingOrderAdapter.ViewHolder, and clears them again.
 * ButterKnife reaches this class through the holder's binary name plus "$$ViewBinder" when the
 * holder's constructor calls ButterKnife.bind. It reads the same ids that the position row binder
 * reads. The only difference is that the profit/loss id is stored in volumeTextView.
 */
package com.galvetec.forex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class ForexWaitingOrderAdapter$ViewHolder$$ViewBinder<T extends ForexWaitingOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so the row layout must contain all six ids. The quoted field
     * description appears in the failure message when a view is missing or is not a TextView.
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
        // The volume field is bound to the profit/loss id, so the volume appears where a position
        // row would show profit.
        view = finder.findRequiredView(source, R.id.text_position_iteam_profit_loss, "field 'volumeTextView'");
        target.volumeTextView = finder.castView(view, R.id.text_position_iteam_profit_loss, "field 'volumeTextView'");
    }

    /**
     * Nulls only the holder's fields; the views and their text stay as they were.
     */
    @Override public void unbind(T target) {
        target.textPositionIteamCname = null;
        target.textPositionIteamType = null;
        target.textPositionIteamEname = null;
        target.textPositionIteamBuyPrice = null;
        target.textPositionIteamNowPrice = null;
        target.volumeTextView = null;
    }
}
