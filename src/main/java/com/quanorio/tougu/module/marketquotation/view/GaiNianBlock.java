/*
 * Specializes the shared block card as the 概念板块 card: "more" opens the concept block ranking
 * through BlocksManager, and tapping a row opens that block's quotation page.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.module.optionalstock.BlocksManager;
import com.quanorio.tougu.module.optionalstock.jsonbean.HomeResult68;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;

/**
 * description：  板块(概念板块)
 */
public class GaiNianBlock extends BasicBlockView {

	public GaiNianBlock(Context context) {
		super(context);
	}

	public GaiNianBlock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMoreClick() {
		super.onMoreClick();
		//跳到概念板块排行榜
		BlocksManager.gotoBlockPlateListGN(getContext());
	}

	/**
	 * The base handling runs first. A row without a tag is ignored; any other tag must be a
	 * HomeResult68.TopItem or the cast throws, and its name and code are passed to launchPlat
	 * together with the fixed value 21.
	 */
	@Override
	protected void onItemClick(View clickedView) {
		super.onItemClick(clickedView);
		if (clickedView.getTag() == null) {
			return;
		}
		HomeResult68.TopItem item = (HomeResult68.TopItem) clickedView.getTag();
		QuotationActivity.launchPlat(getContext(), item.getName(), item.getCode(), 21);
	}

	@Override
	protected String getBlockCardName() {
		return "概念板块";
	}

}
