/*
 * Click listener from the more screen that opens UserDataActivity from the user package, launched
 * by the held MoreActivity with no extras.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.user.UserDataActivity;

class OpenUserDataClickListener implements View.OnClickListener {
     
	final MoreActivity activity;
	OpenUserDataClickListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity, UserDataActivity.class);
    	
    	activity.startActivity(intent);
    }
}
