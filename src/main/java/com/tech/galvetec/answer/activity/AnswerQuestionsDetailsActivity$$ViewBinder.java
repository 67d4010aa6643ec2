/*
 * Binds the answer-details screen's views onto the target activity's fields and routes clicks on
 * the back, close and answer views to target.onViewClicked. bind looks each view up with
 * findRequiredView, so a missing id makes the finder fail instead of leaving a null field. unbind
 * clears the same five fields that bind sets.
 */
package com.tech.galvetec.answer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tendcloud.dot.DotOnclickListener;

/**
 * 答案详情
 */

public class AnswerQuestionsDetailsActivity$$ViewBinder<T extends AnswerQuestionsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is both stored in the field and given a click listener, so the description
    // string names both the field and the handler method.
    view = finder.findRequiredView(source, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack' and method 'onViewClicked'");
    target.imgAnswerHeaderBack = finder.castView(view, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'");
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // and it is wrapped by DotOnclickListener before being set on the view.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
              View view) {
        target.onViewClicked(view);
      }
    }));
    // The title image gets no click handler, so it is cast directly from findRequiredView without
    // keeping the view in a local variable.
    target.ivAnswerHeaderTitle = finder.castView(finder.<View>findRequiredView(source, R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'"), R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'");
    view = finder.findRequiredView(source, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose' and method 'onViewClicked'");
    target.imgAnswerHeaderClose = finder.castView(view, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
              View view) {
        target.onViewClicked(view);
      }
    }));
    target.customListView = finder.castView(finder.<View>findRequiredView(source, R.id.public_custom_listview, "field 'customListView'"), R.id.public_custom_listview, "field 'customListView'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 'onViewClicked'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
              View view) {
        target.onViewClicked(view);
      }
    }));
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imgAnswerHeaderBack = null;
    target.ivAnswerHeaderTitle = null;
    target.imgAnswerHeaderClose = null;
    target.customListView = null;
    target.llAnswer = null;
  }
}
