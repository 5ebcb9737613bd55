/*
 * When run, starts a share of the given address through the static IndexActivity.shareListener,
 * using a fixed title, image and description. That field must be set before run is called.
 */
package cn.com.lanrerex.kkzx.zice;

class ShareAppRunnable implements Runnable {
    final IndexActivity.JsBridge host;
    private final String url;

    ShareAppRunnable(IndexActivity.JsBridge host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        IndexActivity.shareListener.onShare(this.host.activity, "健康指数大比拼", "http://downloads.example/apk/logo.png", "晒美食、晒旅行、晒幸福，不如晒健康指数！", this.url);
    }
}
