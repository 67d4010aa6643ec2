package cn.com.solrinix.kaihu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.com.solrinix.kaihu.EssenceKhActivity;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.kaihu.permissions.PermissionsManager;
import cn.com.solrinix.kaihu.webview.EssenceKhWebView;
import cn.com.solrinix.sdk.kaihu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The account-opening page asks the app, through its JavaScript bridge, for a photo or a video;
 * the photo comes back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountActivityTest {
    private Application app;
    private OpenAccountActivity page;
    private EssenceKhWebView webView;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionsManager.VIDEO_PERMISSION);
        // as OpenAccountController starts it
        Intent intent = new Intent(app, OpenAccountActivity.class)
                .putExtra("url", "http://127.0.0.1/kaihu").putExtra("title", "开户").putExtra("skin", 0);
        page = Robolectric.buildActivity(OpenAccountActivity.class, intent).setup().get();
        webView = (EssenceKhWebView) ((ViewGroup) page.findViewById(R.id.frameLayout)).getChildAt(0);
    }

    @Test
    public void photoAskedByThePageIsTakenAndHandedToItsCallback() {
        webView.takeMultimedia("{\"callback\":\"onPhoto\",\"type\":\"picture\",\"pictype\":\"idcard-front\"}");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(EssenceKhActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals(OpenAccountActivity.REQ_CODE_CAPTURE, capture.requestCode);

        EssenceKhActivity camera = Robolectric.buildActivity(EssenceKhActivity.class, capture.intent).setup().get();
        camera.findViewById(R.id.btn_picture).performClick();
        camera.findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:onPhoto('1','"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void videoRequestOpensTheRecorderAndABrokenRequestOpensNothing() {
        webView.takeMultimedia("{\"callback\":\"onVideo\",\"type\":\"video\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent recorder = shadowOf(page).getNextStartedActivity();
        assertEquals(RecordVideoActivity.class.getName(), recorder.getComponent().getClassName());
        KhDataBean data = recorder.getExtras().getParcelable("data");
        assertEquals("onVideo", data.getCallback());

        webView.takeMultimedia("{\"callback\":\"onVideo\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("解析数据异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
