/*
 * Puts the sex picked in a two-item choice dialog into UserCommunityActivity's sex field, then
 * closes the dialog.
 */
package cn.com.lanrerex.community.user;

import android.content.DialogInterface;

class GenderSelectListener implements DialogInterface.OnClickListener {
    final UserCommunityActivity activity;

    GenderSelectListener(UserCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 writes "男"; every other index, 1 included, writes "女".
        if (which == 0) {
            activity.sexText.setText("男");
        } else {
            activity.sexText.setText("女");
        }
        dialog.dismiss();
    }
}
