/*
 * Smooth-scrolls to the target's top minus dragThreshold, first storing the distance still to
 * travel in overScrollOffset.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class ScrollToTargetRunnable implements Runnable {
    final FormsInputScrollView scrollView;

    private final View target;

    ScrollToTargetRunnable(FormsInputScrollView scrollView, View target) {
        this.scrollView = scrollView;
        this.target = target;
    }

    @Override
    public void run() {
        final int currentScrollY = scrollView.getScrollY();
        // For example, top 500, dragThreshold 40 and scrollY 100 give a destination of 460 and an
        // offset of 360.
        final int scrollYFinal = target.getTop() - scrollView.dragThreshold;
        scrollView.overScrollOffset = scrollYFinal - currentScrollY;
        scrollView.smoothScrollTo(0, scrollYFinal);
    }
}
