/*
 * Ignores every message it receives; posted Runnables still run as usual.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.os.Handler;
import android.os.Message;

final class UiHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
	}
}
