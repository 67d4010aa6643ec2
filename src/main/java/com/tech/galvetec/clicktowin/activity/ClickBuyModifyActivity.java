/*
 * Lets the user set up and submit a buy order for one chosen stock. onCreate loads the stock and
 * account passed in the intent. If the stock has no latest price yet, it first requests a quote
 * and builds the trade-amount choice only when that quote arrives. The shared m_deal object
 * collects the position type, amount, trade configuration, trigger type and trigger price as the
 * user works with the amount dialog (which reports back through m_handler) and the buy-mode
 * checkboxes. Commit runs checkPassed and then checkParams, locks the button and posts the order.
 * The response callback closes the flow on success, and a timeout re-reads the assets to tell
 * whether the order went through.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.configure.ClickToWinConfigure;
import com.tech.galvetec.clicktowin.dialog.ClickToBuyOptDialog;
import com.tech.galvetec.clicktowin.dialog.ClickToWinSwitchToRechargeDlg;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.model.CClickToWinModels.CAccount;
import com.tech.galvetec.clicktowin.model.CClickToWinModels.CBuyDo;
import com.tech.galvetec.clicktowin.model.CClickToWinModels.CChooseStock;
import com.tech.galvetec.clicktowin.model.CClickToWinModels.CDeal;
import com.tech.galvetec.clicktowin.model.CClickToWinModels.CNotification;
import com.tech.galvetec.clicktowin.model.CClickToWinModels.CStockInfo;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool.ButtonLocker;
import com.tech.galvetec.utils.CValueConvert;

import java.util.List;

public class ClickBuyModifyActivity extends Activity implements OnClickListener{
	/**
	 * Amount string of the chosen option; it is parsed into m_deal.amount.
	 */
	private String CreateMoney;
	private ClickToBuyOptDialog m_buyopt_dlg = null;
	private ClickToWinSwitchToRechargeDlg m_tocharge_dlg = null;
	/**
	 * Order being assembled on this screen; it is sent to the server or handed on to
	 * DobuyActivity.
	 */
	private CDeal m_deal = new CDeal();
	private CChooseStock m_chooseStock = new CChooseStock();
	private CAccount m_account = new CAccount();
	private TextView tv_trade_type,tv_buy_deal,tv_trade_money,tv_position_time,tv_touch_max,tv_touch_mini
			,m_tv_deal_fee,m_tv_deal_principal,m_tv_account_balance,m_tv_touch_max,m_tv_touch_mini;
	private LinearLayout lin_trade_money,lin_immebuy,lin_waitbuy;
	private TextView tv_trade_num,tv_new_price;
	private CheckBox cb_immediate_buy,cb_wait_buy,cb_actual_buy_deal;
	private EditText et_touch_price;
	private Button btn_buy_commit;		
	private ButtonLocker m_btnLocker = null;
	/**
	 * Set true once a fetched quote has been applied and false when the quote request fails.
	 */
	private boolean m_canshowWTDialog = false;
	private CNotification m_notification;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clickbuy_modify);
		// The fields keep the instances created at declaration; the stock and account from the
		// intent are copied into them.
		this.m_chooseStock.copy((CChooseStock) getIntentSerializableExtra("stock"));
		this.m_account.copy((CAccount) getIntentSerializableExtra("myaccount"));
		String position = CValueConvert.CString.valueOf(getIntent().getStringExtra("position"));
		this.m_deal.position_type = position;
		this.m_deal.stock_code = CValueConvert.CString.valueOf(this.m_chooseStock.stockcode);
		// 没有最新价时先从服务器获取行情
		String price = CValueConvert.CString.valueOf(this.m_chooseStock.zx);
		// With no latest price, loadBinstock runs asynchronously and initMoneySelect is deferred
		// to its callback. In both branches intview must run before initMoneySelect, because it
		// creates m_buyopt_dlg and looks up the views that initMoneySelect uses.
		if("".equals(price)){
			loadBinstock(this.m_chooseStock.stockcode);
			intview();
		}else{
			this.m_chooseStock.calcZtjDtj();
			intview();
			initMoneySelect();
		}
		
		
		// Registering here lets ClickToWinFragment.clearActivities() close this screen together
		// with the rest of the flow after a successful buy.
		ClickToWinFragment.appendActivity(this);
		init();
	}
	/**
	 * Clears every option's selection flag, loads the options for the current position type and
	 * marks a default one. The amount parsed from that option's m_money is used to look up the
	 * trade configuration. The amount is then replaced with getMoneyFloat before the share count
	 * is computed against the limit-up price.
	 */
	private void initMoneySelect(){
		//设置默认选租项
		ClickToWinConfigure.unselectAll();
		List<ClickToWinConfigure> configs = ClickToWinConfigure.getConfigures(this.m_deal.position_type);
		if(configs!=null && configs.size()>0){
			m_buyopt_dlg.setConfigures(configs);
			int default_selection = this.getResources().getInteger(R.integer.clicktowin_buyoption_default);
			// An out-of-range default from resources falls back to the first option; for example,
			// a value of 5 with 3 options selects index 0.
			if(default_selection<0 || default_selection >= configs.size()) default_selection=0;
			ClickToWinConfigure aconfig = configs.get(default_selection);
			if(aconfig!=null){
				aconfig.m_isSel=true;
				String trade_money = CValueConvert.CString.valueOf(aconfig.getMoenyZH());
				CreateMoney = CValueConvert.CString.valueOf(aconfig.m_money);
				this.m_deal.amount =  CValueConvert.CFloat.parseFloat(CreateMoney);
				this.m_deal.tradeCfg.copy(ClickToWinConfigure.getConfigure(this.m_deal.amount, m_deal.position_type));
				tv_trade_money.setText(trade_money);
				this.m_deal.amount = aconfig.getMoneyFloat();
				m_deal.calcBuyNumber(m_chooseStock.getZtjFloat());
				this.onMoneySelect();
				// A buy needs at least 100 shares (one lot), so the commit button is only
				// clickable from 100 upward.
				if(this.m_deal.number < 100) btn_buy_commit.setClickable(false);
				else btn_buy_commit.setClickable(true);
			}
		}
	}
	/**
	 * 设置协议文字中的可点击链接
	 */
	public void ClickAgreePact()
	{
		// Both bracketed agreement titles must appear word for word in the resource text, because
		// each span is placed at the position where its title is found.
		String str = getResources().getString(R.string.txt_actual_buy_deal);
		int Astart = str.indexOf("《点点赚点买人参与沪深A股交易合作涉及费用以及资费标准》");
		int Aend = Astart + "《点点赚点买人参与沪深A股交易合作涉及费用以及资费标准》".length();
		int Bstart = str.indexOf("《点点赚投资人与点买人参与沪深A股交易合作协议》");
		int Bend = Bstart + "《点点赚投资人与点买人参与沪深A股交易合作协议》".length();
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		// The first link opens the agreement detail screen with notice id "2"; the second link
		// below uses "4".
		ssb.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.TextColorRed_FD0000));
				ds.setUnderlineText(true);
			}
			@Override
			public void onClick(View widget) {
				ClickBuyModifyActivity.this.m_notification = new CClickToWinModels.CNotification();
				ClickBuyModifyActivity.this.m_notification.notice_id = "2";
				Intent intentcode = new Intent();
				intentcode.setClass(ClickBuyModifyActivity.this, AgreementNotifyDetailActivity.class);
				intentcode.putExtra("notification", m_notification);
				startActivity(intentcode);
				
			}
		}, Astart, Aend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.TextColorRed_FD0000));
				ds.setUnderlineText(true);
			}
			@Override
			public void onClick(View widget) {
				ClickBuyModifyActivity.this.m_notification = new CClickToWinModels.CNotification();
				ClickBuyModifyActivity.this.m_notification.notice_id = "4";
				Intent intentcode = new Intent();
				intentcode.setClass(ClickBuyModifyActivity.this, AgreementNotifyDetailActivity.class);
				intentcode.putExtra("notification", m_notification);
				startActivity(intentcode);
			}
		}, Bstart, Bend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A transparent highlight hides the tap background on the links, and LinkMovementMethod is
		// what delivers taps to the ClickableSpans.
		tv_buy_deal.setHighlightColor(Color.TRANSPARENT);
		tv_buy_deal.setText(ssb, BufferType.SPANNABLE);
		tv_buy_deal.setMovementMethod(LinkMovementMethod.getInstance());
		
	}
	/**
	 * Creates both dialogs and wires the option dialog to m_handler so that its messages can
	 * refresh the figures. It finds the views, computes an initial share count and sets up the
	 * commit-button locker and the agreement links.
	 */
	public void intview() {
		this.m_buyopt_dlg = new ClickToBuyOptDialog(this);
		m_buyopt_dlg.m_canShowDialog = true;
		this.m_tocharge_dlg = new ClickToWinSwitchToRechargeDlg(this);
		m_buyopt_dlg.m_handlerCallback = this.m_handler;
		TextView titles = (TextView) findViewById(R.id.tv_title);
		titles.setText(R.string.txt_commit_buy_titles);
		View tv_callback = findViewById(R.id.img_callback);
		tv_callback.setOnClickListener(this);
		
		tv_trade_type = (TextView) findViewById(R.id.tv_trade_type);
		tv_buy_deal = (TextView) findViewById(R.id.tv_buy_deal);
		tv_trade_money = (TextView) findViewById(R.id.tv_trade_money);
		tv_position_time = (TextView) findViewById(R.id.tv_position_time);
		tv_touch_max = (TextView) findViewById(R.id.tv_touch_max);
		tv_touch_mini = (TextView) findViewById(R.id.tv_touch_mini);
		lin_trade_money = (LinearLayout) findViewById(R.id.lin_trade_money);
		btn_buy_commit = (Button) findViewById(R.id.btn_buy_commit);
		m_tv_deal_fee = (TextView) findViewById(R.id.tv_deal_fee);
		m_tv_deal_principal = (TextView) findViewById(R.id.tv_deal_principal);
		m_tv_account_balance = (TextView) findViewById(R.id.tv_account_balance);
		m_tv_touch_mini = (TextView) findViewById(R.id.tv_touch_mini);
		
		btn_buy_commit.setOnClickListener(this);
		lin_trade_money.setOnClickListener(this);
		tv_trade_type.setText(m_chooseStock.stockname+"("+m_chooseStock.stockcode+")");
		// Any position type other than "9" is normalised to "1", so m_deal.position_type ends up
		// holding one of those two values.
		if("9".equals(m_deal.position_type)){
			tv_position_time.setText("T+D");
		}else{
			m_deal.position_type = "1";
			tv_position_time.setText("T+1");
		}
		tv_trade_num = (TextView) findViewById(R.id.tv_trade_num);
		tv_new_price = (TextView) findViewById(R.id.tv_new_price);
		tv_new_price = (TextView) findViewById(R.id.tv_new_price);
		cb_immediate_buy = (CheckBox) findViewById(R.id.cb_immediate_buy);
		cb_wait_buy = (CheckBox) findViewById(R.id.cb_wait_buy);
		lin_immebuy = (LinearLayout) findViewById(R.id.lin_immebuy);
		lin_waitbuy = (LinearLayout) findViewById(R.id.lin_waitbuy);
		et_touch_price = (EditText) findViewById(R.id.et_touch_price);
		cb_actual_buy_deal = (CheckBox) findViewById(R.id.cb_actual_buy_deal);
		cb_immediate_buy.setOnClickListener(this);
		cb_wait_buy.setOnClickListener(this);
		lin_immebuy.setOnClickListener(this);
		lin_waitbuy.setOnClickListener(this);
		et_touch_price.setOnClickListener(this);
		tv_new_price.setText(m_chooseStock.zx);
		if("9".equals(m_deal.position_type)){
			tv_position_time.setText("T+D");
		}else{
			tv_position_time.setText("T+1");
		}
		m_chooseStock.calcZtjDtj();
		m_deal.calcBuyNumber(m_chooseStock.getZtjFloat());
		
		
		tv_new_price.setText(m_chooseStock.zx);
		tv_trade_num.setText(""+m_deal.number);
		
		// lock() is called in processClickToBuy and unlock() in the order callbacks.
		m_btnLocker = new ButtonLocker(30000L, 1000, this.btn_buy_commit);
		ClickAgreePact();
	}
	
	private Object getIntentSerializableExtra(String name){
		Intent intent = this.getIntent();
		// Intent.getSerializableExtra returns null when the extra is absent.
		return intent.getSerializableExtra(name);
	}
	public void init() {

	}

	/**
	 * 跳转到点买页面
	 */
	public void doBuy()
	{
		// The stock code is refreshed from the chosen stock before stock, deal and account are
		// handed to DobuyActivity.
		this.m_deal.stock_code = CValueConvert.CString.valueOf(this.m_chooseStock.stockcode);
		Intent intent = new Intent();
		intent.setClass(this, DobuyActivity.class);
		intent.putExtra("stock", this.m_chooseStock);
		intent.putExtra("deal", this.m_deal);
		intent.putExtra("myaccount", this.m_account);
		startActivity(intent);
	}
	/**
	 * 显示点买选项对话框
	 */
	private void showWTDialog(){
		this.m_buyopt_dlg.show(this, null, null);
	}


	/**
	 * 检查价格是否符合要求。
	 * @return
	 */
	private boolean checkPrice(){
		// Accepted band is ±8% of the previous close, bounds inclusive. For example, a close of
		// 10.00 allows 9.20 to 10.80, so 10.90 is rejected.
		float fmin = 0.92f*this.m_chooseStock.getZspFloat();
		float fmax = 1.08f*this.m_chooseStock.getZspFloat();
		if(this.m_deal.triggerBuy.price<fmin ||
				this.m_deal.triggerBuy.price>fmax){
			return false;
		}
		return true;
	}
	/**
	 * Each failed check throws with its own message; the first failure is shown as a toast and the
	 * method returns false.
	 */
	private boolean checkParams() {
		boolean test = true;

		try {
			if(MyApplication.getApplication().digitalid==null)throw new Exception("无效用户ID");
			if(MyApplication.getApplication().digitalid.equals("")) throw new Exception("无效用户ID");
			if(this.m_deal.tradeCfg.id.equals("")) throw new Exception("无效配置ID");
			if(this.m_deal.tradeCfg.ratio.equals("")) throw new Exception("无效止损配置");
			// The type must be 1 (buy immediately) or 2 (buy at trigger price); checkPassed sets
			// it from the checkboxes.
			if(this.m_deal.triggerBuy.type==1 || this.m_deal.triggerBuy.type==2){}
			else throw new Exception("无效买入类型");
			// Only trigger orders are held to the price band.
			if(this.m_deal.triggerBuy.type==2 && this.checkPrice()==false)
				throw new Exception("您设置的触发价不能超过昨收盘价±8%。");
			if(this.m_deal.stock_code==null)throw new Exception("无效股票代码");
			if(this.m_deal.stock_code.equals("")) throw new Exception("无效股票代码");
		} catch (Exception e) {
			this.showToast(e.getMessage(), Toast.LENGTH_SHORT);
			test = false;
		}

		return test;
	}
	/**
	 * 显示缓慢提醒
	 * @param text
	 * @param duration
	 */
	private void showToast(String text,int duration){
		// Messages go through the order callback's m_slowtoast.
		m_requestDoBuyCallback.m_slowtoast.showToastMessage(this, text, duration);
	}
	/**
	 * 检查有效性。
	 * 
	 * @return
	 */
	private boolean checkPassed() {
		// Checks run in this order: agreement box, then balance (showing the recharge dialog if it
		// is short), then buy mode. If neither mode box is checked, triggerBuy.type is left
		// unchanged and the method still passes, leaving checkParams to reject an invalid type.
		boolean passed = false;
		if(!cb_actual_buy_deal.isChecked()){
			showToast("请先阅读并同意点点赚相关协议。",Toast.LENGTH_SHORT);
		}else{
			if(!this.balanceAvailable())
			{
				this.m_tocharge_dlg.show();
			}else{
				if(cb_wait_buy.isChecked())
				{
					if ("".equals(et_touch_price.getText().toString())) 
					{
						showToast("请输入触发价格",Toast.LENGTH_SHORT);
						return passed;
					}else
					{
						this.m_deal.triggerBuy.type = 2;
						this.m_deal.triggerBuy.price = CValueConvert.CFloat.parseFloat(this.et_touch_price.getText().toString());
					}	
				}else if(cb_immediate_buy.isChecked())
				{
					this.m_deal.triggerBuy.type = 1;
				}
				passed = true;
			}
		}
		return passed;
	}

	/**
	 * 判断账户余额是否足够
	 * @return
	 */
	public boolean balanceAvailable(){
		// The balance must cover fee plus principal, with equality accepted. For example, fee 20
		// and principal 1000 pass with a balance of 1020 and fail with 1019.99.
		float ffee = CValueConvert.CFloat.parseFloat(this.m_deal.tradeCfg.fee);
		float fprincipal = CValueConvert.CFloat.parseFloat(this.m_deal.tradeCfg.principal);
		float fbalance = CValueConvert.CFloat.parseFloat(this.m_account.balance);
		if(!(fbalance<ffee+fprincipal))
		{
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 响应触发点买按钮
	 */
	public void processClickToBuy() {
		// checkPassed must come first because it writes the trigger type and price that
		// checkParams validates. The button is locked only after both checks pass, to block a
		// second submit while the request is pending.
		if (checkPassed() == false)
			return;
		if (checkParams() == false)
			return;
		this.m_btnLocker.lock();
		this.invockBuydo();
	}

	/**
	 * 提交点买订单
	 */
	private void invockBuydo() {
		MyApplication myapp = MyApplication.getApplication();
 
		// Numbers are sent as strings built by concatenation. For example, a price of 10.5f
		// becomes "10.5", and for an immediate buy the price is whatever triggerBuy.price
		// currently holds.
		CClickToWinHttpRequestUtils.postBuyDo(
				this,
				myapp.digitalid,
				this.m_deal.tradeCfg.id,
				""+m_deal.triggerBuy.type,
				""+m_deal.triggerBuy.price,
				this.m_deal.stock_code,
				"" + this.m_deal.amount,
				this.m_requestDoBuyCallback);
	}

	/**
	 * 金额被设置
	 */
	public void SetColor(TextView tv) {
		
		// Derives the amount from the label text. For example, "1万" becomes "1万元\t\t"; splitting
		// at 万 gives "1", and appending "0000" gives 10000. The share count and the button state
		// are then recomputed.
		ClearColor();
		tv.setTextColor(this.getResources().getColor(R.color.TextColorWhite));
		tv.setBackgroundResource(R.drawable.click_start_money);
		String Money = tv.getText().toString()+"元"+"\t\t";
		tv_trade_money.setText(Money);
		CreateMoney = Money.split("万")[0]+"0000";
		this.m_deal.amount =  CValueConvert.CFloat.parseFloat(CreateMoney);
		this.m_deal.calcBuyNumber(m_chooseStock.getZtjFloat());
		if(this.m_deal.number >= 100) btn_buy_commit.setClickable(true);
		else btn_buy_commit.setClickable(false);
	}
	/**
	 * Re-renders amount, fee, principal, balance and share count from m_deal and the account.
	 */
	private void onMoneySelect(){
		tv_trade_money.setText(ClickToWinConfigure.getMoenyZH(this.m_deal.amount));
		this.m_tv_deal_fee.setText(String.format("交易综合费%.2f元", CValueConvert.CFloat.parseFloat(this.m_deal.tradeCfg.fee)));
		this.m_tv_deal_principal.setText(String.format("交易保证金%.2f元", CValueConvert.CFloat.parseFloat(this.m_deal.tradeCfg.principal)));
		this.m_tv_account_balance.setText(String.format("账户余额%.2f元", CValueConvert.CFloat.parseFloat(this.m_account.balance)));
		this.tv_trade_num.setText(String.format("%d股", (int)this.m_deal.number));
		// For configuration type "2", the line shows amount × (1 + ratio/100). For example, amount
		// 10000 with ratio 5 shows 10500.00元; other types clear the line.
		if("2".equals(this.m_deal.tradeCfg.type)){
			this.m_tv_touch_mini.setText(String.format("%.2f元", (1+CValueConvert.CFloat.parseFloat(this.m_deal.tradeCfg.ratio,0f)*0.01)*this.m_deal.amount));
		}else{
			this.m_tv_touch_mini.setText("");
		}
		// Below one lot (100 shares) the commit button is disabled and the user is told to choose
		// a larger amount.
		if(this.m_deal.number >= 100){
			this.btn_buy_commit.setClickable(true);
		}
		else{
			Toast.makeText(this, "不足买1手股票，请重新选择交易金额。", Toast.LENGTH_LONG).show();
			this.btn_buy_commit.setClickable(false);
		}
	}
	public void ClearColor() {
	}
	@Override
	public void onClick(View v) {
		// Row, checkbox and price-field clicks keep the two mode boxes mutually exclusive.
		// Re-checking a box in its own handler stops a second tap from leaving neither box
		// selected, and touching the price field selects the trigger mode.
		switch(v.getId()){
		case R.id.lin_trade_money:
			showWTDialog();
			break;
		case R.id.btn_buy_commit:
			processClickToBuy();
			break;
		case R.id.lin_immebuy://立即买入
		{
			cb_wait_buy.setChecked(false);
			cb_immediate_buy.setChecked(true);
			break;
		}
		case R.id.cb_immediate_buy:
			cb_immediate_buy.setChecked(true);
			cb_wait_buy.setChecked(false);
			break;
		case R.id.lin_waitbuy://等待买入
		{
			cb_wait_buy.setChecked(true);
			cb_immediate_buy.setChecked(false);
			break;
		}
		case R.id.cb_wait_buy:
			cb_wait_buy.setChecked(true);
			cb_immediate_buy.setChecked(false);
			break;
		case R.id.et_touch_price://设置买入参数
		{
			cb_wait_buy.setChecked(true);
			cb_immediate_buy.setChecked(false);
			break;
		}
		
		case R.id.img_callback:
			finish();
			break;
		}
	}

	/**
	 * Converts the code into a stock id and requests a quote; the result is handled by
	 * m_requestBinstockCallback.
	 */
	private void loadBinstock(String stockcode){
		MyApplication myapp   = MyApplication.getApplication();
		String stockid = CStockInfo.getStockId(stockcode);
		CClickToWinHttpRequestUtils.getBinstock(this,myapp.url, stockid, this.m_requestBinstockCallback);
	}


	@Override
	public void onStop() {
		super.onStop();
	}



	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestBinstockCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback(){
		@Override
		public void OnProcess(int progress) {
		}

		@Override
		public void OnError(String errid, String err) {
			// An error id of "0" is not treated as a failure here.
			if("0".equals(errid) != true){
				Toast.makeText(ClickBuyModifyActivity.this, "获取行情信息失败", Toast.LENGTH_SHORT).show();
				m_canshowWTDialog = false;
			}
		}

		@Override
		public Context getContext() {
			return ClickBuyModifyActivity.this;
		}

		@Override
		public void OnDataRecieved(List datas) {
			// Only the first returned quote is used. The limit prices are recalculated from it
			// before the amount choice is built.
			if(datas!=null && datas.size()>0){
				List<CStockInfo> liststocks = (List<CStockInfo>)datas;
				m_chooseStock.copyFromStockInfo(liststocks.get(0));
				m_chooseStock.calcZtjDtj();
				initMoneySelect();
				m_canshowWTDialog = true;
			}
		}
	};
	/**
	 * Message 102 from the option dialog re-renders the figures from m_deal.
	 */
	protected Handler m_handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case 102:
				onMoneySelect();
			break;
			}
		}
	};
	/**
	 * 向服务器请求账户信息
	 */
	private void postRequestGetAsset(){
		// Called only from the order timeout, to learn whether the order was placed.
		MyApplication myapp = MyApplication.getApplication();
		CClickToWinHttpRequestUtils.CClickWinRequestCallback handler = this.m_requestGetAssetCallback;
		CClickToWinHttpRequestUtils.postGetAsset(this, 
				myapp.digitalid, 
				myapp.userName, 
				handler);
	}
	/**
	 * 服务器返回账户信息
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestGetAssetCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback(){
		@Override
		public void OnProcess(int progress) {
		}

		@Override
		public void OnError(String errid, String err) {
		}

		@Override
		public Context getContext() {
			return ClickBuyModifyActivity.this;
		}

		@Override
		public void OnDataRecieved(List datas) {
			if(datas!=null && datas.size()>0){
				Object oaccount = datas.get(0);
				if(oaccount!=null&&(oaccount instanceof CAccount)){
					CAccount account = (CAccount)oaccount;
					// 总资产减少说明点买已提交，关闭页面
					if(account.getGrossAssetFloat()<m_account.getGrossAssetFloat()){
						finish();
					}
				}
			}
		}
	};
	/**
	 * 服务器响应点买请求
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestDoBuyCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback(){
		@Override
		public void OnProcess(int progress) {
			// The commit button is unlocked as soon as progress is reported.
			m_btnLocker.unlock();
		}

		@Override
		public void OnError(String errid, String info) {
			// An error id of "0" counts as success. The toast appears only when info is non-empty,
			// and every activity registered through appendActivity is closed along with this one.
			if("0".equals(errid)){
				if(info!=null &&!info.equals("")) Toast.makeText(ClickBuyModifyActivity.this, "点买成功。", Toast.LENGTH_LONG).show();
				m_btnLocker.unlock();
				ClickToWinFragment.clearActivities();
				finish();
			}else{
				if(info!=null && !info.equals("")) Toast.makeText(ClickBuyModifyActivity.this, info, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public Context getContext() {
			return ClickBuyModifyActivity.this;
		}

		@Override
		public void OnDataRecieved(List datas) {
			if(datas!=null && datas.size()>0){
				Object oval = datas.get(0);
				// Only a CBuyDo as the first element counts as success; any other payload leaves
				// the screen open.
				if(oval instanceof CBuyDo){
					CBuyDo cbd = (CBuyDo)oval;
					Toast.makeText(ClickBuyModifyActivity.this, "点买成功", Toast.LENGTH_LONG).show();
					m_btnLocker.unlock();
					// ClickToWinFragment requests the assets again when it resumes.
					ClickToWinFragment.clearActivities();
					finish();
				}
			}
			
		}
		@Override
		public void OnTimeout(){
			postRequestGetAsset();
		}
	};
}
