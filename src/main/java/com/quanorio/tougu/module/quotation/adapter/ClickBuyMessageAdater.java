/*
 * Feeds a list view one row of text per string of the given list, using the platform's simple
 * one-line row layout.
 */
package com.quanorio.tougu.module.quotation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 点买提示信息列表：每行一条文字。
 */
public class ClickBuyMessageAdater extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Kept as passed, not copied, so changes to this list show after the adapter is told its data
	 * changed.
	 */
	private List<String> datas;

	public ClickBuyMessageAdater(Context context, List<String> datas) {
		this.mInflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are asked for.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused: a recycled view only gets its new text.
		if (convertView == null) {
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(datas.get(position));
		return convertView;
	}
}
