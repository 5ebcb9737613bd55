/*
 * Shows the IndexActivity loading indicator for a JsBridge by setting it to View.VISIBLE when run.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

class ShowIndexProgressRunnable implements Runnable {
    final IndexActivity.JsBridge host;

    ShowIndexProgressRunnable(IndexActivity.JsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.setHttpingVisible(View.VISIBLE);
    }
}
