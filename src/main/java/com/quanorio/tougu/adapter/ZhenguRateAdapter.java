/*
 * Backs a list of rating rows. setData replaces the entries of an internal list and addData
 * appends to it; either then calls notifyDataSetChanged so the list asks getView again. getView
 * reuses a row's tagged holder or inflates a new row, then binds the entry for that position.
 */
package com.quanorio.tougu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.quanorio.tougu.base.BaseViewHolder;
import com.quanorio.tougu.bean.ZhenguRateBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class ZhenguRateAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	
	private List<ZhenguRateBean> mData = new ArrayList<ZhenguRateBean>();
	
	public ZhenguRateAdapter(Context _context) {
		mContext = _context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The holder is created only when a row is inflated and then travels with the view as its tag,
	 * so a reused row skips the view lookups.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyMessageViewHolderItem viewHolder = null;
		
		ZhenguRateBean itemData = mData.get(position);
		if(null == convertView){
			convertView = mInflater.inflate(R.layout.jrj_zhengu_rate_listitem, parent, false);
			viewHolder = new MyMessageViewHolderItem(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (MyMessageViewHolderItem) convertView.getTag();
		}
		
		viewHolder.bind(itemData);
		return convertView;
	}
	
	/**
	 * Clears first, so a null argument leaves the list empty before addAll throws.
	 */
	public void setData(List<ZhenguRateBean> data) {
		mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public void addData(List<ZhenguRateBean> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public static class MyMessageViewHolderItem extends BaseViewHolder {

		@Bind(R.id.mechanism_name)	TextView tvName;
		@Bind(R.id.mechanism_state)	TextView tvState;
		@Bind(R.id.rate_date)	TextView tvDate;

		public MyMessageViewHolderItem(View root) {
			super(root);
		}

		/**
		 * Shows the rating string as stored, with no mapping to a label.
		 */
		public void bind(ZhenguRateBean itemObj) {
			tvName.setText(itemObj.getCsname());
			tvState.setText(itemObj.getInvest_rating());
			tvDate.setText(itemObj.getWritedate());
		}
	}
}
