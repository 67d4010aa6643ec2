/*
 * Supplies list rows from GoodPlayerDataBean records, each showing a stock name and code, an
 * optional ranking label, a coloured rate and a trade time. Data arrives through setDataList,
 * which replaces the backing list with a copy, or addDataList, which appends to it; both then call
 * notifyDataSetChanged. getView recycles row views through a tagged ViewHolder and attaches two
 * click handlers. Tapping the row opens the quotation screen. The buy button does the same only
 * when the user is logged in, and otherwise starts LoginActivity.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.GoodPlayerDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class TradeCattlePeopleAdater extends BaseAdapter {

	public Context context;
	/**
	 * Stays null until setDataList, addDataList or getdatas creates it. getCount reports 0 while
	 * it is null, so getView is only asked for positions below the list size.
	 */
	public List<GoodPlayerDataBean> datas;
	public LayoutInflater mInflater = null;

	public TradeCattlePeopleAdater(Context _context) {
		this.context = _context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (datas != null) {
			return datas.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		if (datas != null) {
			return datas.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The position is used as the id, so the ids shift whenever rows are added or replaced.
		return arg0;
	}

	static class ViewHolder {
		TextView tvTradeCattlePeopleItemRanking;
		TextView tvTradeCattlePeopleItemStock;
		TextView tvTradeCattlePeopleItemTime;
		TextView tvTradeCattlePeopleItemCode;
		TextView tvTradeCattlePeopleItemRate;
		Button tvTradeCattlePeopleItemBuy;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a fresh row: it is inflated and its holder is stored as the
		// tag. A recycled row reuses the holder already stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.home_trade_cattle_people_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GoodPlayerDataBean goodplayer = datas.get(position);
		holder.tvTradeCattlePeopleItemStock.setText(goodplayer.stock_name);
		holder.tvTradeCattlePeopleItemCode.setText(String.format("(%s)", goodplayer.stock_code));
		
		// Both branches set visibility because a recycled row may still show the label from its
		// previous record. INVISIBLE keeps the label's space, so the other columns stay aligned.
		if (!TextUtils.isEmpty(goodplayer.niuren_type)) {
			holder.tvTradeCattlePeopleItemRanking.setVisibility(View.VISIBLE);
			holder.tvTradeCattlePeopleItemRanking.setText(String.format("%s", goodplayer.niuren_type));
		} else {
			holder.tvTradeCattlePeopleItemRanking.setVisibility(View.INVISIBLE);
		}

		holder.tvTradeCattlePeopleItemRate.setText(goodplayer.zd);
		// GalveTecTools.getValueTextColor maps the zd string to a colour resource id, which is
		// then resolved through the context's resources.
		holder.tvTradeCattlePeopleItemRate.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(goodplayer.zd)));
		holder.tvTradeCattlePeopleItemTime.setText(goodplayer.cj_time_format);

		// The listener is replaced on every bind, so a recycled row opens the quotation for the
		// record it currently shows, captured in goodplayer.
		convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyApplication.getApplication().goQuotation(context, goodplayer.stock_name, goodplayer.stock_code, goodplayer.market, goodplayer.zqlb);
			}
		}));

		holder.tvTradeCattlePeopleItemBuy.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is checked when the button is clicked, not when the row is bound, so
				// logging in takes effect without refreshing the list.
				if (MyApplication.getApplication().isLogin()) {
					MyApplication.getApplication().goQuotation(context, goodplayer.stock_name, goodplayer.stock_code, goodplayer.market, goodplayer.zqlb);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}
			}
		}));

		return convertView;
	}

	public void setDataList(List<GoodPlayerDataBean> _datas) {
		// The incoming list is copied, so later changes to the caller's list do not reach the
		// adapter unless setDataList or addDataList is called again.
		datas = new ArrayList<GoodPlayerDataBean>();
		datas.addAll(_datas);
		notifyDataSetChanged();
	}

	public void addDataList(List<GoodPlayerDataBean> _datas) {
		if (datas == null) {
			setDataList(_datas);
		} else {
			datas.addAll(_datas);
			notifyDataSetChanged();
		}
	}

	/**
	 * Creates an empty list on first call. It returns the live backing list, so changing it
	 * changes what the adapter shows, but the caller must call notifyDataSetChanged itself.
	 */
	public List<GoodPlayerDataBean> getdatas() {
		if (datas == null)
			datas = new ArrayList<GoodPlayerDataBean>();
		return datas;
	}

}
