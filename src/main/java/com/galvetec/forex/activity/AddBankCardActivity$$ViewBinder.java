/*
 * Connects the add-bank-card layout to AddBankCardActivity. bind looks up each view by id in the
 * source, stores it in the matching activity field and attaches click forwarding, while unbind
 * clears those fields again. Eight of the twelve views send their clicks to the activity's single
 * onClick, which tells them apart by view id, so the ids wired here must match the cases there.
 * bind needs the layout already in place, since every lookup is required, and after unbind every
 * field is null.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class AddBankCardActivity$$ViewBinder<T extends com.galvetec.forex.activity.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is absent,
    // so a layout lacking any of these views stops binding at that point; castView then hands back
    // the view as the field's declared type.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener ignores further clicks until the main thread enables clicks again,
    // so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title gets no listener, and neither do the three edit fields below; only their
    // references are stored.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = finder.castView(view, R.id.tv_right, "field 'rightTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_forex_bankname, "field 'etForexBankname'");
    target.etForexBankname = finder.castView(view, R.id.et_forex_bankname, "field 'etForexBankname'");
    view = finder.findRequiredView(source, R.id.et_forex_bankcode, "field 'etForexBankcode'");
    target.etForexBankcode = finder.castView(view, R.id.et_forex_bankcode, "field 'etForexBankcode'");
    view = finder.findRequiredView(source, R.id.et_forex_bankadd, "field 'etForexBankadd'");
    target.etForexBankadd = finder.castView(view, R.id.et_forex_bankadd, "field 'etForexBankadd'");
    // The next button forwards to the same onClick as the others, where its id leads to field
    // validation and the move to the confirmation screen.
    view = finder.findRequiredView(source, R.id.tv_forex_addbankcard_next, "field 'tvAddBankCardNext' and method 'onClick'");
    target.tvAddBankCardNext = finder.castView(view, R.id.tv_forex_addbankcard_next, "field 'tvAddBankCardNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three clear icons and the two choosers are bound the same way; each forwards its own
    // view, so onClick can switch on the id.
    view = finder.findRequiredView(source, R.id.iv_clear_bankname, "field 'ivClearBankname' and method 'onClick'");
    target.ivClearBankname = finder.castView(view, R.id.iv_clear_bankname, "field 'ivClearBankname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_bankcode, "field 'ivClearBankcode' and method 'onClick'");
    target.ivClearBankcode = finder.castView(view, R.id.iv_clear_bankcode, "field 'ivClearBankcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_openadd, "field 'ivClearOpenadd' and method 'onClick'");
    target.ivClearOpenadd = finder.castView(view, R.id.iv_clear_openadd, "field 'ivClearOpenadd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_province, "field 'tvChooseProvince' and method 'onClick'");
    target.tvChooseProvince = finder.castView(view, R.id.tv_choose_province, "field 'tvChooseProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_city, "field 'tvChooseCity' and method 'onClick'");
    target.tvChooseCity = finder.castView(view, R.id.tv_choose_city, "field 'tvChooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all twelve fields bound above, so the activity keeps no references to the views; any
   * field read afterwards gives null.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.rightTitle = null;
    target.etForexBankname = null;
    target.etForexBankcode = null;
    target.etForexBankadd = null;
    target.tvAddBankCardNext = null;
    target.ivClearBankname = null;
    target.ivClearBankcode = null;
    target.ivClearOpenadd = null;
    target.tvChooseProvince = null;
    target.tvChooseCity = null;
  }
}
