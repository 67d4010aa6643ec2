/*
 * Fills six view fields of MyChooseStockFragment from its layout. They cover both the logged-out
 * hot-stock grid with its add button and the saved-stock area with its state view and empty-state
 * text. Every id is looked up as required and then cast to the field's declared type, and unbind
 * nulls the same six fields.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.MyGridView;

public class MyChooseStockFragment$$ViewBinder<T extends MyChooseStockFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The list view in this layout is not among these fields; the fragment looks it up itself with
   * findViewById in initView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_add_to_choose, "field 'tvAddToChoose'");
    target.tvAddToChoose = finder.castView(view, R.id.tv_add_to_choose, "field 'tvAddToChoose'");
    view = finder.findRequiredView(source, R.id.scrollView_no_choose, "field 'scrollViewNoChoose'");
    target.scrollViewNoChoose = finder.castView(view, R.id.scrollView_no_choose, "field 'scrollViewNoChoose'");
    view = finder.findRequiredView(source, R.id.ll_have_choose, "field 'llHaveChoose'");
    target.llHaveChoose = finder.castView(view, R.id.ll_have_choose, "field 'llHaveChoose'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.tvAddToChoose = null;
    target.scrollViewNoChoose = null;
    target.llHaveChoose = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
