/*
 * Single-method callback whose implementer receives a path and a url string.
 */
package cn.com.lanrerex.kkzx.yszx.model;

public interface BigPhotoLoadCallback {
    void onBigPhotoLoadSucces(String path, String url);
}
