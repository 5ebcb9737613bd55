package com.lanrerex.custom_camera.base;

import android.view.View;

/**
 * Click on the title bar's right icon: forwarded to the host's onRightClick.
 */
class RightImageClickListener implements View.OnClickListener {
    final TitleBarHelper helper;

    RightImageClickListener(TitleBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.host.onRightClick(v);
    }
}
