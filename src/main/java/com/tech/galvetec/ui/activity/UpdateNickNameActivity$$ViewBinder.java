/*
 * Binds the nickname screen's back image, title, save button and input box onto
 * UpdateNickNameActivity's fields, and sends clicks on the back image and the save button to its
 * onClick, which chooses the action by view id. unbind nulls all four fields again.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class UpdateNickNameActivity$$ViewBinder<T extends UpdateNickNameActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Like every listener here, a debouncing listener wrapped by
    // DotOnclickListener.getDotOnclickListener before it is set on the view.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
       @Override public void doClick(View p0) {
         target.onClick(p0);
       }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_trust, "field 'btnTrust' and method 'onClick'");
    // The target field is a Button, so btn_trust must be a Button in the layout or castView fails.
    target.btnTrust = finder.castView(view, R.id.btn_trust, "field 'btnTrust'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
       @Override public void doClick(View p0) {
         target.onClick(p0);
       }
    }));
    // The input box gets no listener here; the activity adds its text watcher in initListener.
    view = finder.findRequiredView(source, R.id.et_niakname, "field 'etNiakname'");
    target.etNiakname = finder.castView(view, R.id.et_niakname, "field 'etNiakname'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.btnTrust = null;
    target.etNiakname = null;
  }
}
