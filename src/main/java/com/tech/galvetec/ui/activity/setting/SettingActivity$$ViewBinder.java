/*
 * Connects the settings layout to SettingActivity. bind looks up each required view in source by
 * id and stores it in the activity field of the same name. For seven of those views it also
 * installs a click listener that forwards to the activity's single onViewClicked(View), which
 * decides the action by view id. That listener is a DebouncingOnClickListener passed through
 * DotOnclickListener.getDotOnclickListener. unbind clears the same nine fields, so the activity
 * stops referencing the views.
 */
package com.tech.galvetec.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class SettingActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is absent
    // from source. castView fails the same way if the view cannot be cast to the field's type, so
    // each id listed here must exist in the layout with a matching type.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // tvTitle and cacheSizeTextView get no listener, because the activity only writes text into
    // them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ly_setting_personal_message, "field 'lySettingPersonalMessage' and method 'onViewClicked'");
    target.lySettingPersonalMessage = finder.castView(view, R.id.ly_setting_personal_message, "field 'lySettingPersonalMessage'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.ly_setting_account, "field 'lySettingAccount' and method 'onViewClicked'");
    target.lySettingAccount = finder.castView(view, R.id.ly_setting_account, "field 'lySettingAccount'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.ly_push_setting, "field 'lyPushSetting' and method 'onViewClicked'");
    target.lyPushSetting = finder.castView(view, R.id.ly_push_setting, "field 'lyPushSetting'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // All seven listeners call the same target method, so a new clickable view also needs its own
    // case in onViewClicked or the tap does nothing.
    view = finder.findRequiredView(source, R.id.ly_hangqing_refresh, "field 'lyHangqingRefresh' and method 'onViewClicked'");
    target.lyHangqingRefresh = finder.castView(view, R.id.ly_hangqing_refresh, "field 'lyHangqingRefresh'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.text_setting_cache_size, "field 'cacheSizeTextView'");
    target.cacheSizeTextView = finder.castView(view, R.id.text_setting_cache_size, "field 'cacheSizeTextView'");
    view = finder.findRequiredView(source, R.id.rl_setting_cache, "field 'rlSettingCache' and method 'onViewClicked'");
    target.rlSettingCache = finder.castView(view, R.id.rl_setting_cache, "field 'rlSettingCache'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.btn_toregister, "field 'btn_toregister' and method 'onViewClicked'");
    target.btn_toregister = finder.castView(view, R.id.btn_toregister, "field 'btn_toregister'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
  }

  /**
   * Only the field references are cleared. The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.lySettingPersonalMessage = null;
    target.lySettingAccount = null;
    target.lyPushSetting = null;
    target.lyHangqingRefresh = null;
    target.cacheSizeTextView = null;
    target.rlSettingCache = null;
    target.btn_toregister = null;
  }
}
