/*
 * Lets a member redeem a code. The input is pre-filled from the returnValue extra when that is
 * non-empty. A click starts SubmitCodeTask unless the input is empty. The task shows a blocking
 * dialog and submits the member id and code in the background. On success it copies three returned
 * account fields into the session and clears the input.
 */
package cn.com.lanrerex.patient.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.GetMyAccountResult;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class UseCodeActivity extends BaseActivity {

	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_use_code);

		setHeadTitle(R.string.use_code);

		codeEdit = (EditText) findViewById(R.id.editText1);

		// A null or empty extra leaves the field as the layout defines it.
		String code = getIntent().getStringExtra("returnValue");
		if (!TextUtils.isEmpty(code)) {
			codeEdit.setText(code);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the exact empty string is rejected; whitespace-only input is submitted.
		if ("".equals(codeEdit.getText().toString())) {
			ToastUtil.showLongToast(this, "体验码不能为空!");
		} else {
			new SubmitCodeTask().execute();
		}
	}
	
    private class SubmitCodeTask extends AsyncTask<String, Integer, GetMyAccountResult> {

    	/**
    	 * Shown from the constructor, so the dialog blocks the screen before the request begins.
    	 */
    	private BackBlockingDialog progressDialog = new BackBlockingDialog(
    			UseCodeActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);

        public SubmitCodeTask() {
            super();
            progressDialog.show();
            progressDialog.setTextById(R.id.simple_dialog_title, "提交优惠码");
        }

        @Override
        protected GetMyAccountResult doInBackground(String... params) {
            return submitCode(params);
        }

        @Override
        protected void onPostExecute(GetMyAccountResult result) {
        	handleSubmitResult(result);
        }

        protected GetMyAccountResult submitCode(String... params) {
            // The code is read from the field on the background thread at send time.
            return ApiClient.getInstance().submitCode(
                    UserSession.getPatientInfo().memberId,
                    codeEdit.getText().toString());
        }
        
        protected void handleSubmitResult(GetMyAccountResult result) {
            super.onPostExecute(result);

            progressDialog.cancel();

            // A null result means a network error, a non-zero nested status shows the server
            // message, and anything else is a success.
            if (result == null) {
                ToastUtil.showNetworkError(
                		UseCodeActivity.this);
            } else if (result.status.status != 0) {
                ToastUtil.showMessageOrDefault(
                		UseCodeActivity.this, result.status.message);
            } else {
            	// Balance, gift balance and gift expiry are copied into the shared session so that
            	// other screens see the new values.
            	UserSession.getPatientInfo().balance = result.zhye;
            	UserSession.getPatientInfo().giftBalance = result.zhzsye;
            	UserSession.getPatientInfo().giftExpiry = result.zsyxq;
            	// Clearing the field means a repeated click hits the empty check instead of
            	// submitting the same code again.
            	codeEdit.setText("");
                ToastUtil.showLongToast(
                		UseCodeActivity.this, "提交成功!");
            }
        }

    }

}
