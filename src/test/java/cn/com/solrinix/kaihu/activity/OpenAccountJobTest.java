package cn.com.solrinix.kaihu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.solrinix.kaihu.utils.OpenAccountController;
import cn.com.solrinix.kaihu.webview.EssenceKhWebView;
import cn.com.solrinix.sdk.kaihu.R;

import com.tech.galvetec.Driver;
import com.tech.galvetec.PageWebView;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.PushWebActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 30: the stand-in's brokers page hands a broker to the app, which opens the account-opening page on the address it
 * gives; that page asks for an ID photo and a video, both come from the camera stand-in, and the page uploads them to
 * the stand-in, which answers with what it received.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Driver open() {
        Driver d = new Driver(false);
        OpenAccountController.create(app, Statics.H5_DEFAULT_URL + "kaihu/index.html", "证券开户", "id", "key").start();
        Intent entry = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        d.open(entry, -1);
        return d;
    }

    private static PageWebView page(Driver d) {
        WebView web = (WebView) ((ViewGroup) d.current().findViewById(R.id.frameLayout)).getChildAt(0);
        return Shadow.extract(web);
    }

    private static int seconds(Driver d) {
        View second = d.byId("second");
        return second == null ? 0 : Integer.parseInt(((TextView) second).getText().toString().replace("s", ""));
    }

    @Test
    public void photoAndVideoAreUploadedAndTheApplicationIsSubmitted() {
        // the trade tab's 开户 opens the H5 page of brokers; its link hands the broker to GalvetecCallNative's
        // open-account call
        Driver d = Driver.launch().steps("tv_dialog_user_agreement_yes,以后再说,结束,rb_main_tab_trade,tv_mock_trade_tab_firm");
        assertTrue(d.current() instanceof PushWebActivity);
        d.step("webview_push_web=javascript:openAccount(0)");
        assertTrue(d.current() instanceof OpenAccountActivity);
        PageWebView page = page(d);
        assertEquals("1/2 拍摄身份证人像面", page.text("step"));

        // 取消 on the camera: the page says the photo is not taken, and its link (再做此步) asks for it again
        d.steps("allow,btn_cancel");
        assertTrue(page.text("note"), page.text("note").startsWith("尚未拍摄身份证人像面"));
        ((WebView) ((ViewGroup) d.current().findViewById(R.id.frameLayout)).getChildAt(0)).loadUrl("javascript:next()");
        d.steps("wait,btn_picture,btn_upload");
        assertTrue(page.text("result"), page.text("result").startsWith("身份证人像面已上传："));
        assertEquals("2/2 录制视频见证", page.text("step"));

        d.steps("allow");
        d.await(() -> d.byId("countTv").getVisibility() == View.GONE); // the countdown is over
        d.await(() -> seconds(d) >= 4);
        assertTrue(d.texts(), d.texts().contains("本人自愿开户"));
        d.steps("action,confirm");
        File[] clips = app.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, clips.length);
        assertEquals("视频见证已上传：" + clips[0].length() + " 字节", page.text("result"));
        assertTrue(page.text("step"), page.text("step").matches("资料已齐，开户申请 KH\\d{4} 已提交"));
        assertTrue(d.current() instanceof OpenAccountActivity);
        // 关闭, confirmed, leaves the application for the brokers
        d.steps("关闭,确定");
        assertTrue(d.current() instanceof PushWebActivity);
    }

    @Test
    public void aBrokenRequestShowsTheAppsMessageAndARefusedCameraClosesTheCapture() {
        Driver d = open();
        // a request without its type, as a broken page would send it
        ((EssenceKhWebView) ((ViewGroup) d.current().findViewById(R.id.frameLayout)).getChildAt(0))
                .takeMultimedia("{\"callback\":\"onMedia\"}");
        d.settle();
        assertEquals("解析数据异常", ShadowToast.getTextOfLatestToast());

        // the page's own request, the camera refused in the system dialog
        OpenAccountActivity screen = (OpenAccountActivity) d.current();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{-1, -1});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCaptureResultReachingTheRecreatedScreenIsTaken() {
        Driver d = open();
        // the system recreates the screen while the camera is open; the camera's answer comes before the page is back
        Bundle saved = new Bundle();
        ActivityController<OpenAccountActivity> screen =
                Robolectric.buildActivity(OpenAccountActivity.class, d.current().getIntent()).create(saved).start();
        screen.get().onActivityResult(OpenAccountActivity.REQ_CODE_CAPTURE, Activity.RESULT_OK, new Intent());
        assertFalse(screen.get().isFinishing());
    }
}
