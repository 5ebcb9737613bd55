/*
 * Receives push callbacks from the ECSDK booter and passes on only two of them. A clicked
 * notification reopens the app's launcher through an implicit VIEW intent, and an arriving chat
 * message goes to the IMChattingHelper singleton. Call arrivals are only logged, and notify and
 * group-notice callbacks are ignored.
 */
package cn.com.lanrerex.kkzx.yszx.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.com.lanrerex.kkzx.yszx.im.IMChattingHelper;

import com.lidroid.xutils.util.LogUtils;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.booter.ECNotifyReceiver;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

public class YuntxNotifyReceiver extends ECNotifyReceiver {

	public static final String SERVICE_OPT_CODE = "service_opt_code";

	public static final int VALUE_ONE = 1;

	public static final int VALUE_TWO = 2;
	
	public static final String MESSAGE_TYPE = "message_type";

	/**
	 * Boolean extra set to true on the intent built in onNotificationClicked, so the launched
	 * screen can tell it was opened from a notification.
	 */
	public static final String NOTIFY_MESSAGE_KEY = "NotifyMessage";

	@Override
	public void onCallArrived(Context context, Intent intent) {
		log("onCallArrived ");
	}

	@Override
	public void onReceiveMessageNotify(Context context, ECMessageNotify notify) {
	}

	@Override
	public void onReceiveGroupNoticeMessage(Context context,
			ECGroupNoticeMessage msg) {
	}

	@Override
	public void onNotificationClicked(Context context, int notifyType,
			String sessionID) {
		log("onNotificationClicked notifyType=" + notifyType + " sender="
				+ sessionID);
		Intent msgIntent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("kkol://cn.com.lanrerex.kkzx/LauncherActivity");
		msgIntent.putExtra(NOTIFY_MESSAGE_KEY, true);
		// NEW_TASK is needed because a receiver's context is not an activity; EXCLUDE_FROM_RECENTS
		// keeps the launched task out of the recent-apps list.
		msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		msgIntent.setData(uri);
		context.startActivity(msgIntent);
	}


	@Override
	public void onReceivedMessage(Context context, ECMessage msg) {
		IMChattingHelper.getInstance().OnReceivedMessage(msg);
	}

	void log(String content) {
		LogUtils.d(getClass().getSimpleName() + ":" + content);
	}

}
