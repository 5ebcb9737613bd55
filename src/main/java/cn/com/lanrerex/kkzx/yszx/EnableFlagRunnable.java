/*
 * Sets ChatActivity's active flag, which ScrollDirectionListener checks before collapsing the
 * input footer.
 */
package cn.com.lanrerex.kkzx.yszx;

class EnableFlagRunnable implements Runnable {

    final ChatActivity activity;

    EnableFlagRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.active = true;
    }
}
