/*
 * Dialog button handler that sends a join-circle request for MainTabActivity's circleId and the
 * current user, passing the dialog to JoinCircleListener so the result callback can dismiss it.
 */
package cn.com.lanrerex.community.main;

import android.content.DialogInterface;

import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.util.UserSession;

class JoinCircleClickListener implements DialogInterface.OnClickListener {
     
	final MainTabActivity activity;
	JoinCircleClickListener(MainTabActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onClick(final DialogInterface dialog, int whichButton) {
    	//发出请求
        AddToCircleRequest request = new AddToCircleRequest(activity.circleId,
					Integer.valueOf(UserSession.getUserIdInt()),
					1);
    	// The request is set on the activity's shared addToCircleService just before request(), so
    	// that call sends this request.
    	activity.addToCircleService.setRequest(request);
    	activity.addToCircleService.request(new JoinCircleListener(this,dialog));
    }
}
