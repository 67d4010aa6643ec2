/*
 * Binds the push-setting activity's back button, title, three switch images and signal row to the
 * target's fields by looking up each view in source and casting it. The back button and the three
 * switches each get a click listener that forwards to target.onClick, so one method handles all
 * four. unbind later clears every field that bind set.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class PushSettingActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.PushSettingActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The DebouncingOnClickListener is passed to DotOnclickListener.getDotOnclickListener, and the
    // listener returned is the one the view holds; doClick calls target.onClick with the clicked
    // view.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_commuity_push, "field 'iv_commuity_push' and method 'onClick'");
    target.iv_commuity_push = finder.castView(view, R.id.iv_commuity_push, "field 'iv_commuity_push'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.iv_trade_push, "field 'iv_trade_push' and method 'onClick'");
    target.iv_trade_push = finder.castView(view, R.id.iv_trade_push, "field 'iv_trade_push'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    }));
    // The field name iv_signals_push differs from the id iv_push_setting_signals; both name the
    // same view here.
    view = finder.findRequiredView(source, R.id.iv_push_setting_signals, "field 'iv_signals_push' and method 'onClick'");
    target.iv_signals_push = finder.castView(view, R.id.iv_push_setting_signals, "field 'iv_signals_push'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    }));
    // rlPushSettingSignal gets no click listener; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.rl_push_setting_signal, "field 'rlPushSettingSignal'");
    target.rlPushSettingSignal = finder.castView(view, R.id.rl_push_setting_signal, "field 'rlPushSettingSignal'");
  }

  /**
   * Nulls all six bound fields so target no longer holds the views.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.iv_commuity_push = null;
    target.iv_trade_push = null;
    target.iv_signals_push = null;
    target.rlPushSettingSignal = null;
  }
}
