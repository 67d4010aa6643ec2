package com.quanorio.tougu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanorio.tougu.BaseViewImpl;
import com.quanorio.tougu.net.NetManager;
import com.quanorio.tougu.net.Request;
import com.renroren.jrjsdkdemo.R;
import com.tech.galvetec.ui.activity.BaseRequestActivity;

/**
 * Base of the quotes screens: a title bar (back on the left, title in the middle, buttons on the
 * right) above the content that the screen sets with setContentView, a loading overlay over the
 * content, and the BaseViewImpl a presenter sends its requests through. The host app's
 * BaseRequestActivity gives the screens its postRequest with the onHttp... callbacks.
 */
public class BaseActivity extends BaseRequestActivity implements BaseViewImpl, View.OnClickListener {

	/** Preferences holding the time of each list's last refresh, by key. */
	private static final String REFRESH_PREFS = "jrj_refresh_time";

	protected Context context;
	/** Size of the screen, in pixels. */
	protected int activityWid;
	protected int activityHei;

	protected LinearLayout titleWhole;
	protected View titleBar;
	protected View titleLeft1Ly;
	protected ImageView titleLeft1;
	protected ImageView titleLeft2;
	protected TextView titleCenter;
	protected TextView titleCenter2;
	protected ImageView titleRight1;
	protected TextView titleRight2;
	protected FrameLayout content;
	protected ViewGroup loadVg;
	protected ImageView loadIv;
	protected TextView loadTv;

	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		beforeInitView();
		context = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		activityWid = dm.widthPixels;
		activityHei = dm.heightPixels;
		super.setContentView(R.layout.jrj_base_frame);
		titleWhole = (LinearLayout) findViewById(R.id.title_whole);
		titleBar = findViewById(R.id.title_bar);
		titleLeft1Ly = findViewById(R.id.title_left1_ly);
		titleLeft1 = (ImageView) findViewById(R.id.title_left1);
		titleLeft2 = (ImageView) findViewById(R.id.title_left2);
		titleCenter = (TextView) findViewById(R.id.title_center);
		titleCenter2 = (TextView) findViewById(R.id.title_center2);
		titleRight1 = (ImageView) findViewById(R.id.title_right1);
		titleRight2 = (TextView) findViewById(R.id.title_right2);
		content = (FrameLayout) findViewById(R.id.content);
		loadVg = (ViewGroup) findViewById(R.id.load_vg);
		loadIv = (ImageView) findViewById(R.id.load_iv);
		loadTv = (TextView) findViewById(R.id.load_tv);
		titleCenter.setText(getTitle());
		titleLeft1Ly.setOnClickListener(this);
		titleLeft1.setOnClickListener(this);
		titleLeft2.setOnClickListener(this);
		titleRight1.setOnClickListener(this);
		titleRight2.setOnClickListener(this);
	}

	/** Hook: runs in onCreate before the frame is set (window flags and the like). */
	protected void beforeInitView() {
	}

	/** Hook: whether a shake of the phone opened this screen. */
	protected boolean onBeforeShake() {
		return false;
	}

	/** The screen's own layout goes below the title bar; its @Bind fields are filled from it. */
	@Override
	public void setContentView(int layoutResID) {
		content.removeAllViews();
		LayoutInflater.from(this).inflate(layoutResID, content, true);
		ButterKnife.bind(this);
	}

	@Override
	public void setContentView(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		content.removeAllViews();
		content.addView(view, params);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		if (titleCenter != null) {
			titleCenter.setText(title);
		}
	}

	/** The back button closes the screen; subclasses handle their own views and call super. */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_left1 || id == R.id.title_left1_ly) {
			finish();
		}
	}

	/** Hides the whole title block. */
	public void hideTitle() {
		titleWhole.setVisibility(View.GONE);
	}

	public void showTitle() {
		titleWhole.setVisibility(View.VISIBLE);
		titleBar.setVisibility(View.VISIBLE);
	}

	/** Hides only the title bar, for screens that draw their own title. */
	public void hideOnlyTitle() {
		titleBar.setVisibility(View.GONE);
	}

	public boolean isHideTitleBar() {
		return titleWhole.getVisibility() != View.VISIBLE || titleBar.getVisibility() != View.VISIBLE;
	}

	public int getScreenW() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public void hideSoftInput() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** Hook for the screen's data: runs once the screen is created, and again on demand. */
	protected void onLoad() {
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		onLoad();
	}

	public long getRefreshTime(String key) {
		return getSharedPreferences(REFRESH_PREFS, MODE_PRIVATE).getLong(key, 0);
	}

	public void saveRefreshTime(String key) {
		SharedPreferences.Editor editor = getSharedPreferences(REFRESH_PREFS, MODE_PRIVATE).edit();
		editor.putLong(key, System.currentTimeMillis()).apply();
	}

	@Override
	public void showLoading(Request<Object> request) {
		loadTv.setText("加载中...");
		loadVg.setClickable(false);
		loadVg.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading(Request<Object> request) {
		loadVg.setVisibility(View.GONE);
	}

	/** Hides the loading overlay; showContent also shows the content that an error view hid. */
	public void hideLoading(boolean showContent) {
		loadVg.setVisibility(View.GONE);
		if (showContent) {
			content.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showDialog(Request<Object> request) {
		showDialog(request, "加载中...");
	}

	@Override
	public void showDialog(Request<Object> request, String message) {
		if (isFinishing()) {
			return;
		}
		if (mDialog == null) {
			mDialog = new ProgressDialog(this);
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
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void cancel(Request<?> request) {
		NetManager.init(this).cancel(request);
	}

	@Override
	public void send(Request<?> request) {
		NetManager.init(this).send(request);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onDestroy() {
		hideDialog(null);
		super.onDestroy();
	}
}
