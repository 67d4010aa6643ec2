/*
 * Shows the user's orders that can still be revoked, loading them page by page from the revokeList
 * endpoint into an EntrustRemoverAdapter inside a pull-to-refresh CustomListView. Refresh resets
 * page to 1 and load-more increments it before calling load, and SetData replaces or appends rows
 * depending on that page. When the adapter calls reLoad with an order id, the id is kept in m_id
 * and a doRevoke request is sent; a successful reply reloads the list from page 1. Replies come
 * back through onHttpSuccess and onHttpFailure, told apart by the tags 1033 and 1034.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.TradeEntrustBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.EntrustRemoverAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;

import org.apache.http.message.BasicNameValuePair;

public class EntrustRevokeActivity extends BaseActivity implements
		View.OnClickListener ,EntrustRemoverAdapter.RefreshEntrustListCallBack{
	private Context mContext;
	private CustomListView cl_entrust_list;
	public EntrustRemoverAdapter mAdapter;
	/**
	 * Page number sent with revokeList; SetData reads it to choose between replacing and
	 * appending, so it must already hold the requested page when the reply arrives.
	 */
	private int page = 1;
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_entrust_revoke;
	}

	@Override
	protected void initUtils() {

	}

	@Override
	protected void initView() {
		mContext = this;
		TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
		ImageView iv_call = (ImageView) this.findViewById(R.id.img_callback);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("撤单");
		cl_entrust_list = (CustomListView)findViewById(R.id.cl_entrust_list);
		
		// The activity passes itself as the adapter's RefreshEntrustListCallBack so the adapter
		// can call reLoad.
		mAdapter = new EntrustRemoverAdapter(mContext, this);
		cl_entrust_list.setAdapter(mAdapter);
		iv_call.setOnClickListener(this);
		load();
	}

	@Override
	protected void initListener() {
		cl_entrust_list.setOnRefreshListener(new CustomListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				// Re-enables load-more, since stopRefresh may have hidden the footer after the
				// last page.
				cl_entrust_list.setCanLoadMore(true);
				load();
			}
		});
		cl_entrust_list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			public void onLoadMore() {
				page++;
				load();
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_callback:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * 加载当前委托列表
	 */
	public void load() {

		// When checkParam rejects the context, no request is sent and no progress is shown.
		if (GalveTecTools.checkParam(mContext)) {
			GalveTecTools.showProgress(mContext);
			MyApplication myApp = MyApplication.getApplication();
			postRequest(1033, Statics.URL_PHP + "revokeList",
					new BasicNameValuePair("web_id", MyApplication.webId),
					new BasicNameValuePair("userid", myApp.getUserid()),
					new BasicNameValuePair("page", "" + page));
		}
	}
	/**
	 * Set by reLoad just before revokeRequest sends it as the id parameter.
	 */
	private String m_id;//委托单的id，进行删除
	/**
	 * 撤销当前委托
	 */
	public void revokeRequest() {

		if (GalveTecTools.checkParam(mContext)) {
			GalveTecTools.showProgress(mContext);
			MyApplication myApp = MyApplication.getApplication();
			postRequest(1034, Statics.URL_PHP + "doRevoke",
					new BasicNameValuePair("web_id", MyApplication.webId),
					new BasicNameValuePair("userid", myApp.getUserid()),
					new BasicNameValuePair("id", m_id));
		}
	}
	/**
	 * 接口请求失败时，调用此方法
	 * 
	 * @param tag
	 *            接口自定义标示
	 */
	@Override
	protected void onHttpFailure(int tag) {
		GalveTecTools.stopProgress();
		alertToast(R.string.error_nonet);
		// Only the list request needs its refresh and load-more states ended; a failed revoke
		// leaves the list as it is.
		switch (tag) {
		case 1033:
			cl_entrust_list.onRefreshComplete();
			cl_entrust_list.onLoadMoreComplete();
			cl_entrust_list.hiddFooterView();
			break;
		default:
			break;
		}
		super.onHttpFailure(tag);
	}

	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
	}

	/**
	 * 网络请求成功，在此方法中解析数据
	 * 
	 * @param jsonResult
	 *            返回的结果
	 * @param tag
	 *            接口自定义标示
	 */
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1033:
			cl_entrust_list.onRefreshComplete();
			cl_entrust_list.onLoadMoreComplete();
			SetData(jsonResult);
			break;
		case 1034:
			afterRevoke(jsonResult);
			break;
		default:
			break;
		}
		super.onHttpSuccess(tag, jsonResult);
	}

	public void SetData(String jsonResult) {
		TradeEntrustBean dataBean;
		// A reply fastjson cannot parse is dropped after printing the stack trace; the progress
		// was already stopped by onHttpSuccess.
		try {
			dataBean = JSONObject.parseObject(jsonResult, TradeEntrustBean.class);

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Status 0 means success; for any other status the footer is hidden and the server's info
		// text is shown.
		if (dataBean.status == 0) {
			if (dataBean.data != null && dataBean.data.size() > 0) {
				// On page 1, as after a refresh or a revoke, the rows replace the list; later
				// pages are appended.
				if (page == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					mAdapter.setDataList(dataBean.data);
				} else {
					mAdapter.addDataList(dataBean.data);
				}
			} else {
				if (page == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
					noDataTextView.setText("暂无委托记录");
				} else {
					alertToast(R.string.error_nulldata);
				}
				
				stopRefresh();
			}
			// Hides the footer once the adapter holds the server's total, e.g. 20 rows loaded with
			// count 20, so no further page is offered.
			if (mAdapter.getCount() == dataBean.count) {
				stopRefresh();
			}


		} else {
			stopRefresh();
			alertToast(dataBean.info);

		}
	}
	
	public void afterRevoke(String jsonResult){
		BaseReasultBean irbeans;
		try {
			irbeans = JSONObject.parseObject(jsonResult,
					BaseReasultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;

		}
		if (irbeans.status==0) {
			alertToast("撤单成功");
			// Reloads from page 1 so the reply replaces the list rather than appending to it.
			page = 1;
			load();
		}else{
			alertToast(irbeans.info);

		}
	}
	/**
	 * 设置刷新停止
	 */
	protected void stopRefresh() {
		cl_entrust_list.hiddFooterView();
	}

	@Bind(R.id.multiStateView)
	MultiStateView multiStateView;
	@Bind(R.id.text_no_data_hint)
	TextView noDataTextView;
	/**
	 * Callback from EntrustRemoverAdapter: stores the order id and immediately sends the revoke
	 * request for it.
	 */
	@Override
	public void reLoad(String id) {
		m_id = id;
		revokeRequest();
	}
}
