/*
 * Binds the nickname screen's views into the activity's fields. Three of them, the back arrow, the
 * skip text and the confirm button, are routed to the activity's single onClick method, which
 * switches on the view id. Each clickable view is looked up once into the local view and then both
 * cast into its field and given a debounced listener, passed through
 * DotOnclickListener.getDotOnclickListener. unbind clears every bound field.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The field name differs from the layout id; castView casts the view found under
    // edt_register_user_nick into the EditText field.
    target.edUsername = finder.castView(finder.findRequiredView(source, R.id.edt_register_user_nick, "field 'edUsername'"), R.id.edt_register_user_nick, "field 'edUsername'");
    view = finder.findRequiredView(source, R.id.tv_register_second_skip, "field 'tvSkipTitle' and method 'onClick'");
    target.tvSkipTitle = finder.castView(view, R.id.tv_register_second_skip, "field 'tvSkipTitle'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    // castView casts this view to the Button type of tvRegister, so the layout view must be a
    // Button.
    view = finder.findRequiredView(source, R.id.btn_register_name_sure, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.btn_register_name_sure, "field 'tvRegister'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
  }

  @Override
  public void unbind(T target) {
    // Nulls each bound field so the activity keeps no view references after unbinding.
    target.imgCallback = null;
    target.tvTitle = null;
    target.edUsername = null;
    target.tvSkipTitle = null;
    target.tvRegister = null;
  }
}
