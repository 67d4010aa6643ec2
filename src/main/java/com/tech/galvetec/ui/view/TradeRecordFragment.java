/*
 * Shows one paged list of trade records for an account, choosing by the type argument between an
 * entrust list with a revoke action (type 0), a history list (type 2) and a turnover list for any
 * other type. When flag is 0, the history list can be filtered by a start and end date. initView
 * sets up the adapter and calls load, which posts to the endpoint for the type with the shared
 * page counter. Pull-to-refresh resets that counter and load-more advances it before calling load
 * again. Responses come back through onHttpSuccess and onHttpFailure keyed by request code;
 * SetData replaces the list on page 1 and appends on later pages. A revoke from the adapter
 * arrives through reLoad, posts doRevoke, and reloads page 1 when it succeeds.
 */
package com.tech.galvetec.ui.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.TradeEntrustBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.TradeEntrustListActivity;
import com.tech.galvetec.ui.adapter.EntrustRemoverAdapter;
import com.tech.galvetec.ui.adapter.TradeEntrustListAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.CValueConvert;
import com.tendcloud.dot.DotOnclickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

/**
 * 成交统计fragment
 */
public class TradeRecordFragment extends BaseFragment implements View.OnClickListener, EntrustRemoverAdapter.RefreshEntrustListCallBack {

	CustomListView publicCustomlistview;
	MultiStateView multiStateView;
	TextView noDataTextView;
	TextView tvSearchStarttime;
	TextView tvSearchEndtime;
	LinearLayout linChooseTimeTosearch;
	/**
	 * 1-based page sent with every list request; page 1 means replace the list and higher pages
	 * append.
	 */
	private int page = 1;
	/**
	 * Picks the endpoint and request code in load: 0 gives entrustList (1031), 2 gives historyList
	 * (1032), and any other value gives turnoverList (1030).
	 */
	private int type = 0;
	private TradeEntrustListAdapter mAdapter;

	private String webIdString, useXIdString;

	private EntrustRemoverAdapter entrustRemoverAdapter;

	/**
	 * Id of the entry to revoke, set by reLoad just before revokeRequest sends it.
	 */
	private String m_id;
	/**
	 * Read from the flag argument with a default of 1; 0 shows the date range bar, and the value
	 * is sent as the history request's type parameter.
	 */
	private int index = 1;
	/**
	 * Date bounds as yyyy-MM-dd text, filled from the labels when the date dialog opens and sent
	 * with history requests; both stay null until then.
	 */
	private String StartTime;
	private String EndTime;

	private TextView tvLookRecord;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_trade_record;
	}

	@Override
	protected void initUtils() {
		// Arguments are optional; without them type stays 0, index stays 1, and the web and user
		// ids stay null.
		if (getArguments() != null) {
			index = getArguments().getInt("flag", 1);
			type = getArguments().getInt("type");
			webIdString = getArguments().getString("webId");
			useXIdString = getArguments().getString("userXId");
		}
	}

	@Override
	protected void initView(View view) {

		tvLookRecord = (TextView) view.findViewById(R.id.tv_trade_record_bottom_look);
		publicCustomlistview.setCanLoadMore(true);
		page = 1;
		// Type 0 gets the revocable entrust adapter, which calls back into reLoad; types 1 and 2
		// share the plain list adapter, and only types 0 and 1 show the link to the full list
		// screen.
		if (type == 0) {
			tvLookRecord.setVisibility(View.VISIBLE);
			entrustRemoverAdapter = new EntrustRemoverAdapter(parentContext, this);
			publicCustomlistview.setAdapter(entrustRemoverAdapter);
		} else if (type == 1 || type == 2) {
			if (type == 1) {
				tvLookRecord.setVisibility(View.VISIBLE);
			}
			mAdapter = new TradeEntrustListAdapter(parentContext, type);
			publicCustomlistview.setAdapter(mAdapter);
		}
		// With the date bar shown, the end label starts at today's date; the start label keeps its
		// layout text until the dialog or a history response sets it.
		if (index == 0) {
			SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
			Date eDate = new Date();
			tvSearchEndtime.setText(simpleDateFormat1.format(eDate));
			linChooseTimeTosearch.setVisibility(View.VISIBLE);
		} else {
			linChooseTimeTosearch.setVisibility(View.GONE);
		}
		load();
	}

	/**
	 * Public entry for reloading from page 1 behind a progress dialog, which the next success or
	 * failure callback stops.
	 */
	public void refreshData() {
		GalveTecTools.showProgress(parentContext);
		publicCustomlistview.setCanLoadMore(true);
		page = 1;
		load();
	}

	@Override
	protected void initListener() {
		tvLookRecord.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tvSearchStarttime.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		tvSearchEndtime.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		// Pull-to-refresh starts over at page 1 and turns load-more back on, since SetData turns
		// it off at the end of the history list.
		publicCustomlistview.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				publicCustomlistview.setCanLoadMore(true);
				load();
			}
		});

		publicCustomlistview.setOnLoadListener(new CustomListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The page is advanced before the request and stepped back if the request fails.
				page++;
				load();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens the full list screen with the same type and account ids this fragment was
			// given.
			case R.id.tv_trade_record_bottom_look:
				Intent intent = new Intent(parentContext, TradeEntrustListActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("webId", webIdString);
				intent.putExtra("userXId", useXIdString);
				startActivity(intent);
				break;
			case R.id.tv_search_starttime:
				TimeChooseDialog(tvSearchStarttime, true);
				break;
			case R.id.tv_search_endtime:
				TimeChooseDialog(tvSearchEndtime, false);
				break;
		}

	}

	/**
	 * Posts the list request for the current type and page; the request code chosen here routes
	 * the response in onHttpSuccess and onHttpFailure.
	 */
	public void load() {

		if (type == 0) {
			postRequest(1031, Statics.URL_PHP + "entrustList", new BasicNameValuePair("web_id", webIdString),
					new BasicNameValuePair("userid", useXIdString), new BasicNameValuePair("page", page + ""));
		} else if (type == 2) {
			// History requests also carry the two date bounds and index, so changing the dates in
			// the dialog changes the rows returned.
			postRequest(1032, Statics.URL_PHP + "historyList", new BasicNameValuePair("start_time", CValueConvert.CString.valueOf(StartTime, "")),
					new BasicNameValuePair("end_time", CValueConvert.CString.valueOf(EndTime, "")), new BasicNameValuePair("type", "" + index),
					new BasicNameValuePair("web_id", webIdString), new BasicNameValuePair("userid", useXIdString), new BasicNameValuePair("page", page + ""));

		} else {
			postRequest(1030, Statics.URL_PHP + "turnoverList", new BasicNameValuePair("web_id", webIdString),
					new BasicNameValuePair("userid", useXIdString), new BasicNameValuePair("page", page + ""));
		}
	}

	/**
	 * 撤销查询
	 */
	public void revokeRequest() {
		// The progress dialog is stopped by either HTTP callback, whatever the request code.
		GalveTecTools.showProgress(parentContext);
		postRequest(1034, Statics.URL_PHP + "doRevoke", new BasicNameValuePair("web_id", webIdString), new BasicNameValuePair("userid", useXIdString),
				new BasicNameValuePair("id", m_id));
	}

	@Override
	protected void onHttpFailure(int requestCode) {

		GalveTecTools.stopProgress();

		switch (requestCode) {
			case 1030:
			case 1031:
			case 1032:
				publicCustomlistview.onRefreshComplete();
				publicCustomlistview.onLoadMoreComplete();
				// Stepping back only above page 1 keeps the counter at 1 or more; for example, a
				// failed load of page 3 leaves page at 2, so the next load-more asks for page 3
				// again.
				if (page > 1) {
					page--;
				}
				break;

			default:
				break;
		}

		// The no-network toast is shown for every failed request, a revoke included.
		alertToast(R.string.error_nonet);
		super.onHttpFailure(requestCode);
	}

	@Override
	protected void onHttpSuccess(int requestCode, String result) {

		GalveTecTools.stopProgress();

		switch (requestCode) {
			case 1030:
			case 1031:
			case 1032:
				// The refresh and load-more indicators end before the body is parsed, so they stop
				// even when parsing fails.
				publicCustomlistview.onRefreshComplete();
				publicCustomlistview.onLoadMoreComplete();
				SetData(result, requestCode);
				break;
			case 1034:
				afterRevoke(result);
				break;

			default:
				break;
		}

		super.onHttpSuccess(requestCode, result);
	}

	public void afterRevoke(String result) {

		try {
			BaseReasultBean mSubmitOrderResultBean = JSONObject.parseObject(result, BaseReasultBean.class);
			// Status 0 means the revoke succeeded, so the list is reloaded from the first page to
			// drop the revoked entry. The server message is shown either way.
			if (mSubmitOrderResultBean.status == 0) {
				page = 1;
				load();
			}
			alertToast(mSubmitOrderResultBean.info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载数据设置显示
	 */
	public void SetData(String result, int requestCode) {

		TradeEntrustBean mTradeEntrustBean = null;

		try {
			// An unparsable body is logged and dropped, leaving the current rows and page as they
			// are.
			mTradeEntrustBean = JSONObject.parseObject(result, TradeEntrustBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (mTradeEntrustBean.status == 0) {

			// Only the first page of a history response copies the server's start_time and
			// end_time into the labels, so later pages never change them.
			if (requestCode == 1032) {
				if (page == 1) {
					tvSearchStarttime.setText(mTradeEntrustBean.start_time);
					tvSearchEndtime.setText(mTradeEntrustBean.end_time);
				}
			}
			if (mTradeEntrustBean.data != null && mTradeEntrustBean.data.size() > 0) {
				// Page 1 replaces the adapter data and switches from the empty state to content,
				// while later pages append. Type 0 responses go to the entrust adapter and all
				// others to mAdapter.
				if (page == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					if (requestCode == 1031) {
						entrustRemoverAdapter.setDataList(mTradeEntrustBean.data);
					} else {
						mAdapter.setDataList(mTradeEntrustBean.data);
					}
				} else {
					if (requestCode == 1031) {
						entrustRemoverAdapter.addDataList(mTradeEntrustBean.data);
					} else {
						mAdapter.addDataList(mTradeEntrustBean.data);
					}
				}
				// The list ends when the adapter holds as many rows as the server's count; for
				// example, a count of 25 is reached after pages of 10, 10 and 5 rows. History
				// turns load-more off, while the other lists only hide the footer.
				if (requestCode == 1031) {
					if (entrustRemoverAdapter.getCount() == mTradeEntrustBean.count) {
						publicCustomlistview.hiddFooterView();
					}
				} else if (requestCode == 1032) {
					if (mAdapter.getCount() == mTradeEntrustBean.count) {
						publicCustomlistview.setCanLoadMore(false);
					}
				} else if (mAdapter.getCount() == mTradeEntrustBean.count) {
					publicCustomlistview.hiddFooterView();
				}
			} else {
				// An empty page beyond the first keeps the rows already shown; only an empty first
				// page shows the empty-state hint.
				if (page == 1) {
					setNoDataBg();
				}
				stopRefresh();
			}
		} else {
			// A non-zero status hides the footer and shows the server's message, leaving the list
			// unchanged.
			stopRefresh();
			alertToast(mTradeEntrustBean.info);
		}
	}

	/**
	 * Switches to the empty state and picks the hint by type; a type outside 0 to 2 gets the
	 * generic text.
	 */
	private void setNoDataBg() {
		multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
		String hint_no_data = "";
		if (type == 0) {
			hint_no_data = "当前没有当日委托，快去交易吧";
		} else if (type == 1) {
			hint_no_data = "当前没有当日成交，快去交易吧";
		} else if (type == 2) {
			hint_no_data = "当前没有历史成交，快去交易吧";
		} else {
			hint_no_data = "当前没有记录";
		}
		noDataTextView.setText(hint_no_data);
	}

	protected void stopRefresh() {
		publicCustomlistview.hiddFooterView();
	}

	@Override
	public void reLoad(String m_id) {
		this.m_id = m_id;
		revokeRequest();
	}

	/**
	 * 选择日期
	 */
	public void TimeChooseDialog(final TextView tv_time, final boolean isStartTime) {
		// The content view is set after show() so that it replaces the dialog's own layout.
		// Outside touches do not close the dialog, so only Finsh or Cancel dismiss it.
		final AlertDialog dlg = new AlertDialog.Builder(parentContext).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.calender_dialog);

		Button finsh = (Button) window.findViewById(R.id.Finsh);
		Button cancel = (Button) window.findViewById(R.id.Cancel);

		// Both bounds are reread from the labels each time the dialog opens, so the range check
		// compares against what is on screen.
		EndTime = getDate(tvSearchEndtime.getText().toString());
		StartTime = getDate(tvSearchStarttime.getText().toString());

		cancel.setVisibility(View.VISIBLE);
		final DatePicker datePicker = (DatePicker) window.findViewById(R.id.datePicker);
		// The picker starts at the chosen bound's date, or at today if that label is empty;
		// DatePicker months run 0 to 11, so month 3 in the text becomes 2.
		int year = isStartTime ? getSplitDate(StartTime, 0) : getSplitDate(EndTime, 0);
		int mouth = isStartTime ? getSplitDate(StartTime, 1) - 1 : getSplitDate(EndTime, 1) - 1;
		int day = isStartTime ? getSplitDate(StartTime, 2) : getSplitDate(EndTime, 2);
		datePicker.init(year, mouth, day, new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			}
		});
		finsh.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A start date after the end date is rejected with a toast and the dialog stays
				// open; the end-date branch does the same through compareTime, which shows its own
				// toast.
				if (isStartTime) {
					// The picker's 0-based month is turned back to 1 to 12 and zero-padded to
					// match the yyyy-MM-dd pattern that checkStartTime parses.
					StartTime = String.format("%4d-%02d-%02d", datePicker.getYear(), (datePicker.getMonth() + 1), datePicker.getDayOfMonth());
					if (checkStartTime(StartTime, EndTime)) {
						alertToast("查询截止时间不能早于起始时间");
					} else {
						// load runs before the label is updated, but it reads StartTime, which
						// already holds the new value.
						page = 1;
						load();
						tv_time.setText(StartTime);
						dlg.dismiss();
					}
				} else {
					EndTime = String.format("%4d-%02d-%02d", datePicker.getYear(), (datePicker.getMonth() + 1), datePicker.getDayOfMonth());
					if (compareTime()) {
						page = 1;
						load();
						tv_time.setText(EndTime);
						dlg.dismiss();
					}
				}

			}
		}));
		cancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		}));
	}

	/**
	 * Returns the label text with every "--" removed, or an empty string when the text is empty.
	 */
	private String getDate(String time) {
		String date = "";
		if (!TextUtils.isEmpty(time)) {
			date = time.replaceAll("--", "");
		}
		return date;
	}

	/**
	 * @param time
	 *            某个时间
	 * @param which
	 *            0:返回年份，1：返回月份，2：返回日子
	 */
	private int getSplitDate(String time, int which) {
		// Non-empty text is split on '-' and the part selected by which (0 year, 1 month, 2 day)
		// is parsed; empty text falls back to today, with the month made 1-based to match the text
		// form.
		Calendar cal = Calendar.getInstance();
		if (!TextUtils.isEmpty(time)) {
			String arr[] = time.split("-");
			return CValueConvert.CInt.parseInt(arr[which]);
		} else {
			if (which == 0) {
				return cal.get(Calendar.YEAR);
			} else if (which == 1) {
				return cal.get(Calendar.MONTH) + 1;
			} else {
				return cal.get(Calendar.DAY_OF_MONTH);
			}
		}

	}

	/**
	 * Returns true only when both strings parse and the end is strictly before the start. The same
	 * day passes, and a parse failure, such as an empty bound, returns false, so the date is
	 * accepted.
	 */
	private boolean checkStartTime(String timeStart, String timeEnd) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dateStart = sdf.parse(timeStart);
			Date dateEnd = sdf.parse(timeEnd);
			if (dateEnd.before(dateStart)) {

				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * The range is checked only when both bounds are set; an empty bound lets the new end date
	 * through.
	 */
	public boolean compareTime() {
		if (!TextUtils.isEmpty(StartTime) && !TextUtils.isEmpty(EndTime)) {
			if (checkStartTime(StartTime, EndTime)) {
				alertToast("查询截止时间不能早于起始时间");
				return false;
			}

		}

		return true;
	}
}
