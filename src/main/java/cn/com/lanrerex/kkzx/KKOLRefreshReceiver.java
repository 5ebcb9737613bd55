/*
 * Refreshes the main screen's current tab when a broadcast's action matches the activity's
 * customMessageAction.
 */
package cn.com.lanrerex.kkzx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class KKOLRefreshReceiver extends BroadcastReceiver
{
	final KKOLActivity activity;
	
	KKOLRefreshReceiver(KKOLActivity activity)
	{
		this.activity = activity;
	}
	
	public void onReceive(Context context, Intent intent) {
		// A null action yields false rather than throwing, since equals is called on the
		// activity's value.
		if (activity.customMessageAction.equals(intent.getAction()))
			activity.refreshCurrentTab();
	}
}
