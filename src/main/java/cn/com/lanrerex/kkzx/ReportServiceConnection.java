/*
 * Connection to a bound service for the photo activity. On connect it wraps the binder in a
 * Messenger stored on the activity and registers the activity's client Messenger with the service.
 * On disconnect it clears the stored Messenger.
 */
package cn.com.lanrerex.kkzx;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cn.com.lanrerex.patient.common.DebugLog;

class ReportServiceConnection implements ServiceConnection {

    final ReportTakePhotosActivity activity;

    ReportServiceConnection(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        DebugLog.logError("onServiceDisconnected() ++ ");
        // After a disconnect serviceMessenger is null, so any code that sends through it must
        // check for null first.
        activity.serviceMessenger = null;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        DebugLog.logError("onServiceConnected() ++ ");
        activity.serviceMessenger = new Messenger(service);
        try {
            // 向服务端注册客户端 Messenger
            Message msg = Message.obtain(null, 1);
            msg.obj = ReportTakePhotosActivity.TAG;
            msg.replyTo = activity.clientMessenger;
            activity.serviceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            DebugLog.logError("注册" + ReportTakePhotosActivity.TAG + " -- Messenger到服务端出错: " + e.toString());
        }
    }

}
