package cn.com.lanrerex.patient.widget;

/**
 * Keeps grid.animating in step: c sets it and a clears it.
 */
class DragAnimatorListener extends com.e.a.c_2 {
	final DragGridView grid;

	DragAnimatorListener(DragGridView grid) {
		this.grid = grid;
	}

	@Override
	public void a(com.e.a.a_2 animation) {
		this.grid.animating = false;
	}

	@Override
	public void c(com.e.a.a_2 animation) {
		this.grid.animating = true;
	}
}
