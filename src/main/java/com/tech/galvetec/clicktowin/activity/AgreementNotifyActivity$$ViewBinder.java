/*
 * ButterKnife binder for AgreementNotifyActivity: bind looks up the list, the state view and the
 * empty-hint text by id and assigns them to the activity's fields, and unbind sets those fields
 * back to null.
 */
package com.tech.galvetec.clicktowin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

/**
 * ButterKnife 绑定包生成
 */
public class AgreementNotifyActivity$$ViewBinder<T extends AgreementNotifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name in its message when a view id is missing
   * from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl_agreement_list, "field 'clAgreementList'");
    target.clAgreementList = finder.castView(view, R.id.cl_agreement_list, "field 'clAgreementList'");
    view = finder.findRequiredView(source, R.id.multiStateView_agreement_list, "field 'multiStateViewAgreementList'");
    target.multiStateViewAgreementList = finder.castView(view, R.id.multiStateView_agreement_list, "field 'multiStateViewAgreementList'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * Clears all three references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.clAgreementList = null;
    target.multiStateViewAgreementList = null;
    target.noDataTextView = null;
  }
}
