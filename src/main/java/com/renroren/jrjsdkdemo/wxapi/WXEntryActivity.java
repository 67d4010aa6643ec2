/*
 * Reuses the Umeng social SDK's WeChat callback activity and adds only the jrj_activity_wxentry
 * layout after superclass setup.
 */
package com.renroren.jrjsdkdemo.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.renroren.jrjsdkdemo.R;

public class WXEntryActivity extends WXCallbackActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_activity_wxentry);
    }
}
