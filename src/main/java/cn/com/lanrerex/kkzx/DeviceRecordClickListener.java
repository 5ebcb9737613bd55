package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;

class DeviceRecordClickListener implements View.OnClickListener {

	final HomePageActivity activity;

	DeviceRecordClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Blood sugar rows open the blood sugar test and blood pressure rows the blood pressure
		// test; any other row is ignored.
		int index = (Integer) v.getTag();
		Object object = activity.adapter.getItem(index);
		if (object instanceof BloodSugar) {
			activity.openBloodSugarTest();
		} else if (object instanceof BloodPressure) {
			activity.openBloodPressureTest();
		}
	}

}
