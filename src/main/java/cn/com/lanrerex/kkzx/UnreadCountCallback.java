package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.Invoker;
import cn.com.lanrerex.patient.common.DebugLog;

/**
 * 根据传入的数量显示或隐藏提示，并交给列表适配器
 */
class UnreadCountCallback implements Invoker {
    final HomePageActivity outer;

    UnreadCountCallback(HomePageActivity outer) {
        this.outer = outer;
    }

    @Override
    public Object call(Object... args) {
        // A missing, non-string or unparseable argument is logged and counted as zero. The same
        // count drives both the label and the adapter's free-chat unread value.
        int count = 0;
        try {
            count = Integer.parseInt((String) args[0]);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        if (count > 0) {
            outer.unreadCountText.setVisibility(View.VISIBLE);
        } else {
            outer.unreadCountText.setVisibility(View.GONE);
        }
        outer.adapter.setFreeChatUnread(count);
        return null;
    }
}
