/*
 * Configures the shared stock ranking list as the rise ranking: type 0, the BLOCK_ZHANGFU key, the
 * title 涨幅榜 and expanded by default, with a right-indicator tap that opens the full ranking page
 * with inc, 1 and desc.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanorio.tougu.activity.HangqingActivity;
import com.quanorio.tougu.module.optionalstock.BlocksManager;

/**
 * 涨幅排行
 */
public class ZhangfuStockSortListView extends BaseStockSortListView {
    public ZhangfuStockSortListView(Context context) {
        super(context);
    }

    public ZhangfuStockSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    protected String getBlockkey() {
        return BlocksManager.BLOCK_ZHANGFU;
    }

    @Override
    protected String getTitleName() {
        return "涨幅榜";
    }
    /**
     * @return 模块默认是否展开
     */
    @Override
    protected boolean getDefaultExpandStatus() {
        return true;
    }

    @Override
    protected void onRightIndicatorClick() {
        super.onRightIndicatorClick();
        // super runs first, so the base class handling happens before the navigation.
        HangqingActivity.gotoHangqingRank(getContext(), "涨幅榜", "inc", "1", "desc");
    }
}
