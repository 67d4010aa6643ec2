/*
 * Shows a user's stock holdings, passed in through the launching Intent, and an overall position
 * label. initView reads the extras, picks the title by comparing the user id with the signed-in
 * id, and builds the adapter. showData then computes the position sum and hands the stock list to
 * the adapter. Nothing is fetched here, so the screen reflects only what the Intent carried.
 */
package com.tech.galvetec.ui.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.PostionsStocksAdapter;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MyPositionsActivity extends Activity implements View.OnClickListener {
	
	private static final String TAG = MyPositionsActivity.class.getName();
	private String userid, queryUserid;
	private String userName;
	private String webId;
	private String symbol = null;
	private String Niuren = null;
	private UserInfo userInfo;
	private ArrayList<UserStocks>  userStocks;
	private ImageView icHead;
	private TextView txtUserName;
	private TextView txt_positions_value;
	private PullToRefreshListView mPullToRefreshListView;
	private PostionsStocksAdapter mAdapter;
	private ListView actualListView;
	
	private float Sum;		//总仓位
	private MyApplication myApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_my_positions);
		
		 myApp = (MyApplication) getApplication();
		 
		initView();
	}
	@SuppressWarnings("unchecked")
	private void initView(){
		new ArrayList<UserStocks>();
		Intent bIntent = getIntent();
		userid = bIntent.getStringExtra("userid");
		userName = bIntent.getStringExtra("userName");
		Niuren = bIntent.getStringExtra("niuren");
		// queryUserid and webId are read only when the niuren extra is "1"; otherwise both stay
		// null when passed to the adapter.
		if(Niuren.equals("1")){
			webId = bIntent.getStringExtra("webId");
			queryUserid = bIntent.getStringExtra("queryUserid");
		}
		userStocks = (ArrayList<UserStocks>)bIntent.getSerializableExtra("userStocks");
		
		userInfo = (UserInfo)bIntent.getSerializableExtra("userInfo");
		
		findViewById(R.id.img_callback).setOnClickListener(this);
		TextView title = (TextView)findViewById(R.id.tv_title);
		// symbol becomes "1" only when the shown user is the signed-in one, and the adapter
		// receives it with the ids.
		if(userid!=null && myApp!=null && myApp.getDigitalid().equals(userid)){
			symbol = "1";
		}
		if (userid != null && myApp!=null && myApp.getDigitalid().equals(userid))
			title.setText(R.string.txt_main_mycc);
		else
			title.setText(R.string.txt_cc);
		
		icHead = (ImageView)findViewById(R.id.ic_head);
		txtUserName = (TextView)findViewById(R.id.user_name);
		txt_positions_value = (TextView)findViewById(R.id.txt_positions_value);
		
		mPullToRefreshListView = (PullToRefreshListView)findViewById(R.id.lv_pull);
		
		// If userStocks is null, size() throws and the catch hides the list view. The loop body
		// changes no state.
		try {
			for (int i = 0; i < userStocks.size(); i++) {
				if(i == 0){
					userStocks.get(i).getStockId();
				}
			}
		} catch (Exception e) {
			mPullToRefreshListView.setVisibility(View.GONE);
		}
		
		actualListView = mPullToRefreshListView.getRefreshableView();

		registerForContextMenu(actualListView);
		
		mAdapter = new PostionsStocksAdapter(getApplicationContext(), symbol,queryUserid,webId);
		actualListView.setAdapter(mAdapter);
		
		showData();
	}
	
	private void showData(){
		CalculatePositionSum();
		txtUserName.setText(userName);
		
		// The adapter holds the same ArrayList reference that came from the Intent.
		mAdapter.mUserStocks = userStocks;
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_callback:
			finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key finishes the activity and returns true, so the event counts as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Adds up each holding's share of its account value as a percentage, rounded to two places
	 * through df2. It then writes one of three labels: full above 99.95, empty below 0.05,
	 * otherwise the formatted percentage. A null or empty list leaves the label untouched.
	 */
	public void CalculatePositionSum(){
		if(userStocks != null && userStocks.size() > 0){
			Sum = 0;
			float fd,fsum;
			String sumString = null;
			try {
				for (int i = 0; i < userStocks.size(); i++) {
					UserStocks us = userStocks.get(i);
					if(us != null)
					{
						float fa, fzsp, fs;
						fa = us.getStockHoldFloat();
						fzsp = us.getStockZspFloat();
						fd = us.getStockdqjFloat();
						fs = us.getAllmoneyFloat();
						
						// Holdings with an account value of 0 are skipped, so there is no division
						// by zero. If every holding is skipped, Sum stays 0 and the empty label is
						// shown, so a null sumString is never formatted.
						if(fs != 0){
							// A zero current price falls back to the value from getStockZspFloat.
							if(fd == 0){
								fd = fzsp;
							}
							// For example, 100 shares at 12.5 with an account value of 5000 give
							// 100*12.5/5000*100 = 25.0.
							float positionShare = (fa * fd / fs)*100;
							// Each share goes through df2's text and is parsed back before it is
							// added, with 0 as the result if parsing fails.
							fsum = CValueConvert.CFloat.parseFloat(GalveTecTools.df2.format(positionShare), 0.0F);
							
							Log.d("DEBUG", "sumstring1:"+"fsum:"+fsum+",index:"+i);
							
							Sum = Sum + fsum;
							sumString = GalveTecTools.df2.format(Sum);
						}
					}
				}
				Log.d("DEBUG", "sumstring1:"+Sum);
				if(Sum > 99.95){
					txt_positions_value.setText("满仓");
				}else if(Sum < 0.05){
					txt_positions_value.setText("空仓");
				}
 				else{
					//将String格式化一下
					sumString = String.format(getResources().getString(R.string.txt_positions_value), sumString+"%");
					//初始化SpannableString对象并格式化Spannable
					SpannableString style = new SpannableString(sumString);
					// Colours the first three characters of the label. SPAN_EXCLUSIVE_INCLUSIVE
					// lets the span grow with text inserted at its end.
					style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bgBlackColor_63)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					//为TextView设置文本
					txt_positions_value.setText(style);
				}
			} catch (Exception e) {
				// Any exception is only logged, and the label keeps its previous text.
				Log.d(TAG, "CalculatePositionSum error: " + e.toString());
				
			}
		}
	}

	
}
