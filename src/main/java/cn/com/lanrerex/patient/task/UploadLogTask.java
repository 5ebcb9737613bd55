/*
 * Uploads one log string, tagged "Android", in the background and prints the returned code.
 */
package cn.com.lanrerex.patient.task;

import android.os.AsyncTask;

import java.util.Arrays;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.ApiResult;

public class UploadLogTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object... args) {
        // The copy into String[] rejects arguments that are not Strings; only the first one is
        // sent.
        return uploadLog(Arrays.copyOf(args, args.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        logUploadResult((ApiResult) result);
    }

    protected ApiResult uploadLog(String... args) {
        return ApiClient.getClient().uploadLog("Android", args[0]);
    }

    protected void logUploadResult(ApiResult result) {
        DebugLog.printLong("上传错误日志结果：" + result.code);
    }

}
