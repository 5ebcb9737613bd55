/*
 * Starts a bind request for the user chosen on the equipment details screen. It combines the
 * logged-in user id, the device's serial, GYSID and CPID fields, and the chosen user's CYBH and
 * AJBH.
 */
package cn.com.lanrerex.kkzx.devices;

import android.view.View;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.devices.request.SaveRecordSixRequest;

class EquipmentDetailsBindClickListener implements View.OnClickListener {

    private final EquipmentDetailsActivity activity;

    EquipmentDetailsBindClickListener(EquipmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String uid = BaseActivity.getInstance().userId;
        String deviceId = activity.deviceModel.getSn();
        String GYSID = activity.deviceModel.getGysid();
        String CPID = activity.deviceModel.getCpid();
        // With no user selected the tap does nothing; otherwise the request is stored on the
        // activity and reports to its bindCallback.
        if (activity.selectedUser != null) {
            String CYBH = activity.selectedUser.getCYBH();
            String AJBH = activity.selectedUser.getAJBH();
            activity.bindHelper = new SaveRecordSixRequest(uid, CYBH, deviceId, AJBH, GYSID, CPID, activity.bindCallback);
            activity.bindHelper.execute();
        }
    }

}
