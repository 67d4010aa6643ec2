package com.quanorio.tougu.bean;

/**
 * A row of the minute-chart screen's information list; an F10 row can be opened and closed.
 */
public class NewsListItemObj {

	private boolean mIsF10Open;

	public boolean ismIsF10Open() {
		return mIsF10Open;
	}

	public void setmIsF10Open(boolean isF10Open) {
		mIsF10Open = isF10Open;
	}
}
