/*
 * Fetches the latest version info on a background thread, then on the UI thread stores the
 * returned map on the host activity. It enables or disables the update button by comparing version
 * codes, and fills two text views from the map's "version" and "description" entries.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;

import java.util.HashMap;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.VersionUtils;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.util.ParseUtil;

class CheckUpdateTask extends AsyncTask {

    /**
	 * Host activity.
	 */
	final CheckUpdateActivity activity;
	
	CheckUpdateTask(CheckUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchVersionInfo((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showUpdateInfo((HashMap<String, String>) result);
	}

	protected HashMap<String, String> fetchVersionInfo(String... params) {
		return ApiClient.getInstance().checkVersion();
	}
	
	protected void showUpdateInfo(HashMap<String, String> result) {
		activity.updateInfo = result;
		StringBuffer sb = new StringBuffer();
		// Example: an installed code of 12 and a server "version" of 13 gives 12 < 13, so a
		// network note is prepended and the button is enabled.
		if (VersionUtils.getVersionCode(activity.activity) < ParseUtil.parseIntOrZero(result
				.get("version"))) {
			int networkType = DeviceUtils.getNetworkType(activity.activity);
			// Type 1 gets the WiFi note and type 0 gets the mobile-data note; any other value adds
			// no note.
			if (networkType == 1) {
				sb.append("您的手机当前使用WiFi接入网络，升级只需几秒钟。\n\n");
			} else if (networkType == 0) {
				sb.append("您当前使用的是手机网络，会耗费您一定的流量。\n\n");
			}
			activity.setUpdateButtonState(true);
		} else {
			activity.setUpdateButtonState(false);
		}
		String versionDesc = result.get("description");

		sb.append(versionDesc);

		activity.newVersionFunctionText.setText(sb.toString());
		try {
			// the version name sits between "发现有最新" and "版本" in the description
			int index = versionDesc.indexOf("发现有最新");
			int keyLength = "发现有最新".length();
			// For a description containing "发现有最新V2.1版本" this yields "V2.1". If "版本" is not found,
			// substring throws and the catch leaves the label unchanged.
			String substring = versionDesc.substring(index + keyLength, versionDesc
					.indexOf("版本", index + keyLength));
			System.out.println(substring);
			activity.newVersionText.setText(substring);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
