package cn.com.solrinix.kaihu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import cn.com.solrinix.kaihu.h5request.DealH5Request;
import cn.com.solrinix.kaihu.h5request.IInvokeJs;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.kaihu.permissions.PermissionsManager;
import cn.com.solrinix.sdk.kaihu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EssenceKhActivityTest {
    private Application app;
    private final List<String> scripts = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DealH5Request.setLoadUrl(new IInvokeJs() {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        });
    }

    private EssenceKhActivity start(String json) {
        Intent intent = new Intent(app, EssenceKhActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", new KhDataBean(json, app));
        intent.putExtras(bundle);
        EssenceKhActivity activity = Robolectric.buildActivity(EssenceKhActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void photoTakenAndUploadedGoesBackToThePageCallback() {
        shadowOf(app).grantPermissions(PermissionsManager.CAMERA_PERMISSION);
        EssenceKhActivity activity = start("{\"callback\":\"onPhoto\",\"type\":\"picture\",\"pictype\":\"idcard-front\"}");

        activity.findViewById(R.id.btn_picture).performClick();
        activity.findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0), scripts.get(0).startsWith("javascript:onPhoto('1','"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedCameraPermissionClosesTheScreen() {
        EssenceKhActivity activity = start("{\"callback\":\"onPhoto\",\"type\":\"picture\"}");
        assertFalse(activity.isFinishing());

        String[] perms = PermissionsManager.CAMERA_PERMISSION;
        activity.onRequestPermissionsResult(0x89, perms,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
        assertTrue(scripts.isEmpty());
    }
}
