/*
 * Connects GainianDetailActivity's annotated view fields to the views in its layout. bind looks up
 * each id in source through the Finder, casts the view to the field's declared type and stores it
 * on the target. The quoted field text is the description the Finder uses when it reports a
 * problem. unbind sets the same seven fields back to null, so the activity stops holding those
 * views.
 */
package com.quanorio.tougu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class GainianDetailActivity$$ViewBinder<T extends com.quanorio.tougu.activity.GainianDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all seven ids. The first missing id makes
   * the bind fail before any later field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pjzdf, "field 'tvPjzdf'");
    target.tvPjzdf = finder.castView(view, R.id.tv_pjzdf, "field 'tvPjzdf'");
    view = finder.findRequiredView(source, R.id.tv_wrzdf, "field 'tvWrzdf'");
    target.tvWrzdf = finder.castView(view, R.id.tv_wrzdf, "field 'tvWrzdf'");
    view = finder.findRequiredView(source, R.id.tv_zdjs, "field 'tvZdjs'");
    target.tvZdjs = finder.castView(view, R.id.tv_zdjs, "field 'tvZdjs'");
    view = finder.findRequiredView(source, R.id.tv_zlzj, "field 'tvZlzj'");
    target.tvZlzj = finder.castView(view, R.id.tv_zlzj, "field 'tvZlzj'");
    view = finder.findRequiredView(source, R.id.tv_order_zdf, "field 'tvOrderZdf'");
    target.tvOrderZdf = finder.castView(view, R.id.tv_order_zdf, "field 'tvOrderZdf'");
    view = finder.findRequiredView(source, R.id.layout_order, "field 'layoutOrder'");
    target.layoutOrder = finder.castView(view, R.id.layout_order, "field 'layoutOrder'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * This clears exactly the fields that bind assigned; the views can't be used through the target
   * after this.
   */
  @Override public void unbind(T target) {
    target.tvPjzdf = null;
    target.tvWrzdf = null;
    target.tvZdjs = null;
    target.tvZlzj = null;
    target.tvOrderZdf = null;
    target.layoutOrder = null;
    target.list = null;
  }
}
