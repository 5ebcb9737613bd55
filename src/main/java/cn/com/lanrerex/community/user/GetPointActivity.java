/*
 * Shows a static screen from the sjhy_activity_get_point layout, with no window title and no data
 * loading.
 */
package cn.com.lanrerex.community.user;

import android.os.Bundle;
import android.view.Window;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class GetPointActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sjhy_activity_get_point);
	}
}
