/*
 * Runs when HomeWebViewClient's delay ends. If the web view's progress is still below 100, it
 * shows the tip view with a retry-on-timeout message.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class TimeoutRunnable implements Runnable {
    final HomeWebViewClient client;
    private final View view;

    TimeoutRunnable(HomeWebViewClient webViewClient, View view) {
        this.client = webViewClient;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.client.owner.webView.getProgress() < 100) {
            this.client.owner.setTipText(this.view, "加载超时了,请点击重试");
            this.client.owner.setTipVisibility(this.view, View.VISIBLE);
        }
    }
}
