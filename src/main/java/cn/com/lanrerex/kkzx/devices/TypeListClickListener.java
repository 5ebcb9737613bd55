package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.view.View;

/**
 * Hands any current crouton to Crouton.hide and clears the field before opening the device list for this
 * type.
 */
class TypeListClickListener implements View.OnClickListener {

	final TestActivity activity;
	
	private final int type;

	TypeListClickListener(TestActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.crouton != null) {
			de.keyboardsurfer.android.widget.crouton.Crouton.hide(activity.crouton);
			activity.crouton = null;
		}
		Intent intent = new Intent(activity.context, DeviceListActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
}
