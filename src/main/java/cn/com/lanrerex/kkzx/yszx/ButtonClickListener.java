/*
 * Click handler that passes every click to its FreeChatActivity, which then opens the comment
 * page.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final FreeChatActivity activity;

    ButtonClickListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCommentPage();
    }
}
