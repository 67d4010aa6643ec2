/*
 * Handles a tap on a notification posted by DemoIntentService, using the NotificationDataBean
 * carried in the intent. If LUtils.isAppAlive is true, it routes by msgType. Most targets start
 * with MainActivity placed below them through GalveTecTools.toStartActivitys, so going back lands
 * on the main screen. Types that need a login send logged-out users to LoginActivity, which gets
 * the bean. If the app is not alive, the package launch intent starts instead with the bean
 * attached.
 */
package com.tech.galvetec.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.bean.NotificationDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.PostingDetailsActivity;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.activity.setting.AdviceReportActivity;
import com.tech.galvetec.ui.view.TrackRemindActivity;
import com.tech.galvetec.utils.LUtils;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The key must match the extra name DemoIntentService puts on the broadcast intent.
        NotificationDataBean bean = (NotificationDataBean) intent.getSerializableExtra("notification_data");
        if (LUtils.isAppAlive(context)) {
            Intent home = new Intent(context, MainActivity.class);
            // A receiver context is not an Activity, so activities started from it need
            // FLAG_ACTIVITY_NEW_TASK.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null or empty msgType just opens the main screen.
            if (TextUtils.isEmpty(bean.msgType) || "".equals(bean.msgType)) {
                context.startActivity(home);
            } else if ("trade".equals(bean.msgType)) {
                if (MyApplication.getApplication().isLogin()) {
                    Intent trade = new Intent(context, TrackRemindActivity.class);
                    // Passes home and trade as one array so both start together, with trade on
                    // top.
                    GalveTecTools.toStartActivitys(context, new Intent[]{home, trade});
                } else {
                    toLogin(context,bean);
                }
            } else if ("system".equals(bean.msgType)) {
                Intent web = new Intent(context, PushWebActivity.class);
                Bundle b = new Bundle();
                b.putString("url", bean.getUrl());
                b.putString("title", bean.getTitle());
                b.putString("content", bean.getContent());
                b.putString("date", bean.getDate());
                web.putExtras(b);
                GalveTecTools.toStartActivitys(context, new Intent[]{home, web});
            }else if ("topic".equals(bean.msgType)){
                if (MyApplication.getApplication().isLogin()){
                    Intent details = new Intent(context, PostingDetailsActivity.class);
                    details.putExtra("home_new_topic_enter_details_data", bean.id);
                    GalveTecTools.toStartActivitys(context, new Intent[]{home, details});
                }else {
                    toLogin(context,bean);
                }
            }else if ("group".equals(bean.msgType)){

            }else if ("alertStock".equals(bean.msgType)){
                // For alertStock, the home intent and the whole bean are handed to goQuotation,
                // which decides what opens.
                MyApplication.getApplication().goQuotation(context, home, bean);
            }else if ("feedBack".equals(bean.msgType)){
                if (MyApplication.getApplication().isLogin()){
                    Intent mIntent1 = new Intent(context, AdviceReportActivity.class);
                    mIntent1.putExtra("type", 1);
                    GalveTecTools.toStartActivitys(context, new Intent[]{home, mIntent1});
                }else {
                    toLogin(context,bean);
                }

            } else {
                // A msgType not matched above falls back to the main screen.
                context.startActivity(home);
            }
        } else {
            // When the app is not alive, the launch activity starts fresh rather than the target
            // screen. RESET_TASK_IF_NEEDED lets an existing task be reset to its root.
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The bean goes along as the same extra, so the launched activity can read it.
            launchIntent.putExtra("notification_data", bean);
            context.startActivity(launchIntent);
        }
    }

    /**
     * Starts LoginActivity in a new task and carries the bean under the same extra name.
     */
    private void toLogin(Context context,NotificationDataBean bean){
        Intent login = new Intent(context, LoginActivity.class);
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        login.putExtra("notification_data", bean);
        context.startActivity(login);
    }
}
