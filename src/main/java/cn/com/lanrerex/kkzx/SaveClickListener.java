/*
 * Starts saving a manually entered report when the step-three save button is pressed. It requires
 * a logged-in user and asks the edit and summary fragments whether they can handle a save. It then
 * fills the pending report from the summary and the report base and runs RequestTask2, whose reply
 * goes to the activity's requestCallback.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.kkzx.fragment.ReportManualStep3Fragment;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.task.RequestTask2;
import cn.com.lanrerex.patient.util.FragmentUtil;

import com.lanrerex.kkol.R;

class SaveClickListener implements ReportManualStep3Fragment.OnSaveClickListener {
	final ReportManualActivity activity;
	
	SaveClickListener(final ReportManualActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSaveClick(View v) {
		// Without a login, nothing is sent: a toast and a dialog appear, and the dialog's confirm
		// opens the login screen through LoginDialogListener.
		if (!ReportManualActivity.app.isLoggedIn()) {
            ToastUtil.showToast(activity.activity, activity.activity.getString(R.string.unlogin_save_info));
            ExitTipsDialog dialog = ExitTipsDialog.newInstance(activity.getResources().getString(R.string.unlogin_save_info), activity.getResources().getString(R.string.report_yes), activity.getResources().getString(R.string.report_exit));
            dialog.setListener(new LoginDialogListener(this));
            FragmentUtil.commitFragment(activity, dialog);
            return;
        }
		// Either fragment can veto the save; the summary fragment is asked only when the edit
		// fragment accepts.
		if (!activity.editFragment.canHandleAction(FormsInputFragmentActivity.FormsInputAction.ActionSave) || !activity.summaryFragment.canHandleAction(FormsInputFragmentActivity.FormsInputAction.ActionSave)) {
            return;
        }
		// A pending report is created on the first save so the field copies below have a target.
		if (activity.pendingInfo.report == null) {
            activity.pendingInfo.report = new ReportData();
        }
		// The summary's check date, institution and report type, plus the base's examine number, are
		// copied onto the pending report before the request starts.
		activity.pendingInfo.report.checkDate = activity.summaryFragment.getSaveData().report.examDate;
		activity.pendingInfo.report.institution = activity.summaryFragment.getSaveData().report.institution;
		activity.pendingInfo.report.reportType = activity.summaryFragment.getSaveData().report.reportType;
		activity.pendingInfo.report.examineNo = activity.reportBase.examineNo;
		// The response is delivered to the activity.s requestCallback.
		new RequestTask2(activity.activity, activity.pendingInfo, activity.getResources().getString(R.string.saving),true, activity.requestCallback).execute();
	}
}
