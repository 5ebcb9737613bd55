/*
 * Builds a new Message with the source's what, obj, arg1, arg2 and data. Its target and callback
 * are not carried over, so the copy must be given a handler before it is sent.
 */
package cn.com.lanrerex.patient.util;

import android.os.Message;

public class MessageCopier {

    public static Message copyMessage(Message src) {
        Message message = new Message();
        message.what = src.what;
        message.obj = src.obj;
        message.arg1 = src.arg1;
        message.arg2 = src.arg2;
        message.setData(src.getData());
        return message;
    }
}
