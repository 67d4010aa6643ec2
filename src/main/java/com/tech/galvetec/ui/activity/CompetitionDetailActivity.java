/*
 * Shows one competition group's detail screen from the group passed in the intent, posting a
 * detail request whose reply drives showGroup and a paged rank request whose reply fills the list
 * through setListData. Replies arrive in onHttpSuccess, keyed by integer tags that also cover the
 * join and quit replies, and those two broadcast the change locally for other screens to refresh.
 * Click handling branches on the cached detail bean: type 1 groups open profile or personal
 * screens, while other types open the per-user competition screen. Callbacks share pageNo,
 * StockIndex as the rank order, isAttend, isExitCom and one reused CofDialog for joining.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.CompeGroupDetailDataBean;
import com.tech.galvetec.model.CompetitionGroupUserBean;
import com.tech.galvetec.model.CompetitionGroupUserListBean;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.RankCompetorAdapter;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.view.custom.CustomListView.OnLoadMoreListener;
import com.tech.galvetec.ui.view.custom.CustomListView.OnRefreshListener;
import com.tech.galvetec.ui.widiget.CofDialog;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.umeng.socialize.UMShareAPI;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class CompetitionDetailActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {
	private ImageView mShareBtn;
	private TextView tv_competition_notice, tv_zongup, tv_competition_rank,
			tv_competition_time, tv_competition_status, tv_into_competition,
			tv_join_competition, tv_competition_intruction,tv_user_sp__title;

	private LinearLayout lin_joined;
	private RelativeLayout rel_competition_intrduce;

	private Spinner spinner_index, spinner_user;
	@Bind(R.id.text_no_data_hint)
	TextView noDataTextView;
	@Bind(R.id.multiStateView)
	MultiStateView multiStateView;
	@Bind(R.id.iv_user_dropdown)
    ImageView ivUserDropdown;
	@Bind(R.id.iv_yingli_dropdown)
    ImageView ivYingliDropdown;

	/**
	 * Rank page to request. It is reset to 1 on refresh or index change and incremented before
	 * each load-more, and setListData reads it to choose between replacing and appending.
	 */
	private int pageNo = 1;
	private TextView logoutTextView;
	private CofDialog cofDialog;
	/**
	 * Join inputs sent by joinGroup. They stay empty strings unless a dialog filled them, so a
	 * group with no question sends all three blank.
	 */
	private String mobileString = "";
	private String m_checkValue = "";
	private String answerString = "";
	/**
	 * Rank order key sent with both the detail and rank requests, set from the index spinner
	 * position.
	 */
	private String StockIndex = "zongup";
	/**
	 * Group received through the "cgBean" extra; its group_id and web_id identify the group in
	 * every request.
	 */
	private MyCompetitionDataBean competitionGroup;
	private CustomListView customListView;
	private RankCompetorAdapter mAdapter;
	/**
	 * Last parsed detail reply. It is null until the first 1061 reply, so the handlers check it
	 * before use.
	 */
	private CompeGroupDetailDataBean mCompetitionGroupDetail;
	/**
	 * When true, the logout text asks to confirm quitting; when false, it opens the management
	 * screen. showGroup sets it.
	 */
	private boolean isExitCom = false;
	/**
	 * Set by a successful join reply, so isAttended counts the user as joined before a fresh
	 * detail reply says so.
	 */
	private boolean isAttend = false;
	private ImageView imageview_rightpoint;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.activity_detail_competition;
	}

	@Override
	protected void initUtils() {
		// Registration for onEvent, paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
		// competitionGroup must be set here before initView runs, since initView reads its name
		// directly.
		competitionGroup = (MyCompetitionDataBean) getIntent()
				.getParcelableExtra("cgBean");
	}

	@Override
	protected void initView() {
		// The toolbar search button is reused as the share button, and its click is handled under
		// R.id.btn_search in onClick.
		mShareBtn = (ImageView) findViewById(R.id.btn_search);
		mShareBtn.setVisibility(View.VISIBLE);
		mShareBtn.setImageResource(R.drawable.share_friend_icon);
		
		findViewById(R.id.btn_refresh).setVisibility(View.GONE);
		spinner_index = (Spinner) findViewById(R.id.spinner_index);
		spinner_user = (Spinner) findViewById(R.id.spinner_user);
		tv_competition_notice = (TextView) findViewById(R.id.tv_competition_notice);
		tv_zongup = (TextView) findViewById(R.id.tv_zongup);
		tv_competition_rank = (TextView) findViewById(R.id.tv_competition_rank);
		lin_joined = (LinearLayout) findViewById(R.id.lin_joined);
		tv_competition_time = (TextView) findViewById(R.id.tv_competition_time);
		tv_competition_status = (TextView) findViewById(R.id.tv_competition_status);
		tv_into_competition = (TextView) findViewById(R.id.tv_into_competition);
		tv_join_competition = (TextView) findViewById(R.id.tv_join_competition);
		tv_competition_intruction = (TextView) findViewById(R.id.tv_competition_intruction);
		rel_competition_intrduce = (RelativeLayout) findViewById(R.id.rel_competition_intrduce);
		tv_user_sp__title=(TextView) findViewById(R.id.tv_user_sp__title);
		imageview_rightpoint = (ImageView) findViewById(R.id.imageview_rightpoint);
		logoutTextView = (TextView) findViewById(R.id.tv_competition_details_logout);
		
		// Falls back to the default title string when the group name is null or empty.
		if(!TextUtils.isEmpty(competitionGroup.name)){
			((TextView) findViewById(R.id.tv_title)).setText(competitionGroup.name);
		}else{
			((TextView) findViewById(R.id.tv_title)).setText(R.string.top_detail_competition);
		}
		customListView = (CustomListView) findViewById(R.id.public_customlistview);
		initData();
	}

	private void initData() {
		// Only the group detail is requested here; the rank list is requested from the refresh,
		// load-more and index-spinner callbacks.
		pageNo = 1;
		customListView.setCanLoadMore(true);
		mAdapter = new RankCompetorAdapter(getApplicationContext());
		customListView.setAdapter(mAdapter);
		requestCompeDetail();

		initSpinner(spinner_index);
		initSpinner(spinner_user);
	}

	/**
	 * Tag 1061 routes the reply to showGroup through onHttpSuccess, with the current StockIndex
	 * sent as orderType.
	 */
	private void requestCompeDetail() {
		MyApplication app = MyApplication.getApplication();
		postRequest(
				1061,
				Statics.URL_PHP + "groupDetail",
				new BasicNameValuePair("user_id", app.getDigitalid()),
				new BasicNameValuePair("group_id", competitionGroup.group_id
						+ ""), new BasicNameValuePair("orderType", StockIndex));
	}

	/**
	 * Tag 1062 routes the reply to setListData. pageNo must already hold the wanted page, because
	 * setListData reads it again to replace or append.
	 */
	private void requestGroupRank() {
		MyApplication app = MyApplication.getApplication();
		postRequest(1062, Statics.URL_PHP
				+ "grouprank",
				new BasicNameValuePair("page", String.valueOf(pageNo)),
				new BasicNameValuePair("user_id", app.getDigitalid()),
				new BasicNameValuePair("team_id", competitionGroup.group_id
						+ ""),
				new BasicNameValuePair("orderType", StockIndex),
				new BasicNameValuePair("web_id", competitionGroup.web_id
						+ ""));
	}

	@Override
	protected void initListener() {
		findViewById(R.id.img_callback).setOnClickListener(this);
		tv_join_competition.setOnClickListener(this);
		tv_competition_notice.setOnClickListener(this);
		tv_into_competition.setOnClickListener(this);
		rel_competition_intrduce.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);
		spinner_index
				.setOnItemSelectedListener(new MyOnItemSelectedListener(
						spinner_index));
		spinner_user
				.setOnItemSelectedListener(new MyOnItemSelectedListener(
						spinner_user));
		logoutTextView.setOnClickListener(this);
		customListView.setOnItemClickListener(this);
		// Pull-to-refresh restarts from page 1 and re-enables load-more before asking for the
		// first page again.
		customListView.setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				pageNo = 1;
				customListView.setCanLoadMore(true); // 启动LoadMore。
				requestGroupRank();

			}
		});
		// The page is advanced before the request, so after pages 1 and 2 have loaded the request
		// sends page 3.
		customListView.setOnLoadListener(new OnLoadMoreListener() {
			public void onLoadMore() {
				pageNo++;
				requestGroupRank();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Position 0 is not treated as a data row and rows are read at position - 1. With 20
		// loaded users, positions 1 to 20 are accepted and position 1 maps to the first user.
		if (position >= 1 && position <= mAdapter.getDataList().size()) {
			CompetitionGroupUserBean guser = mAdapter.getDataList().get(
					position - 1);
			// Type 1 groups open the plain user profile, and any other type opens the per-user
			// competition screen with the group status and closing tips. Nothing opens before the
			// detail reply has arrived.
			if (mCompetitionGroupDetail != null
					&& mCompetitionGroupDetail.data != null
					&& mCompetitionGroupDetail.data.type == 1) {
				Intent intent = new Intent(CompetitionDetailActivity.this,
						UserDetailActivity.class);
				intent.putExtra("userid", guser.userID);
				intent.putExtra("username", guser.userName);
				startActivity(intent);
			} else if (mCompetitionGroupDetail != null
					&& mCompetitionGroupDetail.data != null) {
				Intent intent = new Intent(CompetitionDetailActivity.this,
						UserCompetitionDetailActivity.class);
				intent.putExtra("status", mCompetitionGroupDetail.data.zhuangtai);
				intent.putExtra("userid", guser.userID);
				intent.putExtra("username", guser.userName);
				intent.putExtra("groupid", competitionGroup.group_id);
				intent.putExtra("webid", competitionGroup.web_id);
				intent.putExtra("groupname", mCompetitionGroupDetail.data.name);
				intent.putExtra("reminder_hint",
						mCompetitionGroupDetail.data.close_tips);
				startActivity(intent);
			}
			AppManager.getAppManager().addActivity(this);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_competition_notice:// 大赛公告
			Intent i_managercom = new Intent(
					CompetitionDetailActivity.this,
					CompetitionNoticeActivity.class);
			i_managercom.putExtra("group_id", competitionGroup.group_id);
			startActivity(i_managercom);
			break;
		case R.id.rel_competition_intrduce:
			// The intro page opens only once the detail reply has supplied a URL, and the group
			// name becomes its title.
			if (mCompetitionGroupDetail != null
					&& mCompetitionGroupDetail.data != null
					&& mCompetitionGroupDetail.data.groupIntroUrl != null) {
				final Intent intent = new Intent(CompetitionDetailActivity.this,
						PushWebActivity.class);
				final Bundle bundle = new Bundle();
				bundle.putString("url", mCompetitionGroupDetail.data.groupIntroUrl);
				bundle.putString("title", mCompetitionGroupDetail.data.name);
				bundle.putInt("flag", 3005);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.tv_competition_details_logout:// 退出大赛
			// isExitCom comes from showGroup. Managers (grade 1 or 2) get false and open
			// ManagerCompetitionActivity, while other members of non-type-1 groups get true and
			// see the quit confirmation.
			if (isExitCom) {// 判断是否是拥有者
				showLogoutDiaolog();
			} else {
				Intent i = new Intent(CompetitionDetailActivity.this,
						ManagerCompetitionActivity.class);
				i.putExtra("group_id", competitionGroup.group_id);
				i.putExtra("group_logo", competitionGroup.cover);
				startActivity(i);
			}
			break;
		case R.id.tv_into_competition:// 进入大赛
			// With no detail reply yet, isAttended returns false, so the not-joined toast shows.
			if (!isAttended()) {
				alertToast("还未参加比赛，请参赛");
			} else {
				if (mCompetitionGroupDetail == null) {
					alertToast("获取数据异常，请重新进入");
					return;
				}
				// A not-started group is refused for any type, but an ended group is refused only
				// for type 1. An ended group of another type still opens the per-user screen.
				if (mCompetitionGroupDetail.data.zhuangtai.equals("未开赛")) {
					alertToast("当前大赛还未开赛");
				} else if (mCompetitionGroupDetail.data.zhuangtai.equals("已结束") && mCompetitionGroupDetail.data.type == 1) {
					alertToast("当前大赛已结束");
				} else {
					// Type 1 opens MyActivity and finishes this screen. Other types open the
					// current user's own competition screen using app.digitalid and app.userName.
					if(mCompetitionGroupDetail != null
							&& mCompetitionGroupDetail.data != null
							&& mCompetitionGroupDetail.data.type == 1){
						Intent intent = new Intent(
								CompetitionDetailActivity.this,
								MyActivity.class);
						startActivity(intent);
						finish();
					}else{
						MyApplication app = MyApplication.getApplication();
						Intent intent = new Intent(
								CompetitionDetailActivity.this,
								UserCompetitionDetailActivity.class);
						intent.putExtra("userid", app.digitalid);
						intent.putExtra("username", app.userName);
						intent.putExtra("groupid", competitionGroup.group_id);
						intent.putExtra("webid", competitionGroup.web_id);
						intent.putExtra("status", mCompetitionGroupDetail.data.zhuangtai);
						intent.putExtra("groupname",
								mCompetitionGroupDetail.data.name);
						intent.putExtra("reminder_hint",
								mCompetitionGroupDetail.data.close_tips);
						startActivity(intent);
					}
					AppManager.getAppManager().addActivity(this);
				}

			}
			break;
		case R.id.tv_join_competition:
			// Joining needs isGoLoginActivity to return true and a loaded detail, then is_open
			// equal to 1 and a status other than ended. question_privacy then picks the path: 0
			// joins at once, 1 shows the registration question, 2 asks for a mobile number and
			// check code, and any other value does nothing.
			if (MyApplication.getApplication().isGoLoginActivity(this)
					&& mCompetitionGroupDetail != null
					&& mCompetitionGroupDetail.data != null) {
				if (mCompetitionGroupDetail.data.is_open == 1) {
					if ("已结束".equals(mCompetitionGroupDetail.data.zhuangtai)) {
						alertToast("当前大赛已结束");
					} else {
						if (mCompetitionGroupDetail.data.question_privacy == 0) {
							joinGroup();
						} else if (mCompetitionGroupDetail.data.question_privacy == 1) {
							showReqDiaolog(mCompetitionGroupDetail.data.reg_question);
						} else if (mCompetitionGroupDetail.data.question_privacy == 2) {
							showInputDiaolog();
						}
					}
				} else {
					alertToast("当前大赛禁止加入");
				}

			}
			break;
		case R.id.img_callback:
			finish();
			break;
		case R.id.btn_search:
			// Tag 1088 posts a share count with type 2, and no case in onHttpSuccess handles that
			// tag. The shared link is the competition share base followed by group_id.
			postRequest(1088, Statics.URL_PHP + "shareStats",
					new BasicNameValuePair("type", "2"));

			LUtils.shareShow(CompetitionDetailActivity.this, competitionGroup.name,
					this.getResources().getString(R.string.share_context),
					Statics.URL_COMPETITION_SHARE + competitionGroup.group_id);

			break;
		default:
			break;
		}
	}

	/**
	 * EventBus delivers PublicStringEvent here by method name. Only the user-data update key
	 * re-requests the detail, which redraws the joined state, rank and total return.
	 */
	public void onEvent(PublicStringEvent message) {
		if (Const.BROADCAST_UPDATE_USER_DATA.equals(message.getKey())) {
			requestCompeDetail();
		}
	}

	/**
	 * Any failed request shows the no-network toast and stops the progress that join and quit
	 * show. For the rank tag it also closes the refresh and load-more states and hides the footer,
	 * so the list is not left loading.
	 */
	@Override
	protected void onHttpFailure(int tag) {
		super.onHttpFailure(tag);
		alertToast(R.string.error_nonet);
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1062:
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			customListView.hiddFooterView();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		switch (tag) {
		case 1061:
			try {
				// A parse failure keeps the previous detail bean and skips showGroup.
				mCompetitionGroupDetail = JSONObject.parseObject(jsonResult,
						CompeGroupDetailDataBean.class);
				showGroup();
			} catch (Exception e) {
				e.printStackTrace();
				alertToast(R.string.error_json);
			}
			break;
		case 1062:
			// Refresh and load-more indicators are closed before parsing, so they end even when
			// parsing fails.
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			setListData(jsonResult);
			break;
		case 1067:
			GalveTecTools.stopProgress();
			BaseReasultBean reasultBean = null;
			try {
				reasultBean = JSONObject.parseObject(jsonResult,
						BaseReasultBean.class);
			} catch (Exception e) {
				e.printStackTrace();
				alertToast(R.string.error_json);
				return;
			}
			// Status 0 means joined. The cached dialog closes, the buttons switch to the joined
			// layout, listeners get flag 1 and the detail is requested again. The info toast shows
			// whatever the status was.
			if (reasultBean.status == 0) {
				if (cofDialog != null) {
					cofDialog.dismiss();
				}
				isAttend = true;
				tv_join_competition.setVisibility(View.GONE);
				tv_into_competition.setVisibility(View.VISIBLE);

				logoutTextView.setVisibility(View.VISIBLE);
				// 通知上个页面刷新
				sendBrocastUpdate(competitionGroup, 1);
				// 请求大赛明细列表
				requestCompeDetail();
				// Type 1 groups also get a notice that trading happens in the practice area and
				// results are taken from it.
				if (mCompetitionGroupDetail != null
						&& mCompetitionGroupDetail.data != null
						&& mCompetitionGroupDetail.data.type == 1) {
					showDialog("1. 本大赛买卖操作均在练习区进行\r\n"
							+ "2. 本大赛取用户参赛期间练习区成绩");
				}

			}
			alertToast(reasultBean.info);
			break;
		case 1025:
			GalveTecTools.stopProgress();
			BaseReasultBean bean = null;
			try {
				bean = JSONObject.parseObject(jsonResult,
						BaseReasultBean.class);
			} catch (Exception e) {
				e.printStackTrace();
				alertToast(R.string.error_json);
				return;
			}
			// Status 0 means the quit succeeded. The local join flag is cleared, the join button
			// returns and listeners get flag 0.
			if (bean.status == 0) {
				isAttend = false;
				setHideView();
				sendBrocastUpdate(competitionGroup, 0);
			}
			alertToast(bean.info);
			break;
		default:
			break;
		}
	};

	private void setListData(String jsonResult) {
		CompetitionGroupUserListBean dataCompetitionListBean = null;
		try {
			dataCompetitionListBean = JSONObject.parseObject(jsonResult,
					CompetitionGroupUserListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
			return;
		}
		// Only status 0 is treated as data; any other status hides the footer and shows the
		// server's info.
		if (dataCompetitionListBean.status == 0) {
			if (dataCompetitionListBean.data != null
					&& dataCompetitionListBean.data.users != null
					&& dataCompetitionListBean.data.users.size() > 0) {
				// Page 1 replaces the list and shows the content state, and later pages append to
				// it.
				if (pageNo == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
					mAdapter.setDataList(dataCompetitionListBean.data.users);
				} else {
					mAdapter.addDataList(dataCompetitionListBean.data.users);
				}
				// Paging stops when the adapter holds the server's total count. For example, with
				// count 45 and pages of 20, 20 and 5 users, the third reply brings the adapter to
				// 45 and hides the footer.
				if (mAdapter.getCount() == dataCompetitionListBean.data.count) {
					customListView.hiddFooterView();
				}
			} else {
				// An empty first page switches to the empty state with the server's info or a
				// default hint, while an empty later page only shows a toast. Either way the
				// footer is hidden.
				if (pageNo == 1) {
					multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
					if(dataCompetitionListBean != null && !TextUtils.isEmpty(dataCompetitionListBean.info)){
						noDataTextView.setText(dataCompetitionListBean.info);
					}else{
						noDataTextView.setText("暂无排行榜数据");
					}
				} else {
					alertToast(R.string.error_nulldata);
				}
				customListView.hiddFooterView();
			}
		} else {
			customListView.hiddFooterView();
			alertToast(dataCompetitionListBean.info);
		}
	}

	/**
	 * The user counts as joined when isMember is anything other than "no", or when a join
	 * succeeded on this screen. Without a detail reply it returns false.
	 */
	private boolean isAttended() {
		boolean falg = false;
		if (mCompetitionGroupDetail != null && mCompetitionGroupDetail.data != null) {
			if (!mCompetitionGroupDetail.data.isMember.equals("no")) {
				falg = true;
			} else {
				if (isAttend) {

					falg = true;
				}
			}
		}
		return falg;
	}

	private void showGroup() {
		// Nothing on screen changes when the reply has no data object.
		if (mCompetitionGroupDetail.data != null) {
			if (TextUtils.isEmpty(mCompetitionGroupDetail.data.notice)) {
				tv_competition_notice.setVisibility(View.GONE);
			} else {
				tv_competition_notice.setVisibility(View.VISIBLE);
				tv_competition_notice.setText(mCompetitionGroupDetail.data.notice);
			}
			// With no introduction text, the intro row is disabled so its click never reaches
			// onClick.
			if (!TextUtils.isEmpty(mCompetitionGroupDetail.data.introduction)) {
				((View) imageview_rightpoint.getParent()).setVisibility(View.VISIBLE);
				tv_competition_intruction
						.setText(mCompetitionGroupDetail.data.introduction);
			} else {
				rel_competition_intrduce.setClickable(false);
				rel_competition_intrduce.setEnabled(false);
			}
			tv_competition_status.setText(mCompetitionGroupDetail.data.zhuangtai);
			// Any status other than the in-progress text is drawn in gray.
			if(!"进行中".equals(mCompetitionGroupDetail.data.zhuangtai))
				tv_competition_status.setTextColor(getResources().getColor(R.color.public_gray_color_989898));
			// Type 1 groups hide both spinners and their arrows and show a fixed title and
			// total-return header instead.
			if (mCompetitionGroupDetail.data.type == 1) {
				spinner_index.setVisibility(View.GONE);
				spinner_user.setVisibility(View.GONE);
				ivUserDropdown.setVisibility(View.GONE);
				ivYingliDropdown.setVisibility(View.GONE);
				tv_user_sp__title.setVisibility(View.VISIBLE);
				findViewById(R.id.text_competition_detail_zongup).setVisibility(View.VISIBLE);
			}

			tv_competition_time
					.setText(mCompetitionGroupDetail.data.starttime + "~"
							+ mCompetitionGroupDetail.data.endtime);
			// A joined user sees their rank and total return, and the return's color comes from
			// GalveTecTools based on the value text.
			if (isAttended()) {
				tv_join_competition.setVisibility(View.GONE);
				lin_joined.setVisibility(View.VISIBLE);
				logoutTextView.setVisibility(View.VISIBLE);
				tv_into_competition.setVisibility(View.VISIBLE);
				tv_competition_rank
						.setText(mCompetitionGroupDetail.data.myInfo.new_phb);
				tv_zongup
						.setText(mCompetitionGroupDetail.data.myInfo.zongup);
				tv_zongup
					.setTextColor(getResources().getColor(
							GalveTecTools.getValueTextColor(mCompetitionGroupDetail.data.myInfo.zongup)));
				// For type 1 the logout text is hidden here and is re-shown below only in the
				// non-manager branch for other types. A type 1 manager gets the manage label, but
				// the view stays hidden.
				if (mCompetitionGroupDetail.data.type == 1) {
					logoutTextView.setVisibility(View.GONE);
				}
				if (mCompetitionGroupDetail.data.grade == 1
						|| mCompetitionGroupDetail.data.grade == 2) {
					logoutTextView.setText("管理大赛");
					isExitCom = false;
				} else {
					if (mCompetitionGroupDetail.data.type != 1) {
						isExitCom = true;
						logoutTextView.setVisibility(View.VISIBLE);
					}

				}
				String statusString = "总盈利率 " + mCompetitionGroupDetail.data.myInfo.zongup;
				SpannableStringBuilder style = new SpannableStringBuilder(statusString);  
				style.setSpan(new ForegroundColorSpan(getResources().getColor(GalveTecTools.
						getStockValueColor(mCompetitionGroupDetail.data.myInfo.zongup))), 4, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
			} else {
				setHideView();
			}
		}
	}

	/**
	 * Restores the not-joined layout, used when the detail shows no membership and after a
	 * successful quit.
	 */
	private void setHideView() {
		tv_join_competition.setVisibility(View.VISIBLE);
		logoutTextView.setVisibility(View.GONE);
		tv_into_competition.setVisibility(View.GONE);
		lin_joined.setVisibility(View.GONE);
	}

	/**
	 * Progress is shown before posting with tag 1067 and is stopped in the 1067 success case or in
	 * onHttpFailure.
	 */
	private void joinGroup() {
		GalveTecTools.showProgress(this);
		MyApplication app = MyApplication.getApplication();
		postRequest(1067, Statics.URL_PHP
				+ "joinUserGroup",
				new BasicNameValuePair("user_id", app.getDigitalid()),
				new BasicNameValuePair("group_id", competitionGroup.group_id
						+ ""), new BasicNameValuePair("mobile", mobileString
						+ ""), new BasicNameValuePair("checkCode", m_checkValue
						+ ""), new BasicNameValuePair("answer", answerString
						+ ""));
	}

	/**
	 * Does nothing once the activity is finishing; the dialog's button only closes it.
	 */
	private void showDialog(String info) {
		if (!CompetitionDetailActivity.this.isFinishing()) {
			final CofDialog dialog = new CofDialog(
					CompetitionDetailActivity.this, info, 0);
			dialog.positive.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	private void showInputDiaolog() {
		// cofDialog is built once and kept. Because showReqDiaolog uses the same field, whichever
		// dialog was built first is the one shown on later calls of either method.
		if (cofDialog == null) {
			cofDialog = new CofDialog(CompetitionDetailActivity.this, "", "", 1);
			cofDialog.positive.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String _answer = cofDialog.getAnswer();
					String _checkValue = cofDialog.getCheckValue();
					// An empty check code blocks the join. A non-null answer is saved as the
					// mobile number together with the code, and the dialog stays open until the
					// 1067 success case closes it.
					if (_checkValue.equals("")) {
						alertToast("验证码不能为空");
					} else {
						if (_answer != null) {
							mobileString = _answer;
							m_checkValue = _checkValue;
							joinGroup();
						}
					}
				}
			});
			cofDialog.negative.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cofDialog.dismiss();
				}
			});
		}
		cofDialog.show();
	}

	private void showReqDiaolog(String message) {
		if (cofDialog == null) {
			cofDialog = new CofDialog(CompetitionDetailActivity.this, message,
					"");
			cofDialog.positive.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String _answer = cofDialog.getAnswer();
					// The answer is saved for joinGroup and the dialog closes at once, without
					// waiting for the reply.
					if (_answer != null) {
						answerString = _answer;
						joinGroup();
						cofDialog.dismiss();
					} else {
						alertToast("");
					}
				}
			});
			cofDialog.negative.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cofDialog.dismiss();
				}
			});
		}
		cofDialog.show();

	}

	/**
	 * A new confirm dialog is built on each call. Confirming posts quitGroup with tag 1025 under a
	 * progress indicator, and the reply is handled in onHttpSuccess.
	 */
	private void showLogoutDiaolog() {
		final CofDialog logoutCofDialog = new CofDialog(
				CompetitionDetailActivity.this, "您确定要退出大赛吗？");
		logoutCofDialog.positive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutCofDialog.dismiss();
				MyApplication app = MyApplication.getApplication();
				GalveTecTools.showProgress(CompetitionDetailActivity.this);
				postRequest(1025,
						Statics.URL_PHP + "quitGroup",
						new BasicNameValuePair("user_id", app.digitalid),
						new BasicNameValuePair("group_id", competitionGroup.group_id
								+ ""));
			}
		});
		logoutCofDialog.negative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutCofDialog.dismiss();
			}
		});
		logoutCofDialog.show();
	}

	/**
	 * Sends a local broadcast carrying the group and a flag, 1 after joining and 0 after quitting,
	 * under Const.BROADCAST_COMPETITION.
	 */
	private void sendBrocastUpdate(MyCompetitionDataBean cg ,int flag){
		Intent intent = new Intent();
		intent.putExtra("cgBean", cg);
		intent.putExtra("flag", flag);
		intent.setAction(Const.BROADCAST_COMPETITION);
		LocalBroadcastManager.getInstance(this)
				.sendBroadcast(intent);
	}
	
	/**
	 * Results are passed on to UMShareAPI so the sharing library receives the results of screens
	 * it started.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(CompetitionDetailActivity.this).onActivityResult(
				requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initUtils so EventBus stops delivering to this activity
		// once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	// 适配两个spinner
	public void initSpinner(Spinner spiner) {
		// Any spinner other than spinner_index gets the RankUser items. Both use the same item
		// layout and the platform dropdown layout.
		if (spiner == spinner_index) {
			String[] mIndexItems = getResources().getStringArray(R.array.Index);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_competitiondetails_item, mIndexItems);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spiner.setAdapter(adapter);

		} else {
			String[] mUserItems = getResources().getStringArray(R.array.RankUser);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.spinner_competitiondetails_item, mUserItems);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spiner.setAdapter(adapter);

		}

	}

	/**
	 * One listener class serves both spinners and branches on the spinner it was constructed with.
	 */
	class MyOnItemSelectedListener implements OnItemSelectedListener {
		Spinner spiner;

		public MyOnItemSelectedListener(Spinner spiner) {
			this.spiner = spiner;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Index positions 0, 1 and 2 map to zongup, lastmonthup and lastweekup, and any other
			// position maps to an empty key. The key is copied into the adapter and page 1 is
			// requested again, so the list is replaced.
			if (spiner == spinner_index) {
				pageNo = 1;
				if (position == 0) {
					StockIndex = "zongup";
				} else if (position == 1) {
					StockIndex = "lastmonthup";
				} else if (position == 2) {
					StockIndex = "lastweekup";
				} else {
					StockIndex = "";
				}
				mAdapter.Index = StockIndex;
				customListView.setCanLoadMore(true); // 启动LoadMore。
				requestGroupRank();
			} else {
				// The user spinner only switches the adapter's display type to 0 or 1 and redraws
				// without sending a request. Other positions leave the type unchanged.
				if (position == 0) {
					mAdapter.mUserType = 0;
				} else if (position == 1) {
					mAdapter.mUserType = 1;
				}
				mAdapter.notifyDataSetChanged();

			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

}
