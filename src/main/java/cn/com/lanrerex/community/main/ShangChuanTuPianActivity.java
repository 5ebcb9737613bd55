/*
 * Shows the sjhy_activity_shang_chuan_tu_pian layout in portrait with no title bar, requesting
 * that window feature before setContentView, as Android requires.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class ShangChuanTuPianActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//无标题拦
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//设置为竖屏
		this.setContentView(R.layout.sjhy_activity_shang_chuan_tu_pian);
	}

}
