/*
 * Forwards clicks to ShareCollectListener.onShareClicked; with a null listener, clicks do nothing.
 */
package cn.com.lanrerex.patient.util;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    private final ShareCollectBar.ShareCollectListener listener;

    ShareClickListener(ShareCollectBar.ShareCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onShareClicked(v);
    }
}
