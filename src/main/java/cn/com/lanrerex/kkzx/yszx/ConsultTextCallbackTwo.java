/*
 * Works the same as ConsultTextCallbackOne: the first argument, cast to String, becomes the
 * activity's free consultation unread count, and the return is always null.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.utils.Invoker;

class ConsultTextCallbackTwo implements Invoker {

    final ConsultActivity activity;

    ConsultTextCallbackTwo(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object... args) {
        activity.setFreeConsultUnreadNum((String) args[0]);
        return null;
    }
}
