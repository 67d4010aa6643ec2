/*
 * Binds the four TextView fields of MyAnswerAdapter's row holder to views found by id in the
 * source view, and clears them on unbind. bind has to run before the holder's fields are read.
 * unbind drops the references so the holder no longer keeps its views.
 */
package com.tech.galvetec.answer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class MyAnswerAdapter$ViewHolder$$ViewBinder<T extends MyAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // row, so the row layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'");
    target.tvQuestionTitle = finder.castView(view, R.id.tv_question_title, "field 'tvQuestionTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer'");
    target.tvMyAnswer = finder.castView(view, R.id.tv_my_answer, "field 'tvMyAnswer'");
    view = finder.findRequiredView(source, R.id.tv_question_time, "field 'tvQuestionTime'");
    target.tvQuestionTime = finder.castView(view, R.id.tv_question_time, "field 'tvQuestionTime'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
  }

  @Override public void unbind(T target) {
    target.tvQuestionTitle = null;
    target.tvMyAnswer = null;
    target.tvQuestionTime = null;
    target.tvAnswer = null;
  }
}
