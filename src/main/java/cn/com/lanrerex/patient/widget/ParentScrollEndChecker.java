/*
 * Detects that the scroll view has come to rest by comparing its scroll offset with lastScrollY.
 * At rest it calls clampScroll first and then reports the offset, read again after clamping; a
 * moved offset only updates lastScrollY.
 */
package cn.com.lanrerex.patient.widget;

class ParentScrollEndChecker implements Runnable {
    final FormsInputParentScrollView scrollView;

    ParentScrollEndChecker(FormsInputParentScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        final int currentScrollY = scrollView.getScrollY();
        if (scrollView.lastScrollY - currentScrollY == 0) {
            scrollView.clampScroll();
            if (scrollView.scrollListener != null) {
                scrollView.scrollListener.onScroll(scrollView.getScrollY());
            }
        } else {
            scrollView.lastScrollY = scrollView.getScrollY();
        }
    }
}
