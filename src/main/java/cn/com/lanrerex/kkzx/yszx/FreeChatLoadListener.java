/*
 * Collapses the chat input bar's panel when the message list scrolls up, but only while the
 * activity's scrollEnabled flag is true. Downward scrolls do nothing.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ScrollDirectionDetector;

class FreeChatLoadListener implements ScrollDirectionDetector.OnScrollDirectionListener {
    
    final FreeChatActivity activity;

    FreeChatLoadListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollDown(ScrollDirectionDetector detector) {
    }

    @Override
    public void onScrollUp(ScrollDirectionDetector detector) {
        if (activity.scrollEnabled) {
            // The panel is hidden first and then collapsed.
            activity.inputBar.setPanelVisibility(View.GONE);
            activity.inputBar.collapsePanel();
        }
    }
}
