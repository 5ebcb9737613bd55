/*
 * Applies a stored visibility value to the footer view. FooterPanel posts it, so the change runs
 * later on the UI thread.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

class VisibilityRunnable implements Runnable {
	private final FooterPanel panel;
	private final int visibility;

	VisibilityRunnable(FooterPanel panel, int visibility) {
		this.panel = panel;
		this.visibility = visibility;
	}

	@Override
	public void run() {
		this.panel.footer.setVisibility(this.visibility);
	}
}
