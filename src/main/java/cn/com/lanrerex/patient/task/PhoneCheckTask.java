/*
 * Checks a phone number against the server while a blocking progress dialog is shown, then reports
 * the outcome in one of two ways. With an ICallBack, PhoneCheckStatus.from converts the raw reply,
 * which is handed over with no toasts. With a SimpleCallback, a null reply or a non-zero status is
 * toasted, and only a status 0 reply passes its data text to onText.
 */
package cn.com.lanrerex.patient.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.PhoneCheckStatus;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class PhoneCheckTask extends AsyncTask<String, Void, ApiResult> {

	private Context context;
	private SimpleCallback listener;
	private ICallBack callBack;
	private BackBlockingDialog progressDialog;

	/** 收到每次检查的原始结果（网络失败时为 null），由调用方决定已注册/未注册时怎么做。 */
	public interface ICallBack {
		void callback(PhoneCheckStatus checkStatus);
	}

	public PhoneCheckTask(Context context, ICallBack callBack) {
		// Delegating with a null listener builds and shows the dialog; callBack is set afterwards
		// and takes priority in handleResult.
		this(context, (SimpleCallback) null);
		this.callBack = callBack;
	}

	public PhoneCheckTask(Context context, SimpleCallback listener) {
		this.listener = listener;
		this.context = context;
		this.progressDialog = new BackBlockingDialog(context, R.style.FullScreenDialog, R.layout.dialog_httping);
		this.progressDialog.show();
		this.progressDialog.setTextResById(R.id.simple_dialog_title, R.string.phone_number);
	}

	@Override
	protected ApiResult doInBackground(String... phone) {
		return checkPhone(phone);
	}

	protected ApiResult checkPhone(String... phone) {
		// execute must be given at least one argument; the first is the number that is checked.
		return ApiClient.getInstance().checkPhone(phone[0]);
	}

	@Override
	protected void onPostExecute(ApiResult apiResult) {
		handleResult(apiResult);
	}

	protected void handleResult(ApiResult apiResult) {
		// The dialog is cancelled before either reporting path runs, so it closes on every
		// outcome.
		progressDialog.cancel();
		if (null != callBack) {
			callBack.callback(PhoneCheckStatus.from(apiResult));
			return;
		}
		if (null == apiResult) {
			ToastUtil.showNetworkError(context);
		} else if (0 != apiResult.status) {
			ToastUtil.showMessageOrDefault(context, apiResult.message);
		} else if (null != listener) {
			listener.onText(apiResult.data);
		}
	}
}
