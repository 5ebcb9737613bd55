/*
 * Opens EvaluateActivity for a tapped review, but only when a user is logged in and the review
 * belongs to that user.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.ReadReviewsInfo;

class DoctorEvaluateItemClickListener implements AdapterView.OnItemClickListener {

	final DoctorDetailActivity activity;

	DoctorEvaluateItemClickListener(DoctorDetailActivity doctorDetailActivity) {
		this.activity = doctorDetailActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (DoctorDetailActivity.app.getCurrentUser() == null)
		{
			return;
		}
		ReadReviewsInfo rri = (ReadReviewsInfo) parent.getItemAtPosition(position);
		// Ownership is decided by comparing the current user's userCode with the review's
		// patientCode.
		if (!DoctorDetailActivity.app.getCurrentUser().userCode.equals(rri.patientCode))
		{
			return;
		}
		// The review's content, evaluator name, doctor code and eval code travel as extras under
		// the keys below.
		Intent intent = new Intent(activity, EvaluateActivity.class);
		intent.putExtra("PJNR", rri.evalContent);
		intent.putExtra("PJXM", rri.evaluatorName);
		intent.putExtra("YSBH", rri.doctorCode);
		intent.putExtra("ZXBH", rri.evalCode);
		// Request code 3 identifies this result when it comes back to the activity's
		// onActivityResult.
		activity.startActivityForResult(intent, 3);
	}
}
