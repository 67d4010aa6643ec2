/*
 * Binds ten views of UserDetailsHistoryFragment's layout to its package-private fields and
 * attaches its click handler. bind finds each required view by id in source through the Finder and
 * casts it to the field's type, naming the field in the error raised when that fails. The unlock
 * button's view also gets a listener that forwards clicks to the fragment's onViewClicked. unbind
 * nulls all ten fields afterwards.
 */
package com.tech.galvetec.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

public class UserDetailsHistoryFragment$$ViewBinder<T extends UserDetailsHistoryFragment> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup must run before the cast that reads it,
    // and the click listener is attached to the button's view before the local moves on.
    View view;
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'imageNoData'");
    target.imageNoData = (ImageView) finder.castView(view, R.id.iv_no_data, "field 'imageNoData'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.rl_user_details_bottom_signature, "field 'rlSignature'");
    target.rlSignature = (RelativeLayout) finder.castView(view, R.id.rl_user_details_bottom_signature, "field 'rlSignature'");
    view = finder.findRequiredView(source, R.id.view_user_details_bottom_signature, "field 'tvSignature'");
    target.tvSignature = (TextView) finder.castView(view, R.id.view_user_details_bottom_signature, "field 'tvSignature'");
    view = finder.findRequiredView(source, R.id.rl_user_details, "field 'rlDetails'");
    target.rlDetails = (RelativeLayout) finder.castView(view, R.id.rl_user_details, "field 'rlDetails'");
    view = finder.findRequiredView(source, R.id.ll_user_details_bottom_bg, "field 'llBottomBg'");
    target.llBottomBg = (FrameLayout) finder.castView(view, R.id.ll_user_details_bottom_bg, "field 'llBottomBg'");
    // The description names both the field and the method, because a missing button would break
    // both the field and the click binding.
    view = finder.findRequiredView(source, R.id.btn_user_details_position_unlock, "field 'btnUnlock' and method 'onViewClicked'");
    target.btnUnlock = (Button) finder.castView(view, R.id.btn_user_details_position_unlock, "field 'btnUnlock'");
    // The listener installed is the one returned by DotOnclickListener.getDotOnclickListener,
    // wrapping a DebouncingOnClickListener that drops repeated taps arriving in quick succession.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(clickedView);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_user_details_position_unlock_hint, "field 'tvUnlockHint'");
    target.tvUnlockHint = (TextView) finder.castView(view, R.id.tv_user_details_position_unlock_hint, "field 'tvUnlockHint'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here; a field added to bind needs a matching line.
    target.imageNoData = null;
    target.noDataTextView = null;
    target.recyclerView = null;
    target.multiStateView = null;
    target.rlSignature = null;
    target.tvSignature = null;
    target.rlDetails = null;
    target.llBottomBg = null;
    target.btnUnlock = null;
    target.tvUnlockHint = null;
  }
}
