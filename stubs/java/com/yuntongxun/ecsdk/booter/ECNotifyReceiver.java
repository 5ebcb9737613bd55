// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. The receiver the SDK wakes for a message that comes
// while the app is not running (logged out with NotifyMode.IN_NOTIFY, see ECDevice): it hands the message to
// onReceivedMessage and posts the SDK's notification of it, whose tap comes back here as onNotificationClicked.
package com.yuntongxun.ecsdk.booter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class ECNotifyReceiver extends BroadcastReceiver {
	/** The actions the app's manifest gives its receiver: a message, a tap on the SDK's notification. */
	public static final String ACTION_MESSAGE = "com.yuntongxun.ecsdk.booter.MESSAGE";
	public static final String ACTION_CLICK = "com.yuntongxun.ecsdk.booter.NOTIFICATION_CLICKED";

	private static final Map<String, ECMessage> WAITING = new HashMap<String, ECMessage>();

	/** Wakes the app's receiver with the message (the SDK's own delivery, in this process). */
	public static void wake(Context context, ECMessage message) {
		synchronized (WAITING) {
			WAITING.put(message.getMsgId(), message);
		}
		context.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(context.getPackageName()).putExtra("msgId", message.getMsgId()));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_CLICK.equals(intent.getAction())) {
			onNotificationClicked(context, 1, intent.getStringExtra("sessionId")); // 1: a message's notification
			return;
		}
		ECMessage message;
		synchronized (WAITING) {
			message = WAITING.remove(intent.getStringExtra("msgId"));
		}
		if (message == null || !ACTION_MESSAGE.equals(intent.getAction())) {
			return;
		}
		onReceivedMessage(context, message);
		PendingIntent tap = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_CLICK).setPackage(context.getPackageName())
				.putExtra("sessionId", message.getSessionId()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(String.valueOf(message.getBody())).setContentIntent(tap).setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(ACTION_MESSAGE.hashCode(), notification);
	}

	public abstract void onReceivedMessage(Context context, ECMessage msg);

	public abstract void onCallArrived(Context context, Intent intent);

	public abstract void onReceiveGroupNoticeMessage(Context context, ECGroupNoticeMessage msg);

	public abstract void onReceiveMessageNotify(Context context, ECMessageNotify notify);

	public abstract void onNotificationClicked(Context context, int notifyType, String sessionId);
}
