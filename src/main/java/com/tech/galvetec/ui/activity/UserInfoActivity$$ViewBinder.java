/*
 * Connects UserInfoActivity's layout to its fields. Each view is looked up by an id that must
 * exist and is cast to the field's type. Only the back button gets a click listener; it is
 * debounced, passed through DotOnclickListener.getDotOnclickListener, and calls target.onClick.
 * unbind nulls all five fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The avatar and the two text views get no listener, and the activity only fills them from
    // intent extras.
    target.ivUserinfoHead = finder.castView(finder.findRequiredView(source, R.id.iv_userinfo_head, "field 'ivUserinfoHead'"), R.id.iv_userinfo_head, "field 'ivUserinfoHead'");
    target.tvUserinfoUsername = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_username, "field 'tvUserinfoUsername'"), R.id.tv_userinfo_username, "field 'tvUserinfoUsername'");
    target.tvUserinfoIntro = finder.castView(finder.findRequiredView(source, R.id.tv_userinfo_intro, "field 'tvUserinfoIntro'"), R.id.tv_userinfo_intro, "field 'tvUserinfoIntro'");
  }

  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.ivUserinfoHead = null;
    target.tvUserinfoUsername = null;
    target.tvUserinfoIntro = null;
  }
}
