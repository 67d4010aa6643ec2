/*
 * Shows watch-list stocks with name, code, latest price, change and a personal return figure. Each
 * inflated row fills a ViewHolder once with findViewById and keeps it in the tag. Suspended stocks
 * show a stop icon instead of a change value, and stocks with an alert carry a warning icon beside
 * the code. Each icon is cleared in the other branch, so a recycled row does not keep a previous
 * stock's icon.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.tools.GalveTecTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的自选列表数据适配器
 */
public class MyChooseStockAdapter extends BaseAdapter{
	private LayoutInflater mInflater=null;  
	private Context context;
	/**
	 * Holds the row's five text views so each one is looked up once per inflated row.
	 */
	public class ViewHolder {
		public TextView tv_stockname;
		public TextView tv_stockcode;
		public TextView tv_newprice;
		public TextView tv_zdf;
		public TextView my_zdf;	//我的收益
	}

	/**
	 *  构造
	 * @param context
	 */
	public MyChooseStockAdapter(Context context) {
		this.context = context;
		mInflater=LayoutInflater.from(context);  
	}
	
	@Override
	public int getCount() {
		if (datas != null) {
			return datas.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int arg0) {
		if (datas != null) {
			return datas.get(arg0);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder	holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_choosestock, parent, false);
			holder.tv_stockname = (TextView) convertView.findViewById(R.id.tv_stockname);
			holder.tv_stockcode = (TextView) convertView.findViewById(R.id.tv_stockcode);
			holder.tv_newprice = (TextView) convertView.findViewById(R.id.tv_newprice);
			holder.tv_zdf = (TextView) convertView.findViewById(R.id.tv_choose_zdf);
			holder.my_zdf = (TextView) convertView.findViewById(R.id.tv_choose_start_now_zdf);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		ChooseStock chooseStock = datas.get(position);
		holder.tv_stockname.setText(chooseStock.stock_name);
		holder.tv_stockcode.setText(chooseStock.stock_code);
		holder.tv_newprice.setText(chooseStock.new_price);

		// 设置我的收益
		holder.my_zdf.setText(chooseStock.my_zdf);

		// 判断是否停牌
		if("1".equals(chooseStock.isSuspended)){	//停牌
			// Reached only when isSuspended is exactly "1". Any other value, null included, takes
			// the normal branch.
			holder.tv_zdf.setText("");
			holder.tv_zdf.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.stop_p), null);
		}else{	//正常
			holder.tv_zdf.setText(chooseStock.zdf);
			holder.tv_zdf.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			// The text colour is set only in this branch, with zdf passed as a string to
			// getStockValueColor.
			holder.tv_zdf.setTextColor(context.getResources().getColor(GalveTecTools.getStockValueColor(chooseStock.zdf+"")));
		}
		// 判断是否有提醒
		if("1".equals(chooseStock.isAlertStock)){
			// icon_choose_warning is drawn to the right of the code only when isAlertStock is
			// exactly "1".
			holder.tv_stockcode.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_choose_warning), null);
		}else{
			holder.tv_stockcode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		return convertView;
	}
	
	public ArrayList<ChooseStock> datas;
	
	public void setDataList(List<ChooseStock> datas){
		this.datas = new ArrayList<>();
		this.datas.addAll(datas);
		// 刷新数据
		this.notifyDataSetChanged();
	}
	
	/**
	 * Never returns null: it creates and keeps an empty list when none exists.
	 */
	public List<ChooseStock> getDataList(){
		if(this.datas == null){
			this.datas = new ArrayList<>();
		}
		return this.datas;
	}
	
	public void addDataList(List<ChooseStock> datas){
		if (this.datas == null) {
			setDataList(datas);
		}else{
			this.datas.addAll(datas);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Clears in place and refreshes, keeping the same list object. It does nothing if no data was
	 * ever set.
	 */
	public void deleteDataList(){
		if (this.datas != null) {
			datas.clear();
			this.notifyDataSetChanged();
		}
	}
}
