/*
 * Gates replying to the post. No uuid shows a login dialog, status 1 shows a toast, and an empty
 * nickname opens the nickname editor. Only when none of these apply does the activity open the
 * reply flow.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class ReplyCheckClickListener implements View.OnClickListener {
    final TieZiXiangQingActivity activity;

    ReplyCheckClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(View view) {
        // All three session values are read before the checks, so the status and nickname tested
        // below are those from before requestUuid runs.
        String uuid = UserSession.getUuid();
        String nickName = UserSession.getNickName();
        int userStatus = UserSession.getUserStatus();
        if (CommonUtils.isEmptyString(uuid)) {
            JdscActivity.showDialog(this.activity.context, "立即登录", "取消", "系统检测到您还未登录,快去登录吧");
            return;
        }
        CommonUtils.requestUuid(this.activity.context, uuid);
        // The uuid is requested even when the status or nickname check then stops the reply.
        if (userStatus == 1) {
            CommonUtils.showShortToast(this.activity.context, "您已被禁言,请与管理员联系");
        } else if (CommonUtils.isEmptyString(nickName)) {
            CommonUtils.showShortToast(this.activity.context, "请先完善个人资料");
            CommonUtils.openEditNickName(this.activity.context);
        } else {
            this.activity.onReplyPostClick();
        }
    }
}
