/*
 * Forwards a tap on the contact-support button to AppFeedbackActivity.showQqGroupDialog.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

/**
 * 联系客服按钮的点击监听
 * 
 * 
 */
class FeedbackClickListener implements View.OnClickListener {

	final AppFeedbackActivity activity;

	FeedbackClickListener(AppFeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showQqGroupDialog();
	}
}
