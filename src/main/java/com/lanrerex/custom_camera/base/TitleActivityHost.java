/*
 * Adapts TitleActivity to TitleBarHelper. Lookups search the activity's content views, and left
 * and right clicks go to onHeadLeftClick and onHeadRightClick.
 */
package com.lanrerex.custom_camera.base;

import android.view.View;

class TitleActivityHost implements TitleBarHelper.TitleBarHost {
    final TitleActivity activity;

    TitleActivityHost(TitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public View findViewById(int id) {
        return activity.findViewById(id);
    }

    @Override
    public void onLeftClick(View view) {
        activity.onHeadLeftClick(view);
    }

    @Override
    public void onRightClick(View view) {
        activity.onHeadRightClick(view);
    }
}
