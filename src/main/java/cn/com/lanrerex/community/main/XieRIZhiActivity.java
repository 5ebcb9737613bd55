/*
 * A portrait, title-free screen that only inflates the sjhy_activity_xie_rizhi layout.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class XieRIZhiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request must precede setContentView, or Android throws at this call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   
		
		setContentView(R.layout.sjhy_activity_xie_rizhi);
	}
	
}
