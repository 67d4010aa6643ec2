/*
 * Binds the four text views of a wallet balance list row to a
 * WalletBalanceDetailsAdapter.ViewHolder for ButterKnife. bind looks each view up by id in the
 * source as a required view, casts it, and stores it in the matching holder field. unbind sets the
 * same four fields back to null, so bind must run before the holder's views are used.
 */
package com.galvetec.forex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class WalletBalanceDetailsAdapter$ViewHolder$$ViewBinder<T extends WalletBalanceDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is only the description ButterKnife reports if the id is not found
        // in the row layout or the cast fails.
        view = finder.findRequiredView(source, R.id.tv_wallet_balance_item_introdution, "field 'tvWalletBalanceItemIntrodution'");
        target.tvWalletBalanceItemIntrodution = finder.castView(view, R.id.tv_wallet_balance_item_introdution, "field 'tvWalletBalanceItemIntrodution'");
        view = finder.findRequiredView(source, R.id.tv_wallet_balance_item_balance, "field 'tvWalletBalanceItemBalance'");
        target.tvWalletBalanceItemBalance = finder.castView(view, R.id.tv_wallet_balance_item_balance, "field 'tvWalletBalanceItemBalance'");
        view = finder.findRequiredView(source, R.id.tv_wallet_balance_item_time, "field 'tvWalletBalanceItemTime'");
        target.tvWalletBalanceItemTime = finder.castView(view, R.id.tv_wallet_balance_item_time, "field 'tvWalletBalanceItemTime'");
        view = finder.findRequiredView(source, R.id.tv_wallet_balance_item_change_money, "field 'tvWalletBalanceItemChangeMoney'");
        target.tvWalletBalanceItemChangeMoney = finder.castView(view, R.id.tv_wallet_balance_item_change_money, "field 'tvWalletBalanceItemChangeMoney'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views; the holder itself
        // stays usable for another bind.
        target.tvWalletBalanceItemIntrodution = null;
        target.tvWalletBalanceItemBalance = null;
        target.tvWalletBalanceItemTime = null;
        target.tvWalletBalanceItemChangeMoney = null;
    }
}
