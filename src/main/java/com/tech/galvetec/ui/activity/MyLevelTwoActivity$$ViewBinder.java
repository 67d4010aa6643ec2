/*
 * Connects MyLevelTwoActivity's @Bind fields and @OnClick handler to its layout. bind looks up
 * eight views by id and casts each into its field. Three of them get a click listener that
 * forwards to the activity's onClick, and unbind clears every field again. bind must run before
 * any bound field is read, and the fields are null after unbind.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

public class MyLevelTwoActivity$$ViewBinder<T extends MyLevelTwoActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind (final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is missing from source, using the field and method
		// description given here in its message. A layout missing any of these ids therefore fails
		// at bind time rather than later with a null field.
		view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
		target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
		// DebouncingOnClickListener drops clicks that arrive before the previous one has been
		// handled, so a quick double tap runs onClick once. tv_right and tv_buy_leveltwo get the
		// same forwarding below.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick (View v) {
				target.onClick(v);
			}
		});
		// Bound without a listener, as are the four level views that follow.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvUnderstandDetails' and method 'onClick'");
		target.tvUnderstandDetails = (TextView) finder.castView(view, R.id.tv_right, "field 'tvUnderstandDetails'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick (View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_level_surplus, "field 'tvLevelSurplus'");
		target.tvLevelSurplus = (TextView) finder.castView(view, R.id.tv_level_surplus, "field 'tvLevelSurplus'");
		view = finder.findRequiredView(source, R.id.tv_level_starttime, "field 'tvLevelStarttime'");
		target.tvLevelStarttime = (TextView) finder.castView(view, R.id.tv_level_starttime, "field 'tvLevelStarttime'");
		view = finder.findRequiredView(source, R.id.tv_level_endtime, "field 'tvLevelEndtime'");
		target.tvLevelEndtime = (TextView) finder.castView(view, R.id.tv_level_endtime, "field 'tvLevelEndtime'");
		view = finder.findRequiredView(source, R.id.tv_noleveltwo, "field 'tv_noleveltwo'");
		target.tv_noleveltwo = (TextView) finder.castView(view, R.id.tv_noleveltwo, "field 'tv_noleveltwo'");
		view = finder.findRequiredView(source, R.id.tv_buy_leveltwo, "field 'tvBuyLeveltwo' and method 'onClick'");
		target.tvBuyLeveltwo = (TextView) finder.castView(view, R.id.tv_buy_leveltwo, "field 'tvBuyLeveltwo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick (View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Sets each field that bind assigned back to null; the click listeners stay attached to the
	 * views.
	 */
	@Override public void unbind (T target) {
		target.imgCallback = null;
		target.tvTitle = null;
		target.tvUnderstandDetails = null;
		target.tvLevelSurplus = null;
		target.tvLevelStarttime = null;
		target.tvLevelEndtime = null;
		target.tv_noleveltwo = null;
		target.tvBuyLeveltwo = null;
	}
}
