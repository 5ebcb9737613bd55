/*
 * Points screen whose only interactive element is a text view. The listener on that text view
 * receives this activity and handles the click.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class MyPointActivity extends BaseActivity {
	
	TextView pointText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_my_point);
		pointText = (TextView) findViewById(R.id.getpoint_text);
		// The listener holds this activity, which it needs to act when the text is clicked.
		pointText.setOnClickListener(new OpenGetPointClickListener(this));
	}
	
}
