/*
 * Opens the bind screen for a tapped device: the position indexes the activity's shared devices
 * list, and the chosen model goes to DeviceBondActivity as an intent extra.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.adapter.DeviceListAdapter;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;

class DeviceListBondClickListener implements DeviceListAdapter.OnItemClickListener {
    private final DeviceListActivity listActivity;

    DeviceListBondClickListener(DeviceListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must be a valid index into devices, because List.get throws on an
        // out-of-range index.
        DeviceModel model = listActivity.devices.get(position);
        Intent intent = new Intent(listActivity, DeviceBondActivity.class);
        intent.putExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, model);
        listActivity.startActivity(intent);
    }

}
