/*
 * Handles push SDK broadcasts: payload messages are acknowledged and shown as system
 * notifications, and client-ID broadcasts are saved on the application object. onReceive
 * dispatches on the integer "action" extra, and setNotification parses the payload JSON into a
 * notification whose tap broadcasts the parsed bean to NotificationReceiver.
 */
package com.tech.galvetec.action;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.NotificationDataBean;

public class PushDemoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			// Feedback code 90001 is sent before the null check, so messages without a payload are
			// acknowledged too.
			PushManager.getInstance().sendFeedbackMessage(context, taskid,
					messageid, 90001);
			if (payload != null) {
				// new String(payload) decodes the bytes with the platform default charset.
				String data = new String(payload);
				setNotification(data, context);
			}
			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			MyApplication MyApp = (MyApplication) context.getApplicationContext();
			// Overwrites any ClientID stored earlier on the MyApplication instance.
			MyApp.ClientID = cid;
			break;
		default:
			break;
		}
	}

	/**
	 * 设置通知栏消息
	 */
	private void setNotification(String msg, Context context) {
		NotificationDataBean notificationDataBean = null ;
		try {
			notificationDataBean = JSONObject.parseObject(msg,NotificationDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Malformed JSON stops here; the stack trace is printed and no notification is posted.
			return;
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent goIntent = new Intent(context, NotificationReceiver.class);
		goIntent.putExtra("notification_data", notificationDataBean);
		// msgId is both the request code and the notification id, so a later push with the same
		// msgId replaces that notification and, through FLAG_UPDATE_CURRENT, its extras; msgIds 5
		// and 6 give two notifications.
		PendingIntent pIntent = PendingIntent.getBroadcast(context,notificationDataBean.msgId,goIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new NotificationCompat.Builder(context).setAutoCancel(true).setSmallIcon(R.drawable.push).setTicker(notificationDataBean.getTitle()).setContentTitle(notificationDataBean.getTitle()).setContentText(notificationDataBean.getContent()).setContentIntent(pIntent).build();
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		nm.notify(notificationDataBean.msgId, notification);
	}
}
