// Stand-in for the JPush client SDK, which no registry serves. There is no push server: the alias,
// tags, stop state and a generated registration id are kept in the app's preferences, and local
// notifications are posted through the NotificationManager at their time; tapping one sends the
// app ACTION_NOTIFICATION_OPENED with its extras, as the SDK does.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Every call that keeps state reads or writes the one private preferences file returned by
 * prefs(), so the stop flag, registration id, alias and tags outlive the process. Local
 * notifications wait only as delayed runnables on the main-thread handler; show() then posts each
 * under its notification id, with a tap broadcast whose request code is that id.
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
	}

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Here init only makes sure a registration id exists; the real SDK also starts its connection
	 * to the push service.
	 */
	public static void init(Context context) {
		getRegistrationID(context);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean("stopped", false);
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean("stopped", false).apply();
	}

	/**
	 * Unlike the real SDK, which gives an empty string until the service has registered the
	 * device, this creates a random 32-hex-character id on first call and keeps it.
	 */
	public static String getRegistrationID(Context context) {
		String id = prefs(context).getString("registrationId", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs(context).edit().putString("registrationId", id).apply();
		}
		return id;
	}

	/** Tags that are not empty, at most 40 characters of letters, digits, _, @, ! or #. */
	public static Set<String> filterValidTags(Set<String> tags) {
		Set<String> valid = new LinkedHashSet<String>();
		if (tags != null) {
			for (String t : tags) {
				if (t != null && t.matches("[\\p{L}0-9_@!#]{1,40}")) {
					valid.add(t);
				}
			}
		}
		return valid;
	}

	/** Stores the alias and tags (null leaves one unchanged) and answers 0 on the main thread. */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		SharedPreferences.Editor e = prefs(context).edit();
		if (alias != null) {
			e.putString("alias", alias);
		}
		if (tags != null) {
			e.putStringSet("tags", new HashSet<String>(tags));
		}
		e.apply();
		// The callback always gets 0 here, with no contact to any server, whereas the real SDK
		// reports the result the push service returns.
		if (callback != null) {
			MAIN.post(new Runnable() {
				public void run() {
					callback.gotResult(0, alias, tags);
				}
			});
		}
	}

	public static void addLocalNotification(final Context context, final JPushLocalNotification n) {
		long delay = Math.max(0, n.getBroadcastTime() - System.currentTimeMillis());
		MAIN.postDelayed(new Runnable() {
			public void run() {
				show(context.getApplicationContext(), n);
			}
		}, delay);
	}

	public static void clearNotificationById(Context context, int notificationId) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
	}

	private static void show(Context context, JPushLocalNotification n) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int id = (int) n.getNotificationId();
		Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
				.putExtra(EXTRA_NOTIFICATION_ID, id).putExtra(EXTRA_NOTIFICATION_TITLE, n.getTitle()).putExtra(EXTRA_ALERT, n.getContent())
				.putExtra(EXTRA_EXTRA, n.getExtras());
		PendingIntent tap = PendingIntent.getBroadcast(context, id, opened,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("jpush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(context, "jpush");
		} else {
			b = new Notification.Builder(context);
		}
		int icon = context.getApplicationInfo().icon;
		b.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat).setContentTitle(n.getTitle())
				.setContentText(n.getContent()).setContentIntent(tap).setAutoCancel(true);
		manager.notify(id, b.build());
	}
}
