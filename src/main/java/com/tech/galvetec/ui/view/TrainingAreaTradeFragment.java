/*
 * Runs the training-area trade tab: a pull-to-refresh two-column list whose header (lvTop) holds
 * the account summary, an ad banner, a two-entry ranking preview and trade shortcuts. initView
 * finds the header widgets, builds the list and banner, and then calls initData, which picks the
 * logged-in or logged-out state and sends the requests. Each response returns through
 * onHttpSuccess, which uses the request code to choose the method that fills one part of the
 * header or the list. The fields name, web_id, group_id and statusCompetition hold the current
 * group: they start from the application defaults and are replaced by the group in a 1021 account
 * response. The rank, list and account requests and the trade screens all build their user key
 * from these fields.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrinex.futures.TalrinexFuturesInitializer;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.api.Api;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.bean.TradeUserDataBean;
import com.tech.galvetec.model.HomeTradeBotomBean;
import com.tech.galvetec.model.TradeAdDataBean;
import com.tech.galvetec.model.TradeRankDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.MineActivity;
import com.tech.galvetec.ui.activity.MockTradeDetailsActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.ui.adapter.HomeTradeBottomAdapter;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.BitmapUtilsImageLoader;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

import butterknife.Bind;

import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as the click listener for every header widget and as the banner's click listener, so
 * onClick and OnBannerClick are the only entry points for user taps.
 */
public class TrainingAreaTradeFragment extends BaseFragment implements  View.OnClickListener, OnBannerListener {
    int _talking_data_codeless_plugin_modified;
    /**
     * Filled by the generated binder; the header lvTop is added to this list, so all header
     * widgets below are found in lvTop rather than in the fragment layout.
     */
    @Bind(R.id.recyclerView_home_trade)LRecyclerView recyclerView;
    private TextView trainingNameTv, trainingDescTv, changeTradeTv, loginTv;
    private ImageView tradeTopArrowImageView;
    private CircleImageView circleImageView;
    private LinearLayout loginLl, tradeDataContentLl, llRankContent;
    private RelativeLayout rlLeftRank, rlRightRank;
    private CircleImageView leftHeadImage, rightHeadImage;
    private TextView tvLeftStockName, tvLeftHint, tvTotalRate, tvRightStockName, tvRightRate, tvRightHint;
    private TextView tvTodayProfit;
    private TextView mTotalEarningsRateTv;
    private TextView mMonthEarningsRateTv;
    private TextView mTotalAssetsTv;
    private TextView mNewMarketValueTv;
    private TextView mAvailableAssetsTv;
    private TextView mPositionsTv;
    private TextView mTotalProfitLossTv;
    private TextView mTodayProfitLossTv;
    private LinearLayout mBuyInLl, mSellOutLl, mRevokeLl, mQueryLl, assetLl, positionLl, rankingLl;
    private LinearLayout topHideTradeLl;    //点击Tab顶部向上箭头的时候隐藏;
    private TextView weekRateTv, mSuccessRateTv;
    private View lvTop;
    private TextView changeTradeTvHint;
    private Banner trainingTradeBanner;
    /**
     * Rebuilt on each ad response with one URL per ad, in the same order as tradeAdDataBean.data,
     * so a banner position is also an index into that data.
     */
    private ArrayList<String> bannerImageUrl;
    /**
     * Kept after setRankData so that taps on the left or right entry read the same list the header
     * shows.
     */
    private TradeRankDataBean rankDataBean;
    /**
     * Null until the first ad response parses; OnBannerClick checks it before indexing.
     */
    private TradeAdDataBean tradeAdDataBean = null;
    /**
     * While logged out, initData clears web_id and group_id but keeps name from the last group.
     */
    private String name = "", web_id = "", group_id = "";    //当前分组;
    /**
     * Set to 2 at login and replaced by statusInt when a 1021 response carries a group; passed on
     * to changeGroup.
     */
    private int statusCompetition; //比赛类型
    /**
     * Last parsed account response; checkParam requires it and its data to be non-null, and the
     * asset analysis tap reads zcfxUrl from it.
     */
    private TradeUserDataBean infoBean = null;
    /**
     * Taken from any rank response with status 0, even one with an empty list; null until then,
     * and opened by the "more ranking" tap.
     */
    private String rankUrlString;
    private HomeTradeBottomAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_home_trade;
    }

    @Override
    protected void initUtils() {
        // The check stops a second call from registering the same subscriber twice; onDestroy
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //切换到默认分组;
        MyApplication.getApplication().changeToDefault();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called through EventBus for each posted PublicStringEvent and dispatched on its key. Both
     * state-change keys rerun initData, so the header switches between the logged-in and
     * logged-out layouts. The third key only reloads the avatar from the temporary image file.
     */
    public void onEvent(PublicStringEvent event) {
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {        //登陆状态改变
            initData();
        } else if ("update_user_status".equals(event.getKey())) {
            initData();
        } else if ("return_usericon_symbol".equals(event.getKey())) {
            circleImageView.setImageBitmap(LUtils.getBitmap(Const.TempFilePath + "tempImage.jpg"));
        }
    }

    @Override
    protected void initView(View view) {
        // Inflated without a parent because it is handed to the list adapter as a header view in
        // initRecyclerView.
        lvTop = LayoutInflater.from(parentContext.getApplicationContext()).inflate(R.layout.item_mock_trade_lv_top, null);
        tradeDataContentLl = (LinearLayout) lvTop.findViewById(R.id.ll_trade_training_top_data_content);
        loginLl = (LinearLayout) lvTop.findViewById(R.id.ll_trade_training_login);
        circleImageView = (CircleImageView) lvTop.findViewById(R.id.image_trade_training_head);
        trainingNameTv = (TextView) lvTop.findViewById(R.id.tv_trade_training_head_hint);
        trainingDescTv = (TextView) lvTop.findViewById(R.id.tv_trade_training_head_defeat);
        changeTradeTv = (TextView) lvTop.findViewById(R.id.tv_trade_training_head_change);   //全商品交易;
        changeTradeTvHint = (TextView) lvTop.findViewById(R.id.tv_trade_top_change_hint);  //TextView直接以箭头结尾的文字提醒;
        topHideTradeLl = (LinearLayout) lvTop.findViewById(R.id.ll_traing_trade_top_hide);
        tradeTopArrowImageView = (ImageView) lvTop.findViewById(R.id.image_training_trade_top_arrow);
        loginTv = (TextView) lvTop.findViewById(R.id.tv_training_trade_login);
        trainingTradeBanner = (Banner) lvTop.findViewById(R.id.banner_training_trade);
        tvTodayProfit = (TextView) lvTop.findViewById(R.id.tv_trade_top_today_profit);
        mBuyInLl = (LinearLayout) lvTop.findViewById(R.id.ll_buy_in);
        mSellOutLl = (LinearLayout) lvTop.findViewById(R.id.ll_sell_out);
        mRevokeLl = (LinearLayout) lvTop.findViewById(R.id.ll_revoke);
        mQueryLl = (LinearLayout) lvTop.findViewById(R.id.ll_query);
        assetLl = (LinearLayout) lvTop.findViewById(R.id.ll_trade_top_cattle_buy);

        mTotalProfitLossTv = (TextView) lvTop.findViewById(R.id.tv_total_profit_loss);
        mTodayProfitLossTv = (TextView) lvTop.findViewById(R.id.tv_today_profit_loss);
        mTotalEarningsRateTv = (TextView) lvTop.findViewById(R.id.tv_total_earnings_rate);
        mMonthEarningsRateTv = (TextView) lvTop.findViewById(R.id.tv_month_earnings_rate);
        mTotalAssetsTv = (TextView) lvTop.findViewById(R.id.tv_total_assets);
        mSuccessRateTv = (TextView) lvTop.findViewById(R.id.tv_success_rate);
        mAvailableAssetsTv = (TextView) lvTop.findViewById(R.id.tv_available_assets);
        mNewMarketValueTv = (TextView) lvTop.findViewById(R.id.tv_new_market_value);
        mPositionsTv = (TextView) lvTop.findViewById(R.id.tv_positions);
        weekRateTv = (TextView) lvTop.findViewById(R.id.tv_trade_training_week_rate);  //本周收益率;
        positionLl = (LinearLayout) lvTop.findViewById(R.id.ll_trade_top_position);

        //大家在做啥;
        rankingLl = (LinearLayout) lvTop.findViewById(R.id.ll_trade_competition_rank);
        llRankContent = (LinearLayout) lvTop.findViewById(R.id.ll_trade_rank_content);
        rlLeftRank = (RelativeLayout) lvTop.findViewById(R.id.rl_trade_rank_left);
        rlRightRank = (RelativeLayout) lvTop.findViewById(R.id.rl_trade_rank_right);
        leftHeadImage = (CircleImageView) lvTop.findViewById(R.id.image_trade_rank_left_head);
        rightHeadImage = (CircleImageView) lvTop.findViewById(R.id.image_trade_rank_right_head);
        tvLeftStockName = (TextView) lvTop.findViewById(R.id.tv_trade_rank_left_stock);
        tvTotalRate = (TextView) lvTop.findViewById(R.id.tv_trade_rank_left_rate);
        tvRightStockName = (TextView) lvTop.findViewById(R.id.tv_trade_rank_right_stock);
        tvRightRate = (TextView) lvTop.findViewById(R.id.tv_trade_rank_right_rate);
        tvLeftHint = (TextView) lvTop.findViewById(R.id.tv_trade_rank_left_hint);
        tvRightHint = (TextView) lvTop.findViewById(R.id.tv_trade_rank_right_hint);

        // Order matters here: initRecyclerView needs lvTop to exist before adding it as the
        // header, and initData uses mAdapter, which only initRecyclerView creates.
        initRecyclerView();
        initBanner();
        // With the default of true, the futures entry and its hint stay hidden unless the switch
        // config returns false.
        if (GalveTecTools.getSwitchConfig(parentContext, "is_hide_open", true)) {
            changeTradeTv.setVisibility(View.GONE);
            changeTradeTvHint.setVisibility(View.GONE);
        }

        initData();
    }

    private void initRecyclerView() {
        //列表;
        recyclerView.setHasFixedSize(true);
        // Two columns per row; the header is supplied through the wrapping adapter rather than as
        // a grid item.
        recyclerView.setLayoutManager(new GridLayoutManager(parentContext, 2));
        mAdapter = new HomeTradeBottomAdapter(parentContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.addHeaderView(lvTop);
        // Only pull-to-refresh stays active; its handler is set in initListener.
        recyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Shows either the account layout or the login prompt, then requests the banner ads and the
     * bottom list in both cases. Only the logged-in branch sends the rank and account requests,
     * and those also check for non-empty ids before sending.
     */
    private void initData() {
        if (MyApplication.getApplication().isLogin()) {
            llRankContent.setVisibility(View.VISIBLE);
            tradeDataContentLl.setVisibility(View.VISIBLE);
            loginLl.setVisibility(View.GONE);

            // Copies the application's default group so that requests have ids before the first
            // account response arrives.
            name = MyApplication.defaultGroupName;
            web_id = MyApplication.defaultWebId;
            group_id = MyApplication.defaultGroupID;
            statusCompetition = 2;

            //设置列表参数;
            mAdapter.setParams(web_id, group_id);

            GalveTecTools.initUserIcon(parentContext, circleImageView, MyApplication.avatar);
            // requestUserInfo(1021) is the call whose response adopts the group from the server;
            // see setGeneralAssetsResult.
            requestRank();
            requestUserInfo(1021);
        } else {
            llRankContent.setVisibility(View.GONE);
            tradeDataContentLl.setVisibility(View.GONE);
            loginLl.setVisibility(View.VISIBLE);
            group_id = "";  //未登录的时候置空该参数;
            web_id = "";

            // Resets the account figures and the avatar so the logged-out view keeps no values
            // from the previous account.
            tvTodayProfit.setText("--");
            trainingDescTv.setText("战胜0%的用户");
            mTotalEarningsRateTv.setText("0%");
            weekRateTv.setText("0%");
            mSuccessRateTv.setText("0%");
            mMonthEarningsRateTv.setText("0%");
            mTotalAssetsTv.setText("0");
            mNewMarketValueTv.setText("0");
            mAvailableAssetsTv.setText("0");
            mPositionsTv.setText("0%");
            mTotalProfitLossTv.setText("0");
            mTodayProfitLossTv.setText("0%");
            circleImageView.setImageResource(R.drawable.default_head);
        }

        // These two requests have no login guard. With group_id cleared, loadCattlePeople sends a
        // userid that starts with "X".
        requestAd();
        loadCattlePeople();
    }

    private void initBanner() {
        //设置Banner尺寸与图片加载器
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LUtils.getWidthPixels(parentContext) - LUtils.dip2px(parentContext, 30.0F), (LUtils.getWidthPixels(parentContext)*154/690));
        linearParams.gravity = Gravity.CENTER;
        trainingTradeBanner.setLayoutParams(linearParams);

        // Four seconds per slide. The loader and listener are set before start() so the first
        // images load and respond to taps.
        trainingTradeBanner.setDelayTime(4000);
        trainingTradeBanner.setImageLoader(new BitmapUtilsImageLoader()).setOnBannerListener(this).start();
    }

    @Override
    protected void initListener() {
        // Each pull empties the list, posts the bottom-refresh event and reruns all four requests.
        // requestRank and requestUserInfo send nothing while the ids or the login are missing, so
        // a logged-out refresh reloads only the ads and the list.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list before the new response arrives. setBottomData only replaces the
                // data when the new response is non-empty, so an empty response leaves the list
                // cleared.
                mAdapter.clear();
                mLRecyclerViewAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new PublicStringEvent(Const.REFRESH_BOTTOM_MESSAGE));
                requestAd();
                loadCattlePeople();
                requestRank();
                requestUserInfo(1021);
            }
        });
        // Called after the listener is set, so the refresh it starts has a handler.
        recyclerView.refresh();

        // Every header listener wraps this fragment in DotOnclickListener, so all taps end in
        // onClick's switch on the view id.
        circleImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        changeTradeTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        changeTradeTvHint.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mBuyInLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mSellOutLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mRevokeLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mQueryLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        assetLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tradeTopArrowImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        loginTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rankingLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rlLeftRank.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rlRightRank.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        positionLl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    //大家在做什么;
    private void requestRank() {
        // Sent only when web_id, the digital id and group_id are all non-empty. userid joins group
        // and digital id with "X": group "12" and id "345" give "12X345". The reply arrives as
        // code 1199.
        if (!TextUtils.isEmpty(web_id) && !TextUtils.isEmpty(MyApplication.getApplication().getDigitalid()) && !TextUtils.isEmpty(group_id)) {
            postRequest(1199, Statics.URL_PHP + "tradeRank",
                    new BasicNameValuePair("userid", group_id + "X" + MyApplication.getApplication().getDigitalid()),
                    new BasicNameValuePair("tradePage", "1"),
                    new BasicNameValuePair("web_id", web_id));
        }
    }

    //获取Banner条广告;
    public void requestAd() {
        // The reply arrives as code 1180 and is handled in setTradeAd.
        postRequest(1180, Statics.URL_PHP + "tradeAd", new BasicNameValuePair("tradePage", "1"), new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    //加载底部列表数据;
    public void loadCattlePeople() {
        // The reply arrives as code 1206 and is handled in setBottomData; userid is built the same
        // way as in requestRank, even when group_id is empty.
        postRequest(1206, Statics.URL_PHP + "gameGreatPeople",new BasicNameValuePair("area", "1"), new BasicNameValuePair("userid",group_id+"X"+MyApplication.getApplication().getDigitalid()));
    }

    //获取个人账户总资产
    public void requestUserInfo(int requestCode) {
        MyApplication app = MyApplication.getApplication();
        // Requires a login, a non-empty group_id and a digital id, or nothing is sent. Codes 1021
        // and 1197 both reach setGeneralAssetsResult, but only 1021 takes over the group.
        if (MyApplication.getApplication().isLogin()) {
            if (!TextUtils.isEmpty(group_id) && !TextUtils.isEmpty(app.getDigitalid())) {
                // freshNum is "1" only for code 1197: requestUserInfo(1197) sends "1" and
                // requestUserInfo(1021) sends "0".
                String fresh = requestCode == 1197 ? "1" : "0";
                postRequest(requestCode,Statics.URL_PHP + "tradeInfo",
                        new BasicNameValuePair("username", app.getUserName()), new BasicNameValuePair("user_id", app.getDigitalid()), new BasicNameValuePair("group_id", group_id),
                        new BasicNameValuePair("freshNum", fresh), new BasicNameValuePair("userid", group_id + "X" + app.getDigitalid()),
                        new BasicNameValuePair("tradePage", "1"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner scrolls only while the fragment is resumed; onPause stops it.
        trainingTradeBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        trainingTradeBanner.stopAutoPlay();
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        // Failures of 1197 and 1198 are silent: no toast, and the progress and refresh indicator
        // are left as they are. Every other code shows the network error and ends the refresh.
        if (requestCode != 1197 && requestCode != 1198) {
            alertToast(R.string.error_nonet);
            GalveTecTools.stopProgress();
            recyclerView.refreshComplete(10);
        }
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        // Every successful response stops the progress and ends the refresh before dispatch, so
        // the first of the parallel refresh replies ends the indicator. Codes not listed are
        // ignored.
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        recyclerView.refreshComplete(10);
        switch (requestCode) {
            case 1021:
            case 1197:
                setGeneralAssetsResult(result, requestCode);
                break;
            case 1180:
                setTradeAd(result);
                break;
            case 1206:
                setBottomData(result);
                break;
            case 1199:    //大家在干嘛;
                setRankData(result);
                break;
        }
    }

    //大家在干嘛;
    public void setRankData(String result) {
        try {
            Gson gson = new Gson();
            // Any parse failure or non-zero status hides the whole ranking section.
            rankDataBean = gson.fromJson(result, TradeRankDataBean.class);
            if (rankDataBean.status == 0) {
                rankUrlString = rankDataBean.rankUrl;
                if (rankDataBean.data != null && rankDataBean.data.size() > 0) {
                    llRankContent.setVisibility(View.VISIBLE);
                    // A single entry makes the right slot INVISIBLE, which keeps its space in the
                    // row. From two entries on, the first two are shown and the rest are ignored.
                    if (rankDataBean.data.size() == 1) {
                        rlRightRank.setVisibility(View.INVISIBLE);
                    } else {
                        rlRightRank.setVisibility(View.VISIBLE);
                    }

                    // An empty avatar URL leaves the image that was there before in place.
                    if (!TextUtils.isEmpty(rankDataBean.data.get(0).avatar)) {
                        LUtils.getHeadBitmapUtils(parentContext).configDefaultLoadingImage(R.drawable.photo).configDefaultLoadFailedImage(R.drawable.photo)
                                .display(leftHeadImage, rankDataBean.data.get(0).avatar);
                    }

                    tvLeftStockName.setText(rankDataBean.data.get(0).username);
                    tvTotalRate.setText(rankDataBean.data.get(0).yinglilv);
                    tvLeftHint.setText(rankDataBean.data.get(0).orderName);
                    // The colour is picked from the rate text by getValueTextColor and then
                    // resolved as a colour resource.
                    tvTotalRate.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(rankDataBean.data.get(0).yinglilv)));
                    if (rankDataBean.data.size() >= 2) {
                        if (!TextUtils.isEmpty(rankDataBean.data.get(1).avatar)) {
                            LUtils.getHeadBitmapUtils(parentContext).configDefaultLoadingImage(R.drawable.photo).configDefaultLoadFailedImage(R.drawable.photo).display(rightHeadImage, rankDataBean.data.get(1).avatar);
                        }
                        tvRightStockName.setText(rankDataBean.data.get(1).username);
                        tvRightRate.setText(rankDataBean.data.get(1).yinglilv);
                        tvRightHint.setText(rankDataBean.data.get(1).orderName);
                        tvRightRate.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(rankDataBean.data.get(1).yinglilv)));
                    }
                } else {
                    llRankContent.setVisibility(View.GONE);
                }
            }else{
                llRankContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            llRankContent.setVisibility(View.GONE);
        }
    }

    private void setBottomData(String result) {
        try {
            Gson gson = new Gson();
            HomeTradeBotomBean botomBean = gson.fromJson(result, HomeTradeBotomBean.class);
            // Replaces the list only when status is 0 and data is non-empty; otherwise the list
            // keeps whatever it showed. Only a parse error shows a toast.
            if (botomBean.status == 0) {
                if (botomBean.data != null && botomBean.data.size() > 0) {
                    mAdapter.setDataList(botomBean.data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    //设置Banner条数据;
    private void setTradeAd(String result) {
        try {
            tradeAdDataBean = JSONObject.parseObject(result, TradeAdDataBean.class);
            // A non-zero status leaves the banner as it was; an empty list hides it.
            if (tradeAdDataBean.status == 0) {
                if (tradeAdDataBean.data != null && tradeAdDataBean.data.size() > 0) {
                    trainingTradeBanner.setVisibility(View.VISIBLE);

                    bannerImageUrl = new ArrayList<>();
                    // Keeps the data order, so OnBannerClick can use the banner position as the
                    // data index.
                    for (int i = 0; i < tradeAdDataBean.data.size(); i++) {
                        bannerImageUrl.add(tradeAdDataBean.data.get(i).pic_url);
                    }
                    trainingTradeBanner.update(bannerImageUrl);
                } else {
                    trainingTradeBanner.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    //获取个人账户总资产
    private void setGeneralAssetsResult(String result, int requestCode) {
        try {
            infoBean = JSONObject.parseObject(result, TradeUserDataBean.class);
            // A non-zero status shows the server's info text and leaves the figures unchanged.
            if (infoBean.status == 0) {
                if (infoBean.data != null) {
                    // Only the 1021 reply takes over the group. Its refreshData call may send
                    // 1197, whose reply skips this block and only updates the figures below, so
                    // the chain stops after one round: 1021 → refreshData → 1197 → figures.
                    if (requestCode == 1021) {
                        // Without a group in the reply, the current ids stay and refreshData still
                        // runs with them.
                        if (infoBean.data.group != null) {
                            trainingDescTv.setText(infoBean.data.group.groupTip);
                            trainingNameTv.setText(infoBean.data.group.name);
                            name = infoBean.data.group.name;
                            web_id = infoBean.data.group.web_id;
                            group_id = infoBean.data.group.group_id;
                            statusCompetition = infoBean.data.group.statusInt;
                        }
                        refreshData();
                    }

                    mTotalEarningsRateTv.setText(infoBean.data.zongup);
                    weekRateTv.setText(infoBean.data.lastweekup);
                    mSuccessRateTv.setText(infoBean.data.successup);
                    mMonthEarningsRateTv.setText(infoBean.data.lastmonthup);
                    mTotalAssetsTv.setText(infoBean.data.all_balance);
                    mNewMarketValueTv.setText(infoBean.data.stock_balance);
                    mAvailableAssetsTv.setText(infoBean.data.frozen_balance);
                    mPositionsTv.setText(infoBean.data.cangwei);
                    mTotalProfitLossTv.setText(infoBean.data.all_profit);
                    mTodayProfitLossTv.setText(infoBean.data.day_profit_percent);
                    tvTodayProfit.setText(infoBean.data.day_profit);
                    // Colours today's profit with the same value-to-colour rule used for the
                    // ranking rates.
                    tvTodayProfit.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(infoBean.data.day_profit)));
                }
            } else {
                alertToast(infoBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }

    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Does nothing unless the application's mockTradeIndex is 0. Otherwise it applies the
        // current group and then requests the account data again with code 1197.
        if (MyApplication.getApplication().mockTradeIndex != 0) return;

        changeCurrentGroup();
        autoRefresh();
    }

    /**
     * 刷新账户数据;
     */
    public void autoRefresh() {
        // Uses code 1197, so freshNum is "1" and a failure is not shown to the user.
        requestUserInfo(1197);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the group again on each start, but only while the current tab string is
        // "tab_trade".
        if ("tab_trade".equals(MyApplication.getApplication().currentTabString)) {
            changeCurrentGroup();
        }
    }

    public void changeCurrentGroup() {
        // Runs only when mockTradeIndex is 0 and both group_id and web_id are set. It passes 0,
        // the group name, statusCompetition and both ids to changeGroup.
        if (MyApplication.getApplication().mockTradeIndex != 0) return;

        if (!TextUtils.isEmpty(group_id) && !TextUtils.isEmpty(web_id)) {
            GalveTecTools.changeGroup(0, name, statusCompetition, group_id, web_id);
        }
    }

    @Override
    public void onClick(View view) {
        MyApplication app = MyApplication.getApplication();
        String uid;

        // The trade shortcuts open MockTradeDetailsActivity with fragment_type 0 for ll_buy_in, 1
        // for ll_sell_out, 2 for ll_revoke, 3 for ll_trade_top_position and 4 for ll_query. Each
        // goes through checkParam first and uses the same group+"X"+id key as the requests.
        switch (view.getId()) {
            case R.id.image_trade_training_head:
                Intent intent = new Intent(parentContext, MineActivity.class);
                LoginActivity.CToLogin.toStartActivity((Activity) parentContext, intent,null);
                break;
            case R.id.image_training_trade_top_arrow: {
                // Any state other than GONE, including INVISIBLE, takes the hide branch.
                if (topHideTradeLl.getVisibility() == View.GONE) {
                    topHideTradeLl.setVisibility(View.VISIBLE);
                    tradeTopArrowImageView.setImageResource(R.drawable.icon_trade_up_arrow);
                } else {
                    topHideTradeLl.setVisibility(View.GONE);
                    tradeTopArrowImageView.setImageResource(R.drawable.icon_trade_down_arrow);
                }
            }
            break;
            case R.id.ll_buy_in:
                if (checkParam()) {
                    intent = new Intent(parentContext, MockTradeDetailsActivity.class);
                    intent.putExtra("fragment_type", 0);
                    intent.putExtra("area_from", "训练区");
                    intent.putExtra("webId", web_id);
                    intent.putExtra("userXId", group_id + "X" + app.getDigitalid());
                    LoginActivity.CToLogin.toStartActivity(getActivity(), intent,null);
                }


                break;
            case R.id.ll_sell_out:
                if (checkParam()) {
                    intent = new Intent(parentContext, MockTradeDetailsActivity.class);
                    intent.putExtra("fragment_type", 1);
                    intent.putExtra("area_from", "训练区");
                    intent.putExtra("webId", web_id);
                    intent.putExtra("userXId", group_id + "X" + app.getDigitalid());
                    LoginActivity.CToLogin.toStartActivity(getActivity(), intent,null);
                }

                break;
            case R.id.ll_revoke:if (checkParam()) {
                intent = new Intent(parentContext, MockTradeDetailsActivity.class);
                intent.putExtra("fragment_type", 2);
                intent.putExtra("area_from", "训练区");
                intent.putExtra("webId", web_id);
                intent.putExtra("userXId", group_id + "X" + app.getDigitalid());
                LoginActivity.CToLogin.toStartActivity(getActivity(), intent,null);
            }break;
            case R.id.ll_query:
                MobclickAgent.onEvent(parentContext, "trade_query");
                if (checkParam()) {
                    intent = new Intent(parentContext, MockTradeDetailsActivity.class);
                    intent.putExtra("fragment_type", 4);
                    intent.putExtra("area_from", "训练区");
                    intent.putExtra("webId", web_id);
                    intent.putExtra("userXId", group_id + "X" + app.getDigitalid());
                    LoginActivity.CToLogin.toStartActivity(getActivity(), intent,null);
                }
                break;
            case R.id.ll_trade_top_cattle_buy:
                MobclickAgent.onEvent(parentContext, "trade_asset_analysis");
                if (checkParam()) {
                    // checkParam has already ensured that infoBean.data is non-null, so the URL
                    // comes from the last account response.
                    GalveTecTools.goBrower(parentContext, infoBean.data.zcfxUrl);
                }
                break;
            case R.id.ll_trade_top_position:
                if (checkParam()) {
                    intent = new Intent(parentContext, MockTradeDetailsActivity.class);
                    intent.putExtra("fragment_type", 3);
                    intent.putExtra("area_from", "训练区");
                    intent.putExtra("webId", web_id);
                    intent.putExtra("userXId", group_id + "X" + app.getDigitalid());
                    LoginActivity.CToLogin.toStartActivity(getActivity(), intent,null);
                }
                break;
            case R.id.ll_trade_competition_rank: //更多排行榜;
                GalveTecTools.goBrower(parentContext, rankUrlString);
                break;
            case R.id.rl_trade_rank_left:
                // Requires at least one entry, matching the left slot shown by setRankData.
                if (rankDataBean != null && rankDataBean.data != null && rankDataBean.data.size() > 0) {
                    String groupid = "";
                    // Splits the entry's uid back into group and user: "12X345" gives group "12"
                    // and user "345". A uid without "X" sends both as empty strings.
                    if (!TextUtils.isEmpty(rankDataBean.data.get(0).uid) && rankDataBean.data.get(0).uid.contains("X")) {
                        groupid = rankDataBean.data.get(0).uid.split("X")[0];
                        uid = rankDataBean.data.get(0).uid.split("X")[1];
                    } else {
                        groupid = "";
                        uid = "";
                    }
                    Intent intent1 = new Intent(parentContext, UserDetailActivity1.class);
                    intent1.putExtra("userid", uid);   //用户ID;
                    intent1.putExtra("username", rankDataBean.data.get(0).username);
                    intent1.putExtra("web_id", rankDataBean.data.get(0).web_id);
                    intent1.putExtra("group_id", groupid);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_trade_rank_right:
                // Requires a second entry, since the right slot is INVISIBLE when only one exists.
                if (rankDataBean != null && rankDataBean.data != null && rankDataBean.data.size() > 1) {
                    String groupid = "";
                    if (!TextUtils.isEmpty(rankDataBean.data.get(1).uid) && rankDataBean.data.get(1).uid.contains("X")) {
                        groupid = rankDataBean.data.get(1).uid.split("X")[0];
                        uid = rankDataBean.data.get(1).uid.split("X")[1];
                    } else {
                        groupid = "";
                        uid = "";
                    }
                    Intent intent1 = new Intent(parentContext, UserDetailActivity1.class);
                    intent1.putExtra("userid", uid);   //用户ID;
                    intent1.putExtra("username", rankDataBean.data.get(1).username);
                    intent1.putExtra("web_id", rankDataBean.data.get(1).web_id);
                    intent1.putExtra("group_id", groupid);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_trade_top_change_hint: //全商品交易;
            case R.id.tv_trade_training_head_change:
                // Continues only when isGoLoginActivity returns true. It then counts the click and
                // asks the futures initializer to check authorization for the current digital id.
                if (MyApplication.getApplication().isGoLoginActivity((Activity) parentContext)) {
                    Api.reqCountClickNum(parentContext, 2, "qihuo", getClass().getSimpleName());
                    TalrinexFuturesInitializer.getInstance().checkAuthorization((Activity) parentContext, MyApplication.getApplication().getDigitalid(), 1);
                }
                break;
            case R.id.tv_training_trade_login: //登陆;
                startActivity(new Intent(parentContext, LoginActivity.class));
        }
    }

    private boolean checkParam() {
        // Returns false at once when isGoLoginActivity returns false; the check also needs an
        // Activity context for the cast.
        if (!MyApplication.getApplication().isGoLoginActivity((Activity) parentContext)) {
            return false;
        }

        // Needs a parsed account response and non-empty ids; otherwise it shows a toast asking the
        // user to pull to refresh.
        if (infoBean == null || infoBean.data == null || TextUtils.isEmpty(web_id) || TextUtils.isEmpty(group_id)) {
            alertToast("获取数据失败，请下拉刷新");
            return false;
        }

        return true;
    }

    @Override
    public void OnBannerClick(int position) {
        // The banner position is used directly as an index into the data, which setTradeAd kept in
        // banner order. The analytics event name ends in the position, for example
        // "training_trade_banner2" for the third image.
        if (tradeAdDataBean != null && tradeAdDataBean.data != null && tradeAdDataBean.data.size() > 0) {
            MobclickAgent.onEvent(parentContext, "training_trade_banner" + position);
            String url = tradeAdDataBean.data.get(position).param;
            GalveTecTools.goBrower(parentContext, url);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
