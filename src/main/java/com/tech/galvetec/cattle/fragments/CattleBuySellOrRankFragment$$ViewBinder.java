/*
 * Connects CattleBuySellOrRankFragment to its layout. bind looks up the list, the multi-state
 * container and the empty-hint text by id and stores them in the fragment's package-visible
 * fields. unbind clears the same three fields, so bind must run before the fragment touches any of
 * them.
 */
package com.tech.galvetec.cattle.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class CattleBuySellOrRankFragment$$ViewBinder<T extends CattleBuySellOrRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error. The layout must therefore contain all three ids.
    view = finder.findRequiredView(source, R.id.public_customlistview, "field 'listview'");
    target.listview = finder.castView(view, R.id.public_customlistview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
  }

  /**
   * Clearing the fields drops the fragment's references to views that no longer exist. Code
   * running after this sees null.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.multiStateView = null;
    target.noDataTextView = null;
  }
}
