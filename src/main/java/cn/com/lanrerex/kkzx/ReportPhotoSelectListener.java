/*
 * Applies a family member chosen in the patient popup. A non-null member becomes selectedPatient,
 * its name (or empty text when blank) is shown in nameText and copied to the edit fragment's name
 * view, and the popup closes. A null pick only closes the popup and clears the patientPopup
 * reference.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.NicknameAdapter2;

class ReportPhotoSelectListener implements NicknameAdapter2.OnItemSelectListener {
	
	final ReportTakePhotosActivity activity;

	ReportPhotoSelectListener(ReportTakePhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(FamilyMember patient) {
		if (patient != null) {
			activity.selectedPatient = patient;
			activity.nameText
					.setText(TextUtils
							.isEmpty(activity.selectedPatient.name) ? ""
							: activity.selectedPatient.name);
			activity.editFragment.getNameView().setText(activity.nameText.getText());
			activity.dismissPopup(activity.patientPopup);
		} else {
			activity.dismissPopup(activity.patientPopup);
			activity.patientPopup = null;
		}
	}
}
