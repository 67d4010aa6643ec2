package com.tech.galvetec.ui.activity;

import com.tech.galvetec.AppLauncher;
import com.tech.galvetec.MyApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpLoggedInProbe {
    @Test public void run() throws Exception {
        MyApplication.getApplication();
        MyApplication.isLogin = true; MyApplication.digitalid = "12"; MyApplication.userName = "u12"; MyApplication.token = "t";
        MyApplication.nickName = "nick"; MyApplication.userid = "5X12"; MyApplication.groupId = "5"; MyApplication.webId = "3"; MyApplication.groupName = "g";
        MyApplication.getApplication().copyDefault();
        new AppLauncher().run();
    }
}
