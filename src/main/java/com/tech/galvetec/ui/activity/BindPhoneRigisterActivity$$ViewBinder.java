/*
 * Wires BindPhoneRigisterActivity's views for Butter Knife. bind looks up six required views by ID
 * in source and casts each into the matching target field. The back image, get-code button and
 * confirm button each get a click listener that forwards to target.onViewClicked. unbind sets the
 * same six fields back to null.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class BindPhoneRigisterActivity$$ViewBinder<T extends BindPhoneRigisterActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  /**
   * findRequiredView fails with the quoted description if an ID is missing from the layout, so
   * dropping any of these IDs from the layout breaks binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Each click passes through a DebouncingOnClickListener wrapped by
    // DotOnclickListener.getDotOnclickListener before reaching onViewClicked. onViewClicked then
    // tells the three views apart by their ID.
    view.setOnClickListener(
        DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        }) );
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.etBindPhoneNum = finder.castView(finder.findRequiredView(source, R.id.et_bind_phone_num, "field 'etBindPhoneNum'"), R.id.et_bind_phone_num, "field 'etBindPhoneNum'");
    target.etBindPhoneCode = finder.castView(finder.findRequiredView(source, R.id.et_bind_phone_code, "field 'etBindPhoneCode'"), R.id.et_bind_phone_code, "field 'etBindPhoneCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_bind_phone_getidecode, "field 'tvBindPhoneGetidecode' and method 'onViewClicked'");
    target.tvBindPhoneGetidecode = finder.castView(view, R.id.tv_bind_phone_getidecode, "field 'tvBindPhoneGetidecode'");
    view.setOnClickListener(
        DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        }) );
    view = (View) finder.findRequiredView(source, R.id.tv_bind_phone_sure, "field 'tvBindPhoneSure' and method 'onViewClicked'");
    target.tvBindPhoneSure = finder.castView(view, R.id.tv_bind_phone_sure, "field 'tvBindPhoneSure'");
    view.setOnClickListener(
        DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        }) );
  }

  /**
   * Clears exactly the fields assigned in bind. The listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.etBindPhoneNum = null;
    target.etBindPhoneCode = null;
    target.tvBindPhoneGetidecode = null;
    target.tvBindPhoneSure = null;
  }
}
