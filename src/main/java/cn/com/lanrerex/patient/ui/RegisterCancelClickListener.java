/*
 * Cancel handler on a VerifyCodeActivity.RegisterTask: it dismisses the task's successDialog, then
 * finishes the task's activity with RESULT_OK.
 */
package cn.com.lanrerex.patient.ui;

import android.app.Activity;
import android.view.View;

import cn.com.lanrerex.patient.common.DebugLog;

/**
 * 取消按钮监听器
 * 
 *
 */
class RegisterCancelClickListener implements View.OnClickListener {

	final VerifyCodeActivity.RegisterTask task;

	
	RegisterCancelClickListener(VerifyCodeActivity.RegisterTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.dismissDialog(task.successDialog);
		// The result is set before finish so that the caller receives RESULT_OK.
		task.activity.setResult(Activity.RESULT_OK);
		task.activity.finish();
		DebugLog.printLong("销毁注册验证界面");
	}
	
}
