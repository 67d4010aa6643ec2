/*
 * Binds the competition-switching screen's views to the activity's fields by resource id, and
 * wires five clickable views (the back image and the apply, create, manage and choose texts) to
 * the activity's single onViewClicked handler. bind must run after the layout is inflated, because
 * each lookup is required and fails when the id is absent. unbind clears the same ten fields so
 * the activity no longer holds the views.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class SwitchCompetitionActivity$$ViewBinder<T extends SwitchCompetitionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each field is assigned, and its listener attached,
    // before the next findRequiredView overwrites the local.
    View view;
    // The description string appears only in the error raised when the id is missing, and it names
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // ButterKnife's debouncing listener drops rapid repeated clicks, and the object returned by
    // getDotOnclickListener is what gets installed. doClick passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_switch_competition_apply, "field 'tvSwitchCompetitionApply' and method 'onViewClicked'");
    target.tvSwitchCompetitionApply = finder.castView(view, R.id.tv_switch_competition_apply, "field 'tvSwitchCompetitionApply'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_switch_competition_create, "field 'tvSwitchCompetitionCreate' and method 'onViewClicked'");
    target.tvSwitchCompetitionCreate = finder.castView(view, R.id.tv_switch_competition_create, "field 'tvSwitchCompetitionCreate'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_switch_competition_manage, "field 'tvSwitchCompetitionManage' and method 'onViewClicked'");
    target.tvSwitchCompetitionManage = finder.castView(view, R.id.tv_switch_competition_manage, "field 'tvSwitchCompetitionManage'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // The list, state container and hint text get no listeners here; the activity attaches its own
    // refresh, load-more and item listeners to the list in initListener.
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.public_customlistview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
    view = finder.findRequiredView(source, R.id.tv_switch_competition_count, "field 'tvSwitchCompetitionCount'");
    target.tvSwitchCompetitionCount = finder.castView(view, R.id.tv_switch_competition_count, "field 'tvSwitchCompetitionCount'");
    view = finder.findRequiredView(source, R.id.tv_switch_competition_choose, "field 'tvSwitchCompetitionChoose' and method 'onViewClicked'");
    target.tvSwitchCompetitionChoose = finder.castView(view, R.id.tv_switch_competition_choose, "field 'tvSwitchCompetitionChoose'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
  }

  /**
   * Nulls exactly the fields that bind set; listeners already attached to the views stay in place.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.tvSwitchCompetitionApply = null;
    target.tvSwitchCompetitionCreate = null;
    target.tvSwitchCompetitionManage = null;
    target.customListView = null;
    target.multiStateView = null;
    target.noDataTextView = null;
    target.tvSwitchCompetitionCount = null;
    target.tvSwitchCompetitionChoose = null;
  }
}
