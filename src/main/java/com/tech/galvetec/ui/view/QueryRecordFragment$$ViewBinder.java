/*
 * Wires QueryRecordFragment's tab RadioGroup and ViewPager from its inflated layout. Both ids are
 * required, so bind fails if either is missing, and each view is cast to its field's type. unbind
 * sets both fields back to null.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

@SuppressWarnings("unchecked")
public class QueryRecordFragment$$ViewBinder<T extends com.tech.galvetec.ui.view.QueryRecordFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.rg_query_trade_record_tab, "field 'rgQueryTradeRecordTab'");
		target.rgQueryTradeRecordTab = finder.castView(view, R.id.rg_query_trade_record_tab, "field 'rgQueryTradeRecordTab'");
		view = finder.findRequiredView(source, R.id.viewpager_query_record, "field 'viewpagerQueryRecord'");
		target.viewpagerQueryRecord = finder.castView(view, R.id.viewpager_query_record, "field 'viewpagerQueryRecord'");

	}

	@Override
	public void unbind(T target) {

		target.rgQueryTradeRecordTab = null;
		target.viewpagerQueryRecord = null;

	}
}
