/*
 * Builds the footer of XListView: an inner 48 dp row holding a spinner and a hint. setState shows
 * the spinner only while loading and picks the hint text for the state. How far the footer is
 * pulled is kept as the bottom margin of the inner row, so a larger margin makes the footer
 * taller. show and hide change only the inner row, not the footer itself.
 */
package com.quanorio.tougu.views.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The footer of XListView: asks for the next page, by a click or by pulling up at the end of the
 * list.
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;

	private final LinearLayout mContent;
	private final TextView mHintView;
	private final ProgressBar mProgressBar;
	private int mState = STATE_NORMAL;
	private String mFooterText = "查看更多";

	public XListViewFooter(Context context) {
		super(context);
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				getResources().getDisplayMetrics());
		mContent = new LinearLayout(context);
		mContent.setOrientation(HORIZONTAL);
		mContent.setGravity(Gravity.CENTER);
		mProgressBar = new ProgressBar(context);
		mProgressBar.setVisibility(View.GONE);
		// The spinner is half the row's height, 24 dp.
		mContent.addView(mProgressBar, new LayoutParams(height / 2, height / 2));
		mHintView = new TextView(context);
		mHintView.setTextColor(Color.GRAY);
		mContent.addView(mHintView);
		addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		updateHint();
	}

	public void setState(int state) {
		mState = state;
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		updateHint();
	}

	public int getState() {
		return mState;
	}

	/**
	 * The loading and ready texts are fixed; setFooterText changes only the text shown in the
	 * normal state.
	 */
	private void updateHint() {
		if (mState == STATE_LOADING) {
			mHintView.setText("加载中...");
		} else if (mState == STATE_READY) {
			mHintView.setText("松开载入更多");
		} else {
			mHintView.setText(mFooterText);
		}
	}

	/** The text shown while nothing is loading. */
	public void setFooterText(String text) {
		mFooterText = text;
		updateHint();
	}

	public void setCustomBackgroundColor(int colorResId) {
		mContent.setBackgroundColor(getResources().getColor(colorResId));
	}

	/** How far the footer is pulled up past the end of the list. */
	public void setBottomMargin(int margin) {
		// XListView passes the old margin plus the finger's move, so pushing back past the start
		// stops at 0 instead of going negative.
		if (margin < 0) {
			margin = 0;
		}
		// The cast holds because the constructor added mContent with LinearLayout params. Setting
		// the params again makes the new margin take effect in the next layout.
		LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
		lp.bottomMargin = margin;
		mContent.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
	}

	public void show() {
		mContent.setVisibility(View.VISIBLE);
	}

	public void hide() {
		// GONE rather than INVISIBLE, so the hidden row takes no space at the end of the list.
		mContent.setVisibility(View.GONE);
	}
}
