/*
 * Scrolls the drag grid while the drag point sits past its top or bottom edge, and posts itself
 * again every 25 ms for as long as that lasts.
 */
package cn.com.lanrerex.patient.widget;

import android.annotation.SuppressLint;
import android.os.Build;

class DragAutoScrollRunnable implements Runnable {
	final DragGridView grid;

	DragAutoScrollRunnable(DragGridView grid) {
		this.grid = grid;
	}

	@SuppressLint("NewApi")
	@Override
	public void run() {
		int scroll = 0;
		if (this.grid.getFirstVisiblePosition() == 0
				|| this.grid.getLastVisiblePosition() == this.grid.getCount() - 1) {
			this.grid.autoScrollHandler.removeCallbacks(grid.autoScrollRunnable);
		}

		// Past bottomEdge the grid scrolls down 20 px per run, and past topEdge it scrolls up 20
		// px, which is about 800 px per second at 25 ms per run. Between the edges the repeat is
		// cancelled and the scroll is 0.
		if (this.grid.dragY > this.grid.bottomEdge) {
			scroll = 20;
			this.grid.autoScrollHandler.postDelayed(this.grid.autoScrollRunnable, 25);
		} else if (this.grid.dragY < this.grid.topEdge) {
			scroll = -20;
			this.grid.autoScrollHandler.postDelayed(grid.autoScrollRunnable, 25);
		} else
			this.grid.autoScrollHandler.removeCallbacks(grid.autoScrollRunnable);

		// smoothScrollBy exists only from API level 8, so older devices use scrollBy.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			this.grid.smoothScrollBy(scroll, 10);
		else
			this.grid.scrollBy(this.grid.getScrollX(), scroll);
	}
}
