/*
 * Shows a static portrait screen without a title bar.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class JiFenDengJiActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_ji_fen_deng_ji);
	}

}
