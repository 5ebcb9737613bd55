/*
 * Chat view-click callback that opens the chat activity's comment page; the patient id and mobile
 * values it receives are ignored.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.callback.OnViewClickListener;

class FreeChatClickListener implements OnViewClickListener {
    
    final FreeChatActivity activity;

    FreeChatClickListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, String patientId, String mobile) {
        activity.openCommentPage();
    }
}
