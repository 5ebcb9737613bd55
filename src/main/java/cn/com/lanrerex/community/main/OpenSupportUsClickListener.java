/*
 * Click listener from the more screen that starts SupportUsActivity, using the held MoreActivity
 * as context and launcher.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

class OpenSupportUsClickListener implements View.OnClickListener {
     
	final MoreActivity activity;
	OpenSupportUsClickListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity, SupportUsActivity.class);
    	activity.startActivity(intent);
    }
}
