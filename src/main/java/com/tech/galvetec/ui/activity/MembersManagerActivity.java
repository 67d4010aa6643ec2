/*
 * Shows one group's members page by page and lets the adapter change a member's grade. load posts
 * the page in pageNo (tag 1065); pull-to-refresh resets to page 1 and load-more moves to the next
 * page. setMemberManagerCallBack stores the grade and uid, then posts tag 1066. On success
 * setListData reloads from page 1. A page that fails or cannot be parsed rolls pageNo back, so the
 * next load-more asks for the same page again.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.MemberManagerBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.MembersManagerAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 成员管理页
 */
public class MembersManagerActivity extends BaseActivity implements View.OnClickListener, MembersManagerAdapter.MemberManagerCallBack {
	private Context mContext;
	private CustomListView cl_membersmanager;
	private String m_group_id;
	/**
	 * The target of the last grade change, kept in fields so setMemberManager can send it.
	 */
	private String m_uid;
	private String m_grade;
	private MembersManagerAdapter mAdapter;
	/**
	 * One-based page index shared by load, the listeners and setListData.
	 */
	private int pageNo = 1;
	
	@Override
	protected int getContentViewResourceId()
	{
		return R.layout.activity_memmana;
	}
	
	@Override
	protected void initUtils()
	{
		Intent intent = getIntent();
		m_group_id = intent.getStringExtra("group_id");
	}
	
	@Override
	protected void initView()
	{
		mContext = this;
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		findViewById(R.id.img_callback).setOnClickListener(this);
		cl_membersmanager = (CustomListView)findViewById(R.id.cl_membersmanager);
		
		//允许加载更多
		cl_membersmanager.setCanLoadMore(true);
		
		//初始化成员列表的适配器
		mAdapter = new MembersManagerAdapter(mContext,this);
		cl_membersmanager.setAdapter(mAdapter);
		
		tv_title.setText("成员管理");
		
		// First fetch; pageNo starts at 1, so setListData replaces the list.
		load();
	}
	
	
	/**
	 * 加载当前页数据
	 */
	private void load()
	{
		MyApplication myApp = MyApplication.getApplication();
		
		postRequest(1065,Statics.URL_PHP+"mnuserItem",
				new BasicNameValuePair("page", String.valueOf(pageNo)),
				new BasicNameValuePair("group_id", m_group_id),
				new BasicNameValuePair("user_id",myApp.getDigitalid())
				);
	}
	
	private void setMemberManager() 
	{
		GalveTecTools.showProgress(mContext);
		MyApplication myApp = MyApplication.getApplication();
		
		postRequest(1066,Statics.URL_PHP+"setMnuser",
				new BasicNameValuePair("uid", m_uid),
				new BasicNameValuePair("grade", m_grade),
				new BasicNameValuePair("group_id", m_group_id),
				new BasicNameValuePair("user_id",myApp.getDigitalid())
				);
	}

	@Override
	public void setMemberManagerCallBack(String grade, String uid) 
	{
		m_grade=grade;
		m_uid=uid;
		setMemberManager();
	}

	
	@Override
	protected void initListener()
	{
		//下拉刷新
		cl_membersmanager.setOnRefreshListener(new CustomListView.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Turns load-more back on so paging works again after a refresh.
				pageNo = 1;
				cl_membersmanager.setCanLoadMore(true);
				load();
			}
		});
		
		//加载更多
		cl_membersmanager.setOnLoadListener(new CustomListView.OnLoadMoreListener()
		{
			@Override
			public void onLoadMore()
			{
				// Incremented before the request; the failure and parse-error paths undo it.
				pageNo++;
				load();
			}
		});
	}
	
	@Override
	protected void onHttpFailure(int tag)
	{
		super.onHttpFailure(tag);
		GalveTecTools.stopProgress();
		switch (tag)
		{
		case 1065:
			// For example, if page 3 fails, pageNo returns to 2 and the next load-more asks for 3
			// again. Page 1 never drops below 1.
			if (pageNo > 1)
			{
				pageNo--;
			}
			// Both indicators are ended because either a refresh or a load-more may have sent the
			// request.
			cl_membersmanager.onRefreshComplete();
			cl_membersmanager.onLoadMoreComplete();
			cl_membersmanager.hiddFooterView();
			break;
		}
		
		alertToast(R.string.error_nonet);
	}
	
	@Override
	protected void onHttpSuccess(int tag, String jsonResult)
	{
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		
		switch (tag)
		{
			case 1065:
				cl_membersmanager.onRefreshComplete();
				cl_membersmanager.onLoadMoreComplete();
				setListData(jsonResult,tag);
				break;
				
			case 1066:
				// A grade change has no list indicator to stop; its success triggers a fresh load.
				setListData(jsonResult,tag);
				break;
		}
	}

	/**
	 * 处理成员列表及成员设置的返回结果
	 * 
	 * @param jsonResult
	 * @param tag
	 */
	private void setListData(String jsonResult,int tag)
	{
		MemberManagerBean dataListBean;
		try
		{
			dataListBean = JSONObject.parseObject(jsonResult, MemberManagerBean.class);
			
		} 
		catch (Exception e)
		{
			// Same rollback as a network failure, applied only to list requests.
			if (1065 == tag && pageNo > 1)
			{
				pageNo--;
			}
			alertToast(R.string.error_json);
			return;
		}
		if(0 == dataListBean.status)
		{					
			//更新
			if(1066 == tag)
			{
				alertToast(dataListBean.info);
				// A changed grade means the shown rows are stale, so paging restarts at page 1,
				// which replaces the adapter data.
				pageNo = 1;
				load();
			}
			else
			{
				if(dataListBean.data != null && dataListBean.data.size()>0)
				{
					if(1 == pageNo)
					{
						mAdapter.setDataList(dataListBean.data);
					}
					else
					{
						mAdapter.addDataList(dataListBean.data);
					}
					
					// Hides the footer once the loaded rows equal the server total; with a count
					// of 25 it disappears when the 25th row arrives.
					if (mAdapter.getCount()==dataListBean.count)
					{
						cl_membersmanager.hiddFooterView();
					}
				}
				else
				{
					if(1 == pageNo)
					{
						// An empty first page clears the list. An empty later page only shows a
						// toast, and the earlier rows stay.
						mAdapter.deleteDataList();
						alertToast(R.string.no_data);
					}
					else
					{
						alertToast(R.string.error_nulldata);
					}
					cl_membersmanager.hiddFooterView();
				}
			}
		}
		else
		{
			// A non-zero status shows the server message and hides the footer, for both tags.
			alertToast(dataListBean.info);
			cl_membersmanager.hiddFooterView();
		}
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.img_callback:
				finish();
				break;
		}
	}
}
