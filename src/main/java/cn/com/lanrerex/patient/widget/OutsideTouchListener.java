/*
 * Touch listener for a SearchDropdownPopup that consumes every touch and closes the popup when a
 * finger lifts below the bottom edge of the search field.
 */
package cn.com.lanrerex.patient.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {

	final SearchDropdownPopup popup;

	OutsideTouchListener(SearchDropdownPopup p) {
		this.popup = p;
	}
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
        // With top 20 and height 48 the bottom is 68: a lift at y 100 dismisses, one at y 50 does
        // not.
        int edittextBottom = popup.searchEditText.getTop()
                + popup.searchEditText.getHeight(); // 输入框底部位置
        int choice = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP
                && (choice > edittextBottom)) {
            popup.dismiss(); // 销毁popup
        }

        return true;

    }
}
