/*
 * Hosts two child pages, a training camp list and a personal page, in a ViewPager driven by a
 * title strip. initView builds the strip first and then the pager adapter over the two child
 * fragments. The adapter's page-selected callback records the current page in index and sends
 * logged-out users to login when they reach the personal page. onResume and the user-status event
 * can both push the pager back to the first page. A service icon opens a dialog with localized
 * text; the dialog is created on first use.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.ui.dialog.TradeNewsDialog;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;

public class HomeCampMineFragment extends BaseFragment {
    MagicIndicator magicIndicator;
    ImageView imageHomeCampService;
    ViewPager viewpagerHomeCamp;
    /**
     * Tab titles. Their order must match fragList, because tapping title i switches the pager to
     * page i.
     */
    private String[] fragmentTitle = new String[]{"训练营", "我的"};
    private TradeNewsDialog serviceDialog;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;
    private ArrayList<Fragment> fragList;// 用于存放fragment的集合
    /**
     * The last page reported by the page-selected callback. onResume reads it to find a logged-out
     * user still left on the personal page.
     */
    private int index;

    /**
     * Registers only when not yet registered, so repeated calls do not subscribe this fragment to
     * the event bus twice. onDestroy removes the subscription.
     */
    @Override
    protected void initUtils() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the event bus for every PublicStringEvent. Only the user-status key is acted on,
     * and it sends the pager back to the first page.
     */
    public void onEvent(PublicStringEvent event) {
        if ("update_user_status".equals(event.getKey())){
            // The page switch is posted to baseHandler. It runs as a later message on that
            // handler's looper, not inside the event delivery.
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 如果在“我的” 页面，默认跳到训练营
                    viewpagerHomeCamp.setCurrentItem(0, false);
                }
            });
        }
    }

    @Override
    protected void initView(View view) {
        // The strip is built before the adapter exists. Its title count comes from fragmentTitle,
        // not from fragList.
        initMagicIndicator();
        fragList = new ArrayList<Fragment>();
        HomeTrainCampFragment trainCampFragment = new HomeTrainCampFragment();
        TrainCampMyFragment trainCampMyFragment = new TrainCampMyFragment();
        fragList.add(trainCampFragment);
        fragList.add(trainCampMyFragment);
        // Index 0 is the camp list and index 1 is the personal page. The page-selected callback
        // and goCurrentItem rely on this order.
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpagerHomeCamp, fragList);

        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                index = i;
                // 如果”我的“没有登录，则去登录界面
                if (i == 1 && !MyApplication.getApplication().isLogin()) {
                    // parentContext is cast to Activity here, so this fragment must be attached to
                    // an Activity context.
                    MyApplication.getApplication().isGoLoginActivity((Activity) parentContext);
                } else if (i == 1) {
                    // The cast assumes the adapter returns the second fragList entry for position
                    // 1. A logged-in user gets that page's data reloaded on every selection of it.
                    TrainCampMyFragment myFragment = (TrainCampMyFragment) fragmentViewPagerAdapter.getItem(1);
                    myFragment.freshData();
                }
            }
        });
        goCurrentItem(0);
    }

    @Override
    public void onResume() {
        // Example: a logged-out user swipes to page 1, so index becomes 1 and the login screen
        // opens. If they come back without logging in, this sees index 1 and isLogin false and
        // moves the pager to page 0 with no animation.
        super.onResume();
        // 如果用户没有登录，但是viewPager在我的界面，则必须改回训练营
        if (index == 1 && !MyApplication.getApplication().isLogin()) {
            goCurrentItem(0);
        }
    }

    /**
     * 去那个item
     * @param item 0 训练营 1 我的
     */
    public void goCurrentItem(int item) {
        // The false argument jumps to the page without the scroll animation.
        viewpagerHomeCamp.setCurrentItem(item, false);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only the service image id is handled. The dialog is built on the first tap and reused after
     * that; it shows the camp_kf text from the current app-language data.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_home_camp_service:
                if (serviceDialog == null) {
                    serviceDialog = new TradeNewsDialog(parentContext);
                }
                serviceDialog.showDialog(GalveTecTools.getAppLanguage(parentContext).data.camp_kf, "");
                break;
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        // A pivot of 0.5 keeps the selected title centred when the strip scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero when there are no titles, so the strip stays empty.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(fragmentTitle[index]);
                titleView.setPadding(UIUtil.dip2px(context, 15d), 0, UIUtil.dip2px(context, 15d), 0);
                // Unselected titles shrink to 90 percent of full size and grow back as they become
                // selected.
                titleView.setMinScale(0.9f); // 0-1
                titleView.setTextSize(15);
                titleView.setIsBold(true);  //是否加粗
                titleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.public_text_color_323232));
                titleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_f12637));
                titleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps straight to the page with the same index, with no
                        // scroll animation.
                        viewpagerHomeCamp.setCurrentItem(index, false);
                    }
                }));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles. Selection
                // shows only through colour and scale.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection events to the strip, so the title styling
        // follows swipes. viewpagerHomeCamp must already be bound at this point.
        ViewPagerHelper.bind(magicIndicator, viewpagerHomeCamp);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_home_camp;
    }
}
