/*
 * Copies the three views that a MonthEarningsFragment-style list screen needs, here for
 * LimitUpEarningsFragment, from the layout into the fragment's fields by id, and clears those
 * fields again on unbind.
 */
package com.tech.galvetec.cattle.fragments;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

public class LimitUpEarningsFragment$$ViewBinder<T extends LimitUpEarningsFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		// Each view is looked up by id in source, and the quoted text names the field in the error
		// that findRequiredView reports when the id is missing.
		target.customListView = finder.castView(finder.findRequiredView(source, R.id.public_customlistview, "field 'customListView'"), R.id.public_customlistview, "field 'customListView'");
		target.multiStateView = finder.castView(finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
		target.noDataTextView = finder.castView(finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
	}

	@Override
	public void unbind(T target) {
		// Once customListView is null, LimitUpEarningsFragment.refreshData returns at once.
		target.customListView = null;
		target.multiStateView = null;
		target.noDataTextView = null;
	}
	
}
