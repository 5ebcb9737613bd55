package com.lanrerex.custom_camera.base;

import android.view.View;

/**
 * Click on the title bar's left button: forwarded to the host's onLeftClick.
 */
class LeftButtonClickListener implements View.OnClickListener {
    final TitleBarHelper helper;

    LeftButtonClickListener(TitleBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.host.onLeftClick(v);
    }
}
