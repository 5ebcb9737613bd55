/*
 * Fetches the first advertised splash image on a worker thread and installs it as the default
 * dynamic image. The download goes to a temporary file first. Only when the download reports a
 * path is the old default deleted and the temporary file renamed over it, so a failed download
 * leaves the previous default file untouched. The task returns "Success" in every case.
 */
package cn.com.lanrerex.patient.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.entity.AdInfo;
import cn.com.lanrerex.patient.entity.GetPicListResult;

public class SplashImageTask extends AsyncTask<String, Void, String> {

	private Context context;

	public SplashImageTask(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... args) {
		return fetchSplashImage(args);
	}

	protected String fetchSplashImage(String... args) {
		DeviceUtils.getScreenResolution(context);
		GetPicListResult result = ApiClient.getInstance().getAdList("D", "AK", "640", "960", "");
		// A null result, a missing list or an empty list skips the download entirely.
		if (null != result && null != result.adList && 0 != result.adList.size()) {
			AdInfo adInfo = result.adList.get(0);
			String downloadPath = NetworkClient.downloadFile(adInfo.url, StorageUtil.dynamicImageFile("temp"));
			DebugLog.printLong("下载的启动页图片为：" + adInfo.url);
			if (null != downloadPath) {
				DebugLog.printLong("删除旧文件结果：" + StorageUtil.defaultDynamicImageFile().delete());
				DebugLog.printLong("重命名文件结果：" + StorageUtil.dynamicImageFile("temp").renameTo(StorageUtil.defaultDynamicImageFile()));
			}
		}
		return "Success";
	}

}
