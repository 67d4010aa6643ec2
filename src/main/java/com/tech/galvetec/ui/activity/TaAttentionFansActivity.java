/*
 * Shows a paged list of the users someone follows, or of their followers, chosen by the intent
 * flag (3006 for following, anything else for followers), and lets the viewer open a user's detail
 * page or follow and unfollow from a row. initUtils must run before initView, because initData
 * builds the adapter with flag and picks the endpoint and title from flag and the target user id.
 * List pages use request id 1026 and follow and unfollow use 1126 and 1127; all responses arrive
 * in onHttpSuccess, which tells them apart by id.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.AttentionFansDataBean;
import com.tech.galvetec.model.AttentionFansDataListBean;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.TaAttentionFansAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;

import org.apache.http.message.BasicNameValuePair;

public class TaAttentionFansActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TaAttentionFansAdapter.SetToCallBack {
	private TextView titlTextView;
	private CustomListView customListView;
	private ImageView backImageView;
	private int pageNo;
	private TaAttentionFansAdapter taAttentionFansAdapter;
	private int flag;
	/**
	 * Owner of the list shown; falls back to the logged-in user's id when the intent's user_id is
	 * missing or empty.
	 */
	private String useIdString = "";
	/**
	 * Endpoint chosen once in initData and reused by every page request.
	 */
	private String url;
	/**
	 * Row of the most recent follow or unfollow tap. The 1126/1127 response redraws this row, so
	 * only the latest request's row is updated.
	 */
	private int currentPosition;
	MultiStateView multiStateView;
	TextView noDataTextView;
	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_ta_attention_fans;
	}

	@Override
	protected void initUtils() {
		flag = getIntent().getIntExtra("look_attention_fans_flag", 0);
		useIdString = getIntent().getStringExtra("user_id");
		if (TextUtils.isEmpty(useIdString)) {
			MyApplication application = MyApplication.getApplication();
			useIdString = application.getDigitalid();
		}
	}

	@Override
	protected void initView() {
		titlTextView = (TextView) findViewById(R.id.tv_title);
		backImageView = (ImageView) findViewById(R.id.img_callback);
		customListView = (CustomListView) findViewById(R.id.public_customlistview);
		initData();
	}

	private void initData() {
		pageNo = 1;
		customListView.setCanLoadMore(true);
		taAttentionFansAdapter = new TaAttentionFansAdapter(this, flag);
		customListView.setAdapter(taAttentionFansAdapter);
		MyApplication.getApplication();
		if (flag == 3006) {// 我的关注
			url = Statics.URL_PHP + "myConcern";
			// Compares against the static MyApplication.digitalid to choose between the own-list
			// title and the other-user title.
			if (useIdString.equals(MyApplication.digitalid)) {
				titlTextView.setText("我的关注");
			} else {
				titlTextView.setText("Ta的关注");
			}
		} else {// 粉丝
			url = Statics.URL_PHP + "myFans";
			if (useIdString.equals(MyApplication.digitalid)) {
				titlTextView.setText("我的粉丝");
			} else {
				titlTextView.setText("Ta的粉丝");
			}
		}
		requestUrl();
	}

	private void requestUrl() {
		MyApplication application = MyApplication.getApplication();
		// page（分页)、myuser_id(我的用户id)、user_id(用户id)
		postRequest(1026, url, new BasicNameValuePair("page", String.valueOf(pageNo)), new BasicNameValuePair("user_id", useIdString), new BasicNameValuePair("myuser_id", application.getDigitalid()));
	}

	@Override
	protected void initListener() {
		backImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		customListView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
		// The adapter reports follow-button taps through toRequest.
		taAttentionFansAdapter.setCallBack(this);
		customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo = 1;
				customListView.setCanLoadMore(true);
				requestUrl();
			}
		});
		customListView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Incremented before the request; a failed or unparseable page rolls it back.
				pageNo++;
				requestUrl();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is offset by one from the adapter list. In the following list the row's
		// concern_user fields name the user to open; in the followers list its user_id and
		// user_name do.
		AttentionFansDataBean dataBean = taAttentionFansAdapter.getDataList().get(position - 1);
		Intent intent = new Intent(this, UserDetailActivity1.class);
		if (flag == 3006) {
			intent.putExtra("userid", dataBean.concern_user_id);
			intent.putExtra("username", dataBean.concern_user_name);
		} else {
			intent.putExtra("userid", dataBean.user_id);
			intent.putExtra("username", dataBean.user_name);
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			finish();
			break;
		}
	}

	@Override
	protected void onHttpFailure(int requestId) {
		super.onHttpFailure(requestId);
		customListView.onRefreshComplete();
		customListView.onLoadMoreComplete();
		alertToast(R.string.error_nonet);
		if (requestId == 1026 && pageNo > 1) {
			pageNo--;
		}
		// toRequest showed a progress indicator for follow and unfollow requests, so it is stopped
		// on failure as well.
		if (requestId == 1126 || requestId == 1127) {
			GalveTecTools.stopProgress();
		}
	}

	@Override
	protected void onHttpSuccess(int requestId, String result) {
		super.onHttpSuccess(requestId, result);
		if (requestId == 1026) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			AttentionFansDataListBean dataListBean = null;
			try {
				// On a parse failure the page number is rolled back and the method returns, so the
				// null bean is never read.
				dataListBean = JSONObject.parseObject(result, AttentionFansDataListBean.class);
			} catch (Exception e) {
				e.printStackTrace();
				alertToast(R.string.error_json);
				if (pageNo > 1) {
					pageNo--;
				}
				return;
			}
			if (dataListBean.status == 0) {
				if (dataListBean.data != null && dataListBean.data.size() > 0) {
					if (pageNo == 1) {
						multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
						taAttentionFansAdapter.setDataList(dataListBean.data);
					} else {
						taAttentionFansAdapter.addDataList(dataListBean.data);
					}
					// Load-more stops when the adapter's count equals the server's total.
					if (taAttentionFansAdapter.getCount() == dataListBean.total) {
						customListView.setCanLoadMore(false);
					}
				} else {
					// Only an empty first page shows the empty state, with text that depends on
					// the list kind; an empty later page just hides the footer.
					if (pageNo == 1) {
						multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
						if (flag == 3006) {
							noDataTextView.setText("当前没有已关注牛人");
						} else {
							noDataTextView.setText("当前没有粉丝");
						}
					}
					customListView.hiddFooterView();
				}
			} else {
				alertToast(dataListBean.info);
				customListView.hiddFooterView();
			}
		} else if (requestId == 1126 || requestId == 1127) {
			GalveTecTools.stopProgress();
			try {
				Gson gson = new Gson();
				BaseResultBean baseResultBean = gson.fromJson(result, BaseResultBean.class);
				// On success only the row at currentPosition is redrawn, instead of reloading the
				// whole list.
				if (baseResultBean.status == 0) {
					// 更新当前行
					taAttentionFansAdapter.updateSingleRow(customListView, currentPosition);
					GalveTecTools.showCustomToast(this, baseResultBean.info, Toast.LENGTH_SHORT);
				} else {
					// 错误 弹层提示
					alertToast(baseResultBean.info);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void toRequest(AttentionFansDataBean dataBean, int position) {
		// currentPosition is recorded before the login check, so a tap stopped there still changes
		// which row a pending response updates.
		if (dataBean == null) {
			return;
		}
		currentPosition = position;
		MyApplication application = MyApplication.getApplication();
		if (!application.isGoLoginActivity(this))
			return;
		String user_id = "";
		String user_name = "";
		// The user to follow or unfollow comes from the same fields onItemClick uses for each list
		// kind.
		if (flag == 3006) {// 我的关注
			user_id = dataBean.concern_user_id;
			user_name = dataBean.concern_user_name;
		} else {
			user_id = dataBean.user_id;
			user_name = dataBean.user_name;
		}
		GalveTecTools.showProgress(this);
		// isconcer 0 means not yet followed, so this posts addConcern (1126) with both ids and
		// names; otherwise it posts removeConcern (1127) with the two ids only.
		if (dataBean.isconcer == 0) {
			// concern_user_id(关注用户id)、concern_user_name(关注用户)、
			// user_id(用户id)、user_name(用户名称
			postRequest(1126, Statics.URL_PHP + "addConcern", new BasicNameValuePair("user_id", application.getDigitalid()), new BasicNameValuePair("user_name", MyApplication.userName), new BasicNameValuePair("concern_user_id", user_id), new BasicNameValuePair("concern_user_name", user_name));
		} else {
			// concern_user_id(关注用户id)、user_id(用户id)
			postRequest(1127, Statics.URL_PHP + "removeConcern", new BasicNameValuePair("user_id", application.getDigitalid()), new BasicNameValuePair("concern_user_id", user_id));
		}
	}
}
