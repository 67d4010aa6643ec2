/*
 * Runs one mock-trading page, either the competition page or the university PK page, chosen by the
 * "flag" argument. A logged-out user, or a user with no joined competition, sees a paged list of
 * all competitions. Otherwise a grid shows a header with the selected competition's assets, trade
 * buttons, banner and two-entry PK ranking. Each request is sent through postRequest with a
 * numeric code, and onHttpSuccess and onHttpFailure switch on that code to reach the matching set*
 * parser. The parsers write shared state (group_id, web_id, statusCompetition, infoBean,
 * rankDataBean) that later requests and click handlers read. The first tradeGroup reply selects a
 * competition, and that selection starts the asset, rank and bottom-grid requests.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.bean.TradeMyCompetitionDataBean;
import com.tech.galvetec.bean.TradeUserDataBean;
import com.tech.galvetec.cattle.activity.CattlePeopleAndBuyStockActivity;
import com.tech.galvetec.model.HomeTradeBotomBean;
import com.tech.galvetec.model.MyCompetitionListBean;
import com.tech.galvetec.model.TradeAdDataBean;
import com.tech.galvetec.model.TradeRankDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.MineActivity;
import com.tech.galvetec.ui.activity.MockTradeDetailsActivity;
import com.tech.galvetec.ui.activity.RealTimeSearchActivity;
import com.tech.galvetec.ui.activity.SwitchCompetitionActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.adapter.CompetitionAdapter;
import com.tech.galvetec.ui.adapter.HomeTradeBottomAdapter;
import com.tech.galvetec.ui.dialog.CompetitionStatusDialog;
import com.tech.galvetec.ui.view.custom.CompetitionSelectPopupWindow;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.BitmapUtilsImageLoader;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 模拟交易中的大赛模块
 * */
public class CompetitionTradeFragment extends BaseFragment implements
		OnBannerListener, View.OnClickListener {

	/**
	 * Not looked up in initView; the matching ViewBinder assigns it, which is why the field is
	 * package-private.
	 */
	LRecyclerView recyclerView;

	/**
	 * Read from the "flag" argument and defaults to 2. It is sent as tradePage or area in
	 * requests, getAreaName maps 2 and 3 to area labels, and flag - 1 is compared with the app's
	 * mockTradeIndex to tell whether this page is the active trade tab.
	 */
	private int flag;// 判断是大赛还是高校PK赛

	private View noDataView, bottomView, lvTop, loginView;

	private TextView noDataTextView, cattleMoreTv, tvTodayProfit, weekEarningRateTv,
			mSuccessRateTv, searchTv, selectCompeTv, tvLeftStockName,
			tvTotalRate, tvRightStockName, tvRightRate,
			mTotalProfitLossTv, totalRankTv, mTotalEarningsRateTv,
			mTodayProfitLossTv, mMonthEarningsRateTv, mAvailableAssetsTv,
			mTotalAssetsTv, stockValueTv, positionRateTv, switchCompeImageView,
			groupInfoTv, createCompeTv, tvLeftHint, tvRightHint, compeSelectTv;

	private LinearLayout mQueryLl, mRevokeLl, mSellOutLl, mBuyInLl,
			topHideTradeLl, mAssetLl, rankingLl, positionLl, llRankContent;

	private CustomListView loginCompeListView;// 登陆时的大赛列表
	private CompetitionAdapter competitionAdapter;// 登陆时大赛列表的适配器
	/**
	 * Reset to 1 by initData, pull-to-refresh and a type change; load-more increments it, and
	 * onHttpFailure steps it back if that request fails.
	 */
	private int pageNo = 1; // 大赛的页数
	/**
	 * Set to the clicked popup row in setCompetitionSelect and used as an index into
	 * R.array.official_competition_select, so it must stay within that array's bounds.
	 */
	private int type = 0; // 大赛的搜索类型

	private RelativeLayout rlLeftRank, rlRightRank, noLoginHeadRl;
	private ImageView hideArrowImageView, headIconImageView, overImageView;
	private CircleImageView leftHeadImage, rightHeadImage, noDataHeadImage;

	private String createUrlString;// 创建的大赛H5

	/**
	 * group_id and web_id stay empty until a competition is selected. requestRank, requestUserInfo
	 * and changeCurrentGroup return early while they are empty, and several requests build userid
	 * as group_id + "X" + the user's digital id.
	 */
	public String name = "", group_id = "", web_id = "";
	/**
	 * 0 marks a cleared selection. checkCompStatus lets 0 and 2 through, while the ll_query case
	 * treats 0 as nothing selected and does nothing.
	 */
	public int statusCompetition;// 1 未开始 2 进行中 3 已结束

	private TradeMyCompetitionDataBean competitionDataBean;
	/**
	 * Holds the last tradeInfo reply. checkData guards reads of it, and it is replaced even when
	 * the reply status is not 0.
	 */
	private TradeUserDataBean infoBean = null;

	private LRecyclerViewAdapter mLRecyclerViewAdapter;

	private Banner compeTradeBanner;
	private TradeAdDataBean tradeAdDataBean = null;
	private ArrayList<String> bannerImageUrl;

	private HomeTradeBottomAdapter mAdapter;

	// PK排名
	private String rankUrlString;// 排名H5
	/**
	 * Kept after setRankData so clicks on the left and right PK panels can read entries 0 and 1.
	 */
	private TradeRankDataBean rankDataBean = null;

	@Override
	protected int getContentViewResourceId() {
		return R.layout.fragment_competition_trade;
	}

	@Override
	protected void initUtils() {
		// The isRegistered check avoids the exception EventBus throws when one subscriber is
		// registered twice; onDestroy unregisters it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		if (getArguments() != null) {
			flag = getArguments().getInt("flag", 2);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// 接收广播
	public void onEvent(PublicStringEvent event) {
		// EventBus calls onEvent for each posted PublicStringEvent. The key chooses the action,
		// and any other key is ignored.
		if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {// 用户登录或退出
			initData();
		} else if ("update_user_status".equals(event.getKey())) {
			try {

				// Clearing the ids and the status before initData lets the next tradeGroup reply
				// pick the first competition again, because setSelectCompetition only auto-selects
				// while an id is empty.
				compeSelectTv.setText("");
				group_id = "";
				web_id = "";

				rankUrlString = "";

				statusCompetition = 0;

				tvTodayProfit.setText("--");

				initData();
			} catch (Exception e) {

			}
		} else if ("return_usericon_symbol".equals(event.getKey())) {
			// Both avatar views reload from the same temp image path.
			headIconImageView.setImageBitmap(LUtils
					.getBitmap((Const.TempFilePath + "tempImage.jpg")));
			noDataHeadImage.setImageBitmap(LUtils
					.getBitmap((Const.TempFilePath + "tempImage.jpg")));
		} else if (Const.REFRESH_MY_GROUP.equals(event.getKey())) {
			try {

				// Posted to baseHandler so the reset runs as a later message. The compeSelectTv
				// null check skips the reset if initView has not built the header views yet.
				baseHandler.post(new Runnable() {

					@Override
					public void run() {

						if (MyApplication.getApplication().isLogin() && compeSelectTv != null) {

							compeSelectTv.setText("");
							group_id = "";
							web_id = "";

							statusCompetition = 0;

							// With group_id cleared, the tradeGroup reply selects the first
							// returned competition.
							requestCompetition(false);

						}

					}
				});

			} catch (Exception e) {

			}
		}
	}

	@Override
	protected void initView(View view) {
		loginCompeListView = (CustomListView) view
				.findViewById(R.id.trade_competition_login_listView);

		LayoutInflater inflater = LayoutInflater.from(parentContext
				.getApplicationContext());

		// lvTop is the grid header holding asset figures, trade buttons, banner and PK ranking. It
		// must be inflated before initRecyclerView adds it as a header.
		lvTop = inflater.inflate(R.layout.home_trade_competition_top_header,
				null);

		// loginView heads the plain competition list, which is shown when logged out or when the
		// user has no competition.
		loginView = inflater.inflate(
				R.layout.competition_trade_no_login_header, null);
		noLoginHeadRl = (RelativeLayout) loginView
				.findViewById(R.id.rl_trade_no_login);
		noDataHeadImage = (CircleImageView) loginView
				.findViewById(R.id.image_competition_trade_login_head);
		// bottomView is only attached by setNoDataShow with showFlag 2.
		bottomView = inflater.inflate(R.layout.trade_bottom_more_cattle_footer,
				null);
		cattleMoreTv = (TextView) bottomView
				.findViewById(R.id.tv_competition_trade_more_cattle);
		searchTv = (TextView) loginView
				.findViewById(R.id.tv_competition_trade_login_search);
		selectCompeTv = (TextView) loginView
				.findViewById(R.id.tv_competition_trade_login_choose);
		createCompeTv = (TextView) loginView
				.findViewById(R.id.tv_competition_trade_login_create);

		// The header goes onto the list before any adapter is set on it.
		setHeaderShow(loginCompeListView, loginView);

		headIconImageView = (ImageView) lvTop
				.findViewById(R.id.image_trade_competition_head);

		overImageView = (ImageView) lvTop
				.findViewById(R.id.image_trade_top_over);

		compeSelectTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_name);

		groupInfoTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_rank_list);

		switchCompeImageView = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_switch);

		mTotalProfitLossTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_total_loss);
		totalRankTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_rank);
		mTotalEarningsRateTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_total_rate);

		mAvailableAssetsTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_available);
		positionRateTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_positions);

		mTodayProfitLossTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_today_loss);

		mMonthEarningsRateTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_month_rate);
		weekEarningRateTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_week_rate);

		mTotalAssetsTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_total_assets);
		stockValueTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_market_value);

		mSuccessRateTv = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_success_rate);

		topHideTradeLl = (LinearLayout) lvTop
				.findViewById(R.id.ll_trade_competition_top_hide);

		hideArrowImageView = (ImageView) lvTop
				.findViewById(R.id.image_competition_trade_hide_arrow);

		compeTradeBanner = (Banner) lvTop.findViewById(R.id.banner_compe_trade);

		positionLl = (LinearLayout) lvTop
				.findViewById(R.id.ll_trade_competition_position);

		mBuyInLl = (LinearLayout) lvTop.findViewById(R.id.ll_buy_in);
		mSellOutLl = (LinearLayout) lvTop.findViewById(R.id.ll_sell_out);
		mRevokeLl = (LinearLayout) lvTop.findViewById(R.id.ll_revoke);
		mQueryLl = (LinearLayout) lvTop.findViewById(R.id.ll_query);

		mAssetLl = (LinearLayout) lvTop
				.findViewById(R.id.ll_trade_competition_my_asset);
		rankingLl = (LinearLayout) lvTop
				.findViewById(R.id.ll_trade_competition_rank);

		// PK排名
		llRankContent = (LinearLayout) lvTop
				.findViewById(R.id.ll_trade_rank_content);
		rlLeftRank = (RelativeLayout) lvTop
				.findViewById(R.id.rl_trade_rank_left);
		rlRightRank = (RelativeLayout) lvTop
				.findViewById(R.id.rl_trade_rank_right);

		leftHeadImage = (CircleImageView) lvTop
				.findViewById(R.id.image_trade_rank_left_head);
		rightHeadImage = (CircleImageView) lvTop
				.findViewById(R.id.image_trade_rank_right_head);

		tvLeftStockName = (TextView) lvTop
				.findViewById(R.id.tv_trade_rank_left_stock);
		tvTotalRate = (TextView) lvTop.findViewById(R.id.tv_trade_rank_left_rate);
		tvRightStockName = (TextView) lvTop
				.findViewById(R.id.tv_trade_rank_right_stock);
		tvRightRate = (TextView) lvTop.findViewById(R.id.tv_trade_rank_right_rate);

		tvLeftHint = (TextView) lvTop.findViewById(R.id.tv_trade_rank_left_hint);
		tvRightHint = (TextView) lvTop
				.findViewById(R.id.tv_trade_rank_right_hint);

		tvTodayProfit = (TextView) lvTop
				.findViewById(R.id.tv_trade_competition_today_profit);

		// noDataView is attached as a list footer by setNoDataShow with showFlag 1 when page 1
		// comes back empty.
		noDataView = inflater.inflate(R.layout.public_no_data, null);
		noDataTextView = (TextView) noDataView
				.findViewById(R.id.text_no_data_hint);

		// Order matters here: initRecyclerView needs lvTop, initBanner needs compeTradeBanner from
		// lvTop, and initData comes last because it writes into all of these views.
		initRecyclerView();

		initBanner();

		// 大赛
		loginCompeListView.setCanLoadMore(true);
		competitionAdapter = new CompetitionAdapter(parentContext);
		loginCompeListView.setAdapter(competitionAdapter);
		initData();
	}

	private void initRecyclerView() {
		recyclerView.setHasFixedSize(true);
		// The grid has two columns; lvTop spans above it as a header.
		recyclerView.setLayoutManager(new GridLayoutManager(parentContext, 2));
		mAdapter = new HomeTradeBottomAdapter(parentContext);
		mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
		recyclerView.setAdapter(mLRecyclerViewAdapter);
		// The header is added to the LRecyclerViewAdapter wrapper, not to mAdapter, so clearing
		// mAdapter keeps the header.
		mLRecyclerViewAdapter.addHeaderView(lvTop);
		// Only pull-to-refresh is enabled; the grid never pages.
		recyclerView.setLoadMoreEnabled(false);
	}

	private void initData() {
		pageNo = 1;

		// flag 2 selects the first search hint, and any other flag selects the second.
		if (flag == 2) {
			searchTv.setText("\u641c\u7d22\u7092\u80a1\u5927\u8d5b\u62a5\u540d\u53c2\u52a0");
		} else {
			searchTv.setText("\u8bf7\u8f93\u5165\u5927\u8d5b\u540d/\u8bfe\u7a0b/\u5927\u5b66");
		}

		if (MyApplication.getApplication().isLogin()) {
			loginCompeListView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);

			GalveTecTools.initUserIcon(parentContext, headIconImageView,
					MyApplication.getApplication().avatar);

			GalveTecTools.initUserIcon(parentContext, noDataHeadImage,
					MyApplication.getApplication().avatar);

			// On the first call group_id is empty, so the requestUserInfo and requestRank calls
			// inside return without sending. They run again from setCurrentSelectData once
			// tradeGroup picks a competition.
			requestAllUrl();

		} else {
			loginCompeListView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);

			headIconImageView.setImageResource(R.drawable.default_head);

			noDataHeadImage.setImageResource(R.drawable.default_head);

			requestAllCompe();

		}
	}

	private void requestAllUrl() {
		requestAd();
		requestCompetition(false);
		requestUserInfo(1021);
		requestRank();
	}

	/**
	 * 初始化广告条
	 */
	private void initBanner() {
		// Width is the screen width minus 30dp, and height is screen width × 154 / 690 in integer
		// math; for a 1080px screen the height is 166320 / 690 = 241px.
		LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
				LUtils.getWidthPixels(parentContext)
						- LUtils.dip2px(parentContext, 30),
				LUtils.getWidthPixels(parentContext) * 154 / 690);
		bannerParams.gravity = Gravity.CENTER;
		compeTradeBanner.setLayoutParams(bannerParams);

		// The banner waits 4000 ms between slides.
		compeTradeBanner.setDelayTime(4000);
		compeTradeBanner.setImageLoader(new BitmapUtilsImageLoader())
				.setOnBannerListener(this).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-play follows the fragment's resume and pause, so it does not run while the page is
		// hidden.
		compeTradeBanner.startAutoPlay();
	}

	@Override
	public void onPause() {
		super.onPause();
		compeTradeBanner.stopAutoPlay();
	}

	@Override
	protected void initListener() {
		loginCompeListView
				.setOnRefreshListener(new CustomListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// The list refresh resets paging and re-enables load-more, because
						// setCompeListData turns load-more off once the last page has arrived.
						EventBus.getDefault()
								.post(new PublicStringEvent(
										Const.REFRESH_BOTTOM_MESSAGE));
						pageNo = 1;
						loginCompeListView.setCanLoadMore(true);
						requestAllCompe();
					}
				});

		loginCompeListView
				.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						// The page number is incremented before sending. If the request fails,
						// onHttpFailure rolls it back so a retry asks for the same page again.
						pageNo++;
						requestAllCompe();
					}
				});

		recyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The grid is emptied before reloading. setData leaves it empty if the reply has
				// no rows.
				mAdapter.clear();
				mLRecyclerViewAdapter.notifyDataSetChanged();
				EventBus.getDefault().post(
						new PublicStringEvent(Const.REFRESH_BOTTOM_MESSAGE));
				// These are the same four requests as requestAllUrl; requestUserInfo and
				// requestRank do nothing until a competition is selected.
				requestAd();
				requestCompetition(false);
				requestUserInfo(1021);
				requestRank();
			}
		});

		// Every listener below routes to onClick, which switches on the view id.
		searchTv.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		selectCompeTv.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		createCompeTv.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		mBuyInLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		mSellOutLl.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		mRevokeLl.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		mQueryLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		mAssetLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		positionLl.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		rankingLl.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		rlLeftRank.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		rlRightRank.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		headIconImageView.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		compeSelectTv.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		switchCompeImageView.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		hideArrowImageView.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		cattleMoreTv.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
		noLoginHeadRl.setOnClickListener(DotOnclickListener
				.getDotOnclickListener(this));
	}

	@Override
	public void OnBannerClick(int position) {
		// The position indexes tradeAdDataBean.data directly, which works because setTradeAd
		// builds the banner URLs in that same order. The analytics event name gets the position
		// appended, for example "compe_trade_banner0".
		if (tradeAdDataBean != null && tradeAdDataBean.data != null
				&& tradeAdDataBean.data.size() > 0) {
			if (flag == 2) {
				MobclickAgent.onEvent(parentContext, "compe_trade_banner"
						+ position);
			} else {
				MobclickAgent.onEvent(parentContext, "school_trade_banner"
						+ position);
			}
			GalveTecTools.goBrower(parentContext,
					tradeAdDataBean.data.get(position).param);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_trade_no_login:// 没有登陆
			startActivity(new Intent(parentContext, LoginActivity.class));
			break;

		case R.id.ll_buy_in:// 买入
			// The buy, sell, cancel and position cases differ only in fragment_type (0, 1, 2, 3),
			// and each is gated by checkCompStatus.
			if (checkCompStatus()) {
				Intent intent = new Intent(parentContext,
						MockTradeDetailsActivity.class);
				intent.putExtra("fragment_type", 0);
				intent.putExtra("area_from", getAreaName());
				intent.putExtra("webId", web_id);
				// For example, group_id "g7" and digital id "1001" give userXId "g7X1001".
				intent.putExtra("userXId", group_id + "X"
						+ MyApplication.getApplication().getDigitalid());
				startActivity(intent);
			}

			break;

		case R.id.ll_sell_out:// 卖出
			if (checkCompStatus()) {
				Intent intent = new Intent(parentContext,
						MockTradeDetailsActivity.class);
				intent.putExtra("fragment_type", 1);
				intent.putExtra("area_from", getAreaName());
				intent.putExtra("webId", web_id);
				intent.putExtra("userXId", group_id + "X"
						+ MyApplication.getApplication().getDigitalid());
				startActivity(intent);
			}

			break;

		case R.id.ll_revoke:// 撤单
			if (checkCompStatus()) {
				Intent intent = new Intent(parentContext,
						MockTradeDetailsActivity.class);
				intent.putExtra("area_from", getAreaName());
				intent.putExtra("fragment_type", 2);
				intent.putExtra("webId", web_id);
				intent.putExtra("userXId", group_id + "X"
						+ MyApplication.getApplication().getDigitalid());
				startActivity(intent);
			}
			break;

		case R.id.ll_query:// 交割清单
			// A status of 0 means nothing is selected, so the tap does nothing; a status of 1
			// shows the not-started dialog instead of opening the page.
			if (statusCompetition == 0) {
				return;
			} else if (statusCompetition == 1) {
				showToastDiaolog(
						getResources().getString(
								R.string.compe_details_nostart_toast),
						1);
				return;
			}

			String statusString = "";
			// Statuses 2 and 3 map to two status strings, and any other value sends an empty
			// string.
			if (statusCompetition == 3) {
				statusString = "\u5df2\u7ed3\u675f";
			} else if (statusCompetition == 2) {
				statusString = "\u8fdb\u884c\u4e2d";
			}

			Intent intent = new Intent(parentContext,
					MockTradeDetailsActivity.class);
			intent.putExtra("fragment_type", 4);
			intent.putExtra("area_from", getAreaName());
			intent.putExtra("webId", web_id);
			intent.putExtra("statusString", statusString);
			intent.putExtra("userXId", group_id + "X"
					+ MyApplication.getApplication().getDigitalid());
			startActivity(intent);

			break;

		case R.id.ll_trade_competition_position:// 持仓

			if (checkCompStatus()) {
				Intent positionIntent = new Intent(parentContext,
						MockTradeDetailsActivity.class);
				positionIntent.putExtra("area_from", getAreaName());
				positionIntent.putExtra("fragment_type", 3);
				positionIntent.putExtra("webId", web_id);
				positionIntent.putExtra("userXId", group_id + "X"
						+ MyApplication.getApplication().getDigitalid());
				startActivity(positionIntent);
			}

			break;

		case R.id.ll_trade_competition_my_asset:// 我的资产

			// A login check comes first, then checkData, which shows its own toast when the asset
			// data is missing.
			if (!MyApplication.getApplication().isLogin()) {
				return;
			}

			if (!checkData()) {
				return;
			}

			GalveTecTools.goBrower(parentContext, infoBean.data.zcfxUrl);
			break;

		case R.id.ll_trade_competition_rank:// 盈利排名
			GalveTecTools.goBrower(parentContext, rankUrlString);
			break;

		case R.id.rl_trade_rank_left:// pk

			// The uid is split on "X" into group and user parts; for example, "g7X1001" gives
			// group "g7" and user "1001". If the uid has no "X", both parts stay empty but the
			// detail page still opens.
			String leftUid = "", left_id = "";
			if (rankDataBean != null && rankDataBean.data != null
					&& rankDataBean.data.size() > 0) {
				if (!TextUtils.isEmpty(rankDataBean.data.get(0).uid)
						&& rankDataBean.data.get(0).uid.contains("X")) {
					leftUid = rankDataBean.data.get(0).uid.split("X")[0];
					left_id = rankDataBean.data.get(0).uid.split("X")[1];
				}

			} else {
				return;
			}

			Intent intentRankLeft = new Intent(parentContext,
					UserDetailActivity1.class);
			intentRankLeft.putExtra("userid", left_id);// 用户ID
			intentRankLeft.putExtra("username", rankDataBean.data.get(0).username);
			intentRankLeft.putExtra("web_id", rankDataBean.data.get(0).web_id);
			intentRankLeft.putExtra("group_id", leftUid);// group_xxx
			startActivity(intentRankLeft);

			break;
		case R.id.rl_trade_rank_right:

			String rightUid = "", right_id = "";
			// The right panel needs at least two rank entries, while the left panel needs only
			// one.
			if (rankDataBean != null && rankDataBean.data != null
					&& rankDataBean.data.size() > 1) {
				if (!TextUtils.isEmpty(rankDataBean.data.get(1).uid)
						&& rankDataBean.data.get(1).uid.contains("X")) {
					rightUid = rankDataBean.data.get(1).uid.split("X")[0];
					right_id = rankDataBean.data.get(1).uid.split("X")[1];
				}

			} else {
				return;
			}

			Intent myIntent = new Intent(parentContext, UserDetailActivity1.class);
			myIntent.putExtra("userid", right_id);// 用户ID
			myIntent.putExtra("username", rankDataBean.data.get(1).username);
			myIntent.putExtra("web_id", rankDataBean.data.get(1).web_id);
			myIntent.putExtra("group_id", rightUid);// group_xxx
			startActivity(myIntent);
			break;

		case R.id.image_trade_competition_head:
			Intent mineIntent = new Intent(parentContext, MineActivity.class);
			// parentContext is cast to Activity here, so the fragment must be hosted by an
			// Activity.
			LoginActivity.CToLogin.toStartActivity((Activity) parentContext,
					mineIntent, null);
			break;
		case R.id.tv_trade_competition_name:// 大赛排名
			if (!checkData()) {
				return;
			}
			GalveTecTools.goBrower(parentContext, infoBean.data.phbUrl);
			break;
		case R.id.tv_competition_trade_login_search:// 搜索
			Intent i = new Intent(parentContext, RealTimeSearchActivity.class);
			i.putExtra("type", 2);
			startActivity(i);
			break;
		case R.id.tv_competition_trade_login_choose:// 选择
			setCompetitionSelect();
			break;
		case R.id.tv_competition_trade_login_create:// 创建
			if (!MyApplication.getApplication()
					.isGoLoginActivity((Activity) parentContext)) {
				return;
			}

			if (!TextUtils.isEmpty(createUrlString)) {
				GalveTecTools.goBrower(parentContext, createUrlString);
			}

			break;

		case R.id.image_competition_trade_hide_arrow:
			// Each tap shows or hides the extra asset rows and swaps the arrow between up and
			// down.
			if (topHideTradeLl.getVisibility() == View.GONE) {
				topHideTradeLl.setVisibility(View.VISIBLE);
				hideArrowImageView
						.setImageResource(R.drawable.icon_trade_up_arrow);
			} else {
				topHideTradeLl.setVisibility(View.GONE);
				hideArrowImageView
						.setImageResource(R.drawable.icon_trade_down_arrow);
			}
			break;

		case R.id.tv_trade_competition_switch:
			Intent intentS = new Intent(parentContext,
					SwitchCompetitionActivity.class);
			// flag is sent as a String extra, and the result comes back under request code 4015.
			intentS.putExtra("flag", flag + "");
			startActivityForResult(intentS, 4015);
			break;
		case R.id.tv_competition_trade_more_cattle:
			Intent intentCattle = new Intent(parentContext,
					CattlePeopleAndBuyStockActivity.class);
			intentCattle.putExtra("type", 1);
			startActivity(intentCattle);
			break;
		default:
			break;
		}
	}

	private String getAreaName() {
		String areaName = "";
		// Flags other than 2 and 3 give an empty area name.
		if (flag == 2) {
			areaName = "\u5927\u8d5b\u533a";
		} else if (flag == 3) {
			areaName = "\u9ad8\u6821\u533a";
		}
		return areaName;
	}

	private boolean checkData() {
		// Returns false and shows a toast when no tradeInfo data has arrived yet.
		if (infoBean == null || infoBean.data == null) {
			alertToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0");
			return false;
		}

		return true;
	}

	/**
	 * 选择大赛类型
	 */
	private void setCompetitionSelect() {
		final CompetitionSelectPopupWindow competitionSelectPopupWindow = new CompetitionSelectPopupWindow(
				parentContext, 1);
		competitionSelectPopupWindow.listView
				.setOnItemClickListener(DotOnItemClickListener
						.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								competitionSelectPopupWindow.dismiss();
								// The clicked row becomes type, which setCompeListData then uses
								// as an index into the label array.
								type = position;
								// The list is emptied and paging restarts from page 1 for the new
								// type.
								competitionAdapter.clear();
								loginCompeListView.hiddFooterView();

								pageNo = 1;
								loginCompeListView.setCanLoadMore(true);
								requestAllCompe();

							}

						}));
		// The popup opens under selectCompeTv, offset by -20dp horizontally and -10dp vertically.
		competitionSelectPopupWindow.showAsDropDown(selectCompeTv,
				LUtils.dip2px(parentContext, -20),
				LUtils.dip2px(parentContext, -10));
	}

	/**
	 * 检查比赛状态
	 * 
	 * @return 比赛未开始或已结束时提示并返回 false
	 */
	public boolean checkCompStatus() {
		// Status 3 or 1 opens the status dialog and blocks the action; 0 and 2 both return true.
		if (statusCompetition == 3) {
			showToastDiaolog("", 3);
			return false;
		}
		if (statusCompetition == 1) {
			showToastDiaolog("\u8be5\u6bd4\u8d5b\u672a\u5f00\u59cb\uff0c\u63a8\u8350\u60a8\u53bb\u7ec3\u4e60\u533a\u7ec3\u4e60",
					1);
			return false;
		}

		return true;
	}

	private void showToastDiaolog(String prize, int statusCompetition) {
		String detail = "";
		// When infoBean is missing, checkData also shows its failure toast, and the dialog opens
		// with an empty detail.
		if (checkData()) {
			detail = infoBean.data.group_prizes_detail;
		}

		CompetitionStatusDialog dialog = new CompetitionStatusDialog(parentContext);
		// getParentFragment is cast to MockTradeTabFragment, so this fragment must be nested
		// inside one.
		dialog.showDialog(statusCompetition, detail,
				(MockTradeTabFragment) getParentFragment());
	}

	private void requestRank() {
		// The rank request is sent only when web_id, the digital id and group_id are all
		// non-empty.
		if (TextUtils.isEmpty(web_id)
				|| TextUtils.isEmpty(MyApplication.getApplication()
						.getDigitalid())
				|| TextUtils.isEmpty(group_id)) {
			return;
		}
		postRequest(
				1195,
				Statics.URL_PHP + "tradeRank",
				new BasicNameValuePair("userid", group_id
						+ "X"
						+ MyApplication.getApplication().getDigitalid()),
				new BasicNameValuePair("tradePage", String.valueOf(flag)),
				new BasicNameValuePair("web_id", web_id));
	}

	/**
	 * 查找所有大赛
	 */
	private void requestAllCompe() {
		// The request carries the current pageNo and type; its reply is handled in
		// setCompeListData under code 1185.
		postRequest(
				1185,
				Statics.URL_PHP + "tradeAllGroup",
				new BasicNameValuePair("page", String.valueOf(pageNo)),
				new BasicNameValuePair("user_id", MyApplication.getApplication()
						.getDigitalid()),
				new BasicNameValuePair("tradePage", String.valueOf(flag)),
				new BasicNameValuePair("type", String.valueOf(type)));
	}

	/**
	 * 获取简要资产信息，1021 为显示数据，其他为自动刷新
	 */
	public void requestUserInfo(int flagData) {
		MyApplication application = MyApplication.getApplication();

		// Nothing is sent until a competition is selected and the user has a name and digital id.
		if (TextUtils.isEmpty(group_id)
				|| TextUtils.isEmpty(application.getUserName())
				|| TextUtils.isEmpty(application.getDigitalid())) {
			return;
		}
		// The display call (1021) shows a progress indicator and sends freshNum "0"; any other
		// code, such as 1197 from autoRefresh, sends "1" without progress.
		String freshNumString = "1";
		if (flagData == 1021) {// 显示
			GalveTecTools.showProgress(parentContext);
			freshNumString = "0";
		}
		postRequest(flagData, Statics.URL_PHP + "tradeInfo",
				new BasicNameValuePair("username", application.getUserName()),
				new BasicNameValuePair("group_id", group_id),
				new BasicNameValuePair("freshNum", freshNumString),
				new BasicNameValuePair("userid", group_id + "X"
						+ application.getDigitalid()),
				new BasicNameValuePair("tradePage", String.valueOf(flag)));
	}

	public void requestAd() {
		postRequest(1180, Statics.URL_PHP + "tradeAd",
				new BasicNameValuePair("tradePage", String.valueOf(flag)),
				new BasicNameValuePair("user_id", MyApplication.getApplication()
						.getDigitalid()));
	}

	public void loadBottomData() {
		// The bottom grid request uses the same group_id + "X" + digital id userid, so it needs a
		// selected competition.
		postRequest(
				1206,
				Statics.URL_PHP + "gameGreatPeople",
				new BasicNameValuePair("area", String.valueOf(flag)),
				new BasicNameValuePair("userid", group_id + "X"
						+ MyApplication.getApplication().getDigitalid()));
	}

	public void requestCompetition(boolean showDialog) {
		// The progress indicator is stopped in onHttpSuccess or onHttpFailure.
		GalveTecTools.showProgress(parentContext);
		String user_id = MyApplication.getApplication().getDigitalid();
		postRequest(
				1181,
				Statics.URL_PHP + "tradeGroup",
				new BasicNameValuePair("user_id", user_id),
				new BasicNameValuePair("tradePage", String.valueOf(flag)));
	}

	@Override
	protected void onHttpFailure(int flag) {
		// Inside this method, flag is the request code, which hides the field of the same name.
		super.onHttpFailure(flag);
		GalveTecTools.stopProgress();
		// Code 1197 is the silent auto-refresh, so its failures show no toast.
		if (flag != 1197) {
			alertToast(R.string.error_nonet);
		}

		if (flag == 1185) {
			// This undoes the load-more increment; for example, a failed page 3 returns pageNo to
			// 2, and the next load-more asks for 3 again.
			if (pageNo > 1) {
				pageNo--;
			}
			loginCompeListView.onRefreshComplete();
			loginCompeListView.onLoadMoreComplete();
			loginCompeListView.hiddFooterView();
		} else {
			// Any other code ends the grid's refresh indicator, even for requests not started by
			// pull-to-refresh.
			recyclerView.refreshComplete(10);
		}
	}

	@Override
	protected void onHttpSuccess(int flag, String responseMessage) {
		super.onHttpSuccess(flag, responseMessage);

		// Loading indicators are ended before dispatching, so they stop even when parsing later
		// fails.
		if (flag == 1185) {
			loginCompeListView.onRefreshComplete();
			loginCompeListView.onLoadMoreComplete();

		} else {
			recyclerView.refreshComplete(10);
		}

		GalveTecTools.stopProgress();
		switch (flag) {
		case 1180:// 广告
			setTradeAd(responseMessage);
			break;

		case 1181:// 我的大赛
			setSelectCompetition(responseMessage);
			break;

		case 1185:// 全部大赛
			setCompeListData(responseMessage);
			break;

		// Codes 1021 and 1197 share one parser, which uses the code to decide whether to update
		// group info and show error toasts.
		case 1021:
		case 1197:// 用户信息
			setGeneralAssetsResult(responseMessage, flag);
			break;

		case 1206:
			setData(responseMessage);
			break;

		case 1195:
			setRankData(responseMessage);
			break;
		default:
			break;
		}
	}

	/**
	 * 排名数据处理
	 * 
	 * @param responseMessage
	 */
	public void setRankData(String responseMessage) {
		try {
			// A reply that fails to parse, or a null bean, lands in the catch block and hides the
			// PK panel.
			rankDataBean = new Gson().fromJson(responseMessage,
					TradeRankDataBean.class);
			if (rankDataBean.status == 0) {
				// rankUrlString is updated only on status 0; the ranking click opens whatever
				// value it holds.
				rankUrlString = rankDataBean.rankUrl;
				if (rankDataBean.data != null && rankDataBean.data.size() > 0) {
					llRankContent.setVisibility(View.VISIBLE);
					// INVISIBLE, not GONE, keeps the right slot's space so the left entry stays in
					// place.
					if (rankDataBean.data.size() == 1) {
						rlRightRank.setVisibility(View.INVISIBLE);
					} else {
						rlRightRank.setVisibility(View.VISIBLE);
					}

					if (!TextUtils.isEmpty(rankDataBean.data.get(0).avatar)) {
						LUtils.getHeadBitmapUtils(parentContext)
								.configDefaultLoadingImage(R.drawable.photo)
								.configDefaultLoadFailedImage(R.drawable.photo)
								.display(leftHeadImage,
										rankDataBean.data.get(0).avatar);
					}
					tvLeftStockName.setText(rankDataBean.data.get(0).username);
					tvTotalRate.setText(rankDataBean.data.get(0).yinglilv);
					tvLeftHint.setText(rankDataBean.data.get(0).orderName);
					// The text color is chosen from the rate string itself through
					// getValueTextColor.
					tvTotalRate.setTextColor(parentContext.getResources()
							.getColor(
									GalveTecTools
											.getValueTextColor(rankDataBean.data
													.get(0).yinglilv)));
					if (rankDataBean.data.size() >= 2) {
						if (!TextUtils
								.isEmpty(rankDataBean.data.get(1).avatar)) {
							LUtils.getHeadBitmapUtils(parentContext)
									.configDefaultLoadingImage(R.drawable.photo)
									.configDefaultLoadFailedImage(
											R.drawable.photo)
									.display(rightHeadImage,
											rankDataBean.data.get(1).avatar);
						}
						tvRightStockName.setText(rankDataBean.data.get(1).username);
						tvRightRate.setText(rankDataBean.data.get(1).yinglilv);
						tvRightHint.setText(rankDataBean.data.get(1).orderName);
						tvRightRate.setTextColor(parentContext.getResources()
								.getColor(
										GalveTecTools
												.getValueTextColor(rankDataBean.data
														.get(1).yinglilv)));
					}
				} else {
					llRankContent.setVisibility(View.GONE);
				}
			} else {
				llRankContent.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			llRankContent.setVisibility(View.GONE);
		}
	}

	/**
	 * 大赛列表数据处理
	 * 
	 * @param responseMessage
	 */
	private void setCompeListData(String responseMessage) {
		try {
			MyCompetitionListBean compeDataBean = JSONObject.parseObject(
					responseMessage, MyCompetitionListBean.class);

			if (compeDataBean.status == 0) {
				createUrlString = compeDataBean.createGroupUrl;
				// This local type hides the field, so the index uses this.type.
				String type = parentContext.getResources().getStringArray(
						R.array.official_competition_select)[this.type];
				// The label shows the selected type followed by the total count from the reply.
				selectCompeTv.setText(type + "\uff08" + compeDataBean.count + "\uff09");

				if (compeDataBean.data != null && compeDataBean.data.size() > 0) {
					// Page 1 replaces the list and removes footers; later pages append to it.
					if (pageNo == 1) {
						setNoDataShow(0, loginCompeListView);
						competitionAdapter.setDataList(compeDataBean.data);
					} else {
						competitionAdapter.addDataList(compeDataBean.data);
					}

					// Load-more stops once the adapter holds exactly count items; for example,
					// after 25 rows when count is 25.
					if (competitionAdapter.getCount() == compeDataBean.count) {
						loginCompeListView.setCanLoadMore(false);
					}
				} else {

					// An empty page 1 clears the list and shows the no-data footer. An empty later
					// page only hides the loading footer.
					if (pageNo == 1) {
						competitionAdapter.clear();
						setNoDataShow(1, loginCompeListView);
						noDataTextView.setText("\u5f53\u524d\u6ca1\u6709\u5927\u8d5b");
					}

					loginCompeListView.hiddFooterView();

				}
			} else {
				alertToast(compeDataBean.info);
				loginCompeListView.hiddFooterView();

			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}

	public void setData(String responseMessage) {
		try {
			HomeTradeBotomBean bean = new Gson().fromJson(responseMessage,
					HomeTradeBotomBean.class);
			if (bean.status == 0) {
				// An empty or missing data list leaves the grid unchanged.
				if (bean.data != null && bean.data.size() > 0) {
					mAdapter.setDataList(bean.data);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}

	private void setSelectCompetition(String responseMessage) {
		try {
			competitionDataBean = new Gson().fromJson(responseMessage,
					TradeMyCompetitionDataBean.class);
			// A reply whose data is null changes nothing on screen.
			if (competitionDataBean.status == 0) {
				if (competitionDataBean.data != null) {
					if (competitionDataBean.data.size() > 0) {

						loginCompeListView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);

						// An existing selection is kept across refreshes; only an empty id makes
						// the first competition the selection.
						if (TextUtils.isEmpty(group_id)
								|| TextUtils.isEmpty(web_id)) {
							setCurrentSelectData(competitionDataBean.data.get(0));
						}
						loadBottomData();
					} else {
						loginCompeListView.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);

						// With no joined competitions, the page falls back to the list of all
						// competitions.
						requestAllCompe();
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}
	
	public void setCurrentSelectData(TradeMyCompetitionDataBean.DataBean bean){
		// The fields are written before the requests at the end, because those requests read
		// group_id and web_id.
		compeSelectTv.setText(bean.name);
		name = bean.name;
		group_id = bean.group_id;
		web_id = bean.web_id;
		statusCompetition = bean.statusInt;
		// mAdapter receives the same ids so its rows can refer to the selected competition.
		mAdapter.setParams(web_id, group_id);

		// Status 3 shows the over badge; any other status hides it.
		if (statusCompetition == 3) {
			overImageView.setVisibility(View.VISIBLE);
		} else {
			overImageView.setVisibility(View.GONE);
		}

		// The selection is shared only when this page is the active tab; for example, flag 2
		// matches mockTradeIndex 1.
		if (MyApplication.getApplication().mockTradeIndex == flag - 1) {
			GalveTecTools.changeGroup(1, name,
					statusCompetition, group_id, web_id);
		}

		requestUserInfo(1021);
		requestRank();
		loadBottomData();
	}

	/**
	 * 广告条
	 * 
	 * @param responseMessage
	 */
	private void setTradeAd(String responseMessage) {
		try {
			tradeAdDataBean = JSONObject.parseObject(responseMessage,
					TradeAdDataBean.class);
			// A non-zero status leaves the banner exactly as it was.
			if (tradeAdDataBean.status == 0) {
				if (tradeAdDataBean.data != null
						&& tradeAdDataBean.data.size() > 0) {
					compeTradeBanner.setVisibility(View.VISIBLE);
					bannerImageUrl = new ArrayList<>();
					for (int i = 0; i < tradeAdDataBean.data.size(); i++) {
						bannerImageUrl.add(tradeAdDataBean.data.get(i).pic_url);
					}
					compeTradeBanner.update(bannerImageUrl);
				} else {
					compeTradeBanner.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}

	/**
	 * 简要资产信息处理
	 * 
	 * @param responseMessage
	 * @param flag
	 */
	private void setGeneralAssetsResult(String responseMessage, int flag) {
		try {
			infoBean = JSONObject.parseObject(responseMessage,
					TradeUserDataBean.class);
			if (infoBean.status == 0) {
				if (infoBean.data != null) {
					// The total rate is wrapped in parentheses; for example, "12.5%" becomes
					// "(12.5%)".
					mTotalEarningsRateTv.setText(String.format("(%s)",
							infoBean.data.zongup));
					totalRankTv.setText(infoBean.data.new_phb);
					mSuccessRateTv.setText(infoBean.data.successup);
					mMonthEarningsRateTv.setText(infoBean.data.lastmonthup);
					weekEarningRateTv.setText(infoBean.data.lastweekup);

					mTotalAssetsTv.setText(infoBean.data.all_balance);
					stockValueTv.setText(infoBean.data.stock_balance);
					mAvailableAssetsTv.setText(infoBean.data.frozen_balance);
					positionRateTv.setText(infoBean.data.cangwei);
					mTotalProfitLossTv.setText(infoBean.data.all_profit);
					mTodayProfitLossTv
							.setText(infoBean.data.day_profit_percent);

					// The color is chosen from the day_profit string through getValueTextColor.
					tvTodayProfit.setText(infoBean.data.day_profit);
					tvTodayProfit.setTextColor(parentContext.getResources()
							.getColor(
									GalveTecTools
											.getValueTextColor(infoBean.data.day_profit)));
					// Only the display reply (1021) updates the group text and calls refreshData.
					// That call may send one silent 1197 request, whose reply does not loop back
					// here.
					if (flag == 1021) {
						if (infoBean.data.group != null) {
							groupInfoTv
									.setText(infoBean.data.group.groupOtherInfo);
						}
						refreshData();
					}
				} else if (flag == 1021) {
					loginCompeListView.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);

					requestAllCompe();
				}
			} else {
				// Error info is toasted only on the display path; silent refreshes stay quiet.
				if (flag == 1021) {
					alertToast(infoBean.info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertToast(R.string.error_json);
		}
	}

	public void autoRefresh() {
		// Only status 2 triggers the silent asset refresh.
		if (statusCompetition == 2) {
			requestUserInfo(1197);
		}
	}

	/**
	 * 当前为所在交易页时同步所选大赛并自动刷新
	 */
	public void refreshData() {
		// Does nothing unless this page is the active trade tab (mockTradeIndex equals flag - 1).
		if (MyApplication.getApplication().mockTradeIndex != flag - 1) {
			return;
		}

		changeCurrentGroup();

		autoRefresh();

	}

	@Override
	public void onStart() {
		super.onStart();
		// The selection is re-shared on start only when the app's current tab string is
		// "tab_trade".
		if ("tab_trade".equals(MyApplication.getApplication().currentTabString)) {// 切换交易
			changeCurrentGroup();
		}
	}

	public void changeCurrentGroup() {

		if (MyApplication.getApplication().mockTradeIndex != flag - 1) {
			return;
		}

		// An empty id means nothing is selected yet, so there is nothing to share.
		if (TextUtils.isEmpty(group_id) || TextUtils.isEmpty(web_id)) {
			return;
		}

		GalveTecTools.changeGroup(1, name,
				statusCompetition, group_id, web_id);
	}

	/**
	 * head view
	 * 
	 * @param listView
	 * @param headView
	 */
	private void setHeaderShow(CustomListView listView, View headView) {
		// Any existing header is removed before headView is added, so repeated calls do not stack
		// copies.
		if (listView.getHeaderViewsCount() > 0) {
			listView.removeHeaderView(headView);
		}
		listView.addHeaderView(headView);
	}

	private void setNoDataShow(int showFlag, CustomListView listView) {
		// Both footers are removed first; showFlag 1 then adds the no-data view, 2 adds
		// bottomView, and 0 leaves none.
		if (listView.getFooterViewsCount() > 0) {
			listView.removeFooterView(noDataView);
			listView.removeFooterView(bottomView);
		}
		if (showFlag == 1) {
			listView.addFooterView(noDataView);
		} else if (showFlag == 2) {
			listView.addFooterView(bottomView);
		}
	}

}
