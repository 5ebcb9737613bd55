/*
 * List-item handler that records the tapped DoctorBasicInfo as the activity's selectedDoctor. It
 * then opens DoctorDetailActivity with that doctor under the extra Extra_doctor, started for
 * result with request code 100.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.DoctorBasicInfo;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {

	final DoctorListActivity activity;

	DoctorItemClickListener(DoctorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedDoctor = (DoctorBasicInfo) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity,
				DoctorDetailActivity.class);
		intent.putExtra("Extra_doctor",
				activity.selectedDoctor);
		activity.startActivityForResult(intent, 100);
	}

}
