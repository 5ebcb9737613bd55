/*
 * Opens the details screen for a tapped bond record, passing the record and the activity's current
 * device as serializable extras, and remembers which index was opened.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.adapter.DeviceBondUserAdapter;
import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.models.DeviceBondUser;

class EquipmentManagementItemClickListener implements DeviceBondUserAdapter.OnItemClickListener {
    private final EquipmentManagementActivity activity;

    EquipmentManagementItemClickListener(EquipmentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position, View view) {
        Intent intent = new Intent(activity, EquipmentDetailsActivity.class);
        DeviceBondUser bondUser = activity.bondUsers.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DbConstants.bondUserTable, bondUser);
        bundle.putSerializable(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, activity.device);
        intent.putExtras(bundle);

        // REQUEST_CODE_EDIT tags the result from the details screen. selectedIndex is set in this
        // same callback, so it is already in place before any result can be delivered.
        activity.startActivityForResult(intent, EquipmentManagementActivity.REQUEST_CODE_EDIT);
        activity.selectedIndex = position;
    }
}
