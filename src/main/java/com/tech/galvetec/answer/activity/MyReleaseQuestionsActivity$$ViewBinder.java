/*
 * Binds MyReleaseQuestionsActivity's view fields to views in its layout and sends clicks on the
 * back, close and release controls to the activity's one onViewClicked method, which tells them
 * apart by view id. bind fills all six fields and must run before the activity uses them; unbind
 * sets the same six fields back to null.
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

public class MyReleaseQuestionsActivity$$ViewBinder<T extends com.tech.galvetec.answer.activity.MyReleaseQuestionsActivity>
  implements ButterKnife.ViewBinder<T>
{
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description if this id is missing from the layout.
    // The one View it returns is cast for the field and also given the listener, so each clickable
    // view is looked up only once.
    View backView = (View)finder.findRequiredView(source, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack' and method 'onViewClicked'");
    target.imgAnswerHeaderBack = ((ImageView)finder.castView(backView, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'"));
    // The ButterKnife DebouncingOnClickListener is passed through
    // DotOnclickListener.getDotOnclickListener before it is set. doClick passes on the clicked
    // view, and onViewClicked picks its action by that view's id.
    backView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    }));
    // A view with no click handler is looked up and cast in one expression. castView uses the same
    // field description if the view has the wrong type.
    target.ivAnswerHeaderTitle = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'"), R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'"));
    View closeView = (View)finder.findRequiredView(source, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose' and method 'onViewClicked'");
    target.imgAnswerHeaderClose = ((ImageView)finder.castView(closeView, R.id.img_answer_header_close, "field 'imgAnswerHeaderClose'"));
    closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    }));
    // The EditText and counter TextView bound here are the ones the activity's TextWatcher reads
    // and writes.
    target.etReleaseQuestion = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_release_question, "field 'etReleaseQuestion'"), R.id.et_release_question, "field 'etReleaseQuestion'"));
    target.tvTextNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum'"), R.id.tv_text_num, "field 'tvTextNum'"));
    View releaseView = (View)finder.findRequiredView(source, R.id.bt_release, "field 'btRelease' and method 'onViewClicked'");
    target.btRelease = ((Button)finder.castView(releaseView, R.id.bt_release, "field 'btRelease'"));
    releaseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    }));
  }

  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared here. The listeners set in bind stay on their views.
    target.imgAnswerHeaderBack = null;
    target.ivAnswerHeaderTitle = null;
    target.imgAnswerHeaderClose = null;
    target.etReleaseQuestion = null;
    target.tvTextNum = null;
    target.btRelease = null;
  }
}
