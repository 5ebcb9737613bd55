/*
 * A screen that only shows the sjhy_main_car layout after the base activity's setup and adds no
 * behaviour of its own.
 */
package cn.com.lanrerex.community.main;

import android.os.Bundle;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class MainCarActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjhy_main_car);
	}
	
	
}
