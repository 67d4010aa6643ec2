/*
 * Backs a list of held stock positions, one row per DataBean, and turns each row's status strings
 * into button labels, colours, enabled states and visibility. Data enters through setDataList or
 * addDataList, and getView binds each row and attaches its click listeners. Selling and viewing
 * details start activities directly. The manual top-up dialog, the auto top-up toggle and the
 * switch to T+N are handed to the host through the three callback interfaces passed to the
 * constructor. Binding also writes back into the beans, setting itemposition and btn_en_status,
 * and the sell button's click path later reads btn_en_status.
 */
package com.tech.galvetec.clicktowin.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.activity.SellConfirmActivity;
import com.tech.galvetec.clicktowin.activity.SellDetailsActivity;
import com.tech.galvetec.clicktowin.model.SellBean;
import com.tech.galvetec.clicktowin.model.SellBean.DataBean;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class ActualSellAdapter extends BaseAdapter {
	public List<DataBean> datas;
	/**
	 * Public row index that getView checks when choosing the checkbox branch. At -1 it matches no
	 * row, so until a caller sets it only the bean's is_auto_deposit decides.
	 */
	public int clickPosition = -1;
	LayoutInflater mInflater = null;
	private Context context;
	private showDialogCallBack dialogCallBack;
	private turnToTNCallBack toTNCallBack;
	private HttpUtils httpUtils;
	private authAddBondCallBack mAuthAddBondCallBack;
	
	public interface showDialogCallBack{
		public void showdialog(DataBean dataBean);
	}
	public interface turnToTNCallBack{
		public void showToTndialog(DataBean dataBean);
	}
	public interface authAddBondCallBack{
		public void authAddBond(DataBean dataBean);
	}
	/**
	 * Row clicks invoke all three callbacks without null checks, so each must be non-null before a
	 * row is tapped. datas starts empty, so getCount is 0 until data arrives.
	 */
	public ActualSellAdapter(Context c,showDialogCallBack callBack,turnToTNCallBack turnToTNCallBack,authAddBondCallBack addBondCallBack){
		context = c;
		mInflater = LayoutInflater.from(c);
		datas = new ArrayList<SellBean.DataBean>();
		dialogCallBack = callBack;
		toTNCallBack = turnToTNCallBack;
		mAuthAddBondCallBack = addBondCallBack;
		httpUtils  = LUtils.getHttpUtils(c);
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
		// Rows are recycled. A new row inflates the layout and caches its views in a ViewHolder
		// tag, while a reused row only reads the tag, so the values set below overwrite whatever
		// the previous item left there.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_actual_sell, parent, false);
			holder.tv_stock_name = (TextView) convertView.findViewById(R.id.tv_stock_name);
			holder.tv_stock_code = (TextView) convertView.findViewById(R.id.tv_stock_code);
			holder.tv_all_money = (TextView) convertView.findViewById(R.id.tv_all_money);
			holder.tv_stock_count = (TextView) convertView.findViewById(R.id.tv_stock_count);
			holder.tv_position_type = (TextView) convertView.findViewById(R.id.tv_position_type);
			holder.tv_profit_and_loss = (TextView) convertView.findViewById(R.id.tv_profit_and_loss);
			holder.btn_opera = (TextView) convertView.findViewById(R.id.btn_opera);
			holder.btn_stopclick = (TextView) convertView.findViewById(R.id.btn_stopclick);
			holder.cb_auto_call_margin = (CheckBox) convertView.findViewById(R.id.cb_auto_call_margin);
			holder.tv_manual_call_margin = (TextView) convertView.findViewById(R.id.tv_manual_call_margin);
			holder.lin_tn = (LinearLayout) convertView.findViewById(R.id.lin_tn);
			holder.lin_stock_detail = (LinearLayout) convertView.findViewById(R.id.lin_stock_detail);
			holder.tv_turn_tn = (TextView) convertView.findViewById(R.id.tv_turn_tn);
			holder.lin_turn_tn = (LinearLayout) convertView.findViewById(R.id.lin_totn);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final DataBean sellItem = datas.get(position);
		// Stores the row index on the bean itself, so any code that later receives this bean can
		// tell which row it came from.
		sellItem.itemposition = position;
		holder.tv_profit_and_loss.setText(sellItem.profit);
		holder.tv_profit_and_loss.setTextColor(context.getResources().getColor(SetNewPriceColor(sellItem.profit)));
		holder.tv_stock_name.setText(sellItem.stock_name + "(" + sellItem.stock_code +")");
		holder.tv_all_money.setText(sellItem.balance + "元");
		holder.tv_stock_count.setText(sellItem.amount + "股");
		String m_trade_type = sellItem.en_status ;
		// Statuses 1, 3 and 9 get a read-only label and a grey, disabled button, while 2 and 0 get
		// their labels and an enabled button. Any other value keeps the btn_en_status the bean
		// already held, which setText then shows.
		if("1".equals(m_trade_type) || "3".equals(m_trade_type) || "9".equals(m_trade_type)){
			if("1".equals(m_trade_type)){
				sellItem.btn_en_status = "委托中";
			}
			if("3".equals(m_trade_type)){
				sellItem.btn_en_status = "委托已上报";
			}
			if("9".equals(m_trade_type)){
				sellItem.btn_en_status = "非点卖时间";
			}
			holder.btn_opera.setBackgroundResource(R.color.textColorGray_888888);
			holder.btn_opera.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
			holder.btn_opera.setClickable(false);
			holder.btn_opera.setEnabled(false);
		}else{
			if("2".equals(m_trade_type)){
				sellItem.btn_en_status = "修改触发价";
			}
			if("0".equals(m_trade_type)){
				sellItem.btn_en_status = "点卖";
			}
			holder.btn_opera.setBackgroundResource(R.color.title_bar_background);
			holder.btn_opera.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
			holder.btn_opera.setClickable(true);
			holder.btn_opera.setEnabled(true);
		}
			
		// Manual top-up is disabled when status is 3 or is_forbid is 1 and enabled otherwise. Each
		// branch sets the background, the text colour and both click flags, so a recycled row
		// never keeps the other state.
		if("3".equals(sellItem.status) || "1".equals(sellItem.is_forbid)){
			holder.tv_manual_call_margin.setBackgroundResource(R.color.textColorGray_888888);
			holder.tv_manual_call_margin.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
			holder.tv_manual_call_margin.setClickable(false);
			holder.tv_manual_call_margin.setEnabled(false);
		}else{
			holder.tv_manual_call_margin.setBackgroundResource(R.color.title_bar_background);
			holder.tv_manual_call_margin.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
			holder.tv_manual_call_margin.setClickable(true);
			holder.tv_manual_call_margin.setEnabled(true);
		}
		holder.btn_opera.setText(sellItem.btn_en_status);
		//交易类型为T+1
		if("1".equals(sellItem.position_type)){
			if("1".equals(sellItem.other_type)){
				holder.lin_turn_tn.setVisibility(View.VISIBLE);
				holder.lin_tn.setVisibility(View.GONE);
			}else{
				holder.btn_stopclick.setVisibility(View.GONE);
				holder.btn_opera.setVisibility(View.VISIBLE);
				holder.lin_tn.setVisibility(View.VISIBLE);
				holder.lin_turn_tn.setVisibility(View.GONE);
			}
			
			holder.cb_auto_call_margin.setVisibility(View.INVISIBLE);
			holder.tv_position_type.setText("T+1");
		}else{
			// For T+N, an other_type of 1 shows the stopclick label in place of the operate
			// button.
			if("1".equals(sellItem.other_type)){
				holder.btn_stopclick.setVisibility(View.VISIBLE);
				holder.btn_opera.setVisibility(View.GONE);
			}else{
				holder.btn_stopclick.setVisibility(View.GONE);
				holder.btn_opera.setVisibility(View.VISIBLE);
			}
			holder.lin_tn.setVisibility(View.VISIBLE);
			holder.lin_turn_tn.setVisibility(View.GONE);
			holder.cb_auto_call_margin.setVisibility(View.VISIBLE);
			holder.tv_position_type.setText("T+N");
		}
		// Either branch leaves the box checked only when is_auto_deposit is "1". clickPosition
		// only chooses which branch runs.
		if(TextUtils.isEmpty(sellItem.is_auto_deposit)&&clickPosition != position){
			holder.cb_auto_call_margin.setChecked(false);
		}else{
			if("1".equals(sellItem.is_auto_deposit)){
				holder.cb_auto_call_margin.setChecked(true);
			}else{
				holder.cb_auto_call_margin.setChecked(false);
			}
		}
		// Listeners are replaced on every bind, so each closure refers to the bean now in this row
		// and not the one the recycled view showed before.
		holder.btn_opera.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent	intent = new Intent();
				// Status 2 opens the confirm screen with the whole bean as the "selldetil" extra.
				// Other enabled statuses, such as 0, first store the trimmed code and then pass
				// the bean and its label to the application's market entry.
				if("2".equals(sellItem.en_status)){
					intent.putExtra("selldetil", sellItem);
					intent.setClass(context, SellConfirmActivity.class);
					context.startActivity(intent);
				}else{
					sellItem.stock_code_no_type = getStockCode(sellItem.stock_code);
					MyApplication.getApplication().goActualMarket(context,"",
							"", "", sellItem.btn_en_status, null,sellItem);
				}
			}
		});
		holder.lin_stock_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent s_intent  = new Intent(context,SellDetailsActivity.class);
				s_intent.putExtra("trade_id", sellItem.trading_id);
				context.startActivity(s_intent);
			}
		});
		holder.cb_auto_call_margin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the bean's flag before calling back, so authAddBond receives the newly
				// wanted state: "1" becomes "0", and anything else, including empty, becomes "1".
				if ("1".equals(sellItem.is_auto_deposit)) {
					sellItem.is_auto_deposit = "0";
		        } else {
		        	sellItem.is_auto_deposit = "1";
		        }
				mAuthAddBondCallBack.authAddBond(sellItem);
				
			}
		});
		holder.tv_manual_call_margin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogCallBack.showdialog(sellItem);
				
			}
		});
		holder.tv_turn_tn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toTNCallBack.showToTndialog(sellItem);
			}
		});
		return convertView;
	}
	 /** 获取股票代码(去掉后缀) */
	 private String getStockCode(String type_code) {
		String m_tempCode = "";
		if(TextUtils.isEmpty(type_code)){
			m_tempCode = "";
		}
		else if(type_code.length() < 8){
			m_tempCode = "";
		}else{
			m_tempCode = type_code.substring(0, 6).toString();
		}
		return m_tempCode;
	}
	 /**
	 * 设置最新价的字体颜色
	 */
	public int SetNewPriceColor(String m_buyprice){
		int m_pricecolor = R.color.TextColorRed_FD0000;//涨
		float m_bpFlost = CValueConvert.CFloat.parseFloat(m_buyprice, 0);
		if (m_bpFlost < 0) {
			m_pricecolor = R.color.btnColorGreen_00C51C;
		}	
		return m_pricecolor;
	}
	public void setDataList(List<DataBean> list){
		// Copies the caller's elements into a fresh list, so later changes to the caller's list do
		// not reach the adapter. The list must not be null.
		datas = new ArrayList<SellBean.DataBean>();
		datas.addAll(list);
		notifyDataSetChanged();
	}
	public void addDataList(List<DataBean> list){
		// Falls back to setDataList when nothing has been loaded yet. Otherwise it appends in
		// place and refreshes.
		if(datas == null)
			setDataList(list);
		else{
			datas.addAll(list);
			notifyDataSetChanged();
		}
	}
	/**
	 * Returns the live list, so edits made through it change the rows after the next
	 * notifyDataSetChanged.
	 */
	public List<DataBean> getdatas(){
		return datas;
	}
	public static class ViewHolder {
		public TextView tv_stock_name;//股票名称
		public TextView tv_stock_code;//股票代码
		public TextView tv_all_money;//持仓金额
		public TextView tv_stock_count;//持股数量
		public TextView tv_position_type;//持仓类型
		public TextView tv_profit_and_loss;//盈亏
		public TextView btn_opera;//操作
		public TextView tv_clicksell;//点卖
		public TextView btn_stopclick;//停牌
		public CheckBox cb_auto_call_margin;//是否补保
		public TextView tv_manual_call_margin;//手动立即补保
		public LinearLayout lin_tn;//t+n
		public LinearLayout lin_stock_detail;//详情
		public TextView tv_turn_tn;//转换t+n
		public LinearLayout lin_turn_tn;//转换t+n布局
	}

}
