/*
 * Adds the list view's letter tip to the window manager as its own application window, sized to
 * its content and translucent.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.graphics.PixelFormat;
import android.view.WindowManager;

final class ShowTipsTask implements Runnable {

	final PhoneBookListView view;

	ShowTipsTask(PhoneBookListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// The window is neither focusable nor touchable, so touches pass through to the list and
		// the index bar beneath it.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		view.windowManager.addView(view.tipView, params);
	}

}
