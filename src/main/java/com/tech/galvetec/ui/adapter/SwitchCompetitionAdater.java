/*
 * Feeds a ListView of competitions. Each row shows a name, a rank line, a colored total change
 * value, a colored status and two optional badge images. The data lives in datas: setDataList
 * replaces it with a copy, addDataList extends it and clear empties it, each followed by
 * notifyDataSetChanged so the list redraws. getView reuses rows through a ViewHolder stored as the
 * row's tag, whose views ButterKnife binds once per inflated row.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.SwitchCompeDataBean;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;
import java.util.List;

public class SwitchCompetitionAdater extends BaseAdapter{

	/**
	 * Null until the first setDataList or getDataList call; getCount reports 0 meanwhile.
	 */
	public List<SwitchCompeDataBean.DataBean> datas;
	public LayoutInflater mInflater = null;
	public Context context;
	
    public SwitchCompetitionAdater(Context context) {
    	this.context = context;
    	this.mInflater = LayoutInflater.from(context);
	}
    
	@Override
	public int getCount() {
		if (datas != null) {
			return datas.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (datas != null) {
			return datas.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are inserted or removed
		// before a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		// A recycled row already carries its holder in its tag, so views are found only once per
		// inflated row.
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the parent's layout params while
			// leaving attachment to the ListView.
			convertView = mInflater.inflate(R.layout.switch_competition_item, parent, false) ;
			
			holder = new ViewHolder(convertView);

			convertView.setTag(holder);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}	
		
		// Reads datas directly, relying on getCount being nonzero, which only happens once datas
		// is set.
		final SwitchCompeDataBean.DataBean dataBean = datas.get(position);
		
		holder.tvSwitchCompetitionItemName.setText(dataBean.name);
		holder.tvSwitchCompetitionItemRank.setText("排名： " + dataBean.new_phb);
		holder.tvSwitchCompetitionItemLoss.setText(dataBean.zongup);
		// getValueTextColor yields a color resource id for the zongup text, which is resolved here
		// to an actual color.
		holder.tvSwitchCompetitionItemLoss.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.zongup)));
		holder.tvSwitchCompetitionItemStatus.setText(dataBean.zhuangtai);
		// Only status codes "1", "2" and "3" set a color; any other value leaves whatever color a
		// recycled row had before.
		if("1".equals(dataBean.statusInt)){
			holder.tvSwitchCompetitionItemStatus.setTextColor(context.getResources().getColor(R.color.color_ffaa23));
		}else if("2".equals(dataBean.statusInt)){
			holder.tvSwitchCompetitionItemStatus.setTextColor(context.getResources().getColor(R.color.color_f12637));
		}else if("3".equals(dataBean.statusInt)){
			holder.tvSwitchCompetitionItemStatus.setTextColor(context.getResources().getColor(R.color.text_color_999999));
		}
		
		// The award badge shows only for is_award "1"; otherwise GONE hides it so it takes no
		// space.
		if("1".equals(dataBean.is_award)){
			holder.ivSwitchCompetitionItemShool.setVisibility(View.VISIBLE);
			holder.ivSwitchCompetitionItemShool.setImageResource(R.drawable.reward_img);
		}else{
			holder.ivSwitchCompetitionItemShool.setVisibility(View.GONE);
		}
		
		// is_official values "1" to "4" each pick a different badge drawable; any other value,
		// including null, hides the badge.
		if("1".equals(dataBean.is_official)){
			holder.ivSwitchCompetitionItemFlag.setVisibility(View.VISIBLE);
			holder.ivSwitchCompetitionItemFlag.setImageResource(R.drawable.icon_guan);
		}else if("2".equals(dataBean.is_official)){
			holder.ivSwitchCompetitionItemFlag.setVisibility(View.VISIBLE);
			holder.ivSwitchCompetitionItemFlag.setImageResource(R.drawable.icon_group);
		}else if("3".equals(dataBean.is_official)){
			holder.ivSwitchCompetitionItemFlag.setVisibility(View.VISIBLE);
			holder.ivSwitchCompetitionItemFlag.setImageResource(R.drawable.icon_school);
		}else if("4".equals(dataBean.is_official)){
			holder.ivSwitchCompetitionItemFlag.setVisibility(View.VISIBLE);
			holder.ivSwitchCompetitionItemFlag.setImageResource(R.drawable.icon_class);
		}else{
			holder.ivSwitchCompetitionItemFlag.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Copies the given list, so later changes to the caller's list do not reach the adapter;
	 * addAll throws on a null argument.
	 */
	public void setDataList(List<SwitchCompeDataBean.DataBean> datas) {
		
		this.datas = new ArrayList<SwitchCompeDataBean.DataBean>();
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	
	/**
	 * Starts a new list through setDataList when none exists yet, otherwise appends in place.
	 */
	public void addDataList(List<SwitchCompeDataBean.DataBean> datas) {
		
		if (this.datas == null) {
			
			setDataList(datas);
		} else {
			
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Creates an empty list on first access, so the result is never null; edits made through it
	 * show only after notifyDataSetChanged.
	 */
	public List<SwitchCompeDataBean.DataBean> getDataList() {
		
		if (datas == null) {
			datas = new ArrayList<SwitchCompeDataBean.DataBean>();
		}
		return datas;
	}
	
	/**
	 * Does nothing when no list has been set yet.
	 */
	public void clear() {
		
		if (this.datas != null) {
			
			this.datas.clear();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Field names must match the ones the binder assigns; package-private access lets that binder
	 * write them.
	 */
	static class ViewHolder {
		TextView tvSwitchCompetitionItemName;
		TextView tvSwitchCompetitionItemStatus;
		TextView tvSwitchCompetitionItemRank;
		TextView tvSwitchCompetitionItemLoss;
		ImageView ivSwitchCompetitionItemFlag;
		ImageView ivSwitchCompetitionItemShool;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
