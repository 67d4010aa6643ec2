/*
 * Shows the signed-in user's stock orders in a fixed-header table and lets the user cancel one.
 * loadWT posts the user id and a time value to the order endpoint. On a "0" reply, build parses
 * the records on a worker thread and hands the rows and the table back through mHandler as message
 * 17. handleMessage then swaps them into datas and table and attaches a new adapter whose checkbox
 * callback fills cdlist. The cancel button checks the first selected row. The dialog then sends
 * the cancel request, and a successful reply reloads the list.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.OnTableItemClickIf;
import com.tech.galvetec.model.EntrustStock;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.EntrustTableAdapter;
import com.tech.galvetec.ui.widiget.CofDialog;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 委托界面
 */
@SuppressWarnings("unchecked")
public class EntrustListActivity extends Activity implements View.OnClickListener,
		Handler.Callback {

	/**
	 * Tags every request, so onStop can cancel all of this screen's in-flight requests with one
	 * call.
	 */
	private static final String TAG = EntrustListActivity.class.getName();
	private TextView tabStockSn, tv_title;
	// 委托列表
	private ArrayList<EntrustStock> datas;
	// 委托列表table
	TableFixHeaders tableFixHeaders;
	private RequestQueue mQueue;
	private MyApplication myApp;
	private Context mContext;
	private EntrustTableAdapter<String> entrustTableAdapter;
	private Button cxButton;
	/**
	 * Row 0 holds the headings and rows 1..n hold one order each, so it has datas.size() + 1 rows.
	 */
	private String[][] table;
	private Handler mHandler;
	// 选中撤单的列表
	private ArrayList<String> cdlist;
	// 委托数据、撤单请求
	CookieStringRequest cookieStringRequest, cdStringRequest;
	CofDialog dialog;
	private TextView pageTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrust_list);
		mContext = this;
		initView();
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

	/**
	 * onStop nulls tableFixHeaders, so it must be looked up again here before loadWT's reply
	 * reaches handleMessage, which drops results while it is null.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table_entrust);
		loadWT();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue was created in initData for this activity alone, so stopping it here ends its
		// dispatch threads.
		mQueue.stop();
	}

	private void initView() {
		mHandler = new Handler(this);
		tabStockSn = (TextView) findViewById(R.id.tab_stock_sn);
		tv_title = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.btn_refresh).setVisibility(View.GONE);
		// 返回
		findViewById(R.id.img_callback).setOnClickListener(this);

		// 撤单
		cxButton = (Button) findViewById(R.id.btn_trust);
		cxButton.setVisibility(View.VISIBLE);
		cxButton.setOnClickListener(this);

		tableFixHeaders = (TableFixHeaders) findViewById(R.id.table_entrust);
		initData();
	}

	private void initData() {
		tabStockSn.setText(R.string.gains);
		tv_title.setText(R.string.top_etrust);
		mUserStocks = new ArrayList<EntrustStock>();
		datas = new ArrayList<EntrustStock>();
		mQueue = Volley.newRequestQueue(getApplicationContext());
		myApp = (MyApplication) getApplication();
		loadWT();
	}

	/* start:委托事件 */
	private void loadWT() {
		// Cleared before sending, so a failed or "1" reply leaves no stale rows for the cancel
		// button or row clicks to use.
		datas.clear();

		String url = myApp.url + "Entrust.dll";
		// The same time value goes into the "time" parameter and into the cookie, so both are
		// built from one reading.
		String t = GalveTecTools.readTimeInfo(new String());
		cookieStringRequest = new CookieStringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(final String response) {
						Log.w(TAG, "~~~~~~~~~~response~~~~~");
						Log.w("=====WTWTWTWTWTWTW======", response);
						// The empty check must come first, because substring(0, 1) on an empty
						// reply would throw.
						if (response == null || response.equals("")) {
							Toast.makeText(myApp, "异常数据", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						// A leading "0" means the rest is order data; a leading "1" means
						// everything after the first two characters is a message to show.
						if (response.substring(0, 1).equals("0")) {
							// Parsing runs off the main thread; build posts its result back
							// through mHandler instead of touching views.
							new Thread(new Runnable() {
								@Override
								public void run() {
									build(response);
								}
							}).start();
						} else if (response.substring(0, 1).equals("1")) {
							// Hides the table so the old rows are not shown beside the message.
							tableFixHeaders.setVisibility(View.GONE);
							Toast.makeText(myApp, response.substring(2),
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(myApp, "网络异常", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("userid", myApp.getUserid());
				map.put("type", "0");
				map.put("time", t);
				return map;
			}
		};

		cookieStringRequest.setTag(TAG);
		// The cookie is derived from the user id joined with the same time value sent in the
		// parameters.
		String cookie = GalveTecTools.descrypt(String.valueOf(myApp.getUserid())
				+ t);
		cookieStringRequest.setHeader(cookie);
		cookieStringRequest.setCharset("gbk");
		mQueue.add(cookieStringRequest);
	}

	/**
	 * 委托表格的表头信息
	 * */
	private final String[] heads = new String[] { "撤单", "状态", "股票名称", "操作类型",
			"委托价格", "委托数量", "委托时间" };

	/**
	 * Parses a reply into orders and table rows. After the two-character prefix, records are split
	 * on ";" and fields on ",", and each record needs at least ten fields, otherwise an index
	 * exception ends the worker thread. Both results always reach handleMessage, which gets an
	 * empty table when there are no records.
	 */
	private void build(String recordArrs) {
		// Parsed into local copies; handleMessage hands them to the fields on the main thread.
		ArrayList<EntrustStock> datas = new ArrayList<EntrustStock>();
		String[][] table = new String[0][];
		if (!TextUtils.isEmpty(recordArrs)) {
			String[] list = recordArrs.substring(2).split(";");
			for (String string : list) {
				String[] rs = string.split(",");
				EntrustStock stockInfo = new EntrustStock();
				stockInfo.htxh = rs[0];
				stockInfo.setStockId(rs[1]);
				stockInfo.setStockName(rs[2]);
				stockInfo.entrustBs = rs[3];
				stockInfo.price = rs[4];
				stockInfo.amount = rs[5];
				stockInfo.time = rs[6];
				stockInfo.cjPrice = rs[7];
				stockInfo.cjTime = rs[8];
				stockInfo.status = rs[9];
				datas.add(stockInfo);
			}
		}
		// 生成表格数据，首行为表头
		if (datas.size() > 0) {
			// For example, 3 orders give a 4 x 7 table: the heading row plus one row per order,
			// with one column per heading.
			int row = datas.size() + 1;
			final int col = heads.length;
			table = new String[row][col];

			EntrustStock entrustStock = null;
			for (int i = 0; i < row; i++) {
				if (i > 0)
					entrustStock = datas.get(i - 1);
				for (int j = 0; j < col; j++) {
					if (i == 0) {
						table[i][j] = heads[j];
					} else {
						switch (j) {
						// Left blank because the adapter draws the cancel checkbox in this column.
						case 0:
							// 撤单选择
							table[i][j] = "";
							break;
						case 1:
							// 状态
							table[i][j] = entrustStock.getStatus();
							break;
						case 2:
							// Name and code share one cell, joined by a comma.
							table[i][j] = entrustStock.getStockName() + ","
									+ entrustStock.getOrigStockId();
							break;
						case 3:
							// 操作
							table[i][j] = GalveTecTools
									.getEntrustType(entrustStock.entrustBs);
							break;
						case 4:
							table[i][j] = entrustStock.price;
							break;
						case 5:
							table[i][j] = entrustStock.amount;
							break;
						case 6:
							// 委托时间
							table[i][j] = entrustStock.time;
							break;
						default:
							break;
						}
					}
				}
			}
		}
		// Message 17 carries the list and the table together, so handleMessage replaces both in
		// one step on the main thread.
		mHandler.obtainMessage(17, new Object[] { datas, table }).sendToTarget();

	}


	private ArrayList<EntrustStock> mUserStocks;

	/**
	 * Copies holding values (total money, cost, profit rate, current price, held amount) onto each
	 * order in datas that mUserStocks contains, looking the holding up by stock id. It does
	 * nothing unless both lists are non-empty.
	 */
	private void parseData() {
		if (mUserStocks.size() > 0 && datas.size() > 0) {
			HashMap<String, UserStocks> hashMap = new HashMap<String, UserStocks>();
			for (UserStocks u : mUserStocks) {
				hashMap.put(u.getStockId(), u);
			}
			for (EntrustStock stockInfo : datas) {
				if (mUserStocks.contains(stockInfo)) {
					UserStocks u = hashMap.get(stockInfo.getStockId());
					Log.w(TAG, u.toString());
					stockInfo.setAllmoney(u.getAllmoney());
					stockInfo.setStockbj(u.getStockbj());
					stockInfo.setStockcyl(u.getStockcyl());
					stockInfo.setStockdqj(u.getStockdqj());
					stockInfo.setStockHold(u.getStockHold());
				}
			}
		}
	}

	/**
	 * 撤单请求
	 * */

	private void postWTRequest() {

		// Only the first selected row is cancelled. An index outside datas falls back to row 0.
		if (cdlist == null)
			return;
		// 撤销选中的委托
		int index = cdlist.size() > 0 ? Integer.parseInt(cdlist.get(0)) : 0;
		final EntrustStock stockInfo = datas.get(index < datas.size() ? index : 0);
		myApp = (MyApplication) getApplication();
		String url = myApp.url + "WTAPP.DLL";
		String t = GalveTecTools.readTimeInfo(new String());
		cdStringRequest = new CookieStringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if (response != null && !response.equals("")) {
							Log.v("撤单--=======", response);
							String[] results = response.split(":");
							if (results[0].equals("0")) {
								Toast.makeText(getApplicationContext(),
										results[1], Toast.LENGTH_SHORT).show();
								loadWT();
							} else if (results[0].equals("1")) {
								Toast.makeText(getApplicationContext(),
										results[1], Toast.LENGTH_SHORT).show();
							}
							Log.d(TAG, response);
						}
						if (dialog != null)
							dialog.dismiss();
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(), "撤单失败",
								Toast.LENGTH_SHORT).show();
						if (dialog != null)
							dialog.dismiss();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				map.put("userid", myApp.getUserid());
				map.put("teamid", myApp.getGroupId());
				map.put("time", t);

				// The cancel message starts with "d" and ends with the order's contract number
				// (htxh), which the detail screen's request leaves out.
				String sid = stockInfo.stockId;
				String sN = stockInfo.getStockName();
				String msg = "d," + sid + "," + sN + ","
						+ GalveTecTools.getEnCode(sid) + ","
						+ GalveTecTools.stockGetZQLB(Integer.parseInt(sid), sN)
						+ "," + stockInfo.price + "," + stockInfo.amount + ","
						+ stockInfo.htxh;
				map.put("msg", msg);
				Log.d(TAG, "~~~~~~~~msg==" + msg);
				return map;

			}
		};
		String cookie = GalveTecTools.descrypt(String.valueOf(myApp.getUserid())
				+ t);
		cdStringRequest.setTag(TAG);
		cdStringRequest.setHeader(cookie);
		cdStringRequest.setCharset("GBK");
		// The reply and the form body are both encoded as GBK, so Chinese stock names survive the
		// round trip.
		cdStringRequest.setRequestCharset("GBK");
		mQueue.add(cdStringRequest);

	}

	/* end:委托事件 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		case R.id.btn_trust:
			// 提交撤单的条目
			if (cdlist == null || cdlist.size() <= 0) {
				return;
			}
			// Positions reported by the adapter are used directly as indexes into datas; the range
			// check guards against a list that has been reloaded since the selection.
			int t = Integer.parseInt(cdlist.get(0));
			if (t >= 0 && t < datas.size()) {
				EntrustStock stockInfo = datas.get(t);
				String stauts = stockInfo.getStatus();
				// Only orders whose status is "已报" can be cancelled; other states get a toast and
				// no dialog.
				if (stauts != null && stauts.equals("已报")) {
					showWTDialog();
				} else
					Toast.makeText(mContext, "不能撤单", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}

	private void showWTDialog() {
		dialog = new CofDialog(mContext, R.layout.dialog_talrinex_txt);
		dialog.positive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog stays open until the reply or the error arrives, and both handlers
				// dismiss it.
				postWTRequest();
			}
		});
		dialog.negative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Row 0 of the table is the heading row, so position n opens the detail screen for datas.get(n
	 * - 1).
	 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (datas == null)
				return;
			if (position >= 1 && position <= datas.size()) {
				Intent intent = new Intent(EntrustListActivity.this,
						EntrustOrCancleActivity.class);
				intent.putExtra("stockInfo",
						(Serializable) datas.get(position - 1));
				startActivity(intent);

			}
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// mQueue can be null only if onStop runs before initData, so it is checked here, while
		// later lines assume initData has run.
		if (mQueue != null) {
			mQueue.cancelAll(TAG);
		}
		mUserStocks.clear();
		datas.clear();
		table = null;
		// Dropping the view makes any parse result that arrives while the activity is stopped be
		// ignored by handleMessage.
		tableFixHeaders = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 17:
			// Results that come in after onStop are discarded; onRestart reloads them.
			if (tableFixHeaders == null)
				return false;
			Object[] result = (Object[]) msg.obj;
			datas.clear();
			datas.addAll((ArrayList<EntrustStock>) result[0]);
			table = (String[][]) result[1];
			// An empty table means there were no orders. The old adapter is kept but shows
			// nothing, because the table was already cleared.
			if (table.length > 0) {
				tableFixHeaders.setVisibility(View.VISIBLE);
				// The new adapter starts with no boxes checked, so old selections must not carry
				// over.
				if (cdlist != null)
					cdlist.clear();
				entrustTableAdapter = new EntrustTableAdapter<String>(this,
						table);
				tableFixHeaders.setAdapter(entrustTableAdapter);
				entrustTableAdapter.setOnItemClick(new OnTableItemClickIf() {
					@Override
					public void OnTableItemClickListener(int pos,
							boolean isChecked) {
						// The list is updated so that each row appears at most once: a row is
						// added on check and removed on uncheck, and a repeat event for the same
						// state changes nothing.
						if (pos != -1) {
							if (cdlist == null) {
								cdlist = new ArrayList<String>();
							}
							if (cdlist.contains(String.valueOf(pos))) {
								if (!isChecked)
									cdlist.remove(String.valueOf(pos));
							} else {
								if (isChecked)
									cdlist.add(String.valueOf(pos));

							}
						}

					}

				});
			}
			break;
		}
		return false;
	}

}
