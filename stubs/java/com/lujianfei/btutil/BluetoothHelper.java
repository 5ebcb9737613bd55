// Stand-in for the author's Bluetooth helper (com.lujianfei.btutil), which no registry serves. The
// measuring device is not rebuilt: it reports whether the adapter is on, keeps the listener, and
// finds no devices.
package com.lujianfei.btutil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BluetoothHelper {
	public enum Status {
		STATUS_OPEN_SUCCESS, STATUS_OPEN_FAILED, STATUS_START_DISCOVERYING, STATUS_START_DISCOVERYING_FAILED,
		STATUS_DISCOVERY_FINISHED
	}

	public interface DiscoveryListener {
		void onFoundDevice(BluetoothDevice device);

		void onDeviceAvailable(BluetoothDevice device);

		void onDiscoveryStatus(Status status);

		void onDiscoveryTimeout();
	}

	private DiscoveryListener discoveryListener;

	public BluetoothHelper(Context context) {
	}

	public boolean isBluetoothEnabled() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter != null && adapter.isEnabled();
	}

	public void setDiscoveryListener(DiscoveryListener listener) {
		this.discoveryListener = listener;
	}

	public void stopDiscovery() {
	}
}
