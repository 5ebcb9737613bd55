/*
 * Click handler that closes the activity's filterPopup; that field must already hold a popup, or
 * dismiss throws a NullPointerException.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final TieZiXiangQingActivity activity;

    PopupDismissClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.filterPopup.dismiss();
    }
}
