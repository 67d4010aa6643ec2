/*
 * Shows the college course screen: a banner carousel on top, and a row of course category tabs
 * over a ViewPager with one CourseContentFragment per category. initView sizes and starts the
 * empty banner, then posts request 1209; onHttpSuccess parses the reply into banner items and
 * category entries. Banner items fill bannerListData and the carousel images, and a click index
 * maps back to the same list. Category names become fragmentTitle, which feeds the MagicIndicator
 * titles first and then initData, which builds one child fragment per title with that category's
 * type. The carousel auto-plays only between onResume and onPause.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.model.CourseHomeBannerData;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.CustomFragmentViewPagerAdapter;
import com.tech.galvetec.utils.HomeBannerImageLoader;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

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

/**
 * 学院课堂
 */
public class ClassicalCourseFragment extends BaseFragment implements OnBannerListener {
    MagicIndicator magicIndicator;
    ViewPager viewpager;
    /**
     * Category entries from the reply; index i matches fragmentTitle[i] and page i.
     */
    private List<CourseHomeBannerData.DataBean.ListBean> tabListData;
    private ArrayList<Fragment> fragList;
    //banner
    private Banner banner;
    private ArrayList<String> bannerImageUrl;
    private BannerViewPager bannerViewPager;
    /**
     * Banner entries in carousel order, so a click position indexes this list.
     */
    private List<CourseHomeBannerData.DataBean.BannerBean> bannerListData;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_classical_course;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {
        banner = (Banner) view.findViewById(R.id.banner_course_home);
        bannerViewPager = (BannerViewPager) banner.findViewById(R.id.bannerViewPager);
        // Banner width is the screen width less 30dp, and the height keeps a 682:240 ratio using
        // integer division. For example, a 1080px screen at density 3 gives 1080 - 90 = 990px wide
        // and 990 * 240 / 682 = 348px high.
        int i = (LUtils.getWidthPixels(parentContext) - LUtils.dip2px(parentContext, 30));
        int bannerHeight = i * 240 / 682;
        // The inner pager gets the narrowed width, centred in the banner, while the banner itself
        // spans the parent at the same height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LUtils.getWidthPixels(parentContext) - LUtils.dip2px(parentContext, 30), bannerHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        bannerViewPager.setLayoutParams(layoutParams);
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));
        //设置轮播时间
        banner.setDelayTime(7000);
        //设置图片加载器
        banner.setImageLoader(new HomeBannerImageLoader()).setOnBannerListener(this).start();
        // The banner starts empty here; images arrive through initBanner once request 1209
        // succeeds.
        getBannerOrMessage();
    }

    /**
     * 获取banner及课程分类数据
     */
    public void getBannerOrMessage() {
        // The progress dialog shown here is closed in both onHttpSuccess and onHttpFailure.
        GalveTecTools.showProgress(parentContext);
        this.postRequest(1209, Statics.URL_PHP + "homeGoodClassHead");
    }
    public void initData() {
        // Does nothing until a successful reply has set both the titles and the category data.
        if(fragmentTitle==null){
            return;
        }
        if(tabListData==null||tabListData.size()==0){
            return;
        }
        fragList = new ArrayList<>();
        // One child page per title; tabListData.get(i) stays in range because onHttpSuccess sizes
        // fragmentTitle from the same list.
        for (int i = 0; i < fragmentTitle.length; i++) {
            CourseContentFragment fragment = new CourseContentFragment();
            Bundle bundle = new Bundle();
            // The child reads this type in initUtils to choose which courses to request.
            bundle.putString("type", tabListData.get(i).type);
            fragment.setArguments(bundle);
            fragList.add(fragment);
        }
        fragmentViewPagerAdapter = new CustomFragmentViewPagerAdapter(getChildFragmentManager(), viewpager, fragList);
        fragmentViewPagerAdapter.setOnExtraPageChangeListener(new CustomFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                // When the page changes, the selected child reloads only if its list is still
                // empty, as refreshData decides.
                CourseContentFragment item = (CourseContentFragment) fragmentViewPagerAdapter.getItem(i);
                item.refreshData();
            }
        });
        // Opens the first category without animation.
        viewpager.setCurrentItem(0,false);
    }
    private String[] fragmentTitle;
    private CustomFragmentViewPagerAdapter fragmentViewPagerAdapter;
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        // 初始化标题栏
        CommonNavigator commonNavigator = new CommonNavigator(parentContext);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            int _talking_data_codeless_plugin_modified;
            @Override
            public int getCount() {
                // No titles yet means an empty navigator.
                return fragmentTitle == null ? 0 : fragmentTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(fragmentTitle[index]);
                // Unselected titles shrink to 90% of full size.
                simplePagerTitleView.setMinScale(0.90f);
                simplePagerTitleView.setTextSize(14.0f);
                simplePagerTitleView.setIsBold(true);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(parentContext, R.color.public_text_color_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(parentContext, R.color.color_f12637));
                //点击事件
                simplePagerTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps straight to its page without smooth scrolling.
                        viewpager.setCurrentItem(index,false);
                    }
                }));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width rather than at the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(ContextCompat.getColor(parentContext, R.color.color_ff2336));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // 角标和标题绑定
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    private void initBanner(List<CourseHomeBannerData.DataBean.BannerBean> bannerListData) {
        // Rebuilds the URL list from scratch for each reply, in the same order as the data, and
        // hands it to the running banner.
        bannerImageUrl = new ArrayList<>();
        for (int i = 0; i < bannerListData.size(); i++) {
            bannerImageUrl.add(bannerListData.get(i).source);
        }
        //设置图片集合
        banner.update(bannerImageUrl);

    }
    @Override
    protected void initListener() {
    }

    @Override
    public void OnBannerClick(int position) {
        // Ignores clicks when no banner data has arrived; otherwise opens the entry's source_url
        // through GalveTecTools.goBrower.
        if(bannerListData!=null&&bannerListData.size()>0){
            GalveTecTools.goBrower(parentContext,bannerListData.get(position).source_url);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        banner.stopAutoPlay();
    }
    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Any failed request closes the progress dialog and shows the no-network message.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String data) {
        super.onHttpSuccess(requestCode, data);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1209://获取banner及课程分类
                try {
                    Gson gson = new Gson();
                    CourseHomeBannerData courseHomeBannerData = gson.fromJson(data, CourseHomeBannerData.class);
                    // A non-zero status or missing data shows the server's info text instead.
                    if (courseHomeBannerData.status == 0 && courseHomeBannerData.data != null) {
                        // This local list shadows the banner field, which is why the view is
                        // reached below as this.banner.
                        List<CourseHomeBannerData.DataBean.BannerBean> banner = courseHomeBannerData.data.banner;
                        if (banner != null && courseHomeBannerData.data.banner.size() > 0) {
                            //有banner
                            this.banner.setVisibility(View.VISIBLE);
                            bannerListData = courseHomeBannerData.data.banner;
                            initBanner(courseHomeBannerData.data.banner);
                        } else {
                            // An empty or missing banner list hides the carousel and leaves
                            // bannerListData unchanged.
                            this.banner.setVisibility(View.GONE);
                        }
                        // Titles are built before initMagicIndicator and initData because both
                        // read fragmentTitle; an empty list leaves the tabs untouched.
                        if (courseHomeBannerData.data.list != null && courseHomeBannerData.data.list.size() > 0) {
                            tabListData = courseHomeBannerData.data.list;
                            fragmentTitle = new String[courseHomeBannerData.data.list.size()];
                            for (int i = 0; i < courseHomeBannerData.data.list.size(); i++) {
                                fragmentTitle[i] = tabListData.get(i).name;
                            }
                            initMagicIndicator();
                            initData();
                        }
                    } else {
                        alertToast(courseHomeBannerData.info);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or handling the reply, including a null parse
                    // result, ends in the JSON error message.
                    this.alertToast(R.string.error_json);
                }
                break;
        }
    }
}
