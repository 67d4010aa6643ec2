/*
 * Connects the views of the mobile-or-email binding screen to the fields of BindMobMailActivity,
 * and sends taps on three of those views to its single onClick method. bind looks up each view by
 * its R.id in the given source through ButterKnife's Finder and stores the typed view on the
 * target. For clickable views it also installs a listener. unbind later sets all seven fields to
 * null. The fields stay null until bind has run, so the activity must not use them before then.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class BindMobMailActivity$$ViewBinder<T extends BindMobMailActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable holds each view id in turn, so the same id goes to both the lookup and the
    // cast. Each text string names the field for the error the Finder raises when the view is
    // missing or has the wrong type.
    int talkingDataCodelessPluginModified = 0;
    View view;
    talkingDataCodelessPluginModified = R.id.img_callback;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, talkingDataCodelessPluginModified, "field 'imgCallback'");
    // The debouncing listener drops a fast repeat tap before it calls onClick. The listener passes
    // through DotOnclickListener.getDotOnclickListener, and what that call returns is what the
    // view actually receives.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    talkingDataCodelessPluginModified = R.id.tv_title;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, talkingDataCodelessPluginModified, "field 'tvTitle'");
    talkingDataCodelessPluginModified = R.id.et_bindphone;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'etBindphone'");
    target.etBindphone = finder.castView(view, talkingDataCodelessPluginModified, "field 'etBindphone'");
    talkingDataCodelessPluginModified = R.id.et_bindauthcode;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'etBindauthcode'");
    target.etBindauthcode = finder.castView(view, talkingDataCodelessPluginModified, "field 'etBindauthcode'");
    talkingDataCodelessPluginModified = R.id.tv_bindgetauthcode;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'tvBindgetauthcode' and method 'onClick'");
    target.tvBindgetauthcode = finder.castView(view, talkingDataCodelessPluginModified, "field 'tvBindgetauthcode'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    talkingDataCodelessPluginModified = R.id.tv_bind;
    // The view with id tv_bind is stored in btnBind, so the id and the field name differ. The
    // activity's onClick switches on tv_bind.
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'btnBind' and method 'onClick'");
    target.btnBind = finder.castView(view, talkingDataCodelessPluginModified, "field 'btnBind'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    }));
    talkingDataCodelessPluginModified = R.id.tv_bind_mob_bottom_rule;
    view = (View) finder.findRequiredView(source, talkingDataCodelessPluginModified, "field 'tvBindPhoneRule'");
    target.tvBindPhoneRule = finder.castView(view, talkingDataCodelessPluginModified, "field 'tvBindPhoneRule'");
  }

  @Override
  public void unbind(T target) {
    // Setting the references to null lets the views be released along with the activity. Any later
    // call through these fields would throw until bind runs again.
    target.imgCallback = null;
    target.tvTitle = null;
    target.etBindphone = null;
    target.etBindauthcode = null;
    target.tvBindgetauthcode = null;
    target.btnBind = null;
    target.tvBindPhoneRule = null;
  }
}
