/*
 * Binds the seven views of a WithDrawConfirmActivity from the given source into its fields by id,
 * casting each one to the field's type. The back button and the confirm button each get a
 * debouncing listener that forwards to the activity's single onClick, which then switches on the
 * view id. unbind clears every field that bind set.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class WithDrawConfirmActivity$$ViewBinder<T extends WithDrawConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal_money, "field 'tvWithdrawalMoney'");
    target.tvWithdrawalMoney = finder.castView(view, R.id.tv_withdrawal_money, "field 'tvWithdrawalMoney'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_rate_toRMB, "field 'tvRateToRMB'");
    target.tvRateToRMB = finder.castView(view, R.id.tv_rate_toRMB, "field 'tvRateToRMB'");
    view = finder.findRequiredView(source, R.id.tv_bankcode, "field 'tvBankcode'");
    target.tvBankcode = finder.castView(view, R.id.tv_bankcode, "field 'tvBankcode'");
    // The confirm button shares onClick with the back button. Debouncing keeps a quick double tap
    // from reaching onClick twice in a row, which would otherwise start a second withdrawal
    // submission.
    view = finder.findRequiredView(source, R.id.tv_withdraw_confirm, "field 'tvWithdrawConfirm' and method 'onClick'");
    target.tvWithdrawConfirm = finder.castView(view, R.id.tv_withdraw_confirm, "field 'tvWithdrawConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;

    target.tvTitle = null;

    target.tvWithdrawalMoney = null;

    target.tvRate = null;

    target.tvRateToRMB = null;

    target.tvBankcode = null;

    target.tvWithdrawConfirm = null;
  }
}
