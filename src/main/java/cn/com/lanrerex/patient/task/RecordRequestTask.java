/*
 * Runs one ApiClient.queryRecord call with four key strings in the background and gives the
 * ListResult to a ResultListener on the UI thread. A progress dialog is optional. The three
 * constructors differ only in how it is supplied: either passed in and shown, or built from a
 * string resource id or plain text when showDialog is true. The arguments given to execute are
 * ignored, since the keys come from the constructor. deliverResult dismisses the dialog and then
 * calls the listener.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.ListResult;

import com.lanrerex.kkol.R;

/**
 * 通用带进度请求异步任务
 *
 */
public class RecordRequestTask extends AsyncTask {

    private Activity activity;
    private Dialog progressDialog;
    private String requestKey1;
    private String requestKey2;
    private String requestKey3;
    private String requestKey4;
    private ResultListener listener;


    /**
     * A supplied dialog is shown only if it is not already showing and the activity is non-null
     * and not finishing.
     */
    public RecordRequestTask(Activity activity, String requestKey1, String requestKey2, String requestKey3, String requestKey4,
                             Dialog progressDialog, ResultListener listener) {
        this.activity = activity;
        this.requestKey1 = requestKey1;
        this.requestKey2 = requestKey2;
        this.requestKey3 = requestKey3;
        this.requestKey4 = requestKey4;
        this.listener = listener;
        this.progressDialog = progressDialog;

        if (progressDialog != null && !progressDialog.isShowing() && activity != null && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * progressMsg is a string resource id resolved through activity.getString, which is called
     * only when showDialog is true.
     */
    public RecordRequestTask(Activity activity, String requestKey1, String requestKey2, String requestKey3, String requestKey4,
                             int progressMsg, boolean showDialog, ResultListener listener) {
        this.activity = activity;
        this.requestKey1 = requestKey1;
        this.requestKey2 = requestKey2;
        this.requestKey3 = requestKey3;
        this.requestKey4 = requestKey4;
        this.listener = listener;
        // With showDialog false no dialog is made at all. The field is still null at this point,
        // so showDialog always builds a new dialog.
        this.progressDialog = showDialog ? showDialog(activity, activity.getString(progressMsg)) : null;
    }

    public RecordRequestTask(Activity activity, String requestKey1, String requestKey2, String requestKey3, String requestKey4,
                             String progressMsg, boolean showDialog, ResultListener listener) {
        this.activity = activity;
        this.requestKey1 = requestKey1;
        this.requestKey2 = requestKey2;
        this.requestKey3 = requestKey3;
        this.requestKey4 = requestKey4;
        this.listener = listener;
        // Same as the resource-id constructor, with the message passed as text.
        this.progressDialog = showDialog ? showDialog(activity, progressMsg) : null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The execute arguments are not used.
        return queryRecord();
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null query result reaches the listener as null.
        deliverResult((ListResult)result);
    }

    protected ListResult queryRecord(Void... params) {
        return ApiClient.getClient().queryRecord(requestKey1, requestKey2, requestKey3, requestKey4);
    }

    /**
     * The listener is called whether or not the dialog could be dismissed, including while the
     * activity is finishing.
     */
    protected void deliverResult(ListResult result) {
        super.onPostExecute(result);

        dismissDialog(progressDialog);

        if (listener != null) {
            listener.onResult(result);
        }
    }

    private void dismissDialog(Dialog dialog) {
        // Dismissing is skipped when the activity is finishing or the dialog is not showing.
        if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ResultListener {
        public void onResult(ListResult result);
    }

    /**
     * Writes progressDialog as well as returning it. If the activity is finishing, the result is
     * null. Otherwise a cancelable dialog is built from DialogHelper when none exists, or an
     * existing one gets the new text when that text is non-empty.
     */
    private Dialog showDialog(Activity activity, String holdingText) {
        if (!activity.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = DialogHelper.getInstance.createCancelableHttpingDialog(activity, holdingText, false);
            } else {
                if (!TextUtils.isEmpty(holdingText)) ((TextView) progressDialog.findViewById(R.id.simple_dialog_context)).setText(holdingText);
            }
        } else {
            progressDialog = null;
        }
        return progressDialog;
    }



}
