/*
 * Submits one family-member operation, made up of the member and an OperationType, to the server
 * and reports success to MemberCallback. The constructor packs both into an OperateMemberParam and
 * ensures a progress dialog exists: if none is supplied it creates, shows and titles a
 * BackBlockingDialog. handleResult dismisses that dialog. It then toasts a network error for a
 * null reply, or the server message for a non-zero status. Only on status 0 does it show any
 * message and invoke the callback.
 */
package cn.com.lanrerex.patient.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.OperateMemberParam;
import cn.com.lanrerex.patient.entity.OperateMemberResult;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class MemberOperationTask extends AsyncTask<String, Void, OperateMemberResult> {

	private Context context;
	private OperateMemberParam request;
	private MemberCallback callback;
	private Dialog dialog;

	public MemberOperationTask(Context context, FamilyMember newMember,
			OperationType operateType, MemberCallback callback, Dialog dialog) {
		this.context = context;
		this.callback = callback;

		request = new OperateMemberParam();
		request.member = newMember;
		request.type = operateType;

		// Without a caller dialog, a new one is shown immediately, so the task must be constructed
		// on the UI thread.
		if (dialog == null) {
			this.dialog = new BackBlockingDialog(this.context, R.style.FullScreenDialog,
					R.layout.dialog_httping);
			this.dialog.show();
			((BackBlockingDialog) this.dialog).setTextById(R.id.simple_dialog_title,
					"成员管理");
		} else {
			this.dialog = dialog;
		}
	}

	@Override
	protected OperateMemberResult doInBackground(String... params) {
		return submit(params);
	}

	/**
	 * The strings passed to execute are not used; the request built in the constructor is what
	 * gets sent.
	 */
	protected OperateMemberResult submit(String... params) {
		return ApiClient.getInstance().operateMember(request);
	}

	@Override
	protected void onPostExecute(OperateMemberResult memberResult) {
		handleResult(memberResult);
	}
	
	protected void handleResult(OperateMemberResult memberResult) {
		super.onPostExecute(memberResult);

		dialog.dismiss();
		if (null == memberResult) {
			ToastUtil.showNetworkError(context);
		} else if (0 != memberResult.status.status) {
			ToastUtil.showMessageOrDefault(context, memberResult.status.message);
		} else {
			if (!TextUtils.isEmpty(memberResult.status.message)) {
				ToastUtil.showToast(context, memberResult.status.message);
			}
			if (null != callback) {
				callback.onResult(memberResult);
			}
		}
	}

	public static interface MemberCallback {
		void onResult(OperateMemberResult data);
	}

}
