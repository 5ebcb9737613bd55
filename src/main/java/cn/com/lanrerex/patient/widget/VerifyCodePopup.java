/*
 * Full-screen popup for SMS code verification. Tapping get-code registers an SmsReceiver and runs
 * SendCodeTask; on success the server's data is kept in the static sentCode and a 60-second
 * countdown locks the button. An arriving SMS can fill in the code, and confirming runs
 * VerifyTask, which sends the entered code with sentCode and on success sets verified, calls the
 * listener and closes the popup. The helper listener classes use the package-private fields
 * directly, and the owner should call release() to drop the receiver and any pending countdown
 * tick.
 */
package cn.com.lanrerex.patient.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.dialog.DialogHelper;

import com.lanrerex.kkol.R;

/**
 * 短信验证码popupwindow
 */
public class VerifyCodePopup extends PopupWindow {
    /**
     * Used as the anchor for show(), as the context for registering the receiver and for the
     * isFinishing checks before dismissing.
     */
    Activity activity;
    private String userName;
    private String mobileNumber;
    private String token;
    Button getCodeButton;
    Button confirmButton;
    EditText codeEditText;
    /**
     * Set only by a successful VerifyTask; notifyVerified does not change it.
     */
    private boolean verified = false;
    private VerifiedListener listener;
    /**
     * Non-null exactly while registered; the null checks keep registration single and stop a
     * second unregister.
     */
    private BroadcastReceiver smsReceiver;

    /**
     * Seconds left on the resend lock, lowered by CountdownTask on the main thread.
     */
    int countdown = 0;
    /**
     * Created lazily; the same handler and countdownTask are reused so removeCallbacks finds the
     * posted task.
     */
    Handler handler;
    Runnable countdownTask;
    /**
     * Static, so one value is shared by every instance and stays set after a popup is released;
     * VerifyClickListener requires it and VerifyTask sends it back.
     */
    static String sentCode = null;

    @SuppressLint("InflateParams")
    public VerifyCodePopup(Activity activity, String userName, String mobileNumber, String token) {
        super(LayoutInflater.from(activity).inflate(R.layout.popupwindow_verify_code, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        this.userName = userName;
        this.mobileNumber = mobileNumber;
        this.token = token;

        getContentView().setFocusableInTouchMode(false);
        // Clickable so a tap on the background reaches DismissClickListener.
        getContentView().setClickable(true);
        // 需要输入法
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 如果内容视图由输入法覆盖，则能够保持窗口自身上移用来给输入法留出空间。
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        confirmButton = (Button) getContentView().findViewById(R.id.btn_ok);
        getCodeButton = (Button) getContentView().findViewById(R.id.btn_verify_code);
        codeEditText = (EditText) getContentView().findViewById(R.id.et_verify_code);

        // Children slide up from six of their own heights below, 200 ms each, starting 24 ms apart
        // (0.12 × 200).
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 6f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(200);
        translateAnimation.setStartOffset(0);
        LayoutAnimationController controller = new LayoutAnimationController(translateAnimation, 0.12f);
        controller.setInterpolator(new DecelerateInterpolator());
        ((ViewGroup) this.getContentView()).setLayoutAnimation(controller);

        getContentView().setOnClickListener(new DismissClickListener(this));
        // 后退键也可以dismiss窗体
        getContentView().setOnKeyListener(new BackKeyListener(this));
        codeEditText.addTextChangedListener(new CodeTextWatcher(this));
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        confirmButton.setOnClickListener(new VerifyClickListener(this));
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
    }

    @Override
    public void dismiss() {
        // Guarded so a late call, after the popup is gone or once the activity is finishing, does
        // nothing.
        if (isShowing() && !activity.isFinishing()) {
            super.dismiss();
        }
    }

    final void registerSmsReceiver() {
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver(this);
            IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            // Priority 1000 asks to receive the broadcast ahead of receivers with lower priority.
            filter.setPriority(1000);
            activity.registerReceiver(smsReceiver, filter);
            DebugLog.printLong("注册广播接收器监听成功.");
        }
    }

    public void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            activity.unregisterReceiver(smsReceiver);
            // Clearing the field lets a later get-code tap register a fresh receiver.
            smsReceiver = null;
            DebugLog.printLong("解除注册广播接收器监听成功.");
        }
    }

    final void fillVerifyCode(String code) {
        // setText fires CodeTextWatcher, so the confirm button becomes enabled once the code is
        // filled in.
        codeEditText.setText(code);
        unregisterSmsReceiver();
    }

    private void startCountdown(int seconds) {
        // Each call resets the remaining seconds; the first post runs at once and shows one second
        // less.
        countdown = seconds;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (countdownTask == null) {
            countdownTask = new CountdownTask(this);
        }
        handler.post(countdownTask);
    }

    /**
     * Constructed on the UI thread by GetCodeClickListener, so the toast shows before the request;
     * doInBackground sends the request and onPostExecute handles the result on the main thread.
     */
    class SendCodeTask extends AsyncTask<Void, Void, ApiResult> {
        public SendCodeTask() {
            ToastUtil.showToast(activity, "正在发送验证码...");
        }

        @Override
        protected ApiResult doInBackground(Void... params) {
            return sendCode(params);
        }

        @Override
        protected void onPostExecute(ApiResult r) {
            onSendResult(r);
        }

        protected ApiResult sendCode(Void... voids) {
            return ApiClient.getInstance().sendVerifyCode(token, "", mobileNumber, "");
        }

        protected void onSendResult(ApiResult r) {
            // Null means no result came back and is shown as a network error; code 0 is success,
            // and any other code shows the server's message.
            if (r == null) {
                ToastUtil.showNetworkError(activity);
            } else {
                if (r.code == 0) {
                    ToastUtil.showLongToast(activity, "验证码发送成功,请留意短信!");
                    sentCode = r.data;
                    startCountdown(60);
                } else {
                    ToastUtil.showMessageOrDefault(activity, r.message);
                }
            }
        }
    }

    /**
     * The progress dialog is created with the task and closed in onVerifyResult, if still showing,
     * before any result branch runs.
     */
    class VerifyTask extends AsyncTask<String, Void, ApiResult> {
        private Dialog progressDialog;

        public VerifyTask() {
            progressDialog = DialogHelper.getInstance.createHttpingDialog(activity, "验证中...");
        }

        @Override
        protected ApiResult doInBackground(String... params) {
            return verifyCode(params);
        }

        @Override
        protected void onPostExecute(ApiResult r) {
            onVerifyResult(r);
        }

        protected ApiResult verifyCode(String... code) {
            // code[0] is the trimmed input passed by VerifyClickListener; the stored sentCode is
            // sent along with it.
            return ApiClient.getInstance().checkVerifyCode(token, userName, sentCode, code[0]);
        }

        protected void onVerifyResult(ApiResult r) {
            // Skips dismissing once the activity is finishing.
            if (progressDialog.isShowing() && !activity.isFinishing()) {
                progressDialog.dismiss();
            }
            if (r == null) {
                ToastUtil.showNetworkError(activity);
            } else if (r.code == 0) {
                verified = true;
                if (listener != null) {
                    listener.onVerified();
                }
                // The listener has already run when the popup closes.
                dismiss();
            } else {
                ToastUtil.showMessageOrDefault(activity, r.message);
            }
        }
    }

    public void setOnVerifiedListener(VerifiedListener listener) {
        this.listener = listener;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Calls the listener without touching verified.
     */
    public void notifyVerified() {
        if (listener != null) {
            listener.onVerified();
        }
    }

    /**
     * Unregisters the receiver, cancels a pending countdown tick and closes the popup through
     * super.dismiss, which skips the isFinishing check so the popup still closes while the
     * activity is being torn down.
     */
    public void release() {
        unregisterSmsReceiver();
        if (handler != null && countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    public interface VerifiedListener {
        void onVerified();
    }
}
