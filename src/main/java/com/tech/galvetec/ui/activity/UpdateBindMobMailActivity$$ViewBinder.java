/*
 * Binds the views of the screen for changing a bound mobile number or email onto the activity's
 * fields, and sends clicks on the back image, the send-code button and the submit button to its
 * single onClick(View), which tells them apart by view id. bind looks every view up by id, so it
 * can only succeed once the activity's layout is in place. unbind nulls all six fields so the
 * activity keeps no view references after it.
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

public class UpdateBindMobMailActivity$$ViewBinder<T extends UpdateBindMobMailActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, if the id is missing from the
    // layout, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Each listener is ButterKnife's debouncing listener, which drops clicks arriving in quick
    // succession, wrapped by DotOnclickListener.getDotOnclickListener before it is set on the
    // view.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
       @Override public void doClick(View p0) {
         target.onClick(p0);
       }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_updatebindphone, "field 'tvUpdatebindphone'");
    target.tvUpdatebindphone = finder.castView(view, R.id.tv_updatebindphone, "field 'tvUpdatebindphone'");
    view = finder.findRequiredView(source, R.id.et_updatebindauthcode, "field 'etUpdatebindauthcode'");
    target.etUpdatebindauthcode = finder.castView(view, R.id.et_updatebindauthcode, "field 'etUpdatebindauthcode'");
    // castView casts to the field's declared type; the activity declares this field as a Button,
    // so the layout view must be a Button or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_updatebindgetauthcode, "field 'tvUpdatebindgetauthcode' and method 'onClick'");
    target.tvUpdatebindgetauthcode = finder.castView(view, R.id.tv_updatebindgetauthcode, "field 'tvUpdatebindgetauthcode'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
       @Override public void doClick(View p0) {
         target.onClick(p0);
       }
    }));
    view = finder.findRequiredView(source, R.id.tv_updatebind, "field 'tvUpdatebind' and method 'onClick'");
    target.tvUpdatebind = finder.castView(view, R.id.tv_updatebind, "field 'tvUpdatebind'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
       @Override public void doClick(View p0) {
         target.onClick(p0);
       }
    }));
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvUpdatebindphone = null;
    target.etUpdatebindauthcode = null;
    target.tvUpdatebindgetauthcode = null;
    target.tvUpdatebind = null;
  }
}
