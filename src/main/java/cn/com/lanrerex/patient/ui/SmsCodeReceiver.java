package cn.com.lanrerex.patient.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import cn.com.lanrerex.patient.common.DebugLog;

/**
 * 接收短信广播
 * 
 *
 */
class SmsCodeReceiver extends BroadcastReceiver {
	
	final VerifyCodeActivity activity;

	
	SmsCodeReceiver(VerifyCodeActivity activity) {
		super();
		this.activity = activity;
	}


	/**
	 * Everything is wrapped in one catch, so a missing extra or a malformed message is logged and
	 * the receiver does not crash.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			SmsMessage[] messages = null;
			// 获得收到的短信
			Object[] pdus = (Object[]) intent.getExtras().get("pdus");
			if (pdus != null && pdus.length > 0) {
				messages = new SmsMessage[pdus.length];
				for (int i = 0; i < pdus.length; i++) {
					byte[] pdu = (byte[]) pdus[i];
					messages[i] = SmsMessage.createFromPdu(pdu);
				}
				String content = null;
				// 循环获取短信内容
				for (SmsMessage message : messages) {
					// 短信内容
					content = message.getMessageBody();
					// 短信发送方手机号
					DebugLog.printLong("短信号码：" + message.getOriginatingAddress());

					// 检测短信内容
					if (content != null && content.contains("您的短信验证码为")
							&& (content.endsWith("[康康在线]")
							|| content.startsWith("【康康在线】"))) {
						// The marker is 8 characters long, so the 5 characters right after it are
						// taken as the code; a message without the marker is skipped. Out-of-range
						// indexes fall into the catch below.
						int i = content.indexOf("您的短信验证码为");
						String code = content.substring(i + 8, i + 13);
						// Each matching message submits its own code, so two matches mean two
						// submissions.
						activity.submitCode(code);
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printLong("获取短信内容出错!");
			DebugLog.logException(e);
		}
	}
}
