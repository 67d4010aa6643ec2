/*
 * Binds the fragment's views and its one click handler. For each view, bind looks the view up in
 * the source by resource id, casts it to the type of the target field and assigns it to that
 * package-private field on the fragment. The unlock button also gets a click listener that
 * forwards to the fragment's onViewClicked. unbind sets the same ten fields back to null, so the
 * fragment must not use them after unbind until bind runs again.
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

public class UserDetailsPositionFragment$$ViewBinder<T extends UserDetailsPositionFragment>
    implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  public UserDetailsPositionFragment$$ViewBinder() {
  }

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.iv_no_data, "field \'imageNoData\'");
    target.imageNoData = (ImageView)finder.castView(view, R.id.iv_no_data, "field \'imageNoData\'");
    view = (View)finder.findRequiredView(source, R.id.text_no_data_hint, "field \'noDataTextView\'");
    target.noDataTextView = (TextView)finder.castView(view, R.id.text_no_data_hint, "field \'noDataTextView\'");
    view = (View)finder.findRequiredView(source, R.id.recyclerView, "field \'recyclerView\'");
    target.recyclerView = (RecyclerView)finder.castView(view, R.id.recyclerView, "field \'recyclerView\'");
    view = (View)finder.findRequiredView(source, R.id.multiStateView, "field \'multiStateView\'");
    target.multiStateView = (MultiStateView)finder.castView(view, R.id.multiStateView, "field \'multiStateView\'");
    view = (View)finder.findRequiredView(source, R.id.rl_user_details, "field \'rlDetails\'");
    target.rlDetails = (RelativeLayout)finder.castView(view, R.id.rl_user_details, "field \'rlDetails\'");
    view = (View)finder.findRequiredView(source, R.id.rl_user_details_bottom_signature, "field \'rlSignature\'");
    target.rlSignature = (RelativeLayout)finder.castView(view, R.id.rl_user_details_bottom_signature, "field \'rlSignature\'");
    view = (View)finder.findRequiredView(source, R.id.view_user_details_bottom_signature, "field \'tvSignature\'");
    target.tvSignature = (TextView)finder.castView(view, R.id.view_user_details_bottom_signature, "field \'tvSignature\'");
    view = (View)finder.findRequiredView(source, R.id.ll_user_details_bottom_bg, "field \'llBottomBg\'");
    target.llBottomBg = (FrameLayout)finder.castView(view, R.id.ll_user_details_bottom_bg, "field \'llBottomBg\'");
    // The unlock button is the only view that gets a listener, and the description names both the
    // field and the handler method.
    view = (View)finder.findRequiredView(source, R.id.btn_user_details_position_unlock, "field \'btnUnlock\' and method \'onViewClicked\'");
    target.btnUnlock = (Button)finder.castView(view, R.id.btn_user_details_position_unlock, "field \'btnUnlock\'");
    // The listener is set on view right after the button lookup, while view still refers to the
    // button; moving the next lookup above this line would attach it to the hint text instead.
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick,
    // and the result is passed through DotOnclickListener.getDotOnclickListener before being
    // installed.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    }));
    view = (View)finder.findRequiredView(source, R.id.tv_user_details_position_unlock_hint, "field \'tvUnlockHint\'");
    target.tvUnlockHint = (TextView)finder.castView(view, R.id.tv_user_details_position_unlock_hint, "field \'tvUnlockHint\'");
  }

  @Override
  public void unbind(T target) {
    target.imageNoData = null;
    target.noDataTextView = null;
    target.recyclerView = null;
    target.multiStateView = null;
    target.rlDetails = null;
    target.rlSignature = null;
    target.tvSignature = null;
    target.llBottomBg = null;
    target.btnUnlock = null;
    target.tvUnlockHint = null;
  }
}
