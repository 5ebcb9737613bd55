/*
 * Clears the emoji checkbox on click; if it was checked, the change fires any attached
 * checked-change listener with false.
 */
package cn.com.lanrerex.community.main;

import android.view.View;

/**
 * 回复发帖 - 点击取消表情状态
 */
class UncheckOnClickListener implements View.OnClickListener {

    final ReplyPostActivity activity;

    UncheckOnClickListener(ReplyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 取消表情选中状态
        activity.faceCheckBox.setChecked(false);
    }
}
