/*
 * Content-click listener for the FreeChatActivity chat adapter that passes the activity, the
 * clicked view and its text to ConsultHelper.validateInput.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.ChatAdapter;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

//点击事件监听器
class ItemClickListener implements ChatAdapter.OnContentClickListener {

    final FreeChatActivity activity;

    ItemClickListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v, String content) {
        ConsultHelper.validateInput(activity, v, content);
    }
}
