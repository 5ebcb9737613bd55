package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * 新消息提示帮助类
 */
public class NotificationHelper {
	// 编号
	private static int NOTIFICATION_ID = 101;
	//消息未读数
	private static int unreadCount = 0;
	private static NotificationHelper instance = null;
	/**
	 * Static so clearNotifications works without an instance. It is null until getInstance first
	 * runs, hence the check there.
	 */
	private static Set<String> sessionIds;

	private NotificationHelper() {
		unreadCount = 0;
		sessionIds = new HashSet<String>();
	}

	public static NotificationHelper getInstance() {
		if (instance == null) {
			instance = new NotificationHelper();
		}
		return instance;
	}

	public void showNotification(Context context, IMMessage message) {

		// Counts accumulate until clearNotifications. Every message replaces the single
		// notification under NOTIFICATION_ID.
		unreadCount++;
		if (!sessionIds.contains(message.getSessionId())) {
			sessionIds.add(message.getSessionId());
		}
		android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.logo).setContentTitle("新消息提醒");
		String body = null;
		MsgType msgType = MsgType.fromCode(message.getMsgType());
		switch (msgType) {
		case Text:
			body = ExpressionUtil.replaceExpressions(message.getBody());
			break;

		case Image:
			body = "[图片]";
			break;

		default:
			break;
		}
		String sb = message.getNickName() + "：" + body;
		// Cut to 20 characters plus "...".
		builder.setTicker(sb.length()>20?sb.substring(0, 20)+"...":sb);
		// With several sessions, show a summary like "2个联系人发送5条消息".
		if (sessionIds.size() > 1) {
			builder.setContentTitle(sessionIds.size() + "个联系人发送" + unreadCount + "条消息");
			builder.setContentText(body);
		} else {
			// With one session, add the count only once more than one message is unread.
			builder.setContentTitle(message.getNickName() + (unreadCount > 1 ? ("(" + unreadCount + "条新消息)") : ""));
			builder.setContentText(body);
		}
		
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("EXTRA_DDBH", message.getDDBH());
		intent.putExtra("EXTRA_YSBH", message.getSessionId());
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and its extras are
		// replaced by the latest message's.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(pi);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = builder.build();
		// Sets a badge count by reflection on one manufacturer. Failures are only printed.
		if (Build.MANUFACTURER.equalsIgnoreCase("XiaoMi")){
			setXiaomiMessageCount(notification,context,unreadCount);
		}
		// Assignment replaces any other flags, and the notification clears when tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		manager.notify(NOTIFICATION_ID, notification);

	}
	private void setXiaomiMessageCount(Notification notification,Context context,int count){	
		try {
			Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
			Method method = miuiNotification.getClass().getDeclaredMethod("setMessageCount", Integer.TYPE);
			method.invoke(miuiNotification, count);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Resets both counters and removes the notification.
	 */
	public static void clearNotifications(Context context) {
		if(sessionIds!=null)
			sessionIds.clear();
		unreadCount = 0;
		NotificationManager manager = (NotificationManager) context.getApplicationContext().getSystemService(
				Context.NOTIFICATION_SERVICE);
		manager.cancel(NOTIFICATION_ID);
	}
}
