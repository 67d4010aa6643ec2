/*
 * Binds the views of SelectUniversityActivity's layout to the activity's fields and sets up click
 * handling, then clears those fields on unbind. bind looks up each of ten ids with
 * findRequiredView and casts each view into its matching field. Three of those views, the back
 * image, the right-hand text and the city row, get a debouncing click listener wrapped by
 * DotOnclickListener.getDotOnclickListener. Each of the three listeners forwards to the single
 * onViewClicked method, which branches on the view id.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class SelectUniversityActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.SelectUniversityActivity>
    implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error Butter Knife throws when the id is absent from
    // the layout, so binding fails at once rather than leaving a null field for later code.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity'");
    target.tvSelectCity = finder.castView(view, R.id.tv_select_city, "field 'tvSelectCity'");
    view = finder.findRequiredView(source, R.id.ll_select_city, "field 'llSelectCity' and method 'onViewClicked'");
    target.llSelectCity = finder.castView(view, R.id.ll_select_city, "field 'llSelectCity'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.lv_school, "field 'lvSchool'");
    target.lvSchool = finder.castView(view, R.id.lv_school, "field 'lvSchool'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.fl_school, "field 'flSchool'");
    target.flSchool = finder.castView(view, R.id.fl_school, "field 'flSchool'");
  }

  @Override
  public void unbind(T target) {target.imgCallback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvCity = null;
    target.tvSelectCity = null;
    target.llSelectCity = null;
    target.lvSchool = null;
    target.dialog = null;
    target.sidrbar = null;
    target.flSchool = null;
  }
}
