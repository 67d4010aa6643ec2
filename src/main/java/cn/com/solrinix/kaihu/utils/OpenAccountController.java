package cn.com.solrinix.kaihu.utils;

import android.content.Context;
import android.content.Intent;

import cn.com.solrinix.kaihu.activity.OpenAccountActivity;

/**
 * Entry of the account-opening module: opens OpenAccountActivity on the broker's page url with a
 * title, in the day skin.
 */
public class OpenAccountController {
    public enum Skin {
        DAY, NIGHT
    }

    private Context mContext;
    private String mUrl;
    private String mTitle;

    /**
     * appId and appKey are the broker's ids of this app; no screen of the module reads them.
     */
    private OpenAccountController(Context context, String url, String title, String appId, String appKey) {
        mContext = context;
        mUrl = url;
        mTitle = title;
    }

    public static OpenAccountController create(Context context, String url, String title, String appId, String appKey) {
        return new OpenAccountController(context, url, title, appId, appKey);
    }

    public void start() {
        Intent intent = new Intent(mContext, OpenAccountActivity.class);
        intent.putExtra("url", mUrl);
        intent.putExtra("title", mTitle);
        intent.putExtra("skin", 0);
        // Started from the application context, so it needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
