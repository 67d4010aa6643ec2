/*
 * Connects ForexWithdrawalsActivity's view fields to its inflated layout. bind looks up each
 * required view by resource id and casts it into the matching field. For the back button, the
 * upload link, the next button and the mode selector, it also installs a debouncing click listener
 * that forwards to the activity's onClick. unbind clears the same ten fields. bind must run before
 * any of these fields is read.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class ForexWithdrawalsActivity$$ViewBinder<T extends ForexWithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must directly follow
    // the findRequiredView of its own view.
    View view;
    // The description string is used only in the error that findRequiredView throws when the id is
    // absent from source. No null view is ever stored.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener drops clicks that follow an accepted click before its debounce
    // resets, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. All four listeners call the
        // same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_withdrawals_rate, "field 'tvWithdrawalsRate'");
    target.tvWithdrawalsRate = finder.castView(view, R.id.tv_withdrawals_rate, "field 'tvWithdrawalsRate'");
    view = finder.findRequiredView(source, R.id.et_withdrawals_count, "field 'etWithdrawalsCount'");
    target.etWithdrawalsCount = finder.castView(view, R.id.et_withdrawals_count, "field 'etWithdrawalsCount'");
    view = finder.findRequiredView(source, R.id.tv_upload_pic, "field 'tvUploadPic' and method 'onClick'");
    target.tvUploadPic = finder.castView(view, R.id.tv_upload_pic, "field 'tvUploadPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_uploadpic_careful, "field 'linUploadpicCareful'");
    target.linUploadpicCareful = finder.castView(view, R.id.lin_uploadpic_careful, "field 'linUploadpicCareful'");
    view = finder.findRequiredView(source, R.id.tv_withdrawals_next, "field 'tvWithdrawalsNext' and method 'onClick'");
    target.tvWithdrawalsNext = finder.castView(view, R.id.tv_withdrawals_next, "field 'tvWithdrawalsNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload_pic_careful, "field 'tvUploadPicCareful'");
    target.tvUploadPicCareful = finder.castView(view, R.id.tv_upload_pic_careful, "field 'tvUploadPicCareful'");
    // This field's name does not follow its id. The cast and the error text use the id and field
    // name given here.
    view = finder.findRequiredView(source, R.id.tv_forex_withdrawals_mode, "field 'withdrawModeTextView' and method 'onClick'");
    target.withdrawModeTextView = finder.castView(view, R.id.tv_forex_withdrawals_mode, "field 'withdrawModeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forex_withdrawals_wallet_balance, "field 'walletBalanceTextView'");
    target.walletBalanceTextView = finder.castView(view, R.id.tv_forex_withdrawals_wallet_balance, "field 'walletBalanceTextView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners set in bind stay attached to the views.
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvWithdrawalsRate = null;
    target.etWithdrawalsCount = null;
    target.tvUploadPic = null;
    target.linUploadpicCareful = null;
    target.tvWithdrawalsNext = null;
    target.tvUploadPicCareful = null;
    target.withdrawModeTextView = null;
    target.walletBalanceTextView = null;
  }
}
