/*
 * Fills the three view fields of a concept-row holder by looking each one up by id inside source
 * and casting it to the field's type, and nulls them again on unbind.
 */
package com.quanorio.tougu.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class ZhenguConceptAdapter$MyMessageViewHolderItem$$ViewBinder<T extends ZhenguConceptAdapter.MyMessageViewHolderItem> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws if an id is missing from the inflated row, so the row
   * layout must contain all three ids; tvState receives a RadioGroup through the same generic
   * cast.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.concept_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.concept_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.zhengu_concept_follow, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.zhengu_concept_follow, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.concept_position, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.concept_position, "field 'tvDate'");
  }

  /**
   * Drops the references so the holder no longer keeps the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvState = null;
    target.tvDate = null;
  }
}
