/*
 * Lists records, one row each, showing card text, add time, money and a status label. The label is
 * chosen from the status code. The bank-name view is hidden in every row. Data comes in through
 * setDataList, addDataList or the public datas field.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.DrawRecordItemBean.DataBean;

import java.util.ArrayList;
import java.util.List;

public class DrawRecordAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * This field is public, so callers can also set it directly; getCount treats null as an empty
	 * list.
	 */
	public ArrayList<DataBean> datas;

	public DrawRecordAdapter(Context context) {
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

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_draw_record, parent, false);
			holder.tv_bankname = (TextView) convertView.findViewById(R.id.tv_bankname);
			holder.tv_bankcode = (TextView) convertView.findViewById(R.id.tv_bankcode);
			holder.tv_draw_time = (TextView) convertView.findViewById(R.id.tv_draw_time);
			holder.tv_draw_money = (TextView) convertView.findViewById(R.id.tv_draw_money);
			holder.tv_draw_state = (TextView) convertView.findViewById(R.id.tv_draw_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DataBean setlementItem = datas.get(position);
		// The label starts empty, so a status that is empty, null or not one of the five known
		// codes shows blank text.
		String m_status = "";

		if (!"".equals(setlementItem.status)) {
			// The five codes 0, 1, 2, 3 and 9 each map to a fixed label; any other code leaves the
			// label empty.
			if ("0".equals(setlementItem.status)) {
				m_status = "验资中";
			} else if ("1".equals(setlementItem.status)) {
				m_status = "待审核";
			} else if ("2".equals(setlementItem.status)) {
				m_status = "成功";
			} else if ("3".equals(setlementItem.status)) {
				m_status = "作废";
			} else if ("9".equals(setlementItem.status)) {
				m_status = "已取消";
			}
		}

		// Hidden on every bind, so a recycled row never shows a bank name.
		holder.tv_bankname.setVisibility(View.GONE);
		holder.tv_bankcode.setText(setlementItem.card_text);
		holder.tv_draw_time.setText(setlementItem.add_time);
		holder.tv_draw_money.setText(setlementItem.money);
		holder.tv_draw_state.setText(m_status);
		return convertView;
	}

	/**
	 * The input is copied into a new list, so later changes to the caller's list are not shown.
	 */
	public void setDataList(List<DataBean> list) {
		datas = new ArrayList<DataBean>();
		datas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * When no list is set yet this delegates to setDataList; otherwise it appends and refreshes.
	 */
	public void addDataList(List<DataBean> list) {
		if (datas == null) {
			setDataList(list);
		} else {
			datas.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Cached in the row's tag, so findViewById runs only when a row is inflated.
	 */
	static class ViewHolder {
		public TextView tv_bankname;
		public TextView tv_bankcode;
		public TextView tv_draw_time;
		public TextView tv_draw_money;
		public TextView tv_draw_state;
	}

}
