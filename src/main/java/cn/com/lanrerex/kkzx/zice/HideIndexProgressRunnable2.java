/*
 * Hides the IndexActivity loading indicator on behalf of a JsBridge by setting it to View.GONE
 * through the bridge's activity.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

class HideIndexProgressRunnable2 implements Runnable {
    final IndexActivity.JsBridge host;

    HideIndexProgressRunnable2(IndexActivity.JsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.setHttpingVisible(View.GONE);
    }
}
