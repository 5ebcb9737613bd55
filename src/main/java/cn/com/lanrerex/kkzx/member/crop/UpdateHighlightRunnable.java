/*
 * Runnable that calls updateHighlight on the given updater, so a highlight refresh can be posted
 * or scheduled.
 */
package cn.com.lanrerex.kkzx.member.crop;

class UpdateHighlightRunnable implements Runnable {
	final CropImageActivity.HighlightUpdater updater;

	UpdateHighlightRunnable(CropImageActivity.HighlightUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		updater.updateHighlight();
	}
}
