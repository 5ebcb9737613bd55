/*
 * Toggles the emoticon panel from the add checkbox. Checking hides the keyboard and asks the
 * owner's handler to show the panel 100 ms later; unchecking hides both the panel and the
 * keyboard.
 */
package cn.com.lanrerex.community.base.component.sendview;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

/**
 * checkbox选择监听，显示/关闭表情布局
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{
	
	final DefaultInputView owner;

	CheckChangeListener(DefaultInputView owner){
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.e("check", isChecked + "");
		if (isChecked) {
			owner.hideKeyboard();
			// InputHandler shows the panel for any message code; the delay places that after the
			// keyboard hide request.
			owner.handler.sendEmptyMessageDelayed(1, 100);
		} else {
			owner.faceLayout.setVisibility(View.GONE);
			owner.hideKeyboard();
		}
	}
}
