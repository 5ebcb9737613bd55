/*
 * Invoker that ignores its arguments, finishes the AskActivity and returns null.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.utils.Invoker;

class TaskFinishCallback implements Invoker {

    final AskActivity activity;

    TaskFinishCallback(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object... params) {
        activity.finish();
        return null;
    }
}
