/*
 * Connects SearchCompetitionFragment's view fields to the views of its layout through ButterKnife:
 * bind finds each view by resource id in the source and casts it to the field's type, and unbind
 * sets the same fields back to null. bind must run before the fragment reads these fields, and
 * after unbind they are null again, which the fragment's null checks on listview, headLl and
 * hintHistoryTv depend on.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class SearchCompetitionFragment$$ViewBinder<T extends com.tech.galvetec.ui.view.SearchCompetitionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted field name goes into that failure's message. castView then casts the view to the
    // target field's declared type.
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.public_listview, "field 'listview'"), R.id.public_listview, "field 'listview'");
    target.multiStateView = finder.castView((View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
    target.noDataTextView = finder.castView((View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
    target.headLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_search_competition_header, "field 'headLl'"), R.id.ll_search_competition_header, "field 'headLl'");
    target.hintTopTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_search_competition_hint, "field 'hintTopTv'"), R.id.tv_search_competition_hint, "field 'hintTopTv'");
    target.flowLayout = finder.castView((View) finder.findRequiredView(source, R.id.flow_search_competition, "field 'flowLayout'"), R.id.flow_search_competition, "field 'flowLayout'");
    target.hintQuickTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_search_competition_quick_hint, "field 'hintQuickTv'"), R.id.tv_search_competition_quick_hint, "field 'hintQuickTv'");
    target.rapidGridview = finder.castView((View) finder.findRequiredView(source, R.id.gridView_search_competition, "field 'rapidGridview'"), R.id.gridView_search_competition, "field 'rapidGridview'");
    target.hintHistoryTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_search_competition_history, "field 'hintHistoryTv'"), R.id.tv_search_competition_history, "field 'hintHistoryTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind sets, so the fragment keeps no references to old views. Any
    // field added to bind needs a matching line here.
    target.listview = null;
    target.multiStateView = null;
    target.noDataTextView = null;
    target.headLl = null;
    target.hintTopTv = null;
    target.flowLayout = null;
    target.hintQuickTv = null;
    target.rapidGridview = null;
    target.hintHistoryTv = null;
  }
}
