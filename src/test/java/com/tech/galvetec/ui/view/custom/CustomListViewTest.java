package com.tech.galvetec.ui.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paged lists (most list screens): pull to refresh restarts at page 1, the footer asks for one
 * page at a time, hides once every row is shown, and a refresh brings it back. The refresh header
 * is list position 0, so the screens read row i at click position i + 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomListViewTest {

    private CustomListView listView;
    private int loads;
    private int refreshes;

    @Before
    public void setUp() {
        listView = new CustomListView(RuntimeEnvironment.getApplication());
        listView.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        listView.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        listView.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
    }

    private View footerContent() {
        ViewGroup footer = (ViewGroup) listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView);
        return footer.getChildAt(0);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        listView.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void refreshHeaderIsPositionZero() {
        assertEquals(1, listView.getHeaderViewsCount());
        assertEquals("a", listView.getItemAtPosition(1));
        assertEquals("c", listView.getItemAtPosition(3));
    }

    @Test
    public void footerLoadsOnePageAtATimeUntilHidden() {
        assertEquals(View.GONE, footerContent().getVisibility());
        listView.setCanLoadMore(true);
        assertEquals(View.VISIBLE, footerContent().getVisibility());

        footerContent().performClick();
        footerContent().performClick();
        assertEquals(1, loads);
        listView.onLoadMoreComplete();
        footerContent().performClick();
        assertEquals(2, loads);
        listView.onLoadMoreComplete();

        // every row shown: the footer goes and no further page is asked for
        listView.hiddFooterView();
        assertEquals(View.GONE, footerContent().getVisibility());
        footerContent().performClick();
        assertEquals(2, loads);

        // a refresh restarts paging
        listView.setCanLoadMore(true);
        footerContent().performClick();
        assertEquals(3, loads);
    }

    @Test
    public void pullDownAndReleaseRefreshesOnceUntilComplete() {
        View header = listView.getAdapter().getView(0, null, listView);
        int hiddenTop = header.getPaddingTop();

        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 1000);
        touch(MotionEvent.ACTION_UP, 1000);
        assertEquals(1, refreshes);
        assertEquals(0, header.getPaddingTop());

        // while refreshing, another pull does not ask again
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 1000);
        touch(MotionEvent.ACTION_UP, 1000);
        assertEquals(1, refreshes);

        listView.onRefreshComplete();
        assertEquals(hiddenTop, header.getPaddingTop());
        assertNotEquals(0, hiddenTop);

        // a short pull is not enough
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 4);
        touch(MotionEvent.ACTION_UP, 4);
        assertEquals(1, refreshes);
    }
}
