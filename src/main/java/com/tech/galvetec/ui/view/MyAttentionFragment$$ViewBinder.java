/*
 * Binds the views of MyAttentionFragment's layout into its package-visible fields and routes taps
 * on the follow-all text view to the fragment's onViewClicked. bind finds each view in source by
 * resource id through the Finder, casts it to the field's type, and passes a description string
 * naming the field for error messages. unbind nulls the same five fields, so the fragment must not
 * touch them after unbinding.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tendcloud.dot.DotOnclickListener;

public class MyAttentionFragment$$ViewBinder<T extends MyAttentionFragment> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = (View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
    view = (View) finder.findRequiredView(source, R.id.gridView_community_my_attention, "field 'gridView'");
    target.gridView = (MyGridView) finder.castView(view, R.id.gridView_community_my_attention, "field 'gridView'");
    // The description names both the field and the method because this one view is stored and also
    // gets the click handler.
    view = (View) finder.findRequiredView(source, R.id.tv_community_my_attention_all, "field 'tvAddToAttention' and method 'onViewClicked'");
    target.tvAddToAttention = (TextView) finder.castView(view, R.id.tv_community_my_attention_all, "field 'tvAddToAttention'");
    // The DebouncingOnClickListener drops repeated taps that arrive before it re-enables itself;
    // it is wrapped by getDotOnclickListener before being set on the view.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    }));
    view = (View) finder.findRequiredView(source, R.id.scrollView_no_people, "field 'scrollViewNoChoose'");
    target.scrollViewNoChoose = (ScrollView) finder.castView(view, R.id.scrollView_no_people, "field 'scrollViewNoChoose'");
  }

  @Override
  public void unbind(T target) {
    // customListView is not cleared here because the fragment looks it up itself in initView
    // instead of having it bound.
    target.multiStateView = null;
    target.noDataTextView = null;
    target.gridView = null;
    target.tvAddToAttention = null;
    target.scrollViewNoChoose = null;
  }
}
