/*
 * Connects the photo upload activity to the upload service through Messengers. On connect it wraps
 * the binder in a Messenger and stores it on the activity, then sends message 1 with the
 * activity's TAG and the activity's clientMessenger as replyTo so the service can answer. On
 * disconnect it clears the stored Messenger.
 */
package cn.com.lanrerex.kkzx;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cn.com.lanrerex.patient.common.DebugLog;

class PhotoUploadServiceConnection implements ServiceConnection {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadServiceConnection(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		DebugLog.logError("onServiceDisconnected() ++ ");
		activity.serviceMessenger = null;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// bindService()后，会调用此方法
		DebugLog.logError("onServiceConnected() ++ ");
		activity.serviceMessenger = new Messenger(binder);
		try {
			Message msg = Message.obtain(null, 1);
			msg.obj = PhotoGraphUpLoadTJBGActivity.TAG;
			msg.replyTo = activity.clientMessenger;
			// A RemoteException is only logged, and serviceMessenger stays set even though the
			// registration message was not delivered.
			activity.serviceMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
			DebugLog.logError("注册" + PhotoGraphUpLoadTJBGActivity.TAG + " -- Messenger到服务端出错: " + e.toString());
		}
	}
}
