/*
 * Toggles a comment tag view's selected state on each tap and hides the soft keyboard through the
 * activity.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class CommentTagClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentTagClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        activity.hideKeyboard();
    }
}
