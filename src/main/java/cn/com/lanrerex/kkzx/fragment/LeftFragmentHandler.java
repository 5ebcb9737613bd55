/*
 * A Handler bound to a SicknessListFragment whose handleMessage ignores every message.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.os.Handler;
import android.os.Message;

class LeftFragmentHandler extends Handler {
	final SicknessListFragment owner;

	LeftFragmentHandler(SicknessListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
	}
}
