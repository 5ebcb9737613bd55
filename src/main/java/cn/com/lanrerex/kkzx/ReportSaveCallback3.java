/*
 * Processes the server reply to saving a manually entered report in ReportManualActivity. On a
 * status-0 reply, the submitted report becomes the activity's current one and gets member and
 * batch fields, as do its items. Report, items and form name are then saved through the patient
 * service, and the view switches to the template fragment. A null reply, a reply without status,
 * or a non-zero status each shows a tips dialog whose confirm button finishes the activity.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.patient.common.LogUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.task.RequestTask2;
import cn.com.lanrerex.patient.util.FragmentUtil;

import com.lanrerex.kkol.R;

class ReportSaveCallback3 implements RequestTask2.RequestCallback {
	final ReportManualActivity activity;
	
	ReportSaveCallback3(final ReportManualActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(OperateReportParam params, ReportDetailResults results) {
		if (results == null) {
			// 显示提示
			ExitTipsDialog dialog = ExitTipsDialog.newInstance(activity.getResources().getString(R.string.report_tips2));
			dialog.setListener(new SaveFailDialogListener(this));
			FragmentUtil.commitFragment(activity, dialog);
		} else if (results.status != null) {
			if (results.status.code == 0) {
				activity.activity.setResult(Activity.RESULT_OK);
				// The submitted report object, not one from the reply, becomes activity.report.
				// From the server it takes only the update time, plus the batch number when the
				// operation was an add.
				params.report.updateTime = results.updateTime;
				activity.report = params.report;
				if (results.type == OperationType.Add) {
					activity.report.checkBatchNo = results.checkBatchNo;
				}
				activity.report.memberCode = activity.currentUser == null ? "" : activity.currentUser.memberCode;
				// The timeline finds the member's reports by this member's person number.
				activity.report.personCode = activity.reportBase == null ? "" : activity.reportBase.familyCode;
				activity.reportEntity = results;

				// Each submitted item gets the report's member code and batch number, so the items
				// are saved and later loaded under the same batch; null items are skipped.
				if (params.itemList != null) {
					for (CheckItem item : params.itemList) {
						if (item != null) {
							item.memberCode = activity.report.memberCode;
							item.checkBatchNo = activity.report.checkBatchNo;
						}
					}
				}

				// The submitted items become both the selected items and the reply's checkItems,
				// which is the list saveItems stores below.
				activity.selectedItems = results.checkItems = params.itemList;
				activity.filterSelectedItems();

				// Copies the returned examine number to the base and the report only for a newly
				// added report whose base status is "0". The base is then persisted and recorded
				// as recent.
				if (results.type == OperationType.Add && !TextUtils.isEmpty(results.examineNo) && activity.reportBase != null && !TextUtils.isEmpty(activity.reportBase.status) && activity.reportBase.status.equals("0")) {
					activity.reportBase.examineNo = results.examineNo;
					if (activity.report != null) {
						activity.report.examineNo = results.examineNo;
					}
					activity.getPatientService().saveReportBase(activity.reportBase);
					activity.saveRecentReport(activity.reportBase);
				}

				if (activity.formsInputListener != null) {
					activity.getPatientService().saveFormName(activity.formsInputListener.getFormName());
				}

				LogUtil.log("要插入的录入的体检报告：" + (activity.report == null ? "空" : activity.report.toString()));

				activity.getPatientService().saveReport(activity.report);
				activity.getPatientService().saveItems(activity.reportEntity.checkItems);

				activity.showFragment(activity.templateFragment);
				activity.setRightButtonText("编辑");
				activity.setRightButtonVisibility(View.VISIBLE);

				// The template fragment is refreshed 1000 ms later through DelayedRefreshRunnable
				// rather than at once.
				if (activity.templateFragment != null) {
					// 刷新一发
					activity.handler.postDelayed(new DelayedRefreshRunnable(this), 1000);
				}
			} else {
				// A non-zero status shows the server's message as a toast, or a default failure
				// text when the message is empty, before the tips dialog appears.
				ToastUtil.showToast(
						activity.activity,
						TextUtils.isEmpty(results.status.message) ? "上传失败!!!"
								: results.status.message);
				ExitTipsDialog dialog = ExitTipsDialog.newInstance(
						activity.getResources().getString(R.string.report_tips2));
				dialog.setListener(new UploadFailDialogListener(this));
				FragmentUtil.commitFragment(activity, dialog);
			}
		} else {
			// 显示提示
			ExitTipsDialog dialog = ExitTipsDialog.newInstance(
					activity.getResources().getString(R.string.report_tips2));
			dialog.setListener(new ServerErrorDialogListener(this));
			FragmentUtil.commitFragment(activity, dialog);
		}
	}
}
