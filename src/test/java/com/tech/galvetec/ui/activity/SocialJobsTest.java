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
        Driver create = Driver.open(CreateCompetitionActivity.class, null);
        create.steps("ed_compention_name=春季模拟大赛,ed_compention_introduce=一场为期三个月的模拟炒股比赛,"
                + "ed_contact_mail=a@b.cn,ed_create_QQ=10001,fifty_wan,tv_end_time,Finsh,btn_createcompention");
        create.await(() -> create.current().isFinishing());
        assertEquals("大赛创建成功", ScreenWaits.lastToast());

        signIn("1002");
        Driver d = Driver.open(SearchCompetionActivity.class, null);
        d.steps("ed_serch_stock=春季");
        d.await(() -> d.texts().contains("春季模拟大赛"));
        d.step("春季模拟大赛");
        assertEquals(CompetitionDetailActivity.class, d.current().getClass());
        d.step("tv_join_competition");
        d.await(() -> "参赛成功".equals(ScreenWaits.lastToast()));
        assertEquals("0.00%", ((TextView) d.byId("tv_zongup")).getText().toString());

        // back in the list and in again: the ranking holds both members, each at the capital's rate
        d.steps("back,春季模拟大赛");
        assertEquals("u1 0.00%,u2 0.00%", rows(d));
    }

    @Test
    public void expertsAreFoundByNameAndScreenedByTheirFigures() {
        Driver d = Driver.open(RealTimeSearchActivity.class, new Intent().putExtra("type", 1));
        d.step("高成功率");
        assertEquals(RapidCattleActivity.class, d.current().getClass());
        d.await(() -> d.texts().contains("稳健老王"));
        // success rate 70 % or more: 80.2 and 72.5, not 61.0
        assertTrue(d.texts().contains("银行股守望者"));
        assertFalse(d.texts().contains("短线快刀"));

        d.steps("back,et_search=快刀");
        d.await(() -> d.texts().contains("短线快刀"));
        assertFalse(d.texts().contains("稳健老王"));
    }

    @Test
    public void aFollowShowsInTheFollowsAndInTheOthersFans() {
        signIn("1001");
        Driver d = Driver.open(UserDetailActivity.class, new Intent().putExtra("userid", "2002").putExtra("username", "短线快刀"));
        d.await(() -> d.texts().contains("粉丝 0"));
        d.step("txt_concern");
        d.await(() -> "关注成功".equals(ScreenWaits.lastToast()));
        d.step("txt_user_fans_num");
        assertEquals(TaAttentionFansActivity.class, d.current().getClass());
        d.await(() -> d.texts().contains("u1"));

        Driver mine = Driver.open(TaAttentionFansActivity.class, new Intent()
                .putExtra("look_attention_fans_flag", 3006).putExtra("user_id", "1001"));
        mine.await(() -> mine.texts().contains("短线快刀"));
    }
}
