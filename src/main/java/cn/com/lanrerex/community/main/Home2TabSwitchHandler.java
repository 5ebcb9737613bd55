/*
 * Turns each message into a page change. msg.what is used directly as the adPager item index, so
 * senders encode the page number in what.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;

class Home2TabSwitchHandler extends Handler {
	private final HomeActivity2 activity;

	Home2TabSwitchHandler(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	// 自动播放轮播广告处理器
	@Override
	public void handleMessage(android.os.Message msg) {
		this.activity.adPager.setCurrentItem(msg.what);// 自动切换一页显示
		super.handleMessage(msg);
	};
}
