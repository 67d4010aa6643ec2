/*
 * Binds the five view fields of a HomeHotStockAdater1 row holder to views found by id in a source
 * object, and clears them again. bind asks the ButterKnife finder for each required id, passing
 * the field name for its error message, then casts the view to the field's type; unbind sets the
 * same five fields back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class HomeHotStockAdater1$ViewHolder$$ViewBinder<T extends HomeHotStockAdater1.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.ivLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"),R.id.iv_left, "field 'ivLeft'");

      target.tvStockName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_name, "field 'tvStockName'"),R.id.tv_stock_name, "field 'tvStockName'");

      target.tvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"),R.id.tv_desc, "field 'tvDesc'");

      target.tvZdf = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zdf, "field 'tvZdf'"),R.id.tv_zdf, "field 'tvZdf'");

      target.tvHomeHotRightHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_hot_right_hint, "field 'tvHomeHotRightHint'"),R.id.tv_home_hot_right_hint, "field 'tvHomeHotRightHint'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the holder's references to the row's views once the row is unbound.
    target.ivLeft = null;
    target.tvStockName = null;
    target.tvDesc = null;
    target.tvZdf = null;
    target.tvHomeHotRightHint = null;
  }
}
