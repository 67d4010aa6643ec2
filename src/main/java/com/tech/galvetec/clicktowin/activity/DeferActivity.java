/*
 * Shows a read-only summary of a held position for deferral. Ten string extras are read from the
 * intent into fields, and most of them are written to the views along with a fixed fee label.
 * inView must run before inData, because inData fills the views that inView looks up. The only
 * handled tap is the back image, which closes the screen.
 */
package com.tech.galvetec.clicktowin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.utils.CValueConvert;

public class DeferActivity extends Activity implements View.OnClickListener{
	private TextView tv_trade_type;//交易股票名称
	private TextView tv_trade_money;//交易金额
	private TextView tv_touch_time;//类型
	private TextView tv_position_num;//持仓股数
	private TextView tv_defer_num;//当前递延天数
	private TextView tv_mystock_new_price;//股票最新价格
	private TextView tv_folwing_money;//追涨或追跌价格
	private TextView tv_defer_money;//递延单利费价格
	private Button btn_buy_commit;//提交
	
	private String m_stockname;//m_stockname 股票交易名称
	private String m_stockcode;//m_stockcode 股票代码
	private String m_tradetype;//m_tradetype 交易类型
	private String m_amount;//m_amount 持仓股数
	private String m_balance;//m_balance 交易金额
	private String m_summoney;//m_summoney 股票追涨追跌价格
	private String m_newprice;//m_newprice 股票最新价格
	private String m_positiontype;//m_positiontype 类型
	private String m_deferday;//m_deferday 当前折算天数
	private String m_tradingid;//m_tradingid 交易id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_defer);
		// inView binds the views that inData writes to, so this order must stay.
		inView();
		inData();
	}
	/**
	 * Only looks up views; apart from the title, no text is set here.
	 */
	public void inView(){
		((TextView)findViewById(R.id.tv_title)).setText(R.string.tv_defer);
		findViewById(R.id.img_callback).setOnClickListener(this);
		tv_trade_type = (TextView)findViewById(R.id.tv_trade_type);
		tv_trade_money = (TextView)findViewById(R.id.tv_trade_money);
		tv_touch_time = (TextView)findViewById(R.id.tv_touch_time);
		tv_position_num = (TextView)findViewById(R.id.tv_position_num);
		tv_defer_num = (TextView)findViewById(R.id.tv_defer_num);
		tv_mystock_new_price = (TextView)findViewById(R.id.tv_mystock_new_price);
		tv_folwing_money = (TextView)findViewById(R.id.tv_folwing_money);
		tv_defer_money = (TextView)findViewById(R.id.tv_defer_money);
		btn_buy_commit = (Button)findViewById(R.id.btn_buy_commit);
	}
	public void inData(){
		getIntentValue();
		// Name and code share one view, shown as name(code).
		tv_trade_type.setText(m_stockname+"("+m_stockcode+")");
		tv_trade_money.setText(m_balance);//交易金额
		// The amount extra is a share count, shown with 股 appended.
		tv_position_num.setText(m_amount+"股");//持仓股数
		tv_mystock_new_price.setText(m_newprice);//股票最新价格
		tv_folwing_money.setText(m_summoney);//追涨或追跌价格
		tv_defer_money.setText("费用");//递延单利费价格
		tv_defer_num.setText(m_deferday);//当前折算天数
		//仓位类型（1为T+1）
		if ("1".equals(m_positiontype)) {
			// Only "1" shows T+1; any other value, empty included, shows T+1+9.
			tv_touch_time.setText("T+1");
		}else{
			tv_touch_time.setText("T+1+9");
		}
	}
	public void getIntentValue(){
		// Senders must use these exact keys. The last four carry an m_ prefix, e.g. "m_newprice",
		// unlike the first six, so a plain "newprice" would not be read.
		m_stockname = CValueConvert.CString.valueOf(getIntent().getStringExtra("stockname"),"");//股票交易名称
		m_stockcode = CValueConvert.CString.valueOf(getIntent().getStringExtra("stockcode"),"");//股票代码
		m_tradetype = CValueConvert.CString.valueOf(getIntent().getStringExtra("tradetype"),"");//交易类型
		m_amount = CValueConvert.CString.valueOf(getIntent().getStringExtra("amount"),"");//持仓股数
		m_balance = CValueConvert.CString.valueOf(getIntent().getStringExtra("balance"),"");//交易金额
		m_summoney = CValueConvert.CString.valueOf(getIntent().getStringExtra("summoney"),"");//股票追涨追跌价格
		m_newprice = CValueConvert.CString.valueOf(getIntent().getStringExtra("m_newprice"),"");//股票最新价格
		m_positiontype = CValueConvert.CString.valueOf(getIntent().getStringExtra("m_positiontype"),"");//类型
		m_deferday = CValueConvert.CString.valueOf(getIntent().getStringExtra("m_deferday"),"");//当前折算天数
		m_tradingid = CValueConvert.CString.valueOf(getIntent().getStringExtra("m_tradingid"),"");//交易id
	}

	/**
	 * Only the back image is handled; taps on other views fall through to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	
}
