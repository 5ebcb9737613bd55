/*
 * Checks whether the grid's vertical scroll has stopped since the last recorded position. If
 * unchanged, it reports the position to the scroll listener; otherwise it stores the new position
 * for a later check.
 */
package cn.com.lanrerex.patient.widget;

class GridScrollEndChecker implements Runnable {
    final FormsInputGridView gridView;

    GridScrollEndChecker(FormsInputGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        final int currentScrollY = gridView.getScrollY();
        if (gridView.lastScrollY - currentScrollY == 0) {
            if (gridView.scrollListener != null) {
                gridView.scrollListener.onScroll(gridView.getScrollY());
            }
        } else {
            gridView.lastScrollY = gridView.getScrollY();
        }
    }
}
