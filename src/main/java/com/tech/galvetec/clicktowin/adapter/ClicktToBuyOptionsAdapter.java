/*
 * Shows a set of purchase-money options and turns the selected one into a share count and a usage
 * ratio. The share count divides the option's money by m_newprice of the first list item and
 * rounds down to a whole 100-share lot. The ratio is the money spent on those shares as a
 * percentage of the option's money. Both values, with the option's money and label, go to
 * updateMoneyList when a selected row is drawn and when a row is tapped. setList must be called
 * before the adapter is used, because getCount reads m_list directly.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.BuyMoneyBean.DataBean;
import com.tech.galvetec.utils.CValueConvert.CFloat;

import java.util.ArrayList;

public class ClicktToBuyOptionsAdapter extends BaseAdapter {
	private LayoutInflater m_inflater = null;
	private ArrayList<DataBean> m_list;
	private Context m_context;
	private updateMoneyList updata;

	public ClicktToBuyOptionsAdapter(Context context, updateMoneyList updata) {
		m_context = context;
		m_inflater = LayoutInflater.from(context);
		this.updata = updata;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if setList was never called.
		return m_list.size();
	}

	@Override
	public DataBean getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		if (position >= 0 && position < m_list.size()) {
			return m_list.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = m_inflater.inflate(R.layout.dialog_talrinex_buyopt_item, parent, false);
			holder.tv_clicktobuy_opt = (TextView) convertView.findViewById(R.id.tv_clicktobuy_opt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DataBean buyMoney = m_list.get(position);
		holder.tv_clicktobuy_opt.setText(buyMoney.money_name);
		if (buyMoney.isClick) {
			// The selected row reports its values every time it is drawn, not only when it is
			// tapped.
			String amo = calBuyNumber(buyMoney.money, m_list.get(0).m_newprice);
			// Example: money "10000" at price "13" gives 769.23, which becomes 700 shares; 700 ×
			// 13 / 10000 × 100 formats as "91.00%".
			String rat = String.format("%.2f",
					CFloat.parseFloat(amo) * CFloat.parseFloat(m_list.get(0).m_newprice)
							/ CFloat.parseFloat(buyMoney.money) * 100)  + "%";
			updata.updateList(amo, rat, buyMoney.money, buyMoney.money_name);
			holder.tv_clicktobuy_opt.setTextColor(m_context.getResources().getColor(R.color.TextColorWhite));
			holder.tv_clicktobuy_opt.setBackgroundResource(R.drawable.click_start_money);
		} else {
			holder.tv_clicktobuy_opt.setTextColor(m_context.getResources().getColor(R.color.TextColorGray));
			holder.tv_clicktobuy_opt.setBackgroundResource(R.drawable.start_money);
		}
		holder.tv_clicktobuy_opt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// Only the tapped item keeps isClick true. No notifyDataSetChanged is called here,
				// so the other rows change their look on their next redraw.
				for (int i = 0; i < m_list.size(); i++) {
					if (i == position) {
						m_list.get(i).isClick = true;
					} else {
						m_list.get(i).isClick = false;
					}
				}

				((TextView) view).setTextColor(m_context.getResources().getColor(R.color.TextColorWhite));
				view.setBackgroundResource(R.drawable.click_start_money);
				// The values are computed as in the selected-row branch of getView, starting from
				// the tapped position.
				String amonut = calcBuyNumber(position);
				String frage = String.format("%.2f",
						CFloat.parseFloat(amonut) * CFloat.parseFloat(m_list.get(0).m_newprice)
								/ CFloat.parseFloat(m_list.get(position).money) * 100)  + "%";
				updata.updateList(amonut, frage, m_list.get(position).money, m_list.get(position).money_name);
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_clicktobuy_opt;
	}

	public void setList(ArrayList<DataBean> list) {
		this.m_list = list;
	}

	/**
	 * The cast applies to fbuynumber before the integer division by 100, so the fraction of a
	 * share is cut first and then the partial lot.
	 */
	private String calcBuyNumber(int position) {// 除以一手（100）才能够取余

		float fbuynumber = CFloat.parseFloat(m_list.get(position).money) / CFloat.parseFloat(m_list.get(0).m_newprice);
		int buynumber = (int) fbuynumber / 100;
		buynumber *= 100;
		return "" + buynumber;
	}
	
	
	/**
	 * Does the same lot rounding as calcBuyNumber, but takes the money and price as arguments.
	 */
	private String calBuyNumber(String money, String price) {// 取整数以后才能够取余

		float fbuynumber = CFloat.parseFloat(money) / CFloat.parseFloat(price);
		int buynumber = (int) fbuynumber / 100;
		buynumber *= 100;
		return "" + buynumber;
	}

	/**
	 * Receives the share count, the ratio string such as "91.00%", the option's raw money and its
	 * label.
	 */
	public interface updateMoneyList {
		void updateList(String amount, String fage, String money, String moneyName);
	}

}
