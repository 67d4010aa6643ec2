/*
 * Binds the row views of a CompetitionAdapter.ViewHolder to their layout ids through ButterKnife
 * and releases them again. bind looks up each id in the source view and casts it to the type of
 * the matching holder field; unbind sets the same eleven fields back to null.
 * CompetitionAdapter.ViewHolder's constructor reaches bind through ButterKnife.bind, so every
 * field is filled before getView writes to it.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;

public class CompetitionAdapter$ViewHolder$$ViewBinder<T extends CompetitionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source layout and puts the quoted field
   * description in the message. A layout that lacks any of these ids therefore fails when the
   * holder is created, not later with a null field. castView then casts to the declared field
   * type, for example CircleImageView for ivIcon.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_competition_name, "field 'tvCompetitionName'");
    target.tvCompetitionName = finder.castView(view, R.id.tv_competition_name, "field 'tvCompetitionName'");
    // ivMyCompetitionFlag takes the view with id iv_reward_competition_type. Field names and ids
    // also differ for tvTime and tvCapital, so go by the id, not the field name, when editing the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_reward_competition_type, "field 'ivMyCompetitionFlag'");
    target.ivMyCompetitionFlag = finder.castView(view, R.id.iv_reward_competition_type, "field 'ivMyCompetitionFlag'");
    view = finder.findRequiredView(source, R.id.iv_reward_competition_flag, "field 'ivRewardCompetitionFlag'");
    target.ivRewardCompetitionFlag = finder.castView(view, R.id.iv_reward_competition_flag, "field 'ivRewardCompetitionFlag'");
    view = finder.findRequiredView(source, R.id.tv_competition_introduce, "field 'tvCompetitionIntroduce'");
    target.tvCompetitionIntroduce = finder.castView(view, R.id.tv_competition_introduce, "field 'tvCompetitionIntroduce'");
    view = finder.findRequiredView(source, R.id.iv_competition, "field 'ivCompetition'");
    target.ivCompetition = finder.castView(view, R.id.iv_competition, "field 'ivCompetition'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_competition_status, "field 'ivCompetitionStatus'");
    target.ivCompetitionStatus = finder.castView(view, R.id.iv_competition_status, "field 'ivCompetitionStatus'");
    view = finder.findRequiredView(source, R.id.tv_competition_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_competition_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_competition_item_create_money, "field 'tvCapital'");
    target.tvCapital = finder.castView(view, R.id.tv_competition_item_create_money, "field 'tvCapital'");
    view = finder.findRequiredView(source, R.id.tv_competition_item_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_competition_item_school_name, "field 'tvSchoolName'");
  }

  /**
   * Clears each field that bind set, in the same order, so the holder stops referencing the row
   * views.
   */
  @Override public void unbind(T target) {
    target.tvCompetitionName = null;
    target.ivMyCompetitionFlag = null;
    target.ivRewardCompetitionFlag = null;
    target.tvCompetitionIntroduce = null;
    target.ivCompetition = null;
    target.ivIcon = null;
    target.tvUsername = null;
    target.ivCompetitionStatus = null;
    target.tvTime = null;
    target.tvCapital = null;
    target.tvSchoolName = null;
  }
}
