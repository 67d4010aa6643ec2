/*
 * Wires HomeBottomMessageAdater.ViewHolder for ButterKnife. bind looks up
 * tv_home_message_item_content in the source view, casts it to the field's type and stores it in
 * tvHomeMessageItemContent, and unbind sets that field back to null.
 */
package com.tech.galvetec.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class HomeBottomMessageAdater$ViewHolder$$ViewBinder<T extends HomeBottomMessageAdater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error that names the field if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.tv_home_message_item_content, "field 'tvHomeMessageItemContent'");
    target.tvHomeMessageItemContent = finder.castView(view, R.id.tv_home_message_item_content, "field 'tvHomeMessageItemContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvHomeMessageItemContent = null;
  }
}
