package com.quanorio.tougu.presenter;

import android.content.Context;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.net.Request;

/**
 * Base of the presenters: each request goes out through the view it was made for, which also
 * shows its loading state, dialogs and messages.
 */
public class IBasePresenter {

	/** What a list request is for: the first page, a pull to refresh, or the next page. */
	public enum REQUEST_TYPE {
		FIRST_LOAD, PULL_TO_REFRESH, LOAD_MORE
	}

	protected BaseViewImpl mVImpl;

	public IBasePresenter(BaseViewImpl view) {
		mVImpl = view;
	}

	public Context getContext() {
		return mVImpl.getContext();
	}

	@SuppressWarnings("unchecked")
	public void showLoading(Request request) {
		mVImpl.showLoading(request);
	}

	@SuppressWarnings("unchecked")
	public void hideLoading(Request request) {
		mVImpl.hideLoading(request);
	}

	@SuppressWarnings("unchecked")
	public void showDialog(Request request) {
		mVImpl.showDialog(request);
	}

	@SuppressWarnings("unchecked")
	public void showDialog(Request request, String message) {
		mVImpl.showDialog(request, message);
	}

	@SuppressWarnings("unchecked")
	public void hideDialog(Request request) {
		mVImpl.hideDialog(request);
	}

	public void showToast(String message) {
		mVImpl.showToast(message);
	}

	public void send(Request<?> request) {
		mVImpl.send(request);
	}

	public void cancel(Request<?> request) {
		mVImpl.cancel(request);
	}
}
