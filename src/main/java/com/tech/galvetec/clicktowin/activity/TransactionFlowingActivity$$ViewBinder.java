/*
 * Binds three views from the transaction list layout into TransactionFlowingActivity's @Bind
 * fields by resource ID, and clears them again in unbind. findRequiredView fails when an ID is
 * absent from the layout, so the layout must contain all three views.
 */
package com.tech.galvetec.clicktowin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class TransactionFlowingActivity$$ViewBinder<T extends TransactionFlowingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl_transaction_flowing_list, "field 'clTransactionFlowingList'");
    target.clTransactionFlowingList = finder.castView(view, R.id.cl_transaction_flowing_list, "field 'clTransactionFlowingList'");
    view = finder.findRequiredView(source, R.id.multiStateView_transaction_flowing, "field 'multiStateViewTransactionFlowing'");
    target.multiStateViewTransactionFlowing = finder.castView(view, R.id.multiStateView_transaction_flowing, "field 'multiStateViewTransactionFlowing'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * Nulls each bound field so the activity no longer holds the view references.
   */
  @Override public void unbind(T target) {
    target.clTransactionFlowingList = null;
    target.multiStateViewTransactionFlowing = null;
    target.noDataTextView = null;
  }
}
