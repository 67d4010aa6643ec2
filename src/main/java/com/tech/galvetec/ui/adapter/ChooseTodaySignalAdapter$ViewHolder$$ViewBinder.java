/*
 * Binds the five TextView fields of ChooseTodaySignalAdapter.ViewHolder to child views of a row by
 * resource id, and unbind clears them again. ButterKnife.bind(this, view) in the holder's
 * constructor reaches this class. Each field is found through the finder and then cast to the
 * field's type.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class ChooseTodaySignalAdapter$ViewHolder$$ViewBinder<T extends ChooseTodaySignalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message rather than returning null,
    // and castView then checks that the view is a TextView. A layout missing any of these five ids
    // therefore stops binding at that field.
    view = finder.findRequiredView(source, R.id.tv_stockname, "field 'tvStockname'");
    target.tvStockname = finder.castView(view, R.id.tv_stockname, "field 'tvStockname'");
    view = finder.findRequiredView(source, R.id.tv_stockcode, "field 'tvStockcode'");
    target.tvStockcode = finder.castView(view, R.id.tv_stockcode, "field 'tvStockcode'");
    view = finder.findRequiredView(source, R.id.tv_newprice, "field 'tvNewprice'");
    target.tvNewprice = finder.castView(view, R.id.tv_newprice, "field 'tvNewprice'");
    view = finder.findRequiredView(source, R.id.tv_upanddown, "field 'tvUpanddown'");
    target.tvUpanddown = finder.castView(view, R.id.tv_upanddown, "field 'tvUpanddown'");
    view = finder.findRequiredView(source, R.id.tv_signal, "field 'tvSignal'");
    target.tvSignal = finder.castView(view, R.id.tv_signal, "field 'tvSignal'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the holder no longer refers to the row's views, so bind must run
    // again before the fields are used.
    target.tvStockname = null;
    target.tvStockcode = null;
    target.tvNewprice = null;
    target.tvUpanddown = null;
    target.tvSignal = null;
  }
}
