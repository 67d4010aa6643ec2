/*
 * Hosts two tabbed child pages, a watch list and a positions list, and shows live quotes for two
 * market indexes above them. initView sets up the title indicator, builds the pager with the watch
 * list at index 0 and positions at index 1, shows page 0, then sends the index-quote request (code
 * 1204) and the refresh-interval check (code 1200). onHttpSuccess routes each response by its
 * code: 1204 fills the index labels and keeps the parsed bean for clicks, and 1200 sets
 * checkRefreshTime and tradeRefreshTime. A self-rescheduling runnable on baseHandler repeats these
 * requests and reloads the visible child page; onResume starts it and onPause stops it. Choosing
 * the positions page without being logged in asks the user to log in.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.activity.JrjNewsActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.CheckTradeRefrehBean;
import com.tech.galvetec.model.IndexHqBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.StockEarlyWarnSettingActivity;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tendcloud.dot.DotOnclickListener;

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

/**
 * 我的自选（自选股、持仓）
 */
public class MyStockAndPositionFragment extends BaseFragment {
    MagicIndicator magicIndicator;
    ImageView imageChooseStockEdit;
    ViewPager viewpager;
    TextView tvChoosePositionSh;
    TextView tvChoosePositionShZdf;
    RelativeLayout rlStockPositionSh;
    TextView tvChoosePositionSz;
    TextView tvChoosePositionSzZdf;
    RelativeLayout rlStockPositionSz;
    TextView tvChoosePositionStockWarning;
    TextView tvChoosePositionStockNews;
    /**
     * Index of the selected page, written by the page listener and read by the refresh runnable
     * and onResume to decide which child to reload or whether to leave page 1.
     */
    private int currentIndex;
    //交易的刷新时间
    private int tradeRefreshTime;
    /**
     * Delay in milliseconds between runs of the refresh runnable. It starts at 5000 and is
     * rewritten by every code-1200 response.
     */
    public int checkRefreshTime = 5 * 1000;
    /**
     * Last parsed index-quote response; onViewClicked reads its stock fields to open a quotation
     * screen.
     */
    private IndexHqBean indexHqBean;

    /**
     * Titles are in the same order as fragList, so tab index i shows page i.
     */
    private String[] fragmentTitle = {"我的自选", "我的持仓"};
    private ArrayList<Fragment> fragList;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_my_stock_and_position;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView(View contentView) {
        // The indicator is bound to viewpager, so this relies on the binder having already filled
        // both fields.
        initMagicIndicator();
        fragList = new ArrayList<Fragment>();

        // The add order fixes the page indexes: the refresh runnable casts getItem(0) to the watch
        // list and getItem(1) to positions.
        MyChooseStockFragment myChooseStockFragment = new MyChooseStockFragment();
        MyChoosePositionFragment myChoosePositionFragment = new MyChoosePositionFragment();
        // Hands the edit image from this layout to the watch-list child.
        myChooseStockFragment.setEditMyStock(imageChooseStockEdit);
        fragList.add(myChooseStockFragment);
        fragList.add(myChoosePositionFragment);

        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpager, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int position) {
                currentIndex = position;

                //判断是否登录
                if (position == 1) {
                    if (!MyApplication.getApplication().isLogin()) {
                        MyApplication.getApplication().isGoLoginActivity((Activity) parentContext);
                    }
                }
            }
        });

        // Page 0 is shown first, so currentIndex keeps its default of 0 until the user changes
        // page.
        goCurrentItem(0);
        requestIndexHq();
        requestCheckRefresh();
    }

    /**
     * 获取指数数据
     */
    public void requestIndexHq() {
        // Code 1204 sends the response to the index-quote branch of onHttpSuccess.
        postRequest(1204, Statics.URL_PHP + "zxgPageHq");
    }

    /**
     * 刷新交易 频次
     */
    public void requestCheckRefresh() {
        // Code 1200 sends the response to the refresh-interval branch of onHttpSuccess.
        postRequest(1200, Statics.URL_PHP + "checkFresh");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh loop while the fragment is not in the foreground.
        baseHandler.removeCallbacks(refreshTradeRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resetRefreshTask removes any pending run before posting, so repeated resumes keep only
        // one loop queued.
        resetRefreshTask();
        if (currentIndex == 1 && !MyApplication.getApplication().isLogin()) {
            viewpager.setCurrentItem(0, false);
        }
    }

    private void resetRefreshTask() {
        baseHandler.removeCallbacks(refreshTradeRunnable);
        baseHandler.postDelayed(refreshTradeRunnable, checkRefreshTime);
    }

    /**
     * Runs every checkRefreshTime ms. It reads the interval when it reposts, so a new value from a
     * 1200 response applies from the next cycle.
     */
    private Runnable refreshTradeRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // The interval check goes out only while market index 0 is chosen and the current
                // tab string is "tab_hq".
                if (ChooseStockAndMarketFragment.chooseMarketIndex == 0 && "tab_hq".equals(MyApplication.getApplication().currentTabString)) {
                    requestCheckRefresh();
                }
                // Reloading data also needs tradeRefreshTime above 0 and a login. tradeRefreshTime
                // starts at 0, so no data is reloaded until a 1200 response brings a freshSecond
                // above 0.
                if (ChooseStockAndMarketFragment.chooseMarketIndex == 0 && tradeRefreshTime > 0 && MyApplication.getApplication().isLogin() && "tab_hq".equals(MyApplication.getApplication().currentTabString)) {
                    requestIndexHq();
                    if (currentIndex == 0) {
                        MyChooseStockFragment fragment = (MyChooseStockFragment) fragmentViewPagerAdapter.getItem(0);
                        fragment.load();
                    } else {
                        MyChoosePositionFragment fragment = (MyChoosePositionFragment) fragmentViewPagerAdapter.getItem(1);
                        // Passes request code 1198 to the positions child's position request.
                        fragment.requestUserPosition(1198);
                    }
                }

            } catch (Exception e) {

            }
            // Reposted after the try block, so the loop continues even when a step above throws.
            baseHandler.postDelayed(refreshTradeRunnable, checkRefreshTime);
        }
    };

    /**
     * Both index rows do nothing until a 1204 response has produced data for that index.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_stock_position_sh:
                if (indexHqBean != null && indexHqBean.data != null && indexHqBean.data.sh000001 != null)
                    MyApplication.getApplication().goQuotation(parentContext, indexHqBean.data.sh000001.stockName, indexHqBean.data.sh000001.stockId,
                            indexHqBean.data.sh000001.maket, indexHqBean.data.sh000001.type);
                break;
            case R.id.rl_stock_position_sz:
                if (indexHqBean != null && indexHqBean.data != null && indexHqBean.data.sz399001 != null)
                    MyApplication.getApplication().goQuotation(parentContext, indexHqBean.data.sz399001.stockName, indexHqBean.data.sz399001.stockId,
                            indexHqBean.data.sz399001.maket, indexHqBean.data.sz399001.type);
                break;
            case R.id.tv_choose_position_stock_warning:
                // The warning settings open only when isGoLoginActivity returns true.
                if (MyApplication.getApplication().isGoLoginActivity((Activity) parentContext)) {
                    StockEarlyWarnSettingActivity.into((Activity) parentContext);
                }
                break;
            case R.id.tv_choose_position_stock_news:
                startActivity(new Intent(parentContext, JrjNewsActivity.class));
                break;
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        // Every failed request, whether code 1200 or 1204, shows the same no-network toast.
        super.onHttpFailure(requestCode);
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        switch (requestCode) {
            case 1200:
                try {
                    CheckTradeRefrehBean tradeRefrehBean = new Gson().fromJson(result, CheckTradeRefrehBean.class);
                    if (tradeRefrehBean.status == 0) {
                        // freshSecond comes in seconds. For example, freshSecond 3 gives 3000 ms,
                        // which becomes both the reload gate and the loop interval.
                        tradeRefreshTime = tradeRefrehBean.freshSecond * 1000;
                        if (tradeRefreshTime > 0) {
                            checkRefreshTime = tradeRefreshTime;
                        } else {
                            // With no trade refresh (freshSecond of 0 or less), checkSecond sets
                            // only how often the check is repeated. For example, checkSecond 10
                            // gives 10000 ms; neither above 0 falls back to 5 seconds.
                            checkRefreshTime = tradeRefrehBean.checkSecond > 0
                                    ? tradeRefrehBean.checkSecond * 1000 : 5 * 1000;
                        }
                    } else {
                        // A non-zero status resets only the interval; tradeRefreshTime keeps its
                        // earlier value, so reloading stays on or off as before.
                        checkRefreshTime = 5 * 1000;
                    }
                } catch (Exception e) {
                    // On a parse failure the interval also falls back to 5000 ms, and
                    // tradeRefreshTime is left as it was.
                    checkRefreshTime = 5 * 1000;
                    e.printStackTrace();
                }
                break;
            case 1204:
                try {
                    // The parsed bean is stored before its status is checked, so onViewClicked
                    // uses it whenever its stock fields are non-null.
                    indexHqBean = new Gson().fromJson(result, IndexHqBean.class);
                    if (indexHqBean.status == 0 && indexHqBean.data != null) {
                        if (indexHqBean.data.sh000001 != null) {
                            tvChoosePositionSh.setText(indexHqBean.data.sh000001.nowprice);
                            // zd is shown with a percent sign appended. The same zd picks a color
                            // resource through getStockValueColor, which is applied to both the
                            // price and the change label.
                            tvChoosePositionShZdf.setText(indexHqBean.data.sh000001.zd + "%");
                            tvChoosePositionSh.setTextColor(parentContext.getResources().getColor(GalveTecTools.getStockValueColor(indexHqBean.data.sh000001.zd)));
                            tvChoosePositionShZdf.setTextColor(parentContext.getResources().getColor(GalveTecTools.getStockValueColor(indexHqBean.data.sh000001.zd)));
                        }
                        if (indexHqBean.data.sz399001 != null) {
                            tvChoosePositionSz.setText(indexHqBean.data.sz399001.nowprice);
                            tvChoosePositionSzZdf.setText(indexHqBean.data.sz399001.zd + "%");
                            tvChoosePositionSz.setTextColor(parentContext.getResources().getColor(GalveTecTools.getStockValueColor(indexHqBean.data.sz399001.zd)));
                            tvChoosePositionSzZdf.setTextColor(parentContext.getResources().getColor(GalveTecTools.getStockValueColor(indexHqBean.data.sz399001.zd)));
                        }
                    }
                } catch (Exception e) {
                    // A malformed quote response shows a parse-error toast and leaves the labels
                    // unchanged.
                    alertToast(R.string.error_json);
                }
                break;

        }
    }

    public void goCurrentItem(int currentItem) {
        // false jumps to the page without the scroll animation.
        viewpager.setCurrentItem(currentItem, false);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        // A pivot of 0.5 keeps the selected title centred when the title bar scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows fragmentTitle, which must match the number of pages in
                // fragList.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitle[index]);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 15), 0, UIUtil.dip2px(context, 15), 0);
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setIsBold(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.color_5b5b5b));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_f12637));
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps straight to its page without animation.
                        viewpager.setCurrentItem(index, false);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 9 dp width set below instead of
                // spanning the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 9));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 7));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(ContextCompat.getColor(parentContext, R.color.color_ff2336));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so swipes move the underline and highlight the selected
        // title.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
