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
 * The header of XListView: grows as the list is pulled down and tells whether letting go
 * refreshes the list.
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private final LinearLayout mContainer;
	private final View mContent;
	private final TextView mHintView;
	private final TextView mTimeView;
	private final ProgressBar mProgressBar;
	private final int mContentHeight;
	private int mState = STATE_NORMAL;
	private String mCustomHint;

	public XListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mContentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		mProgressBar = new ProgressBar(context);
		mProgressBar.setVisibility(View.GONE);
		int barSize = mContentHeight / 2;
		content.addView(mProgressBar, new LayoutParams(barSize, barSize));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		mHintView = new TextView(context);
		mHintView.setTextColor(Color.GRAY);
		mTimeView = new TextView(context);
		mTimeView.setTextColor(Color.GRAY);
		mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mTimeView.setVisibility(View.GONE);
		texts.addView(mHintView);
		texts.addView(mTimeView);
		content.addView(texts);
		mContent = content;

		// The container starts at height 0: the header is hidden until the list is pulled.
		mContainer = new LinearLayout(context);
		mContainer.setGravity(Gravity.BOTTOM);
		mContainer.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContentHeight));
		addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		updateHint();
	}

	public void setState(int state) {
		if (state == mState) {
			return;
		}
		mState = state;
		mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		updateHint();
	}

	public int getState() {
		return mState;
	}

	/** A hint shown instead of the pull hint, until the next refresh starts. */
	public void setHintText(String hint) {
		mCustomHint = hint;
		updateHint();
	}

	private void updateHint() {
		if (mState == STATE_REFRESHING) {
			mHintView.setText("正在刷新...");
		} else if (mCustomHint != null) {
			mHintView.setText(mCustomHint);
		} else {
			mHintView.setText(mState == STATE_READY ? "松开刷新数据" : "下拉刷新");
		}
	}

	public void setTimeText(String text) {
		mTimeView.setText(text);
		mTimeView.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	/** Shows or hides what the header holds; a hidden one takes no pull. */
	public void setContentVisible(boolean visible) {
		mContent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setVisibleHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return mContainer.getLayoutParams().height;
	}

	/** The height at which letting go starts a refresh. */
	public int getContentHeight() {
		return mContentHeight;
	}
}
