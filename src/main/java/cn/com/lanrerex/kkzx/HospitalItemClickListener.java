/*
 * Returns the chosen hospital's name to the activity that started the zip-code hospital picker,
 * then closes the picker.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.Hospital;

/**
 * 按邮编选择医院: 返回点击行(标签为 Hospital)的医院名称
 */
class HospitalItemClickListener implements AdapterView.OnItemClickListener {
	final SelectHospitalByZipCodeActivity activity;

	HospitalItemClickListener(SelectHospitalByZipCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row view's tag must hold that row's Hospital, since both the cast and the name read
		// depend on it.
		Hospital hospital = (Hospital) view.getTag();
		Intent intent = new Intent();
		intent.putExtra(SelectHospitalByZipCodeActivity.hospitalNameKey, hospital.name);
		// RESULT_OK with the name under hospitalNameKey lets the caller's onActivityResult read
		// it.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
