/*
 * ViewPager that reports any child whose class name matches DapanYiDongView as scrollable, so
 * horizontal drags over that view go to it instead of turning the page. All other views use the
 * default check.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class QuotationViewPager extends ViewPager {

	public QuotationViewPager(Context context) {
		super(context);
	}

	public QuotationViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// The match is on the exact fully qualified class name string, so subclasses with other
		// names fall through to the default check.
		if (v.getClass().getName().equals("com.quanorio.tougu.module.quotation.view.DapanYiDongView")){
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
