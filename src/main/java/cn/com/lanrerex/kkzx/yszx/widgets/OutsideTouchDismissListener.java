/*
 * Dismisses the popup on a touch reported as outside its window and consumes that event. Other
 * touches return false, so the view handles them.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchDismissListener implements View.OnTouchListener {
	private final BasePopupWindow popup;

	OutsideTouchDismissListener(BasePopupWindow basePopupWindow) {
		this.popup = basePopupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			this.popup.dismiss();
			return true;
		}
		return false;
	}
}
