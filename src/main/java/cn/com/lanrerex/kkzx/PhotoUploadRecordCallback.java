/*
 * Patient picker callback: a non-null member becomes the activity's selected patient, its name (or
 * an empty string) goes into the name view and the popup closes. A null member closes the popup
 * and clears the activity's patientPopup reference.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.NicknameAdapter2;

class PhotoUploadRecordCallback implements NicknameAdapter2.OnItemSelectListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadRecordCallback(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(FamilyMember member) {
		if ( member != null ) {
			activity.selectedPatient = member;
			activity.nameView.setText(TextUtils.isEmpty(activity.selectedPatient.name) ? "" : activity.selectedPatient.name);
			activity.dismissPopup(activity.patientPopup);
		}
		else {
			// 需重置
			activity.dismissPopup(activity.patientPopup);
			activity.patientPopup = null;
		}
	}
}
