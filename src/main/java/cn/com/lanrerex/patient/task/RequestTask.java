/*
 * Fetches a lab report detail with a hospital id, user name, password and device id in the
 * background, then returns it to a RequestResultCallback on the UI thread. A progress dialog may
 * be supplied or built from a string resource or from text. It is shown at construction and
 * dismissed when the result arrives, provided the activity is still alive.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.LabReportDetailResult;

import com.lanrerex.kkol.R;

public class RequestTask extends AsyncTask<Void, Integer, LabReportDetailResult> {
    private Dialog dialog;
    private Activity activity;
    
    RequestResultCallback listener;
    String userName;
    String password;
    String deviceId;
    String  hospitalId;
    /**
     * Keeps the credentials in package fields until doInBackground passes them to the API.
     */
    public RequestTask(Activity activity, String hospitalId, String userName, String password, String deviceId, 
    		Dialog dialogPassed, RequestResultCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.hospitalId = hospitalId;
        this.userName = userName;
        this.password = password;
        this.deviceId = deviceId;
        
        this.dialog = dialogPassed;
        // The supplied dialog is shown only when it is not already up and the activity is non-null
        // and not finishing.
        if (dialog != null && !dialog.isShowing() &&
        		activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public RequestTask(Activity activity, String hospitalId, String userName, String password, String deviceId, 
    		int stringResId, boolean showDialog, RequestResultCallback listener) {
    	this.activity = activity;
    	this.listener = listener;
    	this.hospitalId = hospitalId;
        this.userName = userName;
        this.password = password;
        this.deviceId = deviceId;
    	
    	// The dialog field is still null here, so showDialog builds a new dialog, and activity
    	// must be non-null when showDialog is true.
    	this.dialog = showDialog ? showDialog(activity, activity.getString(stringResId)) : null;
    }

    public RequestTask(Activity activity, String hospitalId, String userName, String password, String deviceId, 
    		String descriptionPassed, boolean showDialog, RequestResultCallback listener) {
    	this.activity = activity;
    	this.listener = listener;
    	this.hospitalId = hospitalId;
        this.userName = userName;
        this.password = password;
        this.deviceId = deviceId;
    	
        this.dialog = showDialog ? showDialog(activity, descriptionPassed) : null;
    }

    /** 开启后台线程获取数据 */
    @Override
    protected LabReportDetailResult doInBackground(Void... params) {
        return runRequest(params);
    }
    
    /** 完成 */
    @Override
    protected void onPostExecute(LabReportDetailResult resultEntity) {
    	onRequestResult(resultEntity);
    }
    
    protected LabReportDetailResult runRequest(Void... params) {
    	// User name, password and device id must all be non-empty, or no request is made and the
    	// callback receives null. hospitalId is passed on without a check, so it may be empty or
    	// null.
    	return !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(deviceId) 
    			? ApiClient.getInstance().getLabReportDetail(hospitalId, userName, password, deviceId)
    					: null;
    }
    
    protected void onRequestResult(LabReportDetailResult resultEntity){
    	// There is no autoDismiss option here, so the dismissal step runs before the callback in
    	// every case.
    	dismissDialog(dialog);
        if (listener != null){
        	listener.onResult(resultEntity);
        }
    }
    
    private void dismissDialog(Dialog dialog) {
        if (activity != null && !activity.isFinishing() &&
                dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    
    private Dialog showDialog(Activity activity, String message) {
        // Returns null for a finishing activity. An existing dialog is reused, and its text is
        // replaced only when message is not empty.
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
    
	public static interface RequestResultCallback {
		public void onResult(LabReportDetailResult resultEntity);
	}
}
