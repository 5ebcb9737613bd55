/*
 * Handler that reloads the post detail from the first page for any message it receives; the
 * message's what and contents are not read.
 */
package cn.com.lanrerex.community.quanzi;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final TieZiXiangQingActivity activity;

    RefreshHandler(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.pageIndex = 1;
        this.activity.loadPostDetail(this.activity.pageIndex);
    }
}
