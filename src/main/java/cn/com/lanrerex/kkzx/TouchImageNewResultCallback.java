/*
 * Receives checkup results and fills the activity only when the status code is 0. XD results set
 * the keyword list and the edit content; SM results set the original-text view.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.ListResult;
import cn.com.lanrerex.patient.enumclass.PZJDType;
import cn.com.lanrerex.patient.task.CheckupTask;

class TouchImageNewResultCallback implements CheckupTask.CheckupCallback {
	
	/**
	 * Host activity.
	 */
	final TouchImageNewActivity activity;
	
	TouchImageNewResultCallback(TouchImageNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ListResult listresult, PZJDType type) {
		// A null result, a null status or a non-zero code is dropped without any message.
		if (listresult != null && listresult.status != null) {
			if (listresult.status.code == 0) {
				if (type == PZJDType.XD) {
					activity.keywordAdapter.setItems(listresult.list);
					activity.setEditContent(listresult.message);
				} else if (type == PZJDType.SM && listresult != null) {
					activity.originalText.setText(listresult.message);
				}
			}
		}
	}
}
