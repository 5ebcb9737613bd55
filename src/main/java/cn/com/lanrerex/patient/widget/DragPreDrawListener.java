/*
 * Runs the grid's reorder animation once, just before the next draw after a position change, then
 * records the new position as the grid's last one.
 */
package cn.com.lanrerex.patient.widget;

import android.view.ViewTreeObserver;

class DragPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final DragGridView grid;
	private final ViewTreeObserver observer;
	private final int position;

	DragPreDrawListener(DragGridView grid, ViewTreeObserver observer,
			int position) {
		this.grid = grid;
		this.observer = observer;
		this.position = position;
	}

	public boolean onPreDraw() {
		boolean success = true;
		// Removing itself first makes this run only once. Returning false on failure cancels this
		// drawing pass.
		this.observer.removeOnPreDrawListener(this);
		try {
			this.grid.animateReorder(this.grid.lastPosition, this.position);
			this.grid.lastPosition = this.position;
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}
}
