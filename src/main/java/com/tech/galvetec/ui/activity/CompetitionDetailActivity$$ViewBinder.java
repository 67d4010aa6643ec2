/*
 * Binds the four @Bind-annotated views of CompetitionDetailActivity. bind looks up each id as a
 * required view in the source and casts it into the matching target field, and unbind nulls those
 * same four fields so the activity no longer holds the views.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.MultiStateView;

public class CompetitionDetailActivity$$ViewBinder<T extends com.tech.galvetec.ui.activity.CompetitionDetailActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent, so each
		// field is either set or binding stops at that view.
		view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
		target.multiStateView = finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
		view = finder.findRequiredView(source, R.id.text_no_data_hint, "field 'noDataTextView'");
		target.noDataTextView = finder.castView(view, R.id.text_no_data_hint, "field 'noDataTextView'");
		view = finder.findRequiredView(source, R.id.iv_user_dropdown, "field 'ivUserDropdown'");
		target.ivUserDropdown = finder.castView(view, R.id.iv_user_dropdown, "field 'ivUserDropdown'");
		view = finder.findRequiredView(source, R.id.iv_yingli_dropdown, "field 'ivYingliDropdown'");
		target.ivYingliDropdown = finder.castView(view, R.id.iv_yingli_dropdown, "field 'ivYingliDropdown'");
	}
	@Override public void unbind(T target) {
		target.multiStateView = null;
		target.noDataTextView = null;
		target.ivUserDropdown = null;
		target.ivYingliDropdown = null;
	}
}
