/*
 * Wires each view of the ID verification screen into the matching target field and routes its
 * clicks to one shared handler. bind looks up every view in source by id and casts it into its
 * field. For all views except the title, it also attaches a click listener that forwards the
 * clicked view to target.onClick, so that handler must tell the views apart by id. unbind nulls
 * the same seven fields so the target stops holding views after teardown.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class IDVerificationActivity$$ViewBinder<T extends IDVerificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, so every id below must
   * exist in the target's layout; the description string only names the field and method for that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound without a listener because it only receives text.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_upload_idcard_positive, "field 'ivUploadIdcardPositive' and method 'onClick'");
    target.ivUploadIdcardPositive = finder.castView(view, R.id.iv_upload_idcard_positive, "field 'ivUploadIdcardPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_upload_idcard_negative, "field 'ivUploadIdcardNegative' and method 'onClick'");
    target.ivUploadIdcardNegative = finder.castView(view, R.id.iv_upload_idcard_negative, "field 'ivUploadIdcardNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit_examine, "field 'tvSubmitExamine' and method 'onClick'");
    target.tvSubmitExamine = finder.castView(view, R.id.tv_submit_examine, "field 'tvSubmitExamine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_upload_idcard_positive, "field 'linUploadIdcardPositive' and method 'onClick'");
    target.linUploadIdcardPositive = finder.castView(view, R.id.lin_upload_idcard_positive, "field 'linUploadIdcardPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_upload_idcard_negative, "field 'linUploadIdcardNegative' and method 'onClick'");
    target.linUploadIdcardNegative = finder.castView(view, R.id.lin_upload_idcard_negative, "field 'linUploadIdcardNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.ivUploadIdcardPositive = null;
    target.ivUploadIdcardNegative = null;
    target.tvSubmitExamine = null;
    target.linUploadIdcardPositive = null;
    target.linUploadIdcardNegative = null;
  }
}
