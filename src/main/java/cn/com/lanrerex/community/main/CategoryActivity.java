/*
 * Displays the category layout with no other setup, listeners or state, and keeps the default
 * window title.
 */
package cn.com.lanrerex.community.main;

import android.os.Bundle;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class CategoryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.sjhy_main_category);
	}

}
