package com.lanrerex.custom_camera.base;

import android.view.View;

/**
 * Click on the title bar's right button: forwarded to the host's onRightClick.
 */
class RightButtonClickListener implements View.OnClickListener {
    final TitleBarHelper helper;

    RightButtonClickListener(TitleBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.host.onRightClick(v);
    }
}
