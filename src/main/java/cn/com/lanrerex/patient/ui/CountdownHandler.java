/*
 * Updates a resend-code label from countdown messages whose obj is the TextView and whose arg1 is
 * the seconds left.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lanrerex.kkol.R;

/**
 * UI更新任务
 * 
 *
 */
class CountdownHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		// At 0 the label shows the fresh-request text and becomes clickable again; for example, 42
		// shows "重新获取(42秒)".
		if (msg.arg1 == 0) {
			((TextView) msg.obj).setText(R.string.get_verify_new);
			((TextView) msg.obj).setClickable(true);
		} else {
			((TextView) msg.obj).setText("重新获取(" + msg.arg1 + "秒)");
		}
	}
	
}
