package cn.com.lanrerex.patient.widget;

/**
 * Keeps grid.animating in step: set when the animation starts, cleared when it ends.
 */
class DragAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final DragGridView grid;

	DragAnimatorListener(DragGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		this.grid.animating = false;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		this.grid.animating = true;
	}
}
