/*
 * Binds the entrust-revoke list, its state switcher and the empty-state text view from the
 * fragment's layout to the fragment's fields, with no click handlers. unbind nulls all three, so
 * the fragment keeps no view references after teardown.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class EntrustRevokeFragment$$ViewBinder<T extends EntrustRevokeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.cl_entrust_list, "field 'clEntrustList'");
    target.clEntrustList = finder.castView(view, R.id.cl_entrust_list, "field 'clEntrustList'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    target.clEntrustList = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
