/*
 * Binds the views of MyAttentionPeopleFragment's layout, including its list view, into the
 * fragment's package-visible fields and routes taps on the follow text view to onViewClicked. Each
 * view is found in source by resource id through the Finder and cast to the field's type; unbind
 * nulls all four fields.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tendcloud.dot.DotOnclickListener;

public class MyAttentionPeopleFragment$$ViewBinder<T extends MyAttentionPeopleFragment> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'");
    // The list view is bound here, so the fragment can use customListView as soon as bind has run.
    target.customListView = (CustomListView) finder.castView(view, R.id.public_customlistview, "field 'customListView'");
    view = (View) finder.findRequiredView(source, R.id.gridView_cattle_people_dynamic, "field 'gridView'");
    target.gridView = (MyGridView) finder.castView(view, R.id.gridView_cattle_people_dynamic, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.tv_cattle_people_dynamic_attention, "field 'tvAddToAttention' and method 'onViewClicked'");
    target.tvAddToAttention = (TextView) finder.castView(view, R.id.tv_cattle_people_dynamic_attention, "field 'tvAddToAttention'");
    // The debouncing listener drops repeated taps until it re-enables itself, then calls the
    // fragment; it is wrapped by getDotOnclickListener before being set.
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
    // Nulls exactly the fields bind assigned, so a fragment callback that runs after unbinding
    // would find them null.
    target.customListView = null;
    target.gridView = null;
    target.tvAddToAttention = null;
    target.scrollViewNoChoose = null;
  }
}
