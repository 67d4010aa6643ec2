package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tech.galvetec.Driver;
import com.tech.galvetec.PageWebView;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.community.bean.AttentionDataBean;
import com.tech.galvetec.community.bean.DetailContentDataBean;
import com.tech.galvetec.community.bean.NewTopicDataBean;
import com.tech.galvetec.model.CompetitionGroupUserBean;
import com.tech.galvetec.model.LoginBean;
import com.tech.galvetec.model.MyCompetitionDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.Const;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
        data.groups.add(new Gson().fromJson(server.Seed.read("account.json").getAsJsonObject().get("group"),
                LoginBean.DataBean.GroupsBean.class));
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

    /** The text of the element with that id on the page that the screen's web view shows. */
    private static String page(Driver d, String id) {
        return Shadow.<PageWebView>extract(d.byId("webview_push_web")).text(id);
    }

    @Test
    public void aContestCreatedOnItsPageIsListedJoinedAndRanksItsMembers() throws IOException {
        // the trade page's 大赛区: 创建大赛 opens the stand-in's page, which hands the new contest to the app
        signIn("1001");
        Driver d = Driver.launch();
        d.steps("tv_dialog_user_agreement_yes,以后再说,结束,大赛区");
        d.step("创建大赛");
        assertEquals(PushWebActivity.class, d.current().getClass());
        d.steps("webview_push_web=javascript:document.getElementById('name').value='春季模拟大赛'"
                + ",webview_push_web=javascript:document.getElementById('introduction').value='一场为期三个月的模拟炒股比赛'"
                + ",webview_push_web=javascript:document.getElementById('capital').value='500000'"
                + ",webview_push_web=javascript:create()");
        assertEquals("请设置大赛结束时间", page(d, "result"));
        d.steps("webview_push_web=javascript:document.getElementById('endTime').value='2027-03-31'"
                + ",webview_push_web=javascript:create()");
        assertEquals(CompetitionDetailActivity.class, d.current().getClass());
        assertTrue(shows(d, "一场为期三个月的模拟炒股比赛"));
        assertEquals("1", ((TextView) d.byId("tv_competition_rank")).getText().toString());
        d.steps("back,back");
        assertTrue(shows(d, "春季模拟大赛"));
        // 切换 offers its creator 管理大赛: his contest's page, whose 大赛详情 leads to its management
        d.steps("切换,管理大赛,webview_push_web=javascript:detail()");
        assertTrue(shows(d, "一场为期三个月的模拟炒股比赛"));
        d.step("管理大赛");
        assertEquals(ManagerCompetitionActivity.class, d.current().getClass());

        // another user finds it in 大赛区 and joins on its page
        signIn("1003");
        Driver other = Driver.launch();
        other.step("大赛区");
        other.steps("春季模拟大赛,webview_push_web=javascript:join()");
        assertEquals(CompetitionDetailActivity.class, other.current().getClass());
        assertTrue(shows(other, "价值投资"));
        assertEquals("投资者一号 0.00%,价值投资 0.00%", rows(other));
        // 进入大赛: the member's own page, his figures in the contest (tradeUserinfo) from its capital
        other.step("进入大赛");
        assertEquals(UserCompetitionDetailActivity.class, other.current().getClass());
        assertTrue(shows(other, "总  资  产 500000.00"));
        assertTrue(shows(other, "可用资金：500000.00"));
        // 大赛区's panel: his 总排名 there (tradeInfo), as the ranking has it; its 盈利排名: the contest's ranking page
        Driver rank = Driver.launch().steps("大赛区");
        rank.await(() -> "2".equals(((TextView) rank.byId("tv_trade_competition_rank")).getText().toString()));
        assertEquals("2", ((TextView) rank.byId("tv_trade_competition_rank")).getText().toString());
        rank.step("盈利排名");
        assertEquals("春季模拟大赛 1 投资者一号 0.00%; 2 价值投资 0.00%", page(rank, "ranking"));
        // his page's 撤单, 查询, 卖出, 切换 and 修改昵称, each with its title bar and back control: a buy at the market
        // (大赛区's 买入) is his to sell (卖出, the stock: the five levels labelled), one at 跌停 waits under 撤单
        Driver.launch().steps("大赛区,ll_buy_in,tv_buy_stock_code_value=600000,浦发银行,tv_trade_buy_limit_price,et_WTnum=100"
                + ",ll_trade_buy_sell_sure,btn_confirm,tv_trade_buy_limit_price,tv_limitdownprice,et_WTnum=100"
                + ",ll_trade_buy_sell_sure,btn_confirm");
        other.step("btn_etrust");
        assertTrue(shows(other, "限价买入"));
        other.steps("img_callback,btn_searchtrade,历史成交,img_callback,img_callback,btn_sell_stock,浦发银行");
        assertTrue(shows(other, "卖5"));
        other.steps("back,img_callback,image_right_change_competition");
        assertTrue(shows(other, "春季模拟大赛"));
        other.steps("img_callback,tv_update_nickname,img_callback");

        // its creator manages it: the member who joined is listed, his log-in name（nickname）
        signIn("1001");
        Driver search = Driver.open(SearchCompetionActivity.class, null);
        search.steps("ed_serch_stock=春季,春季模拟大赛,tv_competition_details_logout,rl_members");
        assertEquals(MembersManagerActivity.class, search.current().getClass());
        assertTrue(shows(search, "u3"));
        assertTrue(shows(search, "（价值投资）"));

        // and gives it a logo: a picture of the gallery (on the phone's storage), cropped, goes to the OSS stand-in
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/logo.png");
        picture.getParentFile().mkdirs();
        Files.copy(new File("src/main/res/drawable/home_banner_default.png").toPath(), picture.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        search.steps("back,rl_permission_grouplogo,pickPhotoText,pick=" + picture + ",pick=" + picture);
        assertEquals("上传成功", toastAfter(search, "上传成功"));
        search.steps("back,back,ed_serch_stock=春季");
        assertTrue(shows(search, "春季模拟大赛"));
        assertTrue(((MyCompetitionDataBean) ((ListView) search.byId("public_customlistview")).getAdapter().getItem(1))
                .cover.startsWith(server.StandIn.URL + "oss/contest/1001/"));

        // a hot contest of the contest search opens its page
        Driver hot = Driver.open(RealTimeSearchActivity.class, new Intent().putExtra("type", 2));
        hot.step("年度模拟炒股大赛");
        assertEquals(server.StandIn.URL + "H5/competitionDetail/gid/101", hot.current().getIntent().getStringExtra("url"));
        // a contest opened from the search is listed under 搜索历史 afterwards (its creator's name)
        Driver found = Driver.open(RealTimeSearchActivity.class, new Intent().putExtra("type", 2));
        found.steps("et_search=高校,高校价值投资赛,back,et_search=");
        assertTrue(shows(found, "银行股守望者"));

        // inside a contest, an expert's page shows his account there, as the contest's ranking does
        Driver annual = Driver.open(SearchCompetionActivity.class, null);
        annual.steps("ed_serch_stock=年度,年度模拟炒股大赛");
        assertTrue(shows(annual, "短线快刀"));
        String rate = rows(annual).replaceAll(".*短线快刀 ([^,]*).*", "$1");
        annual.step("短线快刀");
        assertEquals(UserCompetitionDetailActivity.class, annual.current().getClass());
        TextView total = (TextView) annual.byId("tv_competition_detail_total_profit");
        annual.await(() -> rate.equals(total.getText().toString()));
        assertEquals(rate, total.getText().toString());
    }

    @Test
    public void aCroppedLogoShowsOnItsScreenRecreatedWhileTheCropperWasOpen() throws IOException {
        // the cropper wrote its picture; meanwhile the screen was reclaimed, and the answer reaches the new one
        File cropped = new File(Const.TempFilePathWithoutSlash, "grouplogoImage.jpg");
        cropped.getParentFile().mkdirs();
        Files.copy(new File("src/main/res/drawable/home_banner_default.png").toPath(), cropped.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        Driver d = Driver.open(ManagerCompetitionActivity.class, new Intent().putExtra("group_id", "101"));
        d.current(ManagerCompetitionActivity.class).onActivityResult(2, Activity.RESULT_OK, new Intent());
        assertTrue(((ImageView) d.byId("iv_group_logo")).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aLoadMoreThatFailsLeavesThePageAtTheOneLoaded() throws IOException {
        // 21 replies give the post a second page (20 rows a page, the post first)
        for (int i = 1; i <= 21; i++) {
            HttpURLConnection reply = (HttpURLConnection) new URL(server.StandIn.URL + "Home/APP/addPost").openConnection();
            reply.setDoOutput(true);
            reply.getOutputStream().write(("user_id=1003&pid=502&message=" + i).getBytes());
            assertEquals(200, reply.getResponseCode());
        }
        Driver d = Driver.open(PostingDetailsActivity.class, new Intent().putExtra("home_new_topic_enter_details_data", "502"));
        assertTrue(shows(d, "全部评论 （21）"));
        String urlPhp = Statics.URL_PHP;
        Statics.URL_PHP = "http://127.0.0.1:1/"; // the network fails for the next page
        try {
            d.step("加载更多");
        } finally {
            Statics.URL_PHP = urlPhp;
        }
        d.step("img_posting_details_page");
        assertEquals("1/2", ((TextView) d.byId("text_select_pager_num")).getText().toString());
    }

    @Test
    public void expertsAreFoundByNameAndScreenedByTheirFigures() {
        Driver d = Driver.open(RealTimeSearchActivity.class, new Intent().putExtra("type", 1));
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
        // one who follows nobody gets no trade reminders
        Driver news = Driver.open(MyNewsActivity.class, null);
        assertTrue(shows(news, "新年大赛开启报名"));
        assertFalse(news.texts().contains("您关注的"));
        // nor smart reminders, holding nothing and having set no reminder
        assertTrue(shows(Driver.open(SmartMessageActivity.class, null), "当前没有数据"));
        // nor follows: 关注 offers the experts (greatman); 一键关注 follows the ticked one
        Driver offered = Driver.open(CattlePeopleDynamicActivity.class, null);
        offered.step("关注");
        assertTrue(shows(offered, "总盈利牛人"));
        offered.steps("短线快刀/iv_no_people_attention_checked,稳健老王/iv_no_people_attention_checked,一键关注");
        assertTrue(shows(offered, "成功率：80.20%"));
        assertFalse(offered.texts().contains("短线快刀"));
        Driver d = Driver.open(UserDetailActivity.class, new Intent().putExtra("userid", "2002").putExtra("username", "短线快刀"));
        assertTrue(shows(d, "粉丝 0"));
        // 沪深对比: his rate since he began to trade is the page's 总收益率
        assertEquals(((TextView) d.byId("tv_use_detail_total_profit")).getText().toString(),
                ((TextView) d.byId("text_csi_compare_trade_assets")).getText().toString());
        // 收益走势: his rate at each of the last 20 closes (zst)
        d.step("收益走势");
        d.await(() -> chartPoints(d) > 1);
        assertEquals(20, chartPoints(d));
        d.step("txt_concern");
        assertEquals("关注成功", toastAfter(d, "关注成功"));
        assertTrue(shows(Driver.open(UserDetailActivity.class, new Intent().putExtra("userid", "2002")
                .putExtra("username", "短线快刀")), "粉丝 1"));
        Driver mine = Driver.open(MineActivity.class, null);
        mine.await(() -> "2".equals(((TextView) mine.byId("tv_mine_attention")).getText().toString()));
        assertEquals("2", ((TextView) mine.byId("tv_mine_attention")).getText().toString());
        // 自选: the stocks of his watch list (the stand-in's 贵州茅台 and 美的集团)
        assertEquals("2", ((TextView) mine.byId("tv_mine_optional")).getText().toString());
        // 牛人动态 -> 关注: his success rate
        Driver people = Driver.open(CattlePeopleDynamicActivity.class, null);
        people.step("关注");
        assertTrue(shows(people, "成功率：61.00%"));
        // his buy of the last week is the latest trade reminder
        assertTrue(shows(Driver.open(MyNewsActivity.class, null), "您关注的短线快刀买入比亚迪 240.00"));
        assertTrue(shows(Driver.open(SmartMessageActivity.class, null), "您关注的短线快刀买入比亚迪 240.00"));
        d.step("txt_user_fans_num");
        assertEquals(TaAttentionFansActivity.class, d.current().getClass());
        assertTrue(shows(d, "投资者一号"));

        Driver follows = Driver.open(TaAttentionFansActivity.class, new Intent()
                .putExtra("look_attention_fans_flag", 3006).putExtra("user_id", "1001"));
        assertTrue(shows(follows, "短线快刀"));

        // tracking: the followed one's buys
        Driver tracking = Driver.open(com.tech.galvetec.ui.view.TrackRemindActivity.class, null);
        assertTrue(shows(tracking, "比亚迪  (002594)"));
        assertTrue(shows(tracking, "委托价：240.00"));
        // 近7日 lists the buys of the last seven days (比亚迪, six days ago), 历史 the older ones (宁德时代, 15 days ago)
        assertFalse(tracking.texts().contains("宁德时代"));
        tracking.step("历史");
        assertTrue(shows(tracking, "宁德时代  (300750)"));
        assertFalse(tracking.texts().contains("比亚迪"));

        // 关注设置: his trade pushes switched off hold when the settings are opened again
        Driver page = Driver.open(UserDetailActivity.class, new Intent().putExtra("userid", "2002").putExtra("username", "短线快刀"));
        assertTrue(shows(page, "粉丝 1"));
        page.steps("tv_right,iv_u_trade_push,back,tv_right");
        assertEquals("1", page.byId("iv_u_trade_push").getTag().toString());
    }

    @Test
    public void myRepliesAreListed() {
        signIn("1002");
        Driver d = Driver.open(HomeCommunityActivity.class, new Intent().putExtra("position", 2));
        d.step("回帖");
        assertTrue(shows(d, "同意，继续持有。"));

        // a reply he liked reads as liked when its post is opened again
        Driver post = Driver.open(HomeCommunityActivity.class, null);
        post.steps("白酒板块还能走多远,投资者二号/image_new_topic_iteam_like");
        assertEquals("点赞成功", toastAfter(post, "点赞成功"));
        post.steps("back,白酒板块还能走多远");
        ListAdapter rows = ((ListView) post.byId("posting_details_customlistview")).getAdapter();
        boolean liked = false;
        for (int i = 0; i < rows.getCount(); i++) {
            liked |= rows.getItem(i) instanceof AttentionDataBean && "9001".equals(((AttentionDataBean) rows.getItem(i)).post_id)
                    && ((AttentionDataBean) rows.getItem(i)).agreeState;
        }
        assertTrue(post.texts(), liked);
    }

    /** The points of the user page's rate line (收益走势): its fragment's first series. */
    private static int chartPoints(Driver d) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) d.current())
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof com.tech.galvetec.ui.view.AchartengineFragment) {
                try {
                    java.lang.reflect.Field data = f.getClass().getDeclaredField("mDataset");
                    data.setAccessible(true);
                    return ((org.achartengine.model.XYMultipleSeriesDataset) data.get(f)).getSeriesAt(0).getItemCount();
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return 0;
    }

    @Test
    public void messagesAreListedAndAPushSettingIsKept() {
        signIn("1001");
        Driver d = Driver.open(MyNewsActivity.class, null);
        assertTrue(shows(d, "新年大赛开启报名"));
        d.step("rl_push_news");
        assertTrue(shows(d, "系统维护通知"));
        d.steps("back,rl_smart_message_reminds");
        assertEquals(SmartMessageActivity.class, d.current().getClass());
        Driver robot = Driver.open(RobotMessageActivity.class, null);
        assertTrue(shows(robot, "沪指收盘站上3250点"));

        // community pushes switched off in the settings hold when the screen is opened again
        Driver settings = Driver.open(com.tech.galvetec.ui.activity.setting.SettingActivity.class, null);
        settings.step("ly_push_setting");
        assertEquals("2", settings.byId("iv_commuity_push").getTag().toString());
        settings.steps("iv_commuity_push,back,ly_push_setting");
        assertEquals("1", settings.byId("iv_commuity_push").getTag().toString());
    }

    @Test
    public void aTopicWithItsContentPassesBetweenScreensAsAnExtra() {
        NewTopicDataBean topic = new NewTopicDataBean();
        topic.content = new ArrayList<>();
        topic.content.add(new DetailContentDataBean());
        topic.content.get(0).content = "只做长线价值投资";
        Bundle extras = new Bundle();
        extras.putSerializable("topic", topic);
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(getClass().getClassLoader());
        assertEquals("只做长线价值投资", ((NewTopicDataBean) back.getSerializable("topic")).content.get(0).content);
    }
}
