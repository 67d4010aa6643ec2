/*
 * Configures the shared stock ranking list as the 跌幅榜 list, with block key BLOCK_DIEFU and type 1.
 * Tapping the right indicator runs the base handling first, then opens the full ranking in
 * HangqingActivity with key "slide" and order "asc".
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanorio.tougu.activity.HangqingActivity;

/**
 * @describe 跌幅榜视图
 */
public class DieFuStockSortListView extends BaseStockSortListView {
	public DieFuStockSortListView(Context context) {
		super(context);
	}

	public DieFuStockSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onRightIndicatorClick() {
		super.onRightIndicatorClick();
		HangqingActivity.gotoHangqingRank(getContext(),  "跌幅榜","slide", "1", "asc");
	}

	@Override
	protected String getBlockkey() {
		return "BLOCK_DIEFU";
	}

	@Override
	protected String getTitleName() {
		return "跌幅榜";
	}

	@Override
	public int getType() {
		return 1;
	}
}
