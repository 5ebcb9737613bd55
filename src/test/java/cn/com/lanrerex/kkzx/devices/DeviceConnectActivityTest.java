/*
 * Drives the meter connection screen with the shadow Bluetooth adapter. The first test reports one
 * found device twice and checks that the picker lists it once; picking it then fails to connect,
 * which leaves the state at NONE and the start button enabled again. The second test opens the
 * screen with Bluetooth already on and checks the waiting state.
 */
package cn.com.lanrerex.kkzx.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.devices.state.MessageState;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeviceConnectActivityTest {

	@Test
	public void aFoundMeterIsListedOnceAndAFailedConnectionEnablesStartAgain() {
		// The permission is granted before the screen opens, so the device's name can be read for
		// the picker.
		Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
		BluetoothDevice meter = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		Shadows.shadowOf(meter).setName("BP-Meter");

		// The same device is reported twice on purpose; the adapter count of 1 shows that
		// duplicates are dropped.
		activity.onDeviceAvailable(meter);
		activity.onDeviceAvailable(meter);
		assertTrue(activity.devicePickerDialog.isShowing());
		ListView list = (ListView) activity.devicePickerDialog.getContentView();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("BP-Meter", list.getAdapter().getItem(0));

		// Picking the device starts a connection to a device that does not exist, and the failure
		// must close the picker and reset the button.
		list.performItemClick(null, 0, 0);
		assertFalse(activity.devicePickerDialog.isShowing());
		assertEquals(MessageState.MESSAGE_STATE_NONE, activity.connectionManager.getState());
		assertTrue(activity.connectButton.isEnabled());
		assertEquals("开始", activity.connectButton.getText().toString());
	}

	/** Opened with Bluetooth already on, the screen waits for the meter's data at once. */
	@Test
	public void withBluetoothOnTheScreenOpensWaitingForData() {
		// The shadow adapter reports Bluetooth as on before the screen is built, so the screen
		// skips the start button and goes straight to fetching data.
		Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
		assertFalse(activity.connectButton.isEnabled());
		assertEquals("正在获取数据", activity.connectButton.getText().toString());
		// The tip changes only after one second of main-looper time.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("等待设备数据", activity.tipsView.getText().toString());
	}
}
