/*
 * Connects the six view fields of TradeRecordFragment to the views with the matching ids in the
 * layout, and clears them again. bind looks up each id in the source, casts the view to the
 * field's type and stores it on the target. unbind sets the same six fields back to null. The
 * fragment's initView and initListener dereference these fields, so binding has to happen before
 * they run.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TradeRecordFragment$$ViewBinder<T extends TradeRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the target field, so a missing or wrongly typed view is
   * reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'publicCustomlistview'");
    target.publicCustomlistview = finder.castView(view, R.id.public_customlistview, "field 'publicCustomlistview'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
    view = finder.findRequiredView(source, R.id.tv_search_starttime, "field 'tvSearchStarttime'");
    target.tvSearchStarttime = finder.castView(view, R.id.tv_search_starttime, "field 'tvSearchStarttime'");
    view = finder.findRequiredView(source, R.id.tv_search_endtime, "field 'tvSearchEndtime'");
    target.tvSearchEndtime = finder.castView(view, R.id.tv_search_endtime, "field 'tvSearchEndtime'");
    view = finder.findRequiredView(source, R.id.lin_choose_time_tosearch, "field 'linChooseTimeTosearch'");
    target.linChooseTimeTosearch = finder.castView(view, R.id.lin_choose_time_tosearch, "field 'linChooseTimeTosearch'");
  }

  /**
   * Only the bound view fields are cleared; the fragment's page counter, adapters and date strings
   * keep their values.
   */
  @Override public void unbind(T target) {
    target.publicCustomlistview = null;
    target.multiStateView = null;
    target.noDataTextView = null;
    target.tvSearchStarttime = null;
    target.tvSearchEndtime = null;
    target.linChooseTimeTosearch = null;
  }
}
