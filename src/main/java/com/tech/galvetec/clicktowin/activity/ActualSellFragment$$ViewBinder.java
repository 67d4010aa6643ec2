/*
 * Binds ActualSellFragment's views once its layout is inflated: it finds the two required views by
 * id, casts them into the fragment's fields, and wires a debounced click on the multi-state view
 * to the fragment's no-argument onClick. unbind later clears the two fields.
 */
package com.tech.galvetec.clicktowin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class ActualSellFragment$$ViewBinder<T extends ActualSellFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_ddz_selllist, "field 'linDdzSelllist'");
    target.linDdzSelllist = finder.castView(view, R.id.lin_ddz_selllist, "field 'linDdzSelllist'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
    // The click target is looked up as required too, so a layout without this id fails at bind
    // time instead of quietly skipping the listener.
    view = finder.findRequiredView(source, R.id.multiStateView_cl_ddzsell, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.linDdzSelllist = null;
    target.noDataTextView = null;
  }
}
