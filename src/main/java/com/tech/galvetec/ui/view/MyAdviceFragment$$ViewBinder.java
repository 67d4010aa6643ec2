/*
 * Binds MyAdviceFragment's multiStateView, noDataTextView and publicCustomlistview to the views
 * with ids multiStateView, text_no_data_hint and public_customlistview, in that order, and fails
 * when a view is missing or has another type. unbind sets all three fields back to null, so the
 * fragment must not use them after unbinding.
 */
package com.tech.galvetec.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class MyAdviceFragment$$ViewBinder<T extends MyAdviceFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source,
				R.id.multiStateView, "field 'multiStateView'");
		target.multiStateView = (MultiStateView) finder.castView(view,
				R.id.multiStateView, "field 'multiStateView'");
		view = finder.findRequiredView(source,
				R.id.text_no_data_hint, "field 'noDataTextView'");
		target.noDataTextView = (TextView) finder.castView(view,
				R.id.text_no_data_hint, "field 'noDataTextView'");
		view = finder.findRequiredView(source,
				R.id.public_customlistview,
				"field 'publicCustomlistview'");
		target.publicCustomlistview = (CustomListView) finder
				.castView(view, R.id.public_customlistview,
						"field 'publicCustomlistview'");
	}

	@Override
	public void unbind(T target) {
		target.multiStateView = null;
		target.noDataTextView = null;
		target.publicCustomlistview = null;
	}
}
