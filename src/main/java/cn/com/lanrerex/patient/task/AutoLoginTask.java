/*
 * Logs in in the background with saved account details and then applies the outcome on the UI
 * thread. doInBackground picks the auto-pass or password login call from a stored preference flag.
 * onPostExecute maps the reply to a RESULT_ code, shows a toast, stores the member in the
 * application on success, and reports to the listener.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;

public class AutoLoginTask extends AsyncTask<String, Integer, ConsultantLoginResult> {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NO_RESPONSE = 1;
    public static final int RESULT_FAILURE = 2;
    public static final int RESULT_UNKNOWN = -1;

    private PatientApplication application;
    private Accounts loginParams;
    private boolean showToast;
    
    private Context context; // 上下文
    private SimpleCallback listener; // 监听器

    public AutoLoginTask(
            Context context, Accounts loginParams, SimpleCallback listener) {
        this(context, loginParams, listener, true);
    }
    
    public AutoLoginTask(
            Context context, Accounts loginParams, 
            SimpleCallback listener, boolean showToast) {
        this.context = context;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        this.application = (PatientApplication)((Activity)context).getApplication();
        this.loginParams = loginParams;
        this.listener = listener;
        this.showToast = showToast;
    }

    /** 开启后台线程获取数据 */
    @Override
    protected ConsultantLoginResult doInBackground(String... params) {
        return requestAutoLogin(params);
    }

    /** 完成 */
    @Override
    protected void onPostExecute(ConsultantLoginResult loginResult) {
        onLoginResult(loginResult);
    }

    protected ConsultantLoginResult requestAutoLogin(String... params) {
    	// The flag is read from the private preferences file on each run and defaults to true, so
    	// auto-pass login is used unless the flag was stored as false.
    	boolean autoPassLoginStyle = context.getSharedPreferences("com.lanrerex.doctor.user",Context.MODE_PRIVATE).getBoolean("autoPassLoginStyle",true);
    	return autoPassLoginStyle ? ApiClient.getInstance().autoPassLogin(loginParams)
    			: ApiClient.getInstance().passwordLogin(loginParams);
    }
    
    protected void onLoginResult(ConsultantLoginResult loginResult) {
    	super.onPostExecute(loginResult);
    	int resultCode;
    	// A null reply means nothing came back, giving RESULT_NO_RESPONSE. A status code of 0
    	// means success. Any other code gives RESULT_FAILURE and shows the server message.
    	if (loginResult == null) {
    		ToastUtil.showNetworkError(context);
    		resultCode = RESULT_NO_RESPONSE;
    	} else if (loginResult.status.code == 0) {
    		if (showToast)
    			ToastUtil.showToast(context, loginResult.name + ",登录成功!");
    		application.setCurrentMember(loginResult);
    		resultCode = RESULT_SUCCESS;
    	} else {
    		ToastUtil.showMessageOrDefault(context, loginResult.status.message);
    		resultCode = RESULT_FAILURE;
    	}
    	// The listener sees onDone before onCode; RESULT_UNKNOWN is never passed from here.
    	if (listener != null) {
    		listener.onDone();
    		listener.onCode(resultCode);  // 统一回调
    	}
    }
}
