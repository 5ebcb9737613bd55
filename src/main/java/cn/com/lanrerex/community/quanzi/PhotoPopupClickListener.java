/*
 * Dispatches taps on the popup opened by MorePopupLongClickListener. Each listed button runs one
 * activity action and then closes the popup through activity.notifyPopup; any other id does
 * nothing.
 */
package cn.com.lanrerex.community.quanzi;

import android.annotation.SuppressLint;
import android.view.View;

import cn.com.lanrerex.community.R;

class PhotoPopupClickListener implements View.OnClickListener {
    final MorePopupLongClickListener owner;

    PhotoPopupClickListener(MorePopupLongClickListener morePopupLongClickListener) {
        this.owner = morePopupLongClickListener;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        // The default case sits mid-switch but only matches ids not listed, so case order does not
        // change the outcome. In each case the action runs before dismiss.
        switch (view.getId()) {
            case R.id.btn_take_photo:
                this.owner.activity.checkLoginThenReload(1);
                this.owner.activity.notifyPopup.dismiss();
                return;
            default:
                return;
            case R.id.btn_pick_photo:
                this.owner.activity.copyPostContent();
                this.owner.activity.notifyPopup.dismiss();
                return;
            case R.id.btn_delete:
                this.owner.activity.deletePost();
                this.owner.activity.notifyPopup.dismiss();
                return;
        }
    }
}
