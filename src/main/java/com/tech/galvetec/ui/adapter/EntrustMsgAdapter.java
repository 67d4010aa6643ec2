/*
 * Renders EntrustMsg records as a timeline. Each row shows the date, a sentence of user name plus
 * entrust type text with the type in red, the stock name with its code, and, for the codes "c" and
 * "r", a price line whose number is red. Connector views above and below each row are toggled so
 * the first row has no top line and the last has no bottom line. datas is assigned directly by the
 * caller; getCount and getItem treat null as empty.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.EntrustMsg;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;

public class EntrustMsgAdapter extends BaseAdapter {

	public ArrayList<EntrustMsg> datas = null;
	private LayoutInflater mInflater = null;
	private Context context;

	public EntrustMsgAdapter(Context context) {
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	public Object getItem(int position) {
		return datas != null ? datas.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_msg, parent, false);

			holder.msgDate = (TextView) convertView
					.findViewById(R.id.txt_msg_date);
			holder.msgContent = (TextView) convertView
					.findViewById(R.id.txt_msg_content);
			holder.msgStock = (TextView) convertView
					.findViewById(R.id.txt_msg_target);
			holder.msgPrice = (TextView) convertView
					.findViewById(R.id.txt_msg_option);
			holder.ivTop= convertView.findViewById(R.id.iv_top);
			holder.ivBottom = convertView.findViewById(R.id.iv_bottom);

			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		EntrustMsg msg=datas.get(position);

		holder.msgDate.setText(msg.date);
		String bs=msg.entrust_bs;
		// The span starts where the user name ends and covers exactly the type text. For example,
		// a 3-character name and a 2-character type colour indices 3 to 5, leaving the trailing
		// "股票" uncoloured.
		String  content=msg.username+GalveTecTools.getEntrustType(bs)+"股票";
		SpannableStringBuilder  ssb=new SpannableStringBuilder(content);
		ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.TextColorRed_FD0000)), msg.username.length(), msg.username.length()+GalveTecTools.getEntrustType(bs).length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.msgContent.setText(ssb);
		holder.msgStock.setText(msg.stock_name+"("+msg.stock_code+")");
		String pr="";
		// "c" gets the sell-price label and "r" the buy-price label. Any other code leaves pr
		// empty, so the price line is blank and no span is set.
		if(bs.equals("c")){
			pr="卖出价："+msg.price;
		}else if(bs.equals("r")){
			pr="买入价："+msg.price;
		}
		SpannableStringBuilder  ssb1=new SpannableStringBuilder(pr);
		if(pr.length()>0){
			// Both labels are four characters long, so a span starting at 4 colours only the
			// price. For example, "买入价：12.30" colours "12.30".
			ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.TextColorRed_FD0000)), 4, pr.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		holder.msgPrice.setText(ssb1);
		// Position 0 is tested first, so a one-row list shows its single row as a first row: top
		// hidden, bottom visible.
		if(position==0){
			holder.ivTop.setVisibility(View.INVISIBLE);
			holder.ivBottom.setVisibility(View.VISIBLE);
		}else if(position==datas.size()-1){
			holder.ivTop.setVisibility(View.VISIBLE);
			holder.ivBottom.setVisibility(View.INVISIBLE);
		}else{
			holder.ivTop.setVisibility(View.VISIBLE);
			holder.ivBottom.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	static class ViewHolder {
		public TextView msgDate;
		public TextView msgContent;
		public TextView msgStock;
		public TextView msgPrice;
		public View ivTop;
		public View ivBottom;
	}
}
