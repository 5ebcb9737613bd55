/*
 * Dialog button handler that starts a DzdaFetchTask of type JYD. The task gets the context held in
 * SelectAddMethodActivity's activity field and three fixed string arguments. Which button was
 * pressed is ignored.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.task.DzdaFetchTask;

class JydDialogListener implements DialogInterface.OnClickListener {

	final SelectAddMethodActivity activity;

	JydDialogListener(SelectAddMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DzdaFetchTask task = new DzdaFetchTask(activity.activity, 
				DzdaType.JYD );
		// The three strings go to execute as the task's arguments in this order.
		String[] arr = new String[3];
		arr[0] = "1";
		arr[1] = "201405050011";
		arr[2] = "admin";
		task.execute(arr);
	}

}
