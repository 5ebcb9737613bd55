/*
 * Receives parser events; subclasses must implement onResult, while onStart, onValue and onMessage
 * do nothing by default.
 */
package cn.com.lanrerex.kkzx.devices.protocol;

public abstract class DeviceCallback {

	public void onStart() {}
	
	public void onValue(int value) {};
	
	public void onMessage(int status, String message) {}
	
	public abstract void onResult(int a, int b, int c);
}
