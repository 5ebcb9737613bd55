/*
 * Fetches report image details for a ReportImageDetialParm in the background and hands the result
 * to an EntityQueryCallback on the UI thread, with an optional progress dialog. The dialog is
 * either supplied or built from a string resource or from text. It is shown at construction and
 * always dismissed when the result arrives.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.entity.ReportImageDetialParm;

import com.lanrerex.kkol.R;

public class EntityQueryTask extends AsyncTask<Void, Integer, ReportImageDetailResults> {
    private Dialog dialog;
    /**
     * Passed to the API unchanged; the task makes no checks on it, so every request goes out.
     */
    ReportImageDetialParm request;
    
    EntityQueryCallback listener;
    
    public EntityQueryTask(ReportImageDetialParm request, Activity activity, 
    		Dialog dialogPassed, EntityQueryCallback listener) {
        this.listener = listener;
        this.request = request;
        
        this.dialog = dialogPassed;
        // The activity is used only to decide on showing the dialog and is not kept by the task.
        if (dialog != null && !dialog.isShowing() &&
        		activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public EntityQueryTask(ReportImageDetialParm request, Activity activity, 
    		int stringResId, boolean showDialog, EntityQueryCallback listener) {
    	this.listener = listener;
    	this.request = request;
    	
    	// The dialog field is still null here, so showDialog always creates a new dialog, and
    	// activity must be non-null when showDialog is true.
    	this.dialog = showDialog ? showDialog(activity, activity.getString(stringResId)) : null;
    }

    public EntityQueryTask(ReportImageDetialParm request, Activity activity, 
    		String descriptionPassed, boolean showDialog, EntityQueryCallback listener) {
    	this.listener = listener;
    	this.request = request;
    	
        this.dialog = showDialog ? showDialog(activity, descriptionPassed) : null;
    }

    /** 开启后台线程获取数据 */
    @Override
    protected ReportImageDetailResults doInBackground(Void... params) {
        return runRequest(params);
    }
    
    /** 完成 */
    @Override
    protected void onPostExecute(ReportImageDetailResults resultEntity) {
    	onRequestResult(resultEntity);
    }
    
    protected ReportImageDetailResults runRequest(Void... params) {
    	return ApiClient.getInstance().getReportImageDetail(request);
    }
    
    protected void onRequestResult(ReportImageDetailResults resultEntity){
    	super.onPostExecute(resultEntity);
    	dismissDialog(dialog);
    	if (listener != null)
    		listener.onResult(resultEntity);
    }
    
    private void dismissDialog(Dialog dialog) {
    	// Unlike the other query tasks, dismissal does not check whether the activity is
    	// finishing.
    	if (dialog != null && dialog.isShowing()) {
    		dialog.dismiss();
    	}
    }
    
    private Dialog showDialog(Activity activity, String message) {
        // A finishing activity yields a null dialog, and the task then runs without one.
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
    
	public static interface EntityQueryCallback {
		public void onResult(ReportImageDetailResults resultEntities);
	}
}
