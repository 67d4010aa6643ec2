/*
 * Connects the views of one inflated list row to the fields of a GainianDetailActivity ViewHolder.
 * bind finds each required id in source, which is the row view handed to ButterKnife.bind by the
 * ViewHolder constructor. It casts each view to its field type and assigns it to the holder.
 * unbind nulls the same seven fields.
 */
package com.quanorio.tougu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class GainianDetailActivity$ViewHolder$$ViewBinder<T extends com.quanorio.tougu.activity.GainianDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All seven ids must exist in the row layout, and a missing one fails the bind. The ViewHolder
   * constructor sets listeners on tvReason and tvReasonContent right after binding, so it depends
   * on this method having completed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stockname, "field 'tvStockname'");
    target.tvStockname = finder.castView(view, R.id.tv_stockname, "field 'tvStockname'");
    view = finder.findRequiredView(source, R.id.tv_stockcode, "field 'tvStockcode'");
    target.tvStockcode = finder.castView(view, R.id.tv_stockcode, "field 'tvStockcode'");
    view = finder.findRequiredView(source, R.id.tv_newprice, "field 'tvNewprice'");
    target.tvNewprice = finder.castView(view, R.id.tv_newprice, "field 'tvNewprice'");
    view = finder.findRequiredView(source, R.id.tv_zhangfu, "field 'tvZhangfu'");
    target.tvZhangfu = finder.castView(view, R.id.tv_zhangfu, "field 'tvZhangfu'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_reason_content, "field 'tvReasonContent'");
    target.tvReasonContent = finder.castView(view, R.id.tv_reason_content, "field 'tvReasonContent'");
    view = finder.findRequiredView(source, R.id.click_view, "field 'clickView'");
    target.clickView = finder.castView(view, R.id.click_view, "field 'clickView'");
  }

  /**
   * After this the holder keeps no references to row views, so its fields must not be used again
   * without a new bind.
   */
  @Override public void unbind(T target) {
    target.tvStockname = null;
    target.tvStockcode = null;
    target.tvNewprice = null;
    target.tvZhangfu = null;
    target.tvReason = null;
    target.tvReasonContent = null;
    target.clickView = null;
  }
}
