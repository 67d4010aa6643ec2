/*
 * Binds the twelve views of the refresh-interval screen into the activity's fields, and clears
 * them again. bind looks up each id in the given source and assigns the view, cast to the field's
 * type. unbind sets every one of those fields to null. Each option comes as a pair: an ImageView
 * check mark and the LinearLayout row that holds it.
 */
package com.quanorio.tougu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class AutoRefreshIntervalActivity$$ViewBinder<T extends AutoRefreshIntervalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fails with an error naming the quoted field if
   * the id is absent from source. castView then converts the View to the field's declared type,
   * again naming the field if that cast fails. The single local view is reused for every lookup,
   * so each assignment must directly follow its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_manual_refresh, "field 'ivManualRefresh'");
    target.ivManualRefresh = finder.castView(view, R.id.iv_manual_refresh, "field 'ivManualRefresh'");
    view = finder.findRequiredView(source, R.id.vg_manual_refresh, "field 'vgManualRefresh'");
    target.vgManualRefresh = finder.castView(view, R.id.vg_manual_refresh, "field 'vgManualRefresh'");
    view = finder.findRequiredView(source, R.id.iv_second_5, "field 'ivSecond5'");
    target.ivSecond5 = finder.castView(view, R.id.iv_second_5, "field 'ivSecond5'");
    view = finder.findRequiredView(source, R.id.vg_second_5, "field 'vgSecond5'");
    target.vgSecond5 = finder.castView(view, R.id.vg_second_5, "field 'vgSecond5'");
    view = finder.findRequiredView(source, R.id.iv_second_15, "field 'ivSecond15'");
    target.ivSecond15 = finder.castView(view, R.id.iv_second_15, "field 'ivSecond15'");
    view = finder.findRequiredView(source, R.id.vg_second_15, "field 'vgSecond15'");
    target.vgSecond15 = finder.castView(view, R.id.vg_second_15, "field 'vgSecond15'");
    view = finder.findRequiredView(source, R.id.iv_second_30, "field 'ivSecond30'");
    target.ivSecond30 = finder.castView(view, R.id.iv_second_30, "field 'ivSecond30'");
    view = finder.findRequiredView(source, R.id.vg_second_30, "field 'vgSecond30'");
    target.vgSecond30 = finder.castView(view, R.id.vg_second_30, "field 'vgSecond30'");
    view = finder.findRequiredView(source, R.id.iv_second_60, "field 'ivSecond60'");
    target.ivSecond60 = finder.castView(view, R.id.iv_second_60, "field 'ivSecond60'");
    view = finder.findRequiredView(source, R.id.vg_second_60, "field 'vgSecond60'");
    target.vgSecond60 = finder.castView(view, R.id.vg_second_60, "field 'vgSecond60'");
    view = finder.findRequiredView(source, R.id.iv_wifi_second_5, "field 'ivWifiSecond5'");
    target.ivWifiSecond5 = finder.castView(view, R.id.iv_wifi_second_5, "field 'ivWifiSecond5'");
    view = finder.findRequiredView(source, R.id.vg_wifi_second_5, "field 'vgWifiSecond5'");
    target.vgWifiSecond5 = finder.castView(view, R.id.vg_wifi_second_5, "field 'vgWifiSecond5'");
  }

  /**
   * Nulls the same twelve fields that bind set, so the views can be released. After this the
   * activity must not touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivManualRefresh = null;
    target.vgManualRefresh = null;
    target.ivSecond5 = null;
    target.vgSecond5 = null;
    target.ivSecond15 = null;
    target.vgSecond15 = null;
    target.ivSecond30 = null;
    target.vgSecond30 = null;
    target.ivSecond60 = null;
    target.vgSecond60 = null;
    target.ivWifiSecond5 = null;
    target.vgWifiSecond5 = null;
  }
}
