/*
 * Click listener on the records screen that starts XieRIZhiActivity from the held
 * MyRecordActivity.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

class OpenXieRiZhiClickListener implements View.OnClickListener {
     
	final MyRecordActivity activity;
	OpenXieRiZhiClickListener(MyRecordActivity activity){
		this.activity = activity;
	}
	@Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity, XieRIZhiActivity.class);
    	activity.startActivity(intent);
    }
}
