/*
 * Click handler for the patient popup's buttons, dispatched by view id. The cancel button only
 * closes the popup, while the add button closes it and opens AddMemberActivity for a result with
 * request code 100; other ids do nothing.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import com.lanrerex.kkol.R;

class PhotoUploadButtonClickListener implements View.OnClickListener {
	
	final PhotoGraphUpLoadTJBGActivity activity;
	
	PhotoUploadButtonClickListener(PhotoGraphUpLoadTJBGActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
			case R.id.tv_cancel:
				// 取消
				activity.dismissPopup(activity.patientPopup);
				break;
			case R.id.text: {
				// 添加档案
				activity.dismissPopup(activity.patientPopup);
				Intent intent = new Intent(activity, AddMemberActivity.class);
				activity.startActivityForResult(intent, 100);
				break;
			}
			default:
				break;
		}
	}
}
