package com.tech.galvetec.utils;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.tech.galvetec.action.ScreenShotManager;
import com.tech.galvetec.ui.activity.setting.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class J2021Probe {
    static { new java.io.File("/data/data/com.tech.galvetec").mkdirs(); }

    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final String[] got = {null};
        ScreenShotManager m = new ScreenShotManager(app);
        m.setShotCallBack(p -> got[0] = p);
        m.startListener();
        android.content.ContentValues v = new android.content.ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, "Screenshot_1.png"); v.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Screenshots/"); v.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        v.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        
        System.out.println("ins=" + app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("got0: " + got[0]);
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("got: " + got[0] + " observers=" + shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)); android.database.Cursor q = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null); System.out.println("q=" + q + " cols=" + java.util.Arrays.toString(q.getColumnNames()) + " n=" + q.getCount() + " prov=" + app.getContentResolver().acquireContentProviderClient("media").getLocalContentProvider());

        System.out.println("Photo: " + Const.PhotoPath);
        new File(Const.PhotoPath + "cache").mkdirs();
        new File(Const.RecordPath).mkdirs();
        try (FileOutputStream o = new FileOutputStream(Const.PhotoPath + "cache/a.jpg")) { o.write(new byte[1024]); }
        try (FileOutputStream o = new FileOutputStream(Const.RecordPath + "r.amr")) { o.write(new byte[512]); }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView size = s.findViewById(com.tech.galvetec.R.id.text_setting_cache_size);
        System.out.println("size: " + (size == null ? null : size.getText()));
        s.findViewById(com.tech.galvetec.R.id.rl_setting_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after: " + size.getText() + " exists=" + new File(Const.PhotoPath + "cache/a.jpg").exists() + " rec=" + new File(Const.RecordPath + "r.amr").exists() + " dir=" + new File(Const.PhotoPath).exists());
    }
}
