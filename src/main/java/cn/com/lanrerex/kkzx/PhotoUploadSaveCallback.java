/*
 * Handles the reply to saving a report record. With no reply, it shows an ExitTipsDialog whose
 * text depends on whether the network is available. With status code 0, it sets the result to OK,
 * locks photo dragging, stores the saved record with the server's update time, batch number and
 * examine number, and sends message -11 with the reply to the UI handler. Any other reply shows an
 * error dialog. Each dialog's listener finishes the activity on confirm.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.dialog.ExitTipsDialog;
import cn.com.lanrerex.patient.entity.OperateReportImageParam;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.task.EntityQueryTask2.EntityCallback;
import cn.com.lanrerex.patient.util.FragmentUtil;
import cn.com.lanrerex.patient.util.NetworkUtil;
import cn.com.lanrerex.patient.common.DebugLog;

class PhotoUploadSaveCallback implements EntityCallback {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadSaveCallback(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(OperateReportImageParam input, ReportImageDetailResults output) {
		if ( output == null ) {
			ExitTipsDialog dialog = null;
			if ( !NetworkUtil.isNetworkAvailable(activity.activity) ) {
				dialog = ExitTipsDialog.newInstance(activity.getResources().getString(R.string.report_tips1));
			}
			else {
				dialog = ExitTipsDialog.newInstance(activity.getResources().getString(R.string.report_tips2));
			}
			dialog.setListener(new PhotoUploadNullResultListener(PhotoUploadSaveCallback.this));
			FragmentUtil.commitFragment(activity, dialog);
		}
		else if ( output.status != null && output.status.code == 0 ) {
			// 保存成功
			activity.setResult(Activity.RESULT_OK);
			activity.photoGrid.setAllowDrag(false);
			
			// 更新mTJ_TJBG_LR
			input.data.updateTime = output.updateTime;
			activity.mTJ_TJBG_LR = input.data;
			// Only an Add reply supplies the new batch number; for other operation types the
			// record keeps the one it was sent with.
			if ( output.type == OperationType.Add ) {
				activity.mTJ_TJBG_LR.checkBatchNo = output.checkBatchNo;
			}
			// memberCode is the current user's memberId, or empty when no user is set.
			activity.mTJ_TJBG_LR.memberCode = activity.currentUser == null ? "" : activity.currentUser.memberId;
			if ( output.type == OperationType.Add && !TextUtils.isEmpty(output.examineNo) ) {
				// 更新patient的examineNo
				if ( activity.selectedPatient != null && !TextUtils.isEmpty(activity.selectedPatient.status) && activity.selectedPatient.status.equals("0")) {
					activity.selectedPatient.examineNo = output.examineNo;
					activity.getDatabaseHelper().updateFamilyMember(activity.selectedPatient);
					activity.recordHospitalHistory(activity.selectedPatient);
				}
				// 更新mTJ_TJBG_LR的examineNo
				if ( activity.mTJ_TJBG_LR != null ) {
					activity.mTJ_TJBG_LR.examineNo = output.examineNo;
				}
			}
			
			// 更新常用检查医院
			activity.getDatabaseHelper().updateHospital(activity.checkHospitalEdit.getText().toString());
			
			DebugLog.logError("保存mTJ_TJBG_LR: " + activity.mTJ_TJBG_LR.toString());
			// The insert runs after all fields are set, so the stored row holds the batch number,
			// member code and examine number.
			activity.getDatabaseHelper().insert(activity.mTJ_TJBG_LR);
			
			activity.uiHandler.obtainMessage(-11, output).sendToTarget();
		}
		else {
			// A non-zero status gets the server error listener and a missing status gets the
			// network error listener; both dialogs show the same report_tips2 text.
			if ( output.status != null ) {
				ExitTipsDialog dialog = ExitTipsDialog.newInstance(activity.getResources().getString(R.string.report_tips2));
				dialog.setListener(new PhotoUploadServerErrorListener(PhotoUploadSaveCallback.this));
				FragmentUtil.commitFragment(activity, dialog);
			}
			else {
				ExitTipsDialog dialog = ExitTipsDialog.newInstance(activity.getResources().getString(R.string.report_tips2));
				dialog.setListener(new PhotoUploadNetworkErrorListener(PhotoUploadSaveCallback.this));
				FragmentUtil.commitFragment(activity, dialog);
			}
		}
	}
}
