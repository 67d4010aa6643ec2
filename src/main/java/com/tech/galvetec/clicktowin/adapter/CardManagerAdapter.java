/*
 * Shows bank cards in a list, binding each card's logo and card text into a recycled row.
 * setDataList replaces the contents with exactly one DataBean, so the list holds at most one card.
 * Before that call datas is null and getCount returns 0.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.BankCardBean;
import com.tech.galvetec.clicktowin.model.BankCardBean.DataBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.utils.CValueConvert;

import java.util.ArrayList;

public class CardManagerAdapter extends BaseAdapter {

	public ArrayList<DataBean> datas;
	private LayoutInflater mInflater = null;

	public CardManagerAdapter(Context c) {
		mInflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return datas != null ? datas.size() : 0;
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_cardmanager, parent,
					false);
			holder.tv_bank_logo = (TextView) convertView
					.findViewById(R.id.tv_bank_logo);
			holder.tv_bankname = (TextView) convertView
					.findViewById(R.id.tv_bankname);
			holder.tv_cardcode = (TextView) convertView
					.findViewById(R.id.tv_cardcode);
			holder.tv_default = (TextView) convertView
					.findViewById(R.id.tv_default);
			holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
			holder.lin_settle = (LinearLayout) convertView.findViewById(R.id.lin_settle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DataBean setlementItem = datas.get(position);
		// Looks up a logo value from the card's bank name, parses the returned string to an int
		// and uses it as the background resource id.
		holder.tv_bank_logo.setBackgroundResource(CValueConvert.CInt
				.parseInt(CClickToWinTool.GetBankid(setlementItem.name,
						"banklogo")));
		// Only the logo and card_text are bound. The other holder views keep what the layout
		// inflated.
		holder.tv_cardcode.setText(setlementItem.card_text);
		return convertView;
	}

	/**
	 * Replaces any earlier card instead of appending.
	 */
	public void setDataList(DataBean data) {
		datas = new ArrayList<BankCardBean.DataBean>();
		datas.add(data);
		notifyDataSetChanged();
		
	}

	static class ViewHolder {
		public TextView tv_bank_logo;// 银行图标
		public TextView tv_bankname;// 银行名称
		public TextView tv_cardcode;// 银行卡号
		public TextView tv_default;// 默认银行卡
		public TextView tv_delete;//删除
		public LinearLayout lin_settle;
	}

}
