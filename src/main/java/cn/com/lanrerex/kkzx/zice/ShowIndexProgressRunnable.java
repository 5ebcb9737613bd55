package cn.com.lanrerex.kkzx.zice;

class ShowIndexProgressRunnable implements Runnable {
    final IndexActivity.JsBridge host;

    ShowIndexProgressRunnable(IndexActivity.JsBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE, the opposite of HideIndexProgressRunnable2.
        this.host.activity.setHttpingVisible(0);
    }
}
