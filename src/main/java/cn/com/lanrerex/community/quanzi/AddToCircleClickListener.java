/*
 * Dialog button handler that asks the server to add the session user to the activity's circle,
 * handing the clicked dialog to AddToCircleResponseListener.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.DialogInterface;

import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.util.UserSession;

class AddToCircleClickListener implements DialogInterface.OnClickListener {
    final TieZiXiangQingActivity activity;

    AddToCircleClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The circle id comes from the activity and the user id from the session, boxed to
        // Integer; setRequest runs before request() so the call carries this payload.
        AddToCircleRequest addToCircleRequest = new AddToCircleRequest(this.activity.circleId, Integer.valueOf(UserSession.getUserId()), 1);
        this.activity.addToCircleService.setRequest(addToCircleRequest);
        this.activity.addToCircleService.request(new AddToCircleResponseListener(this, dialogInterface));
    }
}
