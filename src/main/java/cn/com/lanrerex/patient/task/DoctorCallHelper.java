/*
 * Starts a call to a doctor for the logged-in member. callDoctor sends a guest to the login
 * screen. If the phone stored under NativePhone differs from the member's phone, it shows a
 * three-button dialog handled by CallDialogClickListener; otherwise it runs CallDoctorTask
 * straight away. CallDoctorTask shows a progress dialog, asks the API to set up the call, then
 * dials the returned number or reports the error. The helper's context, application and
 * preferences are package fields so both listener classes can use them.
 */
package cn.com.lanrerex.patient.task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.ui.ChongZhiActivity;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class DoctorCallHelper {
    Context context;
    PatientApplication application;
    SharedPreferences preferences;
    private String doctorId;
    private String consultId;

    public DoctorCallHelper(
            Context context, PatientApplication application,
            SharedPreferences preferences, String doctorId, String consultId) {
        this.context = context;
        this.application = application;
        this.preferences = preferences;
        this.doctorId = doctorId;
        this.consultId = consultId;
    }

    public void callDoctor() {
        if (application.getCurrentMember() == null) {
            context.startActivity(new Intent(context, UserLoginActivity.class));
        } else if (!preferences.getString("NativePhone", "").equals(
                application.getCurrentMember().phone)) {

            BackBlockingDialog dialog = new BackBlockingDialog(context,
                    R.layout.dialog_3button_vertical);
            CallDialogClickListener listener = new CallDialogClickListener(
                    this, dialog);
            dialog.show();
            // All three buttons share one listener, which tells them apart by view id.
            dialog.setClickListeners(new int[] {
                    R.id.simple_dialog_button1, R.id.simple_dialog_button2,
                    R.id.simple_dialog_button3 }, listener);

        } else {
            new CallDoctorTask().execute();
        }
    }

    class CallDoctorTask extends AsyncTask<String, Integer, ApiResult> {
        boolean cancelled = false;
        /**
         * The dialog is built when the task is constructed, so the task has to be created on the
         * UI thread.
         */
        BackBlockingDialog dialog = new BackBlockingDialog(context,
                R.layout.dialog_httping_1button);

        public CallDoctorTask() {
            dialog.show();
            dialog.setTextResById(R.id.simple_dialog_title, R.string.call_now);
            dialog.setTextResById(R.id.simple_dialog_context, R.string.ask_doctor_ing);
            dialog.setClickListener(R.id.simple_dialog_btn,
                    new CallDialogCancelListener(this));
        }

        /** 开启后台线程获取数据 */
        @Override
        protected ApiResult doInBackground(String... params) {
            return fetchCallResult(params);
        }

        /** 完成 */
        @Override
        protected void onPostExecute(ApiResult result) {
            onCallResult(result);
        }

        /**
         * Reads the current member again on the background thread. The task is reached only after
         * callDoctor has found a current member.
         */
        protected ApiResult fetchCallResult(String... params) {
            return ApiClient.getInstance().requestDoctorCall(
                    application.getCurrentMember().memberId,
                    application.getCurrentMember().phone,
                    doctorId, consultId);
        }

        protected void onCallResult(ApiResult result) {
            dialog.cancel();
            // Cancelling only sets a flag: the request still completes, and its result is dropped
            // here after the dialog closes.
            if (!cancelled) {
                if (result == null) {
                    ToastUtil.showNetworkError(context);

                } else if (result.code != 0) {
                    ToastUtil.showMessageOrDefault(context, result.message);
                    // A failure whose message contains 余额不足 also opens ChongZhiActivity after the
                    // toast.
                    if (result.message != null && result.message.contains("余额不足")) {
                        context.startActivity(new Intent(context,
                                ChongZhiActivity.class));
                    }

                } else {
                    // 正常
                    try {
                        // ACTION_CALL dials directly and needs the CALL_PHONE permission. Any
                        // exception from starting it is caught and shown as a dialing-error toast.
                        context.startActivity(new Intent(
                                Intent.ACTION_CALL, Uri
                                        .parse("tel:" + result.phone)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil
                                .showToast(context, "拨号异常，检查您的设备是否能拨打电话...");
                    }
                }
            }
        }
    }
}
