/*
 * Handles every message the same way, without looking at its contents, by calling loadCircles on
 * the owning DaiChuangJianQuanZiActivity.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;

/**
 * 待创建圈子 - 数据刷新
 */
class CreateCircleRefreshHandlerAlt extends Handler {

    final DaiChuangJianQuanZiActivity activity;

    CreateCircleRefreshHandlerAlt(DaiChuangJianQuanZiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadCircles();
    }
}
