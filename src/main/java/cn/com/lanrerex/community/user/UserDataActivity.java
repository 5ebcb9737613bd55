/*
 * Portrait, untitled menu screen with three text rows that open the album, record and points-level
 * screens through their own listener classes.
 */
package cn.com.lanrerex.community.user;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class UserDataActivity extends BaseActivity {

	TextView albumText;
	TextView addressText;
	TextView pointsRulesText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because window features cannot be
		// requested once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_user_data);
		albumText = (TextView) findViewById(R.id.wodexiangce_text);
		albumText.setOnClickListener(new OpenMyAlbumListener(this));
		addressText = (TextView) findViewById(R.id.woderizhi_text);
		addressText.setOnClickListener(new OpenMyRecordListener(this));
		pointsRulesText = (TextView) findViewById(R.id.wodejifenguize_text);
		pointsRulesText.setOnClickListener(new OpenPointsLevelListener(this));
	}

	
}
