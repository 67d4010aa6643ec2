/*
 * Shows the user's stock holdings as rows that expand to reveal buy, sell, trade-detail and market
 * buttons. getView parses each UserStocks' string fields to work out profit, profit rate, daily
 * change, position share and market value. It writes these as colored spans into template strings,
 * while delisted holdings get placeholders and disabled buttons instead. The list comes from the
 * public mUserStocks field, and every button routes through ItemClick, which re-reads the item by
 * position at click time and starts the matching activity. Symbol, queryUserid and webId are fixed
 * at construction and decide the sell button's state and the extras passed to trade details.
 */
package com.tech.galvetec.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BuyStocksActivity;
import com.tech.galvetec.ui.activity.DetailTransStocksActivity;
import com.tech.galvetec.ui.activity.MarketDeatilActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 持仓Adapter
 */
public class PostionsStocksAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater = null;
	public PositionSum handler;
	private float PositionSum;
	private String Symbol;
	private String queryUserid;
	private String webId;

	public void setHandler(PositionSum handler) {
		this.handler = handler;
	}

	public interface PositionSum {
		public void onPositionSum(final float positionSum);
	}

	public UserInfo mUserInfo;
	/**
	 * Set directly by the caller; while it is null the list shows no rows and getItem returns
	 * null.
	 */
	public ArrayList<UserStocks> mUserStocks;
	ArrayList<Float> CalculateSumList = new ArrayList<Float>();

	public PostionsStocksAdapter(Context context, String Symbol,
			String queryUserid, String webId) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.Symbol = Symbol;
		this.webId = webId;
		this.queryUserid = queryUserid;
	}

	@Override
	public int getCount() {
		return mUserStocks != null ? mUserStocks.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mUserStocks != null ? mUserStocks.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled between stocks, so each bind must reset every view whose state differs
	 * between the delisted and the normal branch.
	 */
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lv_item_positions, parent,
					false);
			holder.txt_stock_name = (TextView) convertView
					.findViewById(R.id.txt_stock_name);
			holder.txt_stock_status = (TextView) convertView
					.findViewById(R.id.txt_stock_status);
			holder.txt_stock_code = (TextView) convertView
					.findViewById(R.id.txt_stock_code);
			holder.txt_positions_value = (TextView) convertView
					.findViewById(R.id.txt_positions_value);
			holder.txt_breakevenamount = (TextView) convertView
					.findViewById(R.id.txt_breakevenamount);
			holder.txt_curprice = (TextView) convertView
					.findViewById(R.id.txt_curprice);
			holder.txt_cost = (TextView) convertView.findViewById(R.id.txt_cost);
			holder.txt_stock_num = (TextView) convertView
					.findViewById(R.id.txt_stock_num);
			holder.txt_stock_market = (TextView) convertView
					.findViewById(R.id.txt_stock_market);

			holder.item_lin = (LinearLayout) convertView
					.findViewById(R.id.item_lin);

			holder.ly_pos_ttoggle = (LinearLayout) convertView
					.findViewById(R.id.ly_pos_ttoggle);
			holder.ly_open = (LinearLayout) convertView
					.findViewById(R.id.ly_open);
			holder.btnBuy = (Button) convertView.findViewById(R.id.btn_buy);
			holder.btnSell = (Button) convertView.findViewById(R.id.btn_sell);
			holder.btn_trans_details = (Button) convertView
					.findViewById(R.id.btn_trans_details);
			holder.btn_market = (Button) convertView
					.findViewById(R.id.btn_market);
			// The original button backgrounds are kept so that a row grayed out for a delisted
			// stock can get them back when it is reused for a normal one.
			holder.btnBuyBg = holder.btnBuy.getBackground();
			holder.btnMarketBg = holder.btn_market.getBackground();

			holder.togView = (ImageView) convertView
					.findViewById(R.id.btn_iv_toggle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A fresh listener on each bind ties the buttons to this row's current position, not to
		// the position the recycled view was first created for.
		ItemClick onclick = new ItemClick(position);
		holder.btnBuy.setOnClickListener(onclick);
		holder.btnSell.setOnClickListener(onclick);
		holder.btn_trans_details.setOnClickListener(onclick);
		holder.btn_market.setOnClickListener(onclick);

		UserStocks info = (UserStocks) getItem(position);
		holder.txt_stock_name.setText(info.getStockName());
		holder.txt_stock_code.setText("(" + info.getOrigStockId() + ")");

		// Symbol is fixed for the whole adapter, so when it is null every row's sell button is
		// disabled and grayed.
		if (Symbol == null) {
			holder.btnSell.setEnabled(false);
			holder.btnSell.setBackgroundResource(R.drawable.btn_gray_bg);
		}
		if (info.isDelisting) {
			holder.txt_positions_value.setText("-,-");
			holder.txt_breakevenamount.setText("盈亏金额 ：-,-");
			holder.txt_curprice.setText("   当前价：-,-");
			holder.txt_cost.setText("   成本价：-,-");
			String StockNum = info.getStockHold();
			// A leading minus is dropped for display: "-300".split("-") gives ["", "300"], so
			// element 1 is "300".
			if (StockNum.startsWith("-")) {
				StockNum = StockNum.split("-")[1];
			}
			// The detail panel is collapsed and its arrow reset, the same as in the normal branch.
			holder.ly_pos_ttoggle.setVisibility(View.GONE);
			holder.togView.setImageResource(R.drawable.btn_lv_open);
			holder.txt_stock_num.setText(new StringBuilder("持股数量：").append(
					StockNum).toString());
			holder.txt_stock_market.setText("持股市值：-,-");
			holder.txt_stock_status.setVisibility(View.VISIBLE);
			holder.btnBuy.setEnabled(false);
			holder.btnBuy.setBackgroundResource(R.drawable.btn_gray_bg);
			holder.btn_market.setEnabled(false);
			holder.btn_market.setBackgroundResource(R.drawable.btn_gray_bg);
		} else {
			// Hiding the status label and re-enabling buy and market with their saved backgrounds
			// undoes any delisted state left on a recycled row.
			holder.txt_stock_status.setVisibility(View.GONE);
			holder.btnBuy.setEnabled(true);
			holder.btnBuy.setBackgroundDrawable(holder.btnBuyBg);
			holder.btn_market.setEnabled(true);
			holder.btn_market.setBackgroundDrawable(holder.btnMarketBg);
			Float PostionSum = 0f;
			Float tempPositionSum = 0f;
			Float singlePosition = 0f;
			String stock_dqj = null;
			// When the current price is "0.000" and a previous close exists, it is used instead, so halted
			// stocks still get a value. A null current price leaves stock_dqj null, and parsing it
			// throws.
			if (info.getStockdqj() != null) {
				if (info.getStockdqj().equals("0.000") && info.getStockZsp() != null) {
					stock_dqj = info.getStockZsp().trim();
				} else {
					stock_dqj = info.stockdqj.trim();
				}
			}
			// Any parse failure below is caught at the end of this block. The values are first
			// shown as "-,-", so a recycled row never keeps another stock's figures.
			holder.txt_positions_value.setText("-,-");
			holder.txt_breakevenamount.setText("盈亏金额 ：-,-");
			holder.txt_curprice.setText("   当前价：-,-");
			holder.txt_cost.setText("   成本价：-,-");
			holder.txt_stock_num.setText("持股数量：-,-");
			holder.txt_stock_market.setText("持股市值：-,-");
			try {
				// Profit is (price − cost) × quantity on the parsed strings. Price 10.50, cost
				// 10.00 and 200 shares give 2100 − 2000 = 100, shown as "100.00" by the ##0.00
				// format, and a rate of 100 / 2000 × 100, shown as "5.00%".
				DecimalFormat df = new DecimalFormat("##0.00");// 格式化小数
				// ｜ 盈亏金额 =（单前价 × 持有数量）-（成本价 × 持有数量）
				Float breakevenamount_price = Float.parseFloat(stock_dqj)
						* Float.parseFloat(info.getStockHold())
						- Float.parseFloat(info.getStockykj())
						* Float.parseFloat(info.getStockHold());

				// 盈亏金额
				String breakevenamount_price_strdf = df
						.format(breakevenamount_price);

				// 盈亏率=盈亏金额/ （成本价×持有数量）*100%
				String breakevenamount_rate_strdf = df
						.format((breakevenamount_price / (Float
								.parseFloat(info.getStockykj()) * Float
								.parseFloat(info.getStockHold()))) * 100)
						+ "%";
				// A zero cost basis with zero profit divides 0 by 0, and the resulting NaN is
				// shown as "0.00%".
				if (breakevenamount_rate_strdf.equals("NaN%")) {
					breakevenamount_rate_strdf = "0.00%";
				}
				// 涨跌率 算法为(当前价一昨收价)/昨收价
				String Zsp = "";
				// A missing previous close becomes "0", which makes the change rate below divide
				// by zero.
				if (info.getStockZsp() != null) {
					Zsp = info.getStockZsp();
				} else {
					Zsp = "0";
				}
				// Change rate is (price − previous close) / previous close × 100: a previous close
				// of 10.00 and a price of 10.50 give "5.00%". When both are 0 the result is NaN
				// and is replaced by "0.00 %".
				String zdl_strdf = df.format((Float.parseFloat(stock_dqj) - Float
						.parseFloat(Zsp)) / Float.parseFloat(Zsp) * 100)
						+ "%";
				if (!zdl_strdf.equals("")) {
					if (zdl_strdf.equals("NaN%")) {
						zdl_strdf = "0.00 %";
					}
				}

				// 仓位
				Float PostionStockSum = Float.parseFloat(stock_dqj)
						* Float.parseFloat(info.getStockHold())
						/ Float.parseFloat(info.getAllmoney()) * 100;

				// 股票市价
				Float stock_market_price = Float.parseFloat(stock_dqj)
						* Float.parseFloat(info.getStockHold());
				// The detail panel is collapsed and its arrow reset on every bind, so a recycled
				// row never opens expanded.
				holder.ly_pos_ttoggle.setVisibility(View.GONE);
				holder.togView.setImageResource(R.drawable.btn_lv_open);
				// 仓位占比
				String stock_numbers = GalveTecTools.df2.format(PostionStockSum);
				// Position share is price × quantity / total assets (getAllmoney) × 100. For
				// example, 10.50 × 200 / 10000 × 100 = 21, which is formatted by GalveTecTools.df2
				// and given a percent sign before it fills the txt_item_mycount template.
				String stock_numbers2 = String
						.format(context.getResources().getString(
								R.string.txt_item_mycount),
								stock_numbers + "%");
				holder.txt_positions_value.setText(stock_numbers2);
				// 盈亏金额(率)
				String positions_price = String.format(context.getResources()
						.getString(R.string.lv_item_breakevenamount_value),
						breakevenamount_price_strdf,
						breakevenamount_rate_strdf);
				// The offsets rely on the template placing the amount at index 5 and the rate one
				// character after it, with one final character after the rate. Each part takes its
				// color from getStockValueColor on its own text, and flag 0x22 is
				// Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
				SpannableString style1 = new SpannableString(positions_price);
				// 控制单个字符颜色
				style1.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								GalveTecTools
										.getStockValueColor(breakevenamount_price_strdf))),
						5, 5 + breakevenamount_price_strdf.length(), 0x22);

				style1.setSpan(
						new ForegroundColorSpan(
								context.getResources().getColor(
										GalveTecTools
												.getStockValueColor(breakevenamount_rate_strdf))),
						5 + breakevenamount_price_strdf.length()
								+ 1, positions_price.length() - 1, 0x22);
				holder.txt_breakevenamount.setText(style1);

				// 当前价（涨跌率）
				String dqj_ext = String.format(context.getResources()
						.getString(R.string.lv_item_curprice_value), stock_dqj,
						zdl_strdf);
				// Both spans are counted back from the end of the text, so the template must end
				// with the price, one character, the change rate and one final character. Both
				// parts are colored by the rate's sign.
				SpannableString style11 = new SpannableString(dqj_ext);
				// 控制单个字符颜色
				style11.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								GalveTecTools.getStockValueColor(zdl_strdf))),
						dqj_ext.length() - stock_dqj.length()
								- zdl_strdf.length() - 2, dqj_ext.length()
								- zdl_strdf.length() - 2, 0x22);

				style11.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								GalveTecTools.getStockValueColor(zdl_strdf))),
						dqj_ext.length() - zdl_strdf.length() - 1,
						dqj_ext.length() - 1, 0x22);
				holder.txt_curprice.setText(style11);

				// 成本价
				String cb_price = String.format(context.getResources()
						.getString(R.string.lv_item_cost_vlaue),
						info.getStockbj());
				// The black span covers the cost value, which must end the text, plus the one
				// character before it.
				SpannableString style12 = new SpannableString(cb_price);
				// 控制单个字符颜色
				style12.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.TextColorBlack)),
						cb_price.length() - info.getStockbj().length() - 1,
						cb_price.length(), 0x22);
				holder.txt_cost.setText(style12);
				// 持股数量(股)
				String hold_count = String.format(context.getResources()
						.getString(R.string.lv_item_stock_num_value),
						info.getStockHold());
				SpannableString style13 = new SpannableString(hold_count);
				// 控制单个字符颜色
				style13.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.TextColorBlack)),
						hold_count.length() - info.getStockHold().length() - 1,
						hold_count.length(), 0x22);
				holder.txt_stock_num.setText(style13);
				// 持股市值（元）
				String stock_market_str = String
						.format(context.getResources().getString(
								R.string.lv_item_stock_market_value),
								getFloatFormatStr("%.2f", stock_market_price));
				SpannableString style14 = new SpannableString(stock_market_str);
				// 控制单个字符颜色
				style14.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(
								R.color.TextColorBlack)),
						stock_market_str.length()
								- getFloatFormatStr("%.2f", stock_market_price).length() - 1,
						stock_market_str.length(), 0x22);
				holder.txt_stock_market.setText(style14);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The toggle listener is replaced on every bind and captures this row's panel and arrow.
		// Each click flips the panel's visibility and swaps the arrow icon to match.
		final View openContent = holder.ly_pos_ttoggle;
		final ImageView m_togView = holder.togView;
		holder.ly_open.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (openContent.getVisibility() == View.VISIBLE) {
					openContent.setVisibility(View.GONE);
					m_togView.setImageResource(R.drawable.btn_lv_open);
				} else {
					openContent.setVisibility(View.VISIBLE);
					m_togView.setImageResource(R.drawable.btn_lv_close);
				}
			}
		});

		return convertView;
	}

	/**
	 * Returns an empty string for a null value and falls back to "%.2f" for a null pattern.
	 * String.format uses the default locale, so the decimal separator follows that locale.
	 */
	private static String getFloatFormatStr(String strForm, Float floatValue) {

		String result = "";
		if (floatValue != null) {
			if (null == strForm) // 默认形式
				strForm = "%.2f";
			result = String.format(strForm, floatValue);
		}
		return result;
	}

	/**
	 * One listener serves all four buttons of a row and switches on the clicked view's id. It
	 * re-reads the stock at pos on each click, so it reflects mUserStocks at that moment. Each
	 * intent adds FLAG_ACTIVITY_NEW_TASK, which allows starting from a context that is not an
	 * activity.
	 */
	class ItemClick implements View.OnClickListener {
		private int pos;

		public ItemClick(int pos) {
			this.pos = pos;
		}

		public void onClick(View v) {
			UserStocks ustock = (UserStocks) getItem(pos);
			Intent intent = null;
			switch (v.getId()) {
			case R.id.btn_buy: // 买进
				// Buy passes the code and name with a fixed datatype 1 and parsetype 3, while sell
				// passes the whole stock object with type 1.
				intent = new Intent(context, BuyStocksActivity.class);
				intent.putExtra("code", ustock.getOrigStockId());
				intent.putExtra("name", ustock.getStockName());
				intent.putExtra("userStocks", mUserStocks);
				intent.putExtra("datatype", 1);
				intent.putExtra("parsetype", 3);
				intent.putExtra("entry_from", "home.userposition");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			case R.id.btn_sell: // 卖出
				intent = new Intent(context, BuyStocksActivity.class);
				intent.putExtra("stockInfo", ustock);
				intent.putExtra("userStocks", mUserStocks);
				intent.putExtra("type", 1);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			case R.id.btn_trans_details: // 交易明细
				intent = new Intent(context, DetailTransStocksActivity.class);
				// Any Symbol other than "1", including null, opens the details with Symbol "1" and
				// the queried user's id. When Symbol is "1", only the stock and webId are passed.
				if(!"1".equals(Symbol)){
					intent.putExtra("Symbol", "1");
					intent.putExtra("queryUserid", queryUserid);
					intent.putExtra("userStock", ustock);
					intent.putExtra("webId", webId);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}else{
					intent.putExtra("userStock", ustock);
					intent.putExtra("webId", webId);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				break;
			case R.id.btn_market: // 市场详情
				intent = new Intent(context, MarketDeatilActivity.class);
				// The market screen gets the stockId field, not the getOrigStockId value that buy
				// passes.
				intent.putExtra("stockCode", ustock.stockId);
				intent.putExtra("stockName", ustock.stockName);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;

			}
		}
	}

	static class ViewHolder {
		public LinearLayout item_lin;
		public TextView txt_stock_name;
		public TextView txt_stock_code;
		public TextView txt_stock_status;

		public TextView txt_positions_value;
		public TextView txt_breakevenamount;
		public TextView txt_curprice;
		public TextView txt_cost;
		public TextView txt_stock_num;
		public TextView txt_stock_market;

		public Button btnBuy;
		public Button btnSell;

		public Button btn_trans_details;
		public Button btn_market;
		public Drawable btnBuyBg;
		public Drawable btnMarketBg;

		public LinearLayout ly_pos_ttoggle;
		public LinearLayout ly_open;

		public ImageView togView;
	}

}
