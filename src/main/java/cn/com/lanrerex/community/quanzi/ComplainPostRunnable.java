/*
 * Runnable that reports the current post by sending the session user id and the activity's postId
 * through the activity's complaint service, with ComplainPostListener receiving the answer.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.quanzi.service.ComplainPostRequest;
import cn.com.lanrerex.community.util.UserSession;

class ComplainPostRunnable implements Runnable {
    final TieZiXiangQingActivity activity;

    ComplainPostRunnable(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void run() {
        ComplainPostRequest complainPostRequest = new ComplainPostRequest(Integer.valueOf(UserSession.getUserId()), this.activity.postId);
        this.activity.complainPostService.setRequest(complainPostRequest);
        this.activity.complainPostService.request(new ComplainPostListener(this));
    }
}
