/*
 * Opens a doctor's profile for a tapped list row: the row's DoctorBasicInfo is kept on the
 * activity as detail, its doctorId goes into a DoctorListModel as the YSBH value, and
 * DoctorInfoNewActivity is started for a result.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.DoctorInfoNewActivity;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.patient.entity.DoctorBasicInfo;

class DoctorItemClickListener implements AdapterView.OnItemClickListener {
	private AbnormalPhysicalInterpretationActivity activity;

	public DoctorItemClickListener(AbnormalPhysicalInterpretationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.detail = (DoctorBasicInfo) activity.listAdapter.getItem(position);
		Intent intent = new Intent(activity, DoctorInfoNewActivity.class);
		DoctorListModel objModel = new DoctorListModel();
		objModel.setYSBH(activity.detail.doctorId);
		intent.putExtra("data", objModel);
		// The reply comes back to the activity's onActivityResult under request code 100.
		activity.startActivityForResult(intent, 100);
	}
}
