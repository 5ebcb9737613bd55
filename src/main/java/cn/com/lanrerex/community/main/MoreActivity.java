/*
 * Menu screen listing table rows, each opening a different page. Every row gets its own listener
 * built with this activity. Row ids 1, 2, 3, 4 and 7 are wired here, and a row's target is decided
 * only by which listener class is attached to it.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TableRow;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class MoreActivity extends BaseActivity {
	
	/**
	 * Rows 5 and 6 have no field here, so no click handler is set on them.
	 */
	TableRow moreRow1,moreRow2,moreRow3,moreRow7,moreRow4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_main_more);
		moreRow1 = (TableRow) findViewById(R.id.more_page_row1);
		moreRow1.setOnClickListener(new OpenUserDataClickListener(this));
		
		moreRow2 = (TableRow) findViewById(R.id.more_page_row2);
		moreRow2.setOnClickListener(new OpenMyPointClickListener(this));
		
		moreRow3 = (TableRow) findViewById(R.id.more_page_row3);
		moreRow3.setOnClickListener(new OpenInviteFriendClickListener(this));

		moreRow4 = (TableRow) findViewById(R.id.more_page_row4);
		moreRow4.setOnClickListener(new OpenSupportUsClickListener(this));
		
		moreRow7 = (TableRow) findViewById(R.id.more_page_row7);
		moreRow7.setOnClickListener(new OpenSystemSettingClickListener(this));
	}

	
}
