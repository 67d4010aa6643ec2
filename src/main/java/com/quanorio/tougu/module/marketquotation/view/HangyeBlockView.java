/*
 * Specializes the shared block card as the 行业板块 card: "more" opens the industry block list through
 * BlocksManager, and tapping a row opens that block's quotation page.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.module.optionalstock.BlocksManager;
import com.quanorio.tougu.module.optionalstock.jsonbean.HomeResult68;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;

/**
 * description：板块(行业板块)
 */
public class HangyeBlockView extends BasicBlockView {
	public HangyeBlockView(Context context) {
		super(context);
	}

	public HangyeBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMoreClick() {
		super.onMoreClick();
		BlocksManager.gotoBlockListHYZJJLR(getContext());
	}

	/**
	 * The base handling runs first. A row without a tag is ignored; any other tag must be a
	 * HomeResult68.TopItem or the cast throws, and its name and code go to launchPlat with 16
	 * where the concept card passes 21.
	 */
	@Override
	protected void onItemClick(View clickedView) {
		super.onItemClick(clickedView);
		if (clickedView.getTag() == null) {
			return;
		}
		HomeResult68.TopItem item = (HomeResult68.TopItem) clickedView.getTag();
		QuotationActivity.launchPlat(getContext(), item.getName(), item.getCode(), 16);
	}

	@Override
	protected String getBlockCardName() {
		return "行业板块";
	}
}
