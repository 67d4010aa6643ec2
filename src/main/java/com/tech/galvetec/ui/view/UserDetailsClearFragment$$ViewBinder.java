/*
 * Binds the six views of UserDetailsClearFragment's layout to its package-private fields, and
 * releases them again. bind looks up each required view by id in source through the Finder and
 * casts it to the field's type. The quoted field name is used in the error raised when a view is
 * missing or has the wrong type. unbind nulls the same six fields, so the fragment holds no views
 * after its layout is gone.
 */
package com.tech.galvetec.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class UserDetailsClearFragment$$ViewBinder<T extends UserDetailsClearFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each value is read again by the castView call right
    // after it.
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
  }

  @Override
  public void unbind(T target) {
    // These must match the fields set in bind; a field left out here would keep its view reachable
    // after unbinding.
    target.imageNoData = null;
    target.noDataTextView = null;
    target.recyclerView = null;
    target.multiStateView = null;
    target.rlSignature = null;
    target.tvSignature = null;
  }
}
