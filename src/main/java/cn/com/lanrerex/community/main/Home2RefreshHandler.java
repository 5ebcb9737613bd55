/*
 * Ignores the message's contents and reloads both of HomeActivity2's circle lists on the handler's
 * thread, whatever message arrives.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;

class Home2RefreshHandler extends Handler {
	private final HomeActivity2 activity;

	Home2RefreshHandler(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		this.activity.loadMyCircles();
		this.activity.loadRecommendCircles();
	};
}
