/*
 * On an upward scroll in ChatActivity, once active is set, logs the event, switches the input view
 * to the face panel and hides its footer. Downward scrolls are ignored.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ScrollDirectionDetector;
import cn.com.lanrerex.kkzx.yszx.widgets.FacePanel;

class ScrollDirectionListener implements ScrollDirectionDetector.OnScrollDirectionListener {

    final ChatActivity activity;

    ScrollDirectionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollDown(ScrollDirectionDetector detector) {

    }

    @Override
    public void onScrollUp(ScrollDirectionDetector detector) {
        // Before EnableFlagRunnable sets active, upward scrolls leave the input view untouched.
        if (activity.active) {
            activity.logDebug("onScrollDirectionChanged");
            activity.inputView.setPanelType(FacePanel.PanelType.Face);
            activity.inputView.setFooterVisibility(View.GONE);
            activity.inputView.getFooterVisibility();
        }
    }
}
