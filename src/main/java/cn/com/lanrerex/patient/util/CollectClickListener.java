/*
 * Forwards clicks to ShareCollectListener.onCollectClicked; with a null listener, clicks do
 * nothing.
 */
package cn.com.lanrerex.patient.util;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    private final ShareCollectBar.ShareCollectListener listener;

    CollectClickListener(ShareCollectBar.ShareCollectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onCollectClicked(v);
    }
}
