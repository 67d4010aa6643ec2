/*
 * Connects AnswerQuestionsActivity to the views in its inflated layout. bind looks up each
 * required view by id, casts it into the matching activity field, and for five of them installs a
 * click listener that forwards to the activity's single onViewClicked(View) dispatcher. unbind
 * clears the same nine fields so the activity stops holding the views. Fields assigned in bind
 * must match those cleared in unbind, and the activity must declare every field and onViewClicked
 * with the types used here.
 */
package com.tech.galvetec.answer.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tendcloud.dot.DotOnclickListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife finds this binder by the class name AnswerQuestionsActivity$$ViewBinder and calls
 * bind and unbind on the activity it serves.
 */
public class AnswerQuestionsActivity$$ViewBinder<T extends AnswerQuestionsActivity> implements ButterKnife.ViewBinder<T> {

	int _talking_data_codeless_plugin_modified;

	/**
	 * findRequiredView throws when an id is missing from the layout, so a renamed or removed view
	 * fails at bind time rather than as a later null field. The description strings appear only in
	 * that error message.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.imgAnswerHeaderBack = (ImageView) finder.castView((View) finder.findRequiredView(
				source, R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'"), R.id.img_answer_header_back, "field 'imgAnswerHeaderBack'");
		target.ivAnswerHeaderTitle = (ImageView) finder.castView((View) finder.findRequiredView(
				source, R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'"), R.id.iv_answer_header_title, "field 'ivAnswerHeaderTitle'");
		// Clickable views are kept in a local variable so the same instance can be both stored in
		// the field and given a listener.
		View view1 = (View) finder.findRequiredView(source,
				R.id.img_answer_header_close, "field 'imgAnswerHeaderClose' and method 'onViewClicked'");
		target.imgAnswerHeaderClose = (ImageView) finder.castView(view1,
				R.id.img_answer_header_close, "field 'imgAnswerHeaderClose'");
		// DebouncingOnClickListener drops a second click that arrives before the first has
		// finished dispatching, which avoids opening the same screen twice. It is passed through
		// DotOnclickListener.getDotOnclickListener, and whatever that returns is what gets
		// installed.
		view1.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		}));
		View view2 = (View) finder.findRequiredView(source,
				R.id.tv_positioning_city, "field 'tvPositioningCity' and method 'onViewClicked'");
		target.tvPositioningCity = (TextView) finder.castView(view2,
				R.id.tv_positioning_city, "field 'tvPositioningCity'");
		view2.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		}));
		View view3 = (View) finder
				.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
		target.tvSearch = (TextView) finder.castView(view3,
				R.id.tv_search, "field 'tvSearch'");
		view3.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		}));
		View view4 = (View) finder.findRequiredView(source,
				R.id.iv_my_message, "field 'ivMyMessage' and method 'onViewClicked'");
		target.ivMyMessage = (ImageView) finder.castView(view4,
				R.id.iv_my_message, "field 'ivMyMessage'");
		view4.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		}));
		// These two views take no listener. The activity later wires them together in
		// initMagicIndicator.
		target.magicIndicator = (MagicIndicator) finder.castView((View) finder
				.findRequiredView(source, R.id.magicindicator_answer_question, "field 'magicIndicator'"), R.id.magicindicator_answer_question, "field 'magicIndicator'");
		target.viewpager = (ViewPager) finder
				.castView((View) finder.findRequiredView(source, R.id.viewpager,
						"field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
		View view5 = (View) finder.findRequiredView(source, R.id.btn_ask,
				"field 'btnAsk' and method 'onViewClicked'");
		target.btnAsk = (Button) finder.castView(view5,
				R.id.btn_ask, "field 'btnAsk'");
		view5.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		}));
	}

	/**
	 * Clears only the fields. Listeners stay on the views, which are released along with the
	 * layout.
	 */
	@Override
	public void unbind(T target) {
		target.imgAnswerHeaderBack = null;
		target.ivAnswerHeaderTitle = null;
		target.imgAnswerHeaderClose = null;
		target.tvPositioningCity = null;
		target.tvSearch = null;
		target.ivMyMessage = null;
		target.magicIndicator = null;
		target.viewpager = null;
		target.btnAsk = null;
	}
}
