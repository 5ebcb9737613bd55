/*
 * Switches the reply screen between the emoji panel and the keyboard as the emoji toggle changes.
 * When checked it shows faceLayout and hides the soft keyboard using contentEdit's window token.
 * When unchecked it only hides faceLayout and leaves the keyboard as it is.
 */
package cn.com.lanrerex.community.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

/**
 * 回复发帖 - 表情切换监听类
 */
class EmojiToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ReplyPostActivity activity;

    EmojiToggleListener(ReplyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 获取输入法管理类
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isChecked) {
            // 显示表情列表
            activity.faceLayout.setVisibility(View.VISIBLE);

            // 隐藏键盘
            imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
        } else {
            // 隐藏表情列表
            activity.faceLayout.setVisibility(View.GONE);
        }
    }
}
