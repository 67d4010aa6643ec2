package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.tools.GalveTecTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5 against the stand-in: nickname and introduction saved and shown again, a new avatar uploaded to the OSS stand-in
 * and saved; provinces and their universities.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @After
    public void logOut() {
        GalveTecTools.exitUserData();
    }

    private static String text(Driver d, String id) {
        return ((TextView) d.byId(id)).getText().toString();
    }

    @Test
    public void nicknameIntroductionAndAvatarAreSavedAndShownAgain() {
        Driver.open(LoginActivity.class, null).steps("ed_login_username=u2,ed_login_password=pw2,btn_login");
        Driver d = Driver.open(PersonalDataActivity.class, null);
        assertEquals("投资者二号", text(d, "tv_nickname"));

        d.steps("lin_nickname,edt_change_nick=稳健派,tv_change_nick_sure,lin_introduction,et_intromsg=只做长线价值投资,tv_right");

        Driver again = Driver.open(PersonalDataActivity.class, null);
        assertEquals("稳健派", text(again, "tv_nickname"));
        assertEquals("只做长线价值投资", text(again, "tv_myintroduction"));

        // A new avatar: the camera's picture, cropped, goes to the OSS stand-in and is saved as the user's avatar.
        String picture = new java.io.File("src/main/res/drawable/home_banner_default.png").getAbsolutePath();
        again.steps("lin_photo,takePhotoText,allow,pick=" + picture + ",pick=" + picture);
        assertEquals("上传成功", ScreenWaits.lastToast());
        assertTrue(MyApplication.avatar, MyApplication.avatar.startsWith(server.StandIn.URL + "oss/image/1002/"));
        Driver mine = Driver.open(MineActivity.class, null);
        assertEquals("稳健派", text(mine, "tv_mine_user_nick"));
        // 在线学习 opens its page with 关闭 above it, which closes it; touched, the page opens u2's latest camp's lessons
        mine.step("rl_mine_learning");
        Activity learning = mine.current();
        assertEquals(H5DialogActivity.class, learning.getClass());
        mine.steps("webview_trade_news");
        assertEquals("价值投资训练营", text(mine, "tv_title"));
        mine.steps("back,image_home_message_close");
        assertTrue(learning.isFinishing());

        // The stand-in lives as long as the JVM: u2 gets its seed nickname back for the tests that follow.
        Driver.open(ChangeNickNameActivity.class, null).steps("edt_change_nick=投资者二号,tv_change_nick_sure");
    }

    @Test
    public void theUniversitiesOfTheProvincePicked() {
        Driver d = Driver.open(SelectUniversityActivity.class, null);
        assertTrue(d.texts().contains("清华大学"));

        d.steps("ll_select_city,上海");
        assertEquals("上海", text(d, "tv_city"));
        assertTrue(d.texts().contains("复旦大学"));
        assertFalse(d.texts().contains("清华大学"));

        Activity university = d.current();
        d.steps("复旦大学,tv_right");
        assertEquals("复旦大学", shadowOf(university).getResultIntent().getStringExtra("school_name"));
    }

    @Test
    public void aUniversityTappedAgainIsNoLongerPicked() {
        Driver d = Driver.open(SelectUniversityActivity.class, null);
        Activity university = d.current();
        d.steps("清华大学,清华大学,tv_right");
        assertFalse(university.isFinishing());
    }
}
