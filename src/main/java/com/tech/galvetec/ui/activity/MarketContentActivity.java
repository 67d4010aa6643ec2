/*
 * Shows a market screen: a list whose header holds three index summaries and three board tabs,
 * with stock rows below. load clears the rows and posts request 1043 with the current stocktype
 * and zqlb, and onHttpSuccess hands the body to setData, which fills the header through setTopData
 * and fills both datas and the adapter. Tab clicks change that pair and reload, and
 * pull-to-refresh reloads with the pair unchanged. datas must mirror the adapter's rows, because
 * item clicks index into datas to open the detail screen.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HangQingBean;
import com.tech.galvetec.bean.HangQingDateBean;
import com.tech.galvetec.bean.HangQingListDetailsBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MarketAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 沪深行情数据展示页面
 */
public class MarketContentActivity extends BaseActivity implements View.OnClickListener {

	/* 股票类型 */
	private String stocktype = "SH";
	/* 证券类别 */
	private String zqlb = "A";
	// 上海版
	private TextView m_tab_shanghai = null;
	/**
	 * Underline under the Shanghai tab; its visibility is the selection state that isCheck reads.
	 */
	private View m_v_tab_shanghai = null;
	// 深圳版
	private TextView m_tab_shenzhen = null;
	/**
	 * Underline under the Shenzhen tab, read by isCheck as the selection state.
	 */
	private View m_v_tab_shenzhen = null;
	// 创业版
	private TextView m_tab_chuangye = null;
	/**
	 * Underline under the ChiNext tab, read by isCheck as the selection state.
	 */
	private View m_v_tab_chuangye = null;
	// 上证指数
	private LinearLayout ly_sh;
	// 深证指数
	private LinearLayout ly_sz;
	// 创业指数
	private LinearLayout ly_cy;
	// 上证指数现价
	private TextView tv_sh_price;
	// 深证指数现价
	private TextView tv_sz_price;
	// 创业指数现价
	private TextView tv_cy_price;
	// 上证指数涨幅
	private TextView tv_sh_increment;
	// 深证指数涨幅
	private TextView tv_sz_increment;
	// 创业指数涨幅
	private TextView tv_cy_increment;
	// 上证指数名称
	private TextView tv_sh_name;
	// 深证指数名称
	private TextView tv_sz_name;
	// 创业指数名称
	private TextView tv_cy_name;

	/**
	 * Stock types of the three indices from the last full response, passed to the detail screen by
	 * header clicks; they stay empty until a response with at least three indices arrives.
	 */
	private String shTypeString = "";
	private String szTypeString = "";
	private String cyTypeString = "";

	/**
	 * Rows of the current response in adapter order; itemClick maps list positions into it.
	 */
	private ArrayList<HangQingListDetailsBean> datas;

	private MarketAdapter mAdapter;

	/**
	 * Assigned by the generated binder, which needs the field to be non-private.
	 */
	CustomListView customListView;
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_main_market;
	}

	/**
	 * Header inflated in initView; every index and tab view is found inside it, not in the
	 * activity layout.
	 */
	private View lv_top;

	@Override
	protected void initView() {
		// Inflated with no parent and later added as the list header, so its views come from
		// lv_top.findViewById.
		lv_top = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lv_item_markethead, null);
		((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.btn_market));
		ImageView img_callback = ((ImageView)findViewById(R.id.img_callback));
		ImageView btn_search = (ImageView) findViewById(R.id.btn_search);
		btn_search.setVisibility(View.VISIBLE);

		// Every listener routes to onClick, where the view id picks the action.
		img_callback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		btn_search.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

		tv_sh_name = (TextView) lv_top.findViewById(R.id.tv_sh_name);
		tv_sz_name = (TextView) lv_top.findViewById(R.id.tv_sz_name);
		tv_cy_name = (TextView) lv_top.findViewById(R.id.tv_cy_name);

		tv_sh_price = (TextView) lv_top.findViewById(R.id.tv_sh_price);
		tv_sz_price = (TextView) lv_top.findViewById(R.id.tv_sz_price);
		tv_cy_price = (TextView) lv_top.findViewById(R.id.tv_cy_price);

		tv_sh_increment = (TextView) lv_top.findViewById(R.id.tv_sh_increment);
		tv_sz_increment = (TextView) lv_top.findViewById(R.id.tv_sz_increment);
		tv_cy_increment = (TextView) lv_top.findViewById(R.id.tv_cy_increment);

		// 上海版
		m_tab_shanghai = (TextView) lv_top.findViewById(R.id.tab_shanghai);
		// 深圳版
		m_tab_shenzhen = (TextView) lv_top.findViewById(R.id.tab_shenzhen);
		// 创业版
		m_tab_chuangye = (TextView) lv_top.findViewById(R.id.tab_chuangye);

		m_v_tab_shanghai = lv_top.findViewById(R.id.v_tab_shanghai);
		m_v_tab_shenzhen = lv_top.findViewById(R.id.v_tab_shenzhen);
		m_v_tab_chuangye = lv_top.findViewById(R.id.v_tab_chuangye);

		ly_sh = (LinearLayout) lv_top.findViewById(R.id.ly_sh);
		ly_sz = (LinearLayout) lv_top.findViewById(R.id.ly_sz);
		ly_cy = (LinearLayout) lv_top.findViewById(R.id.ly_cy);

		ly_sh.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		ly_sz.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		ly_cy.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		m_tab_shanghai.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		m_tab_shenzhen.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		m_tab_chuangye.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		// Both must exist before the first load, which clears them.
		datas = new ArrayList<HangQingListDetailsBean>();
		mAdapter = new MarketAdapter(getApplicationContext());

		// The header goes in before setAdapter; itemClick assumes two positions come before the
		// first data row.
		customListView.addHeaderView(lv_top);
		customListView.setAdapter(mAdapter);
		customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(itemClick));
		// The first request uses the field defaults SH and A.
		load();
	}

	@Override
	protected void initListener() {
		// Refreshing reloads the current board; both HTTP callbacks call onRefreshComplete to end
		// the pull state.
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				load();

			}
		});
	}

	/**
	 * Clears the row copy and the adapter before requesting. setData appends, so each response
	 * replaces the rows rather than extending them, and a failed or empty one leaves the list
	 * empty. Code 1043 must match the check in onHttpSuccess.
	 */
	public void load() {
		datas.clear();
		mAdapter.setDataList(new ArrayList<HangQingListDetailsBean>());
		GalveTecTools.showProgress(this);
		// The user id is joined with an empty string so it is sent as text.
		postRequest(1043, Statics.URL_PHP + "hangqing",
				new BasicNameValuePair("user_id", "" + MyApplication.getApplication().digitalid),
				new BasicNameValuePair("stock_type", stocktype), new BasicNameValuePair("zqlb", zqlb));
	}

	@Override
	protected void onHttpFailure(int requestCode) {
		// No request-code check here, so any failed request ends the refresh and progress and
		// shows the no-network toast.
		customListView.onRefreshComplete();
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
		super.onHttpFailure(requestCode);
	}

	@Override
	protected void onHttpSuccess(int requestCode, String result) {
		// Responses with other codes only reach the superclass.
		if (requestCode == 1043) {
			customListView.onRefreshComplete();
			GalveTecTools.stopProgress();
			setData(result);
		}
		super.onHttpSuccess(requestCode, result);
	}

	/**
	 * Parses the body into HangQingBean. Status 0 updates the header, then adds the rows to datas
	 * and the adapter; any other status toasts the server's info text.
	 */
	public void setData(String content) {
		HangQingBean b = null;
		// A body fastjson cannot parse is dropped with no toast, and the list stays empty.
		try {
			b = JSONObject.parseObject(content, HangQingBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (b == null) {
			return;
		}
		if (b.status == 0) {// 调用接口的返回值
			setTopData(b.data);
			if (b.data.list != null && b.data.list.size() > 0) {
				// datas gets the same rows as the adapter, so position - 2 in itemClick points at
				// the row on screen.
				datas.addAll(b.data.list);
				mAdapter.setDataList(b.data.list);
			} else {
				// With no rows, the header values just set by setTopData stay in place.
				alertToast(R.string.no_data);
			}
		} else {
			alertToast(b.info);
		}
	}

	/**
	 * A null index list, or one without all three indices, only shows a toast; the header cells
	 * keep their previous values.
	 */
	private void setTopData(HangQingDateBean b) {
		// 上证指数 0, 深证指数 1, 创业指数 2, 与数组下标一致
		if (b.index != null && b.index.size() > 2) {
			shTypeString = b.index.get(0).stock_type;
			szTypeString = b.index.get(1).stock_type;
			cyTypeString = b.index.get(2).stock_type;
			tv_sh_price.setText(b.index.get(0).new_price);
			tv_sz_price.setText(b.index.get(1).new_price);
			tv_cy_price.setText(b.index.get(2).new_price);

			tv_sh_increment.setText(b.index.get(0).zdf);
			tv_sz_increment.setText(b.index.get(1).zdf);
			tv_cy_increment.setText(b.index.get(2).zdf);

			// Price and change for each index share the color resource GalveTecTools picks from
			// that index's zdf string.
			tv_sh_price.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(b.index.get(0).zdf)));
			tv_sh_increment.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(b.index.get(0).zdf)));

			tv_sz_price.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(b.index.get(1).zdf)));
			tv_sz_increment.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(b.index.get(1).zdf)));

			tv_cy_price.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(b.index.get(2).zdf)));
			tv_cy_increment.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(b.index.get(2).zdf)));

		} else {
			alertToast(R.string.no_data);
		}

	}

	@Override
	protected void initUtils() {

	}

	/**
	 * Clears all tabs first, then colors this tab red and shows its underline; in the other order
	 * the clear would undo the selection.
	 */
	public void SetClickColor(TextView textView, View ivView) {

		ClearTabStatus();

		ChangeTextColor(textView, R.color.kfColorRed);

		ivView.setVisibility(View.VISIBLE);

	}

	/**
	 * Hides all three underlines and sets all three tab labels to gray.
	 */
	public void ClearTabStatus() {
		m_v_tab_shanghai.setVisibility(View.GONE);
		m_v_tab_shenzhen.setVisibility(View.GONE);
		m_v_tab_chuangye.setVisibility(View.GONE);
		ChangeTextColor(m_tab_shanghai, R.color.textColorGray_888888);
		ChangeTextColor(m_tab_shenzhen, R.color.textColorGray_888888);
		ChangeTextColor(m_tab_chuangye, R.color.textColorGray_888888);
	}

	/**
	 * Takes any color resource id, not only red.
	 */
	public void ChangeTextColor(TextView textView, int kfColorRed) {
		textView.setTextColor(getResources().getColor(kfColorRed));
	}

	/**
	 * True when the underline is hidden, meaning the tab is not selected, so tapping the selected
	 * tab does nothing and does not reload.
	 */
	private boolean isCheck(View v) {
		return v.getVisibility() != View.VISIBLE;
	}

	/**
	 * Opens the detail screen for a stock row, passing its code, name and watch-list flag.
	 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (datas == null) {
				return;
			}
			// With 10 rows, positions 2 to 11 map to datas indices 0 to 9; positions 0 and 1 and
			// any beyond the rows are ignored.
			if (position >= 2 && position <= datas.size() + 1) {
				HangQingListDetailsBean b = datas.get(position - 2);
				Intent intent = new Intent(MarketContentActivity.this, MarketDeatilActivity.class);
				intent.putExtra("stockCode", b.stock_code);
				intent.putExtra("stockName", b.stock_name);
				intent.putExtra("inZixuangu", b.getZixuangu());
				startActivityForResult(intent, 1);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Only the three index-header cases use this intent.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_search:
			Intent i = new Intent(MarketContentActivity.this, RealTimeSearchActivity.class);
			// The search screen is started with type 0.
			i.putExtra("type", 0);
			startActivity(i);
			break;
		case R.id.img_callback:
			finish();
			break;
		case R.id.tab_shanghai:
			if (isCheck(m_v_tab_shanghai)) {
				// 上证A股
				SetClickColor(m_tab_shanghai, m_v_tab_shanghai);
				stocktype = "SH";
				zqlb = "A";
				load();
			}
			break;
		case R.id.tab_shenzhen:
			if (isCheck(m_v_tab_shenzhen)) {
				SetClickColor(m_tab_shenzhen, m_v_tab_shenzhen);
				stocktype = "SZ";
				zqlb = "A";
				load();
			}
			break;
		case R.id.tab_chuangye:
			if (isCheck(m_v_tab_chuangye)) {
				// 创业版
				SetClickColor(m_tab_chuangye, m_v_tab_chuangye);
				// ChiNext uses the same SZ market as the Shenzhen tab and differs only in zqlb C.
				stocktype = "SZ";
				zqlb = "C";
				load();
			}
			break;
		case R.id.ly_sh:
			intent.setClass(MarketContentActivity.this, MarketDeatilActivity.class);
			// Index codes and names are fixed here, while stockType comes from the last response
			// and is empty if none has arrived yet.
			intent.putExtra("stockCode", "000001");
			intent.putExtra("stockName", "上证指数");
			intent.putExtra("stockType", shTypeString);
			startActivityForResult(intent, 1);
			break;
		case R.id.ly_sz:
			intent.setClass(MarketContentActivity.this, MarketDeatilActivity.class);
			intent.putExtra("stockCode", "399001");
			intent.putExtra("stockName", "深证成指");
			intent.putExtra("stockType", szTypeString);
			startActivityForResult(intent, 1);
			break;
		case R.id.ly_cy:
			intent.setClass(MarketContentActivity.this, MarketDeatilActivity.class);
			intent.putExtra("stockCode", "399006");
			intent.putExtra("stockName", "创业板指");
			intent.putExtra("stockType", cyTypeString);
			startActivityForResult(intent, 1);
			break;
		}
	}
}
