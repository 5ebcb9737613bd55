/*
 * Base for the full-screen dialog fragments: onCreate applies the black full-screen no-title theme
 * before the dialog is built.
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int style = DialogFragment.STYLE_NORMAL;
		int theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
		setStyle(style, theme);
	}

}
