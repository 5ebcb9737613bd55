/*
 * Handles the server reply to saving a photo report. A null reply shows a tip dialog chosen by
 * network availability. A reply with status code 0 stores the sent report locally as the editing
 * report, updates patient and institution data, notifies the UI handler and leaves edit mode. Any
 * other reply shows a failure tip. Every tip dialog gets a listener that finishes the activity on
 * confirm.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.entity.OperateReportImageParam;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.task.EntityQueryTask2;
import cn.com.lanrerex.patient.util.FragmentUtil;
import cn.com.lanrerex.patient.util.NetworkUtil;

import com.lanrerex.kkol.R;

class ReportSaveCallback4 implements EntityQueryTask2.EntityCallback {

    final ReportTakePhotosActivity activity;

    ReportSaveCallback4(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(OperateReportImageParam param, ReportImageDetailResults result) {
        if (result == null) {
            ExitTipsDialog dialog = null;
            // Without a network the first tip is shown; otherwise the second, the same text used
            // for server failures.
            if (!NetworkUtil.isNetworkAvailable(activity.activity)) {
                dialog = ExitTipsDialog.newInstance(activity.getResources().getString(
                        R.string.report_tips1));
            } else {
                dialog = ExitTipsDialog.newInstance(activity.getResources().getString(
                        R.string.report_tips2));
            }
            dialog.setListener(new ReportSaveTipDismissListener(this));
            FragmentUtil.showDialog(activity, dialog);
        } else {
            if (result.status != null && result.status.code == 0) {
                // RESULT_OK is set as soon as the server reports success, before any local storage
                // happens.
                activity.setResult(Activity.RESULT_OK);

                activity.photoGrid.setAllowDrag(false);

                // The server's updateTime goes into the report, which then becomes the editing
                // report.
                param.data.updateTime = result.updateTime;

                // The activity now holds the same object as param.data, so every change below also
                // changes the sent parameter.
                activity.editingReport = param.data;

                // Only an Add returns a new batch number. An edit keeps the existing checkBatchNo.
                if (result.type == OperationType.Add) {
                    activity.editingReport.checkBatchNo = result.checkBatchNo;
                }
                // memberCode is empty when no user is signed in.
                activity.editingReport.memberCode = activity.currentUser == null ?
                        "" :
                        activity.currentUser.memberId;
                // The timeline finds the member's reports by this member's person number.
                activity.editingReport.personCode = activity.selectedPatient == null ? "" : activity.selectedPatient.familyCode;

                // For an Add with a non-empty examineNo, that number becomes the editing report's
                // patient id. When the selected patient's syncFlag is "0" it also becomes that
                // patient's id, which is then stored through updateReport and saveSelectedPatient.
                if (result.type == OperationType.Add && !TextUtils.isEmpty(result.examineNo)) {
                    if (activity.selectedPatient != null && !TextUtils.isEmpty(
                            activity.selectedPatient.syncFlag) && activity.selectedPatient.syncFlag.equals(
                            "0")) {
                        activity.selectedPatient.patientId = result.examineNo;
                        activity.getReportDao().updateReport(activity.selectedPatient);

                        activity.saveSelectedPatient(activity.selectedPatient);
                    }

                    if (activity.editingReport != null) {
                        activity.editingReport.patientId = result.examineNo;
                    }
                }

                // The institution name comes from jianchaJigouEdit's current text, not from the
                // report that was sent.
                activity.getReportDao().updateJigouName(
                        activity.jianchaJigouEdit.getText().toString());

                DebugLog.logError("保存mTJ_TJBG_LR: " + activity.editingReport.toString());

                // saveReport runs after all the field changes above, so the stored report carries
                // the server updateTime, any new batch number, the member and person codes and any
                // new patient id.
                activity.getReportDao().saveReport(activity.editingReport);

                // The UI handler gets message code -11 with the result as its object;
                // obtainMessage binds the message to that handler.
                activity.uiHandler.obtainMessage(-11, result).sendToTarget();

                // applyMode(2, false) runs before isEditMode is cleared and currentFragment is
                // reset to null.
                activity.applyMode(2, false);

                activity.isEditMode = false;
                activity.currentFragment = null;

                activity.photoGrid.setAllowDrag(false);
            } else {
                // A status with a nonzero code and a missing status show the same tip text; only
                // the listener class differs, and each finishes the activity on confirm.
                if (result.status != null) {
                    ExitTipsDialog dialog = ExitTipsDialog.newInstance(activity.getResources().getString(
                            R.string.report_tips2));
                    dialog.setListener(new ReportSaveFailDismissListener(this));
                    FragmentUtil.showDialog(activity, dialog);

                } else {
                    ExitTipsDialog dialog = ExitTipsDialog.newInstance(activity.getResources().getString(
                            R.string.report_tips2));
                    dialog.setListener(new ReportSaveEmptyDismissListener(this));
                    FragmentUtil.showDialog(activity, dialog);
                }
            }
        }
    }

}
