/*
 * Shows a static contact screen: it removes the window title bar, which must happen before
 * setContentView, then inflates the contact layout.
 */
package cn.com.lanrerex.community.main;

import android.os.Bundle;
import android.view.Window;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class CallUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sjhy_activity_call_us);
		
	}
	
	
}
