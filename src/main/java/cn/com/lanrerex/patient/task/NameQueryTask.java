/*
 * Fetches templates for a code and name in the background, optionally behind a progress dialog,
 * and returns them to a NameQueryCallback together with the caller's tag. The dialog can be
 * supplied or built from a string resource or from text. It is shown at construction and dismissed
 * after the request unless autoDismiss is false.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.TemplateResults;

import com.lanrerex.kkol.R;

public class NameQueryTask extends AsyncTask<Void, Integer, TemplateResults> {
    private Dialog dialog;
    private boolean autoDismiss = true;
    private Activity activity;
    
    NameQueryCallback listener;
    String name;
    String code;
    /**
     * Not sent to the server; it is echoed back in the callback so one listener can tell several
     * requests apart.
     */
    String tag;
    
    public NameQueryTask(String tag, Activity activity, String name, String codePassed, 
    		Dialog dialogPassed, boolean autoDismiss, NameQueryCallback listener) {
        this.activity = activity;
        this.name = name;
        this.listener = listener;
        this.code = codePassed;
        this.tag = tag;
        
        this.dialog = dialogPassed;
        this.autoDismiss = autoDismiss;
        // A supplied dialog is shown only when it is not already showing and the activity is
        // non-null and not finishing.
        if (dialog != null && !dialog.isShowing() &&
        		activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public NameQueryTask(String tag, Activity activity, String name, String codePassed,
    		int stringResId, boolean showDialog, NameQueryCallback listener) {
    	this.activity = activity;
    	this.name = name;
    	this.code = codePassed;
    	this.listener = listener;
        this.tag = tag;
    	
    	// The dialog field is still null here, so showDialog builds a new dialog. autoDismiss
    	// stays true in this constructor and the next.
    	this.dialog = showDialog ? showDialog(activity, activity.getString(stringResId)) : null;
    }

    public NameQueryTask(String tag, Activity activity, String name, String codePassed,
    		String descriptionPassed, boolean showDialog, NameQueryCallback listener) {
    	this.activity = activity;
    	this.name = name;
    	this.code = codePassed;
        this.tag = tag;
    	this.listener = listener;
    	
        this.dialog = showDialog ? showDialog(activity, descriptionPassed) : null;
    }

    /** 开启后台线程获取数据 */
    @Override
    protected TemplateResults doInBackground(Void... params) {
        return runRequest(params);
    }
    
    /** 完成 */
    @Override
    protected void onPostExecute(TemplateResults resultEntity) {
    	onRequestResult(resultEntity);
    }
    
    protected TemplateResults runRequest(Void... params) {
    	// An empty code or name skips the request, and the callback then gets the tag with a null
    	// result.
    	return !TextUtils.isEmpty(code) && !TextUtils.isEmpty(name) ? ApiClient.getInstance().getTemplates(code, name)
    			: null;
    }
    
    protected void onRequestResult(TemplateResults resultEntity){
    	if (autoDismiss)
    		dismissDialog(dialog);
    	if (listener != null)
    		listener.onResult(tag, resultEntity);
    }
    
    private void dismissDialog(Dialog dialog) {
        // Once the activity is finishing, the dialog is left alone.
        if (activity != null && !activity.isFinishing() &&
                dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    
    private Dialog showDialog(Activity activity, String message) {
        // For a finishing activity the dialog field is cleared and null is returned. Otherwise an
        // existing dialog only gets its text replaced, and only when message is not empty.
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
    
	public static interface NameQueryCallback {
		public void onResult(String tag, TemplateResults resultEntities);
	}
}
