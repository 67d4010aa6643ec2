/*
 * Tests the expert ranking screen by finding its list fragments in the fragment tree and reading
 * rows straight from each fragment's customListView. find and month search depth-first and ask for
 * a child manager only from a fragment that has a host. Rows are read two ways: views by child
 * index, shifted by one for the refresh header, and beans by adapter position, where 0 is also the
 * header. The signed-in state set by a test is cleared after it.
 */
package com.tech.galvetec.cattle.fragments;

import static com.tech.galvetec.ui.activity.SocialJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.R;
import com.tech.galvetec.cattle.bean.CattleEarningsBean;
import com.tech.galvetec.cattle.activity.CattlePeopleAndBuyStockActivity;
import com.tech.galvetec.ui.activity.SocialJobsTest;
import com.tech.galvetec.ui.activity.UserDetailActivity1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Experts and users (jobs 12, 13) against the stand-in: the ranking opens on the total-earnings list, best rate first;
 * a row's button follows the expert and unfollows again; a row opens the expert's page with the same rate.
 */
@RunWith(RobolectricTestRunner.class)
public class TotalEarningsFragmentTest {

    @After
    public void signOut() {
        // Reuses SocialJobsTest's sign-out so a signed-in user does not carry over into the next
        // test.
        new SocialJobsTest().signOut();
    }

    private static TotalEarningsFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof TotalEarningsFragment) {
                return (TotalEarningsFragment) fragment;
            }
            // A fragment is checked before its children, and the first match at any depth wins.
            TotalEarningsFragment inner = fragment.getHost() == null ? null : find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static MonthEarningsFragment month(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // The same search as find, written as one conditional expression.
            MonthEarningsFragment inner = fragment instanceof MonthEarningsFragment ? (MonthEarningsFragment) fragment
                    : fragment.getHost() == null ? null : month(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static String text(TotalEarningsFragment list, int row, int id) {
        // child 0 is the list's pull-to-refresh header
        return ((TextView) list.customListView.getChildAt(row + 1).findViewById(id)).getText().toString();
    }

    private static CattleEarningsBean.DataBean row(TotalEarningsFragment list, int position) {
        return (CattleEarningsBean.DataBean) list.customListView.getAdapter().getItem(position);
    }

    private static double rate(String percent) {
        // Turns "12.5%" into 12.5; a value without the sign parses as it is.
        return Double.parseDouble(percent.replace("%", ""));
    }

    @Test
    public void rowFollowsAndUnfollowsAndOpensTheExpert() {
        SocialJobsTest.signIn("1003");
        // the stand-in's prices move once a minute: taken before the list is asked, so a new minute shows
        long minute = System.currentTimeMillis() / 60000;
        Driver d = Driver.open(CattlePeopleAndBuyStockActivity.class, null);
        CattlePeopleAndBuyStockActivity activity = (CattlePeopleAndBuyStockActivity) d.current();
        // Waits for the fragment to exist and for its list to hold more children than the refresh
        // header alone.
        d.await(() -> find(activity.getSupportFragmentManager()) != null
                && find(activity.getSupportFragmentManager()).customListView.getChildCount() > 1);
        TotalEarningsFragment list = find(activity.getSupportFragmentManager());
        assertNotNull(list);
        int rate = R.id.tv_cattle_total_earnings_total_rate;
        // rows 1.. of the adapter (0 is the header) by total rate, best first
        for (int i = 2; i < list.customListView.getAdapter().getCount() - 1; i++) {
            // Adjacent pairs from position 1 to count - 2 are compared: with a count of 12, i runs
            // 2..10, so the pairs go from 1/2 to 9/10.
            assertTrue(rate(row(list, i - 1).zongup) >= rate(row(list, i).zongup));
        }

        String name = text(list, 0, R.id.tv_cattle_total_earnings_name);
        String total = text(list, 0, rate);
        int follow = R.id.tv_cattle_total_earnings_attention;
        assertEquals("+关注", text(list, 0, follow));
        // The button toggles, turning +关注 into 已关注 and then back; each label is awaited instead of
        // read at once.
        Driver.click(list.customListView.getChildAt(1).findViewById(follow));
        d.await(() -> "已关注".equals(text(list, 0, follow)));
        assertEquals("已关注", text(list, 0, follow));
        Driver.click(list.customListView.getChildAt(1).findViewById(follow));
        d.await(() -> "+关注".equals(text(list, 0, follow)));
        assertEquals("+关注", text(list, 0, follow));

        d.step(name);
        assertEquals(UserDetailActivity1.class, d.current().getClass());
        assertTrue(shows(d, name));
        // The rate on the expert page is compared only while the minute taken before the list was
        // asked still holds.
        if (System.currentTimeMillis() / 60000 == minute) {
            assertEquals(total, ((TextView) d.byId("tv_user_details_top_total_rate")).getText().toString());
        }
    }

    @Test
    public void monthRowShowsItsStocksChange() {
        Driver d = Driver.open(CattlePeopleAndBuyStockActivity.class, null);
        CattlePeopleAndBuyStockActivity activity = (CattlePeopleAndBuyStockActivity) d.current();
        d.step("月盈利榜");
        d.await(() -> month(activity.getSupportFragmentManager()) != null
                && month(activity.getSupportFragmentManager()).customListView.getChildCount() > 1);
        MonthEarningsFragment list = month(activity.getSupportFragmentManager());
        // Adapter position 1 and view child 1 are both the first data row, since each list has the
        // header at 0; its change is shown as the bean's zd in brackets.
        CattleEarningsBean.DataBean bean = (CattleEarningsBean.DataBean) list.customListView.getAdapter().getItem(1);
        TextView change = (TextView) list.customListView.getChildAt(1).findViewById(R.id.tv_month_earnings_success_zdf);
        assertEquals("(" + bean.zd + ")", change.getText().toString());
    }
}
