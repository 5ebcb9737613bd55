/*
 * Runs on a background thread and performs two steps on the activity's handler, waiting for each
 * with a latch. The first centers the image when it is at scale 1. The second runs after a
 * HighlightUpdater posts its update: it invalidates the view and takes the single highlight as the
 * current one. The latches block until the handler has run each step, so this must not run on the
 * handler's own thread or it waits forever.
 */
package cn.com.lanrerex.kkzx.member.crop;

import java.util.concurrent.CountDownLatch;

/**
 * 后台执行: 等图片居中后加上初始裁剪框, 并记为当前裁剪框
 */
class CropSetupTask implements Runnable {
	final CropImageActivity activity;

	CropSetupTask(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final CountDownLatch centered = new CountDownLatch(1);
		activity.handler.post(new Runnable() {
			public void run() {
				if (activity.cropImageView.getScale() == 1f) {
					activity.cropImageView.center(true, true);
				}
				centered.countDown();
			}
		});
		await(centered);

		activity.new HighlightUpdater().postUpdate();

		final CountDownLatch added = new CountDownLatch(1);
		activity.handler.post(new Runnable() {
			public void run() {
				activity.cropImageView.invalidate();
				// The current highlight is set only when exactly one exists; otherwise it is left
				// as it was.
				if (activity.cropImageView.highlights.size() == 1) {
					activity.highlightView = activity.cropImageView.highlights.get(0);
				}
				added.countDown();
			}
		});
		await(added);
	}

	private static void await(CountDownLatch latch) {
		try {
			latch.await();
		} catch (InterruptedException e) {
			// Restores the interrupt flag, and the task goes on without waiting further.
			Thread.currentThread().interrupt();
		}
	}
}
