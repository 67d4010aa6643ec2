/*
 * A list adapter that shows one row per ClearPositionListBean, giving the stock name and code,
 * rates, cb_price, sell_price and profit, with profit and rates colored by
 * GalveTecTools.getStockValueColor. Each row's views are inflated once and reused through a
 * ViewHolder kept in the view's tag. Clicking the detail label opens CLTradeDetailsActivity with
 * the bean's identifiers plus the adapter's user_id and web_id, so callers set those public fields
 * before rows can be clicked. Clicking the name opens the quotation screen through MyApplication.
 * setDataList replaces the rows with a copy, addDataList appends, and both refresh the list.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.ClearPositionListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.CLTradeDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ClearStocksAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Only ever assigned a new ArrayList, in the constructor or in setDataList. A list obtained
	 * earlier from getAllPositionList therefore stops tracking the adapter after the next
	 * setDataList, but still sees rows appended by addDataList.
	 */
	private List<ClearPositionListBean> AllPositionList;
	/**
	 * Read only when the detail label is clicked, and copied into the intent as they are at that
	 * moment; if never set, the extras carry null.
	 */
	public String user_id;
	public String web_id;

	private LayoutInflater mInflater = null;

	public ClearStocksAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
                AllPositionList = new ArrayList<ClearPositionListBean>();

	}

	@Override
	public int getCount() {
                return AllPositionList.size();
	}

	@Override
	public Object getItem(int position) {
                return AllPositionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the layout and caches its six TextViews in a holder stored as the
		// tag. A recycled row skips the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_clearstock, parent,
					false);
			holder.tv_yingkuirice = (TextView) convertView.findViewById(R.id.tv_yingkuirice);
			holder.txt_stock_msg = (TextView) convertView.findViewById(R.id.txt_stock_msg);
			holder.tv_shouyilv = (TextView) convertView.findViewById(R.id.tv_shouyilv);
			holder.tv_mairu_chengben = (TextView) convertView.findViewById(R.id.tv_mairu_chengben);
			holder.tv_maichujia = (TextView) convertView.findViewById(R.id.tv_maichujia);
			holder.tv_trade_detail = (TextView) convertView.findViewById(R.id.tv_trade_detail);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
                 // Final so the click listeners below can capture it. Both listeners are replaced
                 // on every bind, so a recycled row always opens the bean now at its position.
                 final ClearPositionListBean listBean = (ClearPositionListBean) getItem(position);

		holder.txt_stock_msg.setText(listBean.stock_name + "(" + listBean.stock_code + ")");
		holder.tv_shouyilv.setText(listBean.rates);
		holder.tv_mairu_chengben.setText(listBean.cb_price);
		holder.tv_maichujia.setText(listBean.sell_price);
		holder.tv_yingkuirice.setText(listBean.profit);
		// getStockValueColor maps the same string that is displayed to a color resource id, which
		// getColor turns into the actual color.
		holder.tv_yingkuirice.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(listBean.profit)));
		holder.tv_shouyilv.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(listBean.rates)));
                holder.tv_trade_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                                Intent intent = new Intent(context, CLTradeDetailsActivity.class);

                                intent.putExtra("web_id", web_id);
                                // The bean's id travels under the key "htxh", next to the stock
                                // code, name and type taken from the same bean.
                                intent.putExtra("htxh", listBean.id);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("stockcode", listBean.stock_code);
                                intent.putExtra("stockname", listBean.stock_name);
                                intent.putExtra("stockType", listBean.stock_type);
                                context.startActivity(intent);

			}
		});
                holder.txt_stock_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

                                // The trailing argument is passed as an empty string.
                                MyApplication.getApplication().goQuotation(context, listBean.stock_name , listBean.stock_code, listBean.stock_type, "");

                        }
		});
		return convertView;
	}

        public void setDataList(List<ClearPositionListBean> list) {
                // Copies the caller's list, so later changes to that list do not reach the adapter
                // until another set or add call. A null argument fails in addAll.
                AllPositionList = new ArrayList<ClearPositionListBean>();
                AllPositionList.addAll(list);
		this.notifyDataSetChanged();
	}

        /**
         * Appends after the existing rows; for example, 20 rows plus a page of 10 gives getCount
         * 30. It then notifies so the new rows are drawn.
         */
        public void addDataList(List<ClearPositionListBean> list) {
                if (AllPositionList == null) {
			setDataList(list);
		} else {
                        AllPositionList.addAll(list);
			this.notifyDataSetChanged();
		}
	}

        /**
         * Returns the live backing list, not a copy; changing it alters the rows without a notify.
         */
        public List<ClearPositionListBean> getAllPositionList() {
                return AllPositionList;
	}

	static class ViewHolder {
		public TextView tv_yingkuirice;
		public TextView txt_stock_msg;
		public TextView tv_shouyilv;
		public TextView tv_mairu_chengben;
		public TextView tv_maichujia;
		public TextView tv_trade_detail;

	}

}
