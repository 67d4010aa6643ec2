package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tech.galvetec.Driver;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.model.CompetitionGroupUserBean;
import com.tech.galvetec.model.LoginBean;
import com.tech.galvetec.tools.GalveTecTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Jobs 11 (contests), 12 (experts), 13 (users) and 16 (messages and push) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /** Signs a seed user in as a log-in reply does: GalveTecTools.loginSuccessSetting with the reply's data. */
    public static void signIn(String id) {
        JsonObject user = server.Users.byId(id);
        LoginBean.DataBean data = new LoginBean.DataBean();
        data.digitalid = id;
        data.userName = user.get("name").getAsString();
        data.nickName = user.get("nickname").getAsString();
        data.token = "";
        data.groups = new ArrayList<>();
        GalveTecTools.loginSuccessSetting(Robolectric.buildActivity(Activity.class).setup().get(), data, 1);
    }

    /** Signs out as log-out does, so that later tests start with nobody signed in. */
    @After
    public void signOut() {
        GalveTecTools.exitUserData();
    }

    /** Whether the screen in front shows the text, waiting for replies (at most 10 s). */
    public static boolean shows(Driver d, String text) {
        return d.await(() -> d.texts().contains(text)).texts().contains(text);
    }

    /** The last toast once it is that text or 10 s have passed. */
    public static String toastAfter(Driver d, String text) {
        d.await(() -> text.equals(ScreenWaits.lastToast()));
        return ScreenWaits.lastToast();
    }

    /** The rows of the screen's list: "name rate" each, from its adapter. */
    private static String rows(Driver d) {
        ListAdapter adapter = ((ListView) d.byId("public_customlistview")).getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            if (row instanceof CompetitionGroupUserBean) {
                CompetitionGroupUserBean u = (CompetitionGroupUserBean) row;
                out.append(out.length() == 0 ? "" : ",").append(u.userName).append(' ').append(u.zongup);
            }
        }
        return out.toString();
    }

    @Test
    public void aCreatedContestIsFoundJoinedAndRanksItsMembers() {
        signIn("1001");
        Driver create = Driver.open(CreateCompetitionActivity.class, null).lenient();
        create.steps("ed_compention_name=春季模拟大赛,ed_compention_introduce=一场为期三个月的模拟炒股比赛,"
                + "ed_contact_mail=a@b.cn,ed_create_QQ=10001,fifty_wan,tv_end_time,Finsh,btn_createcompention");
        assertTrue(create.await(() -> create.current().isFinishing()).current().isFinishing());
        assertEquals("大赛创建成功", ScreenWaits.lastToast());

        signIn("1002");
        Driver d = Driver.open(SearchCompetionActivity.class, null).lenient();
        d.steps("ed_serch_stock=春季");
        assertTrue(shows(d, "春季模拟大赛"));
        d.step("春季模拟大赛");
        assertEquals(CompetitionDetailActivity.class, d.current().getClass());
        d.step("tv_join_competition");
        assertEquals("参赛成功", toastAfter(d, "参赛成功"));
        assertEquals("0.00%", ((TextView) d.byId("tv_zongup")).getText().toString());

        // back in the list and in again: the ranking holds both members, each at the capital's rate
        d.steps("back,春季模拟大赛");
        assertEquals("u1 0.00%,u2 0.00%", rows(d));

        // its creator manages it: the member who joined is listed
        signIn("1001");
        d.steps("back,春季模拟大赛,tv_competition_details_logout,rl_members");
        assertEquals(MembersManagerActivity.class, d.current().getClass());
        assertTrue(shows(d, "u2"));
    }

    @Test
    public void expertsAreFoundByNameAndScreenedByTheirFigures() {
        Driver d = Driver.open(RealTimeSearchActivity.class, new Intent().putExtra("type", 1)).lenient();
        d.step("高成功率");
        assertEquals(RapidCattleActivity.class, d.current().getClass());
        assertTrue(shows(d, "稳健老王"));
        // success rate 70 % or more: 80.2 and 72.5, not 61.0
        assertTrue(d.texts().contains("银行股守望者"));
        assertFalse(d.texts().contains("短线快刀"));

        d.steps("back,et_search=快刀");
        assertTrue(shows(d, "短线快刀"));
        assertFalse(d.texts().contains("稳健老王"));
    }

    @Test
    public void aFollowShowsInTheFollowsAndInTheOthersFans() {
        signIn("1001");
        Driver d = Driver.open(UserDetailActivity.class, new Intent().putExtra("userid", "2002").putExtra("username", "短线快刀")).lenient();
        assertTrue(shows(d, "粉丝 0"));
        d.step("txt_concern");
        assertEquals("关注成功", toastAfter(d, "关注成功"));
        d.step("txt_user_fans_num");
        assertEquals(TaAttentionFansActivity.class, d.current().getClass());
        assertTrue(shows(d, "u1"));

        Driver mine = Driver.open(TaAttentionFansActivity.class, new Intent()
                .putExtra("look_attention_fans_flag", 3006).putExtra("user_id", "1001")).lenient();
        assertTrue(shows(mine, "短线快刀"));

        // tracking: the followed one's buys
        Driver tracking = Driver.open(com.tech.galvetec.ui.view.TrackRemindActivity.class, null).lenient();
        assertTrue(shows(tracking, "比亚迪  (002594)"));
        assertTrue(shows(tracking, "委托价：240.00"));
    }

    @Test
    public void messagesAreListedAndAPushSettingIsKept() {
        signIn("1001");
        Driver d = Driver.open(MyNewsActivity.class, null).lenient();
        assertTrue(shows(d, "新年大赛开启报名"));
        d.step("rl_push_news");
        assertTrue(shows(d, "系统维护通知"));
        d.steps("back,rl_smart_message_reminds");
        assertTrue(shows(d, "您的持仓贵州茅台触及止盈提醒"));
        Driver robot = Driver.open(RobotMessageActivity.class, null).lenient();
        assertTrue(shows(robot, "沪指收盘站上3250点"));

        // community pushes switched off in the settings hold when the screen is opened again
        Driver settings = Driver.open(com.tech.galvetec.ui.activity.setting.SettingActivity.class, null).lenient();
        settings.step("ly_push_setting");
        assertEquals("2", settings.byId("iv_commuity_push").getTag().toString());
        settings.steps("iv_commuity_push,back,ly_push_setting");
        assertEquals("1", settings.byId("iv_commuity_push").getTag().toString());
    }
}
