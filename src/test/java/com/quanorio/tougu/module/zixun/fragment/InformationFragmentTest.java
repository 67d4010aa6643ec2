/*
 * Builds the news activity under Robolectric and reads its ViewPager's FragmentStatePagerAdapter
 * to check which channel titles and fragment classes it pages through. It covers a first start and
 * starts where rows and a channel_version are already stored. Two more tests check tab selection
 * on a stock news fragment, and feed the flash list a parsed push-news result through its
 * presenter's private callback. The tests that write to the channel table empty it again before
 * their assertions, so a failure does not leave rows behind for other tests in the same JVM.
 */
package com.quanorio.tougu.module.zixun.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.quanorio.tougu.activity.JrjNewsActivity;
import com.quanorio.tougu.module.zixun.activity.MoreChannelActivity;
import com.quanorio.tougu.module.zixun.database.ChannelDao;
import com.quanorio.tougu.module.zixun.jsonbean.PushNewsListResult;
import com.quanorio.tougu.module.zixun.presenter.INewsPresenter;
import com.quanorio.tougu.presenter.IBasePresenter;
import com.quanorio.tougu.utils.Utils;
import com.renroren.jrjsdkdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** News (job 25): a first start shows the first seven channels of the list, each with its own page. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    static {
        // Runs once when the class loads, before any activity is built, so that this directory
        // path exists for every test.
        new File("/data/data/com.tech.galvetec").mkdirs();
    }

    @Test
    public void theDefaultChannelsEachOpenAPage() {
        JrjNewsActivity news = Robolectric.buildActivity(JrjNewsActivity.class).setup().get();
        ViewPager pager = (ViewPager) news.findViewById(R.id.viewpager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        List<String> titles = new ArrayList<>();
        // Every page must both have a title and produce a fragment; a null fragment fails with
        // that channel's title as the message.
        for (int i = 0; i < pages.getCount(); i++) {
            titles.add(pages.getPageTitle(i).toString());
            assertNotNull(titles.get(i), pages.getItem(i));
        }
        assertEquals("[智头条, 快讯, 投资日历, 概念雷达, 机会, 涨停预测, 上市公司]", titles.toString());
        // Only the first two pages have their fragment classes pinned.
        assertEquals(SmartHeadlinesNewsFragment.class, pages.getItem(0).getClass());
        assertEquals(MoreQuickFlashFragment.class, pages.getItem(1).getClass());
    }

    /** The channels an older install kept (version 3, without 投资日历) are upgraded: 投资日历 joins at its place. */
    @Test
    public void anOlderInstallsKeptChannelsAreUpgraded() {
        ChannelDao dao = new ChannelDao("NewsChannelTable");
        // Clearing first leaves exactly these three rows as the stored channels, with positions 0
        // to 2.
        dao.removeAll();
        dao.add("smart_top_news", "智头条", 1, 0);
        dao.add("quick_flash", "快讯", 1, 1);
        dao.add("subject_concept", "概念雷达", 1, 2);
        // Marks the stored list as version 3, so setup treats it as an older list; the expected
        // titles have 投资日历 inserted after 快讯.
        Utils.saveSp("channel_version", "3");
        JrjNewsActivity news = Robolectric.buildActivity(JrjNewsActivity.class).setup().get();
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) news.findViewById(R.id.viewpager)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            titles.add(pages.getPageTitle(i).toString());
        }
        // Emptied before the assertion, so the rows are gone even when the assertion fails.
        dao.removeAll();
        assertEquals("[智头条, 快讯, 投资日历, 概念雷达]", titles.toString());
    }

    /** A stock's news page with its two tabs: 新闻 is marked at the start, 研报 once tapped and 新闻 again when tapped back. */
    @Test
    public void aStocksNewsPageMarksTheTabTapped() {
        CalendarStockNews page = new CalendarStockNews();
        Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The header is reached through newsBtn's parent, so both tabs must sit under that view
        // with these ids.
        android.view.View header = (android.view.View) page.newsBtn.getParent();
        android.view.View news = header.findViewById(R.id.tv_title_news), report = header.findViewById(R.id.tv_title_report);
        // No tap yet, so only the news tab should be selected.
        assertTrue(news.isSelected());
        report.performClick();
        assertTrue(report.isSelected());
        assertFalse(news.isSelected());
        news.performClick();
        assertTrue(news.isSelected());
        assertFalse(report.isSelected());
    }

    /** A channel kept from an older list that has no page of its own (自选情报) opens an empty page, the others theirs. */
    @Test
    public void aKeptChannelWithoutItsOwnPageOpensAnEmptyOne() {
        ChannelDao dao = new ChannelDao("NewsChannelTable");
        dao.removeAll();
        dao.add("smart_top_news", "智头条", 1, 0);
        dao.add("my_stock_news", "自选情报", 1, 1);
        // Version 4 with my_stock_news stored; that kept row is expected to get a page of the
        // generic BaseChannelFragment class.
        Utils.saveSp("channel_version", "4");
        JrjNewsActivity news = Robolectric.buildActivity(JrjNewsActivity.class).setup().get();
        // The table is emptied as soon as setup has read it, ahead of every assertion; the
        // adapter's pages are still checked afterwards.
        dao.removeAll();
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) news.findViewById(R.id.viewpager)).getAdapter();
        assertEquals(SmartHeadlinesNewsFragment.class, pages.getItem(0).getClass());
        assertEquals(BaseChannelFragment.class, pages.getItem(1).getClass());
    }

    /** The flash in its recommended mode (a 快讯 page of title type 1) lists the pushed news: a row shows its summary. */
    @Test
    public void theRecommendedFlashListsThePushedNews() throws Exception {
        // Channel id more_quick_flash with title type 1 selects the recommended flash mode; the
        // fragment is later looked up in the R.id.content container.
        Intent intent = new Intent().putExtra(MoreChannelActivity.BUNDLE_CHANNEL_ID, "more_quick_flash")
                .putExtra(MoreChannelActivity.BUNDLE_TITLE_TYPE, 1);
        MoreChannelActivity flash = Robolectric.buildActivity(MoreChannelActivity.class, intent).setup().get();
        // The presenter field and the success callback are private, so reflection reaches them;
        // the callback is invoked directly with a first-load result in place of a network reply.
        Field presenter = MoreQuickFlashFragment.class.getDeclaredField("iNewsPresenter");
        presenter.setAccessible(true);
        Method loaded = INewsPresenter.class.getDeclaredMethod("onPushNewsListSuc",
                IBasePresenter.REQUEST_TYPE.class, PushNewsListResult.class, boolean.class);
        loaded.setAccessible(true);
        // The JSON holds one item, whose summary is expected as that row's title; the boolean
        // argument is passed as false.
        loaded.invoke(presenter.get(flash.getSupportFragmentManager().findFragmentById(R.id.content)), IBasePresenter.REQUEST_TYPE.FIRST_LOAD,
                new Gson().fromJson("{\"data\":{\"list\":[{\"realid\":1,\"summary\":\"央行开展逆回购操作\",\"ctime\":1765000000}]}}", PushNewsListResult.class), false);
        android.widget.ListView list = (android.widget.ListView) flash.findViewById(R.id.zixun_xlist_view);
        // The list's adapter counts header views first, so the first data row sits at
        // getHeaderViewsCount().
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("央行开展逆回购操作", ((android.widget.TextView) row.findViewById(R.id.titleTv)).getText().toString());
    }
}
