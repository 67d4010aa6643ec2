/*
 * Shows one order passed in from the list screen and sends a request built from it when the button
 * is pressed. initData reads the EntrustStock extra "stockInfo" and fills the labels, colouring
 * the caption part of several of them. postWTRequest posts the order's fields to the trade
 * endpoint with a time-derived cookie and shows the reply's message only on a "1" result. Filled
 * orders ("已成") hide the button, and onClick refuses them as well.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.EntrustStock;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 委托和撤单界面
 */
public class EntrustOrCancleActivity extends Activity implements View.OnClickListener {

	/**
	 * Only used for log output.
	 */
	private static final String TAG = "WTDetailActivity";
	private Context mContext;
	private TextView tab_stock_name;
	private TextView txt_times;
	private TextView txt_entrust_status;
	private TextView txt_entrust_type;
	private TextView txt_entrust_price;
	private TextView txt_entrust_num;
	private TextView txt_entrust_dealprice;
	private TextView txt_entrust_contract_no;
	private Button btn;
	private RequestQueue mQueue;
	private EntrustStock stockInfo;
	private MyApplication myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrustorcancle);
		mContext = this;
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	private void initView() {

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.top_etrust);

		findViewById(R.id.img_callback).setOnClickListener(this);
		findViewById(R.id.btn_refresh).setVisibility(View.GONE);
		btn = (Button) findViewById(R.id.btn_etrust);
		btn.setOnClickListener(this);
		tab_stock_name = (TextView) findViewById(R.id.tab_stock_name);
		txt_times = (TextView) findViewById(R.id.txt_times);
		txt_entrust_status = (TextView) findViewById(R.id.txt_entrust_status);
		txt_entrust_type = (TextView) findViewById(R.id.txt_entrust_type);
		txt_entrust_price = (TextView) findViewById(R.id.txt_entrust_price);
		txt_entrust_num = (TextView) findViewById(R.id.txt_entrust_num);
		txt_entrust_dealprice = (TextView) findViewById(R.id.txt_entrust_dealprice);
		txt_entrust_contract_no = (TextView) findViewById(R.id.txt_entrust_contract_no);
	}

	private void initData() {
		mQueue = Volley.newRequestQueue(getApplicationContext());
		// Every label below depends on this extra; without it the screen keeps its layout
		// defaults.
		stockInfo = (EntrustStock) getIntent().getSerializableExtra("stockInfo");
		if (stockInfo != null) {
			tab_stock_name.setText(stockInfo.getStockName());
			// 发生时间没有 传递过来的只是时分秒
			txt_times.setText(DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()) + " "
					+ stockInfo.getTime());
			// The end index is the formatted length minus the status length, so the caption before
			// the status is coloured and the status keeps the default colour.
			String statusTxt = String.format(getResources().getString(R.string.txt_entrust_status), stockInfo.getStatus());
			setTextColor(getResources().getColor(R.color.bgBlackColor_63),
					txt_entrust_status, 0, statusTxt.length() - stockInfo.getStatus().length(),
					statusTxt);
			String typeTxt = String.format(getString(R.string.txt_entrust_type),
					GalveTecTools.getEntrustType(stockInfo.entrustBs));
			// The end is reduced by the raw entrustBs length plus one, while the text holds the
			// converted type name. How much gets coloured therefore depends on how the two lengths
			// compare.
			setTextColor(getResources().getColor(R.color.bgBlackColor_63), txt_entrust_type, 0,
					typeTxt.length() - stockInfo.entrustBs.length() - 1, typeTxt);
			// Colours a fixed first four characters of the price and amount lines.
			setTextColor(getResources().getColor(R.color.bgBlackColor_63),
					txt_entrust_price, 0, 4,
					String.format(getString(R.string.txt_entrust_price),
							stockInfo.getPrice()));
			setTextColor(getResources().getColor(R.color.bgBlackColor_63),
					txt_entrust_num, 0, 4,
					String.format(getString(R.string.txt_entrust_num),
							stockInfo.getAmount()));
			txt_entrust_dealprice.setText(String.format(
					getString(R.string.txt_entrust_dealprice),
					stockInfo.getCjPrice()));
			txt_entrust_contract_no.setText(String.format(
					getString(R.string.txt_entrust_contract_no),
					stockInfo.getHtxh()));
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			if (stockInfo.getStatus().equals("已成"))
				btn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sets the text with one colour span over [start, end). EXCLUSIVE_INCLUSIVE means text
	 * inserted at the end would also take the colour.
	 */
	private void setTextColor(int color, TextView txtV, int start, int end,
			String string) {
		SpannableString txt = new SpannableString(string);
		txt.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		txtV.setText(txt);
	}

	/* start:委托事件 */
	private void postWTRequest() {
		myApp = (MyApplication) getApplication();
		String url = myApp.url + "WTAPP.DLL";
		String t = GalveTecTools.readTimeInfo(new String());
		// The request is kept in a field but is not tagged, so it is not cancelled when the
		// activity stops.
		stringRequest = new CookieStringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if (response == null || response.equals(""))
							return;

						String[] results = response.split(":");
						// A "0" reply only gets logged; a "1" reply shows the text after the first
						// ":" as a toast.
						if (results[0].equals("0")) {

						} else if (results[0].equals("1")) {
							Toast.makeText(getApplicationContext(),
									results[1], Toast.LENGTH_SHORT).show();
						}
						Log.d(TAG, "~~~~~~~~~~response~~~~~");
						Log.d(TAG, response);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(), "请求失败，请稍后重试！",
								Toast.LENGTH_SHORT).show();

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				map.put("userid", myApp.getUserid());
				map.put("teamid", myApp.getGroupId());
				map.put("time", t);

				String sid = stockInfo.getStockId();
				String sN = stockInfo.getStockName();
				// Order type, code, name, two values derived from the code, price and amount,
				// joined by commas. Integer.parseInt throws if the code is not numeric.
				String msg = stockInfo.entrustBs + "," + sid + "," + sN + ","
						+ GalveTecTools.getEnCode(sid) + ","
						+ GalveTecTools.stockGetZQLB(Integer.parseInt(sid), sN)
						+ "," + stockInfo.price + "," + stockInfo.amount;
				map.put("msg", msg);
				Log.d(TAG, "~~~~~~~~msg==" + msg);
				return map;

			}
		};
		// Built from the user id and the same time value sent in the "time" parameter.
		String cookie = GalveTecTools.descrypt(String.valueOf(myApp.getUserid())
				+ t);
		stringRequest.setHeader(cookie);
		stringRequest.setCharset("GBK");
		stringRequest.setRequestCharset("GBK");
		mQueue.add(stringRequest);

	}

	CookieStringRequest stringRequest;

	/* end:委托事件 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_etrust:
			// Repeats the status check, since the hidden button is the only other guard against
			// resubmitting a filled order.
			if (stockInfo.getStatus().equals("已成")) {
				Toast.makeText(getApplicationContext(), "不能撤单！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			postWTRequest();
			break;
		case R.id.img_callback:
			finish();
			break;

		default:
			break;
		}
	}

}
