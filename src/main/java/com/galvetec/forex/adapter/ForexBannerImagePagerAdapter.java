/*
 * Supplies banner image views, optionally as an endless loop over the banner list. Each view is an
 * ImageView built in code and filled from the bean's pic_url through LUtils' bitmap loader, with
 * the default banner as placeholder and fallback. Taps are routed by link_type in setIntent.
 * setInfiniteLoop switches loop mode and returns the adapter for chaining.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvetec.forex.activity.CommonWebViewActivity;
import com.galvetec.forex.model.ForexBannerBean;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.ExpertsActivity;
import com.tech.galvetec.utils.LUtils;

import java.util.List;

/**
 * banner图片的adapter，可设置为无限循环。
 */
public class ForexBannerImagePagerAdapter extends BaseAdapter {

	private Context mcontext;
	private List<ForexBannerBean.DataBean> imageIdList;
	/**
	 * Captured once in the constructor and used only for loop-mode positions, so it does not
	 * follow later changes to the list.
	 */
	private int size;

	/**
	 * 是否无限循环
	 **/
	private boolean isInfiniteLoop;
	private ViewGroup.LayoutParams params;

	public ForexBannerImagePagerAdapter(Context context, List<ForexBannerBean.DataBean> imageIdList) {
		this.mcontext = context;
		this.imageIdList = imageIdList;
		if (imageIdList!=null){
			size = imageIdList.size();
		}
		isInfiniteLoop = false;
		params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Loop mode reports Integer.MAX_VALUE so the banner can keep scrolling; otherwise the count is
	 * the list size.
	 */
	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
	}

	/**
	 * get real position
	 */
	private int getPosition(int position) {
		// With 3 banners in loop mode, position 7 maps to 7 % 3 = 1.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// The new ImageView is both the returned view and the holder's image, and it shows the
			// default banner until an image loads.
			view = holder.imageView = new ImageView(mcontext);
			holder.imageView.setLayoutParams(params);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imageView.setImageResource(R.drawable.home_banner_default);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final ForexBannerBean.DataBean bean = imageIdList.get(getPosition(position));
		// A banner without a picture URL shows the default banner.
		if (!TextUtils.isEmpty(bean.pic_url) && !bean.pic_url.equals("")) {
			LUtils.getBitmapUtils(mcontext)
					.configDefaultLoadingImage(R.drawable.home_banner_default)
					.configDefaultLoadFailedImage(R.drawable.home_banner_default)
					.display(holder.imageView, bean.pic_url);
		} else {
			holder.imageView.setImageResource(R.drawable.home_banner_default);
		}
		final ViewHolder holderRef = holder;
		// Re-enabled on every bind, since a recycled view may have been disabled by a tap on a
		// banner with no link type.
		holder.imageView.setEnabled(true);
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String link_type = bean.link_type;
				// An empty link_type turns the image off on the first tap, so further taps do
				// nothing until it is bound again.
				if (TextUtils.isEmpty(link_type)) {//没有跳转类型时禁用点击
					holderRef.imageView.setEnabled(false);
				} else {
					setIntent(bean);
				}
			}
		});

		return view;
	}

	private void setIntent(ForexBannerBean.DataBean bean) {
		// Type 1 opens the common web view with the banner's h5_url and title, with sharing on and
		// share text from string resources. Type 11 opens the experts screen with status 4, and
		// other types are ignored.
		if ("1".equals(bean.link_type)) {//页面跳转
			Intent intent = new Intent(mcontext, CommonWebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("commonwebview_url", bean.h5_url);
			bundle.putString("commonwebview_title", bean.title);
			bundle.putInt("is_show_share_btn", 1);
			bundle.putString("commonwebview_share_title",
					mcontext.getResources().getString(R.string.txt_open_sharetitle));
			bundle.putString("commonwebview_share_content",
					mcontext.getResources().getString(R.string.txt_open_sharecontent));
			intent.putExtras(bundle);
			mcontext.startActivity(intent);
		} else if ("11".equals(bean.link_type)) {
			Intent intent = new Intent(mcontext, ExpertsActivity.class);
			intent.putExtra("status", 4);
			mcontext.startActivity(intent);
		}
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ForexBannerImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the banner bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		ImageView imageView;
	}
}
