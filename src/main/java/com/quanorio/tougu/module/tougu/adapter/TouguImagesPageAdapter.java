/*
 * Feeds a ViewPager from a caller-supplied list of ready-made page views and keeps a row of dot
 * indicators in a LinearLayout in step with that list. Each update pass (startUpdate) calls
 * initIndicator, which rebuilds the dots only when the list's size has changed and hands the new
 * dot array to the ImagePageChangeListener through setmImageViews. Because getItemPosition always
 * answers POSITION_NONE, replacing the list with setImagesList and then notifying the pager
 * re-creates every page.
 */
package com.quanorio.tougu.module.tougu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanorio.tougu.interfaces.ImagePageChangeListener;
import com.quanorio.tougu.utils.CommonUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

public class TouguImagesPageAdapter extends PagerAdapter {

	private Context context;
	private List<View> imagesList;
	private LinearLayout indicator;
	private ImageView[] images;
	private ImagePageChangeListener listener;

	public TouguImagesPageAdapter(Context context, List<View> imagesList,
			LinearLayout indicator, ImageView[] images,
			ImagePageChangeListener listener) {
		this.context = context;
		this.imagesList = imagesList;
		this.indicator = indicator;
		this.images = images;
		this.listener = listener;
	}

	public void setImagesList(List<View> imagesList) {
		this.imagesList = imagesList;
	}
	
	public LinearLayout getIndicator() {
		return indicator;
	}
	
	public void setIndicator(LinearLayout indicator) {
		this.indicator = indicator;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the pager shows no pages instead of failing.
		return null != imagesList ? imagesList.size() : 0;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Positions can outlive a shrunken or replaced list because every page is re-created, so
		// the page object itself is removed.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The list's own view is attached and also returned as the page key, which is what lets
		// isViewFromObject use a plain identity check.
		container.addView(imagesList.get(position));
		return imagesList.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Tells the pager that no existing page keeps its place, so all of them are dropped and
		// instantiated again after a data change.
		return POSITION_NONE;
	};

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);

	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
		initIndicator();
	}

	/**
	 * Number of dots built last time; it lets initIndicator skip rebuilding when the size is
	 * unchanged, and starts at 0 because no dots exist before the first build.
	 */
	private int indicatorCount = 0;

	public void initIndicator() {
		if (context == null) {
			return;
		}
		// The two outer entries of the list get no dot, so the dot count is size minus 2: five
		// views give three dots, while two views give zero, which equals the initial count and so
		// builds nothing.
		if (null != imagesList && imagesList.size() > 1 && indicatorCount != imagesList.size() - 2) {
			indicatorCount = imagesList.size() - 2;
			images = new ImageView[imagesList.size() - 2];
			indicator.removeAllViews();
			for (int i = 0; i < imagesList.size() - 2; i++) {
				ImageView imageView = new ImageView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = CommonUtils.dipToPixels(context, 6);
				layoutParams.rightMargin = CommonUtils.dipToPixels(context, 0);

				imageView.setLayoutParams(layoutParams);
				images[i] = imageView;

				// The first dot starts focused and the rest unfocused, so after a rebuild the
				// first real page is shown as current.
				if (i == 0) {
					images[i]
							.setBackgroundResource(R.drawable.jrj_shape_indacator_focus);
				} else {
					images[i]
							.setBackgroundResource(R.drawable.jrj_shape_indacator_unfocus);
				}

				indicator.addView(images[i]);
			}
			// The listener gets the fresh array so that its focus updates go to the dots now on
			// screen rather than to the discarded ones.
			listener.setmImageViews(images);
		} else if (getCount() == 0 || getCount() == 1) {
			if (null != indicator) {
				indicator.removeAllViews();
				indicatorCount = 0;
			}
		}

	}
}
