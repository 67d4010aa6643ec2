/*
 * Looks up three views in the source by resource id and casts each into the matching field of the
 * fragment. unbind sets the same fields back to null, so the fragment can use them only between
 * bind and unbind.
 */
package com.tech.galvetec.answer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class MyQuestionFragment$$ViewBinder<T extends MyQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Every field goes through findRequiredView, so ButterKnife reports an error here if the
    // layout lacks any of these ids, and no field is left null.
    target.multiStateView = (MultiStateView) finder.castView((View) finder.findRequiredView(source,
        R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
    target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
    target.customListView = (CustomListView) finder.castView((View) finder.findRequiredView(source,
        R.id.public_custom_listview, "field 'customListView'"), R.id.public_custom_listview,
        "field 'customListView'");
  }

  @Override
  public void unbind(T target) {
    target.multiStateView = null;
    target.noDataTextView = null;
    target.customListView = null;
  }
}
