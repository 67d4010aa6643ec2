/*
 * Shows the logged-out home screen: a banner ViewPager with dot indicators, a login button, and a
 * progress bar that stays up until a config request answers. Each onCreateView wires the views and
 * posts getConfig on a Volley queue owned by this fragment. A status 0 response with data stores
 * the buy and sell hand fees in MyApplication, and every handled response or error hides the
 * progress bar and shows the content. The fragment must be nested, and its parent's activity must
 * be a HomePageActivity: its title bar is hidden, the banner pager is passed to its sm, and its
 * refresh button is disabled. The queue is stopped in onDestroy.
 */
package com.tech.galvetec.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.tech.galvetec.ui.activity.HomePageActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.login.LoginActivity;
import com.tech.galvetec.ui.adapter.HomeBannersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainLoginFragment extends Fragment implements OnClickListener,
		OnPageChangeListener {
	private View view;
	private ImageButton iv_nologin;
	private ProgressBar pb_wait;
	private LinearLayout ly_mainlogin;

	private StringRequest stringRequest;
	private MyApplication myApp;

	/**
	 * Reached through getParentFragment().getActivity(); the cast fails unless the host is a
	 * HomePageActivity.
	 */
	HomePageActivity mainActivity;
	/**
	 * One dot per banner, index-aligned with mBannerViews, built only when there is more than one
	 * banner.
	 */
	private ImageView[] imageViews;
	private int[] images;
	private HomeBannersAdapter homeBannerAdapter;
	private ViewPager mBannerViewPager;
	private LinearLayout ll_point;
	protected List<View> mBannerViews = null;
	/**
	 * Created lazily in initView, stopped and set to null in onDestroy, so a later initView builds
	 * a new queue.
	 */
	private RequestQueue mRequestQueue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView and getConfig run on every onCreateView, even when the cached view is reused,
		// so listeners are rebound and the config is fetched again.
		myApp = (MyApplication) getActivity().getApplication();
		mainActivity = ((HomePageActivity) getParentFragment().getActivity());
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_main_login, container,
					false);
		}
		// A cached view still attached to an old parent must be detached before it is returned, or
		// adding it again throws.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		initView();
		getConfig();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initView() {
		mainActivity.ly_main_pull_title.setVisibility(View.GONE);
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getActivity()
					.getApplicationContext());
		}
		iv_nologin = (ImageButton) view.findViewById(R.id.iv_nologin);
		iv_nologin.setOnClickListener(this);
		mBannerViewPager = (ViewPager) view.findViewById(R.id.main_viewpager);
		ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
		pb_wait = (ProgressBar) view.findViewById(R.id.pb_wait);
		ly_mainlogin = (LinearLayout) view.findViewById(R.id.ly_mainlogin);
		initBanners();
		// Looks up the same host activity again into a local variable that shadows the
		// mainActivity field.
		HomePageActivity mainActivity = ((HomePageActivity) getParentFragment()
				.getActivity());
		mainActivity.sm.addIgnoredView(mBannerViewPager);
		mainActivity.btnRefresh.setEnabled(false);
	}

	public void onRefresh() {
	}

	/**
	 * 初始化主页banners轮播
	 */
	private void initBanners() {
		// Three banners; the first and the third use the same drawable.
		images = new int[] { R.drawable.banner_1, R.drawable.banner,
				R.drawable.banner_1 };
		if (mBannerViews == null)
			mBannerViews = new ArrayList<View>();

		// Cleared before rebuilding so that repeated calls do not stack duplicate banner views.
		mBannerViews.clear();
		ImageView image;
		for (int i = 0; i < images.length; i++) {
			image = new ImageView(getActivity());
			image.setDrawingCacheEnabled(true);
			image.setBackgroundResource(images[i]);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mBannerViews.add(image);
		}
		// The adapter and page listener are created and attached only once; later calls just swap
		// the views into the existing adapter.
		if (homeBannerAdapter != null) {
			homeBannerAdapter.setViews(mBannerViews);
		} else {
			homeBannerAdapter = new HomeBannersAdapter(mBannerViews);
			mBannerViewPager.setAdapter(homeBannerAdapter);
			mBannerViewPager.setOnPageChangeListener(this);
		}
		initPoint();

	}

	public void initPoint() {
		ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
		ll_point.removeAllViews();
		// With zero or one banner, no dots are built and ll_point is left empty.
		if (mBannerViews.size() > 1) {
			imageViews = new ImageView[mBannerViews.size()];
			for (int i = 0; i < mBannerViews.size(); i++) {
				ImageView imageView = new ImageView(getActivity());
				imageView.setBackgroundResource(R.drawable.point_default);
				// ViewGroup.LayoutParams sizes are raw pixels, so each dot is 60 by 18 px with 11
				// px margins on both sides. Dot 0 starts selected.
				LayoutParams layoutParams = new LayoutParams(
						new ViewGroup.LayoutParams(60, 18));
				layoutParams.leftMargin = 11;
				layoutParams.rightMargin = 11;
				imageViews[i] = imageView;

				if (i == 0) {
					imageViews[i].setBackgroundResource(R.drawable.point_select);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.point_default);
				}
				ll_point.addView(imageView, layoutParams);
			}
		}
	}

	public void updataIndicaterorPoint(int pos) {
		// The position is taken modulo the banner count, so with three banners, position 4 selects
		// dot 1 and resets the others.
		int newPos = pos % mBannerViews.size();
		for (int i = 0; i < imageViews.length; i++) {
			if (i == newPos) {
				imageViews[i].setBackgroundResource(R.drawable.point_select);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.point_default);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_nologin:
			intent = new Intent(getActivity(), LoginActivity.class);
			// Started through the parent fragment with request code 3, so the result goes to the
			// parent's onActivityResult.
			getParentFragment().startActivityForResult(intent, 3);
			break;
		default:
			break;
		}
	}

	// viewpager事件
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		updataIndicaterorPoint(pos);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取配置信息
	 */
	private void getConfig() {

		// Posts with no parameters on this fragment's own queue rather than the shared singleton.
		String url = "http://app.stockapp.example/APP/getConfig";
		stringRequest = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						// A null or empty body returns without touching the views. Any parsed
						// response, including a non-zero status, reveals the content.
						if (response != null && !response.equals("")) {
							try {
								JSONObject obj = new JSONObject(response);
								int status = obj.getInt("status");
								if (status == 0) {
									String _data = obj.getString("data");
									// getString gives the text "null" for a JSON null, so the
									// literal is checked before parsing data as an object.
									if (_data != null && !_data.equals("null")) {
										JSONObject data = new JSONObject(
												obj.getString("data"));
										// getString throws if either fee key is missing, and the
										// catch below then shows the content without storing any
										// fee.
										String hand_fee_buy = data
												.getString("hand_fee_buy");
										String hand_fee_sell = data
												.getString("hand_fee_sell");
										myApp.setHandfreebuy(hand_fee_buy);
										myApp.setHandfreesale(hand_fee_sell);
									}
								}
								pb_wait.setVisibility(View.GONE);
								ly_mainlogin.setVisibility(View.VISIBLE);
							} catch (JSONException e) {
								e.printStackTrace();
								pb_wait.setVisibility(View.GONE);
								ly_mainlogin.setVisibility(View.VISIBLE);
							}
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						pb_wait.setVisibility(View.GONE);
						ly_mainlogin.setVisibility(View.VISIBLE);
					}
				});
		// 将request放入请求队列
		mRequestQueue.add(stringRequest);
	}

}
