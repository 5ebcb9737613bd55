/*
 * On any broadcast, whatever its action, re-runs SDKCoreHelper.init only when the network is
 * available and the connect state is CONNECT_FAILED.
 */
package cn.com.lanrerex.patient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.lanrerex.kkzx.yszx.im.SDKCoreHelper;
import cn.com.lanrerex.patient.util.NetworkUtil;

import com.yuntongxun.ecsdk.ECDevice;

/***
 * 收到广播时检查并重连云通讯
 */
public class YuntxBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	reconnectIm(context);
    }

    /**
     * 当网络连接时尝试重连
     */
    public void reconnectIm(Context ctx) {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(ctx);
        if (networkAvailable) {
        	// Other states skip init, so repeated broadcasts leave a connecting or connected
        	// session alone.
        	if(SDKCoreHelper.getInstance().getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED){
        		SDKCoreHelper.init(ctx);
        	}
        }
    }

}
