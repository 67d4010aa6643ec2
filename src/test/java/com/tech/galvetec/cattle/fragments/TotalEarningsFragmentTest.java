package com.tech.galvetec.cattle.fragments;

import static com.tech.galvetec.ScreenWaits.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.LocalHttpServer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.activity.CattlePeopleAndBuyStockActivity;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.UserDetailActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Experts and users (jobs 12, 13): the cattle-people ranking opens on the total-earnings list; a row's button follows
 * a user not followed yet and unfollows one followed, showing the new state; a row opens the user's detail with the
 * group taken from the uid.
 */
@RunWith(RobolectricTestRunner.class)
public class TotalEarningsFragmentTest {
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
        MyApplication.isLogin = true;
        MyApplication.digitalid = "8";
        MyApplication.userName = "阿牛";
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        Statics.URL_PHP = oldBase;
        MyApplication.isLogin = false;
        MyApplication.digitalid = "";
        MyApplication.userName = "";
    }

    private static TotalEarningsFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TotalEarningsFragment) {
                return (TotalEarningsFragment) fragment;
            }
            TotalEarningsFragment inner = fragment.getHost() == null ? null : find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static TextView followButton(TotalEarningsFragment list, int row) {
        // child 0 is the list's pull-to-refresh header
        return (TextView) list.customListView.getChildAt(row + 1).findViewById(R.id.tv_cattle_total_earnings_attention);
    }

    @Test
    public void rowFollowsAndUnfollowsAndOpensTheUser() throws Exception {
        server.replies.put("niuren", "{\"status\":0,\"count\":2,\"data\":["
                + "{\"userID\":\"101\",\"uid\":\"12X34\",\"web_id\":\"3\",\"username\":\"牛一\",\"guanzhu\":\"ready\",\"zongup\":\"35.2%\"},"
                + "{\"userID\":\"102\",\"uid\":\"56\",\"web_id\":\"3\",\"username\":\"牛二\",\"guanzhu\":\"already\",\"zongup\":\"-3.1%\"}]}");
        CattlePeopleAndBuyStockActivity activity = Robolectric.buildActivity(CattlePeopleAndBuyStockActivity.class).setup().get();
        await(() -> find(activity.getSupportFragmentManager()) != null
                && find(activity.getSupportFragmentManager()).customListView.getChildCount() > 2);
        TotalEarningsFragment list = find(activity.getSupportFragmentManager());
        assertNotNull(list);
        assertEquals("+关注", followButton(list, 0).getText().toString());

        server.replies.put("addConcern", "{\"status\":0,\"info\":\"关注成功\"}");
        followButton(list, 0).performClick();
        await(() -> "已关注".contentEquals(followButton(list, 0).getText()));
        Map<String, String> form = server.forms.get("addConcern");
        assertEquals("8", form.get("user_id"));
        assertEquals("101", form.get("concern_user_id"));
        assertEquals("牛一", form.get("concern_user_name"));

        server.replies.put("removeConcern", "{\"status\":0,\"info\":\"已取消关注\"}");
        followButton(list, 0).performClick();
        await(() -> "+关注".contentEquals(followButton(list, 0).getText()));
        assertEquals("101", server.forms.get("removeConcern").get("concern_user_id"));

        View row = list.customListView.getChildAt(1);
        list.customListView.performItemClick(row, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity1.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("userid"));
        assertEquals("12", detail.getStringExtra("group_id"));
        assertEquals("3", detail.getStringExtra("web_id"));
    }
}
