/*
 * Binds the category manager screen's views into the activity's fields by id. Clicks on the back
 * image and on the right-hand title text go to the activity's onClick. Every lookup is required,
 * so a layout missing any of the four ids fails at bind time with the quoted field description.
 * unbind clears the same four fields so the activity no longer refers to the views.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class MyCategoryManagerActivity$$ViewBinder<T extends com.galvetec.forex.activity.MyCategoryManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Both clickable views share one onClick. The debouncing listener ignores a click that arrives
    // before the main thread has re-enabled it after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_mycategory, "field 'lvMycategory'");
    target.lvMycategory = finder.castView(view, R.id.lv_mycategory, "field 'lvMycategory'");
  }

  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvMycategory = null;
  }
}
