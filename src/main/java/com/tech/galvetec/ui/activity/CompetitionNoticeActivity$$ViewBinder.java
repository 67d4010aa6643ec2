/*
 * Binds the multi-state container and the no-data label of CompetitionNoticeActivity by view id,
 * and nulls both fields on unbind, so the activity may touch them only while it is bound.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class CompetitionNoticeActivity$$ViewBinder<T extends CompetitionNoticeActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if the layout lacks this id, so a missing view fails at bind
		// time rather than later in setData.
		target.multiStateView = (MultiStateView) finder.castView((View) finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'"), R.id.multiStateView, "field 'multiStateView'");
		target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'"), R.id.text_no_data_hint, "field 'noDataTextView'");
	}

	@Override
	public void unbind(T target) {
		target.multiStateView = null;
		target.noDataTextView = null;
	}

}
