/*
 * Finds the pull-to-refresh list, state switcher and empty-hint views of a StockWarningFragment by
 * id and writes them into its fields, and unbind sets the same three fields back to null.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class StockWarningFragment$$ViewBinder<T extends StockWarningFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list field uses the public_custom_listview id. If any of the three ids is missing from
    // the layout, findRequiredView reports an error that names the quoted field.
    view = finder.findRequiredView(source, R.id.public_custom_listview, "field 'clStockEarlyremind'");
    target.clStockEarlyremind = finder.castView(view, R.id.public_custom_listview, "field 'clStockEarlyremind'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references so they do not outlive the fragment's view.
    target.clStockEarlyremind = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
