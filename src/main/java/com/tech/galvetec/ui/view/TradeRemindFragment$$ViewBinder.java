/*
 * Binds the three view fields of TradeRemindFragment (the state container, the list and the
 * empty-state hint) to the layout views with matching ids, and unbind sets the same three fields
 * back to null. initData uses the list field, so binding has to happen before initView runs.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class TradeRemindFragment$$ViewBinder<T extends TradeRemindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'");
    target.customListView = finder.castView(view, R.id.public_customlistview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    target.multiStateView = null;
    target.customListView = null;
    target.noDataTextView = null;
  }
}
