/*
 * Fills grid cells from a list of StockInfo, each showing the name and code, the rise value, and
 * the latest price with its change. Both value labels come from string templates whose first four
 * characters are drawn gray at 26 px. The change gets a color only when it is negative. datas is
 * used as passed in, so it must be non-null for getCount to work.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.StockInfo;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;

/**
 * 股票网格Adapter
 */
public class StocksGridItemAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater = null;

	public ArrayList<StockInfo> datas;

	public StocksGridItemAdapter(Context context, ArrayList<StockInfo> datas) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	public int getCount() {
		return datas.size();
	}

	/**
	 * Returns null for a position outside the list instead of throwing.
	 */
	public Object getItem(int position) {
		return position >= 0 && position < datas.size() ? datas.get(position)
				: null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_choose_stocks_item,
					parent, false);
			holder.txt_stocks_name = (TextView) convertView
					.findViewById(R.id.txt_stocks_name);
			holder.txt_sc_increase_value = (TextView) convertView
					.findViewById(R.id.txt_sc_increase_value);
			holder.txt_sc_neweast_price = (TextView) convertView
					.findViewById(R.id.txt_sc_neweast_price);
			holder.vbot = convertView.findViewById(R.id.vbot);
			holder.vtop = convertView.findViewById(R.id.vtop);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StockInfo stockInfo = (StockInfo) getItem(position);
		holder.txt_stocks_name.setText(stockInfo.getName() + "("
				+ stockInfo.getCode() + ")");
		/* 设置涨幅,前四个字符灰色 */
		String iv = String.format(
				context.getString(R.string.sc_increase_value),
				stockInfo.getZg());
		SpannableStringBuilder style = new SpannableStringBuilder(iv);
		style.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.textColorGray_888888)), 0, 4, 0x22);
		// AbsoluteSizeSpan built from an int takes pixels, so the prefix stays 26 px regardless of
		// screen density.
		style.setSpan(new AbsoluteSizeSpan(26), 0, 4, 0x22);
		holder.txt_sc_increase_value.setText(style);
		/* 设置最新价格 */
		String nsp = stockInfo.getNstocksMarketsValue(stockInfo.getZx(),
				stockInfo.getZsp());
		// nsp is derived by StockInfo from the latest price and the previous close, and the
		// template places it after the price.
		String zx = String.format(
				context.getString(R.string.sc_neweast_price_top),
				stockInfo.getZx(), nsp);
		SpannableStringBuilder style1 = new SpannableStringBuilder(zx);
		style1.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.textColorGray_888888)), 0, 4, 0x22);
		style1.setSpan(new AbsoluteSizeSpan(26), 0, 4, 0x22);
		// A null nsp, or one without a leading minus, keeps the template's default color. The span
		// covers nsp and assumes one character follows it at the end of the text.
		if (nsp != null) {
			if (nsp.startsWith("-")) {// 带'-'时按涨跌着色
				style1.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								GalveTecTools.getStockValueColor(nsp))),
						zx.length() - 1 - nsp.length(), zx.length() - 1, 0x22);
			}
		}
		holder.txt_sc_neweast_price.setText(style1);
		// The bottom divider shows only on the last two cells: positions 3 and 4 when there are 5
		// items, and position 0 alone when there is one item.
		if ((position == getCount() - 1) || position == getCount() - 2) {
			holder.vbot.setVisibility(View.VISIBLE);
		} else {
			holder.vbot.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		public TextView txt_stocks_name;
		public TextView txt_sc_increase_value;
		public TextView txt_sc_neweast_price;
		public View vtop;
		public View vbot;
	}
}
