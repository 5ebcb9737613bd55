/*
 * Shows bitmaps that an ImageLoader has finished loading, on the thread that delivers its results.
 * A MSG_RESULT bitmap is applied only if the task's view still names that task's url in its
 * content description. After every message the owner is marked idle and its queue is run again.
 */
package cn.com.lanrerex.patient.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Each MSG_RESULT message consumes the head of loadingQueue, so results must arrive in the order
 * tasks were queued.
 */
class BitmapHandler extends Handler {
    final ImageLoader owner;

    BitmapHandler(ImageLoader imageLoader) {
        owner = imageLoader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {

            switch (msg.what) {
                case ImageLoader.MSG_RESULT:
                    ImageLoader.LoadTask loadTemp = owner.loadingQueue.remove();
                    if (loadTemp != null && loadTemp.view != null && loadTemp.view.getContentDescription() != null
                            && loadTemp.url != null && msg.obj instanceof Bitmap && msg.obj != null) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        // If the view's content description now holds another url, the view was
                        // reassigned, and this result is dropped.
                        if (loadTemp.url.equals((String) loadTemp.view.getContentDescription())) {
                            owner.setBitmap(loadTemp.view, bitmap, owner.needsRedraw);
                            // needsRedraw is passed to setBitmap and then cleared, so it affects
                            // only the first bitmap applied after it was raised.
                            owner.needsRedraw = false;
                        }
                    }
                    break;
            }
        }
        // This runs for any message, including null or other what values, so the loader never
        // stays stuck as busy.
        owner.idle = true;
        if (owner.workerHandler != null) owner.processQueue();
    }
}
