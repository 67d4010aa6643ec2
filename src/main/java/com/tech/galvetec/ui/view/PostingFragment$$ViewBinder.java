/*
 * Wires PostingFragment's three empty-state views from its inflated layout. bind looks up each id
 * as a required view and casts it to the field's type, so a layout missing multiStateView,
 * text_no_data_hint or iv_no_data fails at bind time. unbind clears all three fields so the
 * fragment no longer holds them.
 */
package com.tech.galvetec.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.tech.galvetec.R;

@SuppressWarnings("unchecked")
public class PostingFragment$$ViewBinder<T extends com.tech.galvetec.ui.view.PostingFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
		target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
		view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
		target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
		view = finder.findRequiredView(source, R.id.iv_no_data, "field 'noDataImageView'");
		target.noDataImageView = finder.castView(view, R.id.iv_no_data, "field 'noDataImageView'");

	}

	@Override
	public void unbind(T target) {

		target.multiStateView = null;
		target.noDataTextView = null;
		target.noDataImageView = null;

	}
}
