/*
 * Drives the loading dialog and list refresh around a background request on the equipment details
 * screen. onStart shows the dialog, and isValid closes it. isValid shows a network error toast on
 * a null result or the server message on a nonzero code. onSuccess then removes the selected user
 * from the bound list and clears the selection.
 */
package cn.com.lanrerex.kkzx.devices;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

class EquipmentDetailsLoadCallback implements BackgroundTask.TaskCallback<BaseResult> {
    private final EquipmentDetailsActivity activity;

    EquipmentDetailsLoadCallback(EquipmentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog = LoadingDialog.create(activity.context).setMessage("加载中");
        activity.loadingDialog.show();
    }

    @Override
    public boolean isValid(BaseResult result) {
        boolean isValid = false;
        activity.loadingDialog.dismiss();
        if (result == null) {
            ToastUtils.showNetworkError(activity);
            isValid = false;
        } else if (result.code != 0) {
            ToastUtils.showToastOrDefault(activity, result.message);
            isValid = false;
        } else {
            isValid = true;
        }

        return isValid;
    }

    @Override
    public void onSuccess(BaseResult result) {
        activity.loadingDialog.dismiss();
        activity.unbindButton.setEnabled(false);

        // Removing selectedUser from the shared bond list and resetting the position to -1 leaves
        // no row selected, which matches the unbind button just disabled.
        activity.bondUser.getUserList().remove(activity.selectedUser);
        activity.userAdapter.setDeviceBondUser(activity.bondUser);
        activity.userAdapter.setSelectedPosition(-1);
        activity.userAdapter.notifyDataSetChanged();
    }
}
