/*
 * Lets the user place a buy or a sell order for one stock, at a limit price or at the market
 * price. The side comes from the "type" intent extra, and initView loads a quote through stockBuy
 * or stockSell. setData then fills the five-level order book, the price limits and the funds or
 * shares the user can trade, and keeps those values in the m_ fields. The user sets a price and a
 * quantity with the order-book rows and the step and portion buttons. doBuyOrSell checks them
 * against the stored quote and opens ConfirmBuyAndSellDialog. A what-101 message on mHandler
 * submits doStockBuy or doStockSell, and setWTData closes the activity stack when the server
 * reports success.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.BuyBean;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.dialog.ConfirmBuyAndSellDialog;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;

import java.text.DecimalFormat;

import org.apache.http.message.BasicNameValuePair;

public class BuyStocksActivity extends BaseActivity implements View.OnClickListener
{
	// 显示界面所需要的控件
	private Context mContext;
	/**
	 * The two order buttons keep their ids but are relabelled for selling in getIntentValue, so
	 * the same views serve both sides.
	 */
	private Button btn_buy, btn_marketprice_buy, btn_reducealittle,// 买入界面，包括卖出界面按钮
			btn_addalittle, rb_btn_fourithshares, rb_btn_halfshares, rb_btn_allshares;// 委托数，升降，以及股票份额按钮
	private TextView tv_stock_code_value, tv_canusermoey, tv_hardenprice, tv_limitdownprice, tv_nowprice, tv_heightprice, tv_lowstprice, tv_zdf;

	private TextView tv_sell1_price, tv_sell1_num, tv_sell2_price, tv_sell2_num, tv_sell3_price, tv_sell3_num,// 五档卖出和委买委买价格委卖委卖量
			tv_sell4_price, tv_sell4_num, tv_sell5_price, tv_sell5_num,
			tv_buy1_price, tv_buy1_num, tv_buy2_price, tv_buy2_num, tv_buy3_price, tv_buy3_num,
			tv_buy4_price, tv_buy4_num, tv_buy5_price, tv_buy5_num;// 五档买入
	private EditText et_nowprice, et_WTnum;// 价格，委托数
	private LinearLayout rl_sell5, rl_sell4, rl_sell3, rl_sell2, rl_sell1, rl_buy1, rl_buy2, rl_buy3, rl_buy4, rl_buy5, lin_nowprice;
	private ImageView btn_refresh;// 刷新按钮
	private RelativeLayout rel_trade_advice;// 广告栏
	private ImageView iv_trade_banner, iv_close_advice;
	private ConfirmBuyAndSellDialog mCBASDialog;// 买卖确认对话框

	/**
	 * Sent as stock_code in every request; onActivityResult replaces it when the user picks
	 * another stock.
	 */
	private String m_stockcode = "";
	private String m_stockname = "";
	/**
	 * Quantity limit from the last quote: maxBuyAmount for a buy, frozen_amount for a sell.
	 * chooseStockNum and checkSellValue read it, so both do nothing useful until a quote has
	 * loaded.
	 */
	private String m_stocknum = "";
	private String m_title = "";
	private String m_surged_price = "";// 涨停价
	private String m_decline_price = "";// 跌停价
	/**
	 * Latest price from the quote; market orders show it in the confirm dialog instead of the
	 * typed price.
	 */
	private String m_now_price = "";
	/**
	 * Filled from the quote's frozen_balance; checkBuyValue compares the order cost against it.
	 */
	private String m_allmoney = "";
	private String m_marketMaxNum = "";// 市价可以购买的最大股票数量

	private int type;// 0买,1卖

	private int isMarket = 0;// 0限价；1市价

	/**
	 * Registering with AppManager lets finishAllActivity close this screen along with the rest of
	 * the stack.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected int getContentViewResourceId()
	{
		return R.layout.activity_buyandsell;
	}

	@Override
	protected void initView()
	{
		mContext = this;
		btn_refresh = (ImageView) findViewById(R.id.btn_refresh);
		btn_refresh.setVisibility(View.VISIBLE);
		tv_stock_code_value = (TextView) findViewById(R.id.tv_stock_code_value);
		et_nowprice = (EditText) findViewById(R.id.et_nowprice);
		et_WTnum = (EditText) findViewById(R.id.et_WTnum);
		btn_reducealittle = (Button) findViewById(R.id.btn_reducealittle);
		btn_addalittle = (Button) findViewById(R.id.btn_addalittle);
		rb_btn_halfshares = (Button) findViewById(R.id.rb_btn_halfshares);
		rb_btn_fourithshares = (Button) findViewById(R.id.rb_btn_fourithshares);
		rb_btn_allshares = (Button) findViewById(R.id.rb_btn_allshares);

		btn_buy = (Button) findViewById(R.id.btn_buy);
		btn_marketprice_buy = (Button) findViewById(R.id.btn_marketprice_buy);
		tv_hardenprice = (TextView) findViewById(R.id.tv_hardenprice);
		tv_limitdownprice = (TextView) findViewById(R.id.tv_limitdownprice);
		tv_canusermoey = (TextView) findViewById(R.id.tv_canusermoey);
		tv_nowprice = (TextView) findViewById(R.id.tv_nowprice);
		tv_heightprice = (TextView) findViewById(R.id.tv_heightprice);
		tv_lowstprice = (TextView) findViewById(R.id.tv_lowstprice);
		// 卖出五档
		tv_sell5_num = (TextView) findViewById(R.id.tv_sell5_num);
		tv_sell5_price = (TextView) findViewById(R.id.tv_sell5_price);
		tv_sell4_num = (TextView) findViewById(R.id.tv_sell4_num);
		tv_sell4_price = (TextView) findViewById(R.id.tv_sell4_price);
		tv_sell3_num = (TextView) findViewById(R.id.tv_sell3_num);
		tv_sell3_price = (TextView) findViewById(R.id.tv_sell3_price);
		tv_sell2_num = (TextView) findViewById(R.id.tv_sell2_num);
		tv_sell2_price = (TextView) findViewById(R.id.tv_sell2_price);
		tv_sell1_num = (TextView) findViewById(R.id.tv_sell1_num);
		tv_sell1_price = (TextView) findViewById(R.id.tv_sell1_price);
		tv_zdf = (TextView) findViewById(R.id.tv_zdf);
		// 买入五档
		tv_buy1_price = (TextView) findViewById(R.id.tv_buy1_price);
		tv_buy1_num = (TextView) findViewById(R.id.tv_buy1_num);
		tv_buy2_price = (TextView) findViewById(R.id.tv_buy2_price);
		tv_buy2_num = (TextView) findViewById(R.id.tv_buy2_num);
		tv_buy3_price = (TextView) findViewById(R.id.tv_buy3_price);
		tv_buy3_num = (TextView) findViewById(R.id.tv_buy3_num);
		tv_buy4_price = (TextView) findViewById(R.id.tv_buy4_price);
		tv_buy4_num = (TextView) findViewById(R.id.tv_buy4_num);
		tv_buy5_price = (TextView) findViewById(R.id.tv_buy5_price);
		tv_buy5_num = (TextView) findViewById(R.id.tv_buy5_num);

		// 购买布局
		rl_sell5 = (LinearLayout) findViewById(R.id.rl_sell5);
		rl_sell4 = (LinearLayout) findViewById(R.id.rl_sell4);
		rl_sell3 = (LinearLayout) findViewById(R.id.rl_sell3);
		rl_sell2 = (LinearLayout) findViewById(R.id.rl_sell2);
		rl_sell1 = (LinearLayout) findViewById(R.id.rl_sell1);
		rl_buy1 = (LinearLayout) findViewById(R.id.rl_buy1);
		rl_buy2 = (LinearLayout) findViewById(R.id.rl_buy2);
		rl_buy3 = (LinearLayout) findViewById(R.id.rl_buy3);
		rl_buy4 = (LinearLayout) findViewById(R.id.rl_buy4);
		rl_buy5 = (LinearLayout) findViewById(R.id.rl_buy5);
		lin_nowprice = (LinearLayout) findViewById(R.id.lin_nowprice);
		// 广告和关闭
		rel_trade_advice = (RelativeLayout) findViewById(R.id.rel_trade_advice);
		iv_trade_banner = (ImageView) findViewById(R.id.iv_trade_banner);
		iv_close_advice = (ImageView) findViewById(R.id.iv_close_advice);

		// The dialog gets mHandler so that confirming can reach back into this activity. mHandler
		// is a field initializer, so it already exists at this point.
		mCBASDialog = new ConfirmBuyAndSellDialog();
		mCBASDialog.m_handlerCallback = mHandler;

		// Must run after all findViewById calls, because getIntentValue writes to et_WTnum,
		// tv_canusermoey and the buttons and then starts the first quote request.
		getIntentValue();
	}

	@Override
	protected void initUtils()
	{

	}

	@Override
	protected void initListener()
	{
		// 返回按钮
		findViewById(R.id.img_callback).setOnClickListener(this);
		// 刷新按钮
		btn_refresh.setOnClickListener(this);
		// 五档卖出（选择价格）
		rl_sell5.setOnClickListener(this);
		rl_sell4.setOnClickListener(this);
		rl_sell3.setOnClickListener(this);
		rl_sell2.setOnClickListener(this);
		rl_sell1.setOnClickListener(this);
		// 五档买入（选择价格）
		rl_buy1.setOnClickListener(this);
		rl_buy2.setOnClickListener(this);
		rl_buy3.setOnClickListener(this);
		rl_buy4.setOnClickListener(this);
		rl_buy5.setOnClickListener(this);
		// 点击最新价格
		lin_nowprice.setOnClickListener(this);
		// 限价买入
		btn_buy.setOnClickListener(this);
		// 点击股票名称,重新选择股票
		tv_stock_code_value.setOnClickListener(this);
		// 市价买入
		btn_marketprice_buy.setOnClickListener(this);
		// 减少价格
		btn_reducealittle.setOnClickListener(this);
		// 增加价格
		btn_addalittle.setOnClickListener(this);
		// 1/2
		rb_btn_halfshares.setOnClickListener(this);
		// 1/4
		rb_btn_fourithshares.setOnClickListener(this);
		// 全部
		rb_btn_allshares.setOnClickListener(this);
		// 关闭广告按钮
		iv_close_advice.setOnClickListener(this);
		// 点击广告栏
		rel_trade_advice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_stock_code_value:
			reChoseStock();
			break;
		case R.id.btn_reducealittle:
			// Each press moves the price by one cent; adjustPrice re-formats the result to two
			// decimals.
			adjustPrice(-0.01);
			break;
		case R.id.btn_addalittle:
			adjustPrice(0.01);
			break;
		// The argument is a divisor of the tradable quantity: 4 gives a quarter, 2 a half, 1 the
		// whole amount.
		case R.id.rb_btn_fourithshares:
			chooseStockNum(4);
			break;
		case R.id.rb_btn_halfshares:
			chooseStockNum(2);
			break;
		case R.id.rb_btn_allshares:
			chooseStockNum(1);
			break;
		case R.id.btn_buy: // 限价
			// isMarket is set before doBuyOrSell because the checks, the dialog text and the later
			// request's "type" parameter all read it.
			isMarket = 0;
			doBuyOrSell();
			break;
		case R.id.btn_marketprice_buy: // 市价
			isMarket = 1;
			doBuyOrSell();
			break;
		case R.id.rl_sell5:
			clickToSetPrice(tv_sell5_price);
			break;
		case R.id.rl_sell4:
			clickToSetPrice(tv_sell4_price);
			break;
		case R.id.rl_sell3:
			clickToSetPrice(tv_sell3_price);
			break;
		case R.id.rl_sell2:
			clickToSetPrice(tv_sell2_price);
			break;
		case R.id.rl_sell1:
			clickToSetPrice(tv_sell1_price);
			break;
		case R.id.lin_nowprice:
			clickToSetPrice(tv_nowprice);
			break;
		case R.id.rl_buy1:
			clickToSetPrice(tv_buy1_price);
			break;
		case R.id.rl_buy2:
			clickToSetPrice(tv_buy2_price);
			break;
		case R.id.rl_buy3:
			clickToSetPrice(tv_buy3_price);
			break;
		case R.id.rl_buy4:
			clickToSetPrice(tv_buy4_price);
			break;
		case R.id.rl_buy5:
			clickToSetPrice(tv_buy5_price);
			break;
		case R.id.rel_trade_advice:
			// Tapping the banner area opens LevelTwoMarketActivity whether or not a banner image
			// was loaded.
			Intent intent = new Intent(BuyStocksActivity.this, LevelTwoMarketActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_close_advice:
			// INVISIBLE hides the banner but keeps its space in the layout; setData makes it
			// visible again on the next quote that carries a banner.
			rel_trade_advice.setVisibility(View.INVISIBLE);
			break;
		case R.id.img_callback:
			// Closes every activity registered with AppManager, not only this one.
			AppManager.getAppManager().finishAllActivity();
			break;
			// 点击刷新按钮
		case R.id.btn_refresh:
			// Refreshing repeats the same quote request as on entry, which also clears the typed
			// price and quantity through clearText.
			if (isBuy())
				loadBuyMarket();
			else
				loadSellMarket();
			break;
		default:
			break;
		}
	}

	/** 确认对话框回调，确认后提交委托 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			// Confirmation sends submission down the side chosen at entry; isMarket keeps the
			// value set by the button that opened the dialog.
			case 101:
				if (isBuy())
					doBuyRequest();
				else
					doSellRequest();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onHttpSuccess(int tag, String jsonResult)
	{
		// The progress indicator shown before each request is stopped here, before the tag is
		// dispatched.
		GalveTecTools.stopProgress();
		switch (tag)
		{
			// The tags match those passed to postRequest. The two quote requests (1024, 1038)
			// share setData, and the two order requests (1037, 1039) share setWTData.
			case 1024:
				setData(jsonResult);
				break;
			case 1037:
				setWTData(jsonResult);
				break;
			case 1038:
				setData(jsonResult);
				break;
			case 1039:
				setWTData(jsonResult);
				break;
			default:
				break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}

	@Override
	protected void onHttpFailure(int tag)
	{
		GalveTecTools.stopProgress();
		// Any failed request shows the same no-network toast whatever its tag.
		alertToast(R.string.error_nonet);
		switch (tag)
		{
		default:
			super.onHttpFailure(tag);
			break;
		}
	}

	public boolean isBuy()
	{
		// Any type other than 0 is treated as a sell.
		return type == 0;
	}

	/** 获取相关值 */
	public void getIntentValue()
	{
		String title_name = "买入";
		String btn_text = "市价买入";
		m_stockcode = getIntent().getStringExtra("code");
		m_stockname = getIntent().getStringExtra("name");
		m_title = getIntent().getStringExtra("title");
		// A missing "type" extra defaults to 0, so the screen opens as a buy.
		type = getIntent().getIntExtra("type", 0);
		// 处理卖出买入显示文字
		if (isBuy())
		{
			title_name = "买入";
			btn_text = "市价买入";
			// Placeholder hints until setData replaces them with the real quantities from the
			// quote.
			et_WTnum.setHint("可买  股");
			tv_canusermoey.setText("可用资金");
			//买入信息
			loadBuyMarket();
		} else
		{
			et_WTnum.setHint("可卖  股");
			tv_canusermoey.setText("盈亏成本");
			title_name = "卖出";
			btn_text = "市价卖出";
			loadSellMarket();
		}
		btn_buy.setText(title_name);
		btn_marketprice_buy.setText(btn_text);

		// 标题
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(m_title);
	}

	/** 加载普通买入界面数据 */
	public void loadBuyMarket()
	{
		if (GalveTecTools.checkParam(mContext))
		{
			GalveTecTools.showProgress(mContext);
			// Clearing first keeps a price or quantity typed for the previous stock from being
			// submitted with the new one.
			clearText();
			MyApplication myApp = MyApplication.getApplication();
			// Runs only when GalveTecTools.checkParam passes; otherwise no progress is shown and
			// nothing is requested.
			postRequest(1024, Statics.URL_PHP + "stockBuy",
					new BasicNameValuePair("web_id", MyApplication.webId), new BasicNameValuePair("stock_code", m_stockcode), new BasicNameValuePair("userid", myApp.getUserid()));
		}
	}

	/** 点击买入后加载数据 */
	public void doBuyRequest()
	{
		String buynum = et_WTnum.getText().toString().trim();
		// 判断是否市价的情况下，超出界面股票最大可买数
		if (isMarket == 1 && isBeyondCanBuy(buynum, m_marketMaxNum))
			buynum = m_marketMaxNum;
		if (GalveTecTools.checkParam(mContext))
		{
			GalveTecTools.showProgress(mContext);
			MyApplication myApp = MyApplication.getApplication();
			// "type" sends isMarket as "0" or "1". order_price is the edit field's text even for
			// market orders.
			postRequest(1037, Statics.URL_PHP + "doStockBuy",
					new BasicNameValuePair("web_id", MyApplication.webId), new BasicNameValuePair("stock_code", m_stockcode),
					new BasicNameValuePair("user_name", myApp.getUserName()), new BasicNameValuePair("group_id", myApp.getGroupId()),
					new BasicNameValuePair("order_amount", buynum), new BasicNameValuePair("order_price", et_nowprice.getText().toString().trim()),
					new BasicNameValuePair("userid", myApp.getUserid()), new BasicNameValuePair("type", isMarket + ""));
		}
	}

	/** 加载卖出页面信息 */
	public void loadSellMarket()
	{
		if (GalveTecTools.checkParam(mContext))
		{
			GalveTecTools.showProgress(mContext);
			clearText();
			MyApplication myApp = MyApplication.getApplication();
			postRequest(1038, Statics.URL_PHP + "stockSell",
					new BasicNameValuePair("web_id", MyApplication.webId), new BasicNameValuePair("stock_code", m_stockcode), new BasicNameValuePair("userid", myApp.getUserid()));
		}
	}

	/** 提交卖出委托 */
	public void doSellRequest()
	{
		if (GalveTecTools.checkParam(mContext))
		{
			GalveTecTools.showProgress(mContext);
			MyApplication myApp = MyApplication.getApplication();
			// Unlike doBuyRequest, the sell request sends the entered quantity as it is, with no
			// cap for market orders.
			postRequest(1039, Statics.URL_PHP + "doStockSell",
					new BasicNameValuePair("web_id", MyApplication.webId), new BasicNameValuePair("stock_code", m_stockcode),
					new BasicNameValuePair("user_name", myApp.getUserName()), new BasicNameValuePair("group_id", myApp.getGroupId()),
					new BasicNameValuePair("order_amount", et_WTnum.getText().toString().trim()), new BasicNameValuePair("order_price", et_nowprice.getText().toString().trim()),
					new BasicNameValuePair("userid", myApp.getUserid()), new BasicNameValuePair("type", isMarket + ""));
		}
	}

	/** 设置买入卖出参数 */
	public void setData(String jsonResult)
	{
		BuyBean buybean;
		try
		{
			// A response that cannot be parsed is dropped after printing the stack trace: no
			// toast, and the screen keeps its cleared fields.
			buybean = JSONObject.parseObject(jsonResult, BuyBean.class);
		} catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		// status 0 marks success; any other status shows the server's info text, and a null data
		// block shows the JSON error string.
		if (buybean.status == 0)
		{
			if (buybean.data != null)
			{
				m_allmoney = buybean.data.frozen_balance;// 可用资金
				m_now_price = buybean.data.nowprice;// 当前价格
				m_surged_price = buybean.data.surgedLimit;// 涨停价
				m_decline_price = buybean.data.declineLimit;// 跌停价
				tv_stock_code_value.setText(buybean.data.stockId + "  " + buybean.data.stockName);
				// Filled from the response's minBuyAmount field, used as the cap for market buys.
				m_marketMaxNum = buybean.data.minBuyAmount;// 市价最大购买数
				
				if (isBuy())
				{
					m_stocknum = buybean.data.maxBuyAmount;
					et_WTnum.setHint("可买" + m_stocknum + "股");
					tv_canusermoey.setText("可用资金" + buybean.data.frozen_balance);
				} else
				{
					m_stocknum = buybean.data.frozen_amount;
					// 可卖出
					et_WTnum.setHint("可卖" + m_stocknum + "股");
					tv_canusermoey.setText("盈亏成本" + buybean.data.ykCB);
				}
				// The price field is filled from nowPrice, while tv_nowprice and m_now_price use
				// nowprice; both fields come from the same bean.
				et_nowprice.setText(buybean.data.nowPrice);
				// 调整光标位置
				et_nowprice.setSelection(et_nowprice.getText().length());
				tv_hardenprice.setText("涨停 " + m_surged_price);
				tv_limitdownprice.setText("跌停 " + m_decline_price);
				tv_heightprice.setText("最高 " + buybean.data.highPrice);
				tv_lowstprice.setText("最低 " + buybean.data.lowePrice);

				tv_buy1_price.setText(buybean.data.buy1);
				tv_buy2_price.setText(buybean.data.buy2);
				tv_buy3_price.setText(buybean.data.buy3);
				tv_buy4_price.setText(buybean.data.buy4);
				tv_buy5_price.setText(buybean.data.buy5);
				tv_buy1_num.setText(buybean.data.buy1Amount);
				tv_buy2_num.setText(buybean.data.buy2Amount);
				tv_buy3_num.setText(buybean.data.buy3Amount);
				tv_buy4_num.setText(buybean.data.buy4Amount);
				tv_buy5_num.setText(buybean.data.buy5Amount);
				tv_sell1_price.setText(buybean.data.sell1);
				tv_sell2_price.setText(buybean.data.sell2);
				tv_sell3_price.setText(buybean.data.sell3);
				tv_sell4_price.setText(buybean.data.sell4);
				tv_sell5_price.setText(buybean.data.sell5);
				tv_sell1_num.setText(buybean.data.sell1Amount);
				tv_sell2_num.setText(buybean.data.sell2Amount);
				tv_sell3_num.setText(buybean.data.sell3Amount);
				tv_sell4_num.setText(buybean.data.sell4Amount);
				tv_sell5_num.setText(buybean.data.sell5Amount);
				tv_nowprice.setText(buybean.data.nowprice);
				tv_zdf.setText(buybean.data.zd);
				// 让五档买卖与最新价格颜色保持一致
				setValueTextColor(buybean);
				/** 显示广告 */
				if (!TextUtils.isEmpty(buybean.data.banner))
				{
					rel_trade_advice.setVisibility(View.VISIBLE);
					LUtils.getHeadBitmapUtils(mContext).configDefaultLoadingImage(R.color.white).configDefaultLoadFailedImage(R.color.white).display(iv_trade_banner, buybean.data.banner);
				} else
				{
					rel_trade_advice.setVisibility(View.INVISIBLE);
				}
				// 如果该股票处于停牌状态，则无法购买
				if ("1".equals(buybean.data.isSuspended))
				{
					alertToast("该股票当前停牌");
					btn_buy.setClickable(false);
					btn_marketprice_buy.setClickable(false);
				} else
				{
					btn_buy.setClickable(true);
					btn_marketprice_buy.setClickable(true);
				}
			} else
				alertToast(R.string.error_json);
		} else
			alertToast(buybean.info);
	}

	/** 提交买入卖出信息信息 */
	public void setWTData(String jsonResult)
	{
		BaseReasultBean dataBean;
		try
		{
			dataBean = JSONObject.parseObject(jsonResult, BaseReasultBean.class);
		} catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		// On success the server's message is shown, the whole activity stack is closed and the
		// confirm dialog is dismissed; on failure only the message is shown and the screen stays
		// open.
		if (dataBean.status == 0)
		{
			alertToast(dataBean.info);
			if (isBuy())
				AppManager.getAppManager().finishAllActivity();
			else
				AppManager.getAppManager().finishAllActivity();
			mCBASDialog.dismiss();
		} else
			alertToast(dataBean.info);
	}

	/** 点击五档和最新价格设置委托价格 */
	public void clickToSetPrice(TextView price)
	{
		// Rows whose price text is empty leave the current price untouched, so tapping an empty
		// order-book level does nothing.
		String num = CValueConvert.CString.valueOf(price.getText().toString().trim(), "");
		if (!"".equals(num))
		{
			et_nowprice.setText(num);
			et_nowprice.setSelection(et_nowprice.getText().length());
		}
	}

	/** 点击确定弹出确认框，确认下单! */
	public void doBuyOrSell()
	{
		// checkEmpty runs first for every order type; each later check shows its own toast and
		// returns false, so the dialog opens only when all checks for the chosen path pass.
		if (checkEmpty())
		{
			if (isMarket == 1)
			{
				if (isBuy())
				{
					if (checkMarketBuyMount())
					{
						// A market buy needs only the lot check. The dialog gets m_now_price as
						// its price, plus a flag telling whether the entered quantity exceeds
						// m_marketMaxNum, together with that maximum.
						mCBASDialog.show(mContext, btn_marketprice_buy.getText().toString(), m_stockname, m_stockcode, m_now_price, et_WTnum.getText().toString().trim(),
								isBeyondCanBuy(et_WTnum.getText().toString().trim(), m_marketMaxNum), m_marketMaxNum);
					}
				} else
				{
					// A market sell goes straight to the dialog with no quantity or price check
					// beyond checkEmpty.
					mCBASDialog.show(mContext, btn_marketprice_buy.getText().toString(), m_stockname, m_stockcode, m_now_price, et_WTnum.getText().toString().trim(),
							isBeyondCanBuy(et_WTnum.getText().toString().trim(), m_marketMaxNum), m_marketMaxNum);
				}
			} else
			{
				// A limit order goes through the check for its side and shows the typed price
				// rather than the quoted one.
				if (isBuy() ? checkBuyValue() : checkSellValue())
				{
					mCBASDialog.show(mContext, btn_buy.getText().toString(), m_stockname, m_stockcode, et_nowprice.getText().toString(), et_WTnum.getText()
							.toString(), isBeyondCanBuy(et_WTnum.getText().toString().trim(), m_marketMaxNum), m_marketMaxNum);
				}
			}
		}
	}

	/** 处理五档买卖通知价格和最新价格颜色一致 **/
	private void setValueTextColor(BuyBean data)
	{
		// closePrice is the reference for every level; tv_zdf is coloured from nowprice because it
		// holds the change text, not a price.
		GalveTecTools.setCfTextColor(mContext, tv_buy1_price, data.data.buy1, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_buy2_price, data.data.buy2, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_buy3_price, data.data.buy3, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_buy4_price, data.data.buy4, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_buy5_price, data.data.buy5, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_sell1_price, data.data.sell1, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_sell2_price, data.data.sell2, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_sell3_price, data.data.sell3, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_sell4_price, data.data.sell4, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_sell5_price, data.data.sell5, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_nowprice, data.data.nowprice, data.data.closePrice);
		GalveTecTools.setCfTextColor(mContext, tv_zdf, data.data.nowprice, data.data.closePrice);
	}

	/** 判断如果数据超出最大限制数给出提示 */
	private boolean isBeyondCanBuy(String onetxt, String twotxt)
	{
		boolean bool = false;
		// Returns true only when both strings are non-empty and the first parses above the second.
		// For example, "500" and "300" give true, and "" for either gives false.
		if (!"".equals(onetxt) && null != onetxt)
		{
			if (!"".equals(twotxt) && null != twotxt)
			{
				double oneValue = CValueConvert.CDouble.parseDouble(onetxt);
				double twoValue = CValueConvert.CDouble.parseDouble(twotxt);
				if (oneValue > twoValue)
				{
					bool = true;
				}
			}
		}
		return bool;
	}

	/** 检查信息是否为空 */
	public boolean checkEmpty()
	{
		boolean bool = true;
		try
		{
			// Market orders skip the stock and price checks, since their price is not taken from
			// the field; the quantity is required either way.
			if (isMarket != 1)
			{
				if ("".equals(tv_stock_code_value.getText().toString()))
					throw new Exception("请选择交易股票");
				if ("".equals(et_nowprice.getText().toString()))
					throw new Exception("请输入委托价格");
			}
			if ("".equals(et_WTnum.getText().toString()))
				throw new Exception("请输入委托数量");
		} catch (Exception e)
		{
			alertToast(e.getMessage());
			bool = false;
		}
		return bool;
	}

	/** 检查市价买入股票数 */
	private boolean checkMarketBuyMount()
	{
		boolean bool = false;
		// The second argument is the fallback used for the quantity, so an empty field gives 0.
		int buynum = CValueConvert.CInt.parseInt(et_WTnum.getText().toString().trim(), 0);
		try
		{
			// Any multiple of 100, including 0, passes; 150 fails.
			if (buynum % 100 != 0 || buynum < 0)
				throw new Exception("买入数量必须为100的倍数");
			else
				bool = true;
		} catch (Exception e)
		{
			alertToast(e.getMessage());
		}
		return bool;
	}

	/** 检查限价买入 */
	public boolean checkBuyValue()
	{
		boolean bool = false;
		// 买入数量
		int buynum = CValueConvert.CInt.parseInt(et_WTnum.getText().toString().trim(), 0);
		// 价格
		double price = CClickToWinTool.RetainThreeNum(et_nowprice.getText().toString());
		double allmoeny = CClickToWinTool.RetainThreeNum(m_allmoney);
		try
		{
			// Checks run in order and stop at the first failure. The quantity must be a multiple
			// of 100, and the price must lie strictly below limit-up and at or above limit-down.
			// The cost must not exceed funds: price 10.00 and 200 shares cost 2000, which fails
			// with funds of 1500.
			if (buynum % 100 != 0 || buynum < 0)
				throw new Exception("买入数量必须为100的倍数");
			else if (price > CValueConvert.CDouble.parseDouble(m_surged_price))
				throw new Exception("高于涨停价");
			else if (price == CValueConvert.CDouble.parseDouble(m_surged_price))
				throw new Exception("涨停价不可买");
			else if (price < CValueConvert.CDouble.parseDouble(m_decline_price))
				throw new Exception("低于跌停价");
			else if (allmoeny < buynum * price)
				throw new Exception("超出可用资金");
			else
				bool = true;
		} catch (Exception e)
		{
			alertToast(e.getMessage());
		}
		return bool;
	}

	/** 判断是否可以卖出 */
	public boolean checkSellValue()
	{
		boolean bool = false;
		int buynum = CValueConvert.CInt.parseInt(et_WTnum.getText().toString().trim(), 0);
		// 价格
		double price = CClickToWinTool.RetainThreeNum(et_nowprice.getText().toString());
		try
		{
			// For a sell the price must be at most limit-up and strictly above limit-down. The
			// quantity may not exceed m_stocknum: 300 passes against 500, and 600 does not.
			if (price > CValueConvert.CDouble.parseDouble(m_surged_price))
				throw new Exception("高于涨停价");
			else if (price == CValueConvert.CDouble.parseDouble(m_decline_price))
				throw new Exception("跌停价不可卖");
			else if (price < CValueConvert.CDouble.parseDouble(m_decline_price))
				throw new Exception("低于跌停价");
			else if (buynum > CValueConvert.CInt.parseInt(m_stocknum))
				throw new Exception("超出可卖数");
			else
				bool = true;
		} catch (Exception e)
		{
			alertToast(e.getMessage());
		}
		return bool;
	}

	/** 调整买入价格价格 */
	public void adjustPrice(double num)
	{
		// 获取当前设置价格
		double price = CValueConvert.CDouble.parseDouble(et_nowprice.getText().toString().trim(), 0.0) + num;
		DecimalFormat fnum = new DecimalFormat("#.00");
		et_nowprice.setText(fnum.format(price));
		// 调整光标位置
		et_nowprice.setSelection(et_nowprice.getText().length());
	}

	/** 设置委托数 */
	public void chooseStockNum(int pos)
	{
		if("".equals(m_stocknum)||m_stocknum == null)// 可买或可卖数量为空时不计算
			return;
		// Integer division, then round buys down to whole lots of 100. For example, m_stocknum
		// "1250" with pos 4 gives portion = 312 and lotPortion = 300. Buys fill 300 and sells fill 312, so a
		// sell can be an odd lot. Integer.valueOf throws if m_stocknum is not a plain integer.
		String portion =""+ Integer.valueOf(m_stocknum) / pos;
		// 买入数量按100股取整
		String lotPortion = "" + (Integer.valueOf(portion) - Integer.valueOf(portion) % 100);

		if (isBuy())
		{
			// Buys take the whole-lot figure and sells take the plain share, as the existing
			// comment above works out.
			et_WTnum.setText(lotPortion + "");
		} else
			et_WTnum.setText(portion + "");
	}

	/** 清除初始化基本值 */
	public void clearText()
	{
		// Only the two inputs are cleared; the order book and limits keep their old text until
		// setData overwrites them.
		et_nowprice.setText("");
		et_WTnum.setText("");
	}

	/** 点击股票名称跳转到股票选择界面 */
	public void reChoseStock()
	{
		if (isBuy())
		{
			// Buys pick from ChooseStockActivity, and the result comes back under request code
			// 2005.
			Intent intent2 = new Intent(this, ChooseStockActivity.class);
			intent2.putExtra("entry_from", "BuyStocksActivity");
			startActivityForResult(intent2, 2005);
		} else
		{
			// Sells pick from SellStocksListActivity, and the result comes back under request code
			// 2006.
			Intent intent2 = new Intent(this, SellStocksListActivity.class);
			intent2.putExtra("enter_from", 0);
			startActivityForResult(intent2, 2006);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case 2005:
			// A new stock is taken only with result code 2007. An empty code leaves the previous
			// quote on screen, although m_stockcode and m_stockname have already been overwritten.
			if (resultCode == 2007)
			{
				m_stockcode = CValueConvert.CString.valueOf(data.getStringExtra("stock_code"));
				m_stockname = CValueConvert.CString.valueOf(data.getStringExtra("stock_name"));
				if (!m_stockcode.equals(""))
				{
					tv_stock_code_value.setText("(" + m_stockcode + ")" + m_stockname);
					loadBuyMarket();
				}
			}
			break;
		case 2006:// 选择要卖出的股票返回
			// The sell picker's result is used whenever data is present, whatever the result code,
			// and the quote is reloaded for the returned code.
			if (data != null)
			{
				m_stockcode = data.getStringExtra("code");
				m_stockname = data.getStringExtra("name");
				loadSellMarket();
			}
			break;
		}
	}

	@Override
	protected void onStop()
	{
		// m_canShowDialog is false from onStop until the next onResume sets it back to true.
		mCBASDialog.m_canShowDialog = false;
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		mCBASDialog.m_canShowDialog = true;
		super.onResume();
	}
}
