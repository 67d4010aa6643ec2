/*
 * Copies three views from the fragment's inflated layout into the matching fields of
 * MyChoosePositionFragment, and clears them again on unbind. Each lookup goes through
 * findRequiredView, so the layout must contain every listed id. castView then assigns each view to
 * the field's declared type, which is why those fields cannot be private.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class MyChoosePositionFragment$$ViewBinder<T extends MyChoosePositionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'publicCustomlistview'");
    target.publicCustomlistview = finder.castView(view, R.id.public_customlistview, "field 'publicCustomlistview'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * Nulls each of the three fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.publicCustomlistview = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
