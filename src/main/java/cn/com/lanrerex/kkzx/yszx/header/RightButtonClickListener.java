/*
 * Forwards a click on the header's right button to the helper's host as onRightClick, passing the
 * clicked view.
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {

    final HeadBarHelper helper;

    RightButtonClickListener(HeadBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.host.onRightClick(v);
    }
}
