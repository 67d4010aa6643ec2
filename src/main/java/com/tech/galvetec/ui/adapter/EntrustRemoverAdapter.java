/*
 * Shows stock entrust orders as list rows and lets the user cancel pending ones. getView fills a
 * tagged holder with stock name and code, a buy/sell label coloured by side, time, price, amount,
 * amount caption and status. It wires two taps: the stock line opens quotes through
 * MyApplication.goQuotation, and the revoke label opens a RevokeOrderDialog. Confirming in the
 * dialog passes the order id to the RefreshEntrustListCallBack given at construction, which
 * decides how to reload. The data comes from setDataList or addDataList.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.StockDetailsListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.dialog.RevokeOrderDialog;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托列表的adapter
 * 
 */
public class EntrustRemoverAdapter extends BaseAdapter {

	int _talking_data_codeless_plugin_modified;

	private Context m_context = null;
	private LayoutInflater mInflater = null;

	/**
	 * Replaced as a whole by setDataList; null until data is set, which getCount treats as zero
	 * rows.
	 */
	public ArrayList<StockDetailsListBean> datas;

	private RefreshEntrustListCallBack callBack;

	/**
	 * Receives the id of the order whose cancellation the user confirmed in the dialog.
	 */
	public interface RefreshEntrustListCallBack {
		public void reLoad(String id);
	}

	public EntrustRemoverAdapter(Context context, RefreshEntrustListCallBack c) {
		m_context = context;
		mInflater = LayoutInflater.from(context);

		this.callBack = c;
	}

	@Override
	public int getCount() {
		if (datas != null) {
			return datas.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (datas.size() == 0) {
			return null;
		}

		// Positions outside 0 to size-1 return null instead of throwing.
		if (position < 0 || datas.size() <= position) {
			return null;
		}
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView tv_trade_time;
		public TextView tv_trade_type;
		public TextView tv_chengjiao_price;
		public TextView tv_trade_num;
		public TextView tv_chengjiao_money;
		public TextView tv_jiaoyifei;
		public TextView tv_revoke;

		public TextView btn_remover;
		/**
		 * 股票代码和信息
		 */
		public TextView tv_stock_msg;
		/**
		 * 交易类型 买入卖出
		 */
		public TextView tvStockType;
		public TextView tv_cjje;
		public LinearLayout lin_revoke;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder broker;
		if (convertView == null) {
			broker = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_entru_remover,
					parent, false);

			broker.tv_trade_time = (TextView) convertView
					.findViewById(R.id.tv_trade_time);
			broker.tv_trade_type = (TextView) convertView
					.findViewById(R.id.tv_trade_type);
			broker.tv_chengjiao_price = (TextView) convertView
					.findViewById(R.id.tv_chengjiao_price);
			broker.tv_trade_num = (TextView) convertView
					.findViewById(R.id.tv_trade_num);
			broker.tv_chengjiao_money = (TextView) convertView
					.findViewById(R.id.tv_chengjiao_money);
			broker.tv_jiaoyifei = (TextView) convertView
					.findViewById(R.id.tv_jiaoyifei);
			broker.tv_stock_msg = (TextView) convertView
					.findViewById(R.id.tv_stock_msg);
			broker.tvStockType = (TextView) convertView
					.findViewById(R.id.tv_stock_msg_type);
			broker.tv_cjje = (TextView) convertView.findViewById(R.id.tv_cjje);

			broker.tv_revoke = (TextView) convertView
					.findViewById(R.id.tv_revoke);

			convertView.setTag(broker);

		} else {
			broker = (ViewHolder) convertView.getTag();
		}
		final StockDetailsListBean listBean = (StockDetailsListBean) getItem(position);
		// Shows name and code as "name  (code)", with two spaces before the parenthesis.
		broker.tv_stock_msg.setText((listBean.stock_name) + "  ("
				+ listBean.stock_code + ")");
		// entrust_bs 委托类别：r买入 c卖出; 目前只涉及r,c
		// entrust_type 委托类型：0限价、1市价
		broker.tvStockType.setText("");
		// The label is cleared and made transparent first, so a recycled row whose entrust_bs is
		// empty, or neither r nor c, shows no stale side. r rows then get text_color_ff2326 and c
		// rows text_color_00c277.
		broker.tvStockType.setBackgroundColor(Color.TRANSPARENT);
		if (!TextUtils.isEmpty(listBean.entrust_bs)) {
			if ("r".equals(listBean.entrust_bs)) {
				if ("0".equals(listBean.entrust_type)) {
					broker.tvStockType.setText("限价买入");
				} else if ("1".equals(listBean.entrust_type)) {
					broker.tvStockType.setText("市价买入");
				} else {
					broker.tvStockType.setText("买入");
				}
				broker.tvStockType.setBackgroundColor(m_context.getResources()
						.getColor(R.color.text_color_ff2326));
			} else if ("c".equals(listBean.entrust_bs)) {
				if ("0".equals(listBean.entrust_type)) {
					broker.tvStockType.setText("限价卖出");
				} else if ("1".equals(listBean.entrust_type)) {
					broker.tvStockType.setText("市价卖出");
				} else {
					broker.tvStockType.setText("卖出");
				}
				broker.tvStockType.setBackgroundColor(m_context.getResources()
						.getColor(R.color.text_color_00c277));
			}
		}
		// Values go to the views as given, and the status text is shown in tv_jiaoyifei.
		broker.tv_trade_time.setText(listBean.time);
		broker.tv_chengjiao_price.setText(listBean.price);
		broker.tv_trade_num.setText(listBean.amount);
		broker.tv_chengjiao_money.setText(listBean.entrust_balance);
		broker.tv_jiaoyifei.setText(listBean.status);

		// Only status "已成" captions the amount "成交金额"; every other status, including null, uses
		// "委托金额".
		if ("已成".equals(listBean.status)) {
			broker.tv_cjje.setText("成交金额");
		} else {
			broker.tv_cjje.setText("委托金额");
		}

		// A "已报" order hides the status text and shows the revoke label in its place. Any other
		// status shows the status and hides revoke, so only such orders can be cancelled from the
		// list.
		if ("已报".equals(listBean.status)) {
			broker.tv_jiaoyifei.setVisibility(View.GONE);
			broker.tv_revoke.setVisibility(View.VISIBLE);
		} else {
			broker.tv_revoke.setVisibility(View.GONE);
			broker.tv_jiaoyifei.setVisibility(View.VISIBLE);
		}

		// Reattached on each bind so the handler captures this row's listBean, not one from an
		// earlier use of the recycled view.
		broker.tv_revoke.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showWTDialog(listBean);
					}
				}));

		broker.tv_stock_msg.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyApplication.getApplication().goQuotation(m_context, listBean.stock_name, listBean.stock_code, listBean.stock_type, listBean.zqlb);
					}
				}));

		return convertView;
	}


	/**
	 * Builds a new dialog on each tap. Revoke dismisses it and calls reLoad with the order's id.
	 * The close image dismisses it and shows a long "撤单取消" toast. showDialog receives the whole
	 * bean.
	 */
	private void showWTDialog(final StockDetailsListBean dataBean) {
		final RevokeOrderDialog orderDialog = new RevokeOrderDialog(m_context);
		orderDialog.setRevokeListener(new RevokeOrderDialog.OnRevokeClickListener() {
			@Override
			public void revokeCallBack() {
				orderDialog.dismiss();
				callBack.reLoad(dataBean.id);
			}
		});
		orderDialog.imageClose.setOnClickListener(
				DotOnclickListener.getDotOnclickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						orderDialog.dismiss();
						GalveTecTools.showCustomToast(m_context,"撤单取消",Toast.LENGTH_LONG );
					}
				}));
		orderDialog.showDialog(dataBean);
	}

	/**
	 * Replaces the list with a copy of the argument; addDataList appends to the current list, or
	 * creates it through this method when it is null.
	 */
	public void setDataList(List<StockDetailsListBean> list) {
		this.datas = new ArrayList<StockDetailsListBean>();
		this.datas.addAll(list);
		notifyDataSetChanged();
	}

	public void addDataList(List<StockDetailsListBean> list) {
		if (this.datas == null) {
			setDataList(list);
		} else {
			this.datas.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live list and creates an empty one when none exists, so callers never get null.
	 */
	public List<StockDetailsListBean> getdatas() {
		if (datas == null) {
			datas = new ArrayList<StockDetailsListBean>();
		}
		return datas;
	}

	public void clearDataList() {
		if (datas != null) {
			datas.clear();
			notifyDataSetChanged();
		}
	}
}
