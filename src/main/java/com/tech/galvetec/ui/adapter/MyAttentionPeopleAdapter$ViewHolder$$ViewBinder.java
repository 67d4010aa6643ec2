/*
 * Connects the four views of a followed-person row to the matching holder fields, and clears them
 * again. bind looks up each id in source through the finder and casts it to the field's declared
 * type. unbind sets the same four fields back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class MyAttentionPeopleAdapter$ViewHolder$$ViewBinder<T extends com.tech.galvetec.ui.adapter.MyAttentionPeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when the layout lacks the id, and its message names the quoted field. A
   * renamed field or id must be changed here and in the layout together.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_my_attention_people_head, "field 'imageMyAttentionPeopleHead'");
    target.imageMyAttentionPeopleHead = finder.castView(view, R.id.image_my_attention_people_head, "field 'imageMyAttentionPeopleHead'");
    view = finder.findRequiredView(source, R.id.tv_my_attention_people_name, "field 'tvMyAttentionPeopleName'");
    target.tvMyAttentionPeopleName = finder.castView(view, R.id.tv_my_attention_people_name, "field 'tvMyAttentionPeopleName'");
    view = finder.findRequiredView(source, R.id.tv_my_attention_people_zongup, "field 'tvMyAttentionPeopleZongup'");
    target.tvMyAttentionPeopleZongup = finder.castView(view, R.id.tv_my_attention_people_zongup, "field 'tvMyAttentionPeopleZongup'");
    view = finder.findRequiredView(source, R.id.tv_my_attention_people_successup, "field 'tvMyAttentionPeopleSuccessup'");
    target.tvMyAttentionPeopleSuccessup = finder.castView(view, R.id.tv_my_attention_people_successup, "field 'tvMyAttentionPeopleSuccessup'");
  }

  /**
   * Drops the holder's references to the row's views so this holder no longer holds them.
   */
  @Override public void unbind(T target) {
    target.imageMyAttentionPeopleHead = null;
    target.tvMyAttentionPeopleName = null;
    target.tvMyAttentionPeopleZongup = null;
    target.tvMyAttentionPeopleSuccessup = null;
  }
}
