/*
 * Opens an enlarged photo through ConsultHelper.showBigPhoto for clicks reported by the chat
 * screen.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.callback.OnActivityViewClickListener;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class FreeChatActivityClickListener implements OnActivityViewClickListener {

    final FreeChatActivity activity;

    FreeChatActivityClickListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Activity activity, View view, String remark, String content) {
        // The activity parameter shadows the field, so the Activity given by the caller is used,
        // not the stored FreeChatActivity.
        ConsultHelper.showBigPhoto(activity, view, remark, content);
    }

}
