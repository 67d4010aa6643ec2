/*
 * Shows closed trade orders, one row per HistoryOrderBean.DataBean, with symbol names, close time,
 * open and close prices and a profit figure. Row views are looked up once per inflated layout and
 * kept in a holder in the view tag. Rows come in through setDataList or addDataList into the
 * public datas list that the other methods read.
 */
package com.galvetec.forex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.HistoryOrderBean;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class ForexHistoryOrderAdapter extends BaseAdapter {
	private Context m_context = null;
	private LayoutInflater mInflater = null;
	public ForexHistoryOrderAdapter(Context mContext){
		super();
		m_context = mContext;
		mInflater = LayoutInflater.from(m_context);

	}
	public ArrayList<HistoryOrderBean.DataBean> datas;

	public int getCount() {
		return datas!=null?datas.size():0;
	}

	public Object getItem(int position) {
		// Returns null for an empty list or an out-of-range position instead of throwing.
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
			
			convertView = mInflater.inflate(R.layout.forex_item_history_order, converview,false);
			holder.tv_forex_symbol_name = (TextView) convertView.findViewById(R.id.tv_forex_symbol_name);
			holder.tv_forex_symbol_type = (TextView) convertView.findViewById(R.id.tv_forex_symbol_type);
			holder.tv_forex_trade_time = (TextView) convertView.findViewById(R.id.tv_forex_trade_time);
			holder.tv_forex_symbol_code = (TextView) convertView.findViewById(R.id.tv_forex_symbol_code);
			holder.tv_forex_buy_rise = (TextView) convertView.findViewById(R.id.tv_forex_buy_rise);
			holder.tv_forex_buy_fall = (TextView) convertView.findViewById(R.id.tv_forex_buy_fall);
			holder.tv_forex_profit = (TextView) convertView.findViewById(R.id.tv_forex_profit);
			holder.tv_buy_type=(TextView)convertView.findViewById(R.id.tv_buy_type);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		HistoryOrderBean.DataBean data = datas.get(position);
		// cmd "0" is a buy-rise order; any other cmd, including null, gets the buy-fall text, both
		// here and in the badge below.
		if("0".equals(data.cmd)){
			holder.tv_buy_type.setText("买涨价");
		}else {
			holder.tv_buy_type.setText("买跌价");
		}
		holder.tv_forex_symbol_name.setText(data.symbol_cn);
		holder.tv_forex_trade_time.setText(data.close_time);
		holder.tv_forex_symbol_code.setText(data.symbol);
		// The rise view shows the open price and the fall view the close price, whatever the
		// direction.
		holder.tv_forex_buy_rise.setText(data.open_price);
		holder.tv_forex_buy_fall.setText(data.close_price);
		// The profit view is handed the expression profit + swaps + commission through
		// Utils.textViewColor.
		Utils.textViewColor(m_context, data.profit+data.swaps+data.commission, holder.tv_forex_profit);

		if("0".equals(data.cmd)){
			holder.tv_forex_symbol_type.setBackgroundResource(R.drawable.forex_trade_detail_up_bg);
			holder.tv_forex_symbol_type.setText("买涨");
		}else {
			holder.tv_forex_symbol_type.setBackgroundResource(R.drawable.forex_trade_detail_down_bg);
			holder.tv_forex_symbol_type.setText("买跌");
		}
		return convertView;
	}
	
	class ViewHolder{
		public TextView tv_forex_symbol_name;
		public TextView tv_forex_symbol_type;
		public TextView tv_forex_trade_time;
		public TextView tv_forex_symbol_code;
		public TextView tv_forex_buy_rise;
		public TextView tv_forex_buy_fall;
		public TextView tv_forex_profit;
		public TextView tv_buy_type;
	}

	/**
	 * Replaces all rows with a copy of the given list and refreshes the list.
	 */
	public void setDataList(List<HistoryOrderBean.DataBean> list){
		datas = new ArrayList<>();
		datas.addAll(list);
		notifyDataSetChanged();
	}


	/**
	 * Appends to the current rows, or starts a fresh copy when none have been set.
	 */
	public void addDataList(List<HistoryOrderBean.DataBean> list){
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
	public List<HistoryOrderBean.DataBean> getdatas() { return datas; }
}
