/*
 * Callback with no arguments or result, invoked through onDone.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

public interface VoidCallback {

    void onDone();

}
