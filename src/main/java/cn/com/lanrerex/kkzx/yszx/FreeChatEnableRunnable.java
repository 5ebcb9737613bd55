/*
 * Sets the chat activity's scrollEnabled flag to true, which lets later scroll-ups collapse the
 * input panel.
 */
package cn.com.lanrerex.kkzx.yszx;

class FreeChatEnableRunnable implements Runnable {

    final FreeChatActivity activity;

    FreeChatEnableRunnable(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollEnabled = true;
    }
}
