/*
 * Configures the shared stock ranking list as the amplitude ranking: type 3, the BLOCK_ZHENGFU key
 * and the title 振幅榜, with a right-indicator tap that opens the full ranking page with change, 1
 * and desc.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanorio.tougu.activity.HangqingActivity;
import com.quanorio.tougu.module.optionalstock.BlocksManager;

/**
 * 振幅排行
 */
public class ZhenFuStockSortListView extends BaseStockSortListView {
    public ZhenFuStockSortListView(Context context) {
        super(context);
    }

    public ZhenFuStockSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    protected String getBlockkey() {
        return BlocksManager.BLOCK_ZHENGFU;
    }

    @Override
    protected String getTitleName() {
        return "振幅榜";
    }

    @Override
    protected void onRightIndicatorClick() {
        super.onRightIndicatorClick();
        // Runs after the base handling; getDefaultExpandStatus is not overridden here, so the base
        // class decides it.
        HangqingActivity.gotoHangqingRank(getContext(), "振幅榜", "change", "1", "desc");
    }
}
