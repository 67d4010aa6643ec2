/*
 * Connects the views of the trade detail screen's layout to the activity's fields and sends taps
 * on six of them to the activity's single onClick method. bind looks each id up with
 * findRequiredView, casts it to the field's type with castView and, for the tappable ones,
 * attaches a DebouncingOnClickListener that forwards the view to onClick, where the activity
 * switches on the id. unbind sets the same 24 fields back to null, so the activity must not touch
 * them after that call.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

/**
 * Typed on the activity class so bind and unbind can write its package-private view fields
 * directly; the type parameter lets the same binder serve a subclass of the activity.
 */
public class TradeCategoryDetailActivity$$ViewBinder<T extends com.galvetec.forex.activity.TradeCategoryDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each string argument is the description ButterKnife puts in its error when an id is missing
   * from source or the view has the wrong type, so binding fails at the first absent required view
   * instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image is both stored and made tappable; the listener is attached to the found view,
    // not the field, so it keeps working even after unbind clears the field.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap has
    // been handed back to the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forex_title_one, "field 'tvForexTitleOne'");
    target.tvForexTitleOne = finder.castView(view, R.id.tv_forex_title_one, "field 'tvForexTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_forex_title_two, "field 'tvForexTitleTwo'");
    target.tvForexTitleTwo = finder.castView(view, R.id.tv_forex_title_two, "field 'tvForexTitleTwo'");
    view = finder.findRequiredView(source, R.id.ll_forex_title, "field 'llForexTitle'");
    target.llForexTitle = finder.castView(view, R.id.ll_forex_title, "field 'llForexTitle'");
    // Both rotation images, one in the portrait title and one in the landscape title, forward to
    // onClick, which sends both ids to setConfiguration.
    view = finder.findRequiredView(source, R.id.tv_trade_detail_right, "field 'tvTradeDetailRight' and method 'onClick'");
    target.tvTradeDetailRight = finder.castView(view, R.id.tv_trade_detail_right, "field 'tvTradeDetailRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forex_landscape_title, "field 'tvForexLandscapeTitle'");
    target.tvForexLandscapeTitle = finder.castView(view, R.id.tv_forex_landscape_title, "field 'tvForexLandscapeTitle'");
    view = finder.findRequiredView(source, R.id.tv_forex_landscape_right, "field 'tvForexLandscapeRight' and method 'onClick'");
    target.tvForexLandscapeRight = finder.castView(view, R.id.tv_forex_landscape_right, "field 'tvForexLandscapeRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_trade_detail_title, "field 'rlTradeDetailTitle'");
    target.rlTradeDetailTitle = finder.castView(view, R.id.rl_trade_detail_title, "field 'rlTradeDetailTitle'");
    view = finder.findRequiredView(source, R.id.rl_trade_detail_landscape_title, "field 'rlTradeDetailLandscapeTitle'");
    target.rlTradeDetailLandscapeTitle = finder.castView(view, R.id.rl_trade_detail_landscape_title, "field 'rlTradeDetailLandscapeTitle'");
    // The two radio buttons are bound so their checked state can be read; tab changes themselves
    // are observed through the group's listener, which the activity sets up.
    view = finder.findRequiredView(source, R.id.rb_trade_detail_trade, "field 'rbTradeDetailTrade'");
    target.rbTradeDetailTrade = finder.castView(view, R.id.rb_trade_detail_trade, "field 'rbTradeDetailTrade'");
    view = finder.findRequiredView(source, R.id.rb_trade_detail_wait_trade, "field 'rbTradeDetailWaitTrade'");
    target.rbTradeDetailWaitTrade = finder.castView(view, R.id.rb_trade_detail_wait_trade, "field 'rbTradeDetailWaitTrade'");
    view = finder.findRequiredView(source, R.id.rg_trade_detail, "field 'rgTradeDetail'");
    target.rgTradeDetail = finder.castView(view, R.id.rg_trade_detail, "field 'rgTradeDetail'");
    view = finder.findRequiredView(source, R.id.text_trade_detail_trade_line, "field 'textTradeDetailTradeLine'");
    target.textTradeDetailTradeLine = finder.castView(view, R.id.text_trade_detail_trade_line, "field 'textTradeDetailTradeLine'");
    view = finder.findRequiredView(source, R.id.text_trade_detail_wait_trade_line, "field 'textTradeDetailWaitTradeLine'");
    target.textTradeDetailWaitTradeLine = finder.castView(view, R.id.text_trade_detail_wait_trade_line, "field 'textTradeDetailWaitTradeLine'");
    view = finder.findRequiredView(source, R.id.trade_detail_content, "field 'tradeDetailContent'");
    target.tradeDetailContent = finder.castView(view, R.id.trade_detail_content, "field 'tradeDetailContent'");
    view = finder.findRequiredView(source, R.id.rl_trade_detail, "field 'rlTradeDetail'");
    target.rlTradeDetail = finder.castView(view, R.id.rl_trade_detail, "field 'rlTradeDetail'");
    // The chart container id is stored in mLayout; the activity resizes this field whenever the
    // orientation changes.
    view = finder.findRequiredView(source, R.id.chart_content, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.chart_content, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.ll_trade_detail_bottom, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.ll_trade_detail_bottom, "field 'bottomLayout'");
    // This button and the sell and buy buttons below all forward to onClick; which of them is
    // visible is decided by the activity's tab handling.
    view = finder.findRequiredView(source, R.id.button_forex_trade_wait, "field 'orderButton' and method 'onClick'");
    target.orderButton = finder.castView(view, R.id.button_forex_trade_wait, "field 'orderButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trade_up_or_down, "field 'upOrDownLinearLayout'");
    target.upOrDownLinearLayout = finder.castView(view, R.id.ll_trade_up_or_down, "field 'upOrDownLinearLayout'");
    view = finder.findRequiredView(source, R.id.button_forex_trade_down, "field 'downPriceButton' and method 'onClick'");
    target.downPriceButton = finder.castView(view, R.id.button_forex_trade_down, "field 'downPriceButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_forex_trade_up, "field 'upPriceButton' and method 'onClick'");
    target.upPriceButton = finder.castView(view, R.id.button_forex_trade_up, "field 'upPriceButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two price labels are written when the screen is created and again for each matching
    // quote update.
    view = finder.findRequiredView(source, R.id.tv_forex_trade_down_price, "field 'downPriceTextView'");
    target.downPriceTextView = finder.castView(view, R.id.tv_forex_trade_down_price, "field 'downPriceTextView'");
    view = finder.findRequiredView(source, R.id.tv_forex_trade_up_price, "field 'upPriceTextView'");
    target.upPriceTextView = finder.castView(view, R.id.tv_forex_trade_up_price, "field 'upPriceTextView'");
  }

  /**
   * Clears every field that bind set, in the same order; it removes no click listeners, so the
   * views keep calling the activity's onClick while they are still shown.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvForexTitleOne = null;
    target.tvForexTitleTwo = null;
    target.llForexTitle = null;
    target.tvTradeDetailRight = null;
    target.tvForexLandscapeTitle = null;
    target.tvForexLandscapeRight = null;
    target.rlTradeDetailTitle = null;
    target.rlTradeDetailLandscapeTitle = null;
    target.rbTradeDetailTrade = null;
    target.rbTradeDetailWaitTrade = null;
    target.rgTradeDetail = null;
    target.textTradeDetailTradeLine = null;
    target.textTradeDetailWaitTradeLine = null;
    target.tradeDetailContent = null;
    target.rlTradeDetail = null;
    target.mLayout = null;
    target.bottomLayout = null;
    target.orderButton = null;
    target.upOrDownLinearLayout = null;
    target.downPriceButton = null;
    target.upPriceButton = null;
    target.downPriceTextView = null;
    target.upPriceTextView = null;
  }
}
