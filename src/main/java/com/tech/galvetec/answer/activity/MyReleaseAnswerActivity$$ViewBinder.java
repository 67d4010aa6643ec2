/*
 * Wires MyReleaseAnswerActivity's layout into its fields. The back and close header images and the
 * release button all forward clicks to the activity's single onViewClicked. The title image,
 * question text view and answer input are only looked up and stored. unbind sets all six fields
 * back to null.
 */
package com.tech.galvetec.answer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

public class MyReleaseAnswerActivity$$ViewBinder<T extends MyReleaseAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from
    // source. castView reports the same name if the view's type differs from the field's type.
    view = finder.findRequiredView(source, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack' and method 'onViewClicked'");
    target.imgAnswerHeaderBack = finder.castView(view, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    target.ivAnswerHeaderTitle = finder.castView(finder.findRequiredView(source, R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'"), R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'");
    view = finder.findRequiredView(source, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose' and method 'onViewClicked'");
    target.imgAnswerHeaderClose = finder.castView(view, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.bt_release, "field 'btRelease' and method 'onViewClicked'");
    target.btRelease = finder.castView(view, R.id.bt_release, "field 'btRelease'");
    // The debouncing wrapper ignores a repeat click that arrives before the previous one has been
    // handled, so two taps in quick succession on the release button reach onViewClicked once.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    target.tvQuestionTitle = finder.castView(finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'"), R.id.tv_question_title, "field 'tvQuestionTitle'");
    target.etReleaseAnswer = finder.castView(finder.findRequiredView(source, R.id.et_release_answer, "field 'etReleaseAnswer'"), R.id.et_release_answer, "field 'etReleaseAnswer'");
  }

  @Override public void unbind(T target) {
    target.imgAnswerHeaderBack = null;
    target.ivAnswerHeaderTitle = null;
    target.imgAnswerHeaderClose = null;
    target.btRelease = null;
    target.tvQuestionTitle = null;
    target.etReleaseAnswer = null;
  }
}
