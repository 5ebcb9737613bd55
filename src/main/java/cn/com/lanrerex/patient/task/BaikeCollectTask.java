/*
 * Background task that sends a collect status change for a keyword through
 * ApiClient.setBaikeCollect and delivers the SimpleStatusJson result to a listener on the main
 * thread. The constructor shows a blocking loading dialog at once, so it must run on the UI thread
 * before execute. onPostExecute dismisses that dialog unless the activity's destroyed flag is set.
 */
package cn.com.lanrerex.patient.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.SimpleStatusJson;
import cn.com.lanrerex.patient.enumclass.BaikeCollectInfoLB;
import cn.com.lanrerex.patient.enumclass.BaikeIsCollectStutas;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class BaikeCollectTask extends AsyncTask<String, Void, SimpleStatusJson> {

	public interface OnQueryListener {
		void onResult(SimpleStatusJson result);
	}

	String keyword;
	BaikeCollectInfoLB collectInfo;
	BaikeIsCollectStutas collectStatus;
	/**
	 * Must be a BaseActivity, because onPostExecute casts it to read isDestroyed.
	 */
	private Activity activity;
	private BackBlockingDialog loadingDialog;
	OnQueryListener callback;

	public BaikeCollectTask(Activity activity,String keyword,BaikeCollectInfoLB collectInfo, BaikeIsCollectStutas collectStatus, OnQueryListener callback) {
		this.keyword=keyword;
		this.collectInfo=collectInfo;
		this.collectStatus=collectStatus;
		this.activity=activity;
		this.callback = callback;
		loadingDialog = new BackBlockingDialog(activity, R.style.FullScreenDialog, R.layout.dialog_httping);
		loadingDialog.show();
		loadingDialog.setViewText(R.id.simple_dialog_title, "");
	}

	@Override
	protected SimpleStatusJson doInBackground(String... params) {
		// The execute arguments are passed on, but queryBaike sends only the fields given to the
		// constructor.
		return queryBaike(params);
	}

	protected SimpleStatusJson queryBaike(String... params) {
		return ApiClient.getInstance().setBaikeCollect(activity,keyword,collectInfo,collectStatus);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(SimpleStatusJson result) {
		super.onPostExecute(result);
		if (!((BaseActivity) activity).isDestroyed()) {
			loadingDialog.dismiss();
		}
		// The listener runs even when the activity has been destroyed, so it must check that
		// itself.
		if (callback != null) {
			callback.onResult(result);
		}
	}

}
