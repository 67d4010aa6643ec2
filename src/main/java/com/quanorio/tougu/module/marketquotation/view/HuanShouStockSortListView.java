/*
 * Configures the shared stock ranking list as the 换手率榜 list, with block key BLOCK_HUANSHOU and
 * type 2. Tapping the right indicator runs the base handling first, then opens the full ranking in
 * HangqingActivity with key "turnover" in descending order.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanorio.tougu.activity.HangqingActivity;

/**
 * @describe 换手率榜视图
 */
public class HuanShouStockSortListView extends BaseStockSortListView {

    public HuanShouStockSortListView(Context context) {
        super(context);
    }

    public HuanShouStockSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRightIndicatorClick() {
        super.onRightIndicatorClick();
        HangqingActivity.gotoHangqingRank(getContext(),  "换手率榜","turnover", "1", "desc");
    }

    @Override
    protected String getBlockkey() {
        return "BLOCK_HUANSHOU";
    }

    @Override
    protected String getTitleName() {
        return "换手率榜";
    }

    @Override
    public int getType() {
        return 2;
    }
}
