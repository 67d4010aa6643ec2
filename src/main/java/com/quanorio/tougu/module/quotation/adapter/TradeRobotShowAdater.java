/*
 * Backs a grid of robot entries, where each cell shows an entry's name and cover image, and the
 * border and text colour depend on whether the entry's select field is "1". Data comes in through
 * setDataList, which replaces it, or addDataList, which appends, and each triggers a redraw.
 * getdatas hands out the adapter's own list, so a caller that changes a bean's select flag and
 * calls notifyDataSetChanged sees the change on the next draw.
 */
package com.quanorio.tougu.module.quotation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanorio.myviews.CircleImageView;
import com.quanorio.tougu.jsonbean.HangqingDetailsDataBean;
import com.tech.galvetec.utils.GlideUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

public class TradeRobotShowAdater extends BaseAdapter {

	private Context m_context = null;
	private LayoutInflater mInflater = null;
	/**
	 * Null until the first setDataList, addDataList or getdatas call; getCount treats null as an
	 * empty list.
	 */
	public ArrayList<HangqingDetailsDataBean.HangQingDetailsBean.RobotListBean.ListBean> datas;
	private String currentCompeIdString = "";
	public TradeRobotShowAdater(Context context, String currentCompeId) {
		this.m_context = context;
		currentCompeIdString = currentCompeId;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (datas != null) {
			return datas.size();
		} else {
			return 0;
		}
	}

	public Object getItem(int position) {
		if (datas.size() == 0 ) {
			return null;
		}
		if (position < 0 || datas.size() <= position) {
			return null;
		} else {
			return datas.get(position);
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Recycled cells reuse the ViewHolder stored as the view's tag, so findViewById runs only
		// when a cell is first inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.jrj_trade_robot_show_item, parent,
					false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		HangqingDetailsDataBean.HangQingDetailsBean.RobotListBean.ListBean bean = this.datas.get(position);
		vh.tvTradeRobotName.setText(bean.name);
		GlideUtils.loadImageView(m_context,bean.cover,vh.imageTradeRobotHead);

		// Both branches set border and text colour because a recycled cell keeps whatever colours
		// its previous item gave it.
		if ("1".equals(bean.select)) {
			vh.imageTradeRobotHead.setBorderColor(Color.parseColor("#ff2336"));
			vh.tvTradeRobotName.setTextColor(m_context.getResources().getColor(R.color.jrj_title_bar_background));
		} else {
			vh.imageTradeRobotHead.setBorderColor(Color.parseColor("#d4d4d4"));
			vh.tvTradeRobotName.setTextColor(m_context.getResources().getColor(R.color.jrj_color_333333));
		}

		return convertView;
	}

	/**
	 * Copies the given list into a fresh ArrayList, so later changes to the caller's list do not
	 * affect the adapter, though the bean objects themselves are shared.
	 */
	public void setDataList(List<HangqingDetailsDataBean.HangQingDetailsBean.RobotListBean.ListBean> list) {
		this.datas = new ArrayList<>();
		this.datas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * On first use this delegates to setDataList; afterwards it appends, so 3 items plus 2 gives a
	 * getCount of 5.
	 */
	public void addDataList(List<HangqingDetailsDataBean.HangQingDetailsBean.RobotListBean.ListBean> list) {
		if (this.datas == null) {
			setDataList(list);
		} else {
			this.datas.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Creates an empty list when none exists, so callers get a non-null list; it is the adapter's
	 * own list, not a copy.
	 */
	public List<HangqingDetailsDataBean.HangQingDetailsBean.RobotListBean.ListBean> getdatas() {
		if(datas==null){
			datas = new ArrayList<>();
		}
		return datas;
	}

	static class ViewHolder {
		TextView tvTradeRobotName;
		CircleImageView imageTradeRobotHead ;

		ViewHolder(View convertView) {
			tvTradeRobotName = (TextView) convertView.findViewById(R.id.tv_trade_robot_name);
			imageTradeRobotHead = (CircleImageView) convertView.findViewById(R.id.image_trade_robot_head);
		}
	}

}
