/*
 * Hosts a five-page mock stock trading screen (buy, sell, cancel, positions, query) in a ViewPager
 * under a tab strip, and keeps the current page index in the shared MyApplication.buySellIndex.
 * initUtils reads the launching intent and sets the title. initView then builds the tab strip,
 * creates the fragments with their arguments and opens the page given by fragment_type. A page
 * change stops stock pushing on the old buy or sell page, schedules it on the new one and checks
 * whether the competition is open. While resumed, a handler task asks the server for refresh
 * intervals and auto-refreshes the visible buy, sell or positions page.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.CheckTradeRefrehBean;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.view.BuySellStockFragment;
import com.tech.galvetec.ui.view.EntrustRevokeFragment;
import com.tech.galvetec.ui.view.QueryRecordFragment;
import com.tech.galvetec.ui.view.TradePositionFragment;
import com.tech.galvetec.ui.widiget.CofDialog;
import com.tendcloud.dot.DotOnclickListener;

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

public class MockTradeDetailsActivity extends BaseActivity {

    /**
     * Assigned by the generated ViewBinder and cleared by its unbind, which is why these are
     * package-private rather than private.
     */
    ImageView imgCallback;
    TextView tvTitle;
    LinearLayout llRightRefresh;
    ImageView imgRefersh;
    MagicIndicator magicIndicator;
    LinearLayout llTradeTop;
    ViewPager viewpager;

    /**
     * Stock to preselect, read from the intent; only the buy or sell fragment whose page equals
     * fragmentType receives it.
     */
    private String m_stockcode = "", m_stockname = "", m_stocktype = "";
    private String areaFromString, statusString, webIdString, useXIdString;
    private String groupIdString = "";
    private String saveCompeName = "";
    /**
     * Starting page index from the intent extra fragment_type, 0 when absent; it also chooses
     * which buy/sell fragment gets the stock arguments.
     */
    private int fragmentType;
    private RotateAnimation animation;
    /**
     * Delay in ms between runs of refreshTradeRunnable; it starts at 5000 and is replaced from
     * each checkFresh response.
     */
    public int checkRefreshTime = 5000;
    /**
     * Server refresh period in ms; while positive, the periodic task also auto-refreshes the
     * visible page.
     */
    private int tradeRefreshTime;

    private CommonNavigator commonNavigator;
    /**
     * Tab labels for buy, sell, cancel order, positions and query; their order must match the
     * order fragList is filled in, because a tab index is used directly as the pager index.
     */
    private String[] fragmentTitle = {"买入", "卖出", "撤单", "持仓", "查询"};
    private List<Fragment> fragList;
    private BuySellStockFragment buyStockFragment, sellStockFragment;
    private EntrustRevokeFragment entrustRevokeFragment;
    private TradePositionFragment positionFragment;
    private QueryRecordFragment queryRecordFragment;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_mock_trade_details;
    }

    @Override
    protected void initUtils() {
        areaFromString = getIntent().getStringExtra("area_from");
        m_stockcode = getIntent().getStringExtra("code");
        m_stockname = getIntent().getStringExtra("name");
        m_stocktype = getIntent().getStringExtra("stock_type");
        statusString = getIntent().getStringExtra("statusString");
        fragmentType = getIntent().getIntExtra("fragment_type", 0);
        webIdString = getIntent().getStringExtra("webId");
        useXIdString = getIntent().getStringExtra("userXId");
        // Seeds the shared page index before any page change happens, so the page listener and the
        // first refresh run see the starting page.
        MyApplication.getApplication().buySellIndex = fragmentType;

        // userXId holds a group id and a user id joined by X; the part before the first X becomes
        // the group, e.g. 12X34 gives 12. Without an X the group stays empty and the title is not
        // changed.
        if (!TextUtils.isEmpty(useXIdString) && useXIdString.contains("X")) {
            String[] userInfo = useXIdString.split("X");
            groupIdString = userInfo[0];
        }
        if (!TextUtils.isEmpty(groupIdString)) {
            // The default group shows the fixed training-area title; any other group shows the
            // area and the application's current group name joined by a hyphen, e.g. area A and
            // group B give A-B.
            if (groupIdString.equals(MyApplication.getApplication().defaultGroupID)) {
                saveCompeName = "训练区";
                tvTitle.setText("训练区");
            } else {
                saveCompeName = MyApplication.getApplication().groupName;
                tvTitle.setText(String.format("%s-%s", areaFromString, saveCompeName));
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        initData();
    }

    /**
     * Order matters: the animation and tab strip are set up first, each fragment gets its
     * arguments before it is added to the adapter, and the page listener is attached before the
     * starting page is selected.
     */
    public void initData() {
        initAnima();
        initMagicIndicator();

        fragList = new ArrayList<>();
        buyStockFragment = new BuySellStockFragment();
        sellStockFragment = new BuySellStockFragment();
        entrustRevokeFragment = new EntrustRevokeFragment();
        positionFragment = new TradePositionFragment();
        queryRecordFragment = new QueryRecordFragment();

        // Types 0 and 1 are buy and sell on the same fragment class; type 3 is passed for both the
        // positions and the query fragment, which gives each of them only webId and userXId.
        setFragmentArguments(buyStockFragment, 0);
        setFragmentArguments(sellStockFragment, 1);
        setFragmentArguments(entrustRevokeFragment, 2);
        setFragmentArguments(queryRecordFragment, 3);
        setFragmentArguments(positionFragment, 3);

        // The adding order fixes the pager index as buy 0, sell 1, cancel 2, positions 3, query 4;
        // the casts in the page listener, the refresh task and onViewClicked depend on it.
        fragList.add(buyStockFragment);
        fragList.add(sellStockFragment);
        fragList.add(entrustRevokeFragment);
        fragList.add(positionFragment);
        fragList.add(queryRecordFragment);

        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getSupportFragmentManager(),
                viewpager, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                // buySellIndex still holds the previous page at this point, so its push is
                // cancelled before the new index is stored below.
                if (MyApplication.getApplication().buySellIndex == 0
                        || MyApplication.getApplication().buySellIndex == 1) {
                    ((BuySellStockFragment) fragmentViewPagerAdapter.getItem(MyApplication.getApplication().buySellIndex)).cancelPushStockData();
                }
                updatePushStock(i);
                MyApplication.getApplication().buySellIndex = i;
                // Buy and sell only warn through checkCompStatus; the cancel page refreshes only
                // while the competition is open. The refresh button is hidden on buy and sell and
                // shown on the other three pages.
                switch (i) {
                    case 0:
                        checkCompStatus();
                        llRightRefresh.setVisibility(View.GONE);
                        break;
                    case 1:
                        checkCompStatus();
                        llRightRefresh.setVisibility(View.GONE);
                        break;
                    case 2:
                        if (checkCompStatus())
                            ((EntrustRevokeFragment) fragmentViewPagerAdapter.getItem(i)).refreshData();
                        llRightRefresh.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        llRightRefresh.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        llRightRefresh.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        viewpager.setCurrentItem(fragmentType);
    }

    /**
     * 买入或卖出的时候，更新当前股票信息
     */
    public void goBuyCurrentStock(int position, String stockName, String stockCode, String stockType) {
        // position must be 0 or 1, since the item is cast to BuySellStockFragment; the stock is
        // loaded into that page, with the fixed value s as the last argument.
        viewpager.setCurrentItem(position);
        BuySellStockFragment fragment = (BuySellStockFragment) fragmentViewPagerAdapter.getItem(position);
        fragment.updateCurrentStock(stockCode, stockName, stockType, "s");
    }

    /**
     * 更新推送股票
     */
    private void updatePushStock(final int position) {
        // Only the buy and sell pages push quotes, and the fetch starts 1000 ms after the page
        // change.
        if (position == 0 || position == 1) {
            baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((BuySellStockFragment) fragmentViewPagerAdapter.getItem(position)).getPushStockData();
                }
            }, 1000);
        }
    }

    private void setFragmentArguments(Fragment fragment, int type) {
        Bundle bundle = new Bundle();
        // Stock code, name and type go only to the page the screen opens on; e.g. fragment_type 1
        // gives the sell fragment the stock and leaves buy without it. Any type other than 0 to 3
        // gets an empty bundle.
        if (type == 0 || type == 1) {
            if (type == fragmentType) {
                bundle.putString("code", m_stockcode);
                bundle.putString("name", m_stockname);
                bundle.putString("stock_type", m_stocktype);
            }
            bundle.putString("webId", webIdString);
            bundle.putString("userXId", useXIdString);
            bundle.putInt("type", type);
        }
        if (type == 2 || type == 3) {
            bundle.putString("webId", webIdString);
            bundle.putString("userXId", useXIdString);
        }
        fragment.setArguments(bundle);
    }

    public void onViewClicked(View view) {
        // Reached through the listeners the ViewBinder installs on the back button and the title
        // refresh area.
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.ll_title_refresh:
                imgRefersh.startAnimation(animation);
                // The refresh button reloads the cancel, positions or query page chosen by the
                // shared index; on buy or sell it only spins the icon. The null check covers a
                // click before initData has built the adapter.
                if (MyApplication.getApplication().buySellIndex == 2 && null != fragmentViewPagerAdapter) {
                    ((EntrustRevokeFragment) fragmentViewPagerAdapter.getItem(MyApplication.getApplication().buySellIndex)).refreshData();
                } else if (MyApplication.getApplication().buySellIndex == 3 && null != fragmentViewPagerAdapter) {
                    ((TradePositionFragment) fragmentViewPagerAdapter.getItem(MyApplication.getApplication().buySellIndex)).refreshData();
                } else if (MyApplication.getApplication().buySellIndex == 4 && null != fragmentViewPagerAdapter) {
                    ((QueryRecordFragment) fragmentViewPagerAdapter.getItem(MyApplication.getApplication().buySellIndex)).refreshData();
                }
                // The animation repeats without end, so it is cleared 1500 ms later, about five
                // turns at 300 ms each.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imgRefersh.clearAnimation();
                    }
                }, 1500);
                break;
        }
    }

    private void initAnima() {
        // One full turn about the view's center every 300 ms at constant speed, restarting from 0
        // until clearAnimation is called.
        animation = new RotateAnimation(0f, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(300);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
    }

    /**
     * 检测赛事状态
     */
    public boolean checkCompStatus() {
        // A missing or empty status counts as open. Ended and not-started competitions show a
        // dialog with the matching string resource and return false; any other value returns true.
        if (TextUtils.isEmpty(statusString)) {
            return true;
        } else {
            if (statusString.equals("已结束")) {
                showToastDiaolog(getResources().getString(R.string.compe_details_status_toast), 0);
                return false;
            } else if (statusString.equals("未开赛")) {
                showToastDiaolog(getResources().getString(R.string.compe_details_nostart_toast), 0);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Built on first use and reused by later calls.
     */
    private CofDialog cofDialog;

    /**
     * 提示
     */
    private void showToastDiaolog(String stringInfo, final int type) {
        // The dialog text is set only when it is constructed; later calls reuse the same dialog
        // and reassign the positive label and both listeners for the given type.
        if (cofDialog == null) {
            cofDialog = new CofDialog(this, stringInfo);
        }
        // Type 1 labels the button as going to compete and opens MainActivity plain; any other
        // type labels it as going to the practice area and opens MainActivity with go_home_show 1.
        // Every call in this class passes 0.
        if (type == 1)
            cofDialog.positive.setText("去参赛");
        else
            cofDialog.positive.setText("去练习区");
        cofDialog.positive
                .setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cofDialog.dismiss();
                        if (type == 1) {
                            Intent intent = new Intent(MockTradeDetailsActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MockTradeDetailsActivity.this, MainActivity.class);
                            intent.putExtra("go_home_show", 1);
                            startActivity(intent);
                        }
                    }
                }));
        cofDialog.negative
                .setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cofDialog.dismiss();
                    }
                }));
        // Keeps the reused dialog from being shown twice when both a tab click and the page change
        // run the status check.
        if (!cofDialog.isShowing()) {
            cofDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic task while the screen is not in the foreground; onResume schedules it
        // again.
        baseHandler.removeCallbacks(refreshTradeRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        resetRefreshTask();
    }

    private void resetRefreshTask() {
        // Removing first leaves a single pending copy of the task, so repeated resumes do not
        // stack runs.
        baseHandler.removeCallbacks(refreshTradeRunnable);
        baseHandler.postDelayed(refreshTradeRunnable, checkRefreshTime);
    }

    /**
     * Runs every checkRefreshTime ms while resumed. On buy and sell pages it asks the server for
     * new intervals; once tradeRefreshTime is positive and the user is logged in, it also
     * auto-refreshes the buy, sell or positions page. Other pages only reschedule.
     */
    private Runnable refreshTradeRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (MyApplication.getApplication().buySellIndex == 0
                        || MyApplication.getApplication().buySellIndex == 1) {
                    requestCheckRefresh();
                }
                if (tradeRefreshTime > 0 && MyApplication.getApplication().isLogin()) {
                    if (MyApplication.getApplication().buySellIndex == 0
                            || MyApplication.getApplication().buySellIndex == 1) {
                        ((BuySellStockFragment) fragmentViewPagerAdapter.getItem(MyApplication.getApplication().buySellIndex)).autoRefresh();
                    } else if (MyApplication.getApplication().buySellIndex == 3) {
                        ((TradePositionFragment) fragmentViewPagerAdapter.getItem(MyApplication.getApplication().buySellIndex)).autoRefresh();
                    }
                }
            } catch (Exception e) {
            }
            // Rescheduled outside the try, so an exception in a fragment call does not stop the
            // cycle; the delay is read here, so a changed interval applies from the next
            // scheduling onward.
            baseHandler.postDelayed(refreshTradeRunnable, checkRefreshTime);
        }
    };

    /**
     * Request code 1200 is what onHttpSuccess matches to handle this response.
     */
    public void requestCheckRefresh() {
        String url = Statics.URL_PHP + "checkFresh";
        postRequest(1200, url);
    }

    @Override
    protected void onHttpSuccess(int statusNo, String responseString) {
        super.onHttpSuccess(statusNo, responseString);
        switch (statusNo) {
            case 1200:
                try {
                    CheckTradeRefrehBean checkTradeRefrehBean = new Gson().fromJson(responseString, CheckTradeRefrehBean.class);
                    if (checkTradeRefrehBean.status == 0) {
                        // Seconds to milliseconds: freshSecond 3 gives 3000. A positive value
                        // becomes the task delay; otherwise a positive checkSecond sets it, e.g. 10
                        // gives 10000, and anything else gives 5000 ms.
                        tradeRefreshTime = checkTradeRefrehBean.freshSecond * 1000;
                        if (tradeRefreshTime > 0) {
                            checkRefreshTime = tradeRefreshTime;
                        } else {
                            checkRefreshTime = checkTradeRefrehBean.checkSecond > 0
                                    ? checkTradeRefrehBean.checkSecond * 1000 : 5000;
                        }

                    } else {
                        // A non-zero status falls back to 5000 ms and leaves tradeRefreshTime at
                        // its previous value.
                        checkRefreshTime = 5000;
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON, or when an empty body parses to null and reading
                    // its status throws; tradeRefreshTime again keeps its previous value.
                    checkRefreshTime = 5000;
                    e.printStackTrace();
                }
                break;
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        // Adjust mode spreads the five titles across the full width, each with the equal weight
        // 1.0 returned by getTitleWeight.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setText(fragmentTitle[index]);
                commonPagerTitleView.setMinScale(0.9f);
                commonPagerTitleView.setTextSize(15.0f);
                commonPagerTitleView.setIsBold(true);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(MockTradeDetailsActivity.this, R.color.public_text_color_323232));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(MockTradeDetailsActivity.this, R.color.text_color_ff2326));
                commonPagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The positions tab always opens; any other tab opens only while the
                        // competition is open, otherwise the dialog appears and the pager jumps to
                        // positions. The switch is made without scroll animation.
                        if (index == 3 || checkCompStatus()) {
                            viewpager.setCurrentItem(index, false);
                        } else {
                            viewpager.setCurrentItem(3, false);
                        }
                    }
                }));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as its title text, 2 dp high and raised 2 dp.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(ContextCompat.getColor(MockTradeDetailsActivity.this, R.color.color_ff2336));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling to the tab strip, so the selected title and underline follow
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

}
