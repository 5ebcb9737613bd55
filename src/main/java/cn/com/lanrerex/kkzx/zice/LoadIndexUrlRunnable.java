/*
 * When run, loads the given address into the IndexActivity WebView for a JsBridge, then calls the
 * bridge's ShowHttping, in that order.
 */
package cn.com.lanrerex.kkzx.zice;

class LoadIndexUrlRunnable implements Runnable {
    final IndexActivity.JsBridge host;
    private final String url;

    LoadIndexUrlRunnable(IndexActivity.JsBridge host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        this.host.activity.webView.loadUrl(this.url);
        this.host.ShowHttping();
    }
}
