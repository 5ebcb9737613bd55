/*
 * Single hook the host implements to learn that the page was destroyed.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

/**
 * 页面销毁时的回调（由加载本模块的程序设置）
 */
public interface DestroyCallback {
	void onDestroy();
}
