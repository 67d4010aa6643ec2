package com.tech.galvetec.answer.fragment;

import static com.tech.galvetec.ScreenWaits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.tech.galvetec.LocalHttpServer;
import com.tech.galvetec.answer.activity.AnswerQuestionsActivity;
import com.tech.galvetec.tools.Statics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Q&A (job 15): the question screen makes a tab of each question type; the shown tab's list asks for page 1, loading
 * more appends the tab type's next page until the list holds the server's count, and an empty first page shows the
 * no-data text instead of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionFragmentTest {
    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private LocalHttpServer server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        oldBase = Statics.URL_PHP;
        Statics.URL_PHP = server.url + "Home/APP/";
        server.replies.put("askType", "{\"status\":0,\"data\":[{\"type\":5,\"name\":\"股票\"},{\"type\":6,\"name\":\"基金\"}]}");
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        Statics.URL_PHP = oldBase;
    }

    private static String page(int count, String... titles) {
        StringBuilder data = new StringBuilder();
        for (String title : titles) {
            data.append(data.length() == 0 ? "" : ",").append("{\"question_id\":\"").append(title)
                    .append("\",\"title\":\"").append(title).append("\",\"answer_times\":\"0\"}");
        }
        return "{\"status\":0,\"count\":" + count + ",\"data\":[" + data + "]}";
    }

    private AnswerQuestionFragment openFirstTab() throws InterruptedException {
        AnswerQuestionsActivity activity = Robolectric.buildActivity(AnswerQuestionsActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return (AnswerQuestionFragment) fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static int items(AnswerQuestionFragment tab) {
        ListAdapter adapter = tab.customListView.getAdapter();
        return ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
    }

    /** As a user does: scrolls to the last question (the footer shows below it) and lets go. */
    private static void scrollToEnd(AnswerQuestionFragment tab) {
        tab.customListView.setSelection(tab.customListView.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tab.customListView.onScrollStateChanged(tab.customListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void loadingMoreAppendsPagesUntilTheCountIsShown() throws Exception {
        server.replies.put("askList", page(3, "q1", "q2"));
        AnswerQuestionFragment tab = openFirstTab();
        await(() -> items(tab) == 2);
        assertEquals("1", server.forms.get("askList").get("page"));

        server.replies.put("askList", page(3, "q3"));
        scrollToEnd(tab);
        await(() -> items(tab) == 3);
        assertEquals("2", server.forms.get("askList").get("page"));
        assertEquals("5", server.forms.get("askList").get("type"));
        // all 3 shown: the list asks for no further page
        scrollToEnd(tab);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", server.forms.get("askList").get("page"));
    }

    @Test
    public void emptyFirstPageShowsTheNoDataText() throws Exception {
        server.replies.put("askList", page(0));
        AnswerQuestionFragment tab = openFirstTab();
        await(() -> "当前没有问题".contentEquals(tab.noDataTextView.getText()));
        assertTrue(tab.noDataTextView.isShown());
        assertFalse(tab.customListView.isShown());
    }
}
