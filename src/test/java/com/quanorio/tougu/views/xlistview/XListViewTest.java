/*
 * Drives an XListView that has a three-row adapter and a listener counting onRefresh and
 * onLoadMore calls. Tests click the footer or start an auto-refresh, then check the counts and
 * state flags. Each load or refresh must be stopped before the next one is reported.
 */
package com.quanorio.tougu.views.xlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paged lists of the quotes screens: the footer asks for one page at a time until the screen
 * reports the end of the load, and a refresh is told once until the screen stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private XListView listView;
    /**
     * Incremented by the listener. JUnit builds a fresh test instance for each test, so both
     * counters start at zero.
     */
    private int loads;
    private int refreshes;

    @Before
    public void setUp() {
        listView = new XListView(RuntimeEnvironment.getApplication());
        listView.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
    }

    @Test
    public void footerAsksForOnePageUntilTheLoadEnds() {
        listView.setPullLoadEnable(true);
        listView.getFooterView().performClick();
        // This second click arrives while the first load is still running, so it must not call
        // onLoadMore again.
        listView.getFooterView().performClick();
        assertEquals(1, loads);
        assertTrue(listView.isLoadingMore());

        // stopLoadMore clears the loading state, and only that lets the next click through.
        listView.stopLoadMore();
        listView.getFooterView().performClick();
        assertEquals(2, loads);
    }

    @Test
    public void noPageIsAskedForOnceTheLastPageCame() {
        // With pull-load disabled, a footer click asks for no page.
        listView.setPullLoadEnable(false);
        listView.getFooterView().performClick();
        assertEquals(0, loads);
    }

    @Test
    public void autoRefreshIsToldOnceUntilStopped() {
        listView.startAutoRefresh();
        // The repeated call falls inside the running refresh and is ignored.
        listView.startAutoRefresh();
        assertEquals(1, refreshes);
        assertTrue(listView.isRefreshing());
        // An auto-refresh opens the header to its full content height.
        assertEquals(listView.getHeaderView().getContentHeight(), listView.getHeaderView().getVisibleHeight());

        listView.stopRefresh();
        assertFalse(listView.isRefreshing());
        // Stopping collapses the header back to zero height.
        assertEquals(0, listView.getHeaderView().getVisibleHeight());
        listView.startAutoRefresh();
        assertEquals(2, refreshes);
    }

    @Test
    public void aListThatCannotRefreshIsNotRefreshed() {
        // With pull-refresh disabled, startAutoRefresh does nothing.
        listView.setPullRefreshEnable(false);
        listView.startAutoRefresh();
        assertEquals(0, refreshes);
    }
}
