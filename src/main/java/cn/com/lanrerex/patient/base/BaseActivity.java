/*
 * Base activity that registers every screen with ActivityManager2 and shares one static
 * application reference and one preferences file across all subclasses. It writes the current
 * member, relation and member list to the instance state bundle and reads them back in onCreate,
 * so they survive process recreation. Header, tip and loading helpers find shared views by id.
 * Login runs through runIfLoggedIn and requestLogin: the login screen is started with request code
 * 915, and onActivityResult reports the outcome once to the stored listener before clearing it.
 */
package cn.com.lanrerex.patient.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.common.ActivityManager2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.util.ActivityUtil;

import com.lanrerex.kkol.R;

public class BaseActivity extends FragmentActivity {

	/**
	 * Receives the outcome of a login started by requestLogin, either HasLogin or NotLogin.
	 */
	public interface OnLoginListener {
		void onLoginResult(PatientApplication.LoginState result);
	}

	/**
	 * Static so every subclass and getUserPreferences share one application and one preferences
	 * instance; the first onCreate fills them.
	 */
	public static PatientApplication app;
	public static SharedPreferences preferences;
	/**
	 * 用户登录请求码
	 */
	private final int loginRequestCode = 915;
	/**
	 * Listener for the login in progress; requestLogin sets it and it is cleared after being
	 * called once, so a later result with the same code is not reported again.
	 */
	private OnLoginListener loginCallback;
	/**
	 * Set false in onCreate and true in onDestroy and returned by isDestroyed, which
	 * BaikeCollectTask checks before dismissing its dialog.
	 */
	public boolean destroyed;
	/**
	 * Set to this in onCreate; ShareActivity passes it to ToastUtil as the context.
	 */
	public BaseActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		destroyed = false;
		// The theme is applied before subclasses call setContentView, because their code runs only
		// after super.onCreate returns.
		PatientApplication.applyTheme(this);
		// 引用当前Activity
		activity = this;
		// 添加管理
		ActivityManager2.getInstance().addActivity(this);
		// SharePreference
		while (preferences == null) {
			// Repeats until getSharedPreferences returns a non-null object; because the field is
			// static, later activities skip the loop once any activity has set it.
			preferences = getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE);
			DebugLog.printLong("为null才获取，获取首选项文件结果" + preferences.getAll().size());
		}

		// Only the first activity casts getApplication; later ones reuse the static reference.
		if (app == null) {
			app = (PatientApplication) getApplication();
		}

		// 恢复被回收前保存的用户数据
		if (savedInstanceState != null) {
			// After recreation the member data saved by onSaveInstanceState is put back into the
			// application under the same three keys: Application, CurrentMember and Members.
			PatientInfo patientInfo = (PatientInfo) savedInstanceState.getSerializable("Application");
			app.setCurrentMember(patientInfo);
			app.setCurrentRelation((FamilyMember) savedInstanceState.getSerializable("CurrentMember"));
			app.setMemberList((GetMemberListResult) savedInstanceState.getSerializable("Members"));
			DebugLog.printLong("哈哈,我又活过来了.");
		}
	}

	/**
	 * Does nothing if the current layout has no tv_head view.
	 */
	public void setHeadTitle(int resourceId) {
		TextView text = (TextView) this.findViewById(R.id.tv_head);
		if (text != null) {
			text.setText(resourceId);
		}
	}

	public void setHeadTitle(String value) {
		TextView text = (TextView) this.findViewById(R.id.tv_head);
		if (text != null) {
			text.setText(value);
		}
	}

	/**
	 * The result of findViewById is used directly, so the layout must contain btn_right; the
	 * button is made visible before its text is set.
	 */
	public void setRightButtonText(int resourceId) {
		Button button = (Button) this.findViewById(R.id.btn_right);
		button.setVisibility(View.VISIBLE);
		button.setText(resourceId);
	}

	@SuppressLint("NewApi")
	public void setRightButtonText(String text) {
		Button button = (Button) this.findViewById(R.id.btn_right);
		button.setVisibility(View.VISIBLE);
		// The background is removed only on API 16 and later, where View.setBackground exists;
		// older versions keep the default button background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			button.setBackground(null);
		}
		button.setText(text);
	}

	public void setRightButtonVisibility(int visibility) {
		this.findViewById(R.id.btn_right).setVisibility(visibility);
	}

	public void setLeftButtonMargins(int left, int top, int right, int bottom) {
		Button button = (Button) this.findViewById(R.id.btn_left);
		// The cast requires btn_left to sit inside a RelativeLayout, since the layout params type
		// comes from the parent.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		button.setLayoutParams(params);
	}

	public void setRightButtonMargins(int left, int top, int right, int bottom) {
		Button button = (Button) this.findViewById(R.id.btn_right);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		button.setLayoutParams(params);
	}

	public void setRightButtonBackground(int resourceId) {
		Button button = (Button) findViewById(R.id.btn_right);
		if (button != null) {
			button.setVisibility(View.VISIBLE);
			button.setBackgroundResource(resourceId);
		}
	}

	public void setRightButtonIcon(int resourceId) {
		Button button = (Button) this.findViewById(R.id.btn_right);
		// The button background is made transparent and the icon is drawn to the right of the text
		// at its minimum size; setCompoundDrawables needs bounds already set on the drawable,
		// hence setBounds.
		button.setBackgroundColor(getResources().getColor(R.color.transparent));
		button.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(resourceId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		button.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * The tip text is the tishi_xinxi view inside the cartoon view; nothing happens if the layout
	 * has no cartoon.
	 */
	public void setTipText(String value) {
		View cartoon = this.findViewById(R.id.cartoon);
		if (cartoon != null) {
			TextView mTextView = (TextView) cartoon.findViewById(R.id.tishi_xinxi);
			mTextView.setText(value);
		}
	}

	public void setTipText(int resourceId) {
		View cartoon = this.findViewById(R.id.cartoon);
		if (cartoon != null) {
			TextView mTextView = (TextView) cartoon.findViewById(R.id.tishi_xinxi);
			mTextView.setText(resourceId);
		}
	}

	public void setTipVisibility(int visibility) {
		View cartoon = this.findViewById(R.id.cartoon);
		if (cartoon != null) {
			cartoon.setVisibility(visibility);
		}
	}

	public void setTipClickListener(View.OnClickListener listener) {
		View cartoon = this.findViewById(R.id.cartoon);
		if (cartoon != null) {
			cartoon.setOnClickListener(listener);
		}
	}

	public void setLeftButtonVisibility(int visibility) {
		if (this.findViewById(R.id.btn_left) != null) {
			this.findViewById(R.id.btn_left).setVisibility(visibility);
		}
	}

	public void onClick(View v) {

	}

	/**
	 * The left header button closes the screen by default; onClick and onClickHeadRight are empty
	 * until a subclass overrides them.
	 */
	public void onClickHeadLeft(View v) {
		finish();
	}

	public void onClickHeadRight(View v) {

	}

	/**
	 * Any exception during the lookup is ignored, and a missing lv_httping view is skipped.
	 */
	public void setLoadingVisibility(int visibility) {
		try {
			View loading = this.findViewById(R.id.lv_httping);
			if (loading != null) {
				loading.setVisibility(visibility);
			}
		} catch (Exception e) {

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)) {
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the three application values under the keys onCreate reads back; each must be
		// Serializable.
		outState.putSerializable("Application", app.getCurrentMember());
		outState.putSerializable("Members", app.getMemberList());
		outState.putSerializable("CurrentMember", app.getCurrentRelation());
	}

	@Override
	protected void onDestroy() {
		// The flag is set first, so isDestroyed reports true from this point on.
		destroyed = true;
		// 移除管理
		ActivityManager2.getInstance().removeActivity(this);
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause go through the overridable recordPageStart and recordPageEnd, which
		// lets ShareActivity report page names instead of activity sessions.
		recordPageStart();
	}

	protected void recordPageStart() {
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		recordPageEnd();
	}

	protected void recordPageEnd() {
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Each return from the stopped state starts a background thread that calls
		// SoapRequestBuilder.getGuid, keeping that call off the main thread.
		new SessionRefreshThread(this)
				.start();
	}

	public boolean isLoggedIn() {
		return app.isLoggedIn();
	}

	/**
	 * Only one callback is kept; a second call before the result arrives replaces the first.
	 */
	public void requestLogin(OnLoginListener callback) {
		loginCallback = callback;
		startActivityForResult(new Intent(this, UserLoginActivity.class), loginRequestCode);
	}

	protected void onLoggedIn() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK, including a cancelled login screen, is reported as
		// NotLogin.
		if (requestCode == this.loginRequestCode) {
			if (resultCode == RESULT_OK) {
				if (this.loginCallback != null) {
					this.loginCallback.onLoginResult(PatientApplication.LoginState.HasLogin);
					this.loginCallback = null;
				}
			} else {
				if (this.loginCallback != null) {
					this.loginCallback.onLoginResult(PatientApplication.LoginState.NotLogin);
					this.loginCallback = null;
				}
			}
		}
	}

	/**
	 * If already logged in, onLoggedIn runs at once; otherwise the login screen opens and
	 * LoginCallback later either runs onLoggedIn or finishes this activity.
	 */
	public void runIfLoggedIn() {
		if (isLoggedIn()) {
			onLoggedIn();
		} else {
			requestLogin(new LoginCallback(this));
		}
	}

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	public void openActivity(Class<?> cls) {
		// Passes -1 as the request code to ActivityUtil.startActivityForResult.
		openActivityForResult(cls, -1);
	}

	protected void openActivityForResult(Class<?> cls, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		ActivityUtil.startActivityForResult(this, intent, requestCode);
	}

	/**
	 * Synchronized lazy getter for callers without an activity; it opens the same preferences file
	 * as onCreate and fills the same static field.
	 */
	public synchronized static SharedPreferences getUserPreferences(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE);
		}
		return preferences;
	}
}
