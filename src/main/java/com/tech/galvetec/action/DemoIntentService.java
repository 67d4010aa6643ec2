/*
 * Takes push callbacks from the GTIntentService base class and acts only on passthrough messages;
 * the other callbacks are empty. A message is first reported back through
 * PushManager.sendFeedbackMessage. Its payload is then parsed as JSON into a NotificationDataBean
 * and shown as a system notification. Tapping the notification broadcasts to NotificationReceiver
 * with the bean attached. The channel created in setNotification and the builder from
 * getNotificationBuilder must use the same channel id, "com.tech.galvetec", for notifications on
 * Android O and later.
 */
package com.tech.galvetec.action;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.NotificationDataBean;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 处理透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Sends the task and message ids back with action code 90001 before any local handling, so
        // the report goes out even if parsing later fails.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // A null payload posts nothing. Otherwise the bytes are decoded with the platform default
        // charset before JSON parsing.
        if (payload != null) {
            setNotification(new String(payload), context);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }


    private void setNotification(String msg, Context context) {
        try {
            // Any failure from here on lands in the catch below and posts no notification: bad
            // JSON, a null bean from empty text, or a missing field.
            NotificationDataBean bean = JSONObject.parseObject(msg, NotificationDataBean.class);
            //通知管理器
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // Channels exist only from API 26. Creating the same channel id again does not add a
            // duplicate, so doing this on every message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String name = context.getString(R.string.app_name);
                NotificationChannel channel = new NotificationChannel("com.tech.galvetec", name, NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(channel);
            }
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("notification_data", bean);
            // bean.msgId is both the PendingIntent request code and the notification id. A later
            // message with the same msgId replaces the shown notification, and FLAG_UPDATE_CURRENT
            // swaps in its newer extras.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, bean.msgId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = getNotificationBuilder(context)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.push)
                    .setTicker(bean.getTitle())
                    .setContentTitle(bean.getTitle())
                    .setContentText(bean.getContent())
                    .setContentIntent(broadcast)
                    .build();
            // Added to the built notification's defaults so the device vibrates as well as showing
            // it.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            mNotificationManager.notify(bean.msgId, notification);
        } catch (Exception e) {
            // Errors are only printed; the push itself was already acknowledged above.
            e.printStackTrace();
        }

    }

    private NotificationCompat.Builder getNotificationBuilder(Context context) {
        // On O and later the builder needs the channel id created in setNotification. Older
        // versions use the constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(context, "com.tech.galvetec");
        }else{
            return new NotificationCompat.Builder(context);
        }
    }

}
