/*
 * Fills the five view fields of MeGoAnswerAdapter.ViewHolder from one inflated question row. Each
 * required view is found by resource id and cast to the field's type, and unbind sets the same
 * five fields back to null.
 */
package com.tech.galvetec.answer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class MeGoAnswerAdapter$ViewHolder$$ViewBinder<T extends MeGoAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from ButterKnife.bind in the holder's constructor, with the row as source. A missing
   * id or a view of the wrong type fails the bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'");
    target.tvQuestionTitle = finder.castView(view, R.id.tv_question_title, "field 'tvQuestionTitle'");
    view = finder.findRequiredView(source, R.id.tv_question_time, "field 'tvQuestionTime'");
    target.tvQuestionTime = finder.castView(view, R.id.tv_question_time, "field 'tvQuestionTime'");
    view = finder.findRequiredView(source, R.id.tv_answer_count, "field 'tvAnswerCount'");
    target.tvAnswerCount = finder.castView(view, R.id.tv_answer_count, "field 'tvAnswerCount'");
    view = finder.findRequiredView(source, R.id.btn_me_answer, "field 'btnMeAnswer'");
    target.btnMeAnswer = finder.castView(view, R.id.btn_me_answer, "field 'btnMeAnswer'");
    view = finder.findRequiredView(source, R.id.iv_answer_flag, "field 'ivAnswerFlag'");
    target.ivAnswerFlag = finder.castView(view, R.id.iv_answer_flag, "field 'ivAnswerFlag'");
  }

  @Override public void unbind(T target) {
    target.tvQuestionTitle = null;
    target.tvQuestionTime = null;
    target.tvAnswerCount = null;
    target.btnMeAnswer = null;
    target.ivAnswerFlag = null;
  }
}
