/*
 * Password-change screen: it only removes the title bar, fixes the orientation to portrait and
 * shows its layout. No views are looked up and no listeners are attached.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class PassWordChangeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_pass_word_change);
	}
}
