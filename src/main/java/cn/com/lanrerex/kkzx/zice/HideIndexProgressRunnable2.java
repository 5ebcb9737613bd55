package cn.com.lanrerex.kkzx.zice;

class HideIndexProgressRunnable2 implements Runnable {
    final IndexActivity.JsBridge host;

    HideIndexProgressRunnable2(IndexActivity.JsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        // 8 is View.GONE, the value that hides it.
        this.host.activity.setHttpingVisible(8);
    }
}
