/*
 * Configures the shared stock ranking list as the 五分钟涨幅榜 list, with block key
 * BLOCK_FIVEMINITESZHANGFU and type 4.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanorio.tougu.activity.HangqingActivity;

/**
 * @describe 五分钟涨幅榜视图
 */
public class FiveMinutesZhangfuStockSortListView extends BaseStockSortListView {

	public FiveMinutesZhangfuStockSortListView(Context context) {
		super(context);
	}

	public FiveMinutesZhangfuStockSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs the base handling first, then opens the full ranking with key "inc5" in descending
	 * order, the opposite order to the five-minute falls list.
	 */
	@Override
	protected void onRightIndicatorClick() {
		super.onRightIndicatorClick();
		HangqingActivity.gotoHangqingRank(getContext(),  "五分钟涨幅榜","inc5", "1", "desc");
	}

	@Override
	protected String getBlockkey() {
		return "BLOCK_FIVEMINITESZHANGFU";
	}

	@Override
	protected String getTitleName() {
		return "五分钟涨幅榜";
	}
	@Override
	public int getType() {
		return 4;
	}
}
