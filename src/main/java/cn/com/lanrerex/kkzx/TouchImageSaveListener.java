/*
 * Handles the result of saving edited text. A status code of 0 disables the edit field, restores
 * the edit and original button labels, stores the saved text in editedText, refreshes the result
 * list and shows a success toast. Anything else, including a null result or status, shows a
 * failure toast.
 */
package cn.com.lanrerex.kkzx;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ListResult;
import cn.com.lanrerex.patient.task.RecordRequestTask;

class TouchImageSaveListener implements RecordRequestTask.ResultListener {

    /**
	 * Host activity.
	 */
	final TouchImageActivity activity;
	
	TouchImageSaveListener(TouchImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ListResult listresult) {
		if (listresult != null && listresult.status != null) {
			if (listresult.status.code == 0) {
				activity.editContent.setEnabled(false);
				activity.editButton
						.setText(activity.activity.getString(R.string.edit));
				activity.originalButton
						.setText(activity.activity.getString(R.string.text_yuanwen));
				// This takes a snapshot of the field text at save time.
				activity.editedText = activity.editContent.getText().toString();
				activity.resultAdapter.setItems(listresult.list);
				ToastUtil.showToast(activity.activity, activity.activity.getString(R.string.save_success));
			} else {
				ToastUtil.showToast(activity.activity, activity.activity.getString(R.string.save_failed));
			}
		} else {
			ToastUtil.showToast(activity.activity, activity.activity.getString(R.string.save_failed));
		}
	}

}
