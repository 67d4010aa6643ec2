/*
 * Attaches the wallet screen's six view fields to their layout views and routes four of them to a
 * single click handler. bind finds each id with findRequiredView, which fails with the quoted
 * description when the id is missing, casts the view to the field's type and assigns it. The back
 * button, the details text and both rows each get a debouncing listener that forwards the tapped
 * view to onViewClicked, which tells them apart by id. unbind clears all six fields.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class WalletBalanceActivity$$ViewBinder<T extends WalletBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Each listener passes the tapped view itself, so onViewClicked must switch on view.getId(); a
    // clickable view added here needs a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_wallet_balance_money, "field 'textWalletBalanceMoney'");
    target.textWalletBalanceMoney = finder.castView(view, R.id.text_wallet_balance_money, "field 'textWalletBalanceMoney'");
    view = finder.findRequiredView(source, R.id.text_wallet_balance_money_details, "field 'textWalletBalanceMoneyDetails' and method 'onViewClicked'");
    target.textWalletBalanceMoneyDetails = finder.castView(view, R.id.text_wallet_balance_money_details, "field 'textWalletBalanceMoneyDetails'");
    // Same forwarding as the back button; rapid repeated taps on the details text are suppressed
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallet_balance_to_assets, "field 'rlWalletBalanceToAssets' and method 'onViewClicked'");
    target.rlWalletBalanceToAssets = finder.castView(view, R.id.rl_wallet_balance_to_assets, "field 'rlWalletBalanceToAssets'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallet_balance_to_withdraw, "field 'rlWalletBalanceToWithdraw' and method 'onViewClicked'");
    target.rlWalletBalanceToWithdraw = finder.castView(view, R.id.rl_wallet_balance_to_withdraw, "field 'rlWalletBalanceToWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing every field keeps the activity from holding views after unbinding; the listeners set
   * in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.textWalletBalanceMoney = null;
    target.textWalletBalanceMoneyDetails = null;
    target.rlWalletBalanceToAssets = null;
    target.rlWalletBalanceToWithdraw = null;
  }
}
