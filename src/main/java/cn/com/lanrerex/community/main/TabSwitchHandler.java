/*
 * Moves HomeActivity's viewPager to the page number carried in each message's what field, then
 * lets the base Handler finish handling the message.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;

class TabSwitchHandler extends Handler {
	private final HomeActivity activity;

	TabSwitchHandler(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	// 自动播放轮播广告处理器
	@Override
	public void handleMessage(android.os.Message msg) {
		this.activity.viewPager.setCurrentItem(msg.what);// 自动切换一页显示
		super.handleMessage(msg);
	};
}
