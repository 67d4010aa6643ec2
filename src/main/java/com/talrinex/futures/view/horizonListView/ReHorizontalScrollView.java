/*
 * Horizontal scroll view linked to a HorizontalRecyclerView, where the view being touched drives
 * the scroll position of every other registered view.
 */
package com.talrinex.futures.view.horizonListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 *
 * 横向ScrollView
 *
 */
public class ReHorizontalScrollView extends HorizontalScrollView {
	HorizontalRecyclerView hStockLv;
	public void setHStockLv(HorizontalRecyclerView hStockLv){
		this.hStockLv = hStockLv;
	}
	public ReHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ReHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReHorizontalScrollView(Context context) {
		super(context);
	}



	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every touch makes this view the container's source view. It stays the source until
		// another linked view is touched, so a fling that continues after the finger lifts still
		// drives the others.
		if(hStockLv!=null)
			hStockLv.setTouchView(this);
		return super.onTouchEvent(ev);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Only the source view forwards its offsets. Views moved by the container fall through to
		// super, so they never broadcast again.
		if(hStockLv!=null&&hStockLv.getTouchView()==this)
			hStockLv.onScrollChanged(l, t, oldl, oldt);
		else
			super.onScrollChanged(l, t, oldl, oldt);
	}
	
}
