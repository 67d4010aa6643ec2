/*
 * Binds the three TextViews and the ImageView of MyQuestionAdapter's row holder to views found by
 * id in the source view, and clears them on unbind. bind has to run before the holder's fields are
 * read. unbind drops the references so the holder no longer keeps its views.
 */
package com.tech.galvetec.answer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class MyQuestionAdapter$ViewHolder$$ViewBinder<T extends MyQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'");
    target.tvQuestionTitle = finder.castView(view, R.id.tv_question_title, "field 'tvQuestionTitle'");
    view = finder.findRequiredView(source, R.id.tv_question_time, "field 'tvQuestionTime'");
    target.tvQuestionTime = finder.castView(view, R.id.tv_question_time, "field 'tvQuestionTime'");
    view = finder.findRequiredView(source, R.id.tv_answer_count, "field 'tvAnswerCount'");
    target.tvAnswerCount = finder.castView(view, R.id.tv_answer_count, "field 'tvAnswerCount'");
    // castView converts the view to the field's declared type, here ImageView, and fails with the
    // quoted description when the view in the layout is of another type.
    view = finder.findRequiredView(source, R.id.iv_question_flag, "field 'ivQuestionFlag'");
    target.ivQuestionFlag = finder.castView(view, R.id.iv_question_flag, "field 'ivQuestionFlag'");
  }

  @Override public void unbind(T target) {
    target.tvQuestionTitle = null;
    target.tvQuestionTime = null;
    target.tvAnswerCount = null;
    target.ivQuestionFlag = null;
  }
}
