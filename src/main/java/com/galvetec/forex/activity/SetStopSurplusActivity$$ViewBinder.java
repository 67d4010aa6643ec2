/*
 * Connects SetStopSurplusActivity's annotated view fields to the views of its layout and sends
 * clicks from eight of those views to the activity's single onClick method. bind looks up each
 * view by resource id, casts it to the field's declared type and stores it on the target. unbind
 * clears the same seventeen fields. bind has to run after the layout is in place, and after unbind
 * the activity's view fields stay null until bind runs again.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class SetStopSurplusActivity$$ViewBinder<T extends com.galvetec.forex.activity.SetStopSurplusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Attaches each click listener right after its field is assigned and before the shared local
   * view is reassigned, so each listener lands on the view that was just looked up.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout instead of returning null. The
    // description string names the field and method that are reported in that failure.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    // castView converts the found view to the field's declared type, here ImageView. A mismatch
    // between the layout element and the field type shows up at this point, during binding.
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick. All eight
    // clickable views forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_stop_surplus_trade_cname, "field 'textStopSurplusTradeCname'");
    target.textStopSurplusTradeCname = finder.castView(view, R.id.text_stop_surplus_trade_cname, "field 'textStopSurplusTradeCname'");
    view = finder.findRequiredView(source, R.id.text_stop_surplus_trade_ename, "field 'textStopSurplusTradeEname'");
    target.textStopSurplusTradeEname = finder.castView(view, R.id.text_stop_surplus_trade_ename, "field 'textStopSurplusTradeEname'");
    view = finder.findRequiredView(source, R.id.text_stop_surplus_down_price, "field 'textStopSurplusDownPrice'");
    target.textStopSurplusDownPrice = finder.castView(view, R.id.text_stop_surplus_down_price, "field 'textStopSurplusDownPrice'");
    view = finder.findRequiredView(source, R.id.text_stop_surplus_up_price, "field 'textStopSurplusUpPrice'");
    target.textStopSurplusUpPrice = finder.castView(view, R.id.text_stop_surplus_up_price, "field 'textStopSurplusUpPrice'");
    // The field imageStopSurplusMinus takes the stop-loss minus id, while iamgeStopSurplusMinus
    // below takes image_stop_surplus_minus. These pairings must stay in step with the @Bind
    // annotations in the activity.
    view = finder.findRequiredView(source, R.id.image_stop_surplus_stop_minus, "field 'imageStopSurplusMinus' and method 'onClick'");
    target.imageStopSurplusMinus = finder.castView(view, R.id.image_stop_surplus_stop_minus, "field 'imageStopSurplusMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_stop_surplus_stop_num, "field 'editStopSurplusStopNum'");
    target.editStopSurplusStopNum = finder.castView(view, R.id.edit_stop_surplus_stop_num, "field 'editStopSurplusStopNum'");
    view = finder.findRequiredView(source, R.id.image_stop_surplus_stop_add, "field 'imageStopSurplusStopAdd' and method 'onClick'");
    target.imageStopSurplusStopAdd = finder.castView(view, R.id.image_stop_surplus_stop_add, "field 'imageStopSurplusStopAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_stop_surplus_stop_range, "field 'textStopSurplusStopRange'");
    target.textStopSurplusStopRange = finder.castView(view, R.id.text_stop_surplus_stop_range, "field 'textStopSurplusStopRange'");
    view = finder.findRequiredView(source, R.id.image_stop_surplus_stop_hint, "field 'imageStopSurplusStopHint' and method 'onClick'");
    target.imageStopSurplusStopHint = finder.castView(view, R.id.image_stop_surplus_stop_hint, "field 'imageStopSurplusStopHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_stop_surplus_minus, "field 'iamgeStopSurplusMinus' and method 'onClick'");
    target.iamgeStopSurplusMinus = finder.castView(view, R.id.image_stop_surplus_minus, "field 'iamgeStopSurplusMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_stop_surplus_num, "field 'editStopSurplusNum'");
    target.editStopSurplusNum = finder.castView(view, R.id.edit_stop_surplus_num, "field 'editStopSurplusNum'");
    view = finder.findRequiredView(source, R.id.image_stop_surplus_add, "field 'imageStopSurplusAdd' and method 'onClick'");
    target.imageStopSurplusAdd = finder.castView(view, R.id.image_stop_surplus_add, "field 'imageStopSurplusAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_stop_surplus_range, "field 'textStopSurplusRange'");
    target.textStopSurplusRange = finder.castView(view, R.id.text_stop_surplus_range, "field 'textStopSurplusRange'");
    // The id iamge_stop_surplus_hint is used exactly as spelled, here, in the activity's @Bind and
    // @OnClick lists, and in the layout.
    view = finder.findRequiredView(source, R.id.iamge_stop_surplus_hint, "field 'iamgeStopSurplusHint' and method 'onClick'");
    target.iamgeStopSurplusHint = finder.castView(view, R.id.iamge_stop_surplus_hint, "field 'iamgeStopSurplusHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_stop_surplus_sure, "field 'buttonStopSurplusSure' and method 'onClick'");
    target.buttonStopSurplusSure = finder.castView(view, R.id.button_stop_surplus_sure, "field 'buttonStopSurplusSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no references to these views. The
   * click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.textStopSurplusTradeCname = null;
    target.textStopSurplusTradeEname = null;
    target.textStopSurplusDownPrice = null;
    target.textStopSurplusUpPrice = null;
    target.imageStopSurplusMinus = null;
    target.editStopSurplusStopNum = null;
    target.imageStopSurplusStopAdd = null;
    target.textStopSurplusStopRange = null;
    target.imageStopSurplusStopHint = null;
    target.iamgeStopSurplusMinus = null;
    target.editStopSurplusNum = null;
    target.imageStopSurplusAdd = null;
    target.textStopSurplusRange = null;
    target.iamgeStopSurplusHint = null;
    target.buttonStopSurplusSure = null;
  }
}
