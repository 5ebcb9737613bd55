/*
 * Invoker callback that passes its first argument, which must be a String, to the activity as the
 * free consultation unread count.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.utils.Invoker;

class ConsultTextCallbackOne implements Invoker {

    final ConsultActivity activity;

    ConsultTextCallbackOne(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object... args) {
        activity.setFreeConsultUnreadNum((String) args[0]);
        return null;
    }
}
