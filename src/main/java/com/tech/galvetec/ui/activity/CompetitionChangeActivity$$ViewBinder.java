/*
 * Binds the two views that CompetitionChangeActivity reads by field, the multi-state container and
 * the no-data hint label, by looking each one up by id, and clears both on unbind.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class CompetitionChangeActivity$$ViewBinder<T extends CompetitionChangeActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws when the layout lacks the id, so the activity can use both
		// fields without null checks once binding has run.
		target.multiStateView = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
		target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
	}

	@Override
	public void unbind(T target) {
		target.multiStateView = null;
		target.noDataTextView = null;
	}

}
