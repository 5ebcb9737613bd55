/*
 * Changes the member's phone number in two steps. button1 validates the new number and runs
 * SendCodeTask. That task registers an SMS receiver once, requests a code, and on success keeps
 * the returned token and the number. button3 requires that token plus a code and a password, then
 * runs ChangePhoneTask. On success it updates the session phone and two stored preferences, then
 * closes the screen. The receiver is unregistered in onDestroy.
 */
package cn.com.lanrerex.patient.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.receiver.SmsCodeReceiver;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class UpdatePhoneActivity extends BaseActivity {
    private EditText passwordEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button sendCodeButton;

    /**
     * Null until a code request succeeds; the submit step refuses to run without it.
     */
    private String verifyToken;
    /**
     * Captured from the input when the code is sent, so edits made to the field afterwards do not
     * change the number that is submitted.
     */
    private String newPhone;

    private SmsCodeReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_updatephone);

        passwordEdit = (EditText) findViewById(R.id.editText1);
        phoneEdit = (EditText) findViewById(R.id.editText2);
        codeEdit = (EditText) findViewById(R.id.editText3);
        sendCodeButton = (Button) findViewById(R.id.button1);

        setHeadTitle(R.string.change_phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1: {
                // The checks run in order, and the first one that fails shows its message; only a
                // number passing all three triggers a request.
                String phone = phoneEdit.getText().toString();
                if ("".equals(phone)) {
                    ToastUtil.showLongToast(this, "请输入新的手机号码!");
                } else if (phone.length() != 11) {
                    ToastUtil.showLongToast(this, "手机号必须为 11 位数字!");
                } else if (phone.equals(UserSession.getPatientInfo().phone)) {
                    ToastUtil.showLongToast(this, "新的手机号不能与当前手机号相同!");
                } else {
                    new SendCodeTask().execute(phone);
                }
                break;
            }
            case R.id.button3: {
                String code = codeEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // The token check comes first, so no other input is examined until a code has been
                // requested successfully.
                if (verifyToken == null) {
                    ToastUtil.showLongToast(this, "请先获取验证码!");
                } else if ("".equals(code)) {
                    ToastUtil.showLongToast(this, "请输入您收到的验证码!");
                } else if ("".equals(password)) {
                    ToastUtil.showLongToast(this, "请输入登录密码!");
                } else {
                    // Only the code travels as a parameter. The password is read from its field
                    // later, on the background thread.
                    new ChangePhoneTask().execute(code);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The button is made unclickable before the countdown thread starts, which blocks a second
     * request during the countdown.
     */
    private void startCountdown(Button button) {
        button.setClickable(false);
        new UpdatePhoneCountdownThread(this, button).start();
    }

    static Handler handler = new NewCodeButtonHandler();

    @Override
    protected void onDestroy() {
        // A receiver exists only if a code was requested at least once on this screen.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        super.onDestroy();
    }

    /**
     * 请求验证码
     */
    private class SendCodeTask extends AsyncTask<String, Integer, ApiResult> {

        private BackBlockingDialog progressDialog;

        /**
         * The receiver is created and registered only on the first send, and later sends reuse it.
         * It is given codeEdit so it can fill in the received code.
         */
        public SendCodeTask() {
            super();
            if (smsReceiver == null) {
                smsReceiver = new SmsCodeReceiver(codeEdit);
                registerReceiver(smsReceiver, smsReceiver.createIntentFilter());
            }
            progressDialog = new BackBlockingDialog(UpdatePhoneActivity.this,
                    R.style.FullScreenDialog, R.layout.dialog_httping);
            progressDialog.show();
            progressDialog.setTextResById(R.id.simple_dialog_title, R.string.sms_verify);
        }

        @Override
        protected ApiResult doInBackground(String... params) {
            return requestCode(params);
        }

        @Override
        protected void onPostExecute(ApiResult result) {
            handleCodeSent(result);
        }

        /**
         * 异步请求验证码
         *
         * @param params   请求参数(params[0]=新的手机号)
         * @return 请求结果
         */
        protected ApiResult requestCode(String... params) {
            String newPhone = params[0];

            // The name and member id come from the session; the new number is the first execute
            // parameter.
            return ApiClient.getInstance().sendVerifyCode("2", UserSession.getPatientInfo().name,newPhone,UserSession.getPatientInfo().memberId);
        }

        /**
         * 显示请求结果
         *
         * @param apiResult 请求结果
         */
        protected void handleCodeSent(ApiResult apiResult) {
            progressDialog.cancel();

            // The countdown starts whatever the outcome, so the send button is locked after a
            // failed or null response too.
            startCountdown(sendCodeButton);
            if (apiResult == null) {
                ToastUtil.showNetworkError(UpdatePhoneActivity.this);
            } else if (apiResult.status == 0) {
                ToastUtil.showLongToast(UpdatePhoneActivity.this, "验证码发送成功,请留意短信!");
                // The token and number are stored only on status 0, so a failed send leaves any
                // earlier values in place.
                verifyToken = apiResult.value;
                newPhone = phoneEdit.getText().toString();
            } else {
                ToastUtil.showMessageOrDefault(UpdatePhoneActivity.this, apiResult.message);
            }
        }
    }

    private class ChangePhoneTask extends AsyncTask<String, Integer, ApiResult> {

        private BackBlockingDialog progressDialog = new BackBlockingDialog(UpdatePhoneActivity.this,
                R.style.FullScreenDialog, R.layout.dialog_httping);

        public ChangePhoneTask() {
            progressDialog.show();
            progressDialog.setTextResById(R.id.simple_dialog_title, R.string.change_phone);
        }

        @Override
        protected ApiResult doInBackground(String... params) {
            return requestChange(params);
        }

        @Override
        protected void onPostExecute(ApiResult result) {
            handleChangeResult(result);
        }

        /**
         * 请求更改手机号
         *
         * @param params 请求参数(params[0]=短信验证码)
         * @return 请求结果
         */
        protected ApiResult requestChange(String... params) {
            PatientInfo patientInfo = UserSession.getPatientInfo();
            // The current number is taken from the session, and the new number and token from the
            // successful send step.
            return ApiClient.getInstance().changePhone(
            		patientInfo.phone,
                    newPhone, patientInfo.name,passwordEdit.getText().toString(), "",
                    params[0],verifyToken,"");
        }

        /**
         * 处理更改结果
         *
         * @param result 请求结果
         */
        protected void handleChangeResult(ApiResult result) {
            progressDialog.cancel();
            if (result == null) {
                ToastUtil.showNetworkError(UpdatePhoneActivity.this);
            } else if (result.status == 0) {
                ToastUtil.showLongToast(UpdatePhoneActivity.this, "修改成功!");
                // The session is updated first. Then each preference key is written and committed
                // through its own editor.
                UserSession.getPatientInfo().phone = newPhone;
                preferences.edit().putString("NativePhone", newPhone).commit();
                preferences.edit().putString("account", newPhone).commit();

                // The screen closes only on success; on failure the inputs stay so the user can
                // correct them and resubmit.
                finish();
            } else {
                ToastUtil.showMessageOrDefault(UpdatePhoneActivity.this, result.message);
            }
        }

    }

}
