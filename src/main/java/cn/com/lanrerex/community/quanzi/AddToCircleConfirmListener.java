/*
 * Dialog button handler that builds the same add-to-circle request as AddToCircleClickListener but
 * hands the outcome, with the clicked dialog, to a TieZiOperateListener.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.DialogInterface;

import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.util.UserSession;

class AddToCircleConfirmListener implements DialogInterface.OnClickListener {
    final TieZiXiangQingActivity activity;

    AddToCircleConfirmListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AddToCircleRequest addToCircleRequest = new AddToCircleRequest(this.activity.circleId, Integer.valueOf(UserSession.getUserId()), 1);
        // The request is stored on the activity's service first; request() then starts the call
        // with the listener.
        this.activity.addToCircleService.setRequest(addToCircleRequest);
        this.activity.addToCircleService.request(new TieZiOperateListener(this, dialogInterface));
    }
}
