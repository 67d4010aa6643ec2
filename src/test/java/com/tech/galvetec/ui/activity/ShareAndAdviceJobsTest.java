/*
 * Drives the screenshot share screen, the advice form and its list, the quote-refresh setting, and
 * the mine screen's invite and about entries. Results are read from toasts, intent extras,
 * finishing state and the settings file read back from disk. Each test ends with a sign-out.
 */
package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import com.quanorio.tougu.SetupData;
import com.quanorio.tougu.utils.Function;
import com.tech.galvetec.Driver;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.setting.AdviceReportActivity;
import com.tech.galvetec.ui.activity.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 20 (screenshot share) and 21 (advice, settings) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndAdviceJobsTest {

    @After
    public void logOut() {
        GalveTecTools.exitUserData();
    }

    @Test
    public void aScreenshotOpensTheShareScreenWhoseShareReportsTheStandInsError() {
        // Accepts the agreement, dismisses the two launch prompts by their texts, then takes a
        // screenshot and grants the permission, which opens ShotShareActivity.
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,screenshot,allow");
        ShotShareActivity shareScreen = d.current(ShotShareActivity.class);
        String shot = shareScreen.getIntent().getStringExtra("snapshot_path");
        // The screenshot file must exist with content. The path is used as the failure message.
        assertTrue(shot, shot.contains("/Pictures/Screenshots/Screenshot_") && new File(shot).length() > 0);
        d.step("ll_shot_share_wechat");

        // With no WeChat client installed, sharing reports this toast and the share screen closes.
        assertEquals("未安装微信客户端", ScreenWaits.lastToast());
        assertTrue(shareScreen.isFinishing());
    }

    @Test
    public void adviceSentIsListedAndTheRefreshSettingIsKept() {
        Driver.open(LoginActivity.class, null).steps("ed_login_username=u1,ed_login_password=pw1,btn_login");
        Driver d = Driver.open(AdviceReportActivity.class, null);
        // A question made only of spaces counts as empty and is refused.
        d.steps("et_question=   ,btn_submit");
        assertEquals("请输入您需要咨询的问题", ScreenWaits.lastToast());
        d.steps("et_question=模拟交易能否设置止损？,btn_submit");
        assertTrue(d.current().isFinishing());

        // type 1 opens the list of the signed-in user's own questions, which must now include the
        // one just sent.
        Driver mine = Driver.open(AdviceReportActivity.class, new Intent().putExtra("type", 1));
        assertTrue(mine.texts(), mine.texts().contains("模拟交易能否设置止损？"));

        Driver settings = Driver.open(SettingActivity.class, null);
        settings.steps("ly_hangqing_refresh,15秒");
        // The chosen 15 seconds must be written to the settings file, so it is deserialized from
        // SetupData.SetupFilePath and checked.
        assertEquals(15, ((SetupData) Function.deserialize(SetupData.SetupFilePath)).getFreshFrequency());

        // mine, signed in: 邀请好友 shows the share board, whose platform reports the stand-in's error; 关于我们 has its
        // page's title
        Driver me = Driver.open(MineActivity.class, null);
        me.steps("rl_mine_invite,微信");
        assertEquals("未安装微信客户端", ScreenWaits.lastToast());
        me.step("rl_mine_about");
        assertEquals("关于我们", ((TextView) me.byId("tv_title")).getText().toString());
    }
}
