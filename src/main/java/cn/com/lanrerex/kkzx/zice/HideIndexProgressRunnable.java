/*
 * Hides the IndexActivity loading indicator. IndexWebViewClient posts this through the activity's
 * handler, and it reaches the activity through the client's host field.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

class HideIndexProgressRunnable implements Runnable {
    final IndexWebViewClient host;

    HideIndexProgressRunnable(IndexWebViewClient host) {
        this.host = host;
    }

    @Override
    public void run() {
        // This runs 500 ms after a page finishes.
        this.host.host.setHttpingVisible(View.GONE);
    }
}
