/*
 * Binds ChooseProvinceCityActivity's back button, title and list to its fields by resource id, and
 * nulls them again in unbind. Each lookup is required, so bind fails with the field description if
 * the layout lacks one of the ids.
 */
package com.galvetec.forex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class ChooseProvinceCityActivity$$ViewBinder<T extends ChooseProvinceCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The title also forwards debounced clicks to onClick, although onClick only acts on the back
    // button's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_province, "field 'lvProvince'");
    target.lvProvince = finder.castView(view, R.id.lv_province, "field 'lvProvince'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.lvProvince = null;
  }
}
