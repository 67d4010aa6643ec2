/*
 * Binds the four header views of TradeCategoryFragment into its fields and routes clicks on three
 * of them into its single onClick method, which tells them apart by view id. unbind clears the
 * same fields, so views must be bound before they are used and released when the view goes away.
 */
package com.galvetec.forex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class TradeCategoryFragment$$ViewBinder<T extends com.galvetec.forex.fragment.TradeCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming this description if the id is absent from
    // the layout, so every one of these ids must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // Each clickable view gets its own debounced listener, but all three forward the clicked view
    // to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound as a field only, with no click listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right_second, "field 'imgRightSecond' and method 'onClick'");
    target.imgRightSecond = finder.castView(view, R.id.img_right_second, "field 'imgRightSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the fragment's references to views from a destroyed layout; it is
   * reached through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.imgRightSecond = null;
    target.ivRight = null;
  }
}
