package cn.com.lanrerex.kkzx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import cn.com.lanrerex.patient.common.DebugLog;

class SmsCodeReceiver extends BroadcastReceiver {

	final UserVerifyCodeActivity verifyCodeActivity;

	SmsCodeReceiver(UserVerifyCodeActivity activity) {
		verifyCodeActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any failure, such as missing extras or a body shorter than expected, is logged and the
		// SMS is ignored.
		try {
			Bundle bundle = intent.getExtras();
			Object[] smsBodys = (Object[]) bundle.get("pdus");
			if (smsBodys != null && smsBodys.length > 0) {
				SmsMessage[] messages = new SmsMessage[smsBodys.length];
				for (int i = 0; i < smsBodys.length; i++) {
					messages[i] = SmsMessage
							.createFromPdu((byte[]) smsBodys[i]);
				}
				for (SmsMessage msg : messages) {
					String smsText = msg.getMessageBody();
					DebugLog.printLong("短信号码："
							+ msg.getOriginatingAddress());
					// Only messages with the tag at the end or in brackets at the start are read.
					// Every matching message that contains the key submits a code.
					if (smsText != null
							&& (smsText.endsWith("[康康在线]") || smsText
									.startsWith("【康康在线】"))) {
						final String headKey = "您的短信验证码为";

						// The code is the 5 characters after headKey, which has 8 characters:
						// start 8, substring(8, 13). A message without the key is skipped.
						int keyIndex = smsText.indexOf(headKey);
						if (keyIndex < 0) {
							continue;
						}
						int code5start = keyIndex
								+ headKey.length();
						String verifyCode = smsText.substring(code5start,
								code5start + 5);
						verifyCodeActivity.submitCode(verifyCode);
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printLong("获取短信内容出错!");
			DebugLog.logException(e);
		}
	}
}
