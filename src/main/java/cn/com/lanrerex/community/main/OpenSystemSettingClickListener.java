/*
 * Click listener from the more screen that opens SystemSettingActivity from the setting package,
 * launched by the held MoreActivity.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.setting.SystemSettingActivity;

class OpenSystemSettingClickListener implements View.OnClickListener {
     
	final MoreActivity activity;
	OpenSystemSettingClickListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity, SystemSettingActivity.class);
    	activity.startActivity(intent);
    }
}
