/*
 * Wires the views of MyAnswerQuestionsActivity's layout into its fields and sends clicks on the
 * back and close header images to its onViewClicked. bind looks up each id in source, casts the
 * view to the field's type and stores it on target; unbind clears those five fields again.
 */
package com.tech.galvetec.answer.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyAnswerQuestionsActivity$$ViewBinder<T extends MyAnswerQuestionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description goes
    // into that error message, so a layout without any of these ids fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack' and method 'onViewClicked'");
    target.imgAnswerHeaderBack = finder.castView(view, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled. Both header images share one onViewClicked, which tells them apart by view id.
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
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magicindicator_my_answer, "field 'magicIndicator'"), R.id.magicindicator_my_answer, "field 'magicIndicator'");
  }

  @Override public void unbind(T target) {
    target.imgAnswerHeaderBack = null;
    target.ivAnswerHeaderTitle = null;
    target.imgAnswerHeaderClose = null;
    target.viewpager = null;
    target.magicIndicator = null;
  }
}
