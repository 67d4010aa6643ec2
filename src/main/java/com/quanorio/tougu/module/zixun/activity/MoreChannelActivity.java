/*
 * Hosts one news channel per launch: the intent names a channel ID, and onCreate maps it to a
 * screen title and a fragment, then puts that fragment into the content container. The static
 * launchers build that intent, writing the channel ID and a title type, plus optional extra data
 * or task flags. An empty ID, an ID whose case creates no fragment, and any ID matching no case
 * all end the activity without showing content. The title type is read once in onCreate and is
 * then exposed through a getter and setter.
 */
package com.quanorio.tougu.module.zixun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.zixun.fragment.AStockTopNewsFragment;
import com.quanorio.tougu.module.zixun.fragment.ConceptRadarFragment;
import com.quanorio.tougu.module.zixun.fragment.GoodNoticeFragment;
import com.quanorio.tougu.module.zixun.fragment.MarketCompanyFragment;
import com.quanorio.tougu.module.zixun.fragment.MoreQuickFlashFragment;
import com.quanorio.tougu.module.zixun.fragment.NuggetsCalendarFragment;
import com.quanorio.tougu.module.zixun.fragment.OpportunityKnowsFragment;
import com.quanorio.tougu.module.zixun.fragment.ShiChangFenXiFragment;
import com.quanorio.tougu.module.zixun.fragment.SmartHeadlinesNewsFragment;
import com.quanorio.tougu.module.zixun.fragment.UpsDownsSecretFragment;
import com.quanorio.tougu.module.zixun.fragment.ZhangTingYuCeFragment;
import com.quanorio.tougu.utils.StringUtils;
import com.renroren.jrjsdkdemo.R;

public class MoreChannelActivity extends BaseActivity {

    /**
     * Set from BUNDLE_TITLE_TYPE in onCreate, and -1 when that extra is absent.
     */
    private int titleType;
    /**
     * 栏目ID
     **/
    public static final String BUNDLE_CHANNEL_ID = "param_channel_id";
    public static final String BUNDLE_TITLE_TYPE = "param_title_type";
    /**
     * Written only by the four-argument String launcher, and only when the value is non-empty;
     * onCreate here does not read it.
     */
    public static final String BUNDLE_EXT_DATA = "param_ext_data";

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
        }
        String channelId = getIntent().getStringExtra(BUNDLE_CHANNEL_ID);
        titleType = getIntent().getIntExtra(BUNDLE_TITLE_TYPE, -1);
        // Stops an empty ID here, before the switch. A null ID must also never reach the switch,
        // since a switch on a null String throws.
        if (StringUtils.isEmpty(channelId)) {
            finish();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        BaseFragment fragment = null;
        // Channels without a fragment here leave fragment null and close the page
        switch (channelId) {
            // Each matched channel sets the title before creating its fragment; for example,
            // "more_quick_flash" shows 快讯 with MoreQuickFlashFragment.
            case "smart_top_news": //智头条
                setTitle("智头条");
                fragment = new SmartHeadlinesNewsFragment();
                break;
            case "my_stock_news":
                break;
            case "daKa_market":
                break;
            case "more_quick_flash": //快讯
                setTitle("快讯");
                fragment = new MoreQuickFlashFragment();
                break;
            case "subject_concept": //概念雷达
                setTitle("概念雷达");
                fragment = new ConceptRadarFragment();
                break;
            case "opportunity_knows": //机会
                setTitle("机会");
                fragment = new OpportunityKnowsFragment();
                break;
            case "commerce":
                break;
            case "zhangting_yuce": //涨停预测
                setTitle("涨停预测");
                fragment = new ZhangTingYuCeFragment();
                break;
            case "shichang_fenxi": //市场分析
                setTitle("市场分析");
                fragment = new ShiChangFenXiFragment();
                break;
            case "updown_secret": //涨跌停揭秘
                setTitle("涨跌停揭秘");
                fragment = new UpsDownsSecretFragment();
                break;
            case "market_company": //上市公司
                setTitle("上市公司");
                fragment = new MarketCompanyFragment();
                break;
            case "astock_top_news": //A股头条
                setTitle("A股头条");
                fragment = new AStockTopNewsFragment();
                break;
            case "kunpeng_market":
                break;
            case "jiucai_wanbao":
                break;
            case "meigu":

                break;
            case "good_notice": //利好公告
                setTitle("利好公告");
                fragment = new GoodNoticeFragment();
                break;
            case "news_calendar":
                break;
            case "nuggets_calendar": //投资日历
                setTitle("投资日历");
                fragment = new NuggetsCalendarFragment();
                break;
        }
        if (fragment == null) {
            finish();
            return;
        }
        // commitAllowingStateLoss lets the replace run even after the activity state has been
        // saved. The cost is that this change can be missing if that saved state is later
        // restored.
        fm.beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * 跳转到具体资讯栏目
     *
     * @param context
     * @param channelId
     */
    public static void goMoreChannelActivity(Context context, String channelId, int titleType) {
        // Passes null extData, so the launched intent carries no BUNDLE_EXT_DATA key.
        goMoreChannelActivity(context, channelId, titleType, null);
    }

    public static void goMoreChannelActivity(Context context, String channelId, int titleType, String extData) {
        Intent intent = new Intent(context, MoreChannelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_CHANNEL_ID, channelId);
        bundle.putInt(BUNDLE_TITLE_TYPE, titleType);
        // Null or empty extData is left out rather than stored as an empty string.
        if (!TextUtils.isEmpty(extData)) {
            bundle.putString(BUNDLE_EXT_DATA, extData);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳转到具体资讯栏目
     *
     * @param context
     * @param channelId 栏目ID
     * @param titleType newstype
     * @param newTask
     */
    public static void goMoreChannelActivity(Context context, String channelId, int titleType, boolean newTask) {
        Intent intent = new Intent(context, MoreChannelActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
        // application context; otherwise FLAG_ACTIVITY_BROUGHT_TO_FRONT is added instead.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_CHANNEL_ID, channelId);
        bundle.putInt(BUNDLE_TITLE_TYPE, titleType);
        // This overload writes only the channel ID and title type, never BUNDLE_EXT_DATA.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
