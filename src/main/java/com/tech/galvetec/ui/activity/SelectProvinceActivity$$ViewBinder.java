/*
 * Binds the province picker's six views to the activity's fields, and findRequiredView fails on
 * any id the layout lacks. Only the back image gets a click handler, which goes through the
 * debouncing and DotOnclickListener wrappers to onViewClicked. unbind nulls the same six fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class SelectProvinceActivity$$ViewBinder<T extends SelectProvinceActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_province, "field 'lvProvince'");
    target.lvProvince = finder.castView(view, R.id.lv_province, "field 'lvProvince'");
    // Cast to the activity's field type, a TextView, which the activity then hands to the sidebar.
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.fl_province, "field 'flProvince'");
    target.flProvince = finder.castView(view, R.id.fl_province, "field 'flProvince'");
  }

  /**
   * The back image's click listener stays on the view; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.lvProvince = null;
    target.dialog = null;
    target.sidrbar = null;
    target.flProvince = null;
  }
}
