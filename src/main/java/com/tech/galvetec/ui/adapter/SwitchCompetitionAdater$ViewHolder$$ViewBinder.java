/*
 * Binds the six views of one competition list row to the fields of
 * SwitchCompetitionAdater.ViewHolder, and later clears them. ButterKnife.bind, called in the
 * holder's constructor, reaches this binder. bind looks up each view by id in source through the
 * finder and casts it to the field's type. unbind sets all six fields back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class SwitchCompetitionAdater$ViewHolder$$ViewBinder<T extends SwitchCompetitionAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not found in source, and the description string names the
   * field in that error. castView then converts the found View to the field's declared type, so a
   * layout whose view has another widget class fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_switch_competition_item_name, "field 'tvSwitchCompetitionItemName'");
    target.tvSwitchCompetitionItemName = finder.castView(view, R.id.tv_switch_competition_item_name, "field 'tvSwitchCompetitionItemName'");
    view = finder.findRequiredView(source, R.id.tv_switch_competition_item_status, "field 'tvSwitchCompetitionItemStatus'");
    target.tvSwitchCompetitionItemStatus = finder.castView(view, R.id.tv_switch_competition_item_status, "field 'tvSwitchCompetitionItemStatus'");
    view = finder.findRequiredView(source, R.id.tv_switch_competition_item_rank, "field 'tvSwitchCompetitionItemRank'");
    target.tvSwitchCompetitionItemRank = finder.castView(view, R.id.tv_switch_competition_item_rank, "field 'tvSwitchCompetitionItemRank'");
    view = finder.findRequiredView(source, R.id.tv_switch_competition_item_loss, "field 'tvSwitchCompetitionItemLoss'");
    target.tvSwitchCompetitionItemLoss = finder.castView(view, R.id.tv_switch_competition_item_loss, "field 'tvSwitchCompetitionItemLoss'");
    view = finder.findRequiredView(source, R.id.iv_switch_competition_item_flag, "field 'ivSwitchCompetitionItemFlag'");
    target.ivSwitchCompetitionItemFlag = finder.castView(view, R.id.iv_switch_competition_item_flag, "field 'ivSwitchCompetitionItemFlag'");
    view = finder.findRequiredView(source, R.id.iv_switch_competition_item_shool, "field 'ivSwitchCompetitionItemShool'");
    target.ivSwitchCompetitionItemShool = finder.castView(view, R.id.iv_switch_competition_item_shool, "field 'ivSwitchCompetitionItemShool'");
  }

  /**
   * After this the holder keeps no references to the row's views, and it must be bound again
   * before its fields are used.
   */
  @Override public void unbind(T target) {
    target.tvSwitchCompetitionItemName = null;
    target.tvSwitchCompetitionItemStatus = null;
    target.tvSwitchCompetitionItemRank = null;
    target.tvSwitchCompetitionItemLoss = null;
    target.ivSwitchCompetitionItemFlag = null;
    target.ivSwitchCompetitionItemShool = null;
  }
}
