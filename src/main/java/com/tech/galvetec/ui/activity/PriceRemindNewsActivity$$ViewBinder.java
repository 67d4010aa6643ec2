/*
 * Binds the price-alert activity's view fields from its inflated layout and wires the back image's
 * click to the activity's onClick, then clears those fields on unbind. bind looks up each required
 * view by id through the finder, casts it to the field's type and assigns it to the target, so the
 * fields are only usable after bind has run.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnclickListener;

public class PriceRemindNewsActivity$$ViewBinder<T extends PriceRemindNewsActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error ButterKnife reports if the id is missing, so each
    // required lookup must succeed for bind to finish.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
    target.imgCallback = finder.<ImageView>castView(view, R.id.img_callback, "field 'imgCallback'");
    ((View) view).setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click on the back image is forwarded to the activity's onClick, which switches on
        // the view id.
        target.onClick(v);
      }
    }));
    target.tvTitle = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.clStockremindNews = finder.<CustomListView>castView((View) finder.findRequiredView(source, R.id.public_customlistview, "field 'clStockremindNews'"), R.id.public_customlistview, "field 'clStockremindNews'");
    target.multiStateView = finder.<MultiStateView>castView((View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
    target.noDataTextView = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * Nulls exactly the five fields bind assigned, so the activity stops holding these views.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.clStockremindNews = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
