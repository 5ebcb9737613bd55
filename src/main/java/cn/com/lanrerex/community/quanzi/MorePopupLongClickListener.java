/*
 * Long-press handler that builds a MoreActionPopup for the post's owner id and shows it at the
 * bottom, centred horizontally. It is stored in notifyPopup so that PhotoPopupClickListener can
 * close it.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.Gravity;
import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.popup.MoreActionPopup;

class MorePopupLongClickListener implements View.OnLongClickListener {
    final TieZiXiangQingActivity activity;

    MorePopupLongClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        this.activity.notifyPopup = new MoreActionPopup(this.activity.context, this.activity.ownerId, new PhotoPopupClickListener(this));
        this.activity.notifyPopup.showAtLocation((View) this.activity.context.findViewById(R.id.empty_cart_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Returning false leaves the long click unconsumed, so the view's other handling can still
        // react.
        return false;
    }
}
