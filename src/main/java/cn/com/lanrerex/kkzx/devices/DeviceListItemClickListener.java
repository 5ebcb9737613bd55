/*
 * Routes a tapped device row by its bond type. ADD opens the equipment management screen, BOND
 * opens the bind screen, and any other type does nothing; either screen gets the device model
 * under the same extra key.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.devices.models.DeviceModel;

class DeviceListItemClickListener implements AdapterView.OnItemClickListener {
	
	private final DeviceListActivity listActivity;
	
	DeviceListItemClickListener(DeviceListActivity activity) {
		this.listActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DeviceModel model = listActivity.devices.get(position);
		switch (model.getDeviceBondType()) {
		case ADD:
			Intent intent = new Intent(listActivity, EquipmentManagementActivity.class);
			intent.putExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, model);
			listActivity.startActivity(intent);
			break;
		case BOND:
			// Reuses the intent variable declared in the ADD case, since all cases of one switch
			// share a single scope.
			intent = new Intent(listActivity, DeviceBondActivity.class);
			intent.putExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL, model);
			listActivity.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
