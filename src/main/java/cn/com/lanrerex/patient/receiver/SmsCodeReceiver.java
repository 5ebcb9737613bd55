/*
 * Listens for SMS_RECEIVED broadcasts and takes a five-digit number from each message body. It
 * stores the number in the shared code field, then posts an empty message. SmsCodeHandler reads
 * the number back through getCode and writes it into the constructor's EditText.
 */
package cn.com.lanrerex.patient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeReceiver extends BroadcastReceiver {	
	/**
	 * Matches exactly five digits with no digit on either side. In "ref 1234567 code 54321" the
	 * seven-digit run yields nothing, and 54321 is found.
	 */
	private String smsCodePattern = "(?<!\\d)\\d{5}(?!\\d)";
	String code;
	private Handler handler;
	public SmsCodeReceiver(EditText editText) {
		// Handler() binds to the constructing thread's Looper, so build this on the UI thread for
		// the EditText update.
		handler = new SmsCodeHandler(this, editText);
	}
	
	public IntentFilter createIntentFilter() {
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
	    intentFilter.setPriority(Integer.MAX_VALUE);
	    
	    return intentFilter;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ((intent.getExtras() == null) || (intent.getExtras().get("pdus") == null)) {
			return;
		}
		
		Object[] pdus = (Object[])intent.getExtras().get("pdus");
		for (Object pdu: pdus) {
			byte[] pdusmessage = (byte[])pdu;

            SmsMessage sms = SmsMessage.createFromPdu(pdusmessage);
            String message = sms.getMessageBody();
            
            String from = sms.getOriginatingAddress();
            Log.d("logo", "from     " + from);
            
            if(TextUtils.isEmpty(from)){
            	continue;
            }
            
            String smsCode = extractCode(message);
			if (!TextUtils.isEmpty(smsCode)) {
				// A later PDU with a code overwrites this one before the handler runs.
				code = smsCode;
				handler.sendEmptyMessage(1);
			}

		}
         
	}
	/***
	 * 获取短信中的数字验证码
	 * @param msg
	 * @return
	 */
	private String extractCode(String msg) {
		String regex = "";
		String code = "";
		
		if(TextUtils.isEmpty(msg)){
			// regex is still empty here, so null or empty text returns "", the same as no match.
			// onReceive treats both as no code.
			return regex;
		}
		
		regex = smsCodePattern;
		Pattern p = null;
		Matcher m = null;
		p = Pattern.compile(regex);
		m = p.matcher(msg);
		if (m.find()) {
			code = m.group();
		}
		
		return code;
	}


	/***
	 * 返回短信中的验证码
	 * @return
	 */
	public String getCode() {
		return code;
	}
}
