/*
 * Treats an unchanged offset since lastScrollY as the end of scrolling: it then runs
 * clampParentScroll and reports the offset read after it. A changed offset only updates
 * lastScrollY for the next run.
 */
package cn.com.lanrerex.patient.widget;

class ScrollViewEndChecker implements Runnable {
    final FormsInputScrollView scrollView;

    ScrollViewEndChecker(FormsInputScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        final int currentScrollY = scrollView.getScrollY();
        if (scrollView.lastScrollY - currentScrollY == 0) {
            scrollView.clampParentScroll();
            if (scrollView.scrollListener != null) {
                scrollView.scrollListener.onScroll(scrollView.getScrollY());
            }
        } else {
            scrollView.lastScrollY = scrollView.getScrollY();
        }
    }
}
