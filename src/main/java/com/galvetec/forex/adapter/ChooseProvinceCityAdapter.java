/*
 * Lists province or city names, one text row per ChooseProvinceCityBean.DataBean. Each row's
 * TextView is kept in a holder stored as the view tag. Items are replaced through setDataList or
 * appended through addDataList. The public datas field is the backing list that the other methods
 * read.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvetec.forex.model.ChooseProvinceCityBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseProvinceCityAdapter extends BaseAdapter {
	private Context m_context = null;
	private LayoutInflater mInflater = null;
	public ChooseProvinceCityAdapter(Context mContext){
		super();
		m_context = mContext;
		mInflater = LayoutInflater.from(m_context);

	}
	public ArrayList<ChooseProvinceCityBean.DataBean> datas;

	public int getCount() {
		return datas!=null?datas.size():0;
	}

	public Object getItem(int position) {
		// Returns null for an empty list or a position outside 0 to size minus one instead of
		// throwing.
		if(datas.size() == 0)
		{
			return null;
		}
		if(position < 0 || datas.size() <= position)
		{
			return null;
		}
		return datas.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup converview) {
		ViewHolder holder;
		
		if(convertView==null){
			holder = new ViewHolder();
			
			// Inflating against the parent without attaching keeps the row layout's own layout
			// parameters.
			convertView = mInflater.inflate(R.layout.forex_item_choose_province_city, converview,false);
			holder.tv_province_city = (TextView) convertView.findViewById(R.id.tv_province_city);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ChooseProvinceCityBean.DataBean data = datas.get(position);
		holder.tv_province_city.setText(data.name);
		
		return convertView;
	}
	
	class ViewHolder{
		public TextView tv_province_city;
	}

	/**
	 * Copies the given list into a new one, drops any earlier items and refreshes the list.
	 */
	public void setDataList(List<ChooseProvinceCityBean.DataBean> list){
		datas = new ArrayList<>();
		datas.addAll(list);
		notifyDataSetChanged();
	}


	/**
	 * Appends to the current items, or starts a fresh copy when none have been set yet.
	 */
	public void addDataList(List<ChooseProvinceCityBean.DataBean> list){
		if (datas == null) {
			setDataList(list);
		} else {
			datas.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live backing list, which is null before any data is set.
	 */
	public List<ChooseProvinceCityBean.DataBean> getdatas() { return datas; }
}
