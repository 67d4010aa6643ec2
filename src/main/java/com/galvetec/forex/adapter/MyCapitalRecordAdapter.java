/*
 * Shows a list of capital deposit and withdrawal records, one row per CapitalRecordBean.DataBean.
 * setDataList replaces the records with a copy of the given list, and addDataList appends to them;
 * both notify the list view, which then calls getCount and getView. getView reuses row views
 * through a ViewHolder kept as the view tag and turns the raw direction and status codes into
 * display labels. Until a list is set, datas is null and getCount reports zero rows.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvetec.forex.model.CapitalRecordBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class MyCapitalRecordAdapter extends BaseAdapter {

	private Context m_context = null;
	private LayoutInflater mInflater = null;


	public MyCapitalRecordAdapter(Context mContext) {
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
			
			convertView = mInflater.inflate(R.layout.forex_item_capital_record, converview, false);
			holder.tv_capital_type = (TextView) convertView.findViewById(R.id.tv_capital_type);
			holder.tv_capital_time = (TextView) convertView.findViewById(R.id.tv_capital_time);
			holder.tv_capital_money = (TextView) convertView.findViewById(R.id.tv_capital_money);
			holder.tv_capital_status = (TextView) convertView.findViewById(R.id.tv_capital_status);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CapitalRecordBean.DataBean cardBean = datas.get(position);
		// A direction of "1" shows the deposit label; every other value, including null, shows the
		// withdrawal label.
		if ("1".equals(cardBean.direction)) {
			holder.tv_capital_type.setText("入金");
		} else {
			holder.tv_capital_type.setText("出金");
		}
		holder.tv_capital_time.setText(cardBean.order_date);
		// The amount is shown with a dollar sign prefix and no further formatting.
		holder.tv_capital_money.setText("$" + cardBean.amount);
		holder.tv_capital_status.setText(getCapitalStatus(cardBean.status));
		
		return convertView;
	}
	
	/**
	 * Maps a status code string to its label by exact match. Null or empty input, and any code not
	 * listed such as "6", give an empty string. Codes "1" and "2" share one label, and "4" and
	 * "-5" both show the success label.
	 */
	private String getCapitalStatus(String chargeStatus) {
		if (TextUtils.isEmpty(chargeStatus)) {
			return "";
		} else {
			if ("1".equals(chargeStatus) || "2".equals(chargeStatus))
				return "充值未完成";
			else if ("3".equals(chargeStatus))
				return "支付失败";
			else if ("4".equals(chargeStatus))
				return "成功";
			else if ("5".equals(chargeStatus))
				return "开户赠金";
			else if ("7".equals(chargeStatus))
				return "信用值";
			else if ("-1".equals(chargeStatus))
				return "已提交";
			else if ("-2".equals(chargeStatus))
				return "已撤销";
			else if ("-3".equals(chargeStatus))
				return "处理中";
			else if ("-4".equals(chargeStatus))
				return "失败";
			else if ("-5".equals(chargeStatus))
				return "成功";
			else return "";

		}
	}


	class ViewHolder {
		// 类型
		public TextView tv_capital_type;
		// 时间
		public TextView tv_capital_time;
		// 金额
		public TextView tv_capital_money;
		// 状态
		public TextView tv_capital_status;
	}

	/**
	 * Public, and null until the first setDataList or addDataList call. getdatas returns this same
	 * list, so changes made through it show after the next notifyDataSetChanged.
	 */
	public ArrayList<CapitalRecordBean.DataBean> datas;

	public void setDataList(List<CapitalRecordBean.DataBean> list) {
		datas = new ArrayList<CapitalRecordBean.DataBean>();
		datas.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current records; when none have been set yet, it delegates to setDataList so
	 * the list is created first.
	 */
	public void addDataList(List<CapitalRecordBean.DataBean> list) {
		if (datas == null) {
			setDataList(list);
		} else {
			datas.addAll(list);
			notifyDataSetChanged();
		}
	}

	public List<CapitalRecordBean.DataBean> getdatas() {
		return datas;
	}

}
