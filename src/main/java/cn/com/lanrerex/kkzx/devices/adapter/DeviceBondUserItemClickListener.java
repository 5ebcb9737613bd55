/*
 * Turns a click on a nested grid cell into a call on the outer list's listener, passing the device
 * row position captured at bind time instead of the tapped cell's position; does nothing when no
 * listener is set.
 */
package cn.com.lanrerex.kkzx.devices.adapter;

import android.view.View;
import android.widget.AdapterView;

class DeviceBondUserItemClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	final DeviceBondUserAdapter adapter;

	DeviceBondUserItemClickListener(DeviceBondUserAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (adapter.listener != null) {
			adapter.listener.onClick(this.position, view);
		}
	}
}
