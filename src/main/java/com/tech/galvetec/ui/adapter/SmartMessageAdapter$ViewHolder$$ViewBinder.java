/*
 * Binds the two text views of a smart message row onto its holder and clears them on unbind,
 * requiring both views to exist in the source.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class SmartMessageAdapter$ViewHolder$$ViewBinder<T extends SmartMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The content field is bound to the item title id, so the text set as content appears in
        // the title view.
        target.tvHomeMessageItemContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_smart_message_item_title, "field 'tvHomeMessageItemContent'"), R.id.tv_smart_message_item_title, "field 'tvHomeMessageItemContent'");
        target.tvHomeMessageItemTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_smart_message_item_time, "field 'tvHomeMessageItemTime'"), R.id.tv_smart_message_item_time, "field 'tvHomeMessageItemTime'");
      }

  @Override
  public void unbind(T target) {
        target.tvHomeMessageItemContent = null;
        target.tvHomeMessageItemTime = null;
      }
}
