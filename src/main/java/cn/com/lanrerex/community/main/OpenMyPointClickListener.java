/*
 * Click listener from the more screen that starts MyPointActivity, using the held MoreActivity as
 * context and launcher.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

class OpenMyPointClickListener implements View.OnClickListener {
     
	final MoreActivity activity;
	OpenMyPointClickListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity, MyPointActivity.class);
    	activity.startActivity(intent);
    }
}
