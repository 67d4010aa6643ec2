/*
 * Binds SubmitAppointmentActivity's fifteen view fields to views in its layout, including the
 * header image, expandable introduction, contact labels and the name, phone and remarks inputs.
 * Clicks on the back, close and submit controls are sent to the activity's onViewClicked, which
 * tells them apart by view id. bind must run before the activity fills or reads these views;
 * unbind sets all fifteen fields back to null.
 */
package com.tech.galvetec.answer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.ui.widiget.ExpandableTextView;
import com.tendcloud.dot.DotOnclickListener;

public class SubmitAppointmentActivity$$ViewBinder<T extends com.tech.galvetec.answer.activity.SubmitAppointmentActivity>
  implements ButterKnife.ViewBinder<T>
{
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description when the id is absent. The View it
    // returns is cast for the field and also given the click listener, so it is looked up once.
    View backView = (View)finder.findRequiredView(source, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack' and method 'onViewClicked'");
    target.imgAnswerHeaderBack = ((ImageView)finder.castView(backView, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'"));
    // The ButterKnife DebouncingOnClickListener is passed through
    // DotOnclickListener.getDotOnclickListener before being set. doClick hands the clicked view to
    // onViewClicked, which switches on its id.
    backView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    }));
    // A view with no click handler is found and cast in one expression. castView uses the field
    // description in its error if the view has a different type.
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
    // The header image is cast to the app's own CircleImageView, so the layout must declare that
    // type for this id.
    target.ivHeader = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'"));
    target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    target.tvExpand = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand'"), R.id.tv_expand, "field 'tvExpand'"));
    // The ExpandableTextView and the expandable_text and expand_collapse views are each looked up
    // from the same source and stored in separate fields. The activity listens on the
    // ExpandableTextView and keeps tvExpand's label in step with it.
    target.expandTextView = ((ExpandableTextView)finder.castView((View)finder.findRequiredView(source, R.id.expand_text_view, "field 'expandTextView'"), R.id.expand_text_view, "field 'expandTextView'"));
    target.expandableText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.expandable_text, "field 'expandableText'"), R.id.expandable_text, "field 'expandableText'"));
    target.expandCollapse = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'"), R.id.expand_collapse, "field 'expandCollapse'"));
    target.tvContactPhone = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'"), R.id.tv_contact_phone, "field 'tvContactPhone'"));
    target.tvContactQq = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_contact_qq, "field 'tvContactQq'"), R.id.tv_contact_qq, "field 'tvContactQq'"));
    // These three EditTexts are read and trimmed in requestSubmit. Name and phone must be
    // non-empty there, while remarks may be empty.
    target.etName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'"));
    target.etPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'"));
    target.etRemarks = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'"), R.id.et_remarks, "field 'etRemarks'"));
    // Submit is the third and last clickable view. Its field is what requestSubmit blocks and
    // onHttpSuccess or onHttpFailure re-enables.
    View submitView = (View)finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = ((Button)finder.castView(submitView, R.id.btn_submit, "field 'btnSubmit'"));
    // This listener has the same shape as the back and close listeners. The view id alone decides
    // which action onViewClicked takes.
    submitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener()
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
    // Clears every field bind assigned, in the same order. The click listeners stay attached to
    // their views.
    target.imgAnswerHeaderBack = null;
    target.ivAnswerHeaderTitle = null;
    target.imgAnswerHeaderClose = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvExpand = null;
    target.expandTextView = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.tvContactPhone = null;
    target.tvContactQq = null;
    target.etName = null;
    target.etPhone = null;
    target.etRemarks = null;
    target.btnSubmit = null;
  }
}
