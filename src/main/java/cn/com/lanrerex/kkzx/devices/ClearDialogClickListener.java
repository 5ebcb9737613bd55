package cn.com.lanrerex.kkzx.devices;

import android.view.View;

class ClearDialogClickListener implements View.OnClickListener {
	
	final TestActivity activity;

	ClearDialogClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hands the current crouton, if any, to Crouton.hide once, then clears the field.
		if (activity.crouton != null) {
			de.keyboardsurfer.android.widget.crouton.Crouton.hide(activity.crouton);
			activity.crouton = null;
		}
	}
}
