/*
 * Fills the name, rating and date TextView fields of a rate-row holder from views found by id
 * inside source, and nulls them on unbind.
 */
package com.quanorio.tougu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class ZhenguRateAdapter$MyMessageViewHolderItem$$ViewBinder<T extends ZhenguRateAdapter.MyMessageViewHolderItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is absent from the row layout, so the layout must
   * carry mechanism_name, mechanism_state and rate_date.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mechanism_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.mechanism_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.mechanism_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.mechanism_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.rate_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.rate_date, "field 'tvDate'");
  }

  /**
   * Clears the three references set by bind.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvState = null;
    target.tvDate = null;
  }
}
