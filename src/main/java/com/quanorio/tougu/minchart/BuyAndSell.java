/*
 * Shows order detail for the buy and sell sides: per side, the order count, the average lots per
 * order and a grid of individual order sizes. Messages arrive through updateData or through a
 * callback registered in startLevelTwoData. They are split by level sign into a two-slot array,
 * slot 0 for sell and slot 1 for buy, and each side is redrawn from its slot. Messages may arrive
 * before the views exist, so each update skips null views, and initFistView redraws stored
 * messages once the layout is inflated. Clicking the switch row toggles between a compact header
 * and the full lists.
 */
package com.quanorio.tougu.minchart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.net.jrjNet.EntrustDetailCallback;
import com.quanorio.tougu.net.socket.messagebean.EntrustDetailMessage;
import com.quanorio.tougu.net.socket.utils.ReceiveMsgListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 买卖委托明细展示
 */

public class BuyAndSell extends BaseFragment {
	/** 委托明细数据源 */
	private EntrustDetailMessage[] entrustDetailMessages = new EntrustDetailMessage[2];
	/**
	 * When its first buy or sell quote is present, that quote's volume drives the lots-per-order
	 * figure instead of the message's own value.
	 */
	public StockPriceInfo stockPriceInfo;
	/**
	 * Price the grid uses to flag large orders; any value not above 0 switches the grid to a
	 * lot-count rule.
	 */
	public float curentPrice = -1;
	/** 委托明细回调 */
	private EntrustDetailCallback entrustDetailCallback;
	/**
	 * Stays true until initFistView finds a stored message, so updates keep redrawing through it
	 * until one side has been shown.
	 */
	private boolean firstSetView = true;

	private TextView buyNum;
	private TextView buyPrice;
	private TextView sellNum;
	private TextView sellPrice;
	private GridView buyDetail;
	private GridView sellDetail;

	private RelativeLayout rl_mmdl_header;
	private LinearLayout ll_mmdl_list;
	private LinearLayout ll_mmdl_switch;
	private TextView tv_mmdl_buy;
	private TextView tv_mmdl_sell;
	private ImageView iv_mmdl_arrow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jrj_layout_buy_and_sell_layout,
				null, false);
		initView(view);

		registerListener();
		return view;
	}

	private void registerListener() {
		ll_mmdl_switch.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
	}

	public void updateData(EntrustDetailMessage entrustDetailMessage) {
		if (firstSetView) {
			initFistView();
		}

		// A negative level means the sell side and fills slot 0; zero or positive means the buy
		// side and fills slot 1, each replacing the previous message for that side.
		if (entrustDetailMessage.getnLevel() < 0) {
			entrustDetailMessages[0] = entrustDetailMessage;
			updateSell();
		} else {
			entrustDetailMessages[1] = entrustDetailMessage;
			updateBuy();
		}
	}

	public void refreshBuyAndSell() {
		updateSell();
		updateBuy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.ll_mmdl_switch:
			// With the header showing, the lists open and the arrow points down; otherwise the
			// lists collapse back to the header and the arrow points right.
			if (rl_mmdl_header.getVisibility() == View.VISIBLE) {
				ll_mmdl_list.setVisibility(View.VISIBLE);
				rl_mmdl_header.setVisibility(View.GONE);
				iv_mmdl_arrow.setImageResource(R.drawable.jrj_pk_down_arrow);
			} else {
				ll_mmdl_list.setVisibility(View.GONE);
				rl_mmdl_header.setVisibility(View.VISIBLE);
				iv_mmdl_arrow.setImageResource(R.drawable.jrj_pk_right_arrow);
			}
			break;
		default:
			break;
		}
	}

	public void startLevelTwoData(ReceiveMsgListener receiveMsgListener,
			StockPriceInfo stockPriceInfo) {
		this.stockPriceInfo = stockPriceInfo;
		// Routes by level sign like updateData but skips the first-view check.
		entrustDetailCallback = new EntrustDetailCallback() {
			@Override
			public void call(EntrustDetailMessage entrustDetailMessage) {
				if (entrustDetailMessage.getnLevel() < 0) {
					entrustDetailMessages[0] = entrustDetailMessage;
					updateSell();
				} else {
					entrustDetailMessages[1] = entrustDetailMessage;
					updateBuy();
				}
			}
		};
		if (firstSetView) {
			initFistView();
		}
		// From here on, the listener pushes each order detail message into this fragment.
		receiveMsgListener.addEntrustDetailCallBack(entrustDetailCallback);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs again after the call made in initView; with no new data it simply redraws the same
		// stored messages.
		initFistView();
	}

	public void initFistView() {
		// Each side is drawn only if a message is stored; firstSetView clears as soon as either
		// side has data.
		if (entrustDetailMessages[0] != null) {
			updateSell();
			firstSetView = false;
		}
		if (entrustDetailMessages[1] != null) {
			updateBuy();
			firstSetView = false;
		}
	}

	private void updateBuy() {
		if (entrustDetailMessages[1] != null) {
			// With a first quote available, the figure is that quote's volume divided by the order
			// count; otherwise the message's own per-order figure is shown.
			if (buyPrice != null && stockPriceInfo != null
					&& stockPriceInfo.buyQuotersInfo[0] != null) {
				// A zero count shows 0 directly, so there is no division by zero.
				if (entrustDetailMessages[1].getnOrderCount() == 0) {
					buyPrice.setText("0手/笔");
					tv_mmdl_buy.setText("0手/笔");
				} else {
					// m_vol is divided by 100 to give lots; for example, 50000 over 20 orders is
					// 500 lots / 20 = 25.0 lots per order.
					float f = ((float) stockPriceInfo.buyQuotersInfo[0].m_vol / 100)
							/ entrustDetailMessages[1].getnOrderCount();
					buyPrice.setText(String.format("%.1f", f) + "手/笔");
					tv_mmdl_buy.setText(String.format("%.1f", f) + "手/笔");
				}
			} else if (buyPrice != null) {
				buyPrice.setText(String.format("%.1f",
						entrustDetailMessages[1].getShouPerOrder())
						+ "手/笔");
				tv_mmdl_buy.setText(String.format("%.1f",
						entrustDetailMessages[1].getShouPerOrder())
						+ "手/笔");
			}
			if (buyNum != null) {
				buyNum.setText(String
						.valueOf(entrustDetailMessages[1].getnOrderCount())
						+ "笔");
			}
			// Hands the order list to the grid adapter, which keeps only entries with positive
			// volume and refreshes.
			if (buyDetail != null) {
				((GridViewAdapter) buyDetail.getAdapter())
						.putEntrust(entrustDetailMessages[1].getEntrustList());
			}
		}
	}

	/**
	 * Same as updateBuy, but for slot 0 and the first sell quote.
	 */
	private void updateSell() {
		if (entrustDetailMessages[0] != null) {
			if (sellPrice != null && stockPriceInfo != null
					&& stockPriceInfo.sellQuotersInfo[0] != null) {
				if (entrustDetailMessages[0].getnOrderCount() == 0) {
					sellPrice.setText("0手/笔");
					tv_mmdl_sell.setText("0手/笔");
				} else {
					float f = ((float) stockPriceInfo.sellQuotersInfo[0].m_vol / 100)
							/ entrustDetailMessages[0].getnOrderCount();
					sellPrice.setText(String.format("%.1f", f) + "手/笔");
					tv_mmdl_sell.setText(String.format("%.1f", f) + "手/笔");
				}
			} else if (sellPrice != null) {
				sellPrice.setText(String.format("%.1f",
						entrustDetailMessages[0].getShouPerOrder())
						+ "手/笔");
				tv_mmdl_sell.setText(String.format("%.1f",
						entrustDetailMessages[0].getShouPerOrder())
						+ "手/笔");
			}
			if (sellNum != null) {
				sellNum.setText(String
						.valueOf(entrustDetailMessages[0].getnOrderCount())
						+ "笔");
			}
			if (sellDetail != null) {
				((GridViewAdapter) sellDetail.getAdapter())
						.putEntrust(entrustDetailMessages[0].getEntrustList());
			}
		}
	}

	private void initView(View imageLayout) {
		rl_mmdl_header = (RelativeLayout) imageLayout
				.findViewById(R.id.rl_mmdl_header);
		ll_mmdl_list = (LinearLayout) imageLayout
				.findViewById(R.id.ll_mmdl_list);
		ll_mmdl_switch = (LinearLayout) imageLayout
				.findViewById(R.id.ll_mmdl_switch);
		tv_mmdl_buy = (TextView) imageLayout.findViewById(R.id.tv_mmdl_buy);
		tv_mmdl_sell = (TextView) imageLayout.findViewById(R.id.tv_mmdl_sell);
		iv_mmdl_arrow = (ImageView) imageLayout
				.findViewById(R.id.iv_mmdl_arrow);

		buyNum = (TextView) imageLayout.findViewById(R.id.buy_shou);
		buyPrice = (TextView) imageLayout.findViewById(R.id.buy_shou_bi);
		sellNum = (TextView) imageLayout.findViewById(R.id.sell_shou);
		sellPrice = (TextView) imageLayout.findViewById(R.id.sell_shou_bi);
		buyDetail = (GridView) imageLayout.findViewById(R.id.buy_grid);
		// The buy grid keeps the default colouring; the sell adapter is flagged so that large
		// orders show green instead of red.
		buyDetail.setAdapter(new GridViewAdapter(getActivity()));
		sellDetail = (GridView) imageLayout.findViewById(R.id.sell_grid);
		GridViewAdapter mGridViewAdapter = new GridViewAdapter(getActivity());
		mGridViewAdapter.setIsSell(true);
		sellDetail.setAdapter(mGridViewAdapter);
		initFistView();
	}

	class GridViewAdapter extends BaseAdapter {

		/**
		 * Rebuilt on each putEntrust; a null array leaves the previous list in place.
		 */
		private List<EntrustDetailMessage.Entrust> entrustList = new ArrayList<EntrustDetailMessage.Entrust>();
		private Context context;
		public boolean isSell = false;

		class ViewHolder {
			public RelativeLayout root;
			public TextView price;
		}

		@Override
		public int getCount() {
			return entrustList.size();
		}

		public GridViewAdapter(Context context) {
			this.context = context;
		}

		public void setIsSell(boolean isSell) {
			this.isSell = isSell;
		}

		@Override
		public Object getItem(int position) {
			return entrustList.get(position);
		}

		private void putEntrust(EntrustDetailMessage.Entrust[] entrusts) {
			if (entrusts != null) {
				entrustList.clear();
				for (EntrustDetailMessage.Entrust entrust : entrusts) {
					// Entries with zero or negative volume are dropped, so the grid can be shorter
					// than the incoming array.
					if (entrust.getnVolume() > 0) {
						entrustList.add(entrust);
					}
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jrj_layout_buy_and_sell_item, null, false);
				holder.root = (RelativeLayout) convertView;
				holder.price = (TextView) convertView
						.findViewById(R.id.id_buy_and_sell_item);
			} else {
				// Reused cells carry their holder in the tag that is set at the end of getView.
				holder = (ViewHolder) convertView.getTag();
			}

			EntrustDetailMessage.Entrust entrust = entrustList.get(position);
			// A null entry keeps price 0, so it is never flagged as large and its text stays as
			// the recycled cell had it.
			int price = 0;
			if (entrust != null) {
				// Volume in shares is shown as lots; integer division drops the remainder, so
				// 12345 becomes 123.
				price = entrust.getnVolume() / 100;
				holder.price.setText(String.valueOf(price));
			}

			// 大单：有现价时按成交金额判断，否则按手数判断
			boolean isOverMillion = false;
			// With a price, the value is lots × 100 × price; for example, 500 lots at 7.0 gives
			// 350000, which is above 300000, so the order is large. Without a price, more than 500
			// lots counts as large.
			if (curentPrice > 0) {
				if (price * 100 * curentPrice > 300000.0F) {
					isOverMillion = true;
				}
			} else if (price > 500) {
				isOverMillion = true;
			}

			if (isOverMillion) {
				if (isSell) {
					holder.price.setTextColor(getResources().getColor(
							R.color.jrj_green));
				} else {
					holder.price.setTextColor(getResources().getColor(
							R.color.jrj_red));
				}
			} else {
				holder.price.setTextColor(getResources().getColor(
						R.color.jrj_line_333333));
			}
			convertView.setTag(holder);
			return convertView;
		}
	}
}
