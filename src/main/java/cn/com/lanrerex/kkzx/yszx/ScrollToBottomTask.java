/*
 * Runnable that selects the row at messages.size() - 1, scrolling the last message into view.
 */
package cn.com.lanrerex.kkzx.yszx;

class ScrollToBottomTask implements Runnable {
    final ChatActivity activity;

    ScrollToBottomTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.getRefreshableView().setSelection(activity.messages.size() - 1);
    }
}
