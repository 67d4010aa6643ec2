/*
 * Looks up the list, state switcher and empty-hint views of a SearchStockFragment by resource id
 * and stores them in the fragment's package-visible fields, and unbind clears those fields again.
 * The fragment's setup code calls methods on these fields without null checks, so bind has to have
 * run first.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class SearchStockFragment$$ViewBinder<T extends SearchStockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the quoted field when the id is absent from the
    // layout, so a layout lacking any of the three ids cannot bind silently.
    view = finder.findRequiredView(source, R.id.public_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.public_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the fragment's view is gone.
    target.listview = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
