/*
 * Supplies banner image views. Each view is an ImageView that fills its parent with centre crop.
 * The image loads from pic_url through LUtils bitmap utils, which shows the default banner image
 * while loading and on failure. Tapping a banner passes its link_type and parameters to
 * MainContentFragment.setIntent; a banner with link_type 1 and no param1 is disabled instead. In
 * infinite-loop mode the count is Integer.MAX_VALUE, and positions are mapped back into the list
 * by modulo.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.BannerDataBean;
import com.tech.galvetec.ui.view.MainContentFragment;
import com.tech.galvetec.utils.LUtils;

import java.util.List;

/*
 * 
 * 点金平台顶部广告布局适配器
 */
public class ImagePagerAdapter extends BaseAdapter {
	private Context mcontext;
	private LayoutParams params;
	private boolean isInfiniteLoop;
	private List<BannerDataBean> imageIdList;
	/**
	 * Set once in the constructor from the list length and used only by getPosition in loop mode.
	 * With an empty list in loop mode, position % 0 throws ArithmeticException.
	 */
	private int size;

	public ImagePagerAdapter(Context context, List<BannerDataBean> list) {
		this.mcontext = context;
		this.imageIdList = list;
		if (imageIdList != null) {
			size = list.size();
		}
		isInfiniteLoop = false;

		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	}

	/**
	 * With looping off, this reads imageIdList directly, so a null list throws here.
	 */
	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
	}

	/**
	 * Example: with 3 banners, position 7 maps to 7 % 3 = 1.
	 */
	private int getPosition(int position) {
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(mcontext);
			holder.imageView.setLayoutParams(params);
			holder.imageView.setScaleType(ScaleType.CENTER_CROP);
			// The default image is set when the view is created and again for any banner with an
			// empty pic_url.
			holder.imageView.setImageResource(R.drawable.home_banner_default);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final BannerDataBean bean = imageIdList.get(getPosition(position));

		// A null or empty pic_url takes the else branch and shows the default image.
		if (!TextUtils.isEmpty(bean.pic_url) && !bean.pic_url.equals("")) {
			LUtils.getBitmapUtils(mcontext)
					.configDefaultLoadingImage(R.drawable.home_banner_default)
					.configDefaultLoadFailedImage(R.drawable.home_banner_default)
					.display(holder.imageView, bean.pic_url);
		} else {
			holder.imageView.setImageResource(R.drawable.home_banner_default);
		}

		// A recycled view may have been disabled by an earlier tap, so every bind enables it
		// again.
		holder.imageView.setEnabled(true);
		holder.imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A link_type of 1 with an empty param1 disables the view instead of navigating.
				if (bean.link_type == 1 && TextUtils.isEmpty(bean.param1)) {
					holder.imageView.setEnabled(false);
				} else {
					MainContentFragment.setIntent(mcontext, bean.link_type, bean.param1, bean.param2);
				}

			}
		});
		return view;
	}

	private static class ViewHolder {
		ImageView imageView;
	}

	/**
	 * @return the isInfiniteLoop
	 */
	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	/**
	 * @param isInfiniteLoop
	 *            the isInfiniteLoop to set
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	/**
	 * Returns the position itself, not the banner bean.
	 */
	@Override
	public Object getItem(int arg0) {

		return arg0;
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}
}
