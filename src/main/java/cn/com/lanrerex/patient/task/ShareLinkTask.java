/*
 * Requests a share link in the background behind a full-screen progress dialog and passes the
 * reply to a ShareLinkCallback. The constructor shows the dialog. requestShareLink builds the JSON
 * body from the device, consult and share-type values, and onShareLinkResult closes the dialog
 * before the callback runs.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.enumclass.BAIKE_INFO_FXLB;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLinkTask extends AsyncTask<String, Integer, StatusJsonWithUrl> {

	private Activity activity;
    private BackBlockingDialog dialog;
    ShareLinkCallback callback;

    String deviceCode;
    String consultCode;
    String consultType;
    BAIKE_INFO_FXLB shareType;

    public ShareLinkTask(Activity activity, String deviceCode, String consultCode, String consultType, BAIKE_INFO_FXLB shareType, ShareLinkCallback callback) {
        this.deviceCode = deviceCode;
        this.consultCode = consultCode;
        this.consultType = consultType;
        this.shareType = shareType;
        this.activity = activity;
        this.callback = callback;
        
        // The dialog is created and shown in the constructor, so the task must be built on the UI
        // thread with a live activity.
        dialog = new BackBlockingDialog(activity, R.style.FullScreenDialog, 
        		R.layout.dialog_httping);
        dialog.show();
        dialog.setTextById(R.id.simple_dialog_title, "获取分享链接");
    }
    
	/** 开启后台线程获取数据 */
	@Override
	protected StatusJsonWithUrl doInBackground(String... params) {
		return requestShareLink(params);
	}
	
    /** 完成 */
    @Override
    protected void onPostExecute(StatusJsonWithUrl linkResult) {
    	onShareLinkResult(linkResult);
    }

    protected StatusJsonWithUrl requestShareLink(String... params) {
    	String params_string = buildShareParams(deviceCode, consultCode, consultType, shareType);
        // If buildShareParams failed, null is passed here as the body text.
        return ApiClient.getInstance().getShareLink(activity, params_string);
    }
    
    protected void onShareLinkResult(StatusJsonWithUrl statusJsonWithUrl) {
    	super.onPostExecute(statusJsonWithUrl);
    	// The dialog is dismissed for every outcome, including a null reply, before the callback
    	// runs.
    	dialog.dismiss();
        if (callback != null){
        	callback.onResult(statusJsonWithUrl);
        }
    }

    public static String buildShareParams(String deviceCode, String consultCode, String consultType, BAIKE_INFO_FXLB shareType) {
        String paramsJson = null;
        try {
            JSONObject params = new JSONObject();
        	// Each null argument is replaced by an empty string, so all four keys are present. For
        	// shareType, the stored value is shareType.value().
        	params.put("SBBH", deviceCode == null ? "" : deviceCode);
	        params.put("ZXBH", consultCode == null ? "" : consultCode);
	        params.put("ZXLB", consultType == null ? "" : consultType);
	        params.put("FXLB", shareType == null ? "" : shareType.value());
	        paramsJson = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson;
    }
    
	public static interface ShareLinkCallback {
		public void onResult(StatusJsonWithUrl statusJsonWithUrl);
	}
}
