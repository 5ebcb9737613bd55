package com.lanrerex.custom_camera.base;

import android.view.View;

/**
 * Click on the title bar's left icon: forwarded to the host's onLeftClick.
 */
class LeftImageClickListener implements View.OnClickListener {
    final TitleBarHelper helper;

    LeftImageClickListener(TitleBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.host.onLeftClick(v);
    }
}
