/*
 * Settings screen built on plain Activity rather than BaseActivity; it hides the title bar,
 * inflates the layout and makes the row with id more_page_row open password change.
 */
package cn.com.lanrerex.community.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TableRow;

import cn.com.lanrerex.community.R;

public class SystemSettingActivity extends Activity {

	TableRow moreRow;
	TableRow settingRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sjhy_activity_system_setting);
		moreRow = (TableRow) findViewById(R.id.more_page_row);
		moreRow.setOnClickListener(new PassWordChangeClickListener(this));
	}
}
