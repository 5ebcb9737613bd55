/*
 * Posted by LoadMoreListener after a page is put in front of the list. It selects index
 * olderMessages.size(), the row that was first before the insert; e.g. 20 inserted rows select row
 * 20.
 */
package cn.com.lanrerex.kkzx.yszx;


import java.util.List;

class ScrollToBottomRunnable implements Runnable {

    final LoadMoreListener listener;

    private final List olderMessages;

    ScrollToBottomRunnable(LoadMoreListener listener, List olderMessages) {
        this.listener = listener;
        this.olderMessages = olderMessages;
    }

    @Override
    public void run() {
        listener.activity.listView.getRefreshableView().setSelection(olderMessages.size());
    }
}
