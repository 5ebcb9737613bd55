/*
 * Turns off the title bar, locks portrait orientation and inflates the settings layout. No views
 * are bound and no listeners are set here.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class QunMessageSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_qun_message_setting);
	}

}
