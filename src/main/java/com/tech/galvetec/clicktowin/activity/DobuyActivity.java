/*
 * Shows a confirmation screen for a buy order and posts it to the server, using the stock, deal
 * and account passed in the launching Intent. onCreate copies the three extras into the field
 * models, then intview fills the labels and sets the buy quantity. Pressing commit runs
 * checkPassed, which reads the agreement box and the buy mode and writes triggerBuy into m_deal,
 * then checkParams. If both pass, the button is locked and the order is posted. On a request
 * timeout the asset total is fetched again, and the screen closes if the fresh total is below the
 * one it was started with.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.clicktowin.utils.CClickToWinHttpRequestUtils;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.utils.CValueConvert;

import java.util.List;

/**
 * 点击有活提交购买
 */
public class DobuyActivity extends Activity implements View.OnClickListener {
	private TextView tv_trade_type;//交易出类型名称(富时中国A50 (XIN9))
	private TextView tv_trade_money;//交易金额(21094)
	private TextView tv_trade_num;//买入数量（****手）
	private TextView tv_position_time;//仓位时间 T+1，T+D
	private TextView tv_new_price;//点卖类型的最新点
    private CheckBox cb_immediate_buy;//立即买入
    private CheckBox cb_wait_buy;//等待买入
    private EditText et_touch_price;//触发价格 
    private CheckBox cb_actual_buy_deal;//实盘交易风险提示书状态
    private Button btn_buy_commit;//买入提交按钮
    private RadioGroup rg_immediate_buy;
    private LinearLayout lin_immebuy;
    private LinearLayout lin_waitbuy;
	/**
	 * The models are created here and filled by copy in onCreate, so these fields are never null
	 * themselves; the launcher must supply the extras "stock", "deal" and "myaccount".
	 */
	private CClickToWinModels.CChooseStock m_chooseStock = new CClickToWinModels.CChooseStock();
	private CClickToWinModels.CDeal m_deal = new CClickToWinModels.CDeal();
	/**
	 * Stays null until intview builds it, and the doBuy callback unlocks it, so intview must run
	 * before any request is posted.
	 */
	private CClickToWinTool.ButtonLocker m_btnLocker = null;
	private CClickToWinModels.CAccount m_account = new CClickToWinModels.CAccount();
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trigger_price_modifica);
		// The extras are copied before intview because intview reads all three models to fill the
		// labels.
		m_chooseStock.copy((CClickToWinModels.CChooseStock)getIntent().getSerializableExtra("stock"));
		m_deal.copy((CClickToWinModels.CDeal)getIntent().getSerializableExtra("deal"));
		m_account.copy((CClickToWinModels.CAccount)getIntent().getSerializableExtra("myaccount"));
		intview();
		init();
	}
	
	/**
	 * 初始化组件
	 */
	public void intview() {
		((TextView)findViewById(R.id.tv_title)).setText(R.string.txt_commit_buy_title);
		findViewById(R.id.img_callback).setOnClickListener(this);
		tv_trade_type = (TextView)findViewById(R.id.tv_trade_type);
		tv_trade_money = (TextView)findViewById(R.id.tv_trade_money);
		tv_trade_num = (TextView)findViewById(R.id.tv_trade_num);
		tv_position_time = (TextView)findViewById(R.id.tv_position_time);
		tv_new_price = (TextView)findViewById(R.id.tv_new_price);
		
		cb_immediate_buy = (CheckBox)findViewById(R.id.cb_immediate_buy);
		cb_wait_buy = (CheckBox)findViewById(R.id.cb_wait_buy);
		lin_immebuy = (LinearLayout) findViewById(R.id.lin_immebuy);
		lin_waitbuy = (LinearLayout) findViewById(R.id.lin_waitbuy);
		et_touch_price = (EditText)findViewById(R.id.et_touch_price);
		cb_actual_buy_deal = (CheckBox)findViewById(R.id.cb_actual_buy_deal);
		
		btn_buy_commit = (Button)findViewById(R.id.btn_buy_commit);
		btn_buy_commit.setOnClickListener(this);
		
		cb_immediate_buy.setOnClickListener(this);
		cb_wait_buy.setOnClickListener(this);
		lin_immebuy.setOnClickListener(this);
		lin_waitbuy.setOnClickListener(this);
		et_touch_price.setOnClickListener(this);
		
		tv_trade_type.setText(new StringBuilder(String.valueOf(m_chooseStock.stockname)).append("(")
				.append(m_chooseStock.stockcode).append(")")
				.toString());
		tv_trade_money.setText(new StringBuilder(String.valueOf(m_deal.amount)).toString());
		
		tv_new_price.setText(m_chooseStock.zx);
		
		// Only position_type "9" shows T+D; every other value, including null, shows T+1, because
		// "9".equals is null-safe.
		if("9".equals(m_deal.position_type))
		{
			tv_position_time.setText("T+D");
		}else{
			tv_position_time.setText("T+1");
		}
		// calcZtjDtj runs before getZtjFloat is read on the next call, whose value calcBuyNumber
		// uses to set m_deal.number for the quantity label.
		m_chooseStock.calcZtjDtj();
		
		
		m_deal.calcBuyNumber(m_chooseStock.getZtjFloat());
		
		tv_new_price.setText(m_chooseStock.zx);
		tv_trade_num.setText(new StringBuilder(String.valueOf(m_deal.number)).toString());
		
		// Built only after btn_buy_commit is found, since the locker is given that button.
		m_btnLocker = new CClickToWinTool.ButtonLocker(30000L, 1000L, btn_buy_commit);
	}
	
	
	public void init(){
		
	}
	
	/**
	 * Handles the reply to the buy post. Both the success paths and OnProcess unlock the commit
	 * button that doBuy locked.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestDoBuyCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnTimeout() {
			// A timeout leaves the result unknown, so the asset total is checked rather than
			// showing an error.
			postRequestGetAsset();
		}

		@Override
		public void OnProcess(int state) {
			m_btnLocker.unlock();
		}

		@Override
		public Context getContext() {
			return DobuyActivity.this;
		}
		
		@Override
		public void OnError(String state, String info) {
			// State "0" counts as success here. The toast text is fixed and appears only when info
			// is non-empty, but the activities are cleared and the screen closes either way. Other
			// states only show the server's info and leave the screen open.
			if("0".equals(state)){
				if (info != null && !info.equals("")) {
					Toast.makeText(DobuyActivity.this, "点买成功。", Toast.LENGTH_LONG)
					.show();
				}
				m_btnLocker.unlock();
				ClickToWinFragment.clearActivities();
				finish();
			}else{
				if (info != null && !info.equals("")) 
					Toast.makeText(DobuyActivity.this, info, Toast.LENGTH_LONG).show();
			}
			
		}
		@SuppressWarnings("rawtypes")
		@Override
		public void OnDataRecieved(List datas) {
			if (datas != null && datas.size() > 0) {
				Object oval = datas.get(0);
				// Only a CBuyDo as the first element ends the screen; an empty list or any other
				// payload leaves the screen open.
				if (oval instanceof CClickToWinModels.CBuyDo) {
					CClickToWinModels.CBuyDo cbd = (CClickToWinModels.CBuyDo) oval;
					Toast.makeText(DobuyActivity.this, "点买成功", Toast.LENGTH_LONG).show();
					m_btnLocker.unlock();
					// ClickToWinFragment requests the assets again when it resumes.
					ClickToWinFragment.clearActivities();
					finish();
				}
			}
		}
		
	};

	
	/**
	 * Used only after a buy timeout. Errors and progress are ignored, so a failed check leaves the
	 * screen open.
	 */
	private CClickToWinHttpRequestUtils.CClickWinRequestCallback m_requestGetAssetCallback = new CClickToWinHttpRequestUtils.CClickWinRequestCallback() {

		@Override
		public void OnProcess(int state) {
			
		}

		@Override
		public void OnError(String state, String err) {
			
		}
		
		@Override
		public Context getContext() {
			return DobuyActivity.this;
		}
		
		@SuppressWarnings("rawtypes")
		@Override
		public void OnDataRecieved(List datas) {
			if (datas != null && datas.size() > 0) {
				Object oaccount = datas.get(0);
				if (oaccount != null && oaccount instanceof CClickToWinModels.CAccount) {
					CClickToWinModels.CAccount account = (CClickToWinModels.CAccount) oaccount;
					// Example: started with 10000 and fetched 8000, so the screen finishes. A
					// fetched 10000 or more keeps it open.
					if(account.getGrossAssetFloat() < m_account.getGrossAssetFloat()){
						finish();
					}
				}
			}
		}
		
	};

    /**
     * 检测触发价格
     * 
     * @return
     */
    private boolean checkPrice()
    {
    	// Allows 8% on either side of the zsp value, bounds inclusive. Example: zsp 10.00 gives
    	// 9.20 to 10.80, so 10.90 fails.
    	float fmin = m_chooseStock.getZspFloat() * 0.92F;
    	float fmax = m_chooseStock.getZspFloat() * 1.08F;
    	return m_deal.triggerBuy.price >= fmin && m_deal.triggerBuy.price <= fmax;
    }
    /**
     * 检测参数是否合法
     * 
     * @return
     */
    private boolean checkParams()
    {
    	// Each check throws with its message. Only the first failure is toasted, and the remaining
    	// checks are skipped.
    	boolean ret = true;
    	try
    	{
    		MyApplication.getApplication();
    		// digitalid is read as a static field; null and empty are both rejected.
    		if (MyApplication.digitalid == null) {
    			throw new Exception("无效用户ID");
    		}else if (MyApplication.digitalid.equals("")) {
    			throw new Exception("无效用户ID");
    		}
    		if (m_deal.tradeCfg.id.equals("")) {
    			throw new Exception("无效配置ID");
    		}
    		if (m_deal.tradeCfg.ratio.equals("")) {
    			throw new Exception("无效止损配置");
    		}
    		// Type 1 is immediate buy and 2 is wait-for-price. If neither box was checked,
    		// checkPassed leaves type as it was, so this catches a missing choice unless an
    		// earlier value is 1 or 2.
    		if (m_deal.triggerBuy.type != 1 && m_deal.triggerBuy.type != 2) {
    			throw new Exception("无效买入类型");
    		}
    		if (m_deal.triggerBuy.type == 2) {
    			if (!checkPrice()) {
    				throw new Exception("请核对触发价格");
    			}
    		}
            if (m_deal.stock_code == null) {
                throw new Exception( "无效股票代码");
            } else if (m_deal.stock_code.equals("")) {
                throw new Exception( "无效股票代码");
            }
			
		}
		catch(Exception e)
		{
			showToast(e.getMessage(), Toast.LENGTH_SHORT);
			ret = false;
		}
		return ret;
    }
	
	private void showToast(String text, int duration)
	{
        // Toasts go through the doBuy callback's m_slowtoast helper instead of Toast directly.
        m_requestDoBuyCallback.m_slowtoast.showToastMessage(this, 
        		text, 
        		duration);
	}
	
	
	/**
	 * 判断是否通过风险节点
	 * 
	 * @return
	 */
	private boolean checkPassed()
	{
		boolean ret = false;
		if (!cb_actual_buy_deal.isChecked()) {
			showToast("您在阅读并同意资费标准及合作协议之后才可进一步操作。", Toast.LENGTH_SHORT);
		} else {
			// Wait buy is tested first. onClick keeps the two boxes exclusive, so at most one is
			// normally checked.
			if (cb_wait_buy.isChecked()) {
				if("".equals(et_touch_price.getText().toString()))
				{
					showToast("请输入触发价格", Toast.LENGTH_SHORT);
					return ret;
				}
				m_deal.triggerBuy.type = 2;
				// Only blank text is rejected here; the range is checked later by checkPrice
				// through checkParams.
				m_deal.triggerBuy.price = CValueConvert.CFloat.parseFloat(et_touch_price.getText().toString());
			}else if (cb_immediate_buy.isChecked()) 
			{
				m_deal.triggerBuy.type = 1;
			}
			// Returns true even when neither mode box is checked; checkParams then judges the
			// type.
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 买入操作
	 */
	public void doBuy()
	{
		// The order matters: checkParams reads triggerBuy.type and price, which checkPassed has
		// just set. The && operator skips checkParams when checkPassed fails.
		if (checkPassed() && checkParams()) {
			m_btnLocker.lock();
			invockBuydo();
		}
	}
	
	/**
	 * 点买操作
	 */
	private void invockBuydo()
	{
		MyApplication.getApplication();
		// Numeric fields are sent as strings built by "" +. Example: type 2 and price 9.5F become
		// "2" and "9.5". An immediate buy still sends whatever price the deal holds.
		CClickToWinHttpRequestUtils.postBuyDo(
				this,
				MyApplication.digitalid,
				this.m_deal.tradeCfg.id,
				"" + this.m_deal.triggerBuy.type,
				"" + this.m_deal.triggerBuy.price,
				this.m_deal.stock_code,
				"" + this.m_deal.amount,
				m_requestDoBuyCallback);
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{

		case R.id.btn_buy_commit:
			doBuy();
			break;

			
		// Each row, checkbox or the price field selects exactly one mode. Calling setChecked(true)
		// after a checkbox's own click toggle keeps it checked even when the user taps an already
		// checked box.
		case R.id.lin_immebuy:
			cb_wait_buy.setChecked(false);
			cb_immediate_buy.setChecked(true);
			break;
		case R.id.cb_immediate_buy:
			cb_immediate_buy.setChecked(true);
	        cb_wait_buy.setChecked(false);
			break;
		case R.id.lin_waitbuy:
			cb_wait_buy.setChecked(true);
			cb_immediate_buy.setChecked(false);
			break;
		case R.id.cb_wait_buy:
			cb_wait_buy.setChecked(true);
			cb_immediate_buy.setChecked(false);
			break;
		case R.id.et_touch_price:
			cb_wait_buy.setChecked(true);
			cb_immediate_buy.setChecked(false);
			break;
		case R.id.img_callback:
			finish();
			break;

		
		}
	}


	
	/**
	 * The asset request sends both the static digitalid and userName.
	 */
	private void postRequestGetAsset() {
		MyApplication.getApplication();
		CClickToWinHttpRequestUtils.postGetAsset(
				this,
				MyApplication.digitalid,
				MyApplication.userName,
				m_requestGetAssetCallback);
	}

}
