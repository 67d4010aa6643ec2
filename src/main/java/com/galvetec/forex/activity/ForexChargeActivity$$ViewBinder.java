/*
 * Wires ForexChargeActivity's layout views into its fields and routes its clicks, for ButterKnife
 * to call on bind and unbind. bind looks up each view by resource id in the source, casts it into
 * the matching target field, and on the back image, the submit text and the charge-mode text sets
 * a listener that forwards to the target's single onClick, which tells the three apart by view id.
 * unbind clears the same ten fields, and the click listeners stay on the views.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class ForexChargeActivity$$ViewBinder<T extends ForexChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, and every lookup
    // here uses it, so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
    target.tvExchangeRate = finder.castView(view, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
    view = finder.findRequiredView(source, R.id.et_charge_count, "field 'etChargeCount'");
    target.etChargeCount = finder.castView(view, R.id.et_charge_count, "field 'etChargeCount'");
    view = finder.findRequiredView(source, R.id.tv_amountRMB, "field 'tvAmountRMB'");
    target.tvAmountRMB = finder.castView(view, R.id.tv_amountRMB, "field 'tvAmountRMB'");
    view = finder.findRequiredView(source, R.id.tv_forex_charge, "field 'tvForexCharge' and method 'onClick'");
    target.tvForexCharge = finder.castView(view, R.id.tv_forex_charge, "field 'tvForexCharge'");
    // The submit text's clicks reach the same onClick, which then picks the wallet or card request
    // from chargeMode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charge_careful, "field 'tvChargeCareful'");
    target.tvChargeCareful = finder.castView(view, R.id.tv_charge_careful, "field 'tvChargeCareful'");
    view = finder.findRequiredView(source, R.id.activity_rorex_charge, "field 'activityRorexCharge'");
    target.activityRorexCharge = finder.castView(view, R.id.activity_rorex_charge, "field 'activityRorexCharge'");
    view = finder.findRequiredView(source, R.id.tv_forex_charge_mode, "field 'chargeModeTextView' and method 'onClick'");
    target.chargeModeTextView = finder.castView(view, R.id.tv_forex_charge_mode, "field 'chargeModeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forex_charge_wallet_balance, "field 'walletBalanceTextView'");
    target.walletBalanceTextView = finder.castView(view, R.id.tv_forex_charge_wallet_balance, "field 'walletBalanceTextView'");
  }

  /**
   * Only the fields are nulled, and after this the target must not touch them.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvExchangeRate = null;
    target.etChargeCount = null;
    target.tvAmountRMB = null;
    target.tvForexCharge = null;
    target.tvChargeCareful = null;
    target.activityRorexCharge = null;
    target.chargeModeTextView = null;
    target.walletBalanceTextView = null;
  }
}
