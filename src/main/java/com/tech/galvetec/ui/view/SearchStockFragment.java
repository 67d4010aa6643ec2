/*
 * Lets the user search stocks by keyword, shows recently tapped stocks from a local history table,
 * and flips a row's myZixuangu flag through add and remove requests. Stored history codes are
 * joined into one comma-separated string and sent to the server, and its reply fills the same
 * adapter that keyword results use. Every server reply arrives in onHttpSuccess, keyed by request
 * code: 1169 for search, 1171 for history, 1045 for add and 1046 for remove. Fields carry state
 * from request to reply: searchKeyword filters out stale search replies, name and data cache the
 * last accepted search, and currentPosition marks the row an add or remove applies to.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HistorySearchBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.model.SearchStockDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.StockPriceRemindSettingActivity;
import com.tech.galvetec.ui.adapter.SearchStockAdapter;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SearchStockFragment extends BaseFragment {

	/**
	 * Starts as the database's newest ten records, then grows by one for each tapped stock with no
	 * cap.
	 */
	private List<HistorySearchBean> historySearchList = new ArrayList<>();

	private DbUtils dbUtils;

	ListView listview;

	MultiStateView multiStateView;
	TextView noDataTextView;
	private View lvFooter;
	/**
	 * Read from the arguments; 1010 makes a row tap open StockPriceRemindSettingActivity instead
	 * of the quotation screen.
	 */
	private int flag;
	/**
	 * Keyword echoed by the last search reply that matched searchKeyword; together with data it
	 * forms a one-entry cache.
	 */
	private String name;
	private List<SearchStockDataBean.DataBean> data;
	private SearchStockAdapter searchStockAdapter;
	/**
	 * Keyword of the latest search; it is reset to an empty string when history is shown, so a
	 * search reply still in flight no longer matches.
	 */
	private String searchKeyword;
	private TextView tv_clear;
	/**
	 * Row index recorded on an add or remove tap and read back when the reply arrives.
	 */
	private int currentPosition;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_search_layout;
	}

	@Override
	protected void initUtils() {
		dbUtils = LUtils.getDbUtils(parentContext, 1);

		if (getArguments() != null) {
			// Missing arguments or a missing key leave flag at 0, which takes the quotation path.
			flag = getArguments().getInt("home_search_stock", 0);
		}
	}

	@Override
	protected void initView(View v) {
		// The footer holds the clear-history button. It is attached only when history results
		// arrive, and detached for keyword searches and for empty history.
		lvFooter = LayoutInflater.from(parentContext).inflate(R.layout.search_listview_footer, null);
		tv_clear = (TextView) lvFooter.findViewById(R.id.tv_clear);
		searchStockAdapter = new SearchStockAdapter(parentContext);
		listview.setAdapter(searchStockAdapter);
		// The fragment therefore opens on history rather than on search results.
		initHistoryData();
	}

	@Override
	protected void initListener() {
		listview.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The footer row sits at the index equal to the data size, so this bound keeps
				// taps on it from reading the adapter.
				if (searchStockAdapter != null && searchStockAdapter.getdatas() != null && position < searchStockAdapter.getdatas().size()) {
					SearchStockDataBean.DataBean dataBean = searchStockAdapter.getdatas().get(position);
					// Each tapped stock is written to history before either navigation path runs.
					addSearchHistoryRecord(dataBean.stock_code, dataBean.stock_name, dataBean.stock_type, dataBean.zqlb);
					// 从股价提醒入口进入时跳转到提醒设置页
					if (flag == 1010) {
						ChooseStock chooseStock = new ChooseStock();
						chooseStock.stock_name = dataBean.stock_name;
						chooseStock.stock_code = dataBean.stock_code;
						chooseStock.stock_type = dataBean.stock_type;
						Intent intent = new Intent(parentContext, StockPriceRemindSettingActivity.class);
						intent.putExtra("stock_bean", chooseStock);
						startActivity(intent);
					} else {
						MyApplication.getApplication().goQuotation(parentContext, dataBean.stock_name, dataBean.stock_code, dataBean.stock_type, dataBean.zqlb);
					}
				}
			}
		}));
		searchStockAdapter.setYesOnclickListener(new SearchStockAdapter.YesOnclickListener() {
			@Override
			public void onYesClick(SearchStockDataBean.DataBean position,int positions) {
				// Recorded before the login check, so the index changes even when no request goes
				// out.
				currentPosition = positions;
				// Continues only when isGoLoginActivity returns true: a row whose myZixuangu is 1
				// gets a remove request, and any other value gets an add request.
				if (MyApplication.getApplication().isGoLoginActivity((Activity) parentContext)) {
					if (position.myZixuangu == 1) {
						requestDel(position);
					} else {
						requestAdd(position);
					}
				}
			}
		});
		tv_clear.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearSearchHistory();
			}
		}));
	}

	public void initHistoryData() {
		try {
			searchKeyword = "";
			// Fetches at most ten records, ordered by id with the descending flag set.
			historySearchList = dbUtils.findAll(Selector.from(HistorySearchBean.class).orderBy("id", true).limit(10));
			if (historySearchList == null) {
				historySearchList = new ArrayList<>();
			}
			if (searchStockAdapter != null) {
				searchStockAdapter.clear();
			}
			if (historySearchList != null && historySearchList.size() > 0) {
				// Joins the codes and then cuts at the last comma, so codes 600000 and 000001 give
				// "600000,000001," and then "600000,000001".
				StringBuffer sb = new StringBuffer();
				for(HistorySearchBean bean:historySearchList){
					sb.append(bean.code+",");
				}
				int endst = sb.toString().trim().lastIndexOf(",");
				String code = sb.toString().trim().substring(0,endst);
				getSearchHistory(code);
			} else {
				// With no stored history, the empty state is shown and the clear footer is
				// removed.
				multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
				noDataTextView.setText("\u5f53\u524d\u6ca1\u6709\u641c\u7d22\u5386\u53f2");
				listview.removeFooterView(lvFooter);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void getSearchStock(String name) {
		searchKeyword = name;
		if (listview == null) {
			return;
		}
		// Keyword results never show the clear-history footer.
		listview.removeFooterView(lvFooter);
		// 同一关键字已有结果时直接复用
		if (!TextUtils.isEmpty(this.name) && this.name.equals(name) && data != null && data.size() > 0) {
			// The cache is used only when the keyword equals the last accepted reply's name and
			// that reply had rows; an empty result is never reused because data is set to null for
			// it.
			if (searchStockAdapter != null) {
				searchStockAdapter.clear();
				searchStockAdapter.setDataList(data);
			}
			multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
			return;
		}
		// The reply arrives as 1169, and its echoed name is compared with searchKeyword before it
		// is shown.
		postRequest(1169, Statics.URL_PHP + "newsearch",
				  new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
				  new BasicNameValuePair("type", "1"),
				  new BasicNameValuePair("name", name)
		);
	}
	private void getSearchHistory(String code) {
		// The reply is handled as 1171 and fills the list along with the clear footer.
		postRequest(1171, Statics.URL_PHP + "searchhistory",
				  new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
				  new BasicNameValuePair("type", "1"),
				  new BasicNameValuePair("stock_code", code)
		);
	}
	private void requestAdd(SearchStockDataBean.DataBean dataBean) {
		MyApplication application=MyApplication.getApplication();
		// Nothing is sent and no progress is shown when the bean is null or the user id is empty.
		if (dataBean !=null&&!TextUtils.isEmpty(application.getDigitalid())) {
			GalveTecTools.showProgress(parentContext);
			postRequest(1045, Statics.URL_PHP + "addZixuangu",
					  new BasicNameValuePair("user_id", application.getDigitalid()),
					  new BasicNameValuePair("stock_code", dataBean.stock_code),
					  new BasicNameValuePair("stock_name", dataBean.stock_name),
					  new BasicNameValuePair("stock_type", dataBean.stock_type)
			);
		}
	}

	private void requestDel(SearchStockDataBean.DataBean dataBean) {
		MyApplication application=MyApplication.getApplication();
		if (dataBean !=null&&!TextUtils.isEmpty(application.getDigitalid())) {
			GalveTecTools.showProgress(parentContext);
			postRequest(1046, Statics.URL_PHP + "removeZixuangu",
					  new BasicNameValuePair("user_id", application.getDigitalid()),
					  new BasicNameValuePair("stock_code", dataBean.stock_code),
					  new BasicNameValuePair("stock_name", dataBean.stock_name),
					  new BasicNameValuePair("stock_type", dataBean.stock_type)
			);
		}
	}
	@Override
	protected void onHttpFailure(int requestCode) {
		super.onHttpFailure(requestCode);
		// Only add and remove start the progress indicator, so only they stop it here.
		if (requestCode==1045 || requestCode==1046) {
			GalveTecTools.stopProgress();
		}
		alertToast(R.string.error_nonet);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHttpSuccess(int requestCode, String jsonString) {
		super.onHttpSuccess(requestCode, jsonString);
		 if (requestCode==1045 || requestCode==1046) {
			GalveTecTools.stopProgress();
			try {
				BaseResultBean resultBean=new Gson().fromJson(jsonString, BaseResultBean.class);
				alertToast(resultBean.info);
				// The change goes to the row at currentPosition, the index saved on tap: 1045 sets
				// myZixuangu to 1, 1046 sets it to 0, and the adapter redraws.
				if (resultBean.status==0&&searchStockAdapter.getdatas()!=null&&searchStockAdapter.getdatas().size()>0) {
					SearchStockDataBean.DataBean dataBean=searchStockAdapter.getdatas().get(currentPosition);
					if (requestCode==1045) {
						dataBean.myZixuangu=1;
					}else{
						dataBean.myZixuangu=0;
					}
					searchStockAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {

			switch (requestCode) {
				case 1169:
					try {
						Gson gson = new Gson();
						SearchStockDataBean searchStockRootBean = gson.fromJson(jsonString, SearchStockDataBean.class);
						if (searchStockRootBean.status == 0) {
							// A reply for any keyword other than the latest is dropped, and name
							// and data change only for the current keyword.
							if (searchKeyword.equals(searchStockRootBean.name)) {
								name = searchStockRootBean.name;
								if (searchStockRootBean.data != null && searchStockRootBean.data.size() > 0) {
									data = searchStockRootBean.data;
									multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
									searchStockAdapter.setDataList(searchStockRootBean.data);
								} else {
									// Clearing data stops getSearchStock from reusing an empty
									// result.
									data = null;
									multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
									noDataTextView.setText("\u672a\u641c\u7d22\u5230\u76f8\u5173\u80a1\u7968");
								}
							}
						} else {
							alertToast(searchStockRootBean.info);
						}
					} catch (Exception e) {
						e.printStackTrace();
						alertToast(R.string.error_json);
					}
					break;
				case 1171:
					try {
						Gson gson = new Gson();
						SearchStockDataBean searchStockRootBean = gson.fromJson(jsonString, SearchStockDataBean.class);
						if (searchStockRootBean.status == 0) {
							if (searchStockRootBean.data != null && searchStockRootBean.data.size() > 0) {
								// Prevents a second copy of the footer when history is loaded
								// again.
								if (listview.getFooterViewsCount() == 0) {
									listview.addFooterView(lvFooter);
								}
								multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
								searchStockAdapter.setDataList(searchStockRootBean.data);
							} else {
								multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
								noDataTextView.setText("\u5f53\u524d\u6ca1\u6709\u641c\u7d22\u5386\u53f2");
							}
						} else {
							alertToast(searchStockRootBean.info);
						}
					} catch (Exception e) {
						e.printStackTrace();
						alertToast(R.string.error_json);
					}
					break;
			}
		}

	}

	/**
	 * 添加搜索历史记录
	 */
	private void addSearchHistoryRecord(String code, String name, String stock_type, String zq_lb) {
		try {
			HistorySearchBean bean = new HistorySearchBean();
			bean.code = code;
			bean.name = name;
			bean.stock_type = stock_type;
			bean.zqlb = zq_lb;
			// Deleting any row with the same code and stock_type before saving keeps one record
			// per stock.
			dbUtils.delete(HistorySearchBean.class, WhereBuilder.b("code", "==", code).and("stock_type", "==", stock_type));
			dbUtils.saveOrUpdate(bean);
			historySearchList.add(0, bean);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清除历史搜索记录
	 */
	private void clearSearchHistory() {
		try {
			// Removes every stored record, not only the ten that were loaded.
			dbUtils.deleteAll(HistorySearchBean.class);
			if (historySearchList != null) {
				historySearchList.clear();
			}
			if (searchStockAdapter != null) {
				searchStockAdapter.clear();
			}
			multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
			noDataTextView.setText("\u5f53\u524d\u6ca1\u6709\u641c\u7d22\u5386\u53f2");
			listview.removeFooterView(lvFooter);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
