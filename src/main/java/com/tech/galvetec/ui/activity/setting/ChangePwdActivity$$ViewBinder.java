/*
 * Connects ChangePwdActivity to its layout: bind finds the back image, the title text, the
 * username text, both password inputs and the confirm button by id and stores them in the
 * activity's fields, and unbind sets those six fields back to null. Every lookup is required, so a
 * missing id fails at bind time.
 */
package com.tech.galvetec.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for both clickable views, so each listener is attached right
    // after its own lookup.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'img_callback' and method 'onViewClicked'");
    target.img_callback = finder.castView(view, R.id.img_callback, "field 'img_callback'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tvChangePwdUsername = finder.castView(finder.findRequiredView(source, R.id.tv_change_pwd_username, "field 'tvChangePwdUsername'"), R.id.tv_change_pwd_username, "field 'tvChangePwdUsername'");
    target.ed_oldpwd = finder.castView(finder.findRequiredView(source, R.id.ed_oldpwd, "field 'ed_oldpwd'"), R.id.ed_oldpwd, "field 'ed_oldpwd'");
    target.ed_new_userpwd = finder.castView(finder.findRequiredView(source, R.id.ed_new_userpwd, "field 'ed_new_userpwd'"), R.id.ed_new_userpwd, "field 'ed_new_userpwd'");
    view = finder.findRequiredView(source, R.id.tv_confimchange, "field 'tv_confimchange' and method 'onViewClicked'");
    target.tv_confimchange = finder.castView(view, R.id.tv_confimchange, "field 'tv_confimchange'");
    // The back image and the confirm button both send debounced clicks to the single
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
  }

  @Override
  public void unbind(T target) {
    target.img_callback = null;
    target.tv_title = null;
    target.tvChangePwdUsername = null;
    target.ed_oldpwd = null;
    target.ed_new_userpwd = null;
    target.tv_confimchange = null;
  }
}
