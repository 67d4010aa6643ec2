/*
 * Shows one user's threads or replies as a paged list, chosen by the int extra
 * look_user_invitation_flag (3003 means threads, any other value means replies) and the user_id
 * extra. initData picks the title and the adapter for that mode and requests page 1. The list's
 * refresh and load-more callbacks reset or advance pageNo and call requestUrl again. Responses
 * come back through onHttpSuccess or onHttpFailure under tag 1016. setRecordListData then replaces
 * or appends adapter rows depending on pageNo, and hides the footer when there is no more to load.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.koufu.ui.activity.PublishInvitationActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.community.bean.NewTopicListBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CommunityPostingAdapter;
import com.tech.galvetec.ui.adapter.CommunityReplyAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用户主帖/回帖列表
 *
 */
public class UserInvitationActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleNameTextView,pubTextView;
	private ImageView backImageView;
	/**
	 * flag holds the mode read from the intent. pageNo is the 1-based page last requested, which
	 * setRecordListData reads to choose between replacing and appending rows.
	 */
	private int flag,pageNo=1;
	private CustomListView customListView;
	/**
	 * Only the adapter matching flag is created, so the other one stays null; every later use
	 * tests flag before touching an adapter.
	 */
	private CommunityPostingAdapter postingAdapter;
	private CommunityReplyAdapter replyAdapter;
	private String uidString;
	private MyApplication myApplication;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_user_invitation;
	}

	@Override
	protected void initUtils() {
		// A missing extra defaults to 0, which falls into the reply branch everywhere flag is
		// tested.
		flag = getIntent().getIntExtra("look_user_invitation_flag", 0);
		uidString = getIntent().getStringExtra("user_id");
		myApplication = MyApplication.getApplication();
	}

	@Override
	protected void initView() {
		pubTextView = (TextView) findViewById(R.id.tv_community_header_right);
		backImageView = (ImageView) findViewById(R.id.img_community_header_back);
		titleNameTextView = (TextView) findViewById(R.id.tv_community_header_title);
		backImageView.setVisibility(View.VISIBLE);
		pubTextView.setVisibility(View.GONE);
		customListView = (CustomListView) findViewById(R.id.public_customlistview);
		// initData uses customListView and titleNameTextView, so it must run after the
		// findViewById calls above.
		initData();
	}
	
	/**
	 * 加载数据 
	 * */
	private void initData(){
		// Starts over at page 1 with load-more enabled, so the first response for a fresh adapter
		// goes through setDataList rather than addDataList.
		pageNo=1;
		customListView.setCanLoadMore(true);
		if(flag == 3003){
			// The title wording depends on whether the viewed user_id equals the signed-in id held
			// in MyApplication.digitalid.
			if(uidString.equals(MyApplication.digitalid)){
				titleNameTextView.setText("我的主帖");
			}else{
				titleNameTextView.setText("Ta的主帖");
			}
			postingAdapter = new CommunityPostingAdapter(UserInvitationActivity.this);
			customListView.setAdapter(postingAdapter);
		}else{
			if(uidString.equals(MyApplication.digitalid)){
				titleNameTextView.setText("我的回帖");
			}else{
				titleNameTextView.setText("Ta的回帖");
			}
			replyAdapter = new CommunityReplyAdapter(UserInvitationActivity.this);
			customListView.setAdapter(replyAdapter);
		}
		requestUrl();
	}
	
	
	private void requestUrl(){
		//请求网络
		if(flag == 3003){
			postRequest(1016, Statics.URL_PHP+"myThread",
					new BasicNameValuePair("user_id",uidString),
					new BasicNameValuePair("page", String.valueOf(pageNo))
					);
		}else{
			postRequest(1016, Statics.URL_PHP+"myPost",
					new BasicNameValuePair("user_id",uidString),
					new BasicNameValuePair("page", String.valueOf(pageNo))
					);
		}
	}
	
	@Override
	protected void initListener() {
		backImageView.setOnClickListener(this);
		pubTextView.setOnClickListener(this);
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Refresh re-enables load-more because an earlier response may have hidden the
				// footer.
				pageNo=1;
				customListView.setCanLoadMore(true);
				requestUrl();
			}
		});
		customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// pageNo is incremented before the request, so when the response arrives with
				// pageNo > 1 its rows are appended.
				pageNo++;
				requestUrl();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_community_header_back:
			finish();
			break;
		case R.id.tv_community_header_right:
			Intent intent = new Intent(UserInvitationActivity.this,PublishInvitationActivity.class);
			intent.putExtra("home_community_enter_pub", 4009);
			startActivity(intent);
			break;

		}
	}
	
	/**
	 * 网络请求失败
	 * */
	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		switch (tag) {
		case 1016:
			// Both completion calls run because the failed request may have been either a refresh
			// or a load-more. The footer is hidden as in the end-of-data cases below.
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			customListView.hiddFooterView();
			break;

		}
		alertToast(R.string.error_nonet);
	}
	
	/**
	 * 网络请求成功
	 * */
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		switch (tag) {
		case 1016:
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			setRecordListData(jsonResult);
			break;
		}
	}
	
	
	
	/**
	 * 解析json数据
	 * 
	 * */
	private void setRecordListData(String jsonResult){
		
		NewTopicListBean newTopicListBean;
		try {
			// A parse failure shows an error toast and leaves the adapter and the footer as they
			// were.
			newTopicListBean = JSONObject.parseObject(jsonResult, NewTopicListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			return;
		}

		// Only status 0 counts as success. Any other status, or a null or empty data list, just
		// hides the footer.
		if(newTopicListBean.status ==0){
			if(newTopicListBean.data != null && newTopicListBean.data.size()>0){
				if(pageNo==1){
					if(flag == 3003){//主帖
						postingAdapter.setDataList(newTopicListBean.data);
					}else{
						replyAdapter.setDataList(newTopicListBean.data);
					}
				}else{
					if(flag == 3003){
						postingAdapter.addDataList(newTopicListBean.data);
					}else{
						replyAdapter.addDataList(newTopicListBean.data);
					}
				}
				
				if(flag == 3003){
					// count is compared with the adapter's row total using equality. For example,
					// with count 25 and 25 rows after appending, the footer is hidden.
					if(postingAdapter.getCount() == newTopicListBean.count){
						customListView.hiddFooterView();
					}
				}else{
					if(replyAdapter.getCount() == newTopicListBean.count){
						customListView.hiddFooterView();
					}
				}
			}else{
				customListView.hiddFooterView();
			}
		}else{
			customListView.hiddFooterView();
		}
	}
}
