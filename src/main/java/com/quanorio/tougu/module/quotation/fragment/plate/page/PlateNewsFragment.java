/*
 * Pages through news items for a plate code, 20 per request, and lists their titles and times.
 * Refresh resets the page to 1 and load-more advances it. onReceive replaces or appends the
 * returned items, steps the page back when a load-more returns nothing usable, and turns pull-load
 * on only after a full page. Tapping a row opens that item's URL in a web view.
 */
package com.quanorio.tougu.module.quotation.fragment.plate.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.minchart.BasePager;
import com.quanorio.tougu.module.quotation.jsonbean.plate.ConceptNewsResult;
import com.quanorio.tougu.module.zixun.activity.NewsWebViewActivity;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.utils.DateUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateNewsFragment extends BasePager{
	
	MyNewsAdapter mAdapter;
	BaseActivity mContext;
	View mEmpty;
	
	List<ConceptNewsResult.NewsBean> newsList = new ArrayList<>();
	
	
	DecimalFormat mDf = new DecimalFormat("0.00");
	
	public PlateNewsFragment(){
		// Page size, sent as ps and also used to judge whether another page may exist.
		mPageCount = 20;
	}

	@Override
	public void init(View view) {
		super.init(view);
		
		mList.setPullLoadEnable(false);
		mList.setPullRefreshEnable(false);
		mList.setHeaderDividersEnabled(false);
		mList.setFooterDividersEnabled(false);
		mList.setDividerHeight(1);
		mList.setDivider(getResources().getDrawable(R.drawable.jrj_horizontal_divider));
		mContext = (BaseActivity) getActivity();
		mAdapter = new MyNewsAdapter(mContext, newsList);
		mList.setAdapter(mAdapter);
		mEmpty = view.findViewById(R.id.empty);
		TextView tv = (TextView) mEmpty.findViewById(R.id.empty_txt);
		tv.setText("暂无内容");

	}
	
	
	public void setStockCode(String stockCode, String type){
		this.mStockCode = stockCode;
		this.mType = type;
	}
	
	
	//概念板块为5，行业板块为16，其余原样返回
	public String getPlatType(){
		if("plateconceptual".equals(m_StockType)){
			return "5";
		}else if("plateindustry".equals(m_StockType)){
			return "16";
		}
		return m_StockType;
	}
	
	public String getPlatCode(){
		return mStockCode;
	}

	private Request getSecuritySummaryRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("conceptcode", getPlatCode());
		// pn is the page counter kept by the refresh and load-more hooks; e.g. after a refresh and
		// then two load-mores it sends 3.
		params.put("pn", mCurPage + "");
		params.put("ps", mPageCount + "");
		params.put("isJson", "1");
		return new JsonRequest(Request.GET, "http://stock.market.example/action/concept/queryNews.jspa", params, null, ConceptNewsResult.class);
	}

	@Override
	protected <T>Request<T> getRequest() {
		return getSecuritySummaryRequest();
	}

	@Override
	protected void onRefreshPrepear() {
		mList.setRefreshTime(getRefreshTime("refresh_cfg"));
		mCurPage = 1;
	}

	@Override
	protected void onLoadMorePrepear() {
		mCurPage++;
	}


	@Override
	protected void onReceive(boolean loadMore, String key, Object result) {
		if(result == null){
			// Undoing the increment from onLoadMorePrepear makes the next load-more ask for the
			// same page again; a failed refresh just keeps the old items.
			if(loadMore){
				mCurPage--;
			}
			return;
		}
		ConceptNewsResult re = (ConceptNewsResult) result;
		if(re.getData() == null){
			if(loadMore){
				mCurPage--;
			}
			return;
		}
		
		// A short page ends paging: e.g. 13 items against 20 turns pull-load off, while exactly 20
		// leaves it on.
		if(re.getData().size() < mPageCount){
			mList.setPullLoadEnable(false);
		}else {
			mList.setPullLoadEnable(true);
		}
		
		// A refresh replaces the list and a load-more appends to it.
		if (loadMore == false) {
			newsList.clear();
			newsList.addAll(re.getData());
		} else {
			newsList.addAll(re.getData());
		}
		if(newsList.size() == 0) {
			mList.setVisibility(View.GONE);
			mEmpty.setVisibility(View.VISIBLE);
		}else {
			mEmpty.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	public class MyNewsAdapter<T> extends MyBaseAdapter<T> {

		public MyNewsAdapter(Context context, List<T> mList) {
			super(context, mList);
			this.mList = mList;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder is built or reused from convertView; on a fresh inflate its root becomes
			// the row view and is tagged with the holder.
			MyBaseAdapter.ViewHolder h = MyBaseAdapter.ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_stocknewsitem);
			if (convertView == null) {
				convertView = h.getView();
				convertView.setTag(h);
			}

			
			TextView mTitle = (TextView) h.getView(R.id.title);
			TextView date = (TextView) h.getView(R.id.date);
			TextView mSubTitle = (TextView) h.getView(R.id.subTitle);

			final ConceptNewsResult.NewsBean d = (ConceptNewsResult.NewsBean) getItem(position);

			if (d != null) {

				//标题超过30字截断
				String sTitle = d.getTitle();
				// For example, a 45-character title is shown as its first 30 characters plus the
				// ellipsis, 33 in all.
				if (sTitle.length() > 30) {
					sTitle = sTitle.substring(0, 30) + "...";
				}
				date.setText(DateUtils.getNewsTimeFormat(d.getTime(), "yyyy-MM-dd HH:mm:ss"));
				mSubTitle.setVisibility(View.GONE);
				mTitle.setText(sTitle);
			}

			convertView.setTag(h);

			// A new listener is set on every bind and captures this row's bean, so a recycled row
			// opens the item it now shows; it passes the full title, not the shortened one.
			convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NewsWebViewActivity.gotoWebViewActivity(mActivity, d.getTitle(), d.getUrl());
				}
			}));
			return convertView;

		}

	}

	protected int getSortType() {
		return 1;
	}
}
