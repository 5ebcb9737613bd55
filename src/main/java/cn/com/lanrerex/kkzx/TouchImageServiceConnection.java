/*
 * Connects the activity to a bound service through Messenger. Once connected, it registers by
 * sending a message with what 1, the activity's TAG and its reply messenger. On disconnect it sets
 * serviceMessenger to null.
 */
package cn.com.lanrerex.kkzx;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cn.com.lanrerex.patient.common.DebugLog;

class TouchImageServiceConnection implements ServiceConnection {

    /**
	 * Host activity.
	 */
	final TouchImageActivity activity;
	
	TouchImageServiceConnection(TouchImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceMessenger = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.serviceMessenger = new Messenger(service);
		try {
			Message msg = Message.obtain(null, 1);
			msg.obj = TouchImageActivity.TAG;
			msg.replyTo = activity.replyMessenger;
			activity.serviceMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
			DebugLog.logError("注册" + TouchImageActivity.TAG
								+ " -- Messenger到服务端出错: " + e.toString());
		}
	}
}
