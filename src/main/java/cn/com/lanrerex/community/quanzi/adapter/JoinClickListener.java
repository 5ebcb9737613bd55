/*
 * Handles a tap on a recommended circle's join button. With no login name in the session it opens
 * a login prompt dialog; otherwise it asks the adapter to join the circle at its row position with
 * action id 1. Each tap then clears the swipe list's click listener.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class JoinClickListener implements View.OnClickListener {
    final RecommendCircleAdapter2 adapter;

    /**
     * Row index captured when getView binds the row; it indexes adapter.circles at tap time.
     */
    private final int position;

    JoinClickListener(final RecommendCircleAdapter2 adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 判断用户是否登录,未登录给出提示
        if (CommonUtils.isEmptyString(UserSession.getLoginName())) {
            JdscActivity.showDialog(adapter.activity, "立即登录", "取消", "系统检测到您还未登录,快去登录吧");
        } else {
            adapter.joinCircle(adapter.circles, position, 1, "加入");
        }
        adapter.swipeListView.setClickListener((View.OnClickListener) null);
    }
}
