/*
 * Click listener on the my-points screen that starts GetPointActivity, using the MyPointActivity
 * it holds both as the intent's context and to launch it.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.user.GetPointActivity;

class OpenGetPointClickListener implements View.OnClickListener {
     
	final MyPointActivity activity;
	OpenGetPointClickListener(MyPointActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity, GetPointActivity.class);
    	activity.startActivity(intent);
    }
}
