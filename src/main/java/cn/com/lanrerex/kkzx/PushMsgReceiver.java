/*
 * Broadcast receiver for PushMsgSubListActivity that reacts to custom push actions only while the
 * user is logged in.
 */
package cn.com.lanrerex.kkzx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.lanrerex.kkzx.fragment.PushMessageFragment;

class PushMsgReceiver extends BroadcastReceiver {
	final PushMsgSubListActivity activity;
	
	PushMsgReceiver(final PushMsgSubListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.isLoggedIn()) {
			return;
		}
		// A new-message broadcast is accepted but triggers nothing. An opened-message broadcast
		// looks up the PushMessageFragment by its class-name tag and refreshes its adapter.
		if ("ACTION_NEW_CUSTOM_PUSH_MSG_RECEIVE".equals(intent.getAction())) {
		} else if ("ACTION_CUSTOM_PUSH_MSG_OPENED".equals(intent.getAction())) {
			PushMessageFragment fragment = (PushMessageFragment) activity.getSupportFragmentManager().findFragmentByTag(PushMessageFragment.class.getName());
			fragment.refreshAdapter();
		}
	}
}
