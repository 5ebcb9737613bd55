/*
 * Updates a resend button from countdown messages whose obj is the Button and whose arg1 is the
 * seconds left.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.lanrerex.kkol.R;

/**
 * 重发计时UI更新器
 * 
 *
 */
class ResendCountdownHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		// At 0 the fresh-request text is restored from resources and clicks are re-enabled; for
		// example, 30 shows "重新获取(30秒)".
		if (msg.arg1 == 0) {
			((Button) msg.obj).setText(R.string.get_verify_new);
			((Button) msg.obj).setClickable(true);
		} else {
			((Button) msg.obj).setText("重新获取(" + msg.arg1 + "秒)");
		}
	}
	
}
