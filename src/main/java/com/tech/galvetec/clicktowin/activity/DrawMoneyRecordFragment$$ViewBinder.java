/*
 * Binds text_no_data_hint to noDataTextView on a DrawMoneyRecordFragment, and clears the field
 * again on unbind.
 */
package com.tech.galvetec.clicktowin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class DrawMoneyRecordFragment$$ViewBinder<T extends DrawMoneyRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  @Override public void unbind(T target) {
    target.noDataTextView = null;
  }
}
