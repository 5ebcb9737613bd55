/*
 * LRU bitmap cache whose limit counts bytes, not entries: each bitmap weighs its row byte width
 * times its height, e.g. 400 × 300 = 120000.
 */
package cn.com.lanrerex.patient.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapSizeCache extends LruCache<String, Bitmap> {

    final ImageCacheManager owner;

    BitmapSizeCache(final ImageCacheManager owner, final int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(final String key, final Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}
