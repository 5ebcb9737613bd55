/*
 * Runnable that smoothly scrolls the panel's scroll view vertically to the given view's top
 * position, read at the moment it runs.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ScrollToViewRunnable2 implements Runnable {
    final SelectAddMethodTwoActivity panel;
    private final View view;

    ScrollToViewRunnable2(SelectAddMethodTwoActivity panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    public void run() {
        panel.scrollView.smoothScrollTo(0, view.getTop());
    }
}
