/*
 * Hosts three paged trading areas, a title indicator and a scrolling bottom message strip.
 * initView builds the pages and picks a start page from preferences. It then fires the checkFresh
 * (1200) and smartNotice (1183) requests, whose answers arrive in onHttpSuccess. Reply 1200 sets
 * the delay of refreshTradeRunnable, which reposts itself on baseHandler from onResume until
 * onPause and may auto-refresh the current page. Reply 1183 fills the message strip. EventBus
 * events and showCurrentTrade can switch the page from outside and hand a selected group to a
 * competition page.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeBottomMessageBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.bean.TradeMyCompetitionDataBean;
import com.tech.galvetec.event.UpdateDataEvent;
import com.tech.galvetec.model.CheckTradeRefrehBean;
import com.tech.galvetec.model.H5JsCompetitionTradeBean;
import com.tech.galvetec.model.SwitchCompeDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.H5DialogActivity;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.dialog.TradeNewsDialog;
import com.tech.galvetec.ui.view.custom.HomeBottomMessagePopupWindow;
import com.tech.galvetec.ui.view.custom.HomeTradeGuidePopupWindow;
import com.tech.galvetec.ui.widiget.DecoratorViewPager;
import com.tech.galvetec.ui.widiget.VerticalScrollTextView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tendcloud.dot.DotOnclickListener;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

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
 * Description:模拟交易
 */
public class MockTradeTabFragment extends BaseFragment implements HomeBottomMessagePopupWindow.ClickCallBack {
    int _talking_data_codeless_plugin_modified;
    /**
     * This is freshSecond in milliseconds from the last good 1200 reply; only a value above zero
     * lets the polling runnable call autoRefresh.
     */
    private int tradeRefreshTime;
    /**
     * 滚动的数据列表
     */
    private ArrayList<String> bottomMessageList = new ArrayList<>();

    /**
     * This holds the last parsed 1183 reply; clicks on the strip and the up arrow read its data
     * list.
     */
    private HomeBottomMessageBean messageBean = null;
    private HomeBottomMessagePopupWindow messagePopupWindow;
    /**
     * This is the delay between runs of refreshTradeRunnable. It starts at 5000 ms and is reset by
     * every 1200 reply.
     */
    public int checkRefreshTime = 5 * 1000;
    /**
     * viewPage
     */
    private ArrayList<Fragment> fragList;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;
    /**
     * This is the page index last reported by the pager listener, starting at 0; the runnable and
     * updateChangeGroup use it to pick the fragment to call.
     */
    public int currentIndex;
    private HomeTradeGuidePopupWindow guidePopupWindow;
    /**
     * This instance is built without a context and stores trade_show_index and trade_guide_remind.
     * preferenceUtils, built with parentContext, holds the login page keys. Both are created in
     * initData.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * The order of the titles must match fragList: index 0 is the training page, and 1 and 2 are
     * the competition pages.
     */
    private String[] fragmentTitle = new String[]{"训练区", "大赛区", "高校区"};
    private SharePreferenceUtils preferenceUtils;
    /**
     * These seven views are assigned by the generated ViewBinder and nulled again on unbind.
     */
    RelativeLayout rlMockTradeTitle;
    MagicIndicator magicIndicator;
    TextView tvMockTradeTabFirm;
    DecoratorViewPager viewpagerMockTradeTab;
    VerticalScrollTextView tvHomeMainBottomMessage;
    ImageView imageHomeMainBottomUp;
    LinearLayout llHomeMainBottomAd;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_mock_trade_tab;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUtils() {
        // The guard stops a second registration if initUtils runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 用于监听主页面登录成功后暂时做两个事;1.底部消息2.刷新交易页面
     *
     * @param eventBean
     */
    public void onEvent(PublicStringEvent eventBean) {
        // When the user data update event arrives, status "1" also reloads the messages. The page
        // jump runs in both cases.
        if (Const.BROADCAST_UPDATE_USER_DATA.equals(eventBean.getKey())) {
            if ("1".equals(eventBean.getStatus())) {
                requestBottomMessage();
            }
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Setting this flag first stops initData from applying the login page a second
                    // time.
                    preferenceUtils.put("is_show_trade_index", true);
                    // login_trade_index is 1-based, so the missing default "1" becomes page 0 and
                    // "3" becomes page 2. A value of 0 stays 0.
                    int tempIndex = CValueConvert.CInt.parseInt(preferenceUtils.getString("login_trade_index", "1"));
                    if (tempIndex > 0) {
                        tempIndex -= 1;
                    }
                    viewpagerMockTradeTab.setCurrentItem(tempIndex, false);
                }
            });
        } else if ("update_user_status".equals(eventBean.getKey()) || Const.REFRESH_BOTTOM_MESSAGE.equals(eventBean.getKey())) {
            requestBottomMessage();
        }
    }

    /**
     * 交易通知
     *
     * @param eventBean
     */
    public void onEvent(final UpdateDataEvent eventBean) {
        // Events without a data bean are ignored, so there is nothing to switch to.
        if (eventBean.getDataBean() != null) {
            final SwitchCompeDataBean.DataBean switchDataBean = eventBean.getDataBean();
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    // viewPage is a 1-based decimal string. For example "2" gives position 1, the
                    // competition page created with flag 2. Values outside 1 to 3 change nothing.
                    int position = Integer.parseInt(switchDataBean.viewPage);
                    if (position > 0 && position <= 3) {
                        position -= 1;
                        viewpagerMockTradeTab.setCurrentItem(position, false);
                        // Page 0 is the TrainingAreaTradeFragment, so only positions 1 and 2 can
                        // be cast to CompetitionTradeFragment and given the selected group.
                        if (position != 0) {
                            TradeMyCompetitionDataBean.DataBean dataBean = new TradeMyCompetitionDataBean.DataBean();
                            dataBean.name = switchDataBean.name;
                            dataBean.statusInt = Integer.parseInt(switchDataBean.statusInt);
                            dataBean.web_id = switchDataBean.web_id;
                            dataBean.group_id = switchDataBean.group_id;
                            ((CompetitionTradeFragment) fragmentViewPagerAdapter.getItem(position)).setCurrentSelectData(dataBean);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is paired with the register in initUtils, so no further events reach a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        initData();
    }

    public void requestBottomMessage() {
        // Request code 1183 selects the message branch in onHttpSuccess; the current user's id
        // goes as user_id.
        postRequest(1183, Statics.URL_PHP + "smartNotice", new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()));
    }

    public void requestCheckRefresh() {
        // Request code 1200 selects the branch that resets the polling delay.
        postRequest(1200, Statics.URL_PHP + "checkFresh");
    }

    private void initData() {
        // The indicator is bound to the pager before the adapter is attached, so it follows page
        // changes from the start.
        initMagicIndicator();
        // mockTradeIndex is reset to 0 here and then kept equal to the selected page by the pager
        // listener.
        MyApplication.getApplication().mockTradeIndex = 0;
        if (GalveTecTools.getSwitchConfig(parentContext, "is_hide_open", true)) {
            tvMockTradeTabFirm.setVisibility(View.GONE);
        }
        // The list order sets the page indexes used everywhere: training at 0, flag 2 at 1 and
        // flag 3 at 2.
        fragList = new ArrayList<Fragment>();
        TrainingAreaTradeFragment firmTradeFragment = new TrainingAreaTradeFragment();
        CompetitionTradeFragment competitionTradeFragment1 = new CompetitionTradeFragment();
        CompetitionTradeFragment competitionTradeFragment2 = new CompetitionTradeFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("flag", 2);
        competitionTradeFragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("flag", 3);
        competitionTradeFragment2.setArguments(bundle2);
        fragList.add(firmTradeFragment);
        fragList.add(competitionTradeFragment1);
        fragList.add(competitionTradeFragment2);
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpagerMockTradeTab, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                // Each page change is recorded in three places and then refreshes the page just
                // shown. Index 0 is the only non-competition page.
                currentIndex = i;
                sharePreferenceUtils.put("trade_show_index", i);
                MyApplication.getApplication().mockTradeIndex = i;
                if (i == 0) {
                    TrainingAreaTradeFragment trainingAreaTradeFragment = ((TrainingAreaTradeFragment) fragmentViewPagerAdapter.getItem(0));
                    trainingAreaTradeFragment.refreshData();
                } else {
                    ((CompetitionTradeFragment) fragmentViewPagerAdapter.getItem(i)).refreshData();
                }
            }
        });
        viewpagerMockTradeTab.setCurrentItem(0, false);
        viewpagerMockTradeTab.setNestedpParent((ViewGroup) viewpagerMockTradeTab.getParent());
        sharePreferenceUtils = new SharePreferenceUtils();
        preferenceUtils = new SharePreferenceUtils(parentContext);
        // The guide is shown only once; the flag is written before the guide is shown.
        if (!sharePreferenceUtils.getBoolean("trade_guide_remind", false)) {
            sharePreferenceUtils.put("trade_guide_remind", true);
            guidePopupWindow = new HomeTradeGuidePopupWindow(parentContext);
            guidePopupWindow.setClickCallBack(new HomeTradeGuidePopupWindow.ClickCallBack() {
                @Override
                public void clickNext(int step) {
                    guidePopupWindow.dismiss();
                    if (step == 1) {
                        guidePopupWindow.show(rlMockTradeTitle, 2);
                        viewpagerMockTradeTab.setCurrentItem(1, false);
                    } else if (step == 2) {
                        guidePopupWindow.show(rlMockTradeTitle, 3);
                        viewpagerMockTradeTab.setCurrentItem(2, false);
                    }
                }
            });
            guidePopupWindow.show(rlMockTradeTitle, 1);
            ((MainActivity) parentContext).setPopupWindow(guidePopupWindow);
        }
        // A logged-in user with a stored login page that has not yet been applied starts on that
        // page. Everyone else starts on the page last saved in trade_show_index.
        boolean isShowUserIndex = preferenceUtils.getBoolean("is_show_trade_index", false);
        if (MyApplication.getApplication().isLogin() && !TextUtils.isEmpty(preferenceUtils.getString("login_trade_index", "")) && !isShowUserIndex) {
            preferenceUtils.put("is_show_trade_index", true);
            int tempIndex = CValueConvert.CInt.parseInt(preferenceUtils.getString("login_trade_index", "0"));
            // Values from 1 to 3 become indexes 0 to 2, and any other value is passed on
            // unchanged.
            if (tempIndex > 0 && tempIndex <= 3) {
                tempIndex = tempIndex - 1;
            }
            viewpagerMockTradeTab.setCurrentItem(tempIndex, false);
        } else {
            int index = sharePreferenceUtils.getInt("trade_show_index", 0);
            viewpagerMockTradeTab.setCurrentItem(index, false);
        }
        requestCheckRefresh();
        requestBottomMessage();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the text animation and removes the pending poll, so nothing runs while the
        // fragment is hidden.
        tvHomeMainBottomMessage.stopAutoScroll();
        baseHandler.removeCallbacks(refreshTradeRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        tvHomeMainBottomMessage.startAutoScroll();
        // Each resume restarts polling one checkRefreshTime after this call.
        resetRefreshTask();
    }

    /**
     * 重置交易刷新任务
     */
    private void resetRefreshTask() {
        // Removing the callback before posting leaves at most one pending copy of the runnable,
        // even when resume is called repeatedly.
        baseHandler.removeCallbacks(refreshTradeRunnable);
        baseHandler.postDelayed(refreshTradeRunnable, checkRefreshTime);
    }

    /**
     * 初始化数据
     */
    private void initVsTextView() {
        // This runs after every successful 1183 reply that has messages, so the list and its click
        // listener are set again each time.
        tvHomeMainBottomMessage.setTextList(bottomMessageList);
        //设置属性
        tvHomeMainBottomMessage.setText(14, 0, Color.parseColor("#878787"));
        tvHomeMainBottomMessage.setTextStillTime(4000);
        tvHomeMainBottomMessage.setAnimTime(500);
        //开始自动翻滚
        tvHomeMainBottomMessage.startAutoScroll();
        //设置item点击事件
        tvHomeMainBottomMessage.setOnItemClickListener(new VerticalScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions in the strip match messageBean.data, because bottomMessageList is
                // filled in the same order.
                if (messageBean != null && messageBean.data != null && messageBean.data.size() > 0) {
                    clickMessageDialog(messageBean.data.get(position));
                }
            }
        });
    }

    @Override
    public void getItemData(HomeBottomMessageBean.DataBean itemBean) {
        clickMessageDialog(itemBean);
    }

    private void clickMessageDialog(final HomeBottomMessageBean.DataBean dataBean) {
        if (dataBean == null) return;
        // openType "pop" shows the content in a TradeNewsDialog. Otherwise a non-empty h5_url
        // opens PushWebActivity, and with no URL nothing happens.
        if ("pop".equals(dataBean.openType)) {
            TradeNewsDialog newsDialog = new TradeNewsDialog(parentContext);
            newsDialog.showDialog(dataBean.h5_url, dataBean.btn_url);
        } else if (!TextUtils.isEmpty(dataBean.h5_url)) {
            Intent intent = new Intent(parentContext, PushWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", dataBean.h5_url);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    public void showCurrentTrade(String userDataString) {
        try {
            if (TextUtils.isEmpty(userDataString)) {
                return;
            }
            // The JSON is parsed with fastjson; any parse or number error falls through to the
            // catch and is ignored.
            H5JsCompetitionTradeBean tradeBean = JSONObject.parseObject(userDataString, H5JsCompetitionTradeBean.class);
            // The method acts only when the message belongs to the current user and names both a
            // web_id and a group_id.
            if (tradeBean.userID.equals(MyApplication.getApplication().getDigitalid()) && !TextUtils.isEmpty(tradeBean.web_id) && !TextUtils.isEmpty(tradeBean.group_id)) {
                int position = Integer.parseInt(tradeBean.viewPage);
                // This uses the same 1-based viewPage mapping as the UpdateDataEvent handler. Here
                // statusInt comes from groupStatus.
                if (position > 0 && position <= 3) {
                    position -= 1;
                    viewpagerMockTradeTab.setCurrentItem(position, false);
                    if (position != 0) {
                        TradeMyCompetitionDataBean.DataBean dataBean = new TradeMyCompetitionDataBean.DataBean();
                        dataBean.name = tradeBean.name;
                        dataBean.statusInt = Integer.parseInt(tradeBean.groupStatus);
                        dataBean.web_id = tradeBean.web_id;
                        dataBean.group_id = tradeBean.group_id;
                        ((CompetitionTradeFragment) fragmentViewPagerAdapter.getItem(position)).setCurrentSelectData(dataBean);
                        return;
                    }
                    return;
                }
                return;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 交易刷新检查任务
     */
    private Runnable refreshTradeRunnable = new Runnable() {
        // Any exception from the check or the refresh is swallowed, so the repost at the end
        // always runs.
        public void run() {
            //检查交易刷新信号的runnable
            try {
                // The server is asked about refresh only while the trade tab is the current tab.
                if ("tab_trade".equals(MyApplication.getApplication().currentTabString)) {
                    requestCheckRefresh();
                }
                // Auto-refresh also needs a positive freshSecond and a logged-in user, and it
                // targets the page in currentIndex.
                if (tradeRefreshTime > 0 && MyApplication.getApplication().isLogin() && "tab_trade".equals(MyApplication.getApplication().currentTabString)) {
                    if (currentIndex == 0) {
                        ((TrainingAreaTradeFragment) fragmentViewPagerAdapter.getItem(0)).autoRefresh();
                    } else {
                        ((CompetitionTradeFragment) fragmentViewPagerAdapter.getItem(currentIndex)).autoRefresh();
                    }
                }
            } catch (Exception e) {
            }
            // Reads checkRefreshTime at each repost.
            baseHandler.postDelayed(this, checkRefreshTime);
        }
    };

    public void updateChangeGroup() {
        // The null check covers calls that arrive before initData has built the adapter.
        if (fragmentViewPagerAdapter != null) {
            if (currentIndex == 0) {
                ((TrainingAreaTradeFragment) fragmentViewPagerAdapter.getItem(0)).changeCurrentGroup();
            } else {
                ((CompetitionTradeFragment) fragmentViewPagerAdapter.getItem(currentIndex)).changeCurrentGroup();
            }
        }
    }

    /**
     * position is a 0-based page index, 0 to 2, and is passed to the pager without any check.
     */
    public void goShow(int position) {
        viewpagerMockTradeTab.setCurrentItem(position, false);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mock_trade_tab_firm:
                // This branch opens the account-opening H5 page under M_H5_URL through
                // GalveTecTools.goBrower.
                GalveTecTools.goBrower(parentContext, Statics.M_H5_URL + "AppH5/openAccount");
                break;
            case R.id.image_home_main_bottom_up:
                // The analytics event is sent on every tap, even when there are no messages to
                // show.
                MobclickAgent.onEvent(parentContext, "trade_bottom_message");
                if (messageBean != null && messageBean.data != null && messageBean.data.size() > 0) {
                    // A new popup is built on each tap and anchored to MainActivity's
                    // tabRadioGroup. parentContext must therefore be a MainActivity.
                    messagePopupWindow = new HomeBottomMessagePopupWindow(parentContext, messageBean.data);
                    messagePopupWindow.setClickCallBack(this);
                    messagePopupWindow.show(((MainActivity) parentContext).tabRadioGroup);
                    // Requesting again fetches fresh messages, and the 1183 branch pushes them
                    // into this popup while it is showing.
                    requestBottomMessage();
                }
                break;
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String data) {
        super.onHttpSuccess(requestCode, data);
        switch (requestCode) {
            case 1200:
                try {
                    CheckTradeRefrehBean checkTradeRefrehBean = new Gson().fromJson(data, CheckTradeRefrehBean.class);
                    // Status 0 is treated as success. Any other status or a parse failure resets
                    // the delay to 5000 ms, and the poll then runs only as a check.
                    if (checkTradeRefrehBean.status == 0) {
                        // freshSecond 10 gives a 10000 ms poll with auto-refresh. freshSecond 0
                        // falls back to checkSecond, so 30 gives 30000 ms polls without
                        // auto-refresh; neither above 0 falls back to 5000 ms.
                        tradeRefreshTime = checkTradeRefrehBean.freshSecond * 1000;
                        if (tradeRefreshTime > 0) {
                            checkRefreshTime = tradeRefreshTime;
                        } else {
                            checkRefreshTime = checkTradeRefrehBean.checkSecond > 0
                                    ? checkTradeRefrehBean.checkSecond * 1000 : 5 * 1000;
                        }
                    } else {
                        checkRefreshTime = 5 * 1000;
                    }
                } catch (Exception e) {
                    checkRefreshTime = 5 * 1000;
                    e.printStackTrace();
                }
                break;
            case 1183:
                try {
                    // messageBean is replaced even when the status is not 0, so item clicks use
                    // whatever this reply contains.
                    messageBean = new Gson().fromJson(data, HomeBottomMessageBean.class);
                    if (messageBean.status == 0) {
                        // A popTip with a non-empty h5_url opens H5DialogActivity each time such a
                        // reply arrives.
                        if (messageBean.popTip != null && !TextUtils.isEmpty(messageBean.popTip.h5_url)) {
                            Intent intent = new Intent(parentContext, H5DialogActivity.class);
                            intent.putExtra("btn_url", messageBean.popTip.btn_url);
                            intent.putExtra("h5_url", messageBean.popTip.h5_url);
                            startActivity(intent);
                        }
                        if (messageBean.data != null && messageBean.data.size() > 0) {
                            // An open message popup gets the new list so it matches the strip.
                            if (messagePopupWindow != null && messagePopupWindow.isShowing()) {
                                messagePopupWindow.updateData(messageBean.data);
                            }
                            // The strip text is rebuilt from each item's content in server order.
                            bottomMessageList.clear();
                            for (int i = 0; i < messageBean.data.size(); i++) {
                                bottomMessageList.add(messageBean.data.get(i).content);
                            }
                            initVsTextView();
                            llHomeMainBottomAd.setVisibility(View.VISIBLE);
                        } else {
                            // An empty list hides the message bar and stops the animation.
                            llHomeMainBottomAd.setVisibility(View.GONE);
                            tvHomeMainBottomMessage.stopAutoScroll();
                        }
                    } else {
                        tvHomeMainBottomMessage.stopAutoScroll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 初始化
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(parentContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        // A pivot of 0.5 keeps the selected title centred when the navigator scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            int _talking_data_codeless_plugin_modified;

            @Override
            public int getCount() {
                // getCount follows fragmentTitle, so there are three titles, one for each page in
                // fragList.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitle[index]);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 13), 0, UIUtil.dip2px(context, 13), 0);
                // Unselected titles are drawn at 85 percent scale and grow to full size when
                // selected.
                simplePagerTitleView.setMinScale(0.85f);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setIsBold(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.color_cc333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_ff2336));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other page changes in this class, a title tap uses the
                        // pager's default smooth scroll.
                        viewpagerMockTradeTab.setCurrentItem(index);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 15 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //tab指示器的长度、圆角、偏移、高度和颜色
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(ContextCompat.getColor(parentContext, R.color.color_ff2336));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind sends the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(magicIndicator, viewpagerMockTradeTab);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The message popup is dismissed when the fragment's view is destroyed, so it does not
        // stay open over a view that no longer exists.
        if (messagePopupWindow != null && messagePopupWindow.isShowing()) {
            messagePopupWindow.dismiss();
        }
    }
}
