/*
 * Receives load results for ImageCacheManager and advances its queue one request at a time. A
 * message with what 2 removes the head request and shows the bitmap only if the view still expects
 * that URL. Every message then sets ready and starts the next load when a task is pending.
 */
package cn.com.lanrerex.patient.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {

    final ImageCacheManager owner;

    ImageHandler(final ImageCacheManager owner) {
        this.owner = owner;
    }

    /**
     * Handler implementation. The current request has either succeeded or failed.
     */
    @Override
    public void handleMessage(final Message message) {
        if (message != null) {
            switch (message.what) {
                case 2: // 图片加载结果
                    // 从队列里移除任务
                    final ImageCacheManager.ImageRequest request = owner.requestQueue.remove();

                    if (request != null && request.imageView != null && request.imageView.getContentDescription() != null && request.url != null) {
                        if (message.obj instanceof Bitmap && message.obj != null) {
                            final Bitmap bitmap = (Bitmap) message.obj;

                            // The view's content description holds the URL it currently wants. If
                            // the view was reused for another URL meanwhile, this stale bitmap is
                            // dropped.
                            if (request.url.equals((String) request.imageView.getContentDescription())) {
                                owner.setBitmapToImageView(request.imageView, bitmap, owner.fadeIn);
                                // Only the first bitmap shown after fadeIn is set gets the fade,
                                // and later results appear directly.
                                owner.fadeIn = false;
                            }
                        }
                    }
            }
        }

        // 任务完成，重置加载完成标志
        owner.ready = true;

        // 还有待处理的任务时继续加载
        if (owner.pendingTask != null) {
            // Loading continues from this handler, so each load starts only after the previous
            // result has been handled.
            owner.processNext();
        }
    }

}
