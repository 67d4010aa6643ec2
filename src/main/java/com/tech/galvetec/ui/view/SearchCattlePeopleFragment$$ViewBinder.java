/*
 * Connects SearchCattlePeopleFragment's seven view fields to views found by id in the given
 * source, casting each to its field's type. It also sets the one click handler, on the custom-rule
 * text. unbind nulls all seven fields. bind fails through findRequiredView when any of these ids
 * is absent, so the layout must contain every one of them.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.ui.widiget.MyGridView;
import com.tendcloud.dot.DotOnclickListener;

public class SearchCattlePeopleFragment$$ViewBinder<T extends SearchCattlePeopleFragment> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.public_listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.public_listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = (View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
    target.noDataTextView = (TextView) finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
    // The description names both the field and the method because this view also gets a click
    // listener below.
    view = (View) finder.findRequiredView(source, R.id.tv_search_cattle_custom_rule, "field 'tvSearchCattleCustomRule' and method 'onViewClicked'");
    target.tvSearchCattleCustomRule = (TextView) finder.castView(view, R.id.tv_search_cattle_custom_rule, "field 'tvSearchCattleCustomRule'");
    // Clicks pass through DebouncingOnClickListener, which drops a click arriving before it
    // re-enables itself after the previous one. That listener is wrapped by
    // DotOnclickListener.getDotOnclickListener before being set, and each accepted click ends in
    // target.onViewClicked.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = (View) finder.findRequiredView(source, R.id.gridView_search_quick_cattle, "field 'gridViewSearchQuickCattle'");
    target.gridViewSearchQuickCattle = (MyGridView) finder.castView(view, R.id.gridView_search_quick_cattle, "field 'gridViewSearchQuickCattle'");
    view = (View) finder.findRequiredView(source, R.id.ll_search_cattle_rapid, "field 'llSearchCattleRapid'");
    target.llSearchCattleRapid = (LinearLayout) finder.castView(view, R.id.ll_search_cattle_rapid, "field 'llSearchCattleRapid'");
    // The id tv_search_cattle_hint is bound as a TextView into llSearchCattleHint; the fragment
    // switches its text between the history heading and the results heading.
    view = (View) finder.findRequiredView(source, R.id.tv_search_cattle_hint, "field 'llSearchCattleHint'");
    target.llSearchCattleHint = (TextView) finder.castView(view, R.id.tv_search_cattle_hint, "field 'llSearchCattleHint'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.multiStateView = null;
    target.noDataTextView = null;
    target.tvSearchCattleCustomRule = null;
    target.gridViewSearchQuickCattle = null;
    target.llSearchCattleRapid = null;
    target.llSearchCattleHint = null;
  }
}
