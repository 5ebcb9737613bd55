/*
 * Base activity for the camera screens. It keeps one static SharedPreferences field shared by
 * every subclass, and onCreate stores the instance in activity so subclasses can use it as a plain
 * Activity.
 */
package kkol.camera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.m;
import android.view.KeyEvent;

public class BaseCameraActivity extends m {

	public static SharedPreferences preferences;

	protected Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

}
