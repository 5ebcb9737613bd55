package cn.com.lanrerex.kkzx.devices.adapter;

import android.view.View;

/**
 * Forwards a tap on a row's bond label, with the row position captured at bind time, to the
 * adapter's listener; nothing happens while the adapter has none.
 */
class DeviceBondTypeClickListener implements View.OnClickListener {

	final DeviceListAdapter adapter;
	private final int position;

	DeviceBondTypeClickListener(DeviceListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, position);
		}
	}
}
