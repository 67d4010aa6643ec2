/*
 * Shows system messages, one row per SystemMessageBean.DataBean, with title, content and begin
 * time. setDataList replaces the messages with a copy of the given list and addDataList appends to
 * them; both notify the view. getView reuses rows through a ViewHolder kept in the view tag. datas
 * stays null until the first set or add, and getCount reports zero until then.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvetec.forex.model.SystemMessageBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {

	private Context m_context = null;
	private LayoutInflater mInflater = null;


	public SystemMessageAdapter(Context mContext) {
		m_context = mContext;
		mInflater = LayoutInflater.from(m_context);
	}

	@Override
	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		if (datas.size() != 0 && position >= 0 && datas.size() > position) {
			obj = datas.get(position);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup converview) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.forex_item_system_message, converview, false);
			holder.tv_msg_title = (TextView) convertView.findViewById(R.id.tv_msg_title);
			holder.tv_message_details = (TextView) convertView.findViewById(R.id.tv_message_details);
			holder.tv_message_time = (TextView) convertView.findViewById(R.id.tv_message_time);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The three fields are set as raw text with no formatting, so begintime appears exactly as
		// received.
		SystemMessageBean.DataBean cardBean = datas.get(position);
		holder.tv_msg_title.setText(cardBean.title);
		holder.tv_message_details.setText(cardBean.content);
		holder.tv_message_time.setText(cardBean.begintime);
		return convertView;
	}

	class ViewHolder {
		// 标题
		public TextView tv_msg_title;
		// 详情
		public TextView tv_message_details;
		// 时间
		public TextView tv_message_time;
	}

	/**
	 * Public, and shared with getdatas, which returns this same list rather than a copy.
	 */
	public ArrayList<SystemMessageBean.DataBean> datas;

	public void setDataList(List<SystemMessageBean.DataBean> list) {
		datas = new ArrayList<SystemMessageBean.DataBean>();
		datas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current messages, or creates the list through setDataList when nothing has
	 * been set yet.
	 */
	public void addDataList(List<SystemMessageBean.DataBean> list) {
		if (datas == null) {
			setDataList(list);
		} else {
			datas.addAll(list);
			notifyDataSetChanged();
		}
	}

	public List<SystemMessageBean.DataBean> getdatas() {
		return datas;
	}

}
