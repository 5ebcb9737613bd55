/*
 * Handles the response to submitting a check-report form. A null response, a null status or a
 * non-zero code each show the report_tips2 exit dialog with a different callback, and the non-zero
 * case also toasts the server message. On code 0 it marks the activity result OK, copies server
 * fields into the submitted report and stamps each submitted item with the member code and batch
 * number. It then stores the report, items and form name through the manager and shows the save
 * fragment.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.task.RequestTask2;
import cn.com.lanrerex.patient.util.FragmentUtil;

import com.lanrerex.kkol.R;

class FormsSubmitListener implements RequestTask2.RequestCallback {
	final FormsInputFragmentActivity activity;
	FormsSubmitListener(FormsInputFragmentActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResult(OperateReportParam params, ReportDetailResults result) {
		if (result == null) {
			ExitTipsDialog tips = ExitTipsDialog
					.newInstance(activity.getResources().getString(
							R.string.report_tips2));
			tips.setListener(new FormsSubmitFailDialogA(this));
			FragmentUtil.commitFragment(activity, tips);
		}
		else if (result.status != null) {
			if(result.status.code==0){
				activity.activity.setResult(Activity.RESULT_OK);
				// The submitted report becomes the existing record, so later item queries and wiki
				// lookups use its batch number.
				params.report.updateTime=result.updateTime;
				activity.existingRecord = params.report;
				if (result.type == OperationType.Add) {
					// Only a newly added report takes its batch number from the server; an update
					// keeps the number already on the report.
					activity.existingRecord.checkBatchNo=result.checkBatchNo;
				}
				// Without user info the member code becomes an empty string, not null.
				activity.existingRecord.memberCode = activity.userInfo==null?"":activity.userInfo.memberCode;
				activity.patientInfo = result;
				if(params.itemList!=null){
					// Null entries are skipped, and every other item is tied to this report by
					// member code and batch number before it is saved.
					for (CheckItem item : params.itemList) {if (item != null) {
						item.memberCode = activity.existingRecord.memberCode;
						item.checkBatchNo = activity.existingRecord.checkBatchNo;
					}}
				}
				// The submitted list is put on the response and on the activity, so the
				// saveCheckItems call below writes these same stamped items.
				activity.items = (result.checkItems=params.itemList);
				activity.removeEmptyAnswers();
				// The base entity is updated only for a new report that got an examine number
				// while the entity's state is the string "0"; it is then saved and recorded in
				// history.
				if (result.type == OperationType.Add
						&& !TextUtils.isEmpty(result.examineNo)
						&& activity.baseEntity != null
						&& !TextUtils.isEmpty(activity.baseEntity.state)
						&& activity.baseEntity.state.equals("0")) {
					activity.baseEntity.examineNo=result.examineNo;
					if (activity.existingRecord != null)
						activity.existingRecord.examineNo=result.examineNo;
					activity.getManager().saveBaseEntity(activity.baseEntity);
					activity.recordHistory(activity.baseEntity);
				}
				if (activity.listener != null)
					activity.getManager().saveFormName(activity.listener.getFormName());
				DebugLog.printLong("要插入的录入的体检报告："
						+ (activity.existingRecord==null?"空":activity.existingRecord.toString()));
				// The report is saved first, followed by its items, which carry the report's batch
				// number.
				activity.getManager().saveReport(activity.existingRecord);
				activity.getManager().saveCheckItems(result.checkItems);
				activity.showSaveFragment(false);
			}
			else {
				// A fixed failure text is used when the server gives no message.
				ToastUtil.showToast(activity.activity, TextUtils.isEmpty(result.status.message)?"上传失败!!!":result.status.message);
				ExitTipsDialog tips = ExitTipsDialog
						.newInstance(activity.getResources().getString(
								R.string.report_tips2));
				tips.setListener(new FormsSubmitFailDialogB(this));
				FragmentUtil.commitFragment(activity, tips);
			}
		}
		else {
			ExitTipsDialog tips = ExitTipsDialog
					.newInstance(activity.getResources().getString(
							R.string.report_tips2));
			tips.setListener(new FormsSubmitFailDialogC(this));
			FragmentUtil.commitFragment(activity, tips);
		}
	}

}
