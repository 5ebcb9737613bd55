/*
 * Scans the media store for ImageSelectActivity unless the scan was cancelled. On success it
 * clears scannedDirs and sends 4096 to ImageSelectHandler.
 */
package cn.com.lanrerex.kkzx.yszx;

class DelayedLoadRunnable implements Runnable {

    final ImageSelectActivity activity;

    DelayedLoadRunnable(ImageSelectActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        if (!activity.scanCancelled && activity.scanMediaStore()) {
            activity.scannedDirs = null;
            activity.uiHandler.sendEmptyMessage(4096);
        }

    }
}
