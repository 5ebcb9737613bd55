/*
 * Dialog built from a layout id that swallows the Back key press, so Back cannot close it.
 */
package cn.com.lanrerex.kkzx.zice.widget;

import android.content.Context;
import android.view.KeyEvent;

public class BackKeyBlockDialog extends LayoutDialog {

	public BackKeyBlockDialog(Context context, int theme, int layoutId) {
		super(context, theme, layoutId);
	}

	public BackKeyBlockDialog(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false before super.onKeyDown keeps Dialog's own Back handling from starting;
		// every other key passes through unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) // 阻止back键BACK
			return false;
		return super.onKeyDown(keyCode, event);
	}
}
