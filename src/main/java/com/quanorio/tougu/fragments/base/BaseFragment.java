package com.quanorio.tougu.fragments.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.JrjTalrinexUserInfo;
import com.quanorio.tougu.net.NetManager;
import com.quanorio.tougu.net.Request;
import com.renroren.jrjsdkdemo.R;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the quotes fragments: the same frame as BaseActivity (title bar, content, loading
 * overlay). onCreateView returns the frame; a subclass puts its own view into it with setContent
 * (or content.addView) and returns the frame.
 */
public class BaseFragment extends Fragment implements BaseViewImpl, View.OnClickListener {

	/** Preferences holding the time of each list's last refresh, by key (as BaseActivity). */
	private static final String REFRESH_PREFS = "jrj_refresh_time";

	protected Context context;
	protected Activity mActivity;

	private CompositeSubscription mSubscriptions;
	protected LinearLayout titleWhole;
	protected View titleBar;
	protected ImageView titleLeft1;
	protected TextView titleCenter;
	protected ImageView titleRight1;
	protected TextView titleRight2;
	protected FrameLayout content;
	protected ViewGroup loadVg;
	protected ImageView loadIv;
	protected TextView loadTv;

	/** The logged-in user of the host app, read by getUserInfo. */
	protected JrjTalrinexUserInfo talrinexUserInfo = new JrjTalrinexUserInfo();

	private ProgressDialog mDialog;
	private boolean mLoadStarted;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.jrj_base_frame, container, false);
		titleWhole = (LinearLayout) root.findViewById(R.id.title_whole);
		titleBar = root.findViewById(R.id.title_bar);
		titleLeft1 = (ImageView) root.findViewById(R.id.title_left1);
		titleCenter = (TextView) root.findViewById(R.id.title_center);
		titleRight1 = (ImageView) root.findViewById(R.id.title_right1);
		titleRight2 = (TextView) root.findViewById(R.id.title_right2);
		content = (FrameLayout) root.findViewById(R.id.content);
		loadVg = (ViewGroup) root.findViewById(R.id.load_vg);
		loadIv = (ImageView) root.findViewById(R.id.load_iv);
		loadTv = (TextView) root.findViewById(R.id.load_tv);
		root.findViewById(R.id.title_left1_ly).setOnClickListener(this);
		titleLeft1.setOnClickListener(this);
		titleRight1.setOnClickListener(this);
		titleRight2.setOnClickListener(this);
		return root;
	}

	/** Puts the fragment's own view into the content area of the frame. */
	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	/** Inflates layoutResID as the fragment's own view in the content area of the frame. */
	public void setContent(int layoutResID) {
		setContent(LayoutInflater.from(getActivity()).inflate(layoutResID, content, false));
	}

	public void setTitle(String title) {
		titleCenter.setText(title);
	}

	public void hideTitle() {
		titleWhole.setVisibility(View.GONE);
	}

	public void hideOnlyTitle() {
		titleBar.setVisibility(View.GONE);
	}

	/** The back button closes the host screen; subclasses handle their own views and call super. */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_left1 || id == R.id.title_left1_ly) {
			finish();
		}
	}

	public void finish() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/**
	 * Hook for the fragment's data: runs when the fragment first starts, unless the fragment loaded
	 * itself before (an override that calls super), and again on demand.
	 */
	protected void onLoad() {
		mLoadStarted = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!mLoadStarted) {
			mLoadStarted = true;
			onLoad();
		}
	}

	/** Hook: the fragment's data is loaded when it is first shown. */
	public void onLoadLazy() {
	}

	/** Hook: a parent that pages its children tells each one whether it is the page shown. */
	public void setUserVisibleHintExt(boolean isVisibleToUser) {
	}

	/** Reads the host app's logged-in user from the preferences it shares with this module. */
	public void getUserInfo() {
		if (getContext() == null) {
			return;
		}
		SharedPreferences sp = getContext().getSharedPreferences("talrinex_hweprefrence", Context.MODE_PRIVATE);
		String params = sp.getString("current_application_params", "");
		JrjTalrinexUserInfo info = null;
		if (!TextUtils.isEmpty(params)) {
			try {
				info = new Gson().fromJson(params, JrjTalrinexUserInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		talrinexUserInfo = info != null ? info : new JrjTalrinexUserInfo();
	}

	public long getRefreshTime(String key) {
		if (getContext() == null) {
			return 0;
		}
		return getContext().getSharedPreferences(REFRESH_PREFS, Context.MODE_PRIVATE).getLong(key, 0);
	}

	public void saveRefreshTime(String key) {
		if (getContext() == null) {
			return;
		}
		getContext().getSharedPreferences(REFRESH_PREFS, Context.MODE_PRIVATE).edit()
				.putLong(key, System.currentTimeMillis()).apply();
	}

	@Override
	public void showLoading(Request<Object> request) {
		if (loadVg != null) {
			loadTv.setText("加载中...");
			loadVg.setClickable(false);
			loadVg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading(Request<Object> request) {
		if (loadVg != null) {
			loadVg.setVisibility(View.GONE);
		}
	}

	/** Hides the loading overlay; showContent also shows the content that an error view hid. */
	public void hideLoading(boolean showContent) {
		if (loadVg != null) {
			loadVg.setVisibility(View.GONE);
		}
		if (showContent && content != null) {
			content.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showDialog(Request<Object> request) {
		showDialog(request, "加载中...");
	}

	@Override
	public void showDialog(Request<Object> request, String message) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (mDialog == null) {
			mDialog = new ProgressDialog(getActivity());
			mDialog.setCancelable(true);
		}
		mDialog.setMessage(message);
		mDialog.show();
	}

	@Override
	public void hideDialog(Request<Object> request) {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public void showToast(String message) {
		if (getContext() != null) {
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		}
	}

	public void showToastShort(String message) {
		showToast(message);
	}

	/** Shows a message with an image (an empty list, a failure) in the loading overlay. */
	public void showLoadMsg(String message, int imageResId) {
		if (loadVg != null) {
			loadIv.setImageResource(imageResId);
			loadTv.setText(message);
			loadVg.setVisibility(View.VISIBLE);
		}
	}

	/** The load ended: the overlay (loading or message) goes and the content shows. */
	public void resetLoadingSuccess() {
		hideLoading(true);
	}

	/** Keeps an event subscription until the fragment's view goes. */
	protected void addSubscription(Subscription subscription) {
		if (mSubscriptions == null) {
			mSubscriptions = new CompositeSubscription();
		}
		mSubscriptions.add(subscription);
	}

	@Override
	public void cancel(Request<?> request) {
		if (getContext() != null) {
			NetManager.init(getContext()).cancel(request);
		}
	}

	@Override
	public void send(Request<?> request) {
		if (getContext() != null) {
			NetManager.init(getContext()).send(request);
		}
	}

	@Override
	public void onDestroyView() {
		hideDialog(null);
		if (mSubscriptions != null) {
			mSubscriptions.clear();
		}
		super.onDestroyView();
	}
}
