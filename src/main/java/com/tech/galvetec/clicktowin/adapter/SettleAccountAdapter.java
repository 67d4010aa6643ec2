/*
 * Lists settlement entries, one row each. A row shows stock name, code, balance, amount,
 * income_balance and prefit_balance. Each of the two balances is coloured by
 * GalveTecTools.getStockValueColor applied to its own string value. Tapping a row opens
 * SettleDetailActivity with that entry's trading_id under the "m_tradingid" key. Rows are loaded
 * through setDataList or addDataList, or by setting the public datas field.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.activity.SettleDetailActivity;
import com.tech.galvetec.clicktowin.model.SettleAccountBean.DataBean;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;
import java.util.List;

public class SettleAccountAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private Context context;

	public SettleAccountAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stays null until a list is set; getCount reports zero rows until then.
	 */
	public ArrayList<DataBean> datas;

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
			convertView = mInflater.inflate(R.layout.item_settle_account, parent, false);
			holder.tv_stock_name = (TextView) convertView.findViewById(R.id.tv_stock_name);
			holder.tv_stock_code = (TextView) convertView.findViewById(R.id.tv_stock_code);
			holder.tv_all_money = (TextView) convertView.findViewById(R.id.tv_all_money);
			holder.tv_stock_count = (TextView) convertView.findViewById(R.id.tv_stock_count);
			holder.tv_float_profitandloss = (TextView) convertView.findViewById(R.id.tv_float_profitandloss);
			holder.tv_tradeallocation = (TextView) convertView.findViewById(R.id.tv_tradeallocation);
			holder.lin_settle = (LinearLayout) convertView.findViewById(R.id.lin_settle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener below can capture this row's entry.
		final DataBean setlementItem = datas.get(position);
		holder.tv_stock_name.setText(setlementItem.stock_name);
		holder.tv_stock_code.setText(setlementItem.stock_code);
		holder.tv_all_money.setText(setlementItem.balance + "元");
		holder.tv_stock_count.setText(setlementItem.amount + "股");
		// The same string is both shown and used to pick the colour.
		holder.tv_float_profitandloss.setText(setlementItem.income_balance);
		holder.tv_float_profitandloss.setTextColor(
				context.getResources().getColor(GalveTecTools.getStockValueColor(setlementItem.income_balance)));
		holder.tv_tradeallocation.setText(setlementItem.prefit_balance);// 交易分配
		holder.tv_tradeallocation.setTextColor(
				context.getResources().getColor(GalveTecTools.getStockValueColor(setlementItem.prefit_balance)));

		// 点击去查看详情
		holder.lin_settle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SettleDetailActivity.class);
				// Only trading_id is passed on; the detail screen gets no other field of the
				// entry.
				intent.putExtra("m_tradingid", setlementItem.trading_id);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Copies the input into a new list and refreshes; a null list throws NullPointerException in
	 * addAll.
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

	static class ViewHolder {
		public TextView tv_stock_name;
		public TextView tv_stock_code;
		public TextView tv_all_money;
		public TextView tv_stock_count;
		public TextView tv_float_profitandloss;
		public TextView tv_tradeallocation;
		/**
		 * Private, but still reachable from getView, because Java lets an outer class read a
		 * private member of its nested class.
		 */
		private LinearLayout lin_settle;
	}

}
