/*
 * Binds the avatar, nickname and check mark views of a NoPeopleDynamicGridAdapter cell into its
 * ViewHolder when ButterKnife.bind runs in the holder's constructor. unbind sets all three back to
 * null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class NoPeopleDynamicGridAdapter$ViewHolder$$ViewBinder<T extends NoPeopleDynamicGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field in the message. castView
    // casts to the field's type, so the view under this id must be a CircleImageView.
    view = finder.findRequiredView(source, R.id.iv_no_people_dynamic_icon, "field 'ivNoPeopleDynamicIcon'");
    target.ivNoPeopleDynamicIcon = finder.castView(view, R.id.iv_no_people_dynamic_icon, "field 'ivNoPeopleDynamicIcon'");
    view = finder.findRequiredView(source, R.id.tv_no_people_dynamic_usernick, "field 'tvNoPeopleDynamicUsernick'");
    target.tvNoPeopleDynamicUsernick = finder.castView(view, R.id.tv_no_people_dynamic_usernick, "field 'tvNoPeopleDynamicUsernick'");
    view = finder.findRequiredView(source, R.id.iv_no_people_dynamic_checked, "field 'ivNoPeopleDynamicChecked'");
    target.ivNoPeopleDynamicChecked = finder.castView(view, R.id.iv_no_people_dynamic_checked, "field 'ivNoPeopleDynamicChecked'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the holder's hold on the cell's views.
    target.ivNoPeopleDynamicIcon = null;
    target.tvNoPeopleDynamicUsernick = null;
    target.ivNoPeopleDynamicChecked = null;
  }
}
