/*
 * Fills the seven view fields of SearchCompetitionAdapter.ViewHolder from a row view and clears
 * them again. bind looks up each id in source, casts the match to the field's declared type and
 * stores it. unbind sets every field back to null, so the holder no longer references the row's
 * views.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class SearchCompetitionAdapter$ViewHolder$$ViewBinder<T extends SearchCompetitionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted field name goes into
    // that error message. castView reports a type mismatch the same way, so a layout lacking any
    // of these seven ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_competition_name, "field 'tvCompetitionName'");
    target.tvCompetitionName = finder.castView(view, R.id.tv_competition_name, "field 'tvCompetitionName'");
    view = finder.findRequiredView(source, R.id.tv_competition_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_competition_school_name, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_competition_creator, "field 'tvCompetitionCreator'");
    target.tvCompetitionCreator = finder.castView(view, R.id.tv_competition_creator, "field 'tvCompetitionCreator'");
    view = finder.findRequiredView(source, R.id.iv_competition_status, "field 'ivCompetitionStatus'");
    target.ivCompetitionStatus = finder.castView(view, R.id.iv_competition_status, "field 'ivCompetitionStatus'");
    view = finder.findRequiredView(source, R.id.tv_competition_category, "field 'tvCompetitionCategory'");
    target.tvCompetitionCategory = finder.castView(view, R.id.tv_competition_category, "field 'tvCompetitionCategory'");
    view = finder.findRequiredView(source, R.id.tv_competition_money, "field 'tvCompetitionMoney'");
    target.tvCompetitionMoney = finder.castView(view, R.id.tv_competition_money, "field 'tvCompetitionMoney'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, in the same order.
    target.tvCompetitionName = null;
    target.tvSchoolName = null;
    target.tvCompetitionCreator = null;
    target.ivCompetitionStatus = null;
    target.tvCompetitionCategory = null;
    target.tvCompetitionMoney = null;
    target.llContent = null;
  }
}
