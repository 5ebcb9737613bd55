/*
 * Handles the praise button. A session without a uuid gets a login prompt and nothing is sent.
 * Otherwise a praise request with the user id and postId goes through the activity's praise
 * service, and PraiseResponseListener receives the answer.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

import cn.com.lanrerex.community.quanzi.service.PraisePostRequest;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class PraiseClickListener implements View.OnClickListener {
    final TieZiXiangQingActivity activity;

    PraiseClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isEmptyString(UserSession.getUuid())) {
            JdscActivity.showDialog(this.activity.context, "立即登录", "取消", "系统检测到您还未登录,快去登录吧");
            return;
        }
        // The uuid only gates the call; the request itself carries the numeric user id and the
        // post id.
        PraisePostRequest praisePostRequest = new PraisePostRequest(Integer.valueOf(UserSession.getUserId()), this.activity.postId);
        this.activity.praisePostService.setRequest(praisePostRequest);
        this.activity.praisePostService.request(new PraiseResponseListener(this));
    }
}
