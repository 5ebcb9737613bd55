/*
 * Applies the same reply gate as ReplyCheckClickListener, without the requestUuid call. Status 1
 * shows the forbidden string resource. An empty nickname opens UserCommunityActivity rather than
 * the nickname editor.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.user.UserCommunityActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class ReplyClickListener implements View.OnClickListener {
    final TieZiXiangQingActivity activity;

    ReplyClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isEmptyString(UserSession.getUuid())) {
            JdscActivity.showDialog(this.activity.context, "立即登录", "取消", "系统检测到您还未登录,快去登录吧");
            return;
        }
        // The nickname and status are read from the session only after the uuid check passes.
        String nickName = UserSession.getNickName();
        if (UserSession.getUserStatus() == 1) {
            CommonUtils.showShortToast(this.activity.context, this.activity.context.getResources().getString(R.string.str_sjhy_user_forbidden_txt));
        } else if (CommonUtils.isEmptyString(nickName)) {
            CommonUtils.showShortToast(this.activity.context, "请先完善个人资料");
            this.activity.context.startActivity(new Intent(this.activity.context, UserCommunityActivity.class));
        } else {
            // Reached only when the user has a uuid, a status other than 1 and a non-empty
            // nickname.
            this.activity.onReplyPostClick();
        }
    }
}
