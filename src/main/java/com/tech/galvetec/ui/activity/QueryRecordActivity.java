/*
 * Menu of three query entries. Each opens TradeEntrustListActivity with a type code and title, and
 * passes on the webId and userXId extras this screen received.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;

public class QueryRecordActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_history_trade,tv_today_Entrust,tv_today_trade;
	private ImageView iv_call;
	private Intent intent;
	/**
	 * Read once in initUtils and forwarded unchanged with every launch.
	 */
	private String useXIdString,webIdString;
	
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_query_record;
	}

	@Override
	protected void initUtils() {
		webIdString=getIntent().getStringExtra("webId");
		useXIdString=getIntent().getStringExtra("userXId");
	}

	@Override
	protected void initView() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		iv_call = (ImageView) findViewById(R.id.img_callback); 
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("查询");
		tv_history_trade = (TextView) findViewById(R.id.tv_history_trade);
		tv_today_Entrust = (TextView) findViewById(R.id.tv_today_Entrust);
		tv_today_trade = (TextView) findViewById(R.id.tv_today_trade);
	}

	@Override
	protected void initListener() {
		tv_today_trade.setOnClickListener(this);
		tv_today_Entrust.setOnClickListener(this);
		tv_history_trade.setOnClickListener(this);
		iv_call.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_today_trade:
			// The type codes are fixed here: 0 for "当日成交", 1 for "当日委托", 2 for "历史成交". The title
			// string goes along with the code.
			setIntent("当日成交",0);
			break;
		case R.id.tv_today_Entrust:
			setIntent("当日委托",1);
			break;
		case R.id.tv_history_trade:
			setIntent("历史成交",2);
			break;
		case R.id.img_callback:
			finish();
			break;
		}
	}
	
	public void setIntent(String title,int type){
		// A new Intent is built on each click and stored in the field, replacing the previous one.
		intent = new Intent(this, TradeEntrustListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		intent.putExtra("webId", webIdString);
		intent.putExtra("userXId", useXIdString);
		startActivity(intent);
	}
}
