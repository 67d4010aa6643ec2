/*
 * Prepares a stock buy order from the chosen stock, the account and a position type passed in the
 * intent. When the stock has no latest price, a quote is fetched first. A default amount is then
 * taken from ClickToWinConfigure, and the share count it buys at the limit-up price is worked out.
 * Fees, margin and balance are then shown. ClickToBuyOptDialog is given m_handler, whose message
 * 102 redraws these values. The shared m_deal gathers amount, trade configuration, share count,
 * position type and stock code, and the commit button forwards it with the stock and account to
 * DobuyActivity.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.configure.ClickToWinConfigure;
import com.tech.galvetec.clicktowin.dialog.ClickToBuyOptDialog;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.utils.CValueConvert;

import java.util.List;

public class BuyOptionActivity extends Activity implements View.OnClickListener{
	
	private ClickToBuyOptDialog m_buyopt_dlg = null;
	/**
	 * Filled by initMoneySelect, SetColor and doBuy, then sent whole to DobuyActivity.
	 */
	private CClickToWinModels.CDeal m_deal = new CClickToWinModels.CDeal();
	private CClickToWinModels.CChooseStock m_chooseStock = new CClickToWinModels.CChooseStock();
	private CClickToWinModels.CAccount m_account = new CClickToWinModels.CAccount();
	
	private TextView m_tv_deal_fee = null;
	private TextView m_tv_deal_principal = null;
	private TextView m_tv_account_balance = null;
	private TextView m_tv_touch_max = null;
	private TextView m_tv_touch_mini = null;

	private boolean m_canshowWTDialog = false;//是否可以显示弹出框
	
	private TextView tv_trade_type;//交易类型
	private TextView tv_trade_money;//交易金额
	private TextView tv_position_time;//t+1时间
	private TextView tv_touch_max;//最多递延时间
	private TextView tv_touch_mini;//至少递延时间
	private LinearLayout lin_trade_money;//线行--交易金额
	private Button btn_buy_commit;//提交购买

	/**
	 * Chosen amount as text, parsed into m_deal.amount.
	 */
	private String CreateMoney;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_option);
		// The casts assume a CChooseStock under "stock" and a CAccount under "myaccount"; any
		// other type there throws ClassCastException.
		m_chooseStock.copy((CClickToWinModels.CChooseStock)this.getIntentSerializableExtra("stock"));
		m_account.copy((CClickToWinModels.CAccount)this.getIntentSerializableExtra("myaccount"));
		String position = CValueConvert.CString.valueOf(this.getIntent().getStringExtra("position"));//仓位信息
		m_deal.position_type = position;
		String price = CValueConvert.CString.valueOf(m_chooseStock.zx);//最新价
		//没有最新价时先加载行情
		if("".equals(price)){
			loadBinstock(m_chooseStock.stockcode);
			this.intview();
		}else{
			// Order matters here: calcZtjDtj sets the limit-up price and intview normalizes the
			// position type and creates the dialog and views. initMoneySelect needs all of these,
			// whether it is reached from here or from the quote callback.
			m_chooseStock.calcZtjDtj();//涨停价
			this.intview();
			this.initMoneySelect();
		}
		
		ClickToWinFragment.appendActivity(BuyOptionActivity.this);
		init();
	}
	/**
	 * Clears every selection, marks the default entry for the current position type and fills
	 * m_deal from it; nothing changes when there are no configurations.
	 */
	private void initMoneySelect(){
		ClickToWinConfigure.unselectAll();

		List<ClickToWinConfigure> configs = ClickToWinConfigure.getConfigures(m_deal.position_type);
		if (configs != null && configs.size() > 0 ) {
			m_buyopt_dlg.setConfigures(configs);

			int def_index = getResources().getInteger(R.integer.clicktowin_buyoption_default);
			// An out-of-range resource index falls back to the first entry, e.g. index 3 with two
			// configurations becomes 0.
			if(def_index<0 || def_index>=configs.size()){
				def_index = 0;
			}

			ClickToWinConfigure aconfig = configs.get(def_index);
			if(aconfig!=null){
				aconfig.m_isSel = true;
				
				String trade_money = CValueConvert.CString.valueOf(aconfig.getMoenyZH());
				CreateMoney = CValueConvert.CString.valueOf(aconfig.m_money);

				// tradeCfg is looked up with the amount parsed from m_money, then amount is set
				// again from getMoneyFloat before the share count is computed.
				m_deal.amount = CValueConvert.CFloat.parseFloat(CreateMoney);
				m_deal.tradeCfg.copy(ClickToWinConfigure.getConfigure(m_deal.amount, m_deal.position_type));
				tv_trade_money.setText(trade_money);
				m_deal.amount = aconfig.getMoneyFloat();
				// Shares are counted at the limit-up price computed by calcZtjDtj.
				m_deal.calcBuyNumber(m_chooseStock.getZtjFloat());
				onMoneySelect();
				if (m_deal.number < 100f) {//不足买一手股票
					btn_buy_commit.setClickable(false);
				}else{
					btn_buy_commit.setClickable(true);
				}
			}

		}
	}
	public void intview() {
		m_buyopt_dlg = new ClickToBuyOptDialog(this);
		m_buyopt_dlg.m_canShowDialog = true;
		m_buyopt_dlg.m_handlerCallback = m_handler;
		
		((TextView)findViewById(R.id.tv_title)).setText(R.string.txt_commit_buy_titles);
		findViewById(R.id.img_callback).setOnClickListener(this);
		tv_trade_type = (TextView)findViewById(R.id.tv_trade_type);
		tv_trade_money = (TextView)findViewById(R.id.tv_trade_money);
		tv_position_time = (TextView)findViewById(R.id.tv_position_time);
		tv_touch_max = (TextView)findViewById(R.id.tv_touch_max);
		tv_touch_mini = (TextView)findViewById(R.id.tv_touch_mini);
		lin_trade_money = (LinearLayout)findViewById(R.id.lin_trade_money);
		btn_buy_commit = (Button)findViewById(R.id.btn_buy_commit);

		m_tv_deal_fee = (TextView)findViewById(R.id.tv_deal_fee);
		m_tv_deal_principal = (TextView)findViewById(R.id.tv_deal_principal);
		m_tv_account_balance = (TextView)findViewById(R.id.tv_account_balance);
		m_tv_touch_mini = (TextView)findViewById(R.id.tv_touch_mini);
		
		btn_buy_commit.setOnClickListener(this);
		lin_trade_money.setOnClickListener(this);
		tv_trade_type.setText(m_chooseStock.stockname+"("+m_chooseStock.stockcode+")");//设置股票名称
		
		// Only "9" keeps its value and shows T+D; any other value, empty included, becomes "1",
		// which initMoneySelect then uses to fetch configurations.
		if ("9".equals(m_deal.position_type)) {
			tv_position_time.setText("T+D");
		}else{
			m_deal.position_type = "1";
			tv_position_time.setText("T+1");
		}
	}

	public void init() {
	}

	private Object getIntentSerializableExtra(String string) {
		return this.getIntent().getSerializableExtra(string);
	}

	public void doBuy() {
		// The code is copied into m_deal just before sending, so DobuyActivity gets it in the deal
		// as well as in the stock.
		m_deal.stock_code = CValueConvert.CString.valueOf(m_chooseStock.stockcode);
		
		Intent intent = new Intent(this, DobuyActivity.class);
		intent.putExtra("stock", m_chooseStock);
		intent.putExtra("deal", m_deal);
		intent.putExtra("myaccount", m_account);
		this.startActivity(intent);
	}
	
	private void showWTDialog(){
		m_buyopt_dlg.show(this, null, null);
	}
	public void SetColor(TextView tv){
		ClearColor();
		tv.setTextColor(getResources().getColor(R.color.TextColorWhite));
		tv.setBackgroundResource(R.drawable.click_start_money);
		String Money =tv.getText().toString()+"元\t\t";
		tv_trade_money.setText(Money);
		// "5万" becomes "5万元\t\t", splits to "5" and gains four zeros, giving "50000". Text without
		// 万 keeps the whole string, 元 and tabs included, before the zeros.
		CreateMoney=Money.split("万")[0]+"0000";
		m_deal.amount = CValueConvert.CFloat.parseFloat(CreateMoney);
		m_deal.calcBuyNumber(m_chooseStock.getZtjFloat());
		
		// This path enables commit only from 300 shares, while initMoneySelect and onMoneySelect
		// use 100.
		if (m_deal.number < 300f) {
			btn_buy_commit.setClickable(false);
		}else{
			btn_buy_commit.setClickable(true);
		}
	}
	
	public void ClearColor() {
		
	}
	
	protected Handler m_handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only code 102 is handled; it redraws from m_deal as it stands.
			switch (msg.what) {
			case 102://交易金额已选择
				onMoneySelect();
				break;
			default:
				break;
			}
		};
	};
	
	private void onMoneySelect(){
		// All text comes from m_deal.tradeCfg, m_deal.amount and m_account, so m_deal must be
		// filled before this runs.
		tv_trade_money.setText(ClickToWinConfigure.getMoenyZH(m_deal.amount));
		m_tv_deal_fee.setText("交易综合费"+m_deal.tradeCfg.fee+"元");
		m_tv_deal_principal.setText("交易保证金"+m_deal.tradeCfg.principal+"元");
		m_tv_account_balance.setText("账户余额"+m_account.balance+"元");
		
		// For type "2" the minimum is amount times (1 + ratio/100): ratio 50 and amount 20000 give
		// 1.5*20000, printed as 30000.0元 since the product is a double.
		if("2".equals(m_deal.tradeCfg.type)){
			m_tv_touch_mini.setText((1.0+CValueConvert.CFloat.parseFloat(m_deal.tradeCfg.ratio, 0f)*0.01)*m_deal.amount+"元");
		}else{
			m_tv_touch_mini.setText("");
		}
		
		// Under 100 shares (one lot) the user is told to pick another amount and commit stays off.
		if (m_deal.number >= 100f) {//至少买一手股票
			btn_buy_commit.setClickable(true);
		}else{
			Toast.makeText(BuyOptionActivity.this, "不足买一手股票，请重新选择交易金额。", Toast.LENGTH_LONG).show();
			btn_buy_commit.setClickable(false);
		}

	}

	/**
	 * The money row opens the amount dialog, commit starts DobuyActivity and the back image closes
	 * this screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_trade_money:
			showWTDialog();
			break;
		case R.id.btn_buy_commit:
			doBuy();
			break;
		case R.id.img_callback:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestBinstockCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback(){
		@Override
		public void OnProcess(int state) {
		}

		@Override
		public void OnError(String state, String err) {
			Toast.makeText(BuyOptionActivity.this, "获取行情信息失败", Toast.LENGTH_SHORT).show();
			// initMoneySelect runs only after a successful quote, so after this error no default
			// amount is chosen.
			m_canshowWTDialog = false;
		}

		@Override
		public void OnDataRecieved(List datas) {
			// Only the first stock is used; a null or empty list changes nothing. The raw list is
			// read as CStockInfo, so another element type fails with ClassCastException.
			if(datas!=null&&datas.size()>0){
				List<CClickToWinModels.CStockInfo> liststocks = datas;
				m_chooseStock.copyFromStockInfo(liststocks.get(0));
				m_chooseStock.calcZtjDtj();//涨停价、跌停价
				initMoneySelect();
				m_canshowWTDialog = true;
			}
		}

		@Override
		public Context getContext() {
			return BuyOptionActivity.this;
		}
	};

	private void loadBinstock(String stockcode){
		MyApplication myapp = MyApplication.getApplication();
		// The request uses the id derived from the code and the application's url.
		String stockid = CClickToWinModels.CStockInfo.getStockId(stockcode);
		CClickToWinHttpRequestUtils.getBinstock(BuyOptionActivity.this, myapp.url, stockid, m_requestBinstockCallback);
	}
	@Override
	public void onStop() {
		super.onStop();
	}
}
