/*
 * Binds MyInfoActivity's back image, title, right-hand text, signature field and length counter by
 * id, failing if any of them is missing from the source. The back image and the right-hand text
 * both get a debouncing listener, itself wrapped by DotOnclickListener, that forwards to
 * target.onClick. target.onClick tells the two apart by view id. unbind nulls all five fields, so
 * the activity must not touch them afterwards.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    ((View)(view)).setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    ((View)(view)).setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    }));
    view = finder.findRequiredView(source, R.id.et_intromsg, "field 'etIntromsg'");
    target.etIntromsg = (EditText) finder.castView(view, R.id.et_intromsg, "field 'etIntromsg'");
    view = finder.findRequiredView(source, R.id.tv_infotextsize, "field 'tvInfotextsize'");
    target.tvInfotextsize = (TextView) finder.castView(view, R.id.tv_infotextsize, "field 'tvInfotextsize'");
  }

  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etIntromsg = null;
    target.tvInfotextsize = null;
  }
}
