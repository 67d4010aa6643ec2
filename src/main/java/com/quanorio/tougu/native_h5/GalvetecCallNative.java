/*
 * Exposes one method to page script that closes the hosting screen; if the Context is not an
 * Activity, the call does nothing.
 */
package com.quanorio.tougu.native_h5;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class GalvetecCallNative {

	private Context context;

	public GalvetecCallNative(Context context){
		this.context = context;
	}
	
	/**
	 * 关闭当前页面
	 */
	@JavascriptInterface
	public void refreshMarket(){
		try {
			((Activity)context).finish();
		} catch (Exception e) {
		}
	}
}
