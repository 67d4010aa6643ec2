/*
 * Connects the mobile-binding registration layout to the view fields of RegisterBindMobActivity
 * and sends taps to its single onClick handler. bind looks up each view in source by resource id
 * and casts it into the matching field. For five of the views (back image, get-code, bind,
 * agreement text and privacy text) it also installs a debounced listener, wrapped by
 * DotOnclickListener, that calls target.onClick. unbind clears the same ten fields, so the
 * activity keeps no view references after teardown.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class RegisterBindMobActivity$$ViewBinder<T extends RegisterBindMobActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  /**
   * findRequiredView fails, using the description string, when an id is missing from the layout.
   * Every id listed here must therefore exist in the layout that the activity inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still being handled, so a fast double tap runs onClick only once. The same wiring is
    // repeated for each clickable view below.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }));
    // tvTitle and the display-only views that follow are assigned to fields only and get no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_register_code_welcome, "field 'tvWelcome'");
    target.tvWelcome = finder.castView(view, R.id.tv_register_code_welcome, "field 'tvWelcome'");
    // The id ll_register_bottom is cast into tvBottomRule, which the activity declares as a
    // LinearLayout. The layout element must be of that type, or castView fails.
    view = finder.findRequiredView(source, R.id.ll_register_bottom, "field 'tvBottomRule'");
    target.tvBottomRule = finder.castView(view, R.id.ll_register_bottom, "field 'tvBottomRule'");
    view = finder.findRequiredView(source, R.id.et_regist_mobnum, "field 'etRegistMobnum'");
    target.etRegistMobnum = finder.castView(view, R.id.et_regist_mobnum, "field 'etRegistMobnum'");
    view = finder.findRequiredView(source, R.id.et_regist_idecode, "field 'etRegistIdecode'");
    target.etRegistIdecode = finder.castView(view, R.id.et_regist_idecode, "field 'etRegistIdecode'");
    view = finder.findRequiredView(source, R.id.tv_regist_getidecode, "field 'tvRegistGetidecode' and method 'onClick'");
    target.tvRegistGetidecode = finder.castView(view, R.id.tv_regist_getidecode, "field 'tvRegistGetidecode'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_regist_bindmob, "field 'tvRegistBindmob' and method 'onClick'");
    target.tvRegistBindmob = finder.castView(view, R.id.tv_regist_bindmob, "field 'tvRegistBindmob'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_regist_careful, "field 'tvRegistCareful' and method 'onClick'");
    target.tvRegistCareful = finder.castView(view, R.id.tv_regist_careful, "field 'tvRegistCareful'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }));
    view = finder.findRequiredView(source, R.id.text_register_privacy, "field 'tvRegistPrivacy' and method 'onClick'");
    target.tvRegistPrivacy = finder.castView(view, R.id.text_register_privacy, "field 'tvRegistPrivacy'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    }));
  }

  /**
   * Nulls exactly the ten fields that bind assigned. Any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvWelcome = null;
    target.tvBottomRule = null;
    target.etRegistMobnum = null;
    target.etRegistIdecode = null;
    target.tvRegistGetidecode = null;
    target.tvRegistBindmob = null;
    target.tvRegistCareful = null;
    target.tvRegistPrivacy = null;
  }
}
