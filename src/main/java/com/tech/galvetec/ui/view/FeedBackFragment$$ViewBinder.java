/*
 * Binds the feedback fragment's question field, submit button and two contact rows from its
 * layout. Clicks on the button and both rows go to the fragment's single onViewClicked, which
 * tells them apart by view id. unbind nulls all four fields.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The question field gets no listener; its text is read only when submit is tapped.
    view = finder.findRequiredView(source, R.id.et_question, "field 'etQuestion'");
    target.etQuestion = finder.castView(view, R.id.et_question, "field 'etQuestion'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // Each click goes through DebouncingOnClickListener, which drops quick repeat taps, so a
    // double tap does not send two feedback posts.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));

    view = finder.findRequiredView(source, R.id.ll_contract_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = finder.castView(view, R.id.ll_contract_qq, "field 'llQq'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));

    // The phone row goes to the same handler, which either asks for the call permission or dials
    // at once.
    view = finder.findRequiredView(source, R.id.ll_contract_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = finder.castView(view, R.id.ll_contract_phone, "field 'llPhone'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
  }

  @Override public void unbind(T target) {
    target.etQuestion = null;
    target.btnSubmit = null;
    target.llQq = null;
    target.llPhone = null;
  }
}
