/*
 * Fills the ten view fields of AnswerDetailsAdapter.ViewHolder from one inflated answer row, and
 * clears them again. bind looks up each view in source by its resource id, then casts it to the
 * type of the matching field. The quoted field name only labels the error raised when an id is
 * missing or the cast fails. unbind sets the same ten fields back to null.
 */
package com.tech.galvetec.answer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class AnswerDetailsAdapter$ViewHolder$$ViewBinder<T extends AnswerDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, view) in the holder's constructor, with the row view as
   * source. Every view here is required, so a layout that lacks any of these ids fails during the
   * bind instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.iv_certificate_flag, "field 'ivCertificateFlag'");
    target.ivCertificateFlag = finder.castView(view, R.id.iv_certificate_flag, "field 'ivCertificateFlag'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment'");
    target.btnAppointment = finder.castView(view, R.id.btn_appointment, "field 'btnAppointment'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
  }

  /**
   * Drops the holder's references to the row's views, field for field matching bind.
   */
  @Override public void unbind(T target) {
    target.ivHeader = null;
    target.ivCertificateFlag = null;
    target.tvName = null;
    target.tvCity = null;
    target.btnAppointment = null;
    target.tvAnswer = null;
    target.tvTime = null;
    target.ivHelp = null;
    target.tvHelp = null;
    target.llHelp = null;
  }
}
