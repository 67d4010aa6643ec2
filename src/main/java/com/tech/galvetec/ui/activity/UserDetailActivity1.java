/*
 * Shows a user's trading profile: a header filled from one trading-info request, a chart fragment,
 * and three paged list fragments that share a single pull-to-refresh layout. initUtils reads the
 * target ids from the intent and registers with EventBus. initView then builds the tabs, fragments
 * and pager and sends the trading-info request. onHttpSuccess routes the reply by request code to
 * setTradeData, which parses it into dataBean and fills the header. Refresh and load-more
 * gestures, tab changes and some activity results are forwarded to whichever fragment the pager
 * shows. Most click handlers read dataBean, so they act only after a reply has arrived.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader1;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.cattle.activity.CattlePeopleAndBuyStockActivity;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.PkResultBean;
import com.tech.galvetec.model.UserDetailsTradeInfoBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.dialog.PkResultDialog;
import com.tech.galvetec.ui.dialog.PkShowDialog;
import com.tech.galvetec.ui.view.CharFragment;
import com.tech.galvetec.ui.view.UserDetailsClearFragment;
import com.tech.galvetec.ui.view.UserDetailsHistoryFragment;
import com.tech.galvetec.ui.view.UserDetailsPositionFragment;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用户详情
 */
public class UserDetailActivity1 extends BaseActivity {
    /**
     * group_id and userIdString are joined as group_id + "X" + userIdString to form the uid that
     * is sent to the server and given to every fragment.
     */
    public String userIdString = "";
    public String userNameString = "";
    /**
     * setTradeData overwrites web_id and group_id with the values from the reply's group, so the
     * later PK request uses the server's group_id.
     */
    public String web_id = "";
    public String group_id = "";
    /**
     * Sent as pk_type in the PK request and passed to both PK dialogs. Nothing in this class
     * changes it from 1.
     */
    public int selectTimeType = 1;
    ImageView imgCallback;
    TextView tvTitle;
    ImageView imageRight;
    TextView tvZcfx;
    CircleImageView ivUserDetailsTopIcon;
    ImageView imageUserDetailsTopManger;
    TextView tvUserDetailsTopName;
    TextView tvUserDetailsTopCompe;
    TextView tvUserDetailsTopIntroduction;
    TextView tvCattleTotalEarningsAttention;
    TextView tvCattleTotalTotalRateHint;
    AppCompatTextView tvUserDetailsTopTotalLoss;
    AppCompatTextView tvUserDetailsTopTotalRate;
    AppCompatTextView tvUserDetailsTopMonthRate;
    AppCompatTextView tvUserDetailsTopAvailableCapital;
    AppCompatTextView tvUserDetailsTopCw;
    AppCompatTextView tvUserDetailsTopTodayLoss;
    AppCompatTextView tvUserDetailsTopWeekRate;
    AppCompatTextView tvUserDetailsTopTotalAssets;
    AppCompatTextView tvUserDetailsTopStockValue;
    AppCompatTextView tvUserDetailsTopSuccessValue;
    TextView tvUserDetailsTopRank;
    RelativeLayout rlUserDetailsTopRank;
    TextView tvUserDetailsTopCreateTime;
    TextView tvUserDetailsTopTradeTime;
    Button tvUserDetailsTopPk;
    MagicIndicator magicIndicator;
    LinearLayout llTabBottomView;
    ViewPager viewpagerUserDetails;
    RefreshLayout refreshLayout;
    private PkShowDialog showDialog;
    /**
     * Set by updatePkBtn. It decides whether the PK button opens zcfxUrl or shows the PK confirm
     * dialog.
     */
    private boolean isSelf;
    /**
     * 0 means not followed, and setConcernTextStatus treats any other value as followed. It is
     * seeded from the reply and changed by setConcernData.
     */
    private int isFollow = 0;
    /**
     * Stays null until the first reply parses. Each later reply replaces it, even one with a
     * non-zero status, so click handlers also check data for null.
     */
    private UserDetailsTradeInfoBean dataBean = null;
    /**
     * The index order of this list must match fragmentTitle and the switch cases below: 0 is
     * positions, 1 is history and 2 is cleared.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] fragmentTitle = {"持仓", "交易记录", "已清仓"};

    /**
     * All three fragments are handed the same refreshLayout, so only the visible one should react
     * to its gestures.
     */
    private UserDetailsPositionFragment currentPositionFragment;
    private UserDetailsHistoryFragment historyTradeFragment;
    private UserDetailsClearFragment clearFragment;

    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_user_details1;
    }

    /**
     * Registers with EventBus so that onEvent receives PublicStringEvent posts. onDestroy
     * unregisters, and the two calls must stay paired.
     */
    @Override
    protected void initUtils() {
        EventBus.getDefault().register(this);
        userIdString = CValueConvert.CString.valueOf(getIntent().getStringExtra("userid"));
        userNameString = CValueConvert.CString.valueOf(getIntent().getStringExtra("username"));
        web_id = CValueConvert.CString.valueOf(getIntent().getStringExtra("web_id"));
        group_id = CValueConvert.CString.valueOf(getIntent().getStringExtra("group_id"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        initData();
    }

    /**
     * Builds the tab strip and the first header row, then the chart fragment and the three list
     * fragments. After that it builds the pager adapter, selects page 0, sets the PK button state
     * and sends the first request.
     */
    private void initData() {
        imageRight.setImageResource(R.drawable.icon_title_share);
        imageRight.setVisibility(View.VISIBLE);
        tvTitle.setText("个人主页");
        initMagicIndicator();
        // The pager opens on position 0, so the header row for tab 0 is shown first.
        addListHeaderView(0);

        CharFragment fragment = new CharFragment();
        Bundle bundle = new Bundle();
        // The chart fragment gets the joined uid under the key userid, while the list fragments
        // get it under uid through setFragmentArguments.
        bundle.putString("userid", (group_id + "X" + userIdString));
        bundle.putString("web_id", web_id);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after the activity's state was
        // saved, at the cost of losing this transaction if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.chart_user_details_top_content, fragment).commitAllowingStateLoss();

        refreshLayout.setRefreshHeader(new ClassicsHeader1(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        currentPositionFragment = new UserDetailsPositionFragment();
        currentPositionFragment.setRefreshLayout(refreshLayout);
        setFragmentArguments(currentPositionFragment, group_id + "X" + userIdString, web_id, userNameString);

        historyTradeFragment = new UserDetailsHistoryFragment();
        historyTradeFragment.setRefreshLayout(refreshLayout);
        setFragmentArguments(historyTradeFragment, group_id + "X" + userIdString, web_id, userNameString);

        clearFragment = new UserDetailsClearFragment();
        clearFragment.setRefreshLayout(refreshLayout);
        setFragmentArguments(clearFragment, group_id + "X" + userIdString, web_id, userNameString);

        fragmentList.add(currentPositionFragment);
        fragmentList.add(historyTradeFragment);
        fragmentList.add(clearFragment);
        // With three pages, a limit of 3 keeps every page alive from any position. From page 0,
        // pages 1 and 2 are within the limit, so switching tabs does not destroy a fragment.
        viewpagerUserDetails.setOffscreenPageLimit(3);
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getSupportFragmentManager(), viewpagerUserDetails, fragmentList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            // On each tab change, clears the no-more-data state left by the previous tab's paging,
            // swaps the header row to match, and reloads the list now shown.
            @Override
            public void onExtraPageSelected(int i) {
                refreshLayout.resetNoMoreData();
                addListHeaderView(i);
                // Each fragment is fetched by index and cast to its known type, so reordering
                // fragmentList would make these casts fail.
                switch (viewpagerUserDetails.getCurrentItem()) {
                    case 0:
                        ((UserDetailsPositionFragment) fragmentViewPagerAdapter.getItem(0)).onRefresh();
                        break;
                    case 1:
                        ((UserDetailsHistoryFragment) fragmentViewPagerAdapter.getItem(1)).onRefresh();
                        break;
                    case 2:
                        ((UserDetailsClearFragment) fragmentViewPagerAdapter.getItem(2)).onRefresh();
                        break;
                }
            }
        });
        // Passing false jumps to page 0 without a scroll animation.
        viewpagerUserDetails.setCurrentItem(0, false);
        updatePkBtn();
        initRequestData();
    }

    /**
     * When logged out, only isSelf is cleared; the manager icon and the button text keep whatever
     * state they already had.
     */
    private void updatePkBtn() {
        if (MyApplication.getApplication().isLogin()) {
            // A profile counts as the user's own when the logged-in digital id equals the id from
            // the intent. In that case the manager icon is shown and the PK button is relabelled.
            if (MyApplication.getApplication().getDigitalid().equals(userIdString)) {
                imageUserDetailsTopManger.setVisibility(View.VISIBLE);
                tvUserDetailsTopPk.setText("更多数据可查看资产分析");
                isSelf = true;
            } else {
                imageUserDetailsTopManger.setVisibility(View.GONE);
                tvUserDetailsTopPk.setText("与他PK");
                isSelf = false;
            }
        } else {
            isSelf = false;
        }
    }

    /**
     * Replaces the column header row below the tabs. removeAllViews runs first, so any index other
     * than 0, 1 or 2 leaves the row empty.
     */
    public void addListHeaderView(int index) {
        llTabBottomView.removeAllViews();
        if (index == 0) {
            // Inflating with a null parent drops the layout's root layout params; the LinearLayout
            // applies its own defaults when the view is added.
            View view = LayoutInflater.from(UserDetailActivity1.this).inflate(R.layout.user_details_tab_position_header, null);
            llTabBottomView.addView(view);
        } else if (index == 1) {
            View view = LayoutInflater.from(UserDetailActivity1.this).inflate(R.layout.user_details_tab_history_header, null);
            llTabBottomView.addView(view);
        } else if (index == 2) {
            View view = LayoutInflater.from(UserDetailActivity1.this).inflate(R.layout.user_details_tab_clear_header, null);
            llTabBottomView.addView(view);
        }
    }

    /**
     * Called in initData before the adapter receives the fragments, so each fragment has its
     * arguments before it is attached.
     */
    private void setFragmentArguments(Fragment fragment, String uid, String web_id, String user_name) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("web_id", web_id);
        bundle.putString("user_name", user_name);
        fragment.setArguments(bundle);
    }

    /**
     * Shows the progress indicator, which onHttpSuccess or onHttpFailure stops. It posts the
     * viewer's digital id as user_id and the joined id as uid under request code 1191. For
     * example, with group_id "7" and userIdString "42" the uid sent is "7X42".
     */
    private void initRequestData() {
        GalveTecTools.showProgress(UserDetailActivity1.this);
        postRequest(1191, Statics.URL_PHP + "homePageTradingInfo",
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("uid", group_id + "X" + userIdString)
        );
    }

    /**
     * Pull-to-refresh reloads both the header data and the visible list; load-more pages only the
     * visible list.
     */
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRequestData();
                switch (viewpagerUserDetails.getCurrentItem()) {
                    case 0:
                        ((UserDetailsPositionFragment) fragmentViewPagerAdapter.getItem(0)).onRefresh();
                        break;
                    case 1:
                        ((UserDetailsHistoryFragment) fragmentViewPagerAdapter.getItem(1)).onRefresh();
                        break;
                    case 2:
                        ((UserDetailsClearFragment) fragmentViewPagerAdapter.getItem(2)).onRefresh();
                        break;
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (viewpagerUserDetails.getCurrentItem()) {
                    case 0:
                        ((UserDetailsPositionFragment) fragmentViewPagerAdapter.getItem(0)).onLoadMore();
                        break;
                    case 1:
                        ((UserDetailsHistoryFragment) fragmentViewPagerAdapter.getItem(1)).onLoadMore();
                        break;
                    case 2:
                        ((UserDetailsClearFragment) fragmentViewPagerAdapter.getItem(2)).onLoadMore();
                        break;
                }
            }
        });
    }

    /**
     * On request code 2025, the visible list is reloaded when the pager shows the position tab or
     * the history tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2025) {
            switch (viewpagerUserDetails.getCurrentItem()) {
                case 0:
                    ((UserDetailsPositionFragment) fragmentViewPagerAdapter.getItem(0)).onRefresh();
                    break;
                case 1:
                    ((UserDetailsHistoryFragment) fragmentViewPagerAdapter.getItem(1)).onRefresh();
                    break;
            }
        }
    }

    /**
     * EventBus delivers PublicStringEvent posts here, and the event key selects the action. An
     * avatar change reloads the icon from the temp file only on the user's own profile. A
     * user-data update recomputes isSelf and requests the header again.
     */
    public void onEvent(PublicStringEvent event) {
        if ("return_usericon_symbol".equals(event.getKey())) {
            if (MyApplication.getApplication().isLogin() && MyApplication.getApplication().getDigitalid().equals(userIdString)) {
                ivUserDetailsTopIcon.setImageBitmap(LUtils.getBitmap(Const.TempFilePath + "tempImage.jpg"));
            }
        } else if ("return_userintro_symbol".equals(event.getKey())) {
            if (!TextUtils.isEmpty(event.getStatus())) {
                MyApplication.getApplication().getDigitalid().equals(userIdString);
            }
        } else if (Const.BROADCAST_UPDATE_USER_DATA.equals(event.getKey())) {
            updatePkBtn();
            initRequestData();
        }
    }

    /**
     * The shared click target for every listener that the binder installs, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_user_details_top_zcfx:
                // Needs a loaded reply with a non-empty zcfxUrl; otherwise it shows the
                // fetch-failed toast.
                if (dataBean != null && dataBean.data != null && !TextUtils.isEmpty(dataBean.data.zcfxUrl)) {
                    GalveTecTools.goBrower(this, dataBean.data.zcfxUrl);
                } else {
                    alertToast("获取数据失败，请重新获取");
                }
                break;
            case R.id.iv_user_details_top_icon:
            case R.id.image_user_details_top_manger:
                // The avatar and the manager icon open PersonalDataActivity only on the user's own
                // profile; on other profiles the tap does nothing.
                if (userIdString.equals(MyApplication.getApplication().getDigitalid())) {
                    LoginActivity.CToLogin.toStartActivity(this, new Intent(this, PersonalDataActivity.class), null);
                }
                break;
            case R.id.rl_user_details_top_rank:
                if (dataBean != null && dataBean.data != null && dataBean.data.glory != null) {
                    // Maps the rank code to a list type: "11" to 0, "12" to 1, "13" to 2 and "14"
                    // to 3, and any other code falls back to 0. For example, bang "13" opens
                    // CattlePeopleAndBuyStockActivity with cattle_people_type 2.
                    int cattleType = 0;
                    if ("11".equals(dataBean.data.glory.bang)) {
                        cattleType = 0;
                    } else if ("12".equals(dataBean.data.glory.bang)) {
                        cattleType = 1;
                    } else if ("13".equals(dataBean.data.glory.bang)) {
                        cattleType = 2;
                    } else if ("14".equals(dataBean.data.glory.bang)) {
                        cattleType = 3;
                    }
                    Intent intent = new Intent(this, CattlePeopleAndBuyStockActivity.class);
                    intent.putExtra("cattle_people_type", cattleType);
                    startActivity(intent);
                }
                break;
            case R.id.image_right:
                // The share sheet uses title, content and URL from the reply's share block, which
                // must be present.
                if (dataBean != null && dataBean.share != null) {
                    LUtils.shareShow(this, dataBean.share.shareTitle, dataBean.share.shareContent, dataBean.share.shareUrl);
                } else {
                    alertToast("获取数据失败，请重新获取");
                }
                break;
            case R.id.tv_user_details_top_pk:
                // Needs a loaded reply, then passes through isGoLoginActivity. On the user's own
                // profile it opens zcfxUrl directly; on other profiles it shows the PK confirm
                // dialog.
                if (dataBean != null && dataBean.data != null) {
                    if (MyApplication.getApplication().isGoLoginActivity(UserDetailActivity1.this)) {
                        if (isSelf) {
                            GalveTecTools.goBrower(UserDetailActivity1.this, dataBean.data.zcfxUrl);
                        } else {
                            // A new dialog is built on each tap and kept in showDialog so that
                            // getPkResultData can dismiss it later.
                            showDialog = new PkShowDialog(UserDetailActivity1.this);
                            showDialog.btnPkShow.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GalveTecTools.showProgress(UserDetailActivity1.this);
                                    // Request code 1193 routes the reply to getPkResultData. The
                                    // joined uid is sent as pk_uid and selectTimeType as pk_type.
                                    postRequest(1193, Statics.URL_PHP + "HomepagePk",
                                            new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                                            new BasicNameValuePair("pk_uid", group_id + "X" + userIdString),
                                            new BasicNameValuePair("pk_type", String.valueOf(selectTimeType))
                                    );
                                }
                            }));
                            showDialog.showDialog(dataBean.data, selectTimeType);
                        }
                    }
                } else {
                    alertToast("获取数据失败，请重新获取");
                }
                break;
        }
    }

    /**
     * Whichever request failed, this stops the progress indicator and shows the no-network toast.
     */
    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    /**
     * Routes by request code; any other code only stops the progress indicator.
     */
    @Override
    protected void onHttpSuccess(int requestCode, String data) {
        super.onHttpSuccess(requestCode, data);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1191:
                setTradeData(data);
                break;
            case 1193:
                getPkResultData(data);
                break;
        }
    }

    /**
     * A reply counts as a success only with status 0 and non-null data. On success it closes the
     * confirm dialog if it is still showing and opens a result dialog labelled with
     * selectTimeType. Parse errors are only printed, so the user sees no message.
     */
    public void getPkResultData(String data) {
        try {
            PkResultBean resultBean = new Gson().fromJson(data, PkResultBean.class);
            if (resultBean.status == 0 && resultBean.data != null) {
                if (showDialog != null && showDialog.isShowing()) {
                    showDialog.dismiss();
                }
                PkResultDialog dialog = new PkResultDialog(UserDetailActivity1.this, String.valueOf(selectTimeType));
                dialog.showDialog(resultBean);
            } else {
                alertToast(resultBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Request code 1126 sets isFollow to 1, and any other code sets it to 0. On status 0 it posts
     * PublicStringEvent(2024, userIdString, isFollow) to EventBus, restyles the follow button and
     * shows the server's message.
     */
    public void setConcernData(int requestCode, String data) {
        try {
            BaseResultBean baseResultBean = new Gson().fromJson(data, BaseResultBean.class);
            if (baseResultBean.status == 0) {
                if (requestCode == 1126) {
                    isFollow = 1;
                } else {
                    isFollow = 0;
                }
                EventBus.getDefault().post(new PublicStringEvent(2024, userIdString, String.valueOf(isFollow)));
                setConcernTextStatus();
                GalveTecTools.showCustomToast(UserDetailActivity1.this, baseResultBean.info, 0);

            } else {
                alertToast(baseResultBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply into dataBean and fills the header. An exception while parsing or while
     * filling the views is caught and shown as the JSON-error toast, and any views already set
     * keep their new values.
     */
    public void setTradeData(String data) {

        try {
            dataBean = new Gson().fromJson(data, UserDetailsTradeInfoBean.class);
            if (dataBean.status == 0 && dataBean.data != null) {
                isFollow = dataBean.data.isFollow;
                if (!TextUtils.isEmpty(dataBean.data.avatar)) {
                    // The avatar URL is cleared from the memory, general and disk caches before it
                    // is displayed, so a changed image at the same URL is fetched again. Failures
                    // here are swallowed so the rest of the header still fills.
                    try {
                        LUtils.getHeadBitmapUtils(UserDetailActivity1.this).clearMemoryCache(dataBean.data.avatar);
                        LUtils.getHeadBitmapUtils(UserDetailActivity1.this).clearCache(dataBean.data.avatar);
                        LUtils.getHeadBitmapUtils(UserDetailActivity1.this).clearDiskCache(dataBean.data.avatar);
                        LUtils.getHeadBitmapUtils(UserDetailActivity1.this).configDefaultLoadingImage(R.drawable.default_head).configDefaultLoadFailedImage(R.drawable.default_head).display(ivUserDetailsTopIcon, dataBean.data.avatar);
                    } catch (Exception e) {

                    }
                }
                tvUserDetailsTopName.setText(dataBean.data.unick);
                // The rank row is hidden when glory is missing or bang is empty. An unrecognised
                // bang code leaves the row visible with its previous text.
                if (dataBean.data.glory != null && !TextUtils.isEmpty(dataBean.data.glory.bang)) {
                    rlUserDetailsTopRank.setVisibility(View.VISIBLE);
                    if ("11".equals(dataBean.data.glory.bang)) {
                        tvUserDetailsTopRank.setText(String.format("总盈利牛人排行榜 no.%s", dataBean.data.glory.pai));
                    } else if ("12".equals(dataBean.data.glory.bang)) {
                        tvUserDetailsTopRank.setText(String.format("月盈利牛人排行榜 no.%s", dataBean.data.glory.pai));
                    } else if ("13".equals(dataBean.data.glory.bang)) {
                        tvUserDetailsTopRank.setText(String.format("成功率牛人排行榜 no.%s", dataBean.data.glory.pai));
                    } else if ("14".equals(dataBean.data.glory.bang)) {
                        tvUserDetailsTopRank.setText(String.format("抓涨停牛人排行榜 no.%s", dataBean.data.glory.pai));
                    }
                } else {
                    rlUserDetailsTopRank.setVisibility(View.GONE);
                }
                // category "1" shows zongup under the total-rate label; any other category shows
                // new_phb under the ranking label. Without a group, these views and the two ids
                // keep their earlier values.
                if (dataBean.data.group != null) {
                    tvUserDetailsTopCompe.setText(dataBean.data.group.name);
                    web_id = dataBean.data.group.web_id;
                    group_id = dataBean.data.group.group_id;

                    if ("1".equals(dataBean.data.group.category)) {
                        tvCattleTotalTotalRateHint.setText("总盈利率");
                        tvUserDetailsTopTotalRate.setText(dataBean.data.zongup);
                    } else {
                        tvCattleTotalTotalRateHint.setText("排名");
                        tvUserDetailsTopTotalRate.setText(dataBean.data.new_phb);
                    }
                }
                tvUserDetailsTopTotalLoss.setText(dataBean.data.all_profit);
                tvUserDetailsTopMonthRate.setText(dataBean.data.lastmonthup);
                tvUserDetailsTopAvailableCapital.setText(dataBean.data.frozen_balance);
                tvUserDetailsTopCw.setText(dataBean.data.cangwei);
                tvUserDetailsTopTodayLoss.setText(dataBean.data.day_profit_percent);
                tvUserDetailsTopWeekRate.setText(dataBean.data.lastweekup);
                tvUserDetailsTopTotalAssets.setText(dataBean.data.all_balance);
                tvUserDetailsTopStockValue.setText(dataBean.data.stock_balance);
                tvUserDetailsTopSuccessValue.setText(dataBean.data.successup);
                // tra_time is put into the trade label, so "12" becomes 交易12.
                tvUserDetailsTopTradeTime.setText(String.format("交易%s", dataBean.data.tra_time));
                // When zjdate is empty, the create-time label is left as it was.
                if (!TextUtils.isEmpty(dataBean.data.zjdate)) {
                    tvUserDetailsTopCreateTime.setText("创建于：" + dataBean.data.zjdate);
                }

                // The introduction goes to each of the three list fragments. The null checks cover
                // a reply that arrives before initData has created them.
                if (currentPositionFragment != null) {
                    currentPositionFragment.setSignature(dataBean.data.introduction);
                }
                if (historyTradeFragment != null) {
                    historyTradeFragment.setSignature(dataBean.data.introduction);
                }
                if (clearFragment != null) {
                    clearFragment.setSignature(dataBean.data.introduction);
                }
            } else {
                // A non-zero status shows the server's info text and leaves the header unchanged.
                alertToast(dataBean.info);
            }

        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    /**
     * An isFollow of 0 gives the red follow style; any other value gives the grey followed style.
     */
    private void setConcernTextStatus() {
        if (isFollow == 0) {
            tvCattleTotalEarningsAttention.setBackgroundResource(R.drawable.color_f12637_bg);
            tvCattleTotalEarningsAttention.setText("+关注");
            tvCattleTotalEarningsAttention.setTextColor(getResources().getColor(R.color.color_f12637));
        } else {
            tvCattleTotalEarningsAttention.setBackgroundResource(R.drawable.color_999999_bg);
            tvCattleTotalEarningsAttention.setText("已关注");
            tvCattleTotalEarningsAttention.setTextColor(getResources().getColor(R.color.public_color_aaaaaa));
        }
    }

    /**
     * Builds the tab strip from fragmentTitle. Tapping a title jumps the pager without animation,
     * and ViewPagerHelper.bind feeds the pager's scroll and selection events back into the strip
     * so the two stay in sync.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // fragmentTitle is assigned once in its declaration, so the count is 3.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitle[index]);
                // Each title gets 25dp of padding on both sides. Unselected titles scale down to
                // 90 percent of their size and take the grey colour; the selected title takes the
                // red colour.
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 25), 0, UIUtil.dip2px(context, 25), 0);
                simplePagerTitleView.setMinScale(0.90f);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setIsBold(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(UserDetailActivity1.this, R.color.public_text_color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(UserDetailActivity1.this, R.color.color_f12637));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpagerUserDetails.setCurrentItem(index, false);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode, the underline width follows the width of the selected
                // title's text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(ContextCompat.getColor(UserDetailActivity1.this, R.color.color_f12637));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpagerUserDetails);

    }

}
