/*
 * Background step of the update check. On the worker thread it runs a first-open setup that adds a
 * desktop shortcut and registers the device by IMEI, then fetches the update map. On the main
 * thread it stores the show_consult_doctor flag and compares version codes, then opens the update
 * prompt or reports an empty message.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.api.VersionUtils;
import cn.com.lanrerex.patient.common.AppPrefs;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.util.ParseUtil;

import java.util.HashMap;

class VersionCheckTask extends AsyncTask<String, Object, HashMap<String, String>> {
  final AppUpdater owner;

  VersionCheckTask(AppUpdater owner)
  {
    this.owner = owner;
  }

  @Override
  protected HashMap<String, String> doInBackground(String[] params) {
    return fetchVersionInfo(params);
  }

  protected HashMap<String, String> fetchVersionInfo(String[] params)
  {
    SharedPreferences sp = this.owner.context.getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE);

    // The flag defaults to true and is cleared only when the request returns a non-empty result,
    // so after a failed request the next check adds the shortcut and sends the request again.
    if (sp.getBoolean("isFirstOpen", true)) {
      DeviceUtils.addDesktopShortcut(this.owner.context);

      String imei = DeviceUtils.getImei(this.owner.context);
      String result = SoapRequestBuilder.requestGuidByMobile(imei);

      if ((result != null) && (!"".equals(result))) {
    	  // commit writes synchronously, which is acceptable on this background thread.
    	  sp.edit().putBoolean("isFirstOpen", false).commit();
	  }
	}

    return ApiClient.getService().getUpdateInfo();
  }

  @Override
  protected void onPostExecute(HashMap<String, String> result) {
    handleVersionInfo(result);
  }

  protected void handleVersionInfo(HashMap<String, String> updateInfo)
  {
    SharedPreferences sp = this.owner.context.getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE);

    // Only the exact string "false" turns the option off; a missing or other value turns it on.
    if ("false".equals(updateInfo.get("show_consult_doctor"))) {
      AppPrefs.setShowConsultDoctor(sp, false);
    } else {
      AppPrefs.setShowConsultDoctor(sp, true);
    }

    int versionCode = VersionUtils.getVersionCode(this.owner.context);
    int serverVersionCode = ParseUtil.parseIntOrZero(updateInfo.get("version"));
    // For example, installed code 12 and server "13" give 12 < 13, which shows the prompt; an
    // equal or lower server code gives showMessage("").
    if (versionCode < serverVersionCode) {
      DebugLog.printLong("开始提示下载");
      this.owner.showUpdateDialog(updateInfo);
    }
    else
      this.owner.showMessage("");
  }
}
