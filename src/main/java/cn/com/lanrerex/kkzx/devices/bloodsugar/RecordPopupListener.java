/*
 * Handles the record popup. On confirm, it marks the record at the given position unavailable in
 * the adapter, saves it as not uploaded with a new update time, flags the activity as changed and
 * calls uploadRecord. On cancel, it only closes the popup.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.os.RemoteException;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.widget.CanceledHistoryPopup;

import com.lidroid.xutils.exception.DbException;

class RecordPopupListener implements CanceledHistoryPopup.ActionListener {
    final BloodPressureHistoryListFragment fragment;

    RecordPopupListener(BloodPressureHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(int position) {
        try {
            // The adapter is changed and redrawn before any database write, so the list shows the
            // change even if the writes below throw.
            fragment.adapter.markUnavailable(position);
            fragment.adapter.notifyDataSetChanged();
            // 更新本地数据
            BloodPressure bloodPressure = fragment.adapter.getRecords().get(
                    position);
            bloodPressure.setUpload(false);
            // The update time is the current epoch milliseconds, stored as a decimal string.
            bloodPressure.setUpdateTime(System.currentTimeMillis() + "");
            // Both database calls run before setChanged and uploadRecord, so a DbException from
            // either one skips those later steps.
            DeviceDBUtil.updatePressure(fragment.activity, BaseActivity.getMemberInfo(), bloodPressure);
            DeviceDBUtil.markPressureNotUploaded(fragment.activity, BaseActivity.getMemberInfo());
            fragment.activity.setChanged(true);
            fragment.uploadRecord(bloodPressure);
        } catch (DbException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the popup closes even after a caught DbException or
        // RemoteException.
        fragment.popupMenu.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.popupMenu.dismiss();
    }
}
