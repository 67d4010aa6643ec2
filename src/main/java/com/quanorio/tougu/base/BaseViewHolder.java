/*
 * Keeps a row's root view and has ButterKnife fill the subclass's bound fields from it during
 * construction.
 */
package com.quanorio.tougu.base;

import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder {

	protected View vRoot;

	public BaseViewHolder(View root) {
		vRoot = root;
		ButterKnife.bind(this, root);
	}

}
