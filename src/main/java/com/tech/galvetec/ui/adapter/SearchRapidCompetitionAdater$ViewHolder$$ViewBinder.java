/*
 * Fills the tvCompetitionContent field of SearchRapidCompetitionAdater.ViewHolder from the row's
 * tv_search_rapid_competition_content view. bind fails with the field name in its error if the id
 * is missing, and unbind sets the field back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class SearchRapidCompetitionAdater$ViewHolder$$ViewBinder<T extends SearchRapidCompetitionAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_rapid_competition_content, "field 'tvCompetitionContent'");
    target.tvCompetitionContent = finder.castView(view, R.id.tv_search_rapid_competition_content, "field 'tvCompetitionContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvCompetitionContent = null;
  }
}
