/*
 * Lists teams by name for switching. The team whose group_id equals the id given at construction
 * is drawn in TextColorRed_FD0000 and the others in bgBlackColor_63. Rows reuse a tagged holder
 * that keeps only the name TextView; data arrives through setDataList or addDataList.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.MyCompetitionDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛队切换
 * 
 */
public class CompetitionChangeAdapter extends BaseAdapter {
	private Context context;
	private List<MyCompetitionDataBean> dataList;
	protected LayoutInflater inflater;
	private String groupIdString;

	public CompetitionChangeAdapter(Context context, String groupIdString) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groupIdString = groupIdString;
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList != null ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) { // if it's not recycled, initialize some
									// attributes
			convertView = LayoutInflater.from(context).inflate(
					R.layout.competition_change_iteam_layout, null);
			holder = new ViewHolder();
			holder.nameTextView = (TextView) convertView
					.findViewById(R.id.txt_competiton_change_iteam_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getItem returns null only while dataList is null, and getCount is then 0, so no row is
		// requested in that state.
		final MyCompetitionDataBean dataBean = (MyCompetitionDataBean) getItem(position);
		holder.nameTextView.setText(dataBean.name);
		// equals is called on groupIdString, so the constructor argument must not be null. Both
		// branches set the colour because a recycled row keeps its previous one.
		if (groupIdString.equals(dataBean.group_id)) {
			holder.nameTextView.setTextColor(context.getResources().getColor(
					R.color.TextColorRed_FD0000));
		} else {
			holder.nameTextView.setTextColor(context.getResources().getColor(
					R.color.bgBlackColor_63));
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView nameTextView;
	}

	/**
	 * Copies the caller's list; addDataList appends to it, or creates it through this method when
	 * it is still null.
	 */
	public void setDataList(List<MyCompetitionDataBean> dataList) {
		this.dataList = new ArrayList<MyCompetitionDataBean>();
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	public void addDataList(List<MyCompetitionDataBean> dataList) {
		if (this.dataList == null) {
			setDataList(dataList);
		} else {
			this.dataList.addAll(dataList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the internal list itself, or null before any data was set.
	 */
	public List<MyCompetitionDataBean> getDataList() {
		return dataList;
	}
}
