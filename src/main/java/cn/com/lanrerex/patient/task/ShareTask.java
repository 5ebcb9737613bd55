/*
 * Asks ApiClient.share for a share of the given YYCFShareType in the background, using three
 * string arguments. The listener hears onShareStart before the request and onShareFinish after it.
 * onShareSuccess follows only when the response is non-null with status code 0; a null response or
 * a failing status shows a toast instead.
 */
package cn.com.lanrerex.patient.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.PrescriptionShareResults;
import cn.com.lanrerex.patient.enumclass.YYCFShareType;

public class ShareTask extends AsyncTask {

    private Context context;
    private YYCFShareType shareType;
    private ShareListener listener;

    public ShareTask(Context context, YYCFShareType shareType, ShareListener listener) {
        this.context = context;
        this.shareType = shareType;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onShareStart();
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        // Copying into a String[] throws ArrayStoreException if any execute argument is not a
        // String, and shareInBackground reads three of them.
        return shareInBackground(java.util.Arrays.copyOf(args, args.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverShareResult((PrescriptionShareResults) result);
    }

    protected PrescriptionShareResults shareInBackground(String... args) {
        return ApiClient.getClient().share(args[0], args[1], args[2], shareType);
    }

    protected void deliverShareResult(PrescriptionShareResults result) {
        super.onPostExecute(result);
        if (listener != null) {
            // Called before the result is checked, so it runs on failure as well, and always
            // before onShareSuccess.
            listener.onShareFinish();
        }
        if (result == null) ToastUtil.showNetworkError(context);
        else if (result.status.code != 0) ToastUtil.showMessageOrDefault(context, result.status.message);
        else {
            DebugLog.printLong("分享的内容为：" + result.toString());
            if (listener != null) listener.onShareSuccess(result);
        }
    }

    public interface ShareListener {
        public void onShareStart();

        public void onShareSuccess(PrescriptionShareResults result);

        public void onShareFinish();
    }

}
