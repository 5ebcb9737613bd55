/*
 * Handles the test screen's four buttons. Clicks are matched to the activity's view fields by
 * identity and, where it matters, split by the current type. Manual input opens an input screen
 * for a result and fills it with the latest record when there is one. Share starts a ViewSaveTask
 * on the active fragment's screenshot view, and the remaining buttons open consult or device list
 * screens.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodPressureTestFragment;
import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodSugarTestFragment;
import cn.com.lanrerex.kkzx.devices.chart.BpValueConverter;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;

class TestActivityClickListener implements View.OnClickListener {
	final TestActivity activity;

	TestActivityClickListener(TestActivity bloodPressureTestActivity) {
		activity = bloodPressureTestActivity;
	}

	@Override
	public void onClick(View view) {
		if(view == activity.manualInputView){
			switch(activity.type){
			case TestActivity.TYPE_BLOOD_PRESSURE:
				BloodPressure record = 
						((BloodPressureTestFragment)activity.bloodPressureFragment)
								.getLatestRecord();
				// Blood pressure values go through BpValueConverter.convert and are sent as ints
				// under "systolic", "diastolic" and "heartRate".
				Intent inputIntent = new Intent(activity.context,InputBloodPressureActivity.class);

				// With no earlier record, the input screen opens without extras.
				if(record!=null){
					int systolic = BpValueConverter.convert(record.getSystolic());
					int diastolic = BpValueConverter.convert(record.getDiastolic());
					int heartRate = BpValueConverter.convert(record.getHeartrate());
					inputIntent.putExtra("systolic", systolic);
					inputIntent.putExtra("diastolic", diastolic);
					inputIntent.putExtra("heartRate", heartRate);
				}
				// TestActivity.onActivityResult reloads the fragment and uploads when this screen
				// returns RESULT_OK.
				activity.startActivityForResult(inputIntent, activity.REQUEST_CODE_INPUT);
				break;
			case TestActivity.TYPE_BLOOD_SUGAR:
				BloodSugar latestItem = 
						((BloodSugarTestFragment)activity.bloodSugarFragment)
								.getLatestSugar();
				Intent bloodSugarIntent = 
						new Intent(activity.context,InputBloodSugarActivity.class);
				if(latestItem!=null){
					String value = latestItem.getValue();
					String meatype = latestItem.getMeatype();
					// Blood sugar passes the stored value and measure type as strings.
					bloodSugarIntent.putExtra("value", value);
					bloodSugarIntent.putExtra("meatype", meatype);
				}
				activity.startActivityForResult(bloodSugarIntent, activity.REQUEST_CODE_INPUT);
				break;
			}
		}else if(view == activity.doctorListView){
			// Opens the consult screen by action string instead of by class.
			Intent intent =new Intent("cn.com.lanrerex.kkzx.yszx.ConsultActivity");
			activity.startActivity(intent);
		}else if(view == activity.shareView){
			View screenshotView = null;
			switch(activity.type){
			case TestActivity.TYPE_BLOOD_PRESSURE:
				screenshotView = 
				((BloodPressureTestFragment)activity.bloodPressureFragment)
						.getScreenshotView();
				break;
			case TestActivity.TYPE_BLOOD_SUGAR:
				screenshotView =
				((BloodSugarTestFragment)activity.bloodSugarFragment)
						.getScreenshotView();
				break;
			}
			// For a type other than the two known ones, screenshotView stays null when passed on.
			activity.new ViewSaveTask(screenshotView).execute(new Boolean[0]);
		}else if(view == activity.bondView){
			Intent intent = new Intent(activity,DeviceListActivity.class);
			// Tells the device list which test type is active.
			intent.putExtra("type", activity.type);
			activity.startActivity(intent);
		}
	}
}
