/*
 * Handles the report menu's print action. It closes the popup, then opens the print screen with
 * the report's identifiers plus the logged-in member's id and phone, or sends a logged-out user to
 * the login screen.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.patient.entity.ConsultantLoginResult;

class InformeDetailPrintListener implements View.OnClickListener
{
	final InformeDetailActivity activity;
	
	InformeDetailPrintListener(InformeDetailActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		// Dismissed first so the popup closes on both paths.
		activity.reportPopupMenu.dismiss();
		if (InformeDetailActivity.app.isLoggedIn())
		{
			ConsultantLoginResult user = InformeDetailActivity.app.getLoginResult();
			Intent intent = new Intent(activity.activity, ReportPrintActivity.class);
			intent.putExtra("YYBH", activity.appointmentId);
			intent.putExtra("BGBH", activity.reportId);
			intent.putExtra("CXMM", activity.queryPassword);
			intent.putExtra("XM", activity.patientName);
			intent.putExtra("HYBH", user.memberId);
			intent.putExtra("SJHM", user.phone);
			activity.startActivity(intent);
		}
		else
		{
			activity.openActivity(UserLoginActivity.class);
		}
	}
}
