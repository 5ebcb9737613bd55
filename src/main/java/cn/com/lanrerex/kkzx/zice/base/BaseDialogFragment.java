/*
 * Base for dialog-style fragments: setupWindow strips the dialog title and makes the window
 * background transparent, so the fragment's own layout defines the visible shape.
 */
package cn.com.lanrerex.kkzx.zice.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.Window;

/**
 * 带有dialog效果的fragment
 */
public class BaseDialogFragment extends DialogFragment {

	protected void setupWindow() {
		// Uses getDialog directly, so this must run only while the fragment is shown as a dialog
		// and after that dialog has been created.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
	}

}
