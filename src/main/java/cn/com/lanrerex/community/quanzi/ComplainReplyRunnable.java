/*
 * Runnable that reports one reply, looked up by its position in the activity's replies list,
 * sending the session user id and that reply's id through the complaint service.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.quanzi.service.ComplainReplyRequest;
import cn.com.lanrerex.community.util.UserSession;

class ComplainReplyRunnable implements Runnable {
    final TieZiXiangQingActivity activity;
    /**
     * The reply is looked up only when run() executes; if the list has shrunk below this index by
     * then, get throws IndexOutOfBoundsException.
     */
    private final int position;

    ComplainReplyRunnable(TieZiXiangQingActivity tieZiXiangQingActivity, int i) {
        this.activity = tieZiXiangQingActivity;
        this.position = i;
    }

    @Override
    public void run() {
        ComplainReplyRequest complainReplyRequest = new ComplainReplyRequest(Integer.valueOf(UserSession.getUserId()), this.activity.replies.get(this.position).getOne_replyId());
        this.activity.complainReplyService.setRequest(complainReplyRequest);
        this.activity.complainReplyService.request(new ComplainReplyListener(this));
    }
}
