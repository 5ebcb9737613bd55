/*
 * Base for the app's activities: it drops the title bar, locks the screen to portrait, and saves
 * and restores app-wide state through AppFacade alongside the activity's own instance state. It
 * also gives subclasses header button handlers, helpers that show or hide the right button and the
 * loading view, and short toast messages.
 */
package cn.com.lanrerex.kkzx.zice.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.zice.R;

/**
 * activity基类
 */
public class BaseActivity extends FragmentActivity {

	public BaseActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set, so subclasses must call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppFacade.restoreInstanceState(savedInstanceState);
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Public with a View argument so a layout can name it in an onClick attribute; the default
	 * left header action closes the activity.
	 */
	public void onClickHeadLeft(View view) {
		this.finish();
	}

	public void onClickHeadRight(View view) {

	}

	/**
	 * A layout without btn_right is left alone.
	 */
	protected void setRightButtonVisible(int visibility) {
		try {
			View v = findViewById(R.id.btn_right);
			if (v != null) {
				v.setVisibility(visibility);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * A layout without lv_httping is left alone in the same way.
	 */
	public void setHttpingVisible(int visibility) {
		try {
			View v = findViewById(R.id.lv_httping);
			if (v != null) {
				v.setVisibility(visibility);
			}
		} catch (Exception e) {
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resId) {
		showToast(this.getResources().getString(resId));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AppFacade.saveInstanceState(outState);
	}

}
