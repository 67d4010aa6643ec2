/*
 * Wires the views of ForexPositionDetailActivity's layout into its fields and routes some clicks
 * back to it. bind looks up each view by resource id in source, casts it to the field's declared
 * type and assigns it to target. Three of them (img_callback, tv_trade_detail_right and
 * tv_forex_landscape_right) also get a listener that forwards to target.onClick. unbind clears the
 * same eleven fields that bind filled.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class ForexPositionDetailActivity$$ViewBinder<T extends com.galvetec.forex.activity.ForexPositionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws if the id is absent from
    // source, and the quoted text names the field in that error, so a layout missing any of these
    // ids fails here at bind time instead of later with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.tv_trade_detail_right, "field 'tvTradeDetailRight' and method 'onClick'");
    target.tvTradeDetailRight = finder.castView(view, R.id.tv_trade_detail_right, "field 'tvTradeDetailRight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forex_landscape_title, "field 'tvForexLandscapeTitle'");
    target.tvForexLandscapeTitle = finder.castView(view, R.id.tv_forex_landscape_title, "field 'tvForexLandscapeTitle'");
    view = finder.findRequiredView(source, R.id.tv_forex_landscape_right, "field 'tvForexLandscapeRight' and method 'onClick'");
    target.tvForexLandscapeRight = finder.castView(view, R.id.tv_forex_landscape_right, "field 'tvForexLandscapeRight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_trade_detail_title, "field 'rlTradeDetailTitle'");
    target.rlTradeDetailTitle = finder.castView(view, R.id.rl_trade_detail_title, "field 'rlTradeDetailTitle'");
    view = finder.findRequiredView(source, R.id.rl_trade_detail_landscape_title, "field 'rlTradeDetailLandscapeTitle'");
    target.rlTradeDetailLandscapeTitle = finder.castView(view, R.id.rl_trade_detail_landscape_title, "field 'rlTradeDetailLandscapeTitle'");
    // mLayout is the chart container; the activity later replaces its layout params to resize the
    // chart on rotation.
    view = finder.findRequiredView(source, R.id.chart_content, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.chart_content, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.framelayout_position_content, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.framelayout_position_content, "field 'contentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvForexTitleOne = null;
    target.tvForexTitleTwo = null;
    target.llForexTitle = null;
    target.tvTradeDetailRight = null;
    target.tvForexLandscapeTitle = null;
    target.tvForexLandscapeRight = null;
    target.rlTradeDetailTitle = null;
    target.rlTradeDetailLandscapeTitle = null;
    target.mLayout = null;
    target.contentLayout = null;
  }
}
