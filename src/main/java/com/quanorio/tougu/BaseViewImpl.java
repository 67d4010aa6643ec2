/*
 * Declares the callbacks a view offers for network requests: showing and hiding loading and dialog
 * indicators per Request, toasts, sending or cancelling any Request, and a Context.
 */
package com.quanorio.tougu;

import android.content.Context;

import com.quanorio.tougu.net.Request;

/**
 * 
 * 接口规范 所有接口定义
 */
public interface BaseViewImpl {
	public void showLoading(Request<Object> request);

	public void hideLoading(Request<Object> request);

	public void showDialog(Request<Object> request);

	public void showDialog(Request<Object> request, String message);

	public void hideDialog(Request<Object> request);

	public void showToast(String message);

	public void cancel(Request<?> request);

	public void send(Request<?> request);

	public Context getContext();
}
