package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.Invoker;
import cn.com.lanrerex.patient.common.DebugLog;

/**
 * 根据传入的数量显示或隐藏标记
 */
class VisibilityCallback implements Invoker {
    final HealthRecordActivity outer;

    VisibilityCallback(HealthRecordActivity outer) {
        this.outer = outer;
    }

    @Override
    public Object call(Object... args) {
        // A missing, non-string or non-numeric first argument is logged and counted as zero, which
        // hides the badge.
        int count = 0;
        try {
            count = Integer.parseInt((String) args[0]);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        if (count > 0) {
            outer.unreadBadge.setVisibility(View.VISIBLE);
        } else {
            outer.unreadBadge.setVisibility(View.GONE);
        }
        return null;
    }
}
