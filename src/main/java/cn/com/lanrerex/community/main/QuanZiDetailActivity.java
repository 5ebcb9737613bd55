/*
 * Shows the circle detail layout in portrait with no title bar. Its only wiring is the title's
 * left button, which gets a FinishClickListener built with this activity.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class QuanZiDetailActivity extends BaseActivity{

	Button backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_quan_zi_detail);
		
		backButton = (Button)findViewById(R.id.titleleft_button);
		backButton.setOnClickListener(new FinishClickListener(this));
	}
}
