/*
 * Reports whether the device's active network is available. It returns false when the connectivity
 * service is missing or there is no active network.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	
	public static boolean isNetworkAvailable(Context context){
		boolean networkStatus = false;
		ConnectivityManager currentConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (currentConnectivityManager == null) {
			networkStatus = false;
		} else {
			NetworkInfo currentNetworkInfo = currentConnectivityManager.getActiveNetworkInfo();
			// isAvailable is checked, not isConnected, so a usable network that is still
			// connecting counts as available.
			if (currentNetworkInfo != null && currentNetworkInfo.isAvailable()) {
				networkStatus = true;
			} else {
				networkStatus = false;
			}
		}
		return networkStatus;
	}

}
