/*
 * Forwards a click on the header's return button to the helper's host as a left click; for an
 * activity host this ends in onHeadLeftClick.
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final HeadBarHelper helper;

    BackClickListener(HeadBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.host.onLeftClick(v);
    }
}
