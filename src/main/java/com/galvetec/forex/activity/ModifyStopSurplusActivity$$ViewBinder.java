/*
 * Binds the fifteen views of the ModifyStopSurplusActivity layout to that activity's fields, and
 * sends clicks on eight of them to its single onClick method. bind looks up each view by resource
 * id through the Finder, casts it to the field's type and, for the clickable ones, attaches a
 * DebouncingOnClickListener that passes the clicked view to target.onClick. unbind sets the same
 * fields back to null so the activity stops holding its views. Every lookup is required, so bind
 * can only succeed once the layout holding all these ids is in place.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;

/**
 * Generic over the activity type so the same binder also serves subclasses of
 * ModifyStopSurplusActivity, whose package-visible fields it writes directly.
 */
public class ModifyStopSurplusActivity$$ViewBinder<T extends com.galvetec.forex.activity.ModifyStopSurplusActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs each lookup and cast in turn; the quoted description strings name the field and method
	 * and appear in the error raised when an id is absent or its view has a different type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The back arrow is both a bound field and a click target, so one lookup serves the field
		// and the listener.
		view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onClick'");
		target.imgCallback = (ImageView) finder.castView(view, R.id.img_callback, "field 'imgCallback'");
		// The debouncing listener drops repeated clicks that arrive too fast, then hands the view
		// to onClick, which switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Title and price views are plain fields with no listener; the activity only writes text
		// into them.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.text_modify_surplus_buy_price, "field 'textModifySurplusBuyPrice'");
		target.textModifySurplusBuyPrice = (TextView) finder.castView(view, R.id.text_modify_surplus_buy_price,
				"field 'textModifySurplusBuyPrice'");
		view = finder
				.findRequiredView(source, R.id.text_modify_surplus_now_price, "field 'textModifySurplusNowPrice'");
		target.textModifySurplusNowPrice = (TextView) finder.castView(view, R.id.text_modify_surplus_now_price,
				"field 'textModifySurplusNowPrice'");
		// Stop-loss row: the minus, input, plus, range label and hint views whose ids contain
		// "stop_surplus_stop" are bound here; the field names differ from the ids, so the id
		// decides which row each field belongs to.
		view = finder.findRequiredView(source, R.id.image_stop_surplus_stop_minus,
				"field 'imageStopSurplusMinus' and method 'onClick'");
		target.imageStopSurplusMinus = (ImageView) finder.castView(view, R.id.image_stop_surplus_stop_minus,
				"field 'imageStopSurplusMinus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_stop_surplus_stop_num, "field 'editStopSurplusStopNum'");
		target.editStopSurplusStopNum = (EditText) finder.castView(view, R.id.edit_stop_surplus_stop_num,
				"field 'editStopSurplusStopNum'");
		view = finder.findRequiredView(source, R.id.image_stop_surplus_stop_add,
				"field 'imageStopSurplusStopAdd' and method 'onClick'");
		target.imageStopSurplusStopAdd = (ImageView) finder.castView(view, R.id.image_stop_surplus_stop_add,
				"field 'imageStopSurplusStopAdd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_stop_surplus_stop_range, "field 'textStopSurplusStopRange'");
		target.textStopSurplusStopRange = (TextView) finder.castView(view, R.id.text_stop_surplus_stop_range,
				"field 'textStopSurplusStopRange'");
		view = finder.findRequiredView(source, R.id.image_stop_surplus_stop_hint,
				"field 'imageStopSurplusStopHint' and method 'onClick'");
		target.imageStopSurplusStopHint = (ImageView) finder.castView(view, R.id.image_stop_surplus_stop_hint,
				"field 'imageStopSurplusStopHint'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Take-profit row: the views whose ids lack the second "stop" are bound from here through
		// the hint image.
		view = finder.findRequiredView(source, R.id.image_stop_surplus_minus,
				"field 'iamgeStopSurplusMinus' and method 'onClick'");
		target.iamgeStopSurplusMinus = (ImageView) finder.castView(view, R.id.image_stop_surplus_minus,
				"field 'iamgeStopSurplusMinus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_stop_surplus_num, "field 'editStopSurplusNum'");
		target.editStopSurplusNum = (EditText) finder.castView(view, R.id.edit_stop_surplus_num, "field 'editStopSurplusNum'");
		view = finder.findRequiredView(source, R.id.image_stop_surplus_add,
				"field 'imageStopSurplusAdd' and method 'onClick'");
		target.imageStopSurplusAdd = (ImageView) finder.castView(view, R.id.image_stop_surplus_add, "field 'imageStopSurplusAdd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_stop_surplus_range, "field 'textStopSurplusRange'");
		target.textStopSurplusRange = (TextView) finder.castView(view, R.id.text_stop_surplus_range,
				"field 'textStopSurplusRange'");
		view = finder.findRequiredView(source, R.id.iamge_stop_surplus_hint,
				"field 'iamgeStopSurplusHint' and method 'onClick'");
		target.iamgeStopSurplusHint = (ImageView) finder.castView(view, R.id.iamge_stop_surplus_hint, "field 'iamgeStopSurplusHint'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The confirm button goes to the same onClick, which sends the update request only after
		// its own validation passes.
		view = finder
				.findRequiredView(source, R.id.button_modify_surplus_sure, "field 'buttonStopSurplusSure' and method 'onClick'");
		target.buttonStopSurplusSure = (Button) finder.castView(view, R.id.button_modify_surplus_sure,
				"field 'buttonStopSurplusSure'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears each of the fifteen fields written by bind; listeners attached to the views are not
	 * removed here.
	 */
	@Override
	public void unbind(T target) {
		target.imgCallback = null;
		target.tvTitle = null;
		target.textModifySurplusBuyPrice = null;
		target.textModifySurplusNowPrice = null;
		target.imageStopSurplusMinus = null;
		target.editStopSurplusStopNum = null;
		target.imageStopSurplusStopAdd = null;
		target.textStopSurplusStopRange = null;
		target.imageStopSurplusStopHint = null;
		target.iamgeStopSurplusMinus = null;
		target.editStopSurplusNum = null;
		target.imageStopSurplusAdd = null;
		target.textStopSurplusRange = null;
		target.iamgeStopSurplusHint = null;
		target.buttonStopSurplusSure = null;
	}
}
