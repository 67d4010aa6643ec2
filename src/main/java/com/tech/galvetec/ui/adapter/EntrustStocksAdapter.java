/*
 * Lists EntrustStock entries, showing each one's name, code, the stockbj value and the percentage
 * change of the current price against stockbj. The list is handed in through the constructor and
 * kept in a public field, so a caller can replace it and then call notifyDataSetChanged.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.EntrustStock;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;

/**
 * 该类  定位股票列表适配器
 * 
 * 
 */
public class EntrustStocksAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context context;
	public ArrayList<EntrustStock> datas;

	public EntrustStocksAdapter(Context context,ArrayList<EntrustStock> datas) {
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.datas=datas;
	}

	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_entrust, parent,
					false);

			holder.txt_stock_name = (TextView) convertView
					.findViewById(R.id.txt_stock_name);
			holder.txt_stock_code = (TextView) convertView
					.findViewById(R.id.txt_stock_code);
			holder.txt_stock_sellnum = (TextView) convertView
					.findViewById(R.id.txt_stock_sellnum);
			holder.txt_stock_sellnum_value = (TextView) convertView
					.findViewById(R.id.txt_stock_sellnum_value);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// getItem reads datas directly, so rows exist only while datas holds the entries counted
		// by getCount.
		EntrustStock stockInfo = (EntrustStock) getItem(position);
		holder.txt_stock_name.setText(stockInfo.getStockName());
		holder.txt_stock_code.setText(stockInfo.getStockId());
		holder.txt_stock_sellnum.setText(stockInfo.getStockbj());
		// When stockbj is null, the current price is used as the base, so the change comes out as
		// zero.
		float bj=Float.valueOf(stockInfo.getStockbj()!=null?stockInfo.getStockbj():stockInfo.price);
		float dqj=Float.valueOf(stockInfo.price);
		// The change is (price − base) / base × 100, formatted by GalveTecTools.df2 with "%"
		// appended. For example, base 10 and price 11 give 10.
		String v=GalveTecTools.df2.format((dqj-bj)/bj*100)+"%";
		holder.txt_stock_sellnum_value.setText(v);
		return convertView;
	}


	static class ViewHolder {
		public TextView txt_stock_name;
		public TextView txt_stock_code;
		public TextView txt_stock_sellnum;
		public TextView txt_stock_sellnum_value;
	}
}
