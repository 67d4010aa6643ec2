/*
 * Backs a list of concept rows: setData or addData fill an internal list and refresh the list
 * view, and getView builds or reuses one row per entry. Each new row gets a
 * MyMessageViewHolderItem stored as its tag. That holder's bind writes the concept name, checks
 * one of four radio buttons from the relevance value, and shows the rank, the count and two
 * monthly changes.
 */
package com.quanorio.tougu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.quanorio.tougu.base.BaseViewHolder;
import com.quanorio.tougu.bean.ZhenguConceptBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 该股可能得概念
 *
 */
public class ZhenguConceptAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	
	/**
	 * Internal list of entries; callers' lists are copied into it, so later changes to their lists
	 * do not show up here.
	 */
	private List<ZhenguConceptBean> mData = new ArrayList<ZhenguConceptBean>();
	
	public ZhenguConceptAdapter(Context _context) {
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

	/**
	 * Uses the position as id, so after setData or addData the same id may point to a different
	 * entry.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null convertView means there is no row to reuse, so a fresh one is inflated and its holder
	 * stored as tag; otherwise the holder from that earlier inflation is read back. Every call
	 * rebinds it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyMessageViewHolderItem viewHolder = null;
		
		ZhenguConceptBean itemData = mData.get(position);
		if(null == convertView){
			convertView = mInflater.inflate(R.layout.jrj_zhengu_concept_listitem, parent, false);
			viewHolder = new MyMessageViewHolderItem(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (MyMessageViewHolderItem) convertView.getTag();
		}
		
		viewHolder.bind(itemData);
		return convertView;
	}
	
	/**
	 * Replaces all entries; a null list makes addAll throw after the old entries were already
	 * cleared.
	 */
	public void setData(List<ZhenguConceptBean> data) {
		mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public void addData(List<ZhenguConceptBean> data) {
		mData.addAll(data);
		notifyDataSetChanged();
	}

	public static class MyMessageViewHolderItem extends BaseViewHolder {

		@Bind(R.id.concept_name)	TextView tvName;
		@Bind(R.id.zhengu_concept_follow)	RadioGroup tvState;
		@Bind(R.id.concept_position)	TextView tvDate;

		public MyMessageViewHolderItem(View root) {
			super(root);
		}

		/**
		 * Sorts related into four buttons: 0.75 and above checks item_4, 0.6 checks item_3,
		 * exactly 0.5 checks item_2, and 0.25, negative values or NaN fall to item_1; the other
		 * three buttons are made unclickable.
		 */
		public void bind(ZhenguConceptBean itemObj) {
			tvName.setText(itemObj.getName());
			
			double concept = itemObj.getRelated();
			if(concept >= 0.75){
				tvState.check(R.id.item_4);
				tvState.findViewById(R.id.item_3).setClickable(false);
				tvState.findViewById(R.id.item_2).setClickable(false);
				tvState.findViewById(R.id.item_1).setClickable(false);
			}else if((concept > 0.5) && (concept < 0.75)){
				tvState.check(R.id.item_3);
				tvState.findViewById(R.id.item_4).setClickable(false);
				tvState.findViewById(R.id.item_2).setClickable(false);
				tvState.findViewById(R.id.item_1).setClickable(false);
			}else if((concept > 0.25) && (concept <= 0.5)){
				tvState.check(R.id.item_2);
				tvState.findViewById(R.id.item_4).setClickable(false);
				tvState.findViewById(R.id.item_3).setClickable(false);
				tvState.findViewById(R.id.item_1).setClickable(false);
			}else{
				tvState.check(R.id.item_1);
				tvState.findViewById(R.id.item_4).setClickable(false);
				tvState.findViewById(R.id.item_3).setClickable(false);
				tvState.findViewById(R.id.item_2).setClickable(false);
			}
			tvState.setClipChildren(false);
			
			// With rank 3 of 40 and changes 5.126 and 2, this shows "3/40 (5.13%/2.00%)".
			tvDate.setText(itemObj.getStockindex()+"/"+itemObj.getStockcount()
					+" ("+String.format("%.2f", Double.valueOf(itemObj.getStock_monthpl()))+"%"+"/"
					+String.format("%.2f", Double.valueOf(itemObj.getPlate_monthpl()))+"%)");	
		}
	}
}
