/*
 * Shows the same plate stock list as its parent, but requests sort value -1 instead of 1.
 */
package com.quanorio.tougu.module.quotation.fragment.plate.page;

public class PlateDesFragment extends PlateIncFragment {

	@Override
	protected int getSortType() {
		return -1;
	}


	@Override
	protected void onItemPoint() {
	}
}
