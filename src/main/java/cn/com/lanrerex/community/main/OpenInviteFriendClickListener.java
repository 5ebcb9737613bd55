/*
 * Click listener from the more screen that starts InviteFriendActivity, with the MoreActivity it
 * holds as context and launcher.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

class OpenInviteFriendClickListener implements View.OnClickListener {
     
	final MoreActivity activity;
	OpenInviteFriendClickListener(MoreActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity, InviteFriendActivity.class);
    	activity.startActivity(intent);
    }
}
