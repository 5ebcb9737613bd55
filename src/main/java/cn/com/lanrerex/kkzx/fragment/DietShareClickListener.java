/*
 * Handles the share control on the diet report. It logs the patient and date, then either sends a
 * user with no member to UserLoginActivity or starts a ShareTask of type JLShare for the selected
 * date and patientId, which reports through DietShareCallback.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.enumclass.YYCFShareType;
import cn.com.lanrerex.patient.task.ShareTask;

class DietShareClickListener implements View.OnClickListener {

	final DietReportFragment	fragment;

	DietShareClickListener( DietReportFragment fragmentref ) {
		fragment = fragmentref;
	}

	@Override
	public void onClick(View v) {

		// 分享饮食记录数据，若未登录跳转到登录界面
		DebugLog.printLong( DietReportFragment.TAG + " 食用记录分享 " + DietReportFragment.EMPTY + fragment.patientId + DietReportFragment.EMPTY
				+ fragment.selectedDate );

		PatientApplication app = (PatientApplication) fragment.getActivity().getApplication();
		// Request code 1 matches the check in DietReportFragment.onActivityResult, whose OK result
		// leads to a reload on the next resume.
		if ( app.getCurrentMember() == null ) {
			// 未登录跳转到登录界面
			fragment.startActivityForResult( new Intent( fragment.context , UserLoginActivity.class ) , 1 );
		} else {
			// Each tap builds a new ShareTask, since an AsyncTask instance can be executed only
			// once.
			new ShareTask( fragment.context , YYCFShareType.JLShare , new DietShareCallback( this ) ).execute( fragment.selectedDate ,
					DietReportFragment.EMPTY , fragment.patientId );
		}
	}
}
