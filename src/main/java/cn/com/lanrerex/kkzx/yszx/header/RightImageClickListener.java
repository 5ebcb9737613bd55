/*
 * Forwards a click on the header's right image to the host's onRightClick, the same call the right
 * button makes.
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.view.View;

class RightImageClickListener implements View.OnClickListener {

    final HeadBarHelper helper;

    RightImageClickListener(HeadBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.host.onRightClick(v);
    }
}
