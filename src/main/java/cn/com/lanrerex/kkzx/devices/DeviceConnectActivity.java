/*
 * Searches for Bluetooth devices and connects to the one the user picks. onCreate looks up the
 * views and builds the BluetoothHelper and ConnectionManager. It then either schedules a Bluetooth
 * check or starts waiting for data, and finally wires the listeners. BluetoothHelper's discovery
 * callbacks feed found devices into DevicePickerPopup and update the tips text. The connect button
 * is disabled while data is awaited and re-enabled when discovery fails to start or times out. All
 * delayed work goes through the one Handler with a 1000 ms delay.
 */
package cn.com.lanrerex.kkzx.devices;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.devices.bluetooth.ConnectionManager;
import cn.com.lanrerex.kkzx.devices.listener.ConnectionListener;
import cn.com.lanrerex.kkzx.devices.state.MessageState;
import cn.com.lanrerex.kkzx.devices.widget.DevicePickerPopup;

import com.lujianfei.btutil.BluetoothHelper;

/**
 * 通过蓝牙搜索并连接设备
 */
public class DeviceConnectActivity extends Activity implements BluetoothHelper.DiscoveryListener {

	Button connectButton;
	TextView tipsView;

	BluetoothHelper bluetoothHelper;
	ConnectionManager connectionManager;

	DevicePickerPopup devicePickerDialog;

	Handler handler = new Handler();

	/**
	 * 连接管理器的监听
	 */
	ConnectionListener discoveryListener = new DeviceConnectionCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_activity_device_connect);
		// startWaitingForData and bindListeners use connectButton, so the views are looked up first.
		bindViews();

		bluetoothHelper = new BluetoothHelper(this);
		connectionManager = new ConnectionManager(this);

		// Check if bluetooth on, if not schedule a retry,
		// otherwise set our state correctly
		if (!bluetoothHelper.isBluetoothEnabled()) {
			scheduleRetry();
		} else {
			startWaitingForData();
		}

		if (devicePickerDialog == null) {
			devicePickerDialog = new DevicePickerPopup(this);
		}

		devicePickerDialog.reset();

		// bind listeners
		bindListeners();
	}

	/**
	 * Posts a BluetoothCheckRunnable that runs once, after 1000 ms.
	 */
	void scheduleRetry() {
		handler.postDelayed(new BluetoothCheckRunnable(this), 1000);
	}

	/**
	 * bindViews 解析：<br>
	 * 方法主要描述的是查找界面控件。
	 */
	private void bindViews() {
		connectButton = (Button) findViewById(R.id.bt_connect);
		tipsView = (TextView) findViewById(R.id.txt_tips);
	}

	private void bindListeners() {
		bluetoothHelper.setDiscoveryListener(this);

		connectionManager.setConnectionListener(discoveryListener);

		connectButton.setOnClickListener(new ConnectClickListener(this));

		devicePickerDialog.setOnDevicePickListener(new DevicePickListener(this));
		devicePickerDialog.setOnDismissListener(new PickerDismissListener(this));

	}

	/**
	 * onDestroy 解析：<br>
	 * 已连接时断开连接。
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a connected manager is stopped, and a ResetRunnable is then posted to run 1000 ms
		// later.
		if (connectionManager != null && connectionManager.getState() == MessageState.MESSAGE_STATE_CONNECTED) {
			connectionManager.stop();
			scheduleReset();
		}
	}
	/**
	 * 设置开始按钮是否可用<br>
	 *
	 * @param enabled
	 */
	void setConnectEnabled(boolean enabled) {
		connectButton.setEnabled(enabled);
		connectButton.setText(enabled ? "开始" : "正在获取数据");
	}

	/*
	 * DiscoveryListener
	 *
	 * 蓝牙搜索回调<br>
	 */
	@Override
	public void onFoundDevice(BluetoothDevice device) {
		tipsView.setText("发现 " + device.getName());
	}

	@Override
	public void onDeviceAvailable(BluetoothDevice device) {
		devicePickerDialog.addDevice(device.getName(), device.getAddress());// 添加显示的设备名称和地址
		// The popup opens on the first available device, and later devices are added to the list
		// that is already open.
		if (!devicePickerDialog.isShowing()) {
			devicePickerDialog.showAtLocation(connectButton, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onDiscoveryStatus(BluetoothHelper.Status status) {
		// Only open success and a failed discovery start change state. Every status, handled or
		// not, is echoed to the tips text.
		switch (status) {
		case STATUS_OPEN_SUCCESS:
			startWaitingForData();
			break;
		case STATUS_START_DISCOVERYING_FAILED:
			bluetoothHelper.stopDiscovery();
			setConnectEnabled(true);
			break;
		}
		tipsView.setText("onDiscoveryStatus " + status);
	}

	@Override
	public void onDiscoveryTimeout() {
		ToastUtil.show(this, "onDiscoveryTimeout");
		setConnectEnabled(true);
	}

	private void scheduleReset() {
		handler.postDelayed(new ResetRunnable(this), 1000); // wait
	}

	/**
	 * Disables the button first, so "正在获取数据" shows during the 1000 ms before WaitForDataRunnable
	 * runs.
	 */
	void startWaitingForData() {
		setConnectEnabled(false);
		handler.postDelayed(new WaitForDataRunnable(this), 1000);
	}
}
