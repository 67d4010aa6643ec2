/*
 * Binds the three fields of CommunityNoPeopleAttentionAdapter.ViewHolder (an avatar
 * CircleImageView, a nickname TextView and a check ImageView) to a row's views, and unbind clears
 * them. The holder's ButterKnife.bind call reaches this class.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;

public class CommunityNoPeopleAttentionAdapter$ViewHolder$$ViewBinder<T extends CommunityNoPeopleAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent. castView checks the view against the field's declared
    // type, so the icon view must be a CircleImageView.
    view = finder.findRequiredView(source, R.id.iv_no_people_dynamic_icon, "field 'ivNoPeopleDynamicIcon'");
    target.ivNoPeopleDynamicIcon = finder.castView(view, R.id.iv_no_people_dynamic_icon, "field 'ivNoPeopleDynamicIcon'");
    view = finder.findRequiredView(source, R.id.tv_no_people_dynamic_usernick, "field 'tvNoPeopleDynamicUsernick'");
    target.tvNoPeopleDynamicUsernick = finder.castView(view, R.id.tv_no_people_dynamic_usernick, "field 'tvNoPeopleDynamicUsernick'");
    view = finder.findRequiredView(source, R.id.iv_no_people_dynamic_checked, "field 'ivNoPeopleDynamicChecked'");
    target.ivNoPeopleDynamicChecked = finder.castView(view, R.id.iv_no_people_dynamic_checked, "field 'ivNoPeopleDynamicChecked'");
  }

  @Override
  public void unbind(T target) {
    // Once cleared, the holder must be bound again before its fields are used.
    target.ivNoPeopleDynamicIcon = null;
    target.tvNoPeopleDynamicUsernick = null;
    target.ivNoPeopleDynamicChecked = null;
  }
}
