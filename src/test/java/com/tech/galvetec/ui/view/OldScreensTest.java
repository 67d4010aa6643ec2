package com.tech.galvetec.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.ui.activity.HomePageActivity;
import com.tech.galvetec.ui.activity.MyActivity;
import com.tech.galvetec.ui.activity.MyFollowActivity;
import com.tech.galvetec.ui.activity.menu.MyPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old tab fragments open inside the screens that host them: the old main screen's home container shows its log-in
 * page and then its content page, the tab set of MyActivity and the lists show their views.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    static {
        // Runs once at class load, before the first test shows any fragment.
        new Driver(false); // starts the stand-in the fragments ask
    }

    /**
     * commitNow attaches the fragment synchronously, and the idle then runs its posted work, so
     * getView is set before the check. The simple class name labels any failure.
     */
    private static <T extends Fragment> T show(FragmentActivity host, T fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.getClass().getSimpleName(), fragment.getView());
        return fragment;
    }

    /**
     * Same steps for platform fragments, which go through the activity's framework fragment
     * manager instead of the support one.
     */
    private static <T extends android.app.Fragment> T show(Activity host, T fragment) {
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.getClass().getSimpleName(), fragment.getView());
        return fragment;
    }

    @Test
    public void homeContainerShowsLoginThenContent() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        HomeContainerFragment container = show(home, new HomeContainerFragment());
        // The container first holds a child tagged lg, the login page. changeContentFragment swaps
        // in the content page, whose view exists only after the looper runs.
        assertTrue(container.getChildFragmentManager().findFragmentByTag("lg") instanceof MainLoginFragment);
        container.changeContentFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(container.getContentFrg().getView());
    }

    @Test
    public void listsAndTabsOpen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        show(host, new CompetitionContentFragment());
        show(host, CompetitinListView.newInstance(1));
        show(host, GridStocksFragment.newInstance(0));
        show(host, new TrackRemindFragment());

        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        show(my, new MyContentFragment(my));
        // Worked figures: allMoney 100000 minus canUseMoney 25000.5 gives 74999.5 in tv_me_l2, and
        // allMoney minus beginMoney 90000 gives 10000.0 in tv_me_r3.
        UserInfo info = new UserInfo(); // as MyContentFragment's user-info request leaves it
        info.allMoney = "100000";
        info.canUseMoney = "25000.5";
        info.beginMoney = "90000";
        // Set before MyPageFragment is shown, because the asserted figures come from these values
        // when its view is built.
        MyApplication.getApplication().mUserInfo = info;
        MyPageFragment page = show(my, new MyPageFragment(my));
        assertEquals("74999.5", ((TextView) page.getView().findViewById(R.id.tv_me_l2)).getText().toString());
        assertEquals("10000.0", ((TextView) page.getView().findViewById(R.id.tv_me_r3)).getText().toString());
        show(my, new UserDetailFragment(my));
        show(my, new TradeDateFragment(my));
    }

    @Test
    public void myScreensBuyOpensTheStockChooser() {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        MyContentFragment content = show(my, new MyContentFragment(my));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // a screen the app does not declare fails
        // Action 0 is expected to start ChooseStockFragment as an activity. Building it from that
        // same intent checks that its stock list view inflates.
        content.onAction(0);
        Intent started = shadowOf(my).getNextStartedActivity();
        assertEquals(ChooseStockFragment.class.getName(), started.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(ChooseStockFragment.class, started).setup().get().findViewById(R.id.lv_mystocks));
    }

    @Test
    public void myPageShowsTheSignedInUsersName() {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        UserInfo info = new UserInfo();
        info.allMoney = info.canUseMoney = info.beginMoney = "100000";
        MyApplication.getApplication().mUserInfo = info;
        // Set before both screens are built, so each can read the name when it is created.
        MyApplication.getApplication().setUserName("u1");
        MyPageFragment page = show(my, new MyPageFragment(my));
        assertEquals("u1", ((TextView) page.getView().findViewById(R.id.txt_user_name)).getText().toString());
        // the menu's personal page shows it too
        MyPageActivity menuPage = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        assertEquals("u1", ((TextView) menuPage.findViewById(R.id.txt_user_name)).getText().toString());
    }

    @Test
    public void myFollowsSecondTabShowsItsOwnPage() {
        MyFollowActivity follow = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        // The click's page change runs only after the looper idles, which then leaves the pager on
        // its second page, index 1.
        follow.findViewById(R.id.TrackRemindRadioButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.support.v4.view.ViewPager) follow.findViewById(R.id.viwpager)).getCurrentItem());
    }
}
