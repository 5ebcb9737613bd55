package cn.com.lanrerex.kkzx.zice;

class HideIndexProgressRunnable implements Runnable {
    final IndexWebViewClient host;

    HideIndexProgressRunnable(IndexWebViewClient host) {
        this.host = host;
    }

    @Override
    public void run() {
        // 8 is View.GONE. This runs 500 ms after a page finishes.
        this.host.host.setHttpingVisible(8);
    }
}
