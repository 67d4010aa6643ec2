/*
 * Connects ModifyBankCardActivity to its inflated layout. bind looks up each view by resource id
 * and stores it in the activity's matching field. It also hooks the clickable views to the
 * activity's single onClick handler, which tells them apart by view id. unbind later clears the
 * same eleven fields. The fields stay null until bind has run, so the activity must not touch them
 * earlier.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class ModifyBankCardActivity$$ViewBinder<T extends ModifyBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout. A
    // renamed or removed view therefore surfaces here, not later as a null field, and every lookup
    // below follows the same pattern.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener drops rapid repeat taps, so a double tap on back or confirm reaches
    // onClick once. Every click binding below funnels into that same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the three text inputs are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_forex_bankname, "field 'etForexBankname'");
    target.etForexBankname = finder.castView(view, R.id.et_forex_bankname, "field 'etForexBankname'");
    view = finder.findRequiredView(source, R.id.et_forex_bankcode, "field 'etForexBankcode'");
    target.etForexBankcode = finder.castView(view, R.id.et_forex_bankcode, "field 'etForexBankcode'");
    view = finder.findRequiredView(source, R.id.et_forex_bankadd, "field 'etForexBankadd'");
    target.etForexBankadd = finder.castView(view, R.id.et_forex_bankadd, "field 'etForexBankadd'");
    view = finder.findRequiredView(source, R.id.tv_forex_addbankcard_next, "field 'tvAddBankCardNext' and method 'onClick'");
    target.tvAddBankCardNext = finder.castView(view, R.id.tv_forex_addbankcard_next, "field 'tvAddBankCardNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // tv_right is bound for clicks only, with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    // After this, the activity sees null in each of these fields.
    target.imgCallback = null;
    target.tvTitle = null;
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
