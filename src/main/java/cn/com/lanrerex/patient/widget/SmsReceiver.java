/*
 * Broadcast receiver that reads incoming SMS PDUs and, for each message holding the verification
 * phrase plus the app's signature tag at its start or end, takes the five characters after the
 * phrase as the code and fills it into the VerifyCodePopup. Any exception, such as a body too
 * short to hold five characters after the phrase, is logged and swallowed.
 */
package cn.com.lanrerex.patient.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import cn.com.lanrerex.patient.common.DebugLog;

/**
 * 广播接受者
 */
class SmsReceiver extends BroadcastReceiver {
    final VerifyCodePopup popup;

    SmsReceiver(VerifyCodePopup p) {
        this.popup = p;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            // 根据协议格式，将字节数组转为短信对象
            if (pdus != null && pdus.length > 0) {
                SmsMessage[] msg = new SmsMessage[pdus.length];
                for (int i = 0; i < pdus.length; i++) {
                    byte[] pdu = (byte[]) pdus[i];
                    msg[i] = SmsMessage.createFromPdu(pdu);
                }
                for (SmsMessage sms : msg) {
                    String msgBody = sms.getMessageBody(); // 短信内容
                    DebugLog.printLong("短信号码：" + sms.getOriginatingAddress());
                    if (msgBody != null && msgBody.contains("您的短信验证码为")) {
                        if (msgBody.endsWith("[康康在线]")
                                || msgBody.startsWith("【康康在线】")) {
                            String verifyCode = "";
                            // The phrase is 8 characters long, so a phrase found at index 6 gives
                            // offset 14 and the code is characters 14 to 18.
                            int offset = msgBody.indexOf("您的短信验证码为") + 8;
                            verifyCode = msgBody.substring(offset, offset + 5);
                            // fillVerifyCode also unregisters this receiver, so no new broadcasts
                            // arrive, though the remaining messages of this broadcast are still
                            // checked.
                            popup.fillVerifyCode(verifyCode);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.printLong("获取短信内容出错!");
            DebugLog.logException(e);
        }
    }
}
