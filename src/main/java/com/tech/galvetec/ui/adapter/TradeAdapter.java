package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.EntrustStock;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BuyStocksActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TradeAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Public and read directly by getCount, getView and both click listeners; callers assign the
	 * list, and a null value gives zero rows. The same list object goes into each button's Intent.
	 */
	public ArrayList<EntrustStock> datas = null;

	/**
	 * Registering the displays here works even though m_mapTradeDisplay and the m_disp* fields are
	 * declared further down: Java runs all instance field initializers before the constructor
	 * body, so every value put here is already built. Each key is one of the six status constants,
	 * and each maps to a distinct display instance.
	 */
	public TradeAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		m_mapTradeDisplay.put(TRADE_STT_ENTRUSTED, m_dispEntrust);
		m_mapTradeDisplay.put(TRADE_STT_DELTED, m_dispDeal);
		m_mapTradeDisplay.put(TRADE_STT_REVOKE, m_dispRevoke);
		m_mapTradeDisplay.put(TRADE_STT_CANCEL, m_dispCancel);
		m_mapTradeDisplay.put(TRADE_STT_DIVIDEND, m_dispDividend);
		m_mapTradeDisplay.put(TRADE_STT_BONUS, m_dispBonus);
	}

	@Override
	public int getCount() {
		// A null datas gives 0, so the list asks for no rows and getView never reads the list.
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id follows the position rather than the order
		// it was bound to.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row. The layout is inflated with
		// attachToRoot false because the ListView attaches rows itself, and each child lookup is
		// cached in a ViewHolder stored as the view's tag, so later binds of a recycled row skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_trade, parent, false);
			holder.txt_stock_name = (TextView) convertView.findViewById(R.id.txt_stock_name);
			holder.txt_stock_time = (TextView) convertView.findViewById(R.id.txt_stock_time);
			holder.txt_buy_price = (TextView) convertView.findViewById(R.id.txt_buy_price);
			holder.txt_buy_num = (TextView) convertView.findViewById(R.id.txt_buy_num);
			holder.txt_stocks_remain = (TextView) convertView.findViewById(R.id.txt_stocks_remain);
			holder.txt_poundage = (TextView) convertView.findViewById(R.id.txt_poundage);
			holder.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
			holder.btn_buy_stock = (Button) convertView.findViewById(R.id.btn_buy);
			holder.btn_sell_stock = (Button) convertView.findViewById(R.id.btn_sell);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final EntrustStock userStocks = datas.get(position);
		userStocks.fixMe();

		// the row layout depends on the trade status
		TradeDisplay td = m_mapTradeDisplay.get(userStocks.status);
		// A status that matches no key has no display, so the text views of this recycled row are
		// cleared instead of keeping an earlier binding's data.
		if (td != null)
			td.display(holder, userStocks);
		else {
			holder.txt_stock_name.setText("");
			holder.txt_stock_time.setText("");
			holder.txt_buy_price.setText("");
			holder.txt_buy_num.setText("");
			holder.txt_stocks_remain.setText("");
			holder.txt_poundage.setVisibility(View.GONE);
			holder.txt_status.setText("");
		}

		// Listeners are set again on every bind so that a recycled row's buttons refer to this
		// row's item and not to the one it showed before. Both buttons build the same Intent
		// except for type, which is 0 for buy and 1 for sell.
		holder.btn_buy_stock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BuyStocksActivity.class);
				// Passing the item and the whole list as extras requires EntrustStock to be a type
				// putExtra accepts, Serializable or Parcelable, and the receiving activity reads
				// them back under these keys.
				intent.putExtra("stockInfo", userStocks);
				intent.putExtra("datatype", 0);
				intent.putExtra("type", 0); // 0 = buy, 1 = sell
				intent.putExtra("userStocks", datas);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
				// Activity, for example an application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

		holder.btn_sell_stock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BuyStocksActivity.class);
				intent.putExtra("stockInfo", userStocks);
				intent.putExtra("datatype", 0);
				intent.putExtra("type", 1); // 0 = buy, 1 = sell
				intent.putExtra("userStocks", datas);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Holds a row's child views once they are found, so getView can rebind a recycled row without
	 * searching its layout again. The buttons are looked up by the ids btn_buy and btn_sell.
	 */
	static class ViewHolder {
		public TextView txt_stock_name; // 股票名称
		public TextView txt_stock_time; // 时间
		public TextView txt_buy_price; // 委托或成交
		public TextView txt_buy_num; // 股票数量
		public TextView txt_stocks_remain;
		public TextView txt_poundage;
		public TextView txt_status;
		public Button btn_buy_stock;
		public Button btn_sell_stock;
	}

	/**
	 * Base strategy whose display does nothing. Each status gets an anonymous subclass that
	 * overrides display to fill the holder views from one EntrustStock. A new status needs its own
	 * subclass plus an entry added in the constructor.
	 */
	static class TradeDisplay {
		public void display(ViewHolder holder, EntrustStock userStocks) {
		}
	}

	/**
	 * Supplies resources to every display and starts activities from the buttons; it is set once
	 * in the constructor.
	 */
	private Context context;
	/**
	 * Display for TRADE_STT_ENTRUSTED: it shows the order time and order price, picks a count
	 * string by entrustBs, shows the order value and hides the fee line.
	 */
	private TradeDisplay m_dispEntrust = new TradeDisplay() {
		// Prefix used for both the price line and the value line.
		private String m_profix = "委托";

		@Override
		public void display(ViewHolder holder, EntrustStock userStocks) {
			holder.txt_stock_time.setText(userStocks.time);

			String name = userStocks.getStockName();
			String code = userStocks.getOrigStockId();
			String stock_name = String.format(context.getResources().getString(R.string.txt_stock_name_code), name, code);
			SpannableStringBuilder ssb = new SpannableStringBuilder(stock_name);
			// Colors the text from index name.length()+1 up to, but not including, the last
			// character. Example: a 3-character name in a 12-character formatted string colors
			// indices 4 to 10, leaving the first four characters and the last one in the default
			// color.
			ssb.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.TextColorRed_FD0000)), name.length() + 1,
					stock_name.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stock_name.setText(ssb);

			holder.txt_buy_price.setText(m_profix + "价格：" + userStocks.price);
			// entrustBs is compared with equals, so it must not be null. r, c and d each select a
			// different count resource for txt_buy_num.
			if (userStocks.entrustBs.equals("r")) {
				SpannableStringBuilder ssb1 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_buy_stock_price),
						userStocks.price));
				ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.price.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_buy_stock_num),
						userStocks.amount));
				// The colored prefix runs from 0 to amount.length()+5. With amount "300" the first
				// 8 characters are colored, so the resource text must be at least that long.
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_buy_num.setText(ssb2);
			} else if (userStocks.entrustBs.equals("c")) {
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_sell_stock_num),
						userStocks.amount));
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_buy_num.setText(ssb2);
			} else if (userStocks.entrustBs.equals("d")) {
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_entrust_stock_num),
						userStocks.amount));
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_buy_num.setText(ssb2);
			}

			// The value is quantity times order price in float arithmetic. For example, 200 at
			// 12.5 gives 2500.0, which GalveTecTools.df2 then formats.
			float bj = userStocks.getPriceFloat();
			int num = userStocks.getAmountInt();
			// For d, the value line starts with the same literal that the deal display uses as its
			// prefix, instead of m_profix. In both branches only characters 0 to 4 are colored,
			// whatever the value's length.
			if (userStocks.entrustBs.equals("d")) {
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format("成交"
						+ context.getResources().getString(R.string.txt_stocks_remain_num), GalveTecTools.df2.format(num * bj)));
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_stocks_remain.setText(ssb2);
			} else {
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(m_profix
						+ context.getResources().getString(R.string.txt_stocks_remain_num), GalveTecTools.df2.format(num * bj)));
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_stocks_remain.setText(ssb2);
			}

			// 手续费
			holder.txt_poundage.setVisibility(View.GONE);
			// Every display ends by showing the raw status string through the txt_entrust_status_s
			// format.
			holder.txt_status.setText(String.format(context.getResources().getString(R.string.txt_entrust_status_s),
					userStocks.status));
		}
	};

	/**
	 * Display for TRADE_STT_DELTED: it reads the deal fields cjTime and cjPrice instead of time
	 * and price, and it is the only display that makes the fee line visible.
	 */
	private TradeDisplay m_dispDeal = new TradeDisplay() {
		private String m_profix = "成交";

		@Override
		public void display(ViewHolder holder, EntrustStock userStocks) {
			holder.txt_stock_time.setText(userStocks.cjTime);

			String name = userStocks.getStockName();
			String code = userStocks.getOrigStockId();
			String stock_name = String.format(context.getResources().getString(R.string.txt_stock_name_code), name, code);
			SpannableStringBuilder ssb = new SpannableStringBuilder(stock_name);
			ssb.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.TextColorRed_FD0000)), name.length() + 1,
					stock_name.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stock_name.setText(ssb);

			holder.txt_buy_price.setText(m_profix + "价格：" + userStocks.cjPrice);
			// Here only r is tested, so every other entrustBs value, including c and d, gets the
			// sell count string.
			if (userStocks.entrustBs.equals("r")) {
				SpannableStringBuilder ssb1 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_buy_stock_price),
						userStocks.cjPrice));
				ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.cjPrice.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_buy_stock_num),
						userStocks.amount));
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_buy_num.setText(ssb2);
			} else {
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_sell_stock_num),
						userStocks.amount));
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_buy_num.setText(ssb2);
			}
			// getCjPriceFloat is the deal price, so both the value line and the fee are based on
			// it rather than on the order price.
			float bj = userStocks.getCjPriceFloat();
			int num = userStocks.getAmountInt();
			SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(m_profix
					+ context.getResources().getString(R.string.txt_stocks_remain_num), GalveTecTools.df2.format(num * bj)));
			ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stocks_remain.setText(ssb2);

			// 手续费
			float sxf;
			// The fee is 0.001 of the value for r and 0.002 for anything else. Example: 100 at
			// 10.5 gives 1050, so the fee is 1.05 for r and 2.1 otherwise, before df2 formats it.
			if (userStocks.entrustBs.equals("r"))
				sxf = num * bj * 0.001F;
			else
				sxf = num * bj * 0.002F;
			holder.txt_poundage.setText(String.format(context.getResources().getString(R.string.txt_poundage),
					GalveTecTools.df2.format(sxf)));
			// Set VISIBLE here because every other display and the clearing branch set GONE on the
			// same recycled view. Without this line, a row reused from another status would keep
			// the fee hidden.
			holder.txt_poundage.setVisibility(View.VISIBLE);
			holder.txt_status.setText(String.format(context.getResources().getString(R.string.txt_entrust_status_s),
					userStocks.status));
		}
	};

	/**
	 * Display for TRADE_STT_REVOKE: it uses the same fields as the entrust display, but both
	 * entrustBs branches give txt_buy_num the entrust count string.
	 */
	private TradeDisplay m_dispRevoke = new TradeDisplay() {
		private String m_profix = "委托";

		@Override
		public void display(ViewHolder holder, EntrustStock userStocks) {
			holder.txt_stock_time.setText(userStocks.time);

			String name = userStocks.getStockName();
			String code = userStocks.getOrigStockId();
			String stock_name = String.format(context.getResources().getString(R.string.txt_stock_name_code), name, code);
			SpannableStringBuilder ssb = new SpannableStringBuilder(stock_name);
			ssb.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.TextColorRed_FD0000)), name.length() + 1,
					stock_name.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stock_name.setText(ssb);

			holder.txt_buy_price.setText(m_profix + "价格：" + userStocks.price);
			if (userStocks.entrustBs.equals("r")) {
				SpannableStringBuilder ssb1 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_buy_stock_price),
						userStocks.price));
				ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.price.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_entrust_stock_num),
						userStocks.amount));
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_buy_num.setText(ssb2);
			} else {
				SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_entrust_stock_num),
						userStocks.amount));
				ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.txt_buy_num.setText(ssb2);
			}
			float bj = userStocks.getPriceFloat();
			int num = userStocks.getAmountInt();
			SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(m_profix
					+ context.getResources().getString(R.string.txt_stocks_remain_num), GalveTecTools.df2.format(num * bj)));
			ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stocks_remain.setText(ssb2);

			// 手续费
			holder.txt_poundage.setVisibility(View.GONE);
			holder.txt_status.setText(String.format(context.getResources().getString(R.string.txt_entrust_status_s),
					userStocks.status));
		}
	};

	/**
	 * Display for TRADE_STT_CANCEL: it reads the order fields and uses the entrust count string
	 * without checking entrustBs, so any entrustBs value, including null, is accepted here.
	 */
	private TradeDisplay m_dispCancel = new TradeDisplay() {
		private String m_profix = "委托";

		@Override
		public void display(ViewHolder holder, EntrustStock userStocks) {
			holder.txt_stock_time.setText(userStocks.time);

			String name = userStocks.getStockName();
			String code = userStocks.getOrigStockId();
			String stock_name = String.format(context.getResources().getString(R.string.txt_stock_name_code), name, code);
			SpannableStringBuilder ssb = new SpannableStringBuilder(stock_name);
			ssb.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.TextColorRed_FD0000)), name.length() + 1,
					stock_name.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stock_name.setText(ssb);

			holder.txt_buy_price.setText(m_profix + "价格：" + userStocks.price);
			SpannableStringBuilder ssb1 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_entrust_stock_num),
					userStocks.amount));
			ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_buy_num.setText(ssb1);

			float bj = userStocks.getPriceFloat();
			int num = userStocks.getAmountInt();
			SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(m_profix
					+ context.getResources().getString(R.string.txt_stocks_remain_num), GalveTecTools.df2.format(num * bj)));
			ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stocks_remain.setText(ssb2);

			// 手续费
			holder.txt_poundage.setVisibility(View.GONE);
			holder.txt_status.setText(String.format(context.getResources().getString(R.string.txt_entrust_status_s),
					userStocks.status));
		}
	};

	/**
	 * Display for TRADE_STT_DIVIDEND: it shows the deal time and deal price with the dividend
	 * count string. The value line multiplies amount by the deal price, and no fee is shown.
	 */
	private TradeDisplay m_dispDividend = new TradeDisplay() {
		private String m_profix = "成交";

		@Override
		public void display(ViewHolder holder, EntrustStock userStocks) {
			holder.txt_stock_time.setText(userStocks.cjTime);

			String name = userStocks.getStockName();
			String code = userStocks.getOrigStockId();
			String stock_name = String.format(context.getResources().getString(R.string.txt_stock_name_code), name, code);
			SpannableStringBuilder ssb = new SpannableStringBuilder(stock_name);
			ssb.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.TextColorRed_FD0000)), name.length() + 1,
					stock_name.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stock_name.setText(ssb);

			holder.txt_buy_price.setText(m_profix + "价格：" + userStocks.cjPrice);
			SpannableStringBuilder ssb1 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_div_stock_num),
					userStocks.amount));
			ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_buy_num.setText(ssb1);

			float bj = userStocks.getCjPriceFloat();
			int num = userStocks.getAmountInt();
			SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(m_profix
					+ context.getResources().getString(R.string.txt_stocks_remain_num), GalveTecTools.df2.format(num * bj)));
			ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stocks_remain.setText(ssb2);

			holder.txt_poundage.setVisibility(View.GONE);
			holder.txt_status.setText(String.format(context.getResources().getString(R.string.txt_entrust_status_s),
					userStocks.status));
		}
	};

	/**
	 * Display for TRADE_STT_BONUS: it takes the same steps as the dividend display but is a
	 * separate instance registered under its own key.
	 */
	private TradeDisplay m_dispBonus = new TradeDisplay() {
		private String m_profix = "成交";

		@Override
		public void display(ViewHolder holder, EntrustStock userStocks) {
			holder.txt_stock_time.setText(userStocks.cjTime);

			String name = userStocks.getStockName();
			String code = userStocks.getOrigStockId();
			String stock_name = String.format(context.getResources().getString(R.string.txt_stock_name_code), name, code);
			SpannableStringBuilder ssb = new SpannableStringBuilder(stock_name);
			ssb.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.TextColorRed_FD0000)), name.length() + 1,
					stock_name.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stock_name.setText(ssb);

			holder.txt_buy_price.setText(m_profix + "价格：" + userStocks.cjPrice);
			SpannableStringBuilder ssb1 = new SpannableStringBuilder(String.format(context.getResources().getString(R.string.txt_input_div_stock_num),
					userStocks.amount));
			ssb1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, userStocks.amount.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_buy_num.setText(ssb1);

			float bj = userStocks.getCjPriceFloat();
			int num = userStocks.getAmountInt();
			SpannableStringBuilder ssb2 = new SpannableStringBuilder(String.format(m_profix
					+ context.getResources().getString(R.string.txt_stocks_remain_num), GalveTecTools.df2.format(num * bj)));
			ssb2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bgBlackColor_63)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txt_stocks_remain.setText(ssb2);

			holder.txt_poundage.setVisibility(View.GONE);
			holder.txt_status.setText(String.format(context.getResources().getString(R.string.txt_entrust_status_s),
					userStocks.status));
		}
	};

	/**
	 * These keys are matched against EntrustStock.status through HashMap, that is, by
	 * String.equals. A status must equal one of them exactly, with no trimming, to get a display.
	 */
	private final static String TRADE_STT_ENTRUSTED = "已报";
	private final static String TRADE_STT_DELTED = "已成";
	private final static String TRADE_STT_REVOKE = "已撤";
	private final static String TRADE_STT_CANCEL = "废单";
	private final static String TRADE_STT_DIVIDEND = "派息";
	private final static String TRADE_STT_BONUS = "送股";

	/**
	 * Filled only in the constructor and read in getView. A status that is absent or null returns
	 * null from get and takes the clearing branch there.
	 */
	private Map<String, TradeDisplay> m_mapTradeDisplay = new HashMap<String, TradeAdapter.TradeDisplay>();
}
