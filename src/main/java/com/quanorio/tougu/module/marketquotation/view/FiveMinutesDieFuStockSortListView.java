/*
 * Configures the shared stock ranking list as the 五分钟跌幅榜 list, with block key
 * BLOCK_FIVEMINITESDIEFU and type 5.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanorio.tougu.activity.HangqingActivity;

public class FiveMinutesDieFuStockSortListView extends BaseStockSortListView {
	public FiveMinutesDieFuStockSortListView(Context context) {
		super(context);
	}

	public FiveMinutesDieFuStockSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs the base handling first, then opens the full ranking with key "slide5" and order "asc",
	 * the same order as the 跌幅榜 list but with a different key.
	 */
	@Override
	protected void onRightIndicatorClick() {
		super.onRightIndicatorClick();
		HangqingActivity.gotoHangqingRank(getContext(),  "五分钟跌幅榜","slide5", "1", "asc");
	}

	@Override
	protected String getBlockkey() {
		return "BLOCK_FIVEMINITESDIEFU";
	}

	@Override
	protected String getTitleName() {
		return "五分钟跌幅榜";
	}

	@Override
	public int getType() {
		return 5;
	}
}
