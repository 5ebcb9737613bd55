/*
 * Starts a drag only if the long press still holds: it marks the grid as dragging, vibrates for 50
 * ms, hides the pressed item and drags from the down point.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class DragStartRunnable implements Runnable {
	final DragGridView grid;

	DragStartRunnable(DragGridView grid) {
		this.grid = grid;
	}

	@Override
	public void run() {
		if (grid.longPressed) {
			grid.dragging = true;
			grid.vibrator.vibrate(50);
			grid.dragItemView.setVisibility(View.INVISIBLE);
			grid.startDrag(grid.dragPosition, grid.downX, grid.downY);
		}
	}
}
