/*
 * Fetches report details for a code and name in the background, optionally behind a progress
 * dialog, and passes the result to a CodeResultCallback on the UI thread. The dialog can be
 * supplied by the caller or built from a string resource or from text. The task shows it at
 * construction and dismisses it after the request unless autoDismiss is false.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.ReportDetailResults;

import com.lanrerex.kkol.R;

public class CodeRequestTask extends AsyncTask<Void, Integer, ReportDetailResults> {
    private Dialog dialog;
    private boolean autoDismiss = true;
    private Activity activity;
    
    CodeResultCallback listener;
    String code;
    String name;
    public CodeRequestTask(Activity activity, String code, String name, 
    		Dialog dialogPassed, boolean autoDismiss, CodeResultCallback listener) {
        this.activity = activity;
        this.code = code;
        this.name = name;
        this.listener = listener;
        
        this.dialog = dialogPassed;
        this.autoDismiss = autoDismiss;
        // A caller's dialog is shown only if it is not already showing and the activity is still
        // alive; a null activity skips showing.
        if (dialog != null && !dialog.isShowing() &&
        		activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public CodeRequestTask(Activity activity, String code, String name, 
    		int stringResId, boolean showDialog, CodeResultCallback listener) {
    	this.activity = activity;
    	this.code = code;
    	this.name = name;
    	this.listener = listener;
    	
    	// The dialog field is still null here, so showDialog always builds a new one, and activity
    	// must be non-null when showDialog is true. autoDismiss keeps its default of true.
    	this.dialog = showDialog ? showDialog(activity, activity.getString(stringResId)) : null;
    }

    public CodeRequestTask(Activity activity, String code, String name, 
    		String descriptionPassed, boolean showDialog, CodeResultCallback listener) {
    	this.activity = activity;
    	this.code = code;
    	this.name = name;
    	this.listener = listener;
    	
        this.dialog = showDialog ? showDialog(activity, descriptionPassed) : null;
    }

    /** 开启后台线程获取数据 */
    @Override
    protected ReportDetailResults doInBackground(Void... params) {
        return runRequest(params);
    }
    
    /** 完成 */
    @Override
    protected void onPostExecute(ReportDetailResults resultEntity) {
    	onRequestResult(resultEntity);
    }
    
    protected ReportDetailResults runRequest(Void... params) {
    	// With an empty code or name no request is sent, and the callback receives null, the same
    	// as a failed request.
    	return !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name) ? ApiClient.getInstance().getReportDetails(code, name)
    			: null;
    }
    
    protected void onRequestResult(ReportDetailResults resultEntity){
    	if (autoDismiss)
    		dismissDialog(dialog);
    	if (listener != null)
    		listener.onResult(resultEntity);
    }
    
    private void dismissDialog(Dialog dialog) {
        // Dismissing is skipped once the activity is finishing.
        if (activity != null && !activity.isFinishing() &&
                dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    
    private Dialog showDialog(Activity activity, String message) {
        // When the activity is finishing, this clears the field and returns null. Otherwise it
        // reuses an existing dialog and replaces its text only when message is not empty.
        if (!activity.isFinishing()) {
            if (dialog == null) {
	        	dialog = DialogHelper.getInstance.createCancelableHttpingDialog(activity, message, false);
            } else {
                if (!TextUtils.isEmpty(message))
                    ((TextView)dialog.findViewById(R.id.simple_dialog_context))
                            .setText(message);
            }
        } else {
            dialog = null;
        }
        return dialog;
    }
    
	public static interface CodeResultCallback {
		public void onResult(ReportDetailResults resultEntities);
	}
}
