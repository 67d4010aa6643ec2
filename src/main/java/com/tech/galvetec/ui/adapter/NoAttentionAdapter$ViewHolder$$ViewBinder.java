/*
 * Wires the views of one NoAttentionAdapter row into its ViewHolder. ButterKnife.bind in the
 * holder's constructor finds this binder by its class name. bind then looks up each of the five
 * views by id in the row and stores it in the matching holder field, and unbind clears those
 * fields again.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class NoAttentionAdapter$ViewHolder$$ViewBinder<T extends NoAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the row layout lacks this
    // id, so the ids must match the layout. castView then casts the view to the field's declared
    // type, here CircleImageView.
    view = finder.findRequiredView(source, R.id.iv_no_people_attention_icon, "field 'ivNoPeopleAttentionIcon'");
    target.ivNoPeopleAttentionIcon = finder.castView(view, R.id.iv_no_people_attention_icon, "field 'ivNoPeopleAttentionIcon'");
    view = finder.findRequiredView(source, R.id.tv_no_people_attention_username, "field 'tvNoPeopleAttentionUsername'");
    target.tvNoPeopleAttentionUsername = finder.castView(view, R.id.tv_no_people_attention_username, "field 'tvNoPeopleAttentionUsername'");
    view = finder.findRequiredView(source, R.id.tv_no_people_attention_earningsRate, "field 'tvNoPeopleAttentionEarningsRate'");
    target.tvNoPeopleAttentionEarningsRate = finder.castView(view, R.id.tv_no_people_attention_earningsRate, "field 'tvNoPeopleAttentionEarningsRate'");
    view = finder.findRequiredView(source, R.id.tv_no_people_attention_cattle_type, "field 'tvNoPeopleAttentionCattleType'");
    target.tvNoPeopleAttentionCattleType = finder.castView(view, R.id.tv_no_people_attention_cattle_type, "field 'tvNoPeopleAttentionCattleType'");
    view = finder.findRequiredView(source, R.id.iv_no_people_attention_checked, "field 'ivNoPeopleAttentionChecked'");
    target.ivNoPeopleAttentionChecked = finder.castView(view, R.id.iv_no_people_attention_checked, "field 'ivNoPeopleAttentionChecked'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views.
    target.ivNoPeopleAttentionIcon = null;
    target.tvNoPeopleAttentionUsername = null;
    target.tvNoPeopleAttentionEarningsRate = null;
    target.tvNoPeopleAttentionCattleType = null;
    target.ivNoPeopleAttentionChecked = null;
  }
}
