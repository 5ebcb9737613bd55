/*
 * Password entry for a phone number passed under phoneKey. The field is pre-filled from the stored
 * password, and the length is checked before RegisterTask runs. The task logs in through
 * ApiClient.login in the background. On success it saves preferences, sets the current member and
 * finishes with RESULT_OK. The forgot-password link opens ResetPasswordActivity, and its RESULT_OK
 * is passed straight on to this activity's caller.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public class InputPasswordActivity extends BaseActivity {
	
	public static final String phoneKey="Phone";
	
	private EditText passwordEdit;
	private TextView errorText;
	private String phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_input_password);
		// The soft keyboard stays hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		passwordEdit=(EditText)findViewById(R.id.editText1);
		// Pre-filled from the "pass" key, which saveLoginInfo writes with Base77Codec.encode.
		passwordEdit.setText(Base77Codec.decode(preferences.getString("pass", "")));
		phone=getIntent().getStringExtra(phoneKey);
		setHeadTitle("输入密码");
		
		errorText=(TextView)findViewById(R.id.TextView1);			
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView1:
			Intent intent=new Intent(this, ResetPasswordActivity.class);
			// The literal "Phone" has the same value as phoneKey.
			intent.putExtra("Phone", phone);
			startActivityForResult(intent, 0);
			
			
			break;
		case R.id.button1:
			String password=passwordEdit.getText().toString();
			// The length must be 6 to 16: 5 characters and 17 characters both show an error, and
			// anything in between is submitted.
			if(password.length()<6){
				errorText.setText("密码长度不能小于6!");
				errorText.setTextColor(getResources().getColor(R.color.color_E25D39));
			}
			else if(password.length()>16){
				errorText.setText("密码长度不能大于16!");
				errorText.setTextColor(getResources().getColor(R.color.color_E25D39));
			}
			else{
				new RegisterTask().execute(new Accounts("", password, phone, "", ""));
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts here; an OK result from the reset screen closes this screen too
		// and passes its data on.
		if(resultCode==RESULT_OK){
			setResult(resultCode, data);
			finish();
		}
	}
	
	final class RegisterTask extends AsyncTask<Accounts, Object, ConsultantLoginResult>{
		
		BackBlockingDialog dialog;
		
		/**
		 * When this flag is true, handleRegisterResult ignores the result completely, including
		 * closing the dialog.
		 */
		boolean cancelled;
		
		public RegisterTask() {
			dialog=new BackBlockingDialog(InputPasswordActivity.this, R.layout.dialog_httping_1button);
			dialog.show();
			// The dialog's single button is bound to a listener that is given this task.
			dialog.setClickListener(R.id.simple_dialog_btn, new InputPasswordConfirmListener(this));
		}

		@Override
		protected ConsultantLoginResult doInBackground(Accounts... params) {
			return requestRegister(params);
		}
		
		protected ConsultantLoginResult requestRegister(Accounts... params){
			return ApiClient.getInstance().login(params[0]);
		}
		
		@Override
		protected void onPostExecute(ConsultantLoginResult result) {
			handleRegisterResult(result);
		}
		
		protected void handleRegisterResult(ConsultantLoginResult result){
			if(!cancelled){
				// The dialog is cancelled only while it is still showing and the activity is not
				// finishing, so a dismissed or detached window is not touched.
				if(dialog!=null&&dialog.isShowing()&&!isFinishing()){
					dialog.cancel();
				}
				if(result==null){
					ToastUtil.showNetworkError(InputPasswordActivity.this);
				}
				else if(result.status.code==0){
					com.umeng.analytics.MobclickAgent.onEvent(InputPasswordActivity.this,"Regist4", DeviceUtils.getImei(InputPasswordActivity.this));//统计 新注册用户
					String lastHYBH = preferences.getString("LastHYBH", "");
					// When the member differs from LastHYBH, LastUpdateTime is reset to 0, the
					// same key InitActivity resets after an upgrade.
					if(!lastHYBH.equals(result.memberId)){
						preferences.edit().putLong("LastUpdateTime", 0).commit();
					}
					saveLoginInfo();
					app.setCurrentMember(result);
					// Sets a static session flag as well as the application's current member.
					ActiveSessionHolder.initialized = true;
					setResult(RESULT_OK);
					finish();
				}
				else{
					// A server error message is shown in red in place, and the screen stays open.
					errorText.setText(result.status.message);
					errorText.setTextColor(getResources().getColor(R.color.color_E25D39));
					if("I".equals(result.status.data)){
					}
				}
			}
		}
		
		/**
		 * Writes autologin=true, the phone number and the encoded password in three separate
		 * commits. These are the keys that InitActivity.autoLogin and this screen's onCreate read
		 * on later launches.
		 */
		private final void saveLoginInfo(){
			preferences.edit().putBoolean("autologin", true).commit();
			preferences.edit().putString("account", phone).commit();
			preferences.edit().putString("pass", Base77Codec.encode(passwordEdit.getText().toString())).commit();
		}
	}
}
