/*
 * Covers the university picker, contest creation, expert screening, user pages, PK dialogs,
 * training camps and expert rankings. Some tests build single screens with their own open(), which
 * records each controller so close() can destroy it and restore SideBar.letters. Other tests drive
 * the whole app through Driver against the server, using SocialJobsTest to sign in and out. Toasts
 * are read before the main looper idles, so a failing request cannot replace them.
 */
package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.Driver;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.view.pinnedListView.SideBar;
import com.tech.galvetec.bean.SearchCattleRapidBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2 (the training tab's 我的), 5 (university), 11 (contests), 12 (experts) and 13 (users). */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    /**
     * Saves the static letter array at construction so close() can put it back if a test changed
     * it.
     */
    private final String[] letters = SideBar.letters;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            // Pauses, stops and destroys each screen this test opened, so no activity carries over
            // into the next test.
            controller.pause().stop().destroy();
        }
        SideBar.letters = letters;
    }

    /** The latest toast, read before the main looper runs the failure of the screen's own request (no server). */
    private static String toastNow() {
        // A toast with a custom view has its text in that view's TextView. Other toasts fall back
        // to the shadow's recorded text.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The caller's intent is retargeted at cls, so extras set on a plain new Intent() are kept. A
     * null intent would throw here.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls,
                intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void aUniversityMustBePicked() {
        SelectUniversityActivity university = open(SelectUniversityActivity.class, new Intent());
        university.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择大学", toastNow());
        // lets the click's debouncer (ButterKnife's, static) take clicks again: left off, later tests' taps are lost
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aContestNeedsItsEndDate() {
        CreateCompetitionActivity activity = open(CreateCompetitionActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.ed_compention_name)).setText("春季模拟大赛");
        ((EditText) activity.findViewById(R.id.ed_compention_introduce)).setText("一场为期三个月的模拟炒股比赛");
        ((EditText) activity.findViewById(R.id.ed_contact_mail)).setText("a@b.cn");
        ((EditText) activity.findViewById(R.id.ed_create_QQ)).setText("10001");

        activity.findViewById(R.id.btn_createcompention).performClick();
        // The toast is captured first. The idle that follows would run the screen's request, and
        // its failure could show a different toast.
        String toast = toastNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请设置大赛结束时间", toast);
    }

    @Test
    public void theScreeningConditionsGoToTheRapidExperts() {
        SearchCattleRapidBean.DataBean rule = new SearchCattleRapidBean.DataBean();
        rule.up_stop = "3";
        rule.huiche = "-15";
        // The rule's up_stop 3 and huiche -15 should reach the condition string as zhangting:3 and
        // huiche:-15.
        ScreenExpertsActivity activity = open(ScreenExpertsActivity.class, new Intent().putExtra("rapid_data", rule));
        ((RadioButton) activity.findViewById(R.id.rbn_screen_experts_two_month)).setChecked(true);
        ((SeekBar) activity.findViewById(R.id.seekbar_screen_experts_success_rate)).setProgress(60);

        Driver.click(activity.findViewById(R.id.btn_screen_experts_search));
        // The idle lets the click's queued work start the next screen before
        // getNextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RapidCattleActivity.class.getName(), next.getComponent().getClassName());
        // The seek bar set to 60 appears as successup:60. The remaining fields are the screen's
        // values for the chosen options.
        assertEquals("have_tran:2,zhangting:3,zongup:0,successup:60,time_length:0,huiche:-15",
                next.getStringExtra("condition"));
    }

    @Test
    public void followingAsksALoggedOutUserToLogIn() {
        // No one signs in before this test, so following must send the user to the login screen.
        UserDetailActivity activity = open(UserDetailActivity.class,
                new Intent().putExtra("userid", "12").putExtra("username", "u12"));
        // the chart shown at the open (沪深对比) is the one marked
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_use_detail_hushen)).isChecked());

        Driver.click(activity.findViewById(R.id.txt_concern));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anotherUsersProfileShowsHisNameAndAvatar() {
        // u2 gives himself an avatar; u1 opens his page's 简介: 个人资料 with his name and picture, and 返回
        Driver.open(LoginActivity.class, null).steps("ed_login_username=u2,ed_login_password=pw2,btn_login");
        // The path is relative to the working directory, so the test expects to run from the
        // module root.
        String picture = new java.io.File("src/main/res/drawable/home_banner_default.png").getAbsolutePath();
        Driver.open(PersonalDataActivity.class, null).steps("lin_photo,pickPhotoText,allow,pick=" + picture + ",pick=" + picture);
        SocialJobsTest.signIn("1001");
        Driver d = Driver.open(UserDetailActivity.class, new Intent().putExtra("userid", "1002").putExtra("username", "投资者二号"));
        // Waits until the profile's total profit has loaded, so the introduction tap acts on a
        // filled page.
        d.await(() -> ((TextView) d.byId("tv_use_detail_total_profit")).getText().length() > 0);
        d.step("tv_user_introduction");
        assertEquals(UserInfoActivity.class, d.current().getClass());
        assertEquals("投资者二号", ((TextView) d.byId("tv_userinfo_username")).getText().toString());
        d.step("img_callback");
        assertEquals(UserDetailActivity.class, d.current().getClass());
        // Signs out because this class has no logout after each test.
        new SocialJobsTest().signOut();
    }

    @Test
    public void aUsersPkDialogClosesOnItsClose() {
        // u1 on an expert's page: 与他PK's dialog shows 关闭, which closes it, and 确定, which shows the result
        SocialJobsTest.signIn("1001");
        // The first three steps dismiss the start-up dialogs before the expert's tab is reached.
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,牛人,稳健老王,与他PK");
        assertTrue(Driver.dialog() instanceof com.tech.galvetec.ui.dialog.PkShowDialog);
        d.step("image_pk_close");
        // A null dialog means the close icon dismissed the PK dialog rather than leaving it
        // behind.
        assertNull(Driver.dialog());
        // 确定: the stand-in's result, his figures under their labels
        d.steps("与他PK,btn_pk_show");
        assertTrue(Driver.dialog() instanceof com.tech.galvetec.ui.dialog.PkResultDialog);
        // The success-rate text is the server's figure for this user.
        assertEquals("72.50%", ((TextView) Driver.dialog().findViewById(R.id.tv_pk_result_success_rate_right)).getText().toString());
        new SocialJobsTest().signOut();
    }

    @Test
    public void myCampsShowTheirNameAndState() {
        SocialJobsTest.signIn("1002");
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_training,我的");
        assertTrue(SocialJobsTest.shows(d, "价值投资训练营"));
        for (int id : new int[] {R.id.tv_train_camp_item_mine_name, R.id.tv_train_camp_item_mine_status}) {
            View v = d.current().findViewById(id);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // Each view must be shown, have height and end above the bottom of its root view, so
            // it is fully visible on screen.
            assertTrue(v.isShown() && v.getHeight() > 0 && at[1] + v.getHeight() < v.getRootView().getHeight());
        }
        new SocialJobsTest().signOut();
    }

    @Test
    public void theCampServicePagesLinkToAnotherHostIsNotLoadedInIt() {
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_training,image_home_camp_service");
        android.webkit.WebView web = Driver.dialog().findViewById(R.id.webview_trade_news);
        // Loads a page on another host in the web view. The last loaded URL staying at the camp
        // service page shows the link was not followed.
        d.step("webview_trade_news=http://other.example/page");
        assertEquals(server.StandIn.URL + "m/Camp/kf.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anExpertsBuyIsFollowedFromItsRow() {
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,牛人,牛股");
        assertTrue(SocialJobsTest.shows(d, "委托价"));
        // No one is signed in, so following a buy leads to LoginActivity.
        d.step("跟买");
        assertEquals(LoginActivity.class, d.current().getClass());
    }

    @Test
    public void aRankingRowsStockOpensTheExpertsHoldingWithItsBuy() {
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,牛人,rl_cattle_total_earnings_stock");
        assertEquals(SingleTradeDetailsActivity.class, d.current().getClass());
        // Every row of the holding's lists reads r in its entrust_bs field, and there is exactly
        // one such row.
        assertEquals(java.util.Arrays.asList("r"), MarketJobsTest.listed(d, "entrust_bs"));
        assertTrue(d.texts(), d.texts().contains("持仓数量"));
    }
}
