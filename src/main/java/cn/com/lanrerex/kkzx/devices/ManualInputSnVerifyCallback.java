/*
 * Handles the serial check started by ManualInputSnClickListener. onStart shows a dialog that
 * isValid must close. In isValid, a null result shows a network error toast and a nonzero code
 * shows the server message. On success the typed serial is written into the device model, and the
 * user bind screen opens with that device and the occupied serial list.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.ArrayList;

class ManualInputSnVerifyCallback implements BackgroundTask.TaskCallback<BaseResult> {
    private final ManualInputSnClickListener owner;
    /**
     * Created in onStart and dismissed in isValid, so isValid must not run before onStart.
     */
    private LoadingDialog loadingDialog;

    ManualInputSnVerifyCallback(ManualInputSnClickListener activity) {
        this.owner = activity;
    }

    @Override
    public void onStart() {
        loadingDialog = LoadingDialog.create(owner.activity).setMessage("正在验证");
        loadingDialog.show();
    }

    @Override
    public boolean isValid(BaseResult result) {
        boolean isValid = false;
        loadingDialog.dismiss();
        if (result == null) {
            ToastUtils.showNetworkError(owner.activity);
            isValid = false;
        } else if (result.code != 0) {
            ToastUtils.showToastOrDefault(owner.activity, result.message);
            isValid = false;
        } else {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void onSuccess(BaseResult result) {
        Intent intent = new Intent(owner.activity, UserBondActivity.class);
        owner.activity.device.setSn(owner.activity.sn);
        intent.putExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, owner.activity.device);
        intent.putStringArrayListExtra("OccupiedList",
                (ArrayList<String>) owner.activity.snList);
        owner.activity.startActivity(intent);
    }

}
