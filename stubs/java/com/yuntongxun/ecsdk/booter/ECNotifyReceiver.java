// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. The receiver the SDK wakes when the app is in the background; the in-process
// delivery (see ECDevice) always uses the chat listener, so nothing arrives here.
package com.yuntongxun.ecsdk.booter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

public abstract class ECNotifyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public abstract void onReceivedMessage(Context context, ECMessage msg);

	public abstract void onCallArrived(Context context, Intent intent);

	public abstract void onReceiveGroupNoticeMessage(Context context, ECGroupNoticeMessage msg);

	public abstract void onReceiveMessageNotify(Context context, ECMessageNotify notify);

	public abstract void onNotificationClicked(Context context, int notifyType, String sessionId);
}
