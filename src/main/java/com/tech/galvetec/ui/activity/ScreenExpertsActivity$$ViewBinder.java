/*
 * Binds each view of the expert filter screen to its field on the activity and attaches click
 * handling to the back image and the search button. bind looks up every view by id in source,
 * casts it to the field's type and stores it on target. unbind sets the same fourteen fields back
 * to null, so the activity must not touch them after unbinding.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class ScreenExpertsActivity$$ViewBinder<T extends ScreenExpertsActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  /**
   * The finder decides how source is searched, so this code serves whatever source the caller
   * passes. target is final because the anonymous click listeners below capture it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the error quotes this
    // description string. A renamed or removed view therefore stops the screen at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    // castView casts to the declared type of the field being assigned, reporting the id and
    // description if the cast fails.
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The click first goes through ButterKnife's debouncing listener, which ignores a further
    // click while an earlier one is still pending. That listener is passed to
    // DotOnclickListener.getDotOnclickListener, and the view holds whatever that call returns.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views call the same onViewClicked, and the activity tells them apart by
        // the clicked view's id.
        target.onViewClicked(clickedView);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The radio group is only stored here; the activity attaches its check listener itself.
    view = finder.findRequiredView(source, R.id.rgp_screen_experts_month, "field 'rgpScreenExpertsMonth'");
    target.rgpScreenExpertsMonth = finder.castView(view, R.id.rgp_screen_experts_month, "field 'rgpScreenExpertsMonth'");
    // The five filters follow one pattern: a label TextView, then the SeekBar it reports on. The
    // SeekBar listeners are set by the activity, not here.
    view = finder.findRequiredView(source, R.id.tv_screen_experts_limit_up, "field 'tvScreenExpertsLimitUp'");
    target.tvScreenExpertsLimitUp = finder.castView(view, R.id.tv_screen_experts_limit_up, "field 'tvScreenExpertsLimitUp'");
    view = finder.findRequiredView(source, R.id.seekbar_screen_experts_limit_up, "field 'seekbarScreenExpertsLimitUp'");
    target.seekbarScreenExpertsLimitUp = finder.castView(view, R.id.seekbar_screen_experts_limit_up, "field 'seekbarScreenExpertsLimitUp'");
    view = finder.findRequiredView(source, R.id.tv_screen_experts_total_rate, "field 'tvScreenExpertsTotalRate'");
    target.tvScreenExpertsTotalRate = finder.castView(view, R.id.tv_screen_experts_total_rate, "field 'tvScreenExpertsTotalRate'");
    view = finder.findRequiredView(source, R.id.seekbar_screen_experts_total_rate, "field 'seekbarScreenExpertsTotalRate'");
    target.seekbarScreenExpertsTotalRate = finder.castView(view, R.id.seekbar_screen_experts_total_rate, "field 'seekbarScreenExpertsTotalRate'");
    view = finder.findRequiredView(source, R.id.tv_screen_experts_success_rate, "field 'tvScreenExpertsSuccessRate'");
    target.tvScreenExpertsSuccessRate = finder.castView(view, R.id.tv_screen_experts_success_rate, "field 'tvScreenExpertsSuccessRate'");
    view = finder.findRequiredView(source, R.id.seekbar_screen_experts_success_rate, "field 'seekbarScreenExpertsSuccessRate'");
    target.seekbarScreenExpertsSuccessRate = finder.castView(view, R.id.seekbar_screen_experts_success_rate, "field 'seekbarScreenExpertsSuccessRate'");
    view = finder.findRequiredView(source, R.id.tv_screen_experts_trade_time, "field 'tvScreenExpertsTradeTime'");
    target.tvScreenExpertsTradeTime = finder.castView(view, R.id.tv_screen_experts_trade_time, "field 'tvScreenExpertsTradeTime'");
    view = finder.findRequiredView(source, R.id.seekbar_screen_experts_trade_time, "field 'seekbarScreenExpertsTradeTime'");
    target.seekbarScreenExpertsTradeTime = finder.castView(view, R.id.seekbar_screen_experts_trade_time, "field 'seekbarScreenExpertsTradeTime'");
    view = finder.findRequiredView(source, R.id.tv_screen_experts_repeal, "field 'tvScreenExpertsRepeal'");
    target.tvScreenExpertsRepeal = finder.castView(view, R.id.tv_screen_experts_repeal, "field 'tvScreenExpertsRepeal'");
    view = finder.findRequiredView(source, R.id.seekbar_screen_experts_repeal, "field 'seekbarScreenExpertsRepeal'");
    target.seekbarScreenExpertsRepeal = finder.castView(view, R.id.seekbar_screen_experts_repeal, "field 'seekbarScreenExpertsRepeal'");
    view = finder.findRequiredView(source, R.id.btn_screen_experts_search, "field 'btnScreenExpertsSearch' and method 'onViewClicked'");
    target.btnScreenExpertsSearch = finder.castView(view, R.id.btn_screen_experts_search, "field 'btnScreenExpertsSearch'");
    // The search button is wrapped the same way as the back image, so a rapid second tap is
    // ignored while the first is still pending.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
  }

  /**
   * Clears every field bind set, including the two clickable views. The click listeners themselves
   * stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.rgpScreenExpertsMonth = null;
    target.tvScreenExpertsLimitUp = null;
    target.seekbarScreenExpertsLimitUp = null;
    target.tvScreenExpertsTotalRate = null;
    target.seekbarScreenExpertsTotalRate = null;
    target.tvScreenExpertsSuccessRate = null;
    target.seekbarScreenExpertsSuccessRate = null;
    target.tvScreenExpertsTradeTime = null;
    target.seekbarScreenExpertsTradeTime = null;
    target.tvScreenExpertsRepeal = null;
    target.seekbarScreenExpertsRepeal = null;
    target.btnScreenExpertsSearch = null;
  }
}
