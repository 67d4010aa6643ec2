/*
 * Binds the four text views of a remind-news row to the fields of MyRemindNewsAdapter.ViewHolder,
 * whose constructor triggers this bind through ButterKnife, and clears them again on unbind.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class MyRemindNewsAdapter$ViewHolder$$ViewBinder<T extends MyRemindNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required under its layout id and cast to the field's type; the
   * quoted string names the field in the error raised when an id is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_remind_stock, "field 'tvRemindStock'");
    target.tvRemindStock = finder.castView(view, R.id.tv_remind_stock, "field 'tvRemindStock'");
    view = finder.findRequiredView(source, R.id.tv_remind_msg, "field 'tvRemindMsg'");
    target.tvRemindMsg = finder.castView(view, R.id.tv_remind_msg, "field 'tvRemindMsg'");
    view = finder.findRequiredView(source, R.id.tv_remind_type, "field 'tvRemindType'");
    target.tvRemindType = finder.castView(view, R.id.tv_remind_type, "field 'tvRemindType'");
    view = finder.findRequiredView(source, R.id.tv_remind_time, "field 'tvRemindTime'");
    target.tvRemindTime = finder.castView(view, R.id.tv_remind_time, "field 'tvRemindTime'");
  }

  /**
   * Drops the holder's view references so a released holder no longer points into the row's view
   * tree.
   */
  @Override public void unbind(T target) {
    target.tvRemindStock = null;
    target.tvRemindMsg = null;
    target.tvRemindType = null;
    target.tvRemindTime = null;
  }
}
