/*
 * Ignores the message contents and reloads both of CircleFragment's lists on the handler's thread:
 * first the user's own circles, then the recommendations for the current session user id.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;

import cn.com.lanrerex.community.util.UserSession;

/**
 * 圈子 - 圈子列表刷新
 */
class CircleRefreshHandler extends Handler {

    final CircleFragment fragment;

    CircleRefreshHandler(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.loadMyCircles();
        fragment.loadRecommendCircles(UserSession.getUserIdInt());
    }
}
